/*
 * Backs an alphabetically indexed ListView of class students, showing a letter header, name,
 * photo, document status and rank in each row. getView uses the SectionIndexer methods to show a
 * header only on the first student of each letter, so the list must already be sorted by
 * sortLetters. Students with status 2 or 4 show their old name and photo, and the others their
 * current ones. updateListView replaces the list reference and triggers a redraw.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.ClassStudent;

import java.util.List;

public class StudentListAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Stored as given rather than copied, so changes the caller makes to this list appear on the
     * next redraw.
     */
    private List<ClassStudent> list = null;
    private final Context mContext;

    public StudentListAdapter(Context mContext, List<ClassStudent> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     */
    public void updateListView(List<ClassStudent> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder holder;
        final ClassStudent student = list.get(position);

        // Each row is inflated once and its views are cached in a ViewHolder kept as the row's
        // tag. A recycled row reuses that holder.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_student_file_list, null);
            holder.student_name = view.findViewById(R.id.student_name);
            holder.tvLetter = view.findViewById(R.id.catalog);
            holder.sys_user_image = view.findViewById(R.id.sys_user_image);
            holder.tv_document_status = view.findViewById(R.id.tv_document_status);
            holder.tv_rank = view.findViewById(R.id.tv_rank);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // 根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);
        // For example, with sort letters A, A, B, positions 0 and 1 fall in section 'A' and the
        // first A is position 0. So only positions 0 and 2 show a header.
        if (position == getPositionForSection(section)) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(student.sortLetters);
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.student_name.setText(student.status != 2 && student.status != 4 ? student.full_name : student.old_real_name);

        // Each status sets its own label and color. The rank text is cleared, and only status 4 fills it.
        holder.tv_rank.setText("");
        if (student.status == 3) {
            holder.tv_document_status.setTextColor(mContext.getResources().getColor(R.color.publish_document_not_pass));
            holder.tv_document_status.setText("审核不通过");
        }
        if (student.status == 4) {
            holder.tv_document_status.setTextColor(mContext.getResources().getColor(R.color.publish_document_pass));
            holder.tv_document_status.setText("审核通过");
            // The rank uses modify_evaluation when it is not blank, otherwise evaluation, each
            // wrapped by the brackets_rank format. With both blank the rank stays empty.
            if (StringUtils.isTrimEmpty(list.get(position).modify_evaluation)) {
                if (StringUtils.isTrimEmpty(list.get(position).evaluation)) {
                    holder.tv_rank.setText("");
                } else {
                    holder.tv_rank.setText(String.format(mContext.getString(R.string.brackets_rank), list.get(position).evaluation));
                }
            } else {
                holder.tv_rank.setText(String.format(mContext.getString(R.string.brackets_rank), list.get(position).modify_evaluation));
            }
        }
        // Statuses 0 and 1 share the not-submitted label and color.
        if (student.status == 1 || student.status == 0) {
            holder.tv_document_status.setTextColor(mContext.getResources().getColor(R.color.publish_document_uncommit));
            holder.tv_document_status.setText("未提交");
        }
        if (student.status == 2) {
            holder.tv_document_status.setTextColor(mContext.getResources().getColor(R.color.publish_document_commit));
            holder.tv_document_status.setText("已提交");
        }
        String imageUrl = student.status == 2 || student.status == 4 ? student.old_id_photo : student.id_photo;
        MUtils.loadImage2Round(mContext, imageUrl, R.drawable.default_student_icon, holder.sys_user_image);
        return view;

    }

    /**
     * Returns the char code of the first character of sortLetters, used as the section number.
     */
    public int getSectionForPosition(int i) {
        return list.get(i).sortLetters.charAt(0);
    }

    public int getPositionForSection(int section) {
        // Linear scan comparing each student's upper-cased first letter with the section. Returns
        // -1 when no student starts with it.
        for (int i = 0; i < getCount(); i++) {
            if (list.get(i).sortLetters.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    public Object[] getSections() {
        return null;
    }

    /**
     * Returns the upper-cased first character of the trimmed string when it is A to Z, and "#"
     * otherwise. For example, " li" gives "L" and "3a" gives "#".
     */
    private String getAlpha(String str) {
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }
    static final class ViewHolder {
        private TextView tvLetter;//首字母
        private ImageView sys_user_image;//头像
        private TextView student_name;//学生姓名
        private TextView tv_document_status;//学生状态
        private TextView tv_rank;//学生成绩
    }
}
