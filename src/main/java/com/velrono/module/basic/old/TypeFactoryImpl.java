/*
 * Uses layout resource ids as view types, so the value type() returns is both the layout to
 * inflate and the key that createViewHolder checks. TheEnd items pick between two end layouts by
 * needLine, and both layouts map to the same holder class.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.view.View;

import com.velrono.module.basic.R;

/**
 * description: TypeFactory
 */

public class TypeFactoryImpl implements TypeFactory {
    private final int LAYOUT_THE_END = R.layout.item_school_bag_end;
    private final int LAYOUT_NORMAL_EMPTY = R.layout.item_normal_end;
    private final int LAYOUT_CLARITY_ITEM = R.layout.item_clarity;
    private boolean isMine = false;
    private BakTypeAdapter.OnItemListener listener;
    private StudyBaseFragment fragmentContext;
    private OnLessonClickListener lessonClickListener;
    private String keyWord = "";

    public TypeFactoryImpl() {
    }

    public TypeFactoryImpl(BakTypeAdapter.OnItemListener listener, boolean isMine) {
        this.listener = listener;
        this.isMine = isMine;
    }

    public TypeFactoryImpl(StudyBaseFragment studyBaseFragment) {
        this.fragmentContext = studyBaseFragment;
    }

    public TypeFactoryImpl(StudyBaseFragment studyBaseFragment, OnLessonClickListener listener) {
        this.fragmentContext = studyBaseFragment;
        this.lessonClickListener = listener;
    }

    public TypeFactoryImpl(StudyBaseFragment studyBaseFragment, String title, String keyWord) {
        this.fragmentContext = studyBaseFragment;
        this.keyWord = keyWord;
    }

    public StudyBaseFragment getFragmentContext() {
        return fragmentContext;
    }

    @Override
    public int type(TheEnd theEnd) {
        // needLine defaults to true in TheEnd, so the line-bearing end layout is the usual result.
        return theEnd.needLine ? LAYOUT_THE_END : LAYOUT_NORMAL_EMPTY;
    }

    @Override
    public int type(ClarityItem clarityItem) {
        return LAYOUT_CLARITY_ITEM;
    }

    @Override
    public BaseViewHolder createViewHolder(int type, View itemView, Context context) {
        // Plain == is enough because view types are int resource ids.
        if (type == LAYOUT_CLARITY_ITEM) {
            return new ClarityViewHolder(context, itemView);
        }
        if (type == LAYOUT_THE_END || type == LAYOUT_NORMAL_EMPTY) {
            // Both end layouts bind the same TheEnd fields.
            return new TheEndViewHolder(context, itemView);
        }
        // Any view type other than these three layouts gives null, so callers must handle a null
        // holder.
        return null;
    }
}
