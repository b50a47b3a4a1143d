/*
 * Text input that draws a gray horizontal rule at each line position, filling the whole view
 * height with rules even when there is little text. init sets the stroke paint, widened line
 * spacing and padding before onDraw paints the rules beneath the text.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class UnderlineEditText extends AppCompatEditText {

	private static final String TAG = "UnderlineEditText";

	private Rect mRect;
	private Paint mPaint;
	private float add = 2;
	private float mult = 1.8f;
	private float margin;

	public UnderlineEditText(Context context) {
		super(context);
		init();
	}

	public UnderlineEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mRect = new Rect();
		mPaint = new Paint();
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(Color.GRAY);
		mPaint.setAntiAlias(true);
		this.setLineSpacing(add, mult);
		setPadding(5, 10, 5, 5);
	}

	@Override
	public void onDraw(Canvas canvas) {
		int count = getLineCount();
		// Number of rows that fit the view plus one. For example, a 500 px view with 48 px lines
		// gives 500/48+1 = 11 rules, and longer text uses its own line count instead.
		int editViewHeight = getHeight() / getLineHeight() + 1;
		if (count < editViewHeight)
			count = editViewHeight;

		Rect r = mRect;
		Paint paint = mPaint;
		getLineBounds(0, r); // 第0行的baseline
		for (int i = 0; i < count; i++) {
			// 注意区分baseline与topline
			int topLine = (i + 1) * getLineHeight();
			// getPaddingLeft起始位置
			canvas.drawLine(r.left, topLine, r.right, topLine, paint);
			canvas.save();
		}
		super.onDraw(canvas);
		canvas.restore();
	}

}
