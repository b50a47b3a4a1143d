/*
 * Shows the students who joined a campus activity, each with a round avatar, name, class and an
 * absence label, and what is shown depends on the logged-in user's type. onBindViewHolder reads
 * the user from MyApplication on every bind, sets the isMine, isParent and isTeacher fields, and
 * then uses them to pick the name text and the label's visibility. Call setmTutorID before rows
 * are tapped, because the click handler compares the tutor id with the logged-in user's id to
 * decide whether to show the absence remark dialog.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyRemindDialog;
import com.velrono.module.basic.old.RoundedImageView;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.JoinCampusActivityStudentList;

import java.util.List;

public class JoinCampusActivityStudentAdapter extends RecyclerView.Adapter<JoinCampusActivityStudentAdapter.JoinCampusActivityStudentHolder> {

    private Context mContext;
    private List<JoinCampusActivityStudentList.JoinStudentListBean> mData;

    /**
     * Scratch flags that are recomputed in onBindViewHolder for the row being bound; for a user
     * type id outside the three cases, they keep the values from the previous bind.
     */
    private boolean isMine;
    private boolean isParent;
    private boolean isTeacher;
    /**
     * Holds the latest remark dialog so that its button callback can dismiss it.
     */
    private MyRemindDialog dialog;

    /**
     * Stays 0 until setmTutorID is called, and is compared with the user id parsed as an int.
     */
    private int mTutorID;

    public JoinCampusActivityStudentAdapter(Context context, List<JoinCampusActivityStudentList.JoinStudentListBean> data) {
        mContext = context;
        mData = data;
    }

    @NonNull
    @Override
    public JoinCampusActivityStudentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_join_campus_activity_student, parent, false);
        return new JoinCampusActivityStudentHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull JoinCampusActivityStudentHolder holder, int position) {
        JoinCampusActivityStudentList.JoinStudentListBean joinStudentListBean = mData.get(position);

        MUtils.loadImage2Round(mContext, joinStudentListBean.getImage_id(), R.drawable.head, holder.xHead_Portrait);
        holder.xHead_Portrait.setBorderColor(mContext.getResources().getColor(android.R.color.transparent));

        // A student counts a row as theirs when its user id matches their own, a parent when it
        // matches the current child's, and a teacher counts every row.
        switch (MyApplication.getUserInfo().getUser_type_id()) {
            case "600003":  //  学生
                isMine = MyApplication.getUserInfo().getUser_id().equals(String.valueOf(joinStudentListBean.getUser_id()));
                isParent = false;
                isTeacher = false;
                break;

            case "600005":  //  家长
                isMine = MyApplication.getCurrentChild().getUser_id().equals(String.valueOf(joinStudentListBean.getUser_id()));
                isParent = true;
                isTeacher = false;
                break;

            case "600004":  //  教师
                isMine = true;
                isParent = false;
                isTeacher = true;
                break;
        }

        // Teachers see every full name, and the absence label on every row with status 0. Others
        // see the label only on their own or their child's row, and only a student sees 我 in place
        // of their own name, so a parent still reads the child's name.
        if (isTeacher) {
            holder.xName.setText(joinStudentListBean.getFull_name());
            holder.xAbsent.setVisibility(joinStudentListBean.getStatus() == 0 ? View.VISIBLE : View.GONE);
        } else {
            holder.xName.setText(isMine && !isParent ? "我" : joinStudentListBean.getFull_name());
            holder.xAbsent.setVisibility(isMine ? (joinStudentListBean.getStatus() == 0 ? View.VISIBLE : View.GONE) : View.GONE);
        }
        holder.xClassInfo.setText(joinStudentListBean.getClass_name());

        holder.xLayout.setOnClickListener(v -> {
            if (MyApplication.getUserInfo().getUser_type_id().equals("600004")) {
                // Only the user whose id equals mTutorID gets the dialog; a user id that is not a
                // number makes Integer.valueOf throw here.
                if (mTutorID == Integer.valueOf(MyApplication.getUserInfo().getUser_id())) {
                    if (joinStudentListBean.getStatus() == 0) {
                        // The context is cast to Activity, so the adapter must be built with an
                        // Activity context; the dialog shows the row's absence remark with one
                        // confirm button that dismisses it.
                        dialog = new MyRemindDialog((Activity) mContext, view -> dialog.dismiss(), joinStudentListBean.getAbsence_remark(),
                                "确定", "", true);
                        dialog.show();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class JoinCampusActivityStudentHolder extends RecyclerView.ViewHolder {

        LinearLayout xLayout;
        RoundedImageView xHead_Portrait;
        TextView xName;
        TextView xAbsent;
        TextView xClassInfo;

        public JoinCampusActivityStudentHolder(@NonNull View itemView) {
            super(itemView);
            xLayout = itemView.findViewById(R.id.xLayout);
            xHead_Portrait = itemView.findViewById(R.id.xHead_Portrait);
            xName = itemView.findViewById(R.id.xName);
            xAbsent = itemView.findViewById(R.id.xAbsent);
            xClassInfo = itemView.findViewById(R.id.xClassInfo);
        }
    }


    public void setmTutorID(int mTutorID) {
        this.mTutorID = mTutorID;
    }
}
