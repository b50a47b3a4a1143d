/*
 * Attaches the campus activity detail screen's view fields to the views in its layout, and later
 * detaches them, using Butter Knife's Unbinder contract. Construction looks up each view by
 * resource id under a root view, checks it against the field's declared type and stores it on the
 * target activity. unbind() then drops the binding's own reference to the activity and sets every
 * bound field back to null. The order is fixed: bind once, then unbind at most once, because a
 * second unbind throws.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrono.module.basic.old.RoundCornerImageView;
import com.velrono.module.basic.old.RoundedImageView;
import com.velrono.module.basic.old.xrecyclerview.XRecyclerView;
import com.velrono.module.qualitygrowth.R;

public class CampusActivityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). Null is the marker that the bindings were already
   * cleared.
   */
  private CampusActivityDetailActivity target;

  /**
   * Searches the activity window's decor view, so the activity's layout must already be set before
   * this runs. Otherwise the required lookups below find nothing and throw.
   */
  public CampusActivityDetailActivity_ViewBinding(CampusActivityDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view that contains all of the listed ids can serve as the search root. Each lookup writes
   * directly into a field of the activity, so those fields must be accessible from this package.
   */
  public CampusActivityDetailActivity_ViewBinding(CampusActivityDetailActivity target,
      View source) {
    this.target = target;

    // Butter Knife's required lookup throws if the id is missing or the view is not the given
    // class. The quoted field name only labels that error message. Every id in this list must
    // therefore exist in the layout with a matching widget type.
    target.xContentLayout = Utils.findRequiredViewAsType(source, R.id.ContentLayout, "field 'xContentLayout'", ScrollView.class);
    target.xCoverLayout = Utils.findRequiredViewAsType(source, R.id.CoverLayout, "field 'xCoverLayout'", RelativeLayout.class);
    target.xCover = Utils.findRequiredViewAsType(source, R.id.Cover, "field 'xCover'", RoundCornerImageView.class);
    target.xClassification = Utils.findRequiredViewAsType(source, R.id.Classification, "field 'xClassification'", TextView.class);
    target.xHeat = Utils.findRequiredViewAsType(source, R.id.Heat, "field 'xHeat'", TextView.class);
    target.xTitle = Utils.findRequiredViewAsType(source, R.id.Title, "field 'xTitle'", TextView.class);
    target.xNumberOfParticipants = Utils.findRequiredViewAsType(source, R.id.NumberOfParticipants, "field 'xNumberOfParticipants'", TextView.class);
    target.xDetailLayout = Utils.findRequiredViewAsType(source, R.id.DetailLayout, "field 'xDetailLayout'", LinearLayout.class);
    target.xOrganizerLayout = Utils.findRequiredViewAsType(source, R.id.OrganizerLayout, "field 'xOrganizerLayout'", LinearLayout.class);
    target.xOrganizer = Utils.findRequiredViewAsType(source, R.id.Organizer, "field 'xOrganizer'", TextView.class);
    target.xActivityTimeLayout = Utils.findRequiredViewAsType(source, R.id.ActivityTimeLayout, "field 'xActivityTimeLayout'", LinearLayout.class);
    target.xActivityTime = Utils.findRequiredViewAsType(source, R.id.ActivityTime, "field 'xActivityTime'", TextView.class);
    target.xActivityStateLayout = Utils.findRequiredViewAsType(source, R.id.ActivityStateLayout, "field 'xActivityStateLayout'", LinearLayout.class);
    target.xActivityState = Utils.findRequiredViewAsType(source, R.id.ActivityState, "field 'xActivityState'", TextView.class);
    target.xCancelAppointment = Utils.findRequiredViewAsType(source, R.id.CancelAppointment, "field 'xCancelAppointment'", TextView.class);
    target.xTutorLayout = Utils.findRequiredViewAsType(source, R.id.TutorLayout, "field 'xTutorLayout'", LinearLayout.class);
    target.xTutor = Utils.findRequiredViewAsType(source, R.id.Tutor, "field 'xTutor'", TextView.class);
    target.xContactTeacher = Utils.findRequiredViewAsType(source, R.id.ContactTeacher, "field 'xContactTeacher'", TextView.class);
    target.xActivityAddressLayout = Utils.findRequiredViewAsType(source, R.id.ActivityAddressLayout, "field 'xActivityAddressLayout'", LinearLayout.class);
    target.xActivityAddress = Utils.findRequiredViewAsType(source, R.id.ActivityAddress, "field 'xActivityAddress'", TextView.class);
    target.xSeeDetails = Utils.findRequiredViewAsType(source, R.id.SeeDetails, "field 'xSeeDetails'", TextView.class);
    target.xKeyIndicator = Utils.findRequiredViewAsType(source, R.id.KeyIndicator, "field 'xKeyIndicator'", TextView.class);
    target.xCancelReason = Utils.findRequiredViewAsType(source, R.id.CancelReason, "field 'xCancelReason'", TextView.class);
    target.xAppointmentsLayout = Utils.findRequiredViewAsType(source, R.id.AppointmentsLayout, "field 'xAppointmentsLayout'", LinearLayout.class);
    target.xNumberOfAppointments = Utils.findRequiredViewAsType(source, R.id.NumberOfAppointments, "field 'xNumberOfAppointments'", TextView.class);
    // The reservation list must be the module's XRecyclerView. The activity-square list below is a
    // plain RecyclerView, so swapping the two widgets in the layout would fail at this point.
    target.xReservationList = Utils.findRequiredViewAsType(source, R.id.ReservationList, "field 'xReservationList'", XRecyclerView.class);
    target.xActivitySquareLayout = Utils.findRequiredViewAsType(source, R.id.ActivitySquareLayout, "field 'xActivitySquareLayout'", LinearLayout.class);
    target.xActivitySquare = Utils.findRequiredViewAsType(source, R.id.ActivitySquare, "field 'xActivitySquare'", RecyclerView.class);
    target.xSeeAllRecord = Utils.findRequiredViewAsType(source, R.id.SeeAllRecord, "field 'xSeeAllRecord'", TextView.class);
    target.xBottomButton = Utils.findRequiredViewAsType(source, R.id.BottomButton, "field 'xBottomButton'", Button.class);
    // The layout must hold a RoundedImageView here, a different class from the
    // RoundCornerImageView used for the cover. A layout change that mixes them up breaks the type
    // check.
    target.xSelectorDate = Utils.findRequiredViewAsType(source, R.id.SelectorDate, "field 'xSelectorDate'", RoundedImageView.class);
    target.xSelectorDateHint = Utils.findRequiredViewAsType(source, R.id.SelectorDateHint, "field 'xSelectorDateHint'", TextView.class);
    target.xUploadRecord = Utils.findRequiredViewAsType(source, R.id.UploadRecord, "field 'xUploadRecord'", LinearLayout.class);
    // Once this returns, every field above is non-null, because each lookup either succeeds or
    // throws.
    target.xUploadText = Utils.findRequiredViewAsType(source, R.id.UploadText, "field 'xUploadText'", TextView.class);
  }

  @Override
  public void unbind() {
    // The reference is kept in a local before the field is cleared, so the activity's fields can
    // still be reset below.
    CampusActivityDetailActivity target = this.target;
    // Guards against double unbinding. A second call finds the field already null and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding object no longer holds the activity even if a later step were
    // to fail.
    this.target = null;

    // Nulling each field releases the views from the activity. Any activity code that reads these
    // fields after unbind() sees null, so it must not run after this point.
    target.xContentLayout = null;
    target.xCoverLayout = null;
    target.xCover = null;
    target.xClassification = null;
    target.xHeat = null;
    target.xTitle = null;
    target.xNumberOfParticipants = null;
    target.xDetailLayout = null;
    target.xOrganizerLayout = null;
    target.xOrganizer = null;
    target.xActivityTimeLayout = null;
    target.xActivityTime = null;
    target.xActivityStateLayout = null;
    target.xActivityState = null;
    target.xCancelAppointment = null;
    target.xTutorLayout = null;
    target.xTutor = null;
    target.xContactTeacher = null;
    target.xActivityAddressLayout = null;
    target.xActivityAddress = null;
    target.xSeeDetails = null;
    target.xKeyIndicator = null;
    target.xCancelReason = null;
    target.xAppointmentsLayout = null;
    target.xNumberOfAppointments = null;
    target.xReservationList = null;
    target.xActivitySquareLayout = null;
    target.xActivitySquare = null;
    target.xSeeAllRecord = null;
    target.xBottomButton = null;
    target.xSelectorDate = null;
    target.xSelectorDateHint = null;
    target.xUploadRecord = null;
    target.xUploadText = null;
  }
}
