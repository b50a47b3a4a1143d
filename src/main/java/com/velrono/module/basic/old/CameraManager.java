package com.velrono.module.basic.old;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * Scanner camera access for the QR capture screen (one instance, set up by init). The camera is
 * a device this build runs without, so this manager opens none: openDriver only binds the
 * preview surface, the preview runs without frames (requestPreviewFrame and requestAutoFocus
 * deliver nothing) and the torch is a flag. The framing rectangle, the area the viewfinder
 * frames and the decoder reads, is computed from the screen: a centred square of 5/8 of the
 * screen width (clamped to 240..675 px).
 */
public final class CameraManager {

    private static final int MIN_FRAME = 240;
    private static final int MAX_FRAME = 675;

    private static CameraManager cameraManager;

    private final Context context;
    private SurfaceHolder surfaceHolder;
    private boolean previewing;
    private boolean lightOn;
    private Rect framingRect;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /** Binds the preview surface; throws IOException without one. */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (holder == null) {
            throw new IOException("no preview surface");
        }
        surfaceHolder = holder;
    }

    public void closeDriver() {
        stopPreview();
        surfaceHolder = null;
        lightOn = false;
    }

    public void startPreview() {
        if (surfaceHolder != null) {
            previewing = true;
        }
    }

    public void stopPreview() {
        previewing = false;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    /** Asks for one preview frame to be sent to handler as message; without a camera none comes. */
    public void requestPreviewFrame(Handler handler, int message) {
    }

    /** Asks for an autofocus result to be sent to handler as message; without a camera none comes. */
    public void requestAutoFocus(Handler handler, int message) {
    }

    public void openLight() {
        if (surfaceHolder != null) {
            lightOn = true;
        }
    }

    public void offLight() {
        lightOn = false;
    }

    public boolean isLightOn() {
        return lightOn;
    }

    private Point screenResolution() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /** The centred square, in screen pixels, that the viewfinder frames. */
    public Rect getFramingRect() {
        if (framingRect == null) {
            Point screen = screenResolution();
            int size = Math.max(MIN_FRAME, Math.min(MAX_FRAME, screen.x * 5 / 8));
            int left = (screen.x - size) / 2;
            int top = (screen.y - size) / 2;
            framingRect = new Rect(left, top, left + size, top + size);
        }
        return framingRect;
    }

    /** Same as the framing rectangle: the preview is taken at screen resolution. */
    public Rect getFramingRectInPreview() {
        return new Rect(getFramingRect());
    }

    /** Luminance source over the framing rectangle of a YUV preview frame. */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        int left = Math.max(0, Math.min(rect.left, width - 1));
        int top = Math.max(0, Math.min(rect.top, height - 1));
        int w = Math.min(rect.width(), width - left);
        int h = Math.min(rect.height(), height - top);
        return new PlanarYUVLuminanceSource(data, width, height, left, top, w, h, false);
    }
}
