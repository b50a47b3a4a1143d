/*
 * Binds the flattened demo video list to rows, marks the row that is playing and reports row
 * clicks to a listener with the row position and video name. The adapter keeps the list reference
 * it is given, so the caller's changes to that list appear after the next notify call, and the
 * selected row is set from outside through setClickPosition.
 */
package com.velrono.module.mine.view;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.velrono.module.mine.R;
import com.velrono.module.mine.bean.DemoVideoListBean;

import java.util.ArrayList;

/**
 * @describe Demo视频列表适配器
 */
public class DemoVideoItemAdapter extends RecyclerView.Adapter<DemoVideoItemAdapter.DemoVideoItemViewHolder> {

    //存储数据
    private ArrayList<DemoVideoListBean.SiteManagementBean.VideoListBean.ChildListBean> mItemList;
    //回调监听
    private ItemClickListener mListener;
    //点击position
    private int mClickPosition = -1;


    public DemoVideoItemAdapter(ArrayList<DemoVideoListBean.SiteManagementBean.VideoListBean.ChildListBean> list, ItemClickListener listener) {
        this.mItemList = list;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public DemoVideoItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_demo_video, parent, false);
        return new DemoVideoItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DemoVideoItemViewHolder holder, final int position) {
        final DemoVideoListBean.SiteManagementBean.VideoListBean.ChildListBean item = mItemList.get(position);
        holder.mTitle.setText(item.getVideo_name());
        //设置点击position
        if (mClickPosition == position) {
            holder.mTitle.setTextColor(Color.parseColor("#1C9AF2"));
            holder.mWaiting.setVisibility(View.GONE);
            holder.mPlaying.setVisibility(View.VISIBLE);
        } else {
            /*
             * 设置
             *     mClickPosition == -1  尚未点击，高亮第一个
             *     mClickPosition != -1  其余条目不高亮
             * */
            if (-1 == mClickPosition) {
                if (position == 0) {
                    holder.mTitle.setTextColor(Color.parseColor("#1C9AF2"));
                } else {
                    holder.mTitle.setTextColor(Color.parseColor("#AAAFBA"));
                }
            } else {
                holder.mTitle.setTextColor(Color.parseColor("#AAAFBA"));
            }

            holder.mWaiting.setVisibility(View.VISIBLE);
            holder.mPlaying.setVisibility(View.GONE);
        }
        // The reported position is the one captured at bind time, not read from the holder when
        // clicked.
        holder.mItemLayout.setOnClickListener(view -> {
            if (null != mListener) {
                mListener.onItemClick(position, item.getVideo_name());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list as well as an empty one.
        return (null != mItemList && mItemList.size() > 0) ? mItemList.size() : 0;
    }

    /**
     * @describe 更改mClickPosition, 使得播放列表的播放按钮只有当前正在播放的视频才显现
     */
    public void setClickPosition(int position) {
        // Only stores the index; rows change once the caller notifies the adapter, as the fragment
        // does with notifyDataSetChanged.
        mClickPosition = position;
    }

    /**
     * @describe RecyclerView ViewHolder
     */
    public static class DemoVideoItemViewHolder extends RecyclerView.ViewHolder {
        //条目布局
        private LinearLayout mItemLayout;
        //显示视频标题
        private TextView mTitle;
        //显示等待播放的标志
        private ImageView mWaiting;
        //播放动画效果
        private LottieAnimationView mPlaying;


        /**
         * Looks up the row views once per holder so binding does not search the layout again.
         */
        public DemoVideoItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemLayout = itemView.findViewById(R.id.video_item);
            mTitle = itemView.findViewById(R.id.video_title);
            mWaiting = itemView.findViewById(R.id.video_waiting);
            mPlaying = itemView.findViewById(R.id.video_playing);
        }
    }

    /**
     * @describe RecyclerView 监听回调
     */
    public interface ItemClickListener {
        /**
         * Receives the bound position and the video name of the clicked row.
         */
        void onItemClick(int position, String title);
    }

}
