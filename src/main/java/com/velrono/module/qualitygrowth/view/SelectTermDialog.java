/*
 * Offers two term choices in a RecyclerView and reports the chosen index to a listener found on
 * attach. onCreateView rebuilds the two-item list and resets the selection to 0 each time. Item
 * child clicks update mSelectedIndex and the label the adapter marks. Confirm dismisses and passes
 * the index on. onStart sizes the centred window, and the listener is cleared on detach.
 */
package com.velrono.module.qualitygrowth.view;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.SelectTermAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 * Asks which academic score the error feedback is about: index 0 the midterm score, 1 the final
 * score. The host's OnConfirmListener receives the index on confirm.
 */
public class SelectTermDialog extends DialogFragment {

    /**
     * The index sent on confirm is a position in this list.
     */
    private final List<String> mTermList = new ArrayList<>();
    /**
     * Starts at 0, so confirming without a tap reports the first entry.
     */
    private int mSelectedIndex = 0;
    private OnConfirmListener mListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A listening parent fragment is preferred over the activity. With neither, confirm only
        // dismisses.
        if (getParentFragment() instanceof OnConfirmListener) {
            mListener = (OnConfirmListener) getParentFragment();
        } else if (context instanceof OnConfirmListener) {
            mListener = (OnConfirmListener) context;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            if (getContext() != null) {
                // 80% of the screen width, e.g. 1080 px gives 864 px.
                params.width = (int) (ScreenUtils.getScreenSize(getContext())[0] * 0.8f);
            }
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_term, container, false);
        // Cleared before filling, so a recreated view does not end up with four entries.
        mTermList.clear();
        mTermList.add(getString(R.string.midterm_score));
        mTermList.add(getString(R.string.final_score));
        mSelectedIndex = 0;
        SelectTermAdapter adapter = new SelectTermAdapter(mTermList, mTermList.get(mSelectedIndex));
        adapter.setOnItemChildClickListener((a, v, position) -> {
            mSelectedIndex = position;
            // The adapter is given the label text of the chosen row, not its index.
            adapter.setSelectTerm(mTermList.get(position));
            adapter.notifyDataSetChanged();
        });
        RecyclerView terms = view.findViewById(R.id.recycler_view);
        terms.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        terms.setAdapter(adapter);
        view.findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.confirm).setOnClickListener(v -> {
            // Confirm always reports the current index, even when no row was tapped.
            dismiss();
            if (mListener != null) {
                mListener.onConfirmTerm(mSelectedIndex);
            }
        });
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the dialog keeps no reference to its host after detaching.
        mListener = null;
    }

    public interface OnConfirmListener {
        void onConfirmTerm(int index);
    }
}
