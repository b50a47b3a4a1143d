/*
 * Adapts a list of ScanRecord to list rows grouped by calendar day. A row whose first ten date
 * characters match the previous row's hides its day badge; the first row of each day shows the
 * badge with month and day. Every row shows its own time. Each date string must be in "yyyy-MM-dd
 * HH:mm" form, because month and day are cut out at fixed positions and the time is parsed with
 * that pattern. The list is kept by reference, not copied.
 */
package com.velrono.module.basic.old;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.module.basic.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ScanRecordAdapter extends BaseAdapter {

    private ArrayList<ScanRecord> array;
    private Activity activity;
    /**
     * count picks the badge colour by count % 3: 0 is green, 1 blue and 2 orange. It starts at 1,
     * so the first new-day row inflated after position 0 is blue and the next is orange. It
     * advances only when such a row is inflated.
     */
    private int count = 1;

    public ScanRecordAdapter(Activity _activity, ArrayList<ScanRecord> _array) {
        activity = _activity;
        array = _array;
    }

    @Override
    public int getCount() {
        return array.size();
    }

    @Override
    public Object getItem(int i) {
        return array.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // sameDay compares the "yyyy-MM-dd" prefixes, so two records from the same day at
        // different minutes match. Position 0 is never sameDay. A date shorter than ten characters
        // throws StringIndexOutOfBoundsException.
        HandView handView;
        // 判断是否为当天第一次扫码的记录
        boolean sameDay = position != 0
                && array.get(position).date.substring(0, 10).equals(array.get(position - 1).date.substring(0, 10));
        // The badge colour is picked only when a row view is first inflated; its visibility is
        // set for every position below.
        if (convertView == null) {
            handView = new HandView();
            convertView = LayoutInflater.from(activity).inflate(R.layout.scan_record_list_item, null);
            handView.sMounth = ((TextView) convertView.findViewById(R.id.sMounth));
            handView.date = ((TextView) convertView.findViewById(R.id.sDates));
            handView.title = ((TextView) convertView.findViewById(R.id.sTitles));
            handView.scane_time_tid = ((TextView) convertView.findViewById(R.id.scane_time_tid));
            handView.record_scan_time = ((LinearLayout) convertView.findViewById(R.id.record_scan_time));
            // Position 0 gets no colour here and keeps the layout's default background.
            if (position != 0) {
                if (!sameDay) {
                    if (count % 3 == 0) {
                        handView.record_scan_time.setBackgroundResource(R.drawable.icon_scan_record_green);
                    } else if (count % 3 == 1) {
                        handView.record_scan_time.setBackgroundResource(R.drawable.icon_scan_record_blue);
                    } else if (count % 3 == 2) {
                        handView.record_scan_time.setBackgroundResource(R.drawable.icon_scan_record_orange);
                    }
                    count++;
                }
            }
            convertView.setTag(handView);
        } else {
            handView = (HandView) convertView.getTag();
        }
        handView.record_scan_time.setVisibility(sameDay ? View.INVISIBLE : View.VISIBLE);
        final ScanRecord info = array.get(position);
        handView.title.setText(info.name);
        // getMonth and getDay keep leading zeros, so a March record shows "03月".
        handView.sMounth.setText(getMonth(info.date) + "月");
        handView.date.setText(getDay(info.date) + "日");
        handView.scane_time_tid.setText(getTime(info.date));
        return convertView;
    }

    /**
     * Returns the two characters at positions 8-9, the day in a yyyy-MM-dd prefix; the string is
     * not parsed.
     */
    public String getDay(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return date.substring(8, 10);
    }

    /**
     * Returns the two characters at positions 5-6, the month in a yyyy-MM-dd prefix.
     */
    public String getMonth(String date) {
        return date.substring(5, 7);
    }

    /**
     * Get the hour and minute of the scan time
     */
    public String getTime(String date) {
        // A parse failure returns "".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time = "";
        try {
            // parse reads from the start of the string, so anything after the minutes is ignored.
            Date parse = format.parse(date);
            time = new SimpleDateFormat("HH:mm").format(parse);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Holds the row's child views in the convert view's tag, so recycled rows skip findViewById.
     */
    class HandView {
        public TextView date;
        public TextView title;
        public TextView sMounth;
        public TextView scane_time_tid;
        public LinearLayout record_scan_time;
    }
}
