/*
 * Fills an AdapterView from a list of Class records, one row per record, and reuses row views
 * through a holder kept in the view's tag. getView binds the class name, grade, enrol year and
 * head-teacher name. It joins the subject names with commas or shows a placeholder, and tints a
 * color block in a three-color cycle by position.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrono.module.basic.R;

import java.util.List;

public class TeacherClassAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference, not copied; count and items read it live, so changes appear after
     * notifyDataSetChanged.
     */
    private List<Class> list;

    public TeacherClassAdapter(Context context, List<Class> list) {
        this.context = context;
        this.list = list;


    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row id is just the position, so ids shift when items are inserted or removed.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HoldView holdView;
        // A row's first use inflates it and caches its views in the tag; recycled rows skip the
        // findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_teacher_class_list, null);
            holdView = new HoldView();

            //班级名称
            holdView.class_name = convertView.findViewById(R.id.tv_class_name);

            //年级学段
            holdView.class_section = convertView.findViewById(R.id.tv_class_section);

            //入学年份
            holdView.class_year = convertView.findViewById(R.id.tv_class_year);

            //班主任姓名名称
            holdView.teacher_name = convertView.findViewById(R.id.tv_teacher_name);

            //任教科目
            holdView.subject_name = convertView.findViewById(R.id.tv_subject_name);

            //颜色色块
            holdView.colorBlock = convertView.findViewById(R.id.v_class_color_block);

            convertView.setTag(holdView);
        } else {
            holdView = (HoldView) convertView.getTag();
        }

        // Every field is set on each bind, so a recycled row never keeps the previous record's
        // text or color.
        Class class_obj = list.get(position);
        // 班级名字
        holdView.class_name.setText(class_obj.class_name);
        // 年级学段
        holdView.class_section.setText(class_obj.grade_value);
        // 入校年份
        holdView.class_year.setText(class_obj.enroll_year);
        // 班主任姓名
        holdView.teacher_name.setText(class_obj.class_teacher_name);

        //拼接任教科目，用逗号分隔
        if (class_obj.subject_list != null && class_obj.subject_list.size() > 0) {
            // Joins names with commas: subjects Math and English give "Math,English".
            String subject_name = "";
            for (int i = 0; i < class_obj.subject_list.size(); i++) {
                TeachingSubject subject = class_obj.subject_list.get(i);
                if (MyTools.isNullOrAirForString(subject_name)) {
                    subject_name = subject.subject_name;
                } else {
                    subject_name += ("," + subject.subject_name);
                }
            }
            //赋值
            holdView.subject_name.setText(subject_name);
        } else {
            // A null or empty subject list shows the placeholder text.
            holdView.subject_name.setText("未设置");
        }

        // Colors cycle by position: 0 is blue, 1 green, 2 light green, and 3 goes back to blue;
        // position 4 gives 4 % 3 = 1, which is green.
        int colorIndex = position % 3;
        if (colorIndex == 0) {
            holdView.colorBlock.setBackgroundResource(R.drawable.shape_item_teacher_class_block_blue);
        } else if (colorIndex == 1) {
            holdView.colorBlock.setBackgroundResource(R.drawable.shape_item_teacher_class_block_green);

        } else if (colorIndex == 2) {
            holdView.colorBlock.setBackgroundResource(R.drawable.shape_item_teacher_class_block_light_green);

        }


        return convertView;
    }


    /**
     * Caches the row's child views so each bind only sets values.
     */
    class HoldView {
        private TextView class_name; //班级名称
        private TextView class_section; //学段
        private TextView class_year;//入校年份
        private TextView teacher_name;//班主任姓名
        private TextView subject_name; //任教科目
        private View colorBlock; //色块
    }


}
