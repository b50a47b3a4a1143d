/*
 * A GridView that measures to its full content height, so it can sit inside a scrolling parent,
 * and that reports a finger lifted over empty grid space to an optional listener. onMeasure and
 * onTouchEvent act independently of each other.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

public class GridViewForScrollView extends GridView{
	public GridViewForScrollView(Context context) {
		super(context);
	}

	public GridViewForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	public GridViewForScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is a size large enough never to limit the grid while still
		// fitting the size bits beside a MeasureSpec's two mode bits; AT_MOST lets the grid take
		// the height its rows need.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				View.MeasureSpec.AT_MOST);

		super.onMeasure(widthMeasureSpec, expandSpec);
	}



    private OnTouchBlankPositionListener mTouchBlankPosListener;

    public static interface OnTouchBlankPositionListener{
        /**
         * 在GridView的空白位置抬起手指时回调
         */
        public void onTouchBlank(final MotionEvent event);
    }

    public void setOnTouchBlankPositionListener(OnTouchBlankPositionListener listener){
        mTouchBlankPosListener=listener;
    }


    private float mTouchX;
    private float mTouchY;


    @Override
    public boolean onTouchEvent(final MotionEvent event){

        if (mTouchBlankPosListener != null) {
            final int position = pointToPosition((int) event.getX(),
                    (int) event.getY());
            final int action = event.getAction();
            // Only a finger lifted over no item (INVALID_POSITION) is consumed here. Other events,
            // including the down that started the gesture, go to GridView's normal handling.
            if (position == INVALID_POSITION && action == MotionEvent.ACTION_UP) {
                mTouchBlankPosListener.onTouchBlank(event);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

}
