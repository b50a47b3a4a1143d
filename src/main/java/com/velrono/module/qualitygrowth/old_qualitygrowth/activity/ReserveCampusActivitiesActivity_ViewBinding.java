/*
 * Looks up fifteen views of a campus-activity reservation screen by resource id and stores them in
 * the activity's fields, then sets those fields back to null on unbind. The one-argument
 * constructor searches the activity window's decor view, while the two-argument one takes any root
 * view. Binding must come after the activity's layout is in place, since every lookup is required.
 * Unbind may run only once per binding.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.qualitygrowth.R;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public class ReserveCampusActivitiesActivity_ViewBinding implements Unbinder {

    /**
     * Kept only so unbind knows which activity to clear; null after unbind marks this binding as
     * used up.
     */
    private ReserveCampusActivitiesActivity target;

    public ReserveCampusActivitiesActivity_ViewBinding(ReserveCampusActivitiesActivity target) {
        // The decor view holds the content only after the layout is set, so calling this earlier
        // makes the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public ReserveCampusActivitiesActivity_ViewBinding(ReserveCampusActivitiesActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view has another type, naming
        // the quoted field in the message, so a layout change surfaces at bind time.
        target.xYearMonth = Utils.findRequiredViewAsType(source, R.id.xYearMonth, "field 'xYearMonth'", TextView.class);
        target.xLastMonth = Utils.findRequiredViewAsType(source, R.id.xLastMonth, "field 'xLastMonth'", ImageView.class);
        target.xNextMonth = Utils.findRequiredViewAsType(source, R.id.xNextMonth, "field 'xNextMonth'", ImageView.class);
        target.xCalendarLayout = Utils.findRequiredViewAsType(source, R.id.xCalendarLayout, "field 'xCalendarLayout'", CalendarLayout.class);
        target.xCalendarView = Utils.findRequiredViewAsType(source, R.id.xCalendarView, "field 'xCalendarView'", CalendarView.class);
        target.xStatusLayout = Utils.findRequiredViewAsType(source, R.id.xStatusLayout, "field 'xStatusLayout'", LinearLayout.class);
        target.xFristStatus = Utils.findRequiredViewAsType(source, R.id.xFirstStatus, "field 'xFristStatus'", TextView.class);
        target.xSecondStatus = Utils.findRequiredViewAsType(source, R.id.xSecondStatus, "field 'xSecondStatus'", TextView.class);
        target.xThirdStatus = Utils.findRequiredViewAsType(source, R.id.xThirdStatus, "field 'xThirdStatus'", TextView.class);
        target.xFourthStatus = Utils.findRequiredViewAsType(source, R.id.xFourthStatus, "field 'xFourthStatus'", TextView.class);
        target.xReservationLayout = Utils.findRequiredViewAsType(source, R.id.xReservationLayout, "field 'xReservationLayout'", LinearLayout.class);
        target.xReserve = Utils.findRequiredViewAsType(source, R.id.xReserve, "field 'xReserve'", TextView.class);
        target.xReservation = Utils.findRequiredViewAsType(source, R.id.xReservation, "field 'xReservation'", RecyclerView.class);
        target.xEmptyLayout = Utils.findRequiredViewAsType(source, R.id.xEmptyLayout, "field 'xEmptyLayout'", LinearLayout.class);
        target.xAddCampusActivity = Utils.findRequiredViewAsType(source, R.id.xAddCampusActivity, "field 'xAddCampusActivity'", TextView.class);
    }

    @Override
    public void unbind() {
        ReserveCampusActivitiesActivity target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields lets the activity outlive its views without holding them, but
        // any later use of these fields in the activity meets null.
        target.xYearMonth = null;
        target.xLastMonth = null;
        target.xNextMonth = null;
        target.xCalendarLayout = null;
        target.xCalendarView = null;
        target.xStatusLayout = null;
        target.xFristStatus = null;
        target.xSecondStatus = null;
        target.xThirdStatus = null;
        target.xFourthStatus = null;
        target.xReservationLayout = null;
        target.xReserve = null;
        target.xReservation = null;
        target.xEmptyLayout = null;
        target.xAddCampusActivity = null;
    }
}
