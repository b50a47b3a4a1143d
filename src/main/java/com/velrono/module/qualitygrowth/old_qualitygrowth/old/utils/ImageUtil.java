/*
 * Builds a share image from the current screen. createShareImage captures the activity's window on
 * the calling thread. A worker thread then writes the capture to share.png under external storage,
 * and mergeBitmap reads it back. mergeBitmap paints a white footer, a title-bar band, a QR code
 * and a caption over the capture, then writes the result to that same file. Because savePic and
 * mergeBitmap share one fixed path, mergeBitmap only works after savePic, and the merged image
 * replaces the raw capture. Sizes come from Constants.screenWidth and screenHeight and from
 * heights stored in SharedPreManager. base64ToBitmap is a separate decoding helper.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.old.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velrono.module.basic.old.Constants;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.old.UiUtil;
import com.velrono.module.qualitygrowth.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {


    // 将Base64编码的图片字符串转成Bitmap
    public static Bitmap base64ToBitmap(String base64String) {
        // Null comes back in two cases: when Base64.decode throws on malformed input, and when
        // BitmapFactory cannot decode the bytes, since decodeByteArray returns null then.
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(base64String, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    //调用这个方法就能实现截屏
    public static Bitmap takeScreenShot(Activity activity) {
        // View是你需要截图的View
        try {
            View view = activity.getWindow().getDecorView();
            // The drawing cache must be enabled and built before getDrawingCache can hand back the
            // rendered window.
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            // The bitmap is cut to screenWidth × screenHeight from its top-left corner. If the
            // cache is null or smaller than that, createBitmap throws and the catch path returns
            // null.
            Bitmap bmp = view.getDrawingCache();
            //获取状态栏高度
            int statusBarHeight = UiUtil.getStatusBarHeight(activity);
            // 按屏幕宽和高截取
            Bitmap zoomBmp = Bitmap.createBitmap(bmp, 0, 0, Constants.screenWidth, Constants.screenHeight);
            view.destroyDrawingCache();
            return zoomBmp;
        } catch (Exception e) {
            e.printStackTrace();
            // Only the failure path turns the drawing cache off, besides destroying it.
            View decor = activity.getWindow().getDecorView();
            decor.destroyDrawingCache();
            decor.setDrawingCacheEnabled(false);
        }
        return null;
    }


    /**
     * 把截屏保存到本地。
     *
     * @param bm
     * @return
     */
    public static File savePic(Bitmap bm) {
        // Always writes the same share.png, replacing the previous image. mergeBitmap reads this
        // path back, so the two paths must stay the same. null is returned if writing threw.
        File file = null;
        try {
            // If external storage is not mounted, getSDCardPath throws a NullPointerException.
            // Neither catch below handles it, so it reaches the caller; createShareImage turns it
            // into message 2.
            String dir = getSDCardPath() + "/screenShotLocal/";
            File fileDir = new File(dir);
            String path = dir + "share.png";
            file = new File(path);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }

            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value 100 has no effect. The finally block
                // closes the stream even when compress throws.
                bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            file = null;
        } catch (IOException e) {
            e.printStackTrace();
            file = null;
        }
        return file;
    }

    /**
     * 二维码绘图
     *
     * @param activity
     * @return
     */
    public static File mergeBitmap(Activity activity, Bitmap bmp) {
        try {
            //拿到一个宽高一样的bitmap，将图片合到本地
            String dir = getSDCardPath() + "/screenShotLocal/";
            String path = dir + "share.png";
            // Reads back the file savePic just wrote. A missing file makes getBitMBitmap throw,
            // which ends in the null return below.
            Bitmap screenShot = getBitMBitmap(path);

            int statusBarHeight = UiUtil.getStatusBarHeight(activity);
            // The canvas is always screen-sized, whatever size the capture is. RGB_565 keeps no
            // alpha, so anything left unpainted stays black.
            Bitmap bmpwithqrcode = Bitmap.createBitmap(Constants.screenWidth, Constants.screenHeight, Bitmap.Config.RGB_565);
            Canvas cv = new Canvas(bmpwithqrcode);
            //以下是绘制图片
            int bitmapWidth = bmp.getWidth();//获取二维码图片的宽高
            int bitmapHeight = bmp.getHeight();

            // Same source and destination rectangles, so the capture is drawn unscaled at the
            // top-left.
            Rect src = new Rect(0, 0, screenShot.getWidth(), screenShot.getHeight());
            Rect dst = new Rect(0, 0, screenShot.getWidth(), screenShot.getHeight());

            /*画图片*/
            cv.drawBitmap(screenShot, src, dst, null);

            Paint paint = new Paint();
            // 画底部白色背景
            paint.setColor(ContextCompat.getColor(activity, R.color.white));
            int tipheight = SharedPreManager.getInt("share_tips_height");
            int contentHeight = SharedPreManager.getInt("share_content_height");
            // The footer is inset 20dp on each side and runs from screenHeight - tipheight -
            // contentHeight to the bottom. For example, with a height of 1920, tips 200 and
            // content 600, it covers y 1120 to 1920.
            cv.drawRect(new Rect(UiUtil.dip2px(activity, 20f), Constants.screenHeight - tipheight - contentHeight, Constants.screenWidth - UiUtil.dip2px(activity, 20f), Constants.screenHeight), paint);
            // 画标题栏背景
            paint.setColor(ContextCompat.getColor(activity, R.color.main_color));
            // The band covers the status bar plus 45dp, so it paints over the captured title bar.
            cv.drawRect(new Rect(0, 0, Constants.screenWidth,  (statusBarHeight + UiUtil.dip2px(activity, 45f))), paint);

            src = new Rect(0, 0, bitmapWidth, bitmapHeight);
            // The code is centred horizontally with its bottom 50dp above the screen bottom. For
            // example, at 1080×1920, a 360px code and 50dp = 150px, it spans x 360–720 and y
            // 1410–1770.
            dst = new Rect((Constants.screenWidth - bitmapWidth) / 2, Constants.screenHeight - bitmapHeight - UiUtil.dip2px(activity, 50f),
                    Constants.screenWidth / 2 + bitmapWidth / 2, Constants.screenHeight - bitmapHeight - UiUtil.dip2px(activity, 50f) + bitmapHeight);
            cv.drawBitmap(bmp, src, dst, null);

            // 画tips
            paint.setColor(ContextCompat.getColor(activity, R.color.text_title));
            //默认采用ANTI_ALIAS_FLAG的抗锯齿,使用该属性,图片不失真
            paint.setAntiAlias(true);
            paint.setTextSize(activity.getResources().getDimension(R.dimen.font_size_normal));
            TextView textView = new TextView(activity);
            // The caption width is measured with a new TextView's default paint, not with paint at
            // font_size_normal, so centring follows that other text size. The baseline sits 20dp
            // above the bottom.
            Paint textPaint = textView.getPaint();
            int measureText = (int) textPaint.measureText("长按识别二维码向我发起挑战");
            cv.drawText("长按识别二维码向我发起挑战", (Constants.screenWidth / 2 - measureText / 2), (Constants.screenHeight - UiUtil.dip2px(activity, 20f)), paint);
            // Overwrites share.png with the merged image and returns savePic's result, which is
            // null if writing failed.
            return savePic(bmpwithqrcode);
        } catch (Exception e) {
            // Any failure, such as a missing capture file or a null bmp, returns null without
            // logging.
            return null;
        }
    }

    //获取当前sdcard的目录
    public static String getSDCardPath() {
        File sdcardDir = null;
        boolean sdcardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);//判断sd卡是否存在
        if (sdcardExist) {
            sdcardDir = Environment.getExternalStorageDirectory();
        }
        // When storage is not mounted, sdcardDir stays null, and toString throws a
        // NullPointerException.
        return sdcardDir.toString();
    }

    /**
     * 读取本地图片
     *
     * @param path
     */
    public static Bitmap getBitMBitmap(String path) throws IOException {
        File file = new File(path);
        // 缩放图片
        int DEFAULT_SIZE = 1200;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight; no pixels are allocated.
        options.inJustDecodeBounds = true;
        FileInputStream fis = new FileInputStream(file);
        BitmapFactory.decodeStream(fis, null, options);
        fis.close();

        int scaleSize = 1;// 缩放倍数
        // scaleSize is 2 raised to round(log2(longest side / 1200)). For example, 3000px gives
        // log2(2.5) ≈ 1.32, which rounds to 1, so 2; 4000px gives ≈ 1.74, which rounds to 2, so 4.
        // Sides of 1200 or less keep 1.
        if (options.outHeight > DEFAULT_SIZE || options.outWidth > DEFAULT_SIZE) {
            // 保留最大的一边,scaleSize=2的N次方
            scaleSize = (int) Math.pow(2, (int) Math.round(Math.log(DEFAULT_SIZE / (double) Math.max(options.outHeight, options.outWidth)) / Math.log(0.5)));
        }

        options = new BitmapFactory.Options();
        options.inSampleSize = scaleSize;
        fis = new FileInputStream(file);
        Bitmap bitmap = BitmapFactory.decodeStream(fis, null, null);
        fis.close();
        return bitmap;
    }

    /**
     * 制作图片
     *
     * @param activity
     * @param mHandler
     * @param content
     */
    public static void createShareImage(final Activity activity, final Handler mHandler, final String content) {
        // A null activity or handler returns at once, and no message is sent.
        if (activity == null || mHandler == null) {
            return;
        }
        MUtils.startnet(activity);
        final Bitmap screenShot = takeScreenShot(activity);
        // The screen is captured on the calling thread; file I/O and QR encoding run on a new
        // thread. Results come back through
        // mHandler: what 1 with the absolute path in obj, or what 2 on any failure.
        Thread thread = new Thread(() -> {
            try {
                // A null screenShot makes compress throw inside savePic. The catch below reports
                // that as message 2.
                File file = savePic(screenShot);
                if (file != null) {
                    Resources resources = activity.getResources();
                    // Empty content uses the bundled placeholder drawable. Otherwise the code is a
                    // square one third of the screen width, for example 360px on a 1080px screen.
                    Bitmap mapicon = TextUtils.isEmpty(content) ?
                            BitmapFactory.decodeResource(resources, R.drawable.qrcode_demo) :
                            QRCodeUtil.create2DCoderBitmap(content, Constants.screenWidth / 3, Constants.screenWidth / 3);
                    // mergeBitmap returns null on any failure, and that becomes message 2.
                    file = mergeBitmap(activity, mapicon);
                }
                Message message = new Message();
                if (file != null) {
                    message.what = 1;
                    message.obj = file.getAbsolutePath();
                } else {
                    message.what = 2;
                }
                mHandler.sendMessage(message);
            } catch (Exception e) {
                mHandler.sendEmptyMessage(2);
                e.printStackTrace();
            }
        });
        thread.start();
    }

}
