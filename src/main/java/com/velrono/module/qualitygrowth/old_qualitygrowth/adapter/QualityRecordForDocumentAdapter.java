/*
 * Binds each QualityRecord into a list row with a title, an uploader label and a day. When either
 * review status is 2 or 3, convert appends a colored status tag to the title. The title text comes
 * from shield_title with its <strong> tags removed, or else from title. On the last row the
 * divider is made invisible, but it still keeps its space. The only click hook is a child click on
 * layout_quality_record, which is delivered through the base adapter's child-click listener.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.velrono.module.basic.old.quality.QualityRecord;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.qualitygrowth.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class QualityRecordForDocumentAdapter extends BaseQuickAdapter<QualityRecord, BaseViewHolder> {


    /**
     * The base adapter is given the row layout and data, and the context is stored in the
     * inherited mContext, which convert needs for color lookups.
     */
    public QualityRecordForDocumentAdapter(Context context,List<QualityRecord> data) {
        super(R.layout.item_quality_record_for_document_list, data);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder holder, QualityRecord item) {
        // With no context, nothing is bound, so the row keeps whatever text and visibility it had
        // before, from inflation or from recycling.
        if(mContext==null)
            return;
        // Status 2 is tested first on both fields, so it wins over 3. For example, examine_status
        // 3 with examine_contents_status 2 shows the "审核中" tag.
        if(2==item.examine_status||2==item.examine_contents_status){//审核中
            if (!StringUtils.isTrimEmpty(item.shield_title)) {
                String shield_title=item.shield_title;
                //获取违规的词的下标
                ArrayList<ViolationIndex> indexList=new ArrayList<>();
                // The list of masked-word offsets is filled here, but the title below is built
                // from the string with only its tags removed.
                getViolationIndexList(shield_title,indexList);
                // String.replace removes every occurrence of the tag. The masked text between the
                // tags stays in the title.
                if(shield_title.contains("<strong>")){
                    shield_title=shield_title.replace("<strong>","");
                }
                if(shield_title.contains("</strong>")){
                    shield_title=shield_title.replace("</strong>","");
                }
                // The appended "  审核中 " is six chars: two spaces, three characters and a space.
                // Starting the span at length-5 colors one leading space, the three characters and
                // the trailing space, so the tag looks padded on both sides.
                StringBuilder builder =new StringBuilder(shield_title).append("  审核中 ");
                SpannableString spannableString= new SpannableString(builder);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.under_review)),spannableString.length()-5,spannableString.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new BackgroundColorSpan(ContextCompat.getColor(mContext,R.color.under_review_bg)),spannableString.length()-5,spannableString.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                holder.setText(R.id.tv_quality_record_title, spannableString);
            }else if(!StringUtils.isTrimEmpty(item.shield_contents)){
                // When only the contents were masked, the plain title gets the same tag, because
                // the title itself holds nothing to strip.
                StringBuilder builder =new StringBuilder(item.title).append("  审核中 ");
                SpannableString spannableString= new SpannableString(builder);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.under_review)),spannableString.length()-5,spannableString.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new BackgroundColorSpan(ContextCompat.getColor(mContext,R.color.under_review_bg)),spannableString.length()-5,spannableString.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                holder.setText(R.id.tv_quality_record_title, spannableString);
            }else {
                holder.setText(R.id.tv_quality_record_title, item.title);
            }
        }else if(3==item.examine_status||3==item.examine_contents_status){//材料违规
            if (!StringUtils.isTrimEmpty(item.shield_title)) {
                String shield_title=item.shield_title;
                //获取违规的词的下标
                ArrayList<ViolationIndex> indexList=new ArrayList<>();
                getViolationIndexList(shield_title,indexList);
                if(shield_title.contains("<strong>")){
                    shield_title=shield_title.replace("<strong>","");
                }
                if(shield_title.contains("</strong>")){
                    shield_title=shield_title.replace("</strong>","");
                }
                // "  材料违规 " is seven chars, so the span starts at length-6 and again covers one
                // padding space on each side of the four characters.
                StringBuilder builder =new StringBuilder(shield_title).append("  材料违规 ");
                SpannableString spannableString= new SpannableString(builder);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.judge_item_color)),spannableString.length()-6,spannableString.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new BackgroundColorSpan(ContextCompat.getColor(mContext,R.color.answer_wrong_bg)),spannableString.length()-6,spannableString.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                holder.setText(R.id.tv_quality_record_title, spannableString);
            }else if(!StringUtils.isTrimEmpty(item.shield_contents)){
                StringBuilder builder =new StringBuilder(item.title).append("  材料违规 ");
                SpannableString spannableString= new SpannableString(builder);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.judge_item_color)),spannableString.length()-6,spannableString.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new BackgroundColorSpan(ContextCompat.getColor(mContext,R.color.answer_wrong_bg)),spannableString.length()-6,spannableString.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                holder.setText(R.id.tv_quality_record_title, spannableString);
            }else {
                holder.setText(R.id.tv_quality_record_title, item.title);
            }
        }else {
            // For any other status the title is shown as-is, and a blank title clears the view's
            // old text so it does not stay on a recycled row.
            if (!StringUtils.isTrimEmpty(item.title)){
                holder.setText(R.id.tv_quality_record_title, item.title);
            }else {
                holder.setText(R.id.tv_quality_record_title, "");
            }
        }
        String name="";
        //上传者类型为空则不显示
        if (!StringUtils.isTrimEmpty(item.user_type_id)){
            holder.setVisible(R.id.tv_quality_record_uploader,true);
            // User type codes "600003" and "600005" map to the student label and "600004" maps to
            // the teacher label. Any other non-blank code hides the view and sets empty text.
            if(item.user_type_id.equals("600003")||item.user_type_id.equals("600005")){
                name="学生上传";
            }else if(item.user_type_id.equals("600004")){
                name="教师上传";
            }else {
                holder.setVisible(R.id.tv_quality_record_uploader,false);
            }
            holder.setText(R.id.tv_quality_record_uploader, name);
        }else {
            holder.setVisible(R.id.tv_quality_record_uploader,false);
        }

        if (!StringUtils.isTrimEmpty(item.time)){
            holder.setVisible(R.id.tv_quality_record_time,true);
            // Only the part before the first space is shown, so a value like "<day> <time>"
            // displays just the day part.
            if(item.time.split(" ").length>0){
                holder.setText(R.id.tv_quality_record_time, item.time.split(" ")[0]);
            }else {
                holder.setText(R.id.tv_quality_record_time, item.time);
            }
        }else {
            holder.setVisible(R.id.tv_quality_record_time,false);
        }

        //若为最后一个，则隐藏分割线

        if (!(holder.getAdapterPosition() == getData().size() - 1)) {
            // 显示分割线
            holder.getView(R.id.divider_line).setVisibility(View.VISIBLE);
        }else {
            // 隐藏分割线
            holder.getView(R.id.divider_line).setVisibility(View.INVISIBLE);
        }
        // Registers layout_quality_record as a child-click target, so taps arrive through the
        // adapter's child-click callback together with the row position.
        holder.addOnClickListener(R.id.layout_quality_record);
    }
    /**
     * 获取违规词（<strong>******</strong>）的下标集合(递归)
     * @param content 字符串
     * @param indexList 下标集合
     */
    private void getViolationIndexList(String content, ArrayList<ViolationIndex> indexList) {
        // Recursively records where each "<strong>******</strong>" marker sits. Each start offset
        // is measured in the string after the tags of earlier markers have been removed.
        String resultStr = content;
        if (content.contains("<strong>******</strong>")){
            ViolationIndex index =new ViolationIndex();
            index.firstIndex=content.indexOf("<strong>******</strong>");
            // The end offset is the start plus the six asterisks, which is exact once this
            // marker's opening tag is stripped. For
            // "ab<strong>******</strong>cd<strong>******</strong>", the first marker gives 2..8.
            // The stripped text "ab******cd<strong>******</strong>" then gives 10..16 for the
            // second.
            index.lastIndex=content.indexOf("<strong>******</strong>")+6;
            // replaceFirst takes patterns, and "<strong>" and "</strong>" contain no special
            // characters, so each call removes the first literal tag. That shortens the string for
            // the next pass.
            resultStr =content.replaceFirst("<strong>","").replaceFirst("</strong>","");
            indexList.add(index);

        }
        // It recurses only while another marker is still left, so the depth equals the number of
        // markers.
        if (resultStr.contains("<strong>******</strong>")){
            getViolationIndexList(resultStr, indexList);
        }

    }
    /**
     * Holds one marker's start and end offsets as computed above.
     */
    static class ViolationIndex{
        public int firstIndex;
        public int lastIndex;
    }
}
