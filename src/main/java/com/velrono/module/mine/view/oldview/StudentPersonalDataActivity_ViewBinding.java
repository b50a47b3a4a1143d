/*
 * Attaches click handlers to thirteen views of StudentPersonalDataActivity, without assigning any
 * field on the activity. Seven views send clicks to onFaceClick: the political-status rows, the
 * four choice options and the cancel option. The other six rows send clicks to onEditClick. Both
 * handlers get the clicked view, so they can tell the sources apart by its id. Each view is also
 * stored here so unbind can detach its listener, and a second unbind throws.
 */
package com.velrono.module.mine.view.oldview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrono.module.mine.R;

public class StudentPersonalDataActivity_ViewBinding implements Unbinder {
  /**
   * Held only to find the handlers and to detect a repeated unbind; no view is stored on it.
   */
  private StudentPersonalDataActivity target;

  /**
   * Each field below stores a view that has a listener, and it exists only so unbind can clear
   * that listener.
   */
  private View layoutChoosePoliticalFace;

  private View layoutPoliticalStatus;

  private View tvPartyMenber;

  private View tvPartyMenberPre;

  private View tvLeagueMenber;

  private View tvCommonPeople;

  private View tvCancelChoosePoliticalFace;

  private View layoutName;

  private View layoutNativePlace;

  private View layoutStudentCode;

  private View layoutPhone;

  private View layoutIdentityNumber;

  private View layoutAddress;

  public StudentPersonalDataActivity_ViewBinding(StudentPersonalDataActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public StudentPersonalDataActivity_ViewBinding(final StudentPersonalDataActivity target,
      View source) {
    this.target = target;

    View view;
    // The error text names only the handler, because this view has no matching field; the lookup
    // throws if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.layout_choose_political_face, "method 'onFaceClick'");
    layoutChoosePoliticalFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFaceClick(p0);
      }
    });
    // This row and the one above both call onFaceClick, so the handler must tell them apart by the
    // view's id.
    view = Utils.findRequiredView(source, R.id.layout_political_status, "method 'onFaceClick'");
    layoutPoliticalStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFaceClick(p0);
      }
    });
    // The four options from here to tv_common_people share onFaceClick, so adding an option means
    // adding a lookup, a field and an unbind entry.
    view = Utils.findRequiredView(source, R.id.tv_party_menber, "method 'onFaceClick'");
    tvPartyMenber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFaceClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_party_menber_pre, "method 'onFaceClick'");
    tvPartyMenberPre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFaceClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_league_menber, "method 'onFaceClick'");
    tvLeagueMenber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFaceClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_common_people, "method 'onFaceClick'");
    tvCommonPeople = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFaceClick(p0);
      }
    });
    // Cancel goes through the same handler as the options, which must treat this id as closing the
    // choice without picking a value.
    view = Utils.findRequiredView(source, R.id.tv_cancel_choose_political_face, "method 'onFaceClick'");
    tvCancelChoosePoliticalFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFaceClick(p0);
      }
    });
    // The six rows from here to layout_address all call onEditClick with the clicked row.
    view = Utils.findRequiredView(source, R.id.layout_name, "method 'onEditClick'");
    layoutName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_native_place, "method 'onEditClick'");
    layoutNativePlace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_student_code, "method 'onEditClick'");
    layoutStudentCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick(p0);
      }
    });
    // The phone row here opens an edit action, unlike the phone row on the student detail screen,
    // which starts a call.
    view = Utils.findRequiredView(source, R.id.layout_phone, "method 'onEditClick'");
    layoutPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_identity_number, "method 'onEditClick'");
    layoutIdentityNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick(p0);
      }
    });
    // This is the last binding; the order of bindings has no effect, because each view gets its
    // own listener.
    view = Utils.findRequiredView(source, R.id.layout_address, "method 'onEditClick'");
    layoutAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StudentPersonalDataActivity target = this.target;
    // The null check comes before any other step, so a repeated call changes nothing before it
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed before its field is set to null. Without the removal, the view
    // would keep a reference to the activity through the anonymous listener.
    layoutChoosePoliticalFace.setOnClickListener(null);
    layoutChoosePoliticalFace = null;
    layoutPoliticalStatus.setOnClickListener(null);
    layoutPoliticalStatus = null;
    tvPartyMenber.setOnClickListener(null);
    tvPartyMenber = null;
    tvPartyMenberPre.setOnClickListener(null);
    tvPartyMenberPre = null;
    tvLeagueMenber.setOnClickListener(null);
    tvLeagueMenber = null;
    tvCommonPeople.setOnClickListener(null);
    tvCommonPeople = null;
    tvCancelChoosePoliticalFace.setOnClickListener(null);
    tvCancelChoosePoliticalFace = null;
    layoutName.setOnClickListener(null);
    layoutName = null;
    layoutNativePlace.setOnClickListener(null);
    layoutNativePlace = null;
    layoutStudentCode.setOnClickListener(null);
    layoutStudentCode = null;
    layoutPhone.setOnClickListener(null);
    layoutPhone = null;
    layoutIdentityNumber.setOnClickListener(null);
    layoutIdentityNumber = null;
    // The last row is detached the same way, so none of the thirteen views still refers to the
    // activity.
    layoutAddress.setOnClickListener(null);
    layoutAddress = null;
  }
}
