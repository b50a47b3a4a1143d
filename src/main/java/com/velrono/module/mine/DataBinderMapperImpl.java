/*
 * Maps this module's four layouts to their binding classes, and maps tag strings and variable ids
 * back to layout ids and names. getDataBinder turns a layout resource id into a local index from 1
 * to 4 through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag before building the
 * matching binding. getLayoutId runs the reverse path, from tag text to resource id, through
 * InnerLayoutIdLookup. collectDependencies hands back the mappers of other modules so that ids
 * this one does not know can be looked up there.
 */
package com.velrono.module.mine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velrono.module.mine.databinding.ActivityMineParentBindingImpl;
import com.velrono.module.mine.databinding.ActivityMineStudentBindingImpl;
import com.velrono.module.mine.databinding.ActivityMineTeacherBindingImpl;
import com.velrono.module.mine.databinding.ActivitySwitchstatusBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

  public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYMINEPARENT = 1;

  private static final int LAYOUT_ACTIVITYMINESTUDENT = 2;

  private static final int LAYOUT_ACTIVITYMINETEACHER = 3;

  private static final int LAYOUT_ACTIVITYSWITCHSTATUS = 4;

  /**
   * Keyed by R.layout id. The values start at 1 because SparseIntArray.get returns 0 for an absent
   * key, so 0 means the layout is not one of this module's four.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_parent, LAYOUT_ACTIVITYMINEPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_student, LAYOUT_ACTIVITYMINESTUDENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_teacher, LAYOUT_ACTIVITYMINETEACHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_switchstatus, LAYOUT_ACTIVITYSWITCHSTATUS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view with no tag cannot be matched to a layout variant, so this throws instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMINEPARENT: {
          // The tag must equal this exact string. A view tagged layout/activity_mine_parent_0
          // yields ActivityMineParentBindingImpl, and any other tag on this layout throws.
          if ("layout/activity_mine_parent_0".equals(tag)) {
            return new ActivityMineParentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINESTUDENT: {
          if ("layout/activity_mine_student_0".equals(tag)) {
            return new ActivityMineStudentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_student is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINETEACHER: {
          if ("layout/activity_mine_teacher_0".equals(tag)) {
            return new ActivityMineTeacherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_teacher is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSWITCHSTATUS: {
          if ("layout/activity_switchstatus_0".equals(tag)) {
            return new ActivitySwitchstatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_switchstatus is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, because every registered
    // index either returns or throws inside the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup; otherwise only the first view's tag is
    // checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout has a case here, so for a registered id the call still ends in null once the tag
      // check passes.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both null and an unknown tag map to 0; layout/activity_switchstatus_0, for example, yields
    // R.layout.activity_switchstatus.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so only 0 and 1 resolve to names.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds four new mapper instances, in the order listed.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.velrono.module.basic.DataBinderMapperImpl());
    result.add(new com.velrono.module.resource.DataBinderMapperImpl());
    result.add(new com.velrono.module.userinfoholder.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested so its table is filled in the static block only when convertBrIdToString first touches
   * it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string; its keys are the same strings
     * getDataBinder compares tags against.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_mine_parent_0", com.velrono.module.mine.R.layout.activity_mine_parent);
      sKeys.put("layout/activity_mine_student_0", com.velrono.module.mine.R.layout.activity_mine_student);
      sKeys.put("layout/activity_mine_teacher_0", com.velrono.module.mine.R.layout.activity_mine_teacher);
      sKeys.put("layout/activity_switchstatus_0", com.velrono.module.mine.R.layout.activity_switchstatus);
    }
  }
}
