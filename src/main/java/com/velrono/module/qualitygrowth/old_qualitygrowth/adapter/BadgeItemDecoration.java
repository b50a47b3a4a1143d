/*
 * Draws a label bitmap with white text over chosen rows after the RecyclerView has drawn them.
 * Each BadgeBean pairs an adapter position with a text; on every draw, each laid-out child is
 * compared with each bean, and a match draws the label near the child's top edge, starting three
 * fifths of the way across. The bitmap is decoded once in the constructor and stretched to fit
 * each label's text.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.BadgeBean;

import java.util.ArrayList;

public class BadgeItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Held by reference as passed in, not copied; it is read again on every draw.
     */
    private ArrayList<BadgeBean> mPositionList;//存放position的集合
    private Context mContext;
    private Bitmap mBitmap;

    /**
     * @param mContext     上下文
     * @param positionList 需要显示角标的position集合
     */
    public BadgeItemDecoration(Context mContext, ArrayList<BadgeBean> positionList) {
        this.mContext = mContext;
        this.mPositionList = positionList;
        // Decoded once here rather than on each draw.
        mBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.label);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        c.save();
        //如果集合不为空，锁定角标的position,用以替换角标
        for (int i = 0; i < parent.getChildCount(); i++) {
            // Every child is checked against every bean, so two beans with the same position draw
            // two overlapping labels.
            for (int j = 0; j < mPositionList.size(); j++) {
                // getPosition() is matched against the adapter position of the i-th
                // currently laid-out child.
                if (parent.getChildAdapterPosition(parent.getChildAt(i)) == mPositionList.get(j).getPosition()) {
                    View view = parent.getChildAt(i);

                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
                    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
                    textPaint.setTextSize(sp2px(12));
                    textPaint.setColor(Color.WHITE);

                    // Integer division sets the text start: a child at left 0 with width 500
                    // starts at 300. The rectangle pads 4dp on each side of the text, begins 6dp
                    // above the child's top, and spans one text line height minus 4dp, so the
                    // label sits partly over the row above.
                    RectF rectF = new RectF(view.getLeft() + view.getWidth() * 3 / 5 - dp2px(4), view.getTop() - dp2px(6),
                            view.getLeft() + view.getWidth() * 3 / 5 + textPaint.measureText(mPositionList.get(j).getDescribe()) + dp2px(4),
                            view.getTop() + (textPaint.descent() - textPaint.ascent()) - dp2px(4));
                    c.drawBitmap(mBitmap, null, rectF, paint);

                    // The baseline sits half a text line height below the child's top, minus 1dp,
                    // placing the text inside the label rectangle drawn above.
                    c.drawText(mPositionList.get(j).getDescribe(),
                            0,
                            mPositionList.get(j).getDescribe().length(),
                            view.getLeft() + view.getWidth() * 3 / 5,
                            view.getTop() + (textPaint.descent() - textPaint.ascent()) / 2 - dp2px(1),
                            textPaint);
                }
            }
        }
    }

    /**
     * Value of dp to value of px.
     *
     * @param dpValue The value of dp.
     * @return value of px
     */
    private float dp2px(float dpValue) {
        // Scales by screen density: at density 2, 4dp becomes 8px.
        return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                mContext.getResources().getDisplayMetrics()));
    }

    /**
     * Value of sp to value of px.
     *
     * @param spValue The value of sp.
     * @return value of px
     */
    private float sp2px(float spValue) {
        // Unlike dp2px this uses the scaled density, so the 12sp label text follows the user's
        // font-size setting.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                mContext.getResources().getDisplayMetrics());
    }
}
