/*
 * Shows a bottom-anchored, full-width grid of observation points and reports the one the user
 * taps. onCreate copies the point list and the current id out of the arguments. onCreateView hands
 * both to SwitchObservationPointDialogAdapter in a six-column grid, and the item click looks up
 * the tapped point by adapter position in the same mPointList. The host activity is taken as
 * listener in onAttach and dropped in onDetach, so a host that does not implement
 * OnSwitchObservationPointListener gets a dialog that only closes.
 */
package com.velrono.module.qualitygrowth.evaluation.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.evaluation.adapter.SwitchObservationPointDialogAdapter;
import com.velrono.module.qualitygrowth.evaluation.entity.ObservationPointEntity;

import java.util.ArrayList;

/**
 * Lets the evaluator jump to another observation point. Arguments: "synth_type_id" (the current
 * point, drawn highlighted) and "observation_point" (the fetched point list). The chosen point's
 * synth_type_id goes to the host's OnSwitchObservationPointListener.
 */
public class SwitchObservationPointDialog extends DialogFragment {

    /**
     * Columns of the grid; 14 points, for example, lay out as rows of 6, 6 and 2.
     */
    private static final int SPAN_COUNT = 6;

    /**
     * Passed to the adapter by reference, so adapter position p and mPointList.get(p) name the
     * same point.
     */
    private final ArrayList<ObservationPointEntity.EvaluationTypeListBean> mPointList = new ArrayList<>();
    /**
     * Read with getLong, so it is 0 when the argument is absent; int point ids are widened to long
     * when compared with it.
     */
    private long mSynthTypeId;
    private OnSwitchObservationPointListener mListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only an activity host is checked; a parent fragment never becomes the listener.
        if (context instanceof OnSwitchObservationPointListener) {
            mListener = (OnSwitchObservationPointListener) context;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            // The transparent background lets the layout's own background show, and BOTTOM gravity
            // with MATCH_PARENT width pins the sheet to the lower screen edge; this runs on every
            // start.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPointList.clear();
        if (getArguments() != null) {
            mSynthTypeId = getArguments().getLong("synth_type_id");
            ObservationPointEntity entity = getArguments().getParcelable("observation_point");
            // A missing parcel or list leaves the grid empty instead of failing.
            if (entity != null && entity.getEvaluation_type_list() != null) {
                mPointList.addAll(entity.getEvaluation_type_list());
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_switch_observation_point, container, false);
        RecyclerView points = view.findViewById(R.id.recycler_view);
        points.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        SwitchObservationPointDialogAdapter adapter = new SwitchObservationPointDialogAdapter(mPointList, mSynthTypeId);
        adapter.setOnItemChildClickListener((a, v, position) -> {
            int pointId = mPointList.get(position).getSynth_type_id();
            // dismiss() only commits the removal, so onDetach has not yet cleared mListener when
            // the callback below runs.
            dismiss();
            // Picking the current point again changes nothing.
            if (mListener != null && pointId != mSynthTypeId) {
                mListener.onSwitchObservationPoint(pointId);
            }
        });
        points.setAdapter(adapter);
        view.findViewById(R.id.close).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnSwitchObservationPointListener {
        void onSwitchObservationPoint(int pointId);
    }
}
