/*
 * Lists a teacher's teaching subjects, one row per TeachingSubject. Each row has the subject name
 * on top and, beneath it, one generated text line for each entry of the subject's subject_list. A
 * line's text joins the edition, a term or publication-phase name chosen by section_id, and the
 * entry's class_grid_item_name. The delete and edit icons on each row report the row position to
 * an optional TeachingSubjectClickListener, through one handler class that tells the two icons
 * apart by view id.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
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
 * 任教关系列表adapter
 */
public class TeachingRelationListAdapter extends BaseAdapter {

    private Context context;
    private List<TeachingSubject> lists;
    /**
     * Must not be null, since getView calls equals on it for every generated line.
     */
    private String section_id;
    private TeachingSubjectClickListener listener;

    public TeachingRelationListAdapter(Context context, List<TeachingSubject> list, String section_id) {
        this.context = context;
        this.lists = list;
        this.section_id = section_id;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HoldView hold = null;
        // Inflates only for a fresh row; recycled rows return their holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_teaching_relation_list, null);
            hold = new HoldView();
            hold.tv_subject = (TextView) convertView.findViewById(R.id.tv_subject);
            hold.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
            hold.iv_edit = (ImageView) convertView.findViewById(R.id.iv_edit);
            hold.layout_subject_item = (LinearLayout) convertView.findViewById(R.id.layout_subject_item);
            convertView.setTag(hold);
        } else {
            hold = (HoldView) convertView.getTag();
        }
        TeachingSubject teachingSubject = lists.get(position);
        hold.tv_subject.setText(teachingSubject.subject_name);
        // Clears the lines left from the row's previous binding; without this a recycled row would
        // pile up old lines under the new ones.
        hold.layout_subject_item.removeAllViews();
        // Each entry adds a divider and then a wrapper layout holding one text line. An empty
        // subject_list leaves just the subject name.
        for (int i = 0; i < teachingSubject.subject_list.size(); i++) {
            // 分割线
            View divider1 = new View(context);
            // The divider is a full-width view one pixel tall, with 15dp side margins and 5dp
            // above and below.
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            layoutParams1.setMargins(dip2px(context, 15), dip2px(context, 5), dip2px(context, 15), dip2px(context, 5));
            divider1.setLayoutParams(layoutParams1);
            divider1.setBackgroundColor(context.getResources().getColor(R.color.app_divider_gray));
            hold.layout_subject_item.addView(divider1);
            LinearLayout heightLayout = new LinearLayout(context);
            TextView itemTextView1 = new TextView(context);
            LinearLayout.LayoutParams itemParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i != teachingSubject.subject_list.size() - 1)
                itemParams1.setMargins(dip2px(context, 15), dip2px(context, 5), dip2px(context, 15), dip2px(context, 5));
            else
                itemParams1.setMargins(dip2px(context, 15), dip2px(context, 5), dip2px(context, 15), dip2px(context, 10));
            itemTextView1.setGravity(Gravity.LEFT);
            itemTextView1.setLayoutParams(itemParams1);
            // Ids 800000 and 800001 use term_name and 800002 uses publication_phase_name; for any
            // other id the line's text is never set.
            if (section_id.equals("800000") || section_id.equals("800001")) {
                itemTextView1.setText(teachingSubject.edition_name + "-" + teachingSubject.term_name + "-" + teachingSubject.subject_list.get(i).class_grid_item_name);
            } else if (section_id.equals("800002")) {
                itemTextView1.setText(teachingSubject.edition_name + "-" + teachingSubject.publication_phase_name + "-" + teachingSubject.subject_list.get(i).class_grid_item_name);
            }
            itemTextView1.setTextColor(context.getResources().getColor(R.color.third_text_color));
            // One pixel smaller than the subject name. COMPLEX_UNIT_PX is needed because
            // getTextSize returns pixels.
            itemTextView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, hold.tv_subject.getTextSize() - 1);
            heightLayout.addView(itemTextView1);
            hold.layout_subject_item.addView(heightLayout);
        }
        // A fresh handler per bind keeps the position current when the row is recycled for another
        // item.
        hold.iv_delete.setOnClickListener(new MyTeachingSubjectClickListener(position));
        hold.iv_edit.setOnClickListener(new MyTeachingSubjectClickListener(position));
        return convertView;
    }

    /**
     * Converts dp to pixels and rounds to the nearest: at density 2.0, 15dp gives (int)(30 + 0.5)
     * = 30, and at density 1.5, 2.5dp gives (int)(3.75 + 0.5) = 4.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    class HoldView {
        private ImageView iv_delete, iv_edit;
        private TextView tv_subject;
        private LinearLayout layout_subject_item;
    }

    /**
     * Read at click time, so it can be set after rows are bound; while it is null, taps do
     * nothing.
     */
    public void setTeachingSubjectClickListener(TeachingSubjectClickListener listener) {
        this.listener = listener;
    }

    public interface TeachingSubjectClickListener {
        void deleteTeachingSubjectListener(int position);

        void editTeachingSubjectListener(int position);
    }

    /**
     * Holds the position from bind time, and onClick picks the callback by the clicked view's id.
     * Ids other than the two icons are ignored.
     */
    class MyTeachingSubjectClickListener implements View.OnClickListener {

        private int position;

        public MyTeachingSubjectClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_delete) {
                if (listener != null) {
                    listener.deleteTeachingSubjectListener(position);
                }
            } else if (id == R.id.iv_edit) {
                if (listener != null) {
                    listener.editTeachingSubjectListener(position);
                }
            }
        }
    }

}
