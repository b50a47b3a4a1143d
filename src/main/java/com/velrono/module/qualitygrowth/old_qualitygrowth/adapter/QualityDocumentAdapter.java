/*
 * Turns a list of QualityDocument entries into list rows and reuses each row's views through a
 * holder stored in the view tag. Each row shows a title built from the sort identification and
 * title, and a status line chosen by data_type or by the number of attached records. It also shows
 * an option icon decided by the editable and is_add_material flags together with the record count.
 * Built with the choose-sub-type constructor, rows show the plain description and a checkbox image
 * that follows each item's isSelected flag.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.QualityDocument;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.qualitygrowth.R;

import java.util.List;

/**
 * 素养档案 档案说明adapter
 */
public class QualityDocumentAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so edits to the caller's list show after the adapter is refreshed.
     */
    private List<QualityDocument> list;
    /**
     * The add icon can appear only when both this flag and editable are true.
     */
    private boolean is_add_material = true;
    private boolean isForChooseSubType  = false;    // 判断是不是点击选择子类型

    public void setIsAddMaterial(boolean is_add_material) {
        this.is_add_material = is_add_material;
    }

    public QualityDocumentAdapter(Context context, List<QualityDocument> list) {
        this.context = context;
        this.list = list;
    }

    // 选择子类型时使用此构造函数
    public QualityDocumentAdapter(Context context, List<QualityDocument> list, boolean isForChooseSubType) {
        // Reuses the two-argument constructor so context and list are set before the flag.
        this(context, list);
        this.isForChooseSubType = isForChooseSubType;
    }

    /**
     * 此时是否可以编辑
     * 可编辑时，此档案目录的证明材料达到5个则不可以再添加
     */
    private boolean editable = true;
    public boolean getEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HoldView viewHold = null;
        // Inflates and looks up the views only for a new row; recycled rows get their holder back
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_quality_document_list, null);
            viewHold = new HoldView();
            viewHold.img_quality_doucument_option = convertView.findViewById(R.id.img_quality_doucument_option);
            viewHold.img_quality_type_select = convertView.findViewById(R.id.img_quality_type_select);
            viewHold.tv_quality_doucument_description = convertView.findViewById(R.id.tv_quality_doucument_description);
            viewHold.tv_quality_doucument_title = convertView.findViewById(R.id.tv_quality_doucument_title);
            convertView.setTag(viewHold);
        } else {
            viewHold = (HoldView) convertView.getTag();
        }
        QualityDocument qualityDocument = list.get(position);

        String defaultTitle = "";
        // Example: sort_identification "3" with title "Reading" gives "3.Reading", a blank title
        // gives "3", and an empty sort_identification leaves the title empty even if a title
        // exists.
        if (!MyTools.isNullOrAirForString(qualityDocument.sort_identification)) {
            defaultTitle = qualityDocument.sort_identification + (!StringUtils.isTrimEmpty(qualityDocument.title) ? "." + qualityDocument.title : "");
        }

        viewHold.tv_quality_doucument_title.setText(defaultTitle);
        viewHold.tv_quality_doucument_description.setText(qualityDocument.description);
        // data_type "1" and "2" get fixed prompt texts; any other value reports the record count,
        // e.g. two records give "已有2条证明材料".
        if ("1".equals(qualityDocument.data_type)) {
            viewHold.tv_quality_doucument_description.setText("点击查看成绩");
        } else if ("2".equals(qualityDocument.data_type)) {
            viewHold.tv_quality_doucument_description.setText("点击查看体测成绩");
        } else {
            if (qualityDocument.recordList == null || qualityDocument.recordList.size() == 0) {
                viewHold.tv_quality_doucument_description.setText("暂无证明材料");
            } else {
                viewHold.tv_quality_doucument_description.setText("已有" + qualityDocument.recordList.size() + "条证明材料");
            }
        }
        if (is_add_material) {
            viewHold.img_quality_doucument_option.setImageResource(R.drawable.icon_quality_document_add);
        } else {
            viewHold.img_quality_doucument_option.setImageResource(R.drawable.img_liner_shaper);
        }

        /**
         * 编辑时, 证明材料达到5个不能继续添加
         */
        if (editable && is_add_material) {
            // This block sets the final icon for every row: the add icon only while editable and
            // is_add_material are on and there are fewer than 5 records (a null list counts as
            // none), otherwise the other drawable.
            if (qualityDocument.recordList != null && qualityDocument.recordList.size() >= 5) {
                viewHold.img_quality_doucument_option.setImageResource(R.drawable.img_liner_shaper);
            } else {
                viewHold.img_quality_doucument_option.setImageResource(R.drawable.icon_quality_document_add);
            }
        } else {
            viewHold.img_quality_doucument_option.setImageResource(R.drawable.img_liner_shaper);
        }

        if (isForChooseSubType) {   // 选择子类型时显示描述和勾选框
            // Replaces whichever status text was set above with the raw description.
            viewHold.tv_quality_doucument_description.setText(qualityDocument.description);

            viewHold.img_quality_type_select.setVisibility(View.VISIBLE);

            // The checkbox image is updated only in this mode, driven by the item's isSelected
            // flag.
            if (qualityDocument.isSelected) {
                viewHold.img_quality_type_select.setImageResource(R.drawable.zfb_ckbox2);
            } else {
                viewHold.img_quality_type_select.setImageResource(R.drawable.zfb_ckbox1);
            }
        }

        return convertView;
    }

    class HoldView {
        private ImageView img_quality_doucument_option, img_quality_type_select;
        private TextView tv_quality_doucument_description, tv_quality_doucument_title;

    }
}
