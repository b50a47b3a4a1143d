/*
 * Binds material rows with a title, an optional remark tag, the content and a three-column grid of
 * attachments. Each bind creates a new attachment adapter, and when attachments exist a tap
 * listener is attached to it. A tap on an image opens the image pager route with every image URL.
 * A tap on a video opens the video route with the file's ID, name and URL. Other file types do
 * nothing.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.onMultiItemClickListener;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.RatingDetailsEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生德育综合评价之材料列表适配器
 */

public class RatingDetailsMaterialAdapter extends BaseQuickAdapter<RatingDetailsEntity.DailyRecordListBean, BaseViewHolder> {


    public RatingDetailsMaterialAdapter(List<RatingDetailsEntity.DailyRecordListBean> data) {
        super(R.layout.item_rating_details_material, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RatingDetailsEntity.DailyRecordListBean item) {
        // With no context nothing is bound, because the grid, the divider color and the navigation
        // all need it.
        if(mContext == null) return;

        helper.setText(R.id.title,item.getTitle());//材料标题

        // The tag is shown only for non-blank remarks, and its text is set either way.
        helper.setVisible(R.id.material_tag, !StringUtils.isTrimEmpty(item.getRemarks()));//标签
        helper.setText(R.id.material_tag,item.getRemarks());

        helper.setText(R.id.content,item.getContents());//材料内容

        //材料附件
        final RatingDetailsMaterialAnnexAdapter annexAdapter = new RatingDetailsMaterialAnnexAdapter(item.getAttachmentList());
        // The tap listener is set only when there are attachments, so a row with none has an inert
        // grid.
        if(item.getAttachmentList()!=null && item.getAttachmentList().size()>0){
            annexAdapter.setOnItemClickListener(new onMultiItemClickListener() {
                @Override
                public void onMultiItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The list is read again at tap time from the row's item rather than being
                    // copied at bind time.
                    if (item.getAttachmentList() != null && item.getAttachmentList().size() > 0) {
                        // Extension checks ignore case. Tapping an image opens the pager with the
                        // URL of every image attachment, in list order, and the tapped image's
                        // index among them as image_index.
                        if(item.getAttachmentList().get(position).getFiletype().equalsIgnoreCase("jpg")
                                || item.getAttachmentList().get(position).getFiletype().equalsIgnoreCase("jpeg")
                                || item.getAttachmentList().get(position).getFiletype().equalsIgnoreCase("bmp")
                                || item.getAttachmentList().get(position).getFiletype().equalsIgnoreCase("png")
                                || item.getAttachmentList().get(position).getFiletype().equalsIgnoreCase("gif")){//图片
                            // Builds the pager input: the URLs of all image attachments in list
                            // order, and the tapped image's index among them.
                            ArrayList<String> urls = new ArrayList<String>();
                            int imageIndex = 0;
                            for (int i = 0; i < item.getAttachmentList().size(); i++) {
                                if(item.getAttachmentList().get(i).getFiletype().equalsIgnoreCase("jpg")
                                        || item.getAttachmentList().get(i).getFiletype().equalsIgnoreCase("jpeg")
                                        || item.getAttachmentList().get(i).getFiletype().equalsIgnoreCase("bmp")
                                        || item.getAttachmentList().get(i).getFiletype().equalsIgnoreCase("png")
                                        || item.getAttachmentList().get(i).getFiletype().equalsIgnoreCase("gif")) {
                                    // The index is taken before the add, so it equals the tapped
                                    // image's rank among the images. For attachments [png, mp4,
                                    // jpg], tapping index 2 gives urls [url0, url2] and
                                    // image_index 1.
                                    if (i == position) imageIndex = urls.size();
                                    urls.add(item.getAttachmentList().get(i).getQcloud_url());
                                }
                            }
                            if (urls.size() > 0) {
                                ARouter.getInstance()
                                        .build("/mine/activity/imagepager")
                                        .withInt("image_index", imageIndex)
                                        .withStringArrayList("image_urls", urls)
                                        .navigation(mContext);
                            }
                        }
                        // This is a separate check rather than an else. The two extension sets
                        // share no entries, so at most one route opens per tap.
                        if(item.getAttachmentList().get(position).getFiletype().equalsIgnoreCase("mp4")
                                ||item.getAttachmentList().get(position).getFiletype().equalsIgnoreCase("avi")
                                ||item.getAttachmentList().get(position).getFiletype().equalsIgnoreCase("rm")
                                ||item.getAttachmentList().get(position).getFiletype().equalsIgnoreCase("rmvb")
                                ||item.getAttachmentList().get(position).getFiletype().equalsIgnoreCase("wmv")
                                ||item.getAttachmentList().get(position).getFiletype().equalsIgnoreCase("flv")
                                ||item.getAttachmentList().get(position).getFiletype().equalsIgnoreCase("mpg")
                                ||item.getAttachmentList().get(position).getFiletype().equalsIgnoreCase("mkv")
                                ||item.getAttachmentList().get(position).getFiletype().equalsIgnoreCase("wav")){//视频
                            // The video screen receives the attachment's file ID, file name and
                            // URL as string extras.
                            ARouter.getInstance()
                                    .build("/qualitygrowth/activity/video")
                                    .withString("fileId", item.getAttachmentList().get(position).getQcloud_fileid())
                                    .withString("attach_name", item.getAttachmentList().get(position).getFilename())
                                    .withString("qcloud_url", item.getAttachmentList().get(position).getQcloud_url())
                                    .navigation(mContext);
                        }
                    }
                }
            });
        }
        // A new grid manager is set on every bind. The divider below is added only while the view
        // has none, so recycled rows do not stack 15px transparent gaps.
        helper.<RecyclerView>getView(R.id.material_annex_rv).setLayoutManager(new GridLayoutManager(mContext,3));
        // 添加分割线
        if (helper.<RecyclerView>getView(R.id.material_annex_rv).getItemDecorationCount() == 0)
        helper.<RecyclerView>getView(R.id.material_annex_rv).addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(mContext)
                        .size(15)
                        .color(ContextCompat.getColor(mContext,android.R.color.transparent))
                        .showLastDivider()
                        .build());
        // Setting the new adapter replaces the one left by the row's previous item.
        helper.<RecyclerView>getView(R.id.material_annex_rv).setAdapter(annexAdapter);
    }
}
