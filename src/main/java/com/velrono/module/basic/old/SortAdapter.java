/*
 * Adapts a list of SortModel rows to item_sort_list views, reusing each row's ViewHolder. Its two
 * SectionIndexer methods serve both the side bar and the choice of which rows show a letter
 * heading. Sections are the upper-cased first characters as char codes, not indexes into
 * getSections, which returns null. Headings come out right only when equal letters sit next to
 * each other in the list.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.velrono.module.basic.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Alphabetical list of names (list sorted by sort letter). The first row of each letter shows
 * the letter as a heading; getPositionForSection finds that row for the side bar.
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {

    private final Context mContext;
    private List<SortModel> list;

    public SortAdapter(Context mContext, List<SortModel> list) {
        this.mContext = mContext;
        // A null list becomes an empty one, so getCount and the lookups need no null checks.
        this.list = list == null ? new ArrayList<>() : list;
    }

    /** Shows list instead of the current rows. */
    public void updateListView(List<SortModel> list) {
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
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
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            // The row is inflated with the parent but not attached, as adapter rows must be; the
            // holder stored in the tag spares later findViewById calls.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_sort_list, parent, false);
            holder = new ViewHolder();
            holder.tvLetter = view.findViewById(R.id.sort_catalog);
            holder.tvTitle = view.findViewById(R.id.sort_title);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        SortModel model = list.get(position);
        int section = getSectionForPosition(position);
        // Only the first row with a given letter shows the heading; e.g. for Anna, Amy, Ben, rows
        // 0 and 2 show A and B. Rows without a sort letter get section -1, which no row matches,
        // so they never show one.
        if (position == getPositionForSection(section)) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            // The heading shows the whole sort-letter string, not just its first character.
            holder.tvLetter.setText(model.getSortLetters());
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvTitle.setText(model.getName());
        return view;
    }

    /** The first letter (as a char code) of the row at position. */
    @Override
    public int getSectionForPosition(int position) {
        String letters = list.get(position).getSortLetters();
        // E.g. "b" and "B" both give 66.
        return letters == null || letters.isEmpty() ? -1 : Character.toUpperCase(letters.charAt(0));
    }

    /** The first row whose sort letter is section, or -1. */
    @Override
    public int getPositionForSection(int section) {
        // A linear scan from the top, so its cost grows with the list, and getView runs it once
        // for every row shown.
        for (int i = 0; i < getCount(); i++) {
            String letters = list.get(i).getSortLetters();
            if (letters != null && !letters.isEmpty() && Character.toUpperCase(letters.charAt(0)) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    static final class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
    }
}
