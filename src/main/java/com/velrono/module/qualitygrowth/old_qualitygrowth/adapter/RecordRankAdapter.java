/*
 * Draws a ranking list of users by record count, where the row's adapter position gives the rank
 * and the type passed in picks which count is shown. The top three positions get medal images, and
 * a zero count replaces any rank with "_".
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.view.View;
import android.widget.ImageView;

import com.velrono.module.basic.old.MUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.RankData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RecordRankAdapter extends BaseQuickAdapter<RankData.UserRank, BaseViewHolder> {
    int type = 0;// 0，本周，1，上周；3,累计
    /**
     * type also accepts 2, which shows the plain dailyrecord total; any other value leaves the
     * count text as the layout has it.
     */
    public RecordRankAdapter(List data, int  type) {
        super(R.layout.item_record_rank, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, RankData.UserRank item) {
        MUtils.loadImage2Round(mContext,item.getImage_id(),R.drawable.default_student_icon,(ImageView)helper.getView(R.id.user_icon));
        ImageView imageViewNo=(ImageView)helper.getView(R.id.user_no);
        // Rank is position plus one, so the first row is rank 1 and gets rank_one; from rank 4 on,
        // the medal is made INVISIBLE and the number text is shown.
        if((helper.getAdapterPosition()+1)==1){
            imageViewNo.setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_rank).setVisibility(View.GONE);
            imageViewNo.setImageResource(R.drawable.rank_one);
        }else  if((helper.getAdapterPosition()+1)==2){
            imageViewNo.setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_rank).setVisibility(View.GONE);
            imageViewNo.setImageResource(R.drawable.rank_two);
        }else  if((helper.getAdapterPosition()+1)==3){
            imageViewNo.setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_rank).setVisibility(View.GONE);
            imageViewNo.setImageResource(R.drawable.rank_three);
        }else {
            imageViewNo.setVisibility(View.INVISIBLE);
            helper.getView(R.id.tv_rank).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_rank,(helper.getAdapterPosition()+1)+"");
        }
        // cnt stays -1 for an unknown type, which skips the zero check below.
        int cnt=-1;
        if(type==0){
            helper.setText(R.id.commend_count,item.getWeek_dailyrecord_total()+"条");
            cnt=item.getWeek_dailyrecord_total();
        }else if(type==1){  helper.setText(R.id.commend_count,item.getLastweek_dailyrecord_total()+"条");
            cnt=item.getLastweek_dailyrecord_total();
        }
        else if(type==2){  helper.setText(R.id.commend_count,item.getDailyrecord_total()+"条");
            cnt=item.getDailyrecord_total();
        }
        else if(type==3){  helper.setText(R.id.commend_count,item.getAccumulative_dailyrecord_total()+"条");
            cnt=item.getAccumulative_dailyrecord_total();
        }
        // Runs after the rank branch so an empty count overrides even a medal: a first-place user
        // with 0 records shows "_" instead of rank_one.
        if(cnt==0) {
            imageViewNo.setVisibility(View.INVISIBLE);
            helper.getView(R.id.tv_rank).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_rank,"_");
        }

        helper.setText(R.id.user_name,item.getReal_name());
        helper.setText(R.id.zan_count,""+item.getSupport_total());


        // The like view is selected only when is_support is 1; its clicks reach the base adapter's
        // child click listener.
        helper.getView(R.id.zan_count).setSelected(item.getIs_support() == 1);
        helper.addOnClickListener(R.id.zan_count);
    }
}
