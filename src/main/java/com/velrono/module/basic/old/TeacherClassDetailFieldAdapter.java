/*
 * Fills an AdapterView with one row per DetailField, showing its name and value. The record's
 * flags show or hide an editable icon, a QR-code image, a divider line and a dashed area. Row
 * views are inflated once and reused through a holder stored in the view's tag.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrono.module.basic.R;

import java.util.List;

public class TeacherClassDetailFieldAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference; getCount and getItem read it live.
     */
    private List<DetailField> list;

    public TeacherClassDetailFieldAdapter(Context context, List<DetailField> list) {
        this.context = context;
        this.list = list;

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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HoldView holdView;
        // Only a fresh row inflates and looks up its children; a recycled row takes its holder
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_teacher_class_detail_field_list, null);
            holdView = new HoldView();
            //显示可编辑提示
            holdView.editable_img = convertView.findViewById(R.id.img_teacher_class_editable);

            holdView.img_qrcode = convertView.findViewById(R.id.img_qrcode);
            //显示字段名
            holdView.field_name = convertView.findViewById(R.id.tv_teacher_class_field_name);
            //显示字段的值
            holdView.field_value = convertView.findViewById(R.id.tv_teacher_class_field_value);
            //分隔线
            holdView.field_divider_line = convertView.findViewById(R.id.class_field_line);
            //虚线区域--专门处理面积
            holdView.field_divider_area = convertView.findViewById(R.id.class_field_area);

            convertView.setTag(holdView);
        } else {
            holdView = (HoldView) convertView.getTag();
        }

        // Each flag sets both outcomes, so a recycled row never keeps another record's visibility.
        DetailField detailField = list.get(position);
        holdView.field_name.setText(detailField.field_name);
        holdView.field_value.setText(detailField.field_value);

        // INVISIBLE keeps the icon's space, so the rest of the row keeps its position whether or
        // not the icon shows.
        if (detailField.is_click) {
            holdView.editable_img.setVisibility(View.VISIBLE);
        } else {
            holdView.editable_img.setVisibility(View.INVISIBLE);
        }

        // GONE removes the QR image's space entirely when id_show_icon is false, unlike the
        // editable icon above.
        if (detailField.id_show_icon) {
            holdView.img_qrcode.setVisibility(View.VISIBLE);
        } else {
            holdView.img_qrcode.setVisibility(View.GONE);
        }

        //控制虚线区域的显示
        if (detailField.id_divider_area) {
            holdView.field_divider_area.setVisibility(View.VISIBLE);
        } else {
            holdView.field_divider_area.setVisibility(View.GONE);
        }

        // The divider line and dashed area are controlled separately, so a row can show both,
        // either or neither.
        if (detailField.id_divider_line) {
            holdView.field_divider_line.setVisibility(View.VISIBLE);
        } else  {
            holdView.field_divider_line.setVisibility(View.GONE);
        }


        return convertView;
    }

    class HoldView {
        //显示可编辑的图标
        private ImageView editable_img;

        //二维码
        private ImageView img_qrcode;

        //显示字段名
        private TextView field_name;
        //显示字段值
        private TextView field_value;
        //分隔线
        private View field_divider_line;
        //虚线区域--专门处理面积
        private View field_divider_area;

    }
}
