/*
 * Lists activities from a NotUploadList and opens the record-upload screen for the one tapped.
 * onBindViewHolder fills one row from a NotUploadBean and hides the teacher, address and time
 * lines when their values are empty. Its click handler packs the bean's fields, plus the year and
 * term_id given to the constructor, into Intent extras. The context passed in both inflates rows
 * and starts that screen for a result, so it has to be an Activity.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.velrono.module.basic.old.quality.NotUploadList;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.UpLoadCampusActivityRecordActivity;

import java.util.List;

public class NotUploadCampusActivityAdapter extends RecyclerView.Adapter<NotUploadCampusActivityAdapter.NotUploadCampusActivityHolder>{
    private Context mContext;
    private String start_time,end_time;
    private List<NotUploadList.NotUploadBean> mData;
    private String year,term_id;
    /**
     * The list is stored as given, so changes the caller makes to it appear once a notify method
     * is called.
     */
    public NotUploadCampusActivityAdapter(Context context, List<NotUploadList.NotUploadBean> data,String year,String term_id){
        this.mContext = context;
        this.mData = data;
        this.year = year;
        this.term_id = term_id;
    }
    @Override
    public NotUploadCampusActivityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_reserve_campus_activity, parent, false);
        return new NotUploadCampusActivityHolder(view);
    }

    @Override
    public void onBindViewHolder(NotUploadCampusActivityHolder holder, int position) {
        NotUploadList.NotUploadBean bean = mData.get(position);
        holder.xType.setText(getType(bean.getType()));
        BakHelper.setTextViewByActivityStatus(mContext,holder.xStatus,bean.getStatus());
        holder.xTitle.setText(bean.getTitle());
        if(!TextUtils.isEmpty(bean.getTutor_name())){
            holder.xTeacher.setVisibility(View.VISIBLE);
            holder.xTeacher.setText(bean.getTutor_name());
        }else{
            holder.xTeacher.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(bean.getAddress())){
            holder.xAddress.setVisibility(View.VISIBLE);
            holder.xAddress.setText(bean.getAddress());
        }else{
            holder.xAddress.setVisibility(View.GONE);
        }
        // The time line is shown only when a start time exists. The end time is passed on to
        // BakDateUtil as it is, even when empty.
        if(!TextUtils.isEmpty(bean.getSpecial_start_time())){
            holder.xTime.setVisibility(View.VISIBLE);
            holder.xTime.setText(BakDateUtil.getActivityDateString(bean.getSpecial_start_time(), bean.getSpecial_end_time()));
        }else{
            holder.xTime.setVisibility(View.GONE);
        }
        holder.xAgency.setText(bean.getSponsor());
        // An empty sponsor clears the chip background with resource 0, so a recycled row does not
        // keep the previous item's colour. Otherwise the colour comes from BakHelper based on the
        // activity range. The version check uses setBackground on API 16 and later and the older
        // setBackgroundDrawable below that.
        if(!TextUtils.isEmpty(bean.getSponsor())){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.xAgency.setBackground(BakHelper.setBackGround(mContext, bean.getActivity_range()));
            } else {
                holder.xAgency.setBackgroundDrawable(BakHelper.setBackGround(mContext, bean.getActivity_range()));
            }
        }else{
            holder.xAgency.setBackgroundResource(0);
        }

        // The Activity cast throws a ClassCastException if the adapter was built with a context
        // that is not an Activity. The result comes back to that Activity's onActivityResult under
        // request code 100. isDailyActivity is true only when the type is 1, the same value that
        // getType labels "日常活动".
        holder.xItemLayout.setOnClickListener(v->{
            Intent intent = new Intent(mContext, UpLoadCampusActivityRecordActivity.class);
            intent.putExtra("synth_activity_field_id",bean.getSynth_activity_field_id());
            intent.putExtra("year",year);
            intent.putExtra("term_id",term_id);
            intent.putExtra("type",String.valueOf(bean.getDefault_type()));
            intent.putExtra("typeName",bean.getType_name());
            intent.putExtra("activityName",bean.getTitle());
            intent.putExtra("activityTutor",bean.getTutor_name());
            intent.putExtra("activityAddress",bean.getAddress());
            intent.putExtra("start_time",bean.getSpecial_start_time());
            intent.putExtra("end_time",bean.getSpecial_end_time());
            intent.putExtra("isDailyActivity",1 == bean.getType());
            intent.putExtra("activityOrganizer", bean.getSponsor());
            ((Activity)mContext).startActivityForResult(intent,100);
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    class NotUploadCampusActivityHolder extends RecyclerView.ViewHolder {
        LinearLayout xItemLayout;
        TextView xType,xStatus,xTitle,xTeacher,xAddress,xTime,xAgency;
        public NotUploadCampusActivityHolder(View itemView) {
            super(itemView);

            xItemLayout = itemView.findViewById(R.id.xItemLayout);
            xType = itemView.findViewById(R.id.xType);
            xStatus = itemView.findViewById(R.id.xStatus);
            xTitle = itemView.findViewById(R.id.xTitle);
            xTeacher = itemView.findViewById(R.id.xTeacher);
            xAddress = itemView.findViewById(R.id.xAddress);
            xAgency = itemView.findViewById(R.id.tv_agency);
            xTime = itemView.findViewById(R.id.xTime);
        }
    }

    /**
     * Maps the type id to the label shown on the row's type chip. Ids 2 to 7 each get their own
     * label. 1 and any other id, such as 0 or 8, keep the default "日常活动".
     */
    private String getType(int id){
        String type = "日常活动";
        switch (id){
            case 2:
                type = "考察探究活动";
                break;
            case 3:
                type = "社会服务活动";
                break;
            case 4:
                type = "设计制作活动(劳动技术)";
                break;
            case 5:
                type = "职业体验活动";
                break;
            case 6:
                type = "其他活动";
                break;
            case 7:
                type = "设计制作活动(信息技术)";
                break;
        }
        return type;
    }
}
