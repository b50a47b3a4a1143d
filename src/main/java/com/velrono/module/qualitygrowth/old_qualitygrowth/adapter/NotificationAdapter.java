/*
 * Shows a list of notices, one NoticeListBean per row. Each row shows the issuing organisation as
 * a coloured chip, the title, a formatted publish time and the description. The title and
 * description colours depend on the read flag. Every field is rewritten on each bind, so recycled
 * rows carry nothing over from earlier items.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.BakDateUtil;
import com.velrono.module.basic.old.BakHelper;
import com.velrono.module.basic.old.NotificationList;
import com.velrono.module.qualitygrowth.R;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationHolder> {
    private Context mContext;
    private List<NotificationList.NoticeListBean> mData;

    public NotificationAdapter(Context context,List<NotificationList.NoticeListBean> data){
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public NotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_notification_list, parent, false);
        return new NotificationHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationHolder holder, int position) {
        NotificationList.NoticeListBean bean = mData.get(position);
        holder.xAgency.setText(bean.getNews_org_name());
        // BakHelper picks the chip background from the organisation name itself. The SDK check
        // uses setBackground on API 16 and later and setBackgroundDrawable on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            holder.xAgency.setBackground(BakHelper.setBackGround(mContext, bean.getNews_org_name()));
        } else {
            holder.xAgency.setBackgroundDrawable(BakHelper.setBackGround(mContext, bean.getNews_org_name()));
        }
        // Only an is_read value of 0 counts as unread. Any other value, not just 1, gets the read
        // colour.
        if (bean.getIs_read() == 0){
            holder.xTitle.setTextColor(mContext.getResources().getColor(R.color.notice_no_read));
            holder.xContent.setTextColor(mContext.getResources().getColor(R.color.notice_no_read));
        }else{
            holder.xTitle.setTextColor(mContext.getResources().getColor(R.color.notice_had_read));
            holder.xContent.setTextColor(mContext.getResources().getColor(R.color.notice_had_read));
        }
        holder.xTitle.setText(bean.getTitle());
        holder.xTime.setText(BakDateUtil.formatDate(bean.getPublished_time(),false));
        holder.xContent.setText(bean.getDescribes());

        holder.xItemLayout.setOnClickListener(v->{

        });
    }

    @Override
    public int getItemCount() {
        // Reads the size of the list passed in at each call. The caller changes that same list and
        // then calls a notify method.
        return mData.size();
    }

    public class NotificationHolder extends RecyclerView.ViewHolder {
        LinearLayout xItemLayout;
        TextView xAgency,xTitle,xTime,xContent;
        public NotificationHolder(View itemView) {
            super(itemView);

            xItemLayout = itemView.findViewById(R.id.xItemLayout);
            xAgency = itemView.findViewById(R.id.xAgency);
            xTitle = itemView.findViewById(R.id.xTitle);
            xTime = itemView.findViewById(R.id.xTime);
            xContent = itemView.findViewById(R.id.xContent);
        }
    }
}
