/*
 * frame() supplies the framing rectangle: CameraManager's when one exists, otherwise a centred
 * square. onDraw paints around and inside that rectangle. Each draw moves the points collected by
 * addPossibleResultPoint to a one-frame fade list and starts a fresh list. While the camera
 * previews, onDraw schedules a redraw of just the rectangle every ANIMATION_DELAY milliseconds,
 * which animates the scan line. resultBitmap switches onDraw between the live overlay and the
 * captured frame.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Overlay of the QR scanning screen: darkens everything outside the camera's framing rectangle,
 * marks its corners, moves a scan line down it while the preview runs and shows candidate result
 * points. After a scan
 * drawResultBitmap shows the captured frame inside the rectangle until drawViewfinder resumes
 * the live overlay.
 */
public final class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 20L;
    private static final int MASK_COLOR = 0x60000000;
    /**
     * Used instead of MASK_COLOR for the surround while a result bitmap is shown.
     */
    private static final int RESULT_COLOR = 0xB0000000;
    private static final int FRAME_COLOR = 0xFF1C9AF2;
    private static final int POINT_COLOR = 0xC0FFFF00;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int cornerLength;
    private final int cornerWidth;
    /**
     * Pixels the scan line moves per redraw: 3 dp, so 6 px at density 2.
     */
    private final int lineSpeed;
    private Bitmap resultBitmap;
    /**
     * -1 lies above any frame top of zero or more, so the first draw starts the line at frame.top.
     */
    private int slideTop = -1;
    private List<ResultPoint> possibleResultPoints = new ArrayList<>();
    /**
     * Points of the previous draw, drawn smaller and faded; null when that draw had none.
     */
    private List<ResultPoint> lastPossibleResultPoints;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cornerLength = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
        cornerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        lineSpeed = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
    }

    /**
     * Without a CameraManager the rectangle is a centred square 5/8 of the shorter side: a 1080 x
     * 1920 view gives size 675 and Rect(202, 622, 877, 1297). CameraManager's own rectangle may be
     * null, which onDraw treats as nothing to draw.
     */
    private Rect frame() {
        CameraManager manager = CameraManager.get();
        if (manager != null) {
            return manager.getFramingRect();
        }
        int size = Math.min(getWidth(), getHeight()) * 5 / 8;
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        return new Rect(left, top, left + size, top + size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = frame();
        if (frame == null || getWidth() == 0) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        paint.setColor(resultBitmap != null ? RESULT_COLOR : MASK_COLOR);
        // Four bands cover everything outside the rectangle without overlapping it: full width
        // above and below, plus side strips at the rectangle's height.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        if (resultBitmap != null) {
            // Resets the alpha that RESULT_COLOR set, so the bitmap is drawn opaque.
            paint.setAlpha(0xFF);
            canvas.drawBitmap(resultBitmap, null, frame, paint);
            // While a result is shown, no corners, line or points are drawn and no redraw is
            // scheduled, so the overlay stays still.
            return;
        }

        // Each corner is two rectangles, cornerLength by cornerWidth and cornerWidth by
        // cornerLength, meeting at the rectangle's corner.
        paint.setColor(FRAME_COLOR);
        // Corners.
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth, frame.top + cornerLength, paint);
        canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right, frame.top + cornerLength, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerWidth, frame.left + cornerLength, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerWidth, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerWidth, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLength, frame.right, frame.bottom, paint);

        // Scan line.
        if (slideTop < frame.top || slideTop >= frame.bottom - cornerWidth) {
            // Wraps the line back to the top once it comes within cornerWidth of the bottom; with
            // top 622, bottom 1297, cornerWidth 8 and lineSpeed 6, one pass takes about 112
            // redraws.
            slideTop = frame.top;
        } else {
            slideTop += lineSpeed;
        }
        canvas.drawRect(frame.left + cornerWidth, slideTop, frame.right - cornerWidth, slideTop + cornerWidth / 2f, paint);

        // Candidate points of the current frame bright, those of the previous one faded.
        List<ResultPoint> currentPossible = possibleResultPoints;
        List<ResultPoint> currentLast = lastPossibleResultPoints;
        if (currentPossible.isEmpty()) {
            lastPossibleResultPoints = null;
        } else {
            // A fresh list receives the points added after this draw, while the batch drawn now
            // becomes the faded one next time.
            possibleResultPoints = new ArrayList<>(5);
            lastPossibleResultPoints = currentPossible;
            paint.setColor(POINT_COLOR);
            for (ResultPoint point : currentPossible) {
                // Point coordinates are taken as relative to the rectangle's top-left corner.
                canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f, paint);
            }
        }
        if (currentLast != null) {
            paint.setColor(POINT_COLOR);
            // Alpha must be set after setColor, which would otherwise replace it.
            paint.setAlpha(0x50);
            for (ResultPoint point : currentLast) {
                canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3.0f, paint);
            }
        }
        // The scan line moves while the camera preview runs.
        CameraManager manager = CameraManager.get();
        if (manager != null && manager.isPreviewing()) {
            // Only the rectangle is invalidated; once the preview stops, no redraw is posted and
            // the line freezes where it is.
            postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    /** Back to the live overlay. */
    public void drawViewfinder() {
        resultBitmap = null;
        invalidate();
    }

    /** Shows barcode (the frame that was decoded) inside the framing rectangle. */
    public void drawResultBitmap(Bitmap barcode) {
        resultBitmap = barcode;
        invalidate();
    }

    public void addPossibleResultPoint(ResultPoint point) {
        // Points wait in the list until the next onDraw draws and moves them.
        possibleResultPoints.add(point);
    }
}
