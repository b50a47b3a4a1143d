/*
 * Fills each list row from one QualityRecord: title, an uploader label from the record's
 * user_type_id, the first media image with a total page count, the content text, remarks with a
 * signed score, the upload date, and the rejection text and button. The document status and the
 * honor-mode flag are fixed when the adapter is built. On every bind, convert also reads the
 * current user's type id from MyApplication. The score shows a "+" when it is zero or above and is
 * cut to an int, so 2.7 shows "+2" and -1.5 shows "-1". If remarks are blank, the whole level line
 * is empty and no score appears. Clicks on the rejection button and on the row are registered as
 * child clicks for the hosting screen.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.view.View;

import com.velrono.module.basic.old.DateUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.quality.QualityRecord;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.qualitygrowth.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 材料评分 适配器
 */
public class DocumentScoringItemsAdapter extends BaseQuickAdapter<QualityRecord, BaseViewHolder> {
    /**
     * 材料状态
     */
    private final int mDocumentStatus;

    /**
     * mDocumentStatus is only compared with 0, 1, 2 and 3 in convert, and mHonorItems picks how
     * the content text is built; neither can change after construction.
     */
    public DocumentScoringItemsAdapter(List<QualityRecord> data, int mDocumentStatus, boolean mHonorItems) {
        super(R.layout.item_quality_document_list_list_list_eerduosi, data);
        this.mDocumentStatus = mDocumentStatus;
        this.mHonorItems = mHonorItems;

    }

    /**
     * When true, item.content is treated as the award time and is combined with item.division into
     * a two-line text; when false, content is shown as it is.
     */
    private boolean mHonorItems;

    @Override
    protected void convert(BaseViewHolder helper, QualityRecord item) {
        helper.setText(R.id.honor_material_title, StringUtils.isTrimEmpty(item.title) ? "" : item.title);
        String type_name = "";
        // Hidden first because recycled rows keep the visibility they had before; only the
        // branches below can make it visible again.
        helper.getView(R.id.group_not_uploaded).setVisibility(View.GONE);
        if (!StringUtils.isTrimEmpty(item.user_type_id)) {
            // Records of type 600003 show the group when the viewer is 600004 and the status is 2.
            // They also show it when the viewer is 600003 or 600005, the record is rejected and
            // the status is 0, 1 or 3. Example: viewer 600005, rejected, status 3 gives visible;
            // the same with status 2 gives gone.
            if ("600003".equals(item.user_type_id)) {
                type_name = "学生上传";
                if (MyApplication.getUserInfo().getUser_type_id().equals("600004") && 2 == mDocumentStatus) {
                    helper.getView(R.id.group_not_uploaded).setVisibility(View.VISIBLE);
                } else if ((MyApplication.getUserInfo().getUser_type_id().equals("600003")) || (MyApplication.getUserInfo().getUser_type_id().equals("600005"))) {
                    if (item.reject_status) {
                        if (0 == mDocumentStatus || 1 == mDocumentStatus || 3 == mDocumentStatus) {
                            helper.getView(R.id.group_not_uploaded).setVisibility(View.VISIBLE);
                        } else {
                            helper.getView(R.id.group_not_uploaded).setVisibility(View.GONE);
                        }
                    } else {
                        helper.getView(R.id.group_not_uploaded).setVisibility(View.GONE);
                    }
                } else {
                    helper.getView(R.id.group_not_uploaded).setVisibility(View.GONE);
                }
            } else if ("600005".equals(item.user_type_id)) {
                type_name = "学生上传";
                if (MyApplication.getUserInfo().getUser_type_id().equals("600004") && 2 == mDocumentStatus) {
                    helper.getView(R.id.group_not_uploaded).setVisibility(View.VISIBLE);
                } else if ((MyApplication.getUserInfo().getUser_type_id().equals("600005")) || (MyApplication.getUserInfo().getUser_type_id().equals("600003"))) {
                    if (item.reject_status) {
                        if (0 == mDocumentStatus || 1 == mDocumentStatus || 3 == mDocumentStatus) {
                            helper.getView(R.id.group_not_uploaded).setVisibility(View.VISIBLE);
                        } else {
                            helper.getView(R.id.group_not_uploaded).setVisibility(View.GONE);
                        }
                    } else {
                        helper.getView(R.id.group_not_uploaded).setVisibility(View.GONE);
                    }
                } else {
                    helper.getView(R.id.group_not_uploaded).setVisibility(View.GONE);
                }
            } else if ("600004".equals(item.user_type_id)) {
                helper.getView(R.id.group_not_uploaded).setVisibility(View.GONE);
                type_name = "教师上传";
            }
        }
        // The label stays empty when user_type_id is blank or is none of the three handled values.
        helper.setText(R.id.uploader_type, type_name);

        String pic_url = "";
        int size = 0;
        // 获取图片资源
        if (item.midiaList != null && item.midiaList.size() > 0) {
            pic_url = item.midiaList.get(0).qcloud_url;
            size = item.midiaList.size();
        }
        // With no media, an empty URL is passed along with R.drawable.default_image.
        MUtils.loadImage(mContext, pic_url, R.drawable.default_image, helper.getView(R.id.honor_material_image));
        // 多少页
        helper.setText(R.id.honor_material_image_number, String.format(mContext.getString(R.string.x_sheets_in_total), size));

        String content = "";
        String division = ""; // 单位或部门
        // In honor mode, a blank content or division becomes "" before formatting, so both lines
        // always appear even when empty. In the other mode, item.content is passed on unchanged
        // and may be null.
        if (mHonorItems) {
            content = StringUtils.isTrimEmpty(item.content) ? "" : item.content; // 获奖时间
            division = StringUtils.isTrimEmpty(item.division) ? "" : item.division;
            String format1 = String.format(mContext.getString(R.string.award_time), content);
            String format2 = String.format(mContext.getString(R.string.granting_department), division);
            content = format1 + "\n" + format2;
        } else {
            // Here blank or null content is not replaced with "", unlike the honor branch.
            content = item.content;
        }
        // content
        helper.setText(R.id.honor_material_time_and_origin, content);

        // 分数
        String score = item.score >= 0 ? "+" + (int) item.score : item.score < 0 ? "" + (int) item.score : "0";
        // 分级 级别
        helper.setText(R.id.honor_level, StringUtils.isTrimEmpty(item.remarks) ? "" : item.remarks + " | " + score);
        // 上传日期
        helper.setText(R.id.upload_time, !StringUtils.isTrimEmpty(item.time) ?
                String.format(mContext.getString(R.string.upload_empirical_materials_time),
                        DateUtil.parseStringDate(item.time, "yyyy-MM-dd").replace("-", "/")) : "");
        // 驳回状态
        if (item.reject_status) {
            // 状态
            helper.setText(R.id.honor_material_rejection_status, R.string.this_item_was_rejected_by_the_class_teacher);
            // For a rejected item, a viewer of type 600004 gets the revoke-rejection text on the
            // button; every other viewer gets the view-details text.
            if ("600004".equals(MyApplication.getUserInfo().getUser_type_id())) {
                helper.setText(R.id.rejection_honor_material, R.string.revoke_rejection);
            } else {
                // 按钮
                helper.setText(R.id.rejection_honor_material, R.string.view_details);
            }
        } else {
            // 状态
            helper.setText(R.id.honor_material_rejection_status, R.string.is_there_a_problem_with_this_material);
            // 按钮
            helper.setText(R.id.rejection_honor_material, R.string.reject_this_item);
        }
        // Both ids are registered on every bind; the click reaches the host through the adapter's
        // child-click listener, which then tells the two apart by view id.
        helper.addOnClickListener(R.id.rejection_honor_material);
        helper.addOnClickListener(R.id.honor_material_layout);
    }
}
