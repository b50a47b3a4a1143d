/*
 * Shows a centred table of one student's results in five fixed categories, taken from a
 * StudentInfo parcelable under "student_info". onCreate stores the student. onCreateView writes
 * the name line, rebuilds the five rows in a fixed order and binds them to
 * RankingResultTableAdapter. onStart sets the width to 77% of the screen width with wrap-content
 * height, and the close button dismisses the dialog.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.StudentFileList;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.RankingResultTableAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.RankingResultTableEntity;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 * 该类功能: 查看排名表格dialog
 */
public class RankingResultTableDialog extends DialogFragment {
    /**
     * Must be set through the "student_info" argument, because onCreateView reads its fields
     * without a null check.
     */
    private StudentFileList.StudentInfo mStudentInfo;
    private final List<RankingResultTableEntity> mTableList = new ArrayList<>();

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                Window window = getDialog().getWindow();
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.CENTER;
                if (getContext() != null) {
                    // 0.77 is a double here, so 1080 px × 0.77 = 831.6, which is cast down to 831
                    // px.
                    params.width = (int) (ScreenUtils.getScreenSize(getContext())[0] * 0.77);
                }
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mStudentInfo = getArguments().getParcelable("student_info");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_ranking_result, container, false);
        TextView rankingName = view.findViewById(R.id.ranking_result_name);
        RecyclerView rankingTable = view.findViewById(R.id.ranking_result_table);
        final TextView shutDown = view.findViewById(R.id.shut_down);

        // Status 2 or 4 shows old_real_name and any other status shows full_name, placed into the
        // full_name format string.
        rankingName
                .setText(String.format(getString(R.string.full_name), 2 == mStudentInfo.status || 4 == mStudentInfo.status ? mStudentInfo.old_real_name : mStudentInfo.full_name));
        // Cleared first so that a recreated view does not add a second set of five rows to the
        // same list.
        mTableList.clear();
        // For each category, a blank modified value shows the original evaluation, or "-" when
        // that is blank too. A modified value shows both, modified first and the original in
        // full-width parentheses, e.g. modified "B" and original "A" give "B（A）". The four blocks
        // below follow the same rule.
        if (StringUtils.isTrimEmpty(mStudentInfo.modify_sxpd_evaluation)) {
            mTableList.add(new RankingResultTableEntity("思想品德", StringUtils.isTrimEmpty(mStudentInfo.sxpd_evaluation) ? "-" : mStudentInfo.sxpd_evaluation));
        } else {
            String ranking = mStudentInfo.modify_sxpd_evaluation + "（" + mStudentInfo.sxpd_evaluation + "）";
            mTableList.add(new RankingResultTableEntity("思想品德", StringUtils.isTrimEmpty(ranking) ? "-" : ranking));
        }

        if (StringUtils.isTrimEmpty(mStudentInfo.modify_xysp_evaluation)) {
            mTableList.add(new RankingResultTableEntity("学业发展", StringUtils.isTrimEmpty(mStudentInfo.xysp_evaluation) ? "-" : mStudentInfo.xysp_evaluation));
        } else {
            String ranking = mStudentInfo.modify_xysp_evaluation + "（" + mStudentInfo.xysp_evaluation + "）";
            mTableList.add(new RankingResultTableEntity("学业发展", StringUtils.isTrimEmpty(ranking) ? "-" : ranking));
        }

        if (StringUtils.isTrimEmpty(mStudentInfo.modify_sxjk_evaluation)) {
            mTableList.add(new RankingResultTableEntity("身心发展", StringUtils.isTrimEmpty(mStudentInfo.sxjk_evaluation) ? "-" : mStudentInfo.sxjk_evaluation));
        } else {
            String ranking = mStudentInfo.modify_sxjk_evaluation + "（" + mStudentInfo.sxjk_evaluation + "）";
            mTableList.add(new RankingResultTableEntity("身心发展", StringUtils.isTrimEmpty(ranking) ? "-" : ranking));
        }

        if (StringUtils.isTrimEmpty(mStudentInfo.modify_yssy_evaluation)) {
            mTableList.add(new RankingResultTableEntity("审美素养", StringUtils.isTrimEmpty(mStudentInfo.yssy_evaluation) ? "-" : mStudentInfo.yssy_evaluation));
        } else {
            String ranking = mStudentInfo.modify_yssy_evaluation + "（" + mStudentInfo.yssy_evaluation + "）";
            mTableList.add(new RankingResultTableEntity("审美素养", StringUtils.isTrimEmpty(ranking) ? "-" : ranking));
        }

        if (StringUtils.isTrimEmpty(mStudentInfo.modify_shsj_evaluation)) {
            mTableList.add(new RankingResultTableEntity("劳动与社会实践", StringUtils.isTrimEmpty(mStudentInfo.shsj_evaluation) ? "-" : mStudentInfo.shsj_evaluation));
        } else {
            String ranking = mStudentInfo.modify_shsj_evaluation + "（" + mStudentInfo.shsj_evaluation + "）";
            mTableList.add(new RankingResultTableEntity("劳动与社会实践", StringUtils.isTrimEmpty(ranking) ? "-" : ranking));
        }
        // Without a context the rows are built but no layout manager or adapter is set, so the
        // table shows nothing.
        if (getContext() != null) {
            rankingTable.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            RankingResultTableAdapter rankingResultTableAdapter = new RankingResultTableAdapter(mTableList);
            rankingTable.setAdapter(rankingResultTableAdapter);
        }

        // The close button dismisses the dialog.
        shutDown.setOnClickListener(v -> dismiss());
        return view;
    }
}
