/*
 * Downloads an update APK on a background thread and installs it, keeping an UpdateDialog in step
 * through a Handler. downloadApk puts the dialog into its downloading state and starts the thread.
 * The thread streams the file to disk, stores the percentage in a shared field and posts progress,
 * finish or failure messages. The Handler passes these to the dialog, and on finish it marks the
 * download complete and launches the package installer. cancelDownload sets a volatile flag that
 * the loop checks after every chunk, and it deletes the partial file unless the download has
 * already finished.
 */
package com.velrono.module.basic.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 版本更新
 */
public class UpdateManager {

    /** SD卡写入权限 */
    private static final String WRITE_EXTERNAL_STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";

    /** 正在下载中 */
    private static final int DOWNLOADING = 1;
    /** 下载完成 */
    private static final int DOWNLOAD_FINISH = 2;
    /** 下载失败 */
    private static final int DOWNLOAD_FAILED = 3;

    /** 上下文 */
    private final Context mContext;
    /** 下载地址 */
    private final String apkDownloadUrl;
    /** APK存储地址 */
    private final String apkStoragePath;


    /**
     * This is the last path segment of the download URL; the thread writes the file under this
     * name inside the directory of apkStoragePath.
     */
    private final String apkName;
    /** 是否取消下载 */
    private volatile boolean cancelDownload = false;

    /** 是否下载完成 */
    private boolean downloadCompleted = false;

    /** 当前进度 */
    private int progress;

    private final UpdateDialog mDialog;

    public UpdateManager(Context mContext, String apkDownloadUrl, String apkStoragePath, UpdateDialog dialog) {
        this.mContext = mContext;
        this.apkDownloadUrl = apkDownloadUrl;
        this.apkStoragePath = apkStoragePath;
        this.mDialog = dialog;
        // Takes the text after the final slash, so a/b/c.apk gives c.apk. With no slash,
        // lastIndexOf returns -1 and the whole string is kept.
        this.apkName = apkDownloadUrl.substring(apkDownloadUrl.lastIndexOf("/") + 1);
    }

    public static int getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        // This stays 0 when the package lookup fails, so callers get 0 rather than an exception.
        int versionCode = 0;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 是否有SD卡写入权限
     * @param context 上下文
     * @return {@code true}:是；{@code false}:否
     */
    public static boolean hasExternalStoragePermission(Context context) {
        return context.checkCallingOrSelfPermission(WRITE_EXTERNAL_STORAGE_PERMISSION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 获取根目录路径
     * @param context 上下文
     * @return root路径，SD卡不可用时返回应用内部files目录
     */
    public static String getRootDirPath(Context context) {
        String rootDir = "";
        boolean hasStoragePermission = hasExternalStoragePermission(context);
        // External storage is used only when the write permission is granted and the card is
        // mounted; every other case falls back to the internal files directory.
        if (hasStoragePermission && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = context.getExternalFilesDir("");
            // When getExternalFilesDir returns null or a missing directory, the path is rebuilt by
            // hand as external storage/Android/data/package/files and created if needed. If mkdirs
            // fails, rootDir stays empty.
            if (dir == null || !dir.exists()) {
                // 防止有些机型返回path为null
                dir = new File(new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data"), context.getPackageName());
                dir = new File(dir, "files");
                if (!dir.exists()) {
                    // 尝试创建新的目录
                    if (dir.mkdirs()) {
                        rootDir = dir.getAbsolutePath();
                    }
                } else {
                    rootDir = dir.getAbsolutePath();
                }
            } else {
                rootDir = dir.getAbsolutePath();
            }
        }
        // An empty rootDir means no usable external directory was found, so the app's internal
        // files directory is returned.
        return TextUtils.isEmpty(rootDir) ? context.getFilesDir().getAbsolutePath() : rootDir;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object. An
     * UpdateManager must therefore be created on a thread with a Looper, normally the main thread,
     * for these dialog calls to run there.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case DOWNLOADING: {
                    // 设置进度条
                    mDialog.setProgress(progress);
                    break;
                }
                case DOWNLOAD_FINISH: {
                    // 下载完成
                    downloadCompleted = true;
                    mDialog.downloadCompletedUI();
                    installApk(mContext, apkStoragePath);
                    break;
                }
                case DOWNLOAD_FAILED: {
                    // 下载失败，回到可重新下载的状态
                    ToastUtils.showShortSafe("下载失败，请重试");
                    // The dialog's failure path returns it to the prompt state and also calls the
                    // host's cancelDownload.
                    mDialog.downloadFailedUI();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 取消下载
     */
    public void cancelDownload() {
        // The flag is volatile so the download thread sees it at its next loop check. The file is
        // removed only when the download has not completed and a path is set, and the bar is reset
        // only when a file existed.
        cancelDownload = true;
        if (!downloadCompleted && !StringUtils.isTrimEmpty(apkStoragePath)) {
            File file = new File(apkStoragePath);
            if (file.exists()) {
                boolean delete = file.delete();
                downloadCompleted = false;
                mDialog.resetProgress();
            }
        }
    }

    /**
     * 下载
     */
    public void downloadApk() {
        if (mDialog != null) {
            mDialog.downloadUI();
        }
        // The flag is cleared before starting, so a cancel from an earlier attempt does not end
        // the new download at once.
        cancelDownload = false;
        new downloadApkThread().start();
    }

    private class downloadApkThread extends Thread {
        @Override
        public void run() {
            // The download needs mounted external storage. Otherwise only a toast is shown, and no
            // message reaches the handler.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                URL url;
                try {
                    url = new URL(apkDownloadUrl);
                    HttpURLConnection conn = null;
                    InputStream ins = null;
                    FileOutputStream fos = null;
                    try {
                        conn = (HttpURLConnection) url.openConnection();
                        conn.connect();
                        int length = conn.getContentLength();
                        ins = conn.getInputStream();
                        // The directory is the path before the last slash, so /x/y/app.apk gives
                        // /x/y. mkdir creates only that last level.
                        String apkDirPath = apkStoragePath.substring(0, apkStoragePath.lastIndexOf("/"));
                        File file = new File(apkDirPath);
                        if (!file.exists()) {
                            boolean mkdir = file.mkdir();
                        }
                        File apkFile = new File(apkDirPath, apkName);
                        fos = new FileOutputStream(apkFile);
                        int count = 0;
                        byte[] buffer = new byte[1024];
                        do {
                            int numRead = ins.read(buffer);
                            count += numRead;
                            // Progress is a whole percentage, so 512000 of 1024000 bytes gives 50.
                            // When the server sends no length (-1), the field keeps its earlier
                            // value.
                            if (length > 0) {
                                progress = (int) (((float) count / length) * 100);
                            }
                            //更新进度
                            mHandler.sendEmptyMessageDelayed(DOWNLOADING, 10);
                            // A read of -1 marks the end of the stream, so finish is posted and
                            // the loop ends without writing.
                            if (numRead <= 0) {
                                //下载完成
                                mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                                break;
                            }
                            // 写入文件
                            fos.write(buffer, 0, numRead);
                        } while (!cancelDownload);//点击取消时确保不再写入，且停止下载
                        fos.close();
                        ins.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Errors after a cancel are not reported, so only errors during a download
                        // that was not cancelled reach downloadFailedUI.
                        if (!cancelDownload) {
                            mHandler.sendEmptyMessage(DOWNLOAD_FAILED);
                        }
                    } finally {
                        // Closes again whatever the try block opened, which covers the paths where
                        // an exception skipped the explicit closes.
                        closeQuietly(fos);
                        closeQuietly(ins);
                        if (conn != null) {
                            conn.disconnect();
                        }
                    }
                } catch (MalformedURLException e1) {
                    // A malformed URL is only logged; nothing is posted to the handler.
                    e1.printStackTrace();
                }

            } else {
                ToastUtils.showShortSafe("请检查SD卡!");
            }

        }
    }

    /**
     * A close that accepts null and swallows IOException, so cleanup in a finally block cannot
     * throw.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public void installApk(Context context, String apkStoragePath) {
        // Installs from apkStoragePath, not from the name taken from the URL, so the downloaded
        // file is found only when apkStoragePath ends in that same name.
        if (StringUtils.isTrimEmpty(apkStoragePath)) {
            ToastUtils.showShortSafe("未找到APK下载路径");
            return;
        }
        File file = new File(apkStoragePath);
        if (!file.exists()) {
            ToastUtils.showShortSafe("未找到APK安装包");
            return;
        }
        try {
            //ACTION_VIEW：查找能打开该文件的应用
            Intent intent = new Intent(Intent.ACTION_VIEW);
            //FLAG_ACTIVITY_NEW_TASK：在新任务中启动activity
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //通过FileProvider创建一个content类型的Uri，进行封装
                Uri contentUri = FileProvider.getUriForFile(context, "com.velrono.qualityevaluation.provider", file);
                //添加一个临时的权限
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure here, such as no activity able to install or a provider authority that
            // does not match, is only logged.
            e.printStackTrace();
        }
    }

}
