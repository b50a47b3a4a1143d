/*
 * Draws a four-character image code. refreshCode picks the characters and, for each one, a colour
 * and a tilt, plus five noise lines stored as fractions of the view size. onDraw only replays that
 * stored state, so redraws keep the same picture until the next refresh. The constructor calls
 * refreshCode, so getCode never returns null after construction, and performClick refreshes before
 * handing the click on.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Image captcha: draws a random four-character code over noise lines. getCode returns the code
 * shown; a click (performClick included) draws a new one.
 */
public class IdentifyCodeView extends View {

    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int CODE_LENGTH = 4;
    private static final int LINE_COUNT = 5;

    private final Random random = new SecureRandom();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String code;
    /**
     * Per-character and per-line drawing state: refreshCode writes it and onDraw only reads it.
     */
    private int[] colors = new int[CODE_LENGTH];
    private float[] angles = new float[CODE_LENGTH];
    private float[][] lines = new float[LINE_COUNT][4];
    private int[] lineColors = new int[LINE_COUNT];

    public IdentifyCodeView(Context context) {
        this(context, null);
    }

    public IdentifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IdentifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources().getDisplayMetrics()));
        textPaint.setFakeBoldText(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        setClickable(true);
        refreshCode();
    }

    @Override
    public boolean performClick() {
        refreshCode();
        return super.performClick();
    }

    /** The code currently shown. */
    public String getCode() {
        return code;
    }

    /** Draws a new code. */
    public void refreshCode() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            sb.append(CHARS[random.nextInt(CHARS.length)]);
            // A channel bound of 160 keeps each text colour channel at 159 or less, well below the
            // 240 grey background; lines use a bound of 200.
            colors[i] = randomColor(160);
            // nextInt(41) gives 0..40, so each character tilts between -20 and +20 degrees.
            angles[i] = random.nextInt(41) - 20;
        }
        code = sb.toString();
        for (int i = 0; i < LINE_COUNT; i++) {
            for (int j = 0; j < 4; j++) {
                // Endpoints are kept as 0..1 fractions and scaled by the current width and height
                // in onDraw, so the lines fit whatever size the view ends up with.
                lines[i][j] = random.nextFloat();
            }
            lineColors[i] = randomColor(200);
        }
        invalidate();
    }

    private int randomColor(int max) {
        return Color.rgb(random.nextInt(max), random.nextInt(max), random.nextInt(max));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 90 by 36 dp; resolveSize accepts an exact size from the parent, or caps the
        // request at the parent's limit.
        int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, getResources().getDisplayMetrics());
        int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        canvas.drawColor(Color.rgb(240, 240, 240));
        // The width is split into four equal cells, with each character centred in its own; e.g.
        // 360 px wide gives 90 px cells centred at 45, 135, 225 and 315.
        float cell = w / (float) CODE_LENGTH;
        // Moving the baseline down by half of ascent plus descent centres the glyphs vertically on
        // h/2.
        float baseline = h / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        for (int i = 0; i < code.length(); i++) {
            float cx = cell * i + cell / 2;
            canvas.save();
            // Rotates about the cell centre; restore undoes it so the next character starts
            // unrotated.
            canvas.rotate(angles[i], cx, h / 2f);
            textPaint.setColor(colors[i]);
            canvas.drawText(String.valueOf(code.charAt(i)), cx, baseline, textPaint);
            canvas.restore();
        }
        // Lines are drawn after the text, so they cross over the characters.
        for (int i = 0; i < LINE_COUNT; i++) {
            linePaint.setColor(lineColors[i]);
            canvas.drawLine(lines[i][0] * w, lines[i][1] * h, lines[i][2] * w, lines[i][3] * h, linePaint);
        }
    }
}
