/*
 * Lists campus activities for reservation in a RecyclerView and opens an activity's details when
 * its row is tapped. onCreateViewHolder inflates each row and caches its views and the agency
 * view's original background in the holder; onBindViewHolder fills type, status, title, teacher,
 * time, address and sponsor from the bean, hiding optional fields that are empty. The user's type
 * id decides both which time fields are shown and the isTeacher extra sent to the detail screen,
 * and the school, year and term from the constructor are passed along unchanged.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.BakDateUtil;
import com.velrono.module.basic.old.BakHelper;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.CampusActivityDetailActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.ReserveCampusActivityBean;

import java.util.List;

public class ReserveCampusActivityAdapter extends RecyclerView.Adapter<ReserveCampusActivityAdapter.ReserveCampusActivityHolder> {

    private Context mContext;
    private List<ReserveCampusActivityBean.ActivityListBean> mData;
    /**
     * isMyReserve and mReserveSuccess are only read together when opening details, where the extra
     * is true if either one is true.
     */
    private boolean isMyReserve;
    private boolean mReserveSuccess;
    private String school_id;
    private String year;
    private String term_id;
    private String start_time;
    private String end_time;

    /**
     * mContext must be an Activity, since a row tap casts it to start the detail screen for a
     * result; list must be non-null because getItemCount reads its size.
     */
    public ReserveCampusActivityAdapter(Context mContext, List<ReserveCampusActivityBean.ActivityListBean> list, boolean isMyReserve, boolean mReserveSuccess, String school_id, String year, String term_id) {

        this.mContext = mContext;
        this.mData = list;
        this.isMyReserve = isMyReserve;
        this.mReserveSuccess = mReserveSuccess;
        this.school_id = school_id;
        this.year = year;
        this.term_id = term_id;

    }

    @Override
    public ReserveCampusActivityHolder onCreateViewHolder(ViewGroup parent,int viewType) {

        // Inflating with the parent but not attaching lets the row use the RecyclerView's layout
        // params without being added twice.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_reserve_campus_activity,parent,false);
        return new ReserveCampusActivityHolder(view);
    }

    @Override
    public void onBindViewHolder(ReserveCampusActivityHolder holder,int position) {

        // The bean is captured by the click lambda, so each row opens the item it was bound with.
        final ReserveCampusActivityBean.ActivityListBean bean = mData.get(position);

        /* 类型 */
        holder.xType.setText(getType(bean.getType()));

        /* 状态 */
        BakHelper.setTextViewByActivityStatus(mContext, holder.xStatus, bean.getStatus());

        /* 主题 */
        holder.xTitle.setText(bean.getTitle());

        /* 带队老师 */
        if (!TextUtils.isEmpty(bean.getTutor_name())){
            holder.xTeacher.setVisibility(View.VISIBLE);
            holder.xTeacher.setText(bean.getTutor_name());
        } else {
            holder.xTeacher.setVisibility(View.GONE);
        }

        /* 时间 */
        if (MyApplication.getUserInfo().getUser_type_id().equals("600004")){

            // 类型为1时不显示时间
            if (bean.getType() != 1){
                if (!TextUtils.isEmpty(bean.getStart_time())){
                    holder.xTime.setVisibility(View.VISIBLE);
                    holder.xTime.setText(BakDateUtil.getTeacherActivityTimeString(bean.getStart_time(),bean.getEnd_time()));
                } else {
                    holder.xTime.setVisibility(View.GONE);
                }
            } else {
                holder.xTime.setVisibility(View.GONE);
            }

        } else {

            // 注意:特殊的开始时间结束时间
            if (!TextUtils.isEmpty(bean.getSpecial_start_time())){
                holder.xTime.setVisibility(View.VISIBLE);
                holder.xTime.setText(BakDateUtil.getActivityDateString(bean.getSpecial_start_time(),bean.getSpecial_end_time()));
            } else {
                holder.xTime.setVisibility(View.GONE);
            }
        }

        /* 地点 */
        if (!TextUtils.isEmpty(bean.getAddress())){
            holder.xAddress.setVisibility(View.VISIBLE);
            holder.xAddress.setText(bean.getAddress());
        } else {
            holder.xAddress.setVisibility(View.GONE);
        }

        /* 组织单位 */
        holder.xAgency.setText(bean.getSponsor());
        // The sponsor text is always set. The background, chosen by activity_range, is applied
        // only when a sponsor is present; otherwise the layout's own background is restored.
        if (!TextUtils.isEmpty(bean.getSponsor())){

            // setBackground exists from API 16 (JELLY_BEAN); older devices take the deprecated
            // setBackgroundDrawable with the same range-based drawable.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
                holder.xAgency.setBackground(BakHelper.setBackGround(mContext,bean.getActivity_range()));
            }else{
                holder.xAgency.setBackgroundDrawable(BakHelper.setBackGround(mContext,bean.getActivity_range()));
            }
        } else {
            // Rows are recycled, so a row with no sponsor puts back the background saved in the
            // holder instead of keeping one from an earlier item.
            holder.xAgency.setBackgroundDrawable(holder.xAgencyBackground);
        }

        /* 点击进入活动详情 */
        holder.xItemLayout.setOnClickListener(view->{

            // The detail screen is started for a result with request code 100, so the hosting
            // Activity's onActivityResult receives its answer.
            Intent intent = new Intent(mContext, CampusActivityDetailActivity.class);
            intent.putExtra("isTeacher",MyApplication.getUserInfo().getUser_type_id().equals("600004"));
            intent.putExtra("isMyReserve",isMyReserve?isMyReserve:mReserveSuccess);
            intent.putExtra("synth_activity_field_id",bean.getSynth_activity_field_id());
            intent.putExtra("school_id",school_id);
            intent.putExtra("year",year);
            intent.putExtra("term_id",term_id);
            // CLEAR_TOP closes activities above an existing detail instance in the task and brings
            // it to the top rather than stacking another.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ((Activity)mContext).startActivityForResult(intent,100);
        });
    }

    @Override
    public int getItemCount() {
        // Count follows the list given to the constructor; the adapter keeps that reference, so
        // changes to it show after a notify call.
        return mData.size();
    }

    public class ReserveCampusActivityHolder extends RecyclerView.ViewHolder {

        LinearLayout xItemLayout;
        TextView xType;
        TextView xStatus;
        TextView xTitle;
        TextView xTeacher;
        TextView xAgency;
        Drawable xAgencyBackground;
        TextView xAddress;
        TextView xTime;

        public ReserveCampusActivityHolder(View itemView) {
            super(itemView);

            xItemLayout = itemView.findViewById(R.id.xItemLayout);
            xType = itemView.findViewById(R.id.xType);
            xStatus = itemView.findViewById(R.id.xStatus);
            xTitle = itemView.findViewById(R.id.xTitle);
            xTeacher = itemView.findViewById(R.id.xTeacher);
            xAgency = itemView.findViewById(R.id.tv_agency);
            // The agency view's layout background is saved once per holder so onBindViewHolder can
            // restore it.
            xAgencyBackground = xAgency.getBackground();
            xAddress = itemView.findViewById(R.id.xAddress);
            xTime = itemView.findViewById(R.id.xTime);
        }
    }

    /**
     * Maps the activity type code to its label; 1 and any code not listed keep the default "日常活动".
     */
    private String getType(int type) {

        String title = "日常活动";

        switch ((type)) {

            case 2:
                title = "考察探究活动";
                break;
            case 3:
                title = "社会服务活动";
                break;
            case 4:
                title = "设计制作活动(劳动技术)";
                break;
            case 5:
                title = "职业体验活动";
                break;
            case 6:
                title = "其他活动";
                break;
            case 7:
                title = "设计制作活动(信息技术)";
                break;

        }

        return title;
    }
}
