/*
 * Renders the comments on a growth record as a list, one row per QualityRecordComment, showing
 * author name, formatted time, avatar and comment text. getView reuses rows through a HoldView tag
 * and builds the text as a SpannableString. For comments with status "1" it finds masked segments
 * with getViolationIndexList, strips their tags and colors them. Replies get a "回复name: " prefix,
 * and the name in it is colored orange only when the comment is not masked. The isTopic flag, set
 * through setTopic, chooses which image field feeds the avatar.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velrono.module.basic.R;
import com.velrono.module.basic.old.quality.QualityRecordComment;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class QualityRecordCommentsAdapter extends BaseAdapter {

    private Context context;
    private List<QualityRecordComment> list;
    private boolean isTopic;

    public QualityRecordCommentsAdapter(Context pContext, List<QualityRecordComment> pList) {
        this.context = pContext;
        this.list = pList;
    }

    /**
     * Replaces the backing list and redraws; the adapter holds the caller's list itself, so later
     * changes the caller makes to it show only after another notifyDataSetChanged.
     */
    public void setList(List<QualityRecordComment> pList) {
        this.list = pList;
        this.notifyDataSetChanged();
    }

    public void setTopic(boolean isTopic) {
        this.isTopic = isTopic;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows, which also keeps getView and getItem from being called
        // on it.
        return list != null ? list.size() : 0;
    }

    @Override
    public QualityRecordComment getItem(int position) {
        // Unlike getCount, this has no null guard; it relies on position being below getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HoldView hold = null;
        if (convertView == null) {
            // The row is inflated with a null parent, so the layout root's layout_ attributes are
            // not resolved against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_record_comments_list_new, null);
            hold = new HoldView();
            hold.username = convertView.findViewById(R.id.userName);
            hold.createTime = convertView.findViewById(R.id.createTime);
            hold.comments_content = convertView.findViewById(R.id.tv_item_comments);
            hold.usericon = convertView.findViewById(R.id.userIcon);
            convertView.setTag(hold);
        } else {
            hold = (HoldView) convertView.getTag();
        }

        final QualityRecordComment qualityRecordComment = list.get(position);
        hold.username.setText(qualityRecordComment.user_name);
        SpannableString commentText;
        // Reply branch: the text becomes "回复" + parent name + ": " + content.
        if (!MyTools.isNullOrAirForString(qualityRecordComment.parent_user_name)) {
            StringBuilder commentContent = new StringBuilder();
            commentContent.append("回复");
            commentContent.append(qualityRecordComment.parent_user_name + ": ");
            commentContent.append(qualityRecordComment.discussion_content);
            // status is compared with equals, so it must be non-null here.
            if (qualityRecordComment.status.equals("1")) {
                ArrayList<ViolationIndex> list = new ArrayList<>();
                // Collects the masked ranges, measured against the text with the tags removed, so
                // they line up with violationReplaceStr below.
                getViolationIndexList(commentContent.toString(), list);
                String violationReplaceStr = commentContent.toString().replace("<strong>", "");
                violationReplaceStr = violationReplaceStr.replace("</strong>", "");
                commentText = new SpannableString(violationReplaceStr);
                if (context != null) {
                    for (int i = 0; i < list.size(); i++) {
                        commentText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.judge_item_color)),
                                list.get(i).firstIndex, list.get(i).lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } else {
                String tagReplace = commentContent.toString().replace("\\n", "\n");
                commentText = new SpannableString(tagReplace);
                // The span starts at 2 to skip the two characters of "回复". Example: parent name
                // "Li" gives "回复Li: hi", and the colored range [2, 4) is exactly "Li".
                commentText.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7449")), 2,
                        qualityRecordComment.parent_user_name.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        } else {
            StringBuilder commentContent = new StringBuilder();
            commentContent.append(qualityRecordComment.discussion_content);
            if (qualityRecordComment.status.equals("1")) {
                ArrayList<ViolationIndex> list = new ArrayList<>();
                getViolationIndexList(commentContent.toString(), list);
                String violationReplaceStr = commentContent.toString().replace("<strong>", "");
                violationReplaceStr = violationReplaceStr.replace("</strong>", "");
                commentText = new SpannableString(violationReplaceStr);
                if (context != null) {
                    for (int i = 0; i < list.size(); i++) {
                        commentText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.judge_item_color)),
                                list.get(i).firstIndex, list.get(i).lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

            } else {
                String tagReplace = commentContent.toString().replace("\\n", "\n");
                commentText = new SpannableString(tagReplace);
            }

        }

        hold.comments_content.setText(commentText);
        // The default icon is chosen from user_type_id and is used whenever the chosen image field
        // is empty.
        int DEF_USER_ICON = BakHelper.getDefUserIcon(qualityRecordComment.user_type_id);
        if (isTopic) {
            String portrait = qualityRecordComment.image_id;
            Glide.with(context).load(TextUtils.isEmpty(portrait) ? DEF_USER_ICON : portrait).into(hold.usericon);
        } else {
            // Outside topic mode, user type "600003" uses id_photo as its avatar and every other
            // type uses image_id; user_type_id must be non-null here.
            if (qualityRecordComment.user_type_id.equals("600003")) {
                String portrait = qualityRecordComment.id_photo;
                Glide.with(context).load(TextUtils.isEmpty(portrait) ? DEF_USER_ICON : portrait).into(hold.usericon);
            } else {
                String portrait = qualityRecordComment.image_id;
                Glide.with(context).load(TextUtils.isEmpty(portrait) ? DEF_USER_ICON : portrait).into(hold.usericon);
            }
        }

        hold.createTime.setText(BakDateUtil.formatDate(qualityRecordComment.create_time, true));
        return convertView;
    }

    // 递归查找违规字符并返回下标
    private void getViolationIndexList(String violationStr, ArrayList<ViolationIndex> violationIndexes) {
        // Each pass handles the first "<strong>******</strong>" marker. firstIndex is the marker's
        // position, and lastIndex is six past it, covering the six asterisks once that marker's
        // tags are gone. Both tags are then removed, so the next pass measures in text where
        // earlier markers are already stripped, and its indices match the fully stripped string.
        // Example: "x<strong>******</strong>y<strong>******</strong>" yields [1,7) and then [8,14)
        // in "x******y******".
        if (violationStr.contains("<strong>******</strong>")) {
            ViolationIndex violationIndex = new ViolationIndex();
            violationIndex.firstIndex = violationStr.indexOf("<strong>******</strong>");
            violationIndex.lastIndex = violationStr.indexOf("<strong>******</strong>") + 6;
            violationStr = violationStr.replaceFirst("<strong>", "");
            violationStr = violationStr.replaceFirst("</strong>", "");
            violationIndexes.add(violationIndex);
        }
        if (violationStr.contains("<strong>******</strong>")) {
            // Recurses one level for each remaining marker.
            getViolationIndexList(violationStr, violationIndexes);
        }
    }

    static class ViolationIndex {
        public int firstIndex;
        public int lastIndex;
    }

    class HoldView {
        private TextView username;
        private TextView createTime;
        private TextView comments_content;
        private RoundedImageView usericon;
    }


    /**
     * Maps full-width characters to half-width. The ideographic space (12288) becomes a plain
     * space, and code points 65281 to 65374 shift down by 65248 into ASCII 33 to 126; for example,
     * 65281 '！' becomes 33 '!'. All other characters stay unchanged.
     */
    private String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }
}
