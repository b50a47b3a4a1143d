/*
 * Shows one student's audit records in a centered dialog four fifths of the screen wide, titled
 * with the student's name, with an empty-state view when there are no records. onCreate copies the
 * name and the list out of the arguments, onCreateView binds them, and onStart sizes the window
 * each time it becomes visible.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.AuditFileRecordAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.AuditFileRecordEntity;

import java.util.ArrayList;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 * 审核记录 of one student's archive. Arguments: "student_name" and "file_record_list".
 */
public class AuditRecordDialog extends DialogFragment {

    /**
     * Filled in onCreate and handed to AuditFileRecordAdapter; onCreateView also checks it for
     * emptiness to drive the empty state.
     */
    private final ArrayList<AuditFileRecordEntity.StufileRecordsListBean> mRecordList = new ArrayList<>();
    private String mStudentName;

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            if (getContext() != null) {
                // Width is 80% of the first entry of the screen-size array, truncated to int, so
                // 1080 px gives 864; without a context the window keeps its current width.
                params.width = (int) (ScreenUtils.getScreenSize(getContext())[0] * 0.8f);
            }
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRecordList.clear();
        if (getArguments() != null) {
            // The "" default applies when the key is absent; with no arguments at all the field
            // stays null, which TextView shows as empty.
            mStudentName = getArguments().getString("student_name", "");
            ArrayList<AuditFileRecordEntity.StufileRecordsListBean> list = getArguments().getParcelableArrayList("file_record_list");
            if (list != null) {
                mRecordList.addAll(list);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_audit_record, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(mStudentName);
        RecyclerView records = view.findViewById(R.id.recycler_view);
        records.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        records.setAdapter(new AuditFileRecordAdapter(mRecordList));
        // no_data is visible exactly when the copied list is empty.
        view.findViewById(R.id.no_data).setVisibility(mRecordList.isEmpty() ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.close).setOnClickListener(v -> dismiss());
        return view;
    }
}
