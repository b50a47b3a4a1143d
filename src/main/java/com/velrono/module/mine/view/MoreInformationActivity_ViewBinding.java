/*
 * Connects MoreInformationActivity to its layout: it looks up each view by id, stores it in the
 * activity's field and, for clickable views, attaches a debouncing click listener that forwards to
 * onViewClicked. The single-argument constructor searches the window's decor view. Clickable views
 * are also held in this object so unbind can detach their listeners. unbind nulls the activity's
 * fields and the listeners, and it may be called only once.
 */
package com.velrono.module.mine.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrono.module.basic.old.NoEmojiEditText;
import com.velrono.module.mine.R;

public class MoreInformationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target means the bindings were already released.
   */
  private MoreInformationActivity target;

  /**
   * Held only so unbind can remove the click listeners. For top_left and layout_user_email these
   * are the only references, since the activity has no field for them.
   */
  private View layoutUserNameClick;
  private View userNameClick;
  private View layoutUserIdClick;
  private View layoutUserBirthdayClick;
  private View layoutUserLocationClick;
  private View locationDetailClick;
  private View remarkClick;
  private View topLeftClick;
  private View layoutUserEmailClick;

  public MoreInformationActivity_ViewBinding(MoreInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreInformationActivity_ViewBinding(final MoreInformationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, with a message naming the
    // field and method. castView also checks that the view has the expected type.
    view = Utils.findRequiredView(source, R.id.layout_user_name, "field 'layout_user_name' and method 'onViewClicked'");
    target.layout_user_name = Utils.castView(view, R.id.layout_user_name, "field 'layout_user_name'", LinearLayout.class);
    layoutUserNameClick = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_name, "field 'user_name' and method 'onViewClicked'");
    target.user_name = Utils.castView(view, R.id.user_name, "field 'user_name'", NoEmojiEditText.class);
    userNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user_id, "field 'layout_user_id' and method 'onViewClicked'");
    target.layout_user_id = Utils.castView(view, R.id.layout_user_id, "field 'layout_user_id'", LinearLayout.class);
    layoutUserIdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three are bound without click listeners, so taps on them do not reach onViewClicked.
    target.user_id = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'user_id'", NoEmojiEditText.class);
    target.user_email = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'user_email'", NoEmojiEditText.class);
    target.user_link_phone = Utils.findRequiredViewAsType(source, R.id.user_link_phone, "field 'user_link_phone'", NoEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.layout_user_birthday, "field 'layout_user_birthday' and method 'onViewClicked'");
    target.layout_user_birthday = Utils.castView(view, R.id.layout_user_birthday, "field 'layout_user_birthday'", LinearLayout.class);
    layoutUserBirthdayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.user_birthday = Utils.findRequiredViewAsType(source, R.id.user_birthday, "field 'user_birthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_user_location, "field 'layout_user_location' and method 'onViewClicked'");
    target.layout_user_location = Utils.castView(view, R.id.layout_user_location, "field 'layout_user_location'", LinearLayout.class);
    layoutUserLocationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.province = Utils.findRequiredViewAsType(source, R.id.province, "field 'province'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.district = Utils.findRequiredViewAsType(source, R.id.district, "field 'district'", TextView.class);
    view = Utils.findRequiredView(source, R.id.location_detail, "field 'location_detail' and method 'onViewClicked'");
    target.location_detail = Utils.castView(view, R.id.location_detail, "field 'location_detail'", NoEmojiEditText.class);
    locationDetailClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view with id remark goes into the activity's remarkView field, not one named after its
    // id.
    view = Utils.findRequiredView(source, R.id.remark, "field 'remarkView' and method 'onViewClicked'");
    target.remarkView = Utils.castView(view, R.id.remark, "field 'remarkView'", NoEmojiEditText.class);
    remarkClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is attached here; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.top_left, "method 'onViewClicked'");
    topLeftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user_email, "method 'onViewClicked'");
    layoutUserEmailClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoreInformationActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's bound view fields are null, so any code that touches them
    // must run before unbind.
    target.layout_user_name = null;
    target.user_name = null;
    target.layout_user_id = null;
    target.user_id = null;
    target.user_email = null;
    target.user_link_phone = null;
    target.layout_user_birthday = null;
    target.user_birthday = null;
    target.layout_user_location = null;
    target.province = null;
    target.city = null;
    target.district = null;
    target.location_detail = null;
    target.remarkView = null;

    // Removing the listeners stops taps from reaching the activity once it is unbound; each view
    // reference is then dropped.
    layoutUserNameClick.setOnClickListener(null);
    layoutUserNameClick = null;
    userNameClick.setOnClickListener(null);
    userNameClick = null;
    layoutUserIdClick.setOnClickListener(null);
    layoutUserIdClick = null;
    layoutUserBirthdayClick.setOnClickListener(null);
    layoutUserBirthdayClick = null;
    layoutUserLocationClick.setOnClickListener(null);
    layoutUserLocationClick = null;
    locationDetailClick.setOnClickListener(null);
    locationDetailClick = null;
    remarkClick.setOnClickListener(null);
    remarkClick = null;
    topLeftClick.setOnClickListener(null);
    topLeftClick = null;
    layoutUserEmailClick.setOnClickListener(null);
    layoutUserEmailClick = null;
  }
}
