/*
 * Maps layout resource ids to the binding classes for this module's three layouts, and maps tag
 * strings and variable ids back to layout ids and names. getDataBinder first turns the resource id
 * into a local constant through INTERNAL_LAYOUT_ID_LOOKUP, then requires the root view's tag to
 * equal the expected "layout/<name>_0" string before building the binding. Layouts it does not
 * know give null or 0 rather than an error. collectDependencies returns the mappers of other
 * modules and libraries, so their layouts can be resolved as well.
 */
package com.velrono.module.qualitygrowth;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velrono.module.qualitygrowth.databinding.ActivityEvaluationListBindingImpl;
import com.velrono.module.qualitygrowth.databinding.ActivityHomeBindingImpl;
import com.velrono.module.qualitygrowth.databinding.ActivityModifyRankingResultsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
     * can only mean the layout is not one of this module's.
     */
    private static final int LAYOUT_ACTIVITYEVALUATIONLIST = 1;

    private static final int LAYOUT_ACTIVITYHOME = 2;

    private static final int LAYOUT_ACTIVITYMODIFYRANKINGRESULTS = 3;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_evaluation_list, LAYOUT_ACTIVITYEVALUATIONLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_ranking_results, LAYOUT_ACTIVITYMODIFYRANKINGRESULTS);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A resource id from another module looks up as 0, skips every check and returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag check runs only for known layouts. A missing tag throws RuntimeException,
            // and a tag for any other layout throws IllegalArgumentException.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYEVALUATIONLIST: {
                    if ("layout/activity_evaluation_list_0".equals(tag)) {
                        return new ActivityEvaluationListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_evaluation_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYHOME: {
                    if ("layout/activity_home_0".equals(tag)) {
                        return new ActivityHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMODIFYRANKINGRESULTS: {
                    if ("layout/activity_modify_ranking_results_0".equals(tag)) {
                        return new ActivityModifyRankingResultsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_modify_ranking_results is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This multi-view form builds no binding for any of these layouts. For a known layout it
        // only checks that the first view has a tag, and then returns null.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Both a null tag and an unknown tag give 0, through the null check on the boxed Integer.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids that are not in the table return null from SparseArray.get.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 5 matches the five mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.velrono.module.basic.DataBinderMapperImpl());
        result.add(new com.velrono.module.resource.DataBinderMapperImpl());
        result.add(new com.tencent.liteav.demo.common.DataBinderMapperImpl());
        result.add(new com.tencent.liteav.demo.superplayer.DataBinderMapperImpl());
        return result;
    }

    /**
     * These tables sit in nested holder classes, so each is filled on its first access rather than
     * when the outer class loads.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(4);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "viewModel");
            sKeys.put(2, "homeViewModel");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * The keys are the same tag strings that getDataBinder compares against, and each maps to
         * its layout resource id.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

        static {
            sKeys.put("layout/activity_evaluation_list_0", com.velrono.module.qualitygrowth.R.layout.activity_evaluation_list);
            sKeys.put("layout/activity_home_0", com.velrono.module.qualitygrowth.R.layout.activity_home);
            sKeys.put("layout/activity_modify_ranking_results_0", com.velrono.module.qualitygrowth.R.layout.activity_modify_ranking_results);
        }
    }
}
