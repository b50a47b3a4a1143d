/*
 * Shows an outer list in which each row hosts a nested vertical list of student file statuses.
 * Tapping a student opens the student document detail screen through ARouter. The request carries
 * that entry's user, year, term, class name and status, along with the school, class,
 * class-teacher and enroll-year values fixed at construction. The review-period flag is set
 * separately through setWithinTheReviewPeriod and is passed with every navigation.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.onMultiItemClickListener;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.FileReviewMultiStatusEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class FileAuditAdapter extends BaseQuickAdapter<FileReviewMultiStatusEntity, BaseViewHolder> {
    private final String mSchoolId;
    private final String mClassId;
    private final String mCurrentClassTeacherId;
    private final String mEnrollYear;
    /**
     * Not final and false by default, so navigation passes false until setWithinTheReviewPeriod is
     * called.
     */
    private boolean mWithinTheReviewPeriod;

    public FileAuditAdapter(@Nullable List<FileReviewMultiStatusEntity> data, String schoolId, String classId, String currentClassTeacherId, String enrollYear) {
        super(R.layout.item_review_student_files, data);
        mSchoolId = schoolId;
        mClassId = classId;
        mCurrentClassTeacherId = currentClassTeacherId;
        mEnrollYear = enrollYear;
    }

    @Override
    protected void convert(BaseViewHolder helper, FileReviewMultiStatusEntity item) {
        // A nested list is built only with a context and a non-empty status list. Otherwise the
        // nested adapter is set to null, so a recycled row does not show another row's students.
        if (null != mContext && null != item.mFileStatusList && item.mFileStatusList.size() > 0) {
            // A new nested adapter and click listener are created on every bind of the row.
            FileAuditStatusAdapter fileAuditStatusAdapter = new FileAuditStatusAdapter(item.mFileStatusList);
            fileAuditStatusAdapter.setOnItemClickListener(new onMultiItemClickListener() {
                @Override
                public void onMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The listener reads mWithinTheReviewPeriod and the row position when tapped,
                    // not when bound, so a later setWithinTheReviewPeriod call applies to the next
                    // tap.
                    Postcard postcard = ARouter
                            .getInstance()
                            .build("/qualitygrowth/activity/student_document_detail")
                            .withString("user_id", String.valueOf(item.mFileStatusList.get(position).getUser_id()))
                            .withString("year", String.valueOf(item.mFileStatusList.get(position).getYear()))
                            .withString("term_id", String.valueOf(item.mFileStatusList.get(position).getTerm_id()))
                            .withString("school_id", mSchoolId)
                            .withString("enroll_year", mEnrollYear)
                            .withString("class_id", mClassId)
                            .withString("class_name", String.valueOf(item.mFileStatusList.get(position).getClass_name()))
                            .withBoolean("isFromArchivesPublicity", false)
                            .withInt("is_report", 1)
                            .withInt("publicity_content", 3)
                            .withString("class_teacher_id", mCurrentClassTeacherId)
                            .withInt("student_file_status", item.mFileStatusList.get(position).getStatus())
                            .withBoolean("withinTheReviewPeriod", mWithinTheReviewPeriod);

                    // Only the row at outer position 0 also passes its whole status list. Rows at
                    // other positions navigate without it. withParcelableArrayList requires
                    // mFileStatusList to be an ArrayList of Parcelable elements.
                    if (0 == helper.getAdapterPosition()) {
                        postcard.withParcelableArrayList("list_of_students_pending_review", item.mFileStatusList);
                    }
                    postcard.navigation();
                }
            });
            ((RecyclerView) helper.getView(R.id.file_type_rv)).setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            // The divider is added only when none exists yet. Without this check, each rebind of a
            // recycled row would stack another divider.
            if (((RecyclerView) helper.getView(R.id.file_type_rv)).getItemDecorationCount() == 0) {
                ((RecyclerView) helper.getView(R.id.file_type_rv)).addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                        .size(1)
                        .margin(30)
                        .color(ContextCompat.getColor(mContext, R.color.divider))
                        .build());
            }
            ((RecyclerView) helper.getView(R.id.file_type_rv)).setAdapter(fileAuditStatusAdapter);
        } else {
            ((RecyclerView) helper.getView(R.id.file_type_rv)).setAdapter(null);
        }
    }

    /**
     * Changing the flag does not rebind any rows. It is read when a student is tapped.
     */
    public void setWithinTheReviewPeriod(boolean withinTheReviewPeriod) {
        mWithinTheReviewPeriod = withinTheReviewPeriod;
    }
}
