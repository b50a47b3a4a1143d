/*
 * Shows the media attachments of a growth record as a grid, one tile per QualityRecordMedia, and
 * opens the matching viewer on tap. getView first derives a numeric type from the file extension
 * through getMediaType and stores it on the item. It then picks the tile image from that type and
 * examine_status, where statuses 2 and 3 show a status icon and block viewing. The click handler
 * reuses the same item state: a tap on an image collects the list's viewable images for a pager,
 * while videos, documents and audio go to their own ARouter routes after checks that the file is
 * ready.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.R;
import com.velrono.module.basic.old.quality.QualityRecordMedia;

import java.util.ArrayList;
import java.util.List;

public class QualityRecordMediaAdapter extends BaseAdapter {

    private final Context context;
    private List<QualityRecordMedia> list;

    public QualityRecordMediaAdapter(Context pContext, List<QualityRecordMedia> pList) {
        this.context = pContext;
        this.list = pList;
    }

    public void setList(List<QualityRecordMedia> pList) {
        this.list = pList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns a boxed 0 instead of an item when the list is null; getCount reports zero rows
        // in that case.
        return list != null ? list.get(position) : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HoldView hold = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_record_media_grid, null);
            hold = new HoldView();
            hold.img_record_media = convertView.findViewById(R.id.img_record_media);
            hold.view_cover = convertView.findViewById(R.id.view_cover);
            convertView.setTag(hold);
        } else {
            hold = (HoldView) convertView.getTag();
        }

        final QualityRecordMedia media = list.get(position);
        // The type is written onto the item each time its tile is bound. The click handler and its
        // image-gathering loop read this stored value, so an item whose tile was never bound keeps
        // whatever type it held before.
        media.type = getMediaType(media.filetype);
        // This branch only makes the cover overlay visible.
        if (media.type == 4) {
            hold.view_cover.setVisibility(View.VISIBLE);
        } else if (media.type == 2) {
            int resId;
            // Status 0, 1 or any unlisted value shows the type's own icon, 2 shows the
            // under-review icon and 3 the suspected-violation icon; the document and audio
            // branches below repeat this mapping with their own icons.
            switch (media.examine_status) {
                case 0:
                case 1:
                    resId = R.drawable.quality_record_vedio;
                    break;
                case 2:
                    resId = R.drawable.icon_under_review;
                    break;
                case 3:
                    resId = R.drawable.icon_suspected_violation;
                    break;
                default:
                    resId = R.drawable.quality_record_vedio;
                    break;
            }
            hold.img_record_media.setImageResource(resId);
            // The cover is hidden explicitly because a recycled row may have shown it for a type 4
            // item.
            hold.view_cover.setVisibility(View.GONE);
        } else if (media.type == 5) {//文档类型
            int resId;
            switch (media.examine_status) {
                case 0:
                case 1:
                    resId = R.drawable.quality_record_doc;
                    break;
                case 2:
                    resId = R.drawable.icon_under_review;
                    break;
                case 3:
                    resId = R.drawable.icon_suspected_violation;
                    break;
                default:
                    resId = R.drawable.quality_record_doc;
                    break;
            }
            hold.img_record_media.setImageResource(resId);
            hold.view_cover.setVisibility(View.GONE);
        } else if (media.type == 6) {//音频
            int resId;
            switch (media.examine_status) {
                case 0:
                case 1:
                    resId = R.drawable.quality_record_audio;
                    break;
                case 2:
                    resId = R.drawable.icon_under_review;
                    break;
                case 3:
                    resId = R.drawable.icon_suspected_violation;
                    break;
                default:
                    resId = R.drawable.quality_record_audio;
                    break;
            }
            hold.img_record_media.setImageResource(resId);
            hold.view_cover.setVisibility(View.GONE);
        } else {
            if (media.examine_status == 2) {
                hold.img_record_media.setImageResource(R.drawable.icon_under_review);
            } else if (media.examine_status == 3) {
                hold.img_record_media.setImageResource(R.drawable.icon_suspected_violation);
            } else {
                MUtils.loadImage(context, media.qcloud_url, R.drawable.default_icon_daily_record, hold.img_record_media);
            }
            hold.view_cover.setVisibility(View.GONE);
        }
        hold.img_record_media.setOnClickListener(v -> {
            // Statuses 2 and 3 stop every type from opening and show a toast instead.
            if (2 == media.examine_status) {
                Toast.makeText(context,"审核中",Toast.LENGTH_SHORT).show();
            } else if (3 == media.examine_status) {
                Toast.makeText(context,"附件涉嫌违规,禁止访问",Toast.LENGTH_SHORT).show();
            } else {
                // Types 4 and 9 match none of the branches below, so tapping them does nothing.
                if (media.type == 1) {
                    // Builds the pager list only from images that are not blocked, so index counts
                    // only the images actually shown. Example: for [image A, video, image B with
                    // status 2, image C], tapping C gives the list [A, C] and index 1.
                    ArrayList<String> iconList = new ArrayList<String>();
                    int index = 0;
                    for (QualityRecordMedia item : list) {
                        if (item.type == 1 && 2 != item.examine_status && 3 != item.examine_status) {
                            iconList.add(item.qcloud_url);
                            // If several images share the tapped URL, index ends on the last of
                            // them.
                            if (item.qcloud_url.equals(list.get(position).qcloud_url)) {
                                index = iconList.size() - 1;
                            }
                        }
                    }
                    ARouter.getInstance().build("/mine/activity/imagepager")
                            .withInt("image_index", index)
                            .withStringArrayList("image_urls", iconList)
                            .navigation(context);
                } else if (media.type == 2) {
                    // An empty qcloud_fileid means there is no playable file yet, so the tap shows
                    // a transcoding toast and stops.
                    if (TextUtils.isEmpty(media.qcloud_fileid)) {
                        Toast.makeText(context, "视频转码中暂时无法观看", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ARouter.getInstance().build("/qualitygrowth/activity/video")
                            .withString("fileId", media.qcloud_fileid)
                            .withString("attach_name", media.filename)
                            .withString("qcloud_url", media.qcloud_url)
                            .navigation(context);
                } else if (media.type == 5) {
                    Postcard postcard = ARouter.getInstance().build("/qualitygrowth/activity/otherfiles");
                    if (!TextUtils.isEmpty(media.qcloud_url)) {
                        // The viewer gets the URL with its last extension swapped for ".html", so
                        // "files/report.docx" becomes "files/report.html"; with no dot, or a dot
                        // only at index 0, an empty url is passed.
                        int lastIndex = media.qcloud_url.lastIndexOf(".");
                        if (lastIndex > 0) {
                            postcard.withString("url", media.qcloud_url.substring(0, lastIndex) + ".html");
                        } else {
                            postcard.withString("url", "");
                        }
                    } else {
                        postcard.withString("url", "");
                    }
                    postcard.navigation(context);
                } else if (media.type == 6) {
                    // A play_url of "-1" marks audio that is still transcoding; otherwise the
                    // player is given qcloud_url, not play_url.
                    if ("-1".equals(media.play_url)) {
                        Toast.makeText(context, "音频转码中暂时无法观看", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ARouter.getInstance().build("/qualitygrowth/activity/audio")
                            .withString("url", media.qcloud_url)
                            .navigation(context);
                }
            }
        });
        return convertView;
    }

    // 1 图片, 2 视频, 6 音频, 9 文本, 5 其他文档
    private int getMediaType(String filetype) {
        // Matching ignores case, so "MP4" gives 2; a null or unlisted extension falls through to
        // 5, the generic document type, and 9 is returned only for "txt".
        if ("jpg".equalsIgnoreCase(filetype)) {
            return 1;
        } else if ("png".equalsIgnoreCase(filetype)) {
            return 1;
        } else if ("jpeg".equalsIgnoreCase(filetype)) {
            return 1;
        } else if ("bmp".equalsIgnoreCase(filetype)) {
            return 1;
        } else if ("gif".equalsIgnoreCase(filetype)) {
            return 1;
        } else if ("avi".equalsIgnoreCase(filetype)) {
            return 2;
        } else if ("rmvb".equalsIgnoreCase(filetype)) {
            return 2;
        } else if ("mp4".equalsIgnoreCase(filetype)) {
            return 2;
        } else if ("mpg".equalsIgnoreCase(filetype)) {
            return 2;
        } else if ("mov".equalsIgnoreCase(filetype)) {
            return 2;
        } else if ("rm".equalsIgnoreCase(filetype)) {
            return 2;
        } else if ("wmv".equalsIgnoreCase(filetype)) {
            return 2;
        } else if ("flv".equalsIgnoreCase(filetype)) {
            return 2;
        } else if ("mkv".equalsIgnoreCase(filetype)) {
            return 2;
        } else if ("mp3".equalsIgnoreCase(filetype)) {
            return 6;
        } else if ("aac".equalsIgnoreCase(filetype)) {
            return 6;
        } else if ("wav".equalsIgnoreCase(filetype)) {
            return 6;
        } else if ("txt".equalsIgnoreCase(filetype)) {
            return 9;
        } else {
            return 5;
        }
    }

    class HoldView {
        private ImageView img_record_media;
        private View view_cover;
    }

}
