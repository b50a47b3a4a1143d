/*
 * Shows one row per subject name and marks the rows whose subject id matches any entry in a
 * separate selection list. setSelectedSubjectsList replaces that list, and the mark is computed
 * again each time a row is bound.
 */
package com.velrono.module.mine.view;

import com.velrono.module.mine.R;
import com.velrono.module.mine.bean.SubjectsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TeachingSubjectsAdapter extends BaseQuickAdapter<SubjectsBean.Subjects, BaseViewHolder> {
    private final ArrayList<SubjectsBean.Subjects> mSelectedSubjectsList = new ArrayList<>();

    public TeachingSubjectsAdapter(List<SubjectsBean.Subjects> data) {
        super(R.layout.item_select_subjects, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectsBean.Subjects item) {
        helper.setText(R.id.subjects_name, item.getSubject_name());

        // Hidden first because rows are reused; without the reset a recycled row could keep
        // another subject's mark.
        helper.setVisible(R.id.selected, false);
        if (!mSelectedSubjectsList.isEmpty()) {
            for (int j = 0; j < mSelectedSubjectsList.size(); j++) {
                if (item.getSubject_id() == mSelectedSubjectsList.get(j).getSubject_id()) {
                    helper.setVisible(R.id.selected, true);
                }
            }
        }
    }


    /**
     * Copies the entries, so later changes to the caller's list do not reach the adapter; rows
     * already on screen keep their marks until the adapter is notified and binds them again.
     */
    public void setSelectedSubjectsList(ArrayList<SubjectsBean.Subjects> list) {
        mSelectedSubjectsList.clear();
        mSelectedSubjectsList.addAll(list);
    }
}
