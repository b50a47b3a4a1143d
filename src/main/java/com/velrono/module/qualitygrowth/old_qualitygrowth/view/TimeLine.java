/*
 * RecyclerView decoration that draws a timeline in the gap it reserves left of and above each
 * item: a dot per visible child, a line from each dot to the next, and text beside the dot. Text
 * and color come from the constructor's own copy of the list, looked up by adapter position, so
 * that list must match the adapter's items in order and number.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.SemesterScheduleEntity;

import java.util.ArrayList;
import java.util.List;

public class TimeLine extends RecyclerView.ItemDecoration {
    public static final int DEFAULT_LEFT_MARGIN = 100;
    public static final int DEFAULT_RIGHT_MARGIN = 50;
    public static final int DEFAULT_TOP_MARGIN = 110;
    private int mLeftInterval,mRightInterval,mTopInterval;

    public static final int DEFAULT_CIRCLE_RADIUS = 12;
    private int mCircleRadius;

    public static final int DEFAULT_TEXT_LEFT_MARGIN = 50;
    private int mTextLeftMargin;

    private Paint mDotPaint;
    private Paint mTimePaint;
    private List<SemesterScheduleEntity> mList = new ArrayList<>();

    public TimeLine(Context context, List<SemesterScheduleEntity> data){

        mDotPaint = new Paint();
        mDotPaint.setAntiAlias(true);
        mDotPaint.setColor(Color.parseColor("#FF6C41"));

        mTimePaint = new Paint();
        mTimePaint.setAntiAlias(true);
        mTimePaint.setColor(Color.parseColor("#999999"));
        mTimePaint.setTextSize(36f);

        mLeftInterval = DEFAULT_LEFT_MARGIN;
        mRightInterval = DEFAULT_RIGHT_MARGIN;
        mTopInterval = DEFAULT_TOP_MARGIN;

        mCircleRadius = DEFAULT_CIRCLE_RADIUS;
        mTextLeftMargin = DEFAULT_TEXT_LEFT_MARGIN;
        mList.clear();
        mList.addAll(data);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Every item gets the same pixel offsets, 100 left, 110 top, 50 right and none below; the
        // drawing in onDraw depends on that top gap.
        outRect.set(mLeftInterval, mTopInterval, mRightInterval, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        final int childCount = parent.getChildCount();
        for (int index = 0; index < childCount; index++){
            View childView = parent.getChildAt(index);

            // The dot sits halfway across the left gap and 36 px above the child's top; a child at
            // left 100 and top 110 gets its dot at (50, 74).
            float circleCx = childView.getLeft() - mLeftInterval/2;
            float circleCy = childView.getTop() - mCircleRadius*3;

            //画圆点
            c.drawCircle(circleCx,circleCy,mCircleRadius,mDotPaint);

            float dotSx,dotSy;
            float dotEx,dotEY;
            dotSx = circleCx;
            dotSy = circleCy + mCircleRadius;
            dotEx = circleCx;
            // With only this decoration, the next child's top is this bottom plus 110, so the line
            // ends at that child's dot centre; a bottom of 400 gives 474.
            dotEY = childView.getBottom() + mTopInterval - mCircleRadius*3;
            //画连线
            if (index != (childCount -1)) {
                c.drawLine(dotSx,dotSy,dotEx,dotEY,mDotPaint);
            }


            int position = parent.getChildAdapterPosition(childView);
            // A child without an adapter position still gets its dot and line but no text.
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            float textSx,textSy;
            textSx = circleCx + mTextLeftMargin;
            // mCircleRadius/2 is integer division, so the baseline lands 11 px below the dot
            // centre.
            textSy = circleCy + mCircleRadius/2 + 5;

            // Any other status keeps the color set for the previously drawn child.
            switch (mList.get(position).getStatus()){
                case 0:
                    mTimePaint.setColor(Color.parseColor("#999999"));
                    break;
                case 1:
                    mTimePaint.setColor(Color.parseColor("#FF6C41"));
                    break;
                case 2:
                    mTimePaint.setColor(Color.parseColor("#333333"));
                    break;
            }

            //画文字
            c.drawText(mList.get(position).getContent(),textSx,textSy,mTimePaint);
        }
    }
}
