/*
 * Binds notice items to rows of a RecyclerView. onCreateViewHolder inflates one row layout, the
 * holder looks up its views once, and onBindViewHolder fills them from the item at the bound
 * position. A read flag of 0 gets one text color for title and content, and any other value gets
 * the other. Tapping a row opens the notification detail route through ARouter, passing the news
 * id, the bound position and the organisation name. The constructor stores the caller's list by
 * reference, so the caller must call the adapter's notify methods after changing that list.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.R;

import java.util.List;

/**
 * 通知列表适配器
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationHolder> {
    private Context mContext;
    private List<NotificationList.NoticeListBean> mData;

    public NotificationAdapter(Context mContext, List<NotificationList.NoticeListBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public NotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_notification_list, parent, false);
        return new NotificationHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationHolder holder, final int position) {
        // The position is captured at bind time and sent with the route as "position", so the
        // detail screen receives the index this row had when it was last bound.
        final NotificationList.NoticeListBean item = mData.get(position);
        holder.xAgency.setText(item.getNews_org_name());
        // setBackground exists only from API 16; older versions get the same org-name-based
        // drawable through the deprecated setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            holder.xAgency.setBackground(BakHelper.setBackGround(mContext, item.getNews_org_name()));
        } else {
            holder.xAgency.setBackgroundDrawable(BakHelper.setBackGround(mContext, item.getNews_org_name()));
        }

        // Only 0 counts as unread; every other value, including any other number the server sends,
        // is shown in the read color.
        if (item.getIs_read() == 0) {   //未读
            holder.xTitle.setTextColor(mContext.getResources().getColor(R.color.notice_no_read));
            holder.xContent.setTextColor(mContext.getResources().getColor(R.color.notice_no_read));
        } else {                        //已读
            holder.xTitle.setTextColor(mContext.getResources().getColor(R.color.notice_had_read));
            holder.xContent.setTextColor(mContext.getResources().getColor(R.color.notice_had_read));
        }
        holder.xTitle.setText(item.getTitle());
        holder.xTime.setText(BakDateUtil.formatDate(item.getPublished_time(), false));
        holder.xContent.setText(item.getDescribes());
        // The three extras carry the news id, the bound position and the org name, and the
        // navigation runs with the adapter's context.
        holder.xItemLayout.setOnClickListener(view -> ARouter.getInstance().build("/mine/activity/notificationdetail")
                .withInt("news_id", item.getNews_id()).withInt("position",position)
                .withString("org_name",item.getNews_org_name()).navigation(mContext));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * Caches the row's child views so each bind skips the view-tree search; an id missing from
     * item_notification_list leaves its field null and binding then throws.
     */
    public class NotificationHolder extends RecyclerView.ViewHolder {
        TextView xAgency;     //机构名称
        TextView xTitle;      //通知标题
        TextView xTime;       //通知发布时间
        TextView xContent;    //通知内容详情
        LinearLayout xItemLayout;
        public NotificationHolder(View view) {
            super(view);
            xItemLayout = view.findViewById(R.id.xItemLayout);
            xAgency = view.findViewById(R.id.xAgency);
            xTitle = view.findViewById(R.id.xTitle);
            xTime = view.findViewById(R.id.xTime);
            xContent = view.findViewById(R.id.xContent);
        }
    }
}
