/*
 * Stand-in for Luban 1.1.x (top.zibin.luban.Luban), which no registry here serves. Own simple
 * rule: a file of at most ignoreBy KB is passed through unchanged; a larger one is decoded
 * (scaled down by powers of two until its longer side is at most 1920 px) and written as JPEG,
 * quality 80, to the target dir (default: the app's cache dir). launch() works on a background
 * thread and reports onStart, then onSuccess or onError, on the main thread.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class Luban {

    private static final int MAX_SIDE = 1920;
    private static final int QUALITY = 80;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context context;
        private File file;
        private int ignoreByKb = 100;
        private String targetDir;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(File file) {
            this.file = file;
            return this;
        }

        public Builder ignoreBy(int sizeKb) {
            this.ignoreByKb = sizeKb;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            final OnCompressListener target = listener;
            if (target != null) {
                main.post(target::onStart);
            }
            Thread worker = new Thread(() -> {
                try {
                    final File result = compress();
                    if (target != null) {
                        main.post(() -> target.onSuccess(result));
                    }
                } catch (final Exception e) {
                    if (target != null) {
                        main.post(() -> target.onError(e));
                    }
                }
            }, "luban");
            worker.start();
        }

        /**
         * The decode here ignores EXIF orientation, so a rotated JPEG comes out unturned; Luban
         * itself turns a JPEG by its EXIF orientation before encoding.
         */
        private File compress() throws IOException {
            if (file == null || !file.isFile()) {
                throw new IOException("no image file: " + file);
            }
            if (file.length() <= ignoreByKb * 1024L) {
                return file;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            if (bitmap == null) {
                throw new IOException("cannot decode image: " + file);
            }
            File dir = targetDir != null ? new File(targetDir) : new File(context.getCacheDir(), "luban");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File out = new File(dir, System.nanoTime() + ".jpg");
            try (OutputStream stream = new FileOutputStream(out)) {
                // Luban itself encodes at quality 60, not at the 80 used here.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream)) {
                    throw new IOException("JPEG encoding failed");
                }
            } finally {
                bitmap.recycle();
            }
            return out;
        }
    }
}
