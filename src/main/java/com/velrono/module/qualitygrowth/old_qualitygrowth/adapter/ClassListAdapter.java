/*
 * Supplies ListView rows for a list of classes; each row shows the name, grade, enrolment year,
 * class teacher and a comma-joined list of subjects. It uses the view-holder pattern: a new row is
 * inflated and its TextViews are cached in a HoldView tag, and recycled rows reuse that tag
 * instead of looking the views up again.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrono.module.basic.old.Class;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.TeachingSubject;
import com.velrono.module.qualitygrowth.R;

import java.util.List;

public class ClassListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept as passed; getCount and getView assume it is non-null.
     */
    private List<Class> list;

    public ClassListAdapter(Context context, List<Class> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {//返回数据项总数
        return list.size();
    }

    @Override
    public Object getItem(int position) {//返回该position的数据对象
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the class, when the list
        // changes.
        return position;
    }

    /**
     * 该方法来获取创建每个item时对应的View
     * position  item的position
     * convertView   重复利用的View对象，更recyclerview的缓存机制有点类似
     * parent   ListView本身
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HoldView humanHoldView = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_class_list, null);
            humanHoldView = new HoldView();
            humanHoldView.class_name = (TextView) convertView.findViewById(R.id.tv_class_name);
            humanHoldView.class_section = (TextView) convertView.findViewById(R.id.tv_class_section);
            humanHoldView.class_year = (TextView) convertView.findViewById(R.id.tv_class_year);
            humanHoldView.teacher_name = (TextView) convertView.findViewById(R.id.tv_teacher_name);
            humanHoldView.subject_name = (TextView) convertView.findViewById(R.id.tv_subject_name);
            convertView.setTag(humanHoldView);//留给以后重用 
        } else {
            // Recycled row: its tag was set to a HoldView when it was first inflated, so the cast
            // holds as long as only this adapter creates these rows.
            humanHoldView = (HoldView) convertView.getTag();//重用
        }

        Class item = list.get(position);
        humanHoldView.class_name.setText(item.class_name);
        humanHoldView.class_section.setText(item.grade_value);
        humanHoldView.class_year.setText(item.enroll_year);
        humanHoldView.teacher_name.setText(item.class_teacher_name);
        if (item.subject_list != null && item.subject_list.size() > 0) {
            //以英文逗号分隔的科目
            String subjectNames = "";
            // Builds the joined string. While the accumulator is still empty per
            // MyTools.isNullOrAirForString, the subject name is taken as is; later names are
            // appended after a comma. Example: subjects A, B and C give "A,B,C".
            for (int i = 0; i < item.subject_list.size(); i++) {
                TeachingSubject subject = item.subject_list.get(i);
                if (MyTools.isNullOrAirForString(subjectNames)) {
                    subjectNames = subject.subject_name;
                } else {
                    subjectNames = subjectNames + "," + subject.subject_name;
                }
            }
            humanHoldView.subject_name.setText(subjectNames);
        } else {
            // A null or empty subject list shows the fixed label 未设置.
            humanHoldView.subject_name.setText("未设置");
        }
        return convertView;
    }

    /**
     * Holds the five row TextViews so getView skips findViewById for recycled rows.
     */
    class HoldView {
        private TextView class_name;
        private TextView class_section;
        private TextView class_year;
        private TextView teacher_name;
        private TextView subject_name;
    }
}
