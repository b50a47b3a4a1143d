/*
 * Lists campus activities; each row shows a cover image, a sponsor with a background chosen from
 * the activity range, a title, a type label, a count and a click count. The count depends on the
 * type: type 1 shows how many took part, any other type shows places left. Tapping a row opens
 * CampusActivityDetailActivity for a result with request code 100, passing this activity's id, the
 * school, year and term given at construction, and whether the current user counts as a teacher.
 * The context must be an Activity, because the tap handler casts it to start the screen.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.BakHelper;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.RoundedImageView;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.CampusActivityDetailActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.CampusActivityList;

import java.util.List;

public class CampusActivitiesAdapter extends RecyclerView.Adapter<CampusActivitiesAdapter.CampusActivityHolder> {

    private Context mContext;
    private List<CampusActivityList.ActivitySpecialListBean> mData;

    /**
     * Indexed directly by getType(), so the type must lie between 0 and 7; index 0 is the "all
     * types" label.
     */
    private String[] TypeList = new String[]{"全部活动类型", "日常活动", "考察探究活动", "社会服务活动", "设计制作活动（劳动技术）", "职业体验活动", "其他活动", "设计制作活动（信息技术）"};

    /**
     * Not used for display; passed through into every detail intent.
     */
    private String school_id, year, term_id;

    public CampusActivitiesAdapter(Context context, List<CampusActivityList.ActivitySpecialListBean> data, String schoolId, String year, String termId) {
        this.mContext = context;
        this.mData = data;
        this.school_id = schoolId;
        this.year = year;
        this.term_id = termId;
    }

    @Override
    public CampusActivitiesAdapter.CampusActivityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_campus_activityties, parent, false);
        return new CampusActivityHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CampusActivitiesAdapter.CampusActivityHolder holder, final int position) {
        CampusActivityList.ActivitySpecialListBean data = mData.get(position);
        MUtils.loadImage(mContext, data.getCover_url(), R.drawable.icon_campus_activity_default_bg, holder.xCover);
        holder.xOrganizerName.setText(data.getSponsor());
        // The range-based background is applied only when a sponsor name is present.
        if (!MyTools.isNullOrAirForString(data.getSponsor())) {
            // setBackground exists from API 16; older devices use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.xOrganizerName.setBackground(BakHelper.setBackGround(mContext, data.getActivity_range()));
            } else {
                holder.xOrganizerName.setBackgroundDrawable(BakHelper.setBackGround(mContext, data.getActivity_range()));
            }
        }
        holder.xTitle.setText(data.getTitle() != null ? data.getTitle() : "");
        holder.xClassification.setText(TypeList[data.getType()]);
        // Type 1 shows the participant count in the main color with "人参与"; a type 2 activity with
        // 5 places left shows "5" in the remaining-number color with "人剩余".
        holder.xNumber_Of_Participants.setText(String.valueOf(1 == data.getType() ? data.getParticipants_num() : data.getResidue_num()));
        holder.xNumber_Of_Participants.setTextColor(1 == data.getType() ? mContext.getResources().getColor(R.color.main_color) : mContext.getResources().getColor(R.color.campus_activity_list_remaining_number));
        holder.xParticipants_Type.setText(1 == data.getType() ? "人参与" : "人剩余");
        holder.xHeat.setText(String.valueOf(data.getClick_num()));

        // The lambda captures this bind's data, so a recycled row gets a new handler pointing at
        // its current item.
        holder.xItemLayout.setOnClickListener(v -> {
            // The result comes back to the hosting Activity's onActivityResult with request code
            // 100; a context that is not an Activity throws ClassCastException at the cast.
            Intent intent = new Intent(mContext, CampusActivityDetailActivity.class);
            intent.putExtra("isTeacher", MyApplication.getUserInfo().getUser_type_id().equals("600004"));//传入老师角色判断
            intent.putExtra("isMyReserve", false);
            intent.putExtra("synth_activity_field_id", data.getSynth_activity_field_id());
            intent.putExtra("school_id", school_id);
            intent.putExtra("year", year);
            intent.putExtra("term_id", term_id);
            ((Activity) mContext).startActivityForResult(intent, 100);
        });

    }

    @Override
    public int getItemCount() {
        // The count comes from the list passed in, held by reference, so it changes if that list
        // changes.
        return mData.size();
    }

    /**
     * Looks up each row view once when the holder is created, so binding does no findViewById
     * calls.
     */
    public class CampusActivityHolder extends RecyclerView.ViewHolder {

        LinearLayout xItemLayout;
        RoundedImageView xCover;
        TextView xOrganizerName, xTitle, xClassification, xNumber_Of_Participants, xParticipants_Type, xHeat;

        public CampusActivityHolder(View itemView) {
            super(itemView);

            xItemLayout = itemView.findViewById(R.id.xItemLayout);
            xCover = itemView.findViewById(R.id.xCover);
            xOrganizerName = itemView.findViewById(R.id.xOrganizerName);
            xTitle = itemView.findViewById(R.id.xTitle);
            xClassification = itemView.findViewById(R.id.xClassification);
            xNumber_Of_Participants = itemView.findViewById(R.id.xNumber_Of_Participants);
            xParticipants_Type = itemView.findViewById(R.id.xParticipants_Type);
            xHeat = itemView.findViewById(R.id.xHeat);
        }
    }
}
