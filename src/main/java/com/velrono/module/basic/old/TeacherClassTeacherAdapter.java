/*
 * Shows at most four class members in a grid, one tile per entry, with a teacher or student look
 * chosen by the isTeacher flag. getView reuses recycled tiles through a view holder kept in the
 * tile's tag, then fills in the name and round avatar. In the teacher look it also labels the
 * first tile as main teacher and shows an identified or not-identified badge. Taps on a tile go to
 * the optional OnDetailItemClickListener with the member and its position.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.module.basic.R;

import java.util.List;

/**
 * Description: 教师列表adapter
 */

public class TeacherClassTeacherAdapter extends BaseAdapter {
    private Context context;
    private List<ClassPeople> list;
    private OnDetailItemClickListener onDetailItemClickListener;
    /**
     * False unless the three-argument constructor sets it, so the two-argument constructor gives
     * the student look.
     */
    private boolean isTeacher;

    /**
     * Can be set at any time, because the click lambda reads this field when the tap happens, not
     * when the tile is bound.
     */
    public void setOnDetailItemClickListener(OnDetailItemClickListener onDetailItemClickListener) {
        this.onDetailItemClickListener = onDetailItemClickListener;
    }

    public TeacherClassTeacherAdapter(Context context, List<ClassPeople> list) {
        this.context = context;
        this.list = list;
    }

    public TeacherClassTeacherAdapter(Context context, List<ClassPeople> list, boolean isTeacher) {
        this.context = context;
        this.list = list;
        this.isTeacher = isTeacher;
    }

    @Override
    public int getCount() {
        // Caps the count at four: with 6 members only positions 0 to 3 are drawn, while getItem
        // still indexes the full list.
        return list.size() > 4 ? 4 : list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        HoldView hold = null;
        // Inflates and looks up children only for a fresh tile; a recycled tile brings its holder
        // back through getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_teacher_class_detail_teacher_grid, null);
            hold = new HoldView();
            hold.editable_img = (ImageView) convertView.findViewById(R.id.img_teacher_class_teacher_head);
            hold.img_teacher_identified = (ImageView) convertView.findViewById(R.id.img_teacher_identified);
            hold.people_name = (TextView) convertView.findViewById(R.id.tv_teacher_class_teacher_name);
            hold.tv_main_teacher = (TextView) convertView.findViewById(R.id.tv_main_teacher);
            hold.linear_teacher = (LinearLayout) convertView.findViewById(R.id.linear_teacher);
            convertView.setTag(hold);
        } else {
            hold = (HoldView) convertView.getTag();
        }
        final ClassPeople people = list.get(position);
        // A name the helper rejects is shown as an empty string, so a recycled tile never keeps
        // the previous member's name.
        hold.people_name.setText(MyTools.isNullOrAirForString(people.name) ? "" : people.name);
        if (isTeacher) {
            // Visibility is set on every bind because a recycled tile may have shown position 0's
            // main-teacher label.
            if (position == 0) {
                hold.tv_main_teacher.setVisibility(View.VISIBLE);
            } else {
                hold.tv_main_teacher.setVisibility(View.GONE);
            }
            hold.img_teacher_identified.setVisibility(View.VISIBLE);
            // Only status 185003 gets the identified icon; every other value gets the
            // not-identified icon.
            if (people.status == 185003) {
                hold.img_teacher_identified.setImageResource(R.drawable.icon_identified);
            } else {
                hold.img_teacher_identified.setImageResource(R.drawable.icon_not_identify);
            }
            // Teachers load img_head_url and students load id_photo, each with its own default
            // drawable.
            MUtils.loadImage2Round(context, people.img_head_url, R.drawable.default_teacher_icon, hold.editable_img);
        } else {
            hold.img_teacher_identified.setVisibility(View.GONE);
            hold.tv_main_teacher.setVisibility(View.GONE);
            MUtils.loadImage2Round(context, people.id_photo, R.drawable.default_student_icon, hold.editable_img);
        }
        // A new listener is attached on every bind so it captures this member and position, not
        // those of the tile's earlier row.
        hold.linear_teacher.setOnClickListener(v -> {
            if (null != onDetailItemClickListener) {
                onDetailItemClickListener.onClick(people, position);
            }
        });

        return convertView;
    }

    class HoldView {
        private ImageView editable_img, img_teacher_identified;
        private TextView people_name, tv_main_teacher;
        private LinearLayout linear_teacher;
    }

    /**
     * Receives the tapped member together with its adapter position.
     */
    public interface OnDetailItemClickListener {
        void onClick(ClassPeople classPeople, int position);
    }
}
