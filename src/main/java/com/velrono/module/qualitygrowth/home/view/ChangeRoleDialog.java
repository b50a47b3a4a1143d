package com.velrono.module.qualitygrowth.home.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.velrono.module.qualitygrowth.R;

/**
 * Asks a teacher or parent to confirm switching to the other role. The current role comes from the
 * "user_type_id" argument; confirming calls ChangeRoleListener.onChangeRole of the host activity,
 * which does the switch. Shared by the home screen and the teacher/parent profile screens.
 */
public class ChangeRoleDialog extends DialogFragment {

    private ChangeRoleListener mListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ChangeRoleListener) {
            mListener = (ChangeRoleListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_change_role, container, false);
        String userTypeId = getArguments() != null ? getArguments().getString("user_type_id", "") : "";
        // 600004 teacher switches to parent, 600005 parent switches to teacher.
        boolean isTeacher = "600004".equals(userTypeId);
        TextView message = rootView.findViewById(R.id.change_role_message);
        message.setText(getString(R.string.change_role_message,
                getString(isTeacher ? R.string.change_role_teacher : R.string.change_role_parent),
                getString(isTeacher ? R.string.change_role_parent : R.string.change_role_teacher)));
        rootView.findViewById(R.id.change_role_cancel).setOnClickListener(view -> dismiss());
        // The host closes the dialog when it starts the switch.
        rootView.findViewById(R.id.change_role_confirm).setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onChangeRole();
            }
        });
        return rootView;
    }

    public interface ChangeRoleListener {
        void onChangeRole();
    }
}
