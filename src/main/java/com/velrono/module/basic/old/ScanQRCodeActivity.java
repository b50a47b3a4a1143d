package com.velrono.module.basic.old;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;

/**
 * 扫码
 */
public class ScanQRCodeActivity extends OldBaseActivity {

    /**
     * REQUEST_CAMERA is for the permission prompt and REQUEST_SCAN for the scan kit. REQUEST_TOPIC
     * is used for every follow-up screen, and a RESULT_OK from one reopens the scanner.
     */
    private static final int REQUEST_CAMERA = 201;
    private static final int REQUEST_SCAN = 202;
    private static final int REQUEST_TOPIC = 203;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below Android 6.0 the permissions are granted at install, so the scanner is started
        // straight away; otherwise scanning waits for onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){//6.0以上要动态获取权限
            requestPermissions(new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CAMERA);
        } else {
            ScanUtil.startScan(ScanQRCodeActivity.this, REQUEST_SCAN, null);
        }
    }

    /**
     * Scanning starts only when the camera is granted and the result array has exactly two
     * entries. A denied camera, or any other length (for example an empty array from an
     * interrupted request), starts nothing. The storage result at index 1 does not affect the
     * outcome.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Grant results follow the order of the requested array. Scanning starts once the
        // camera is granted.
        if (REQUEST_CAMERA == requestCode && grantResults.length == 2 &&
                PackageManager.PERMISSION_GRANTED == grantResults[0]) {
            ScanUtil.startScan(ScanQRCodeActivity.this, REQUEST_SCAN, null);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 请求当前专题，有专题则跳转到专题详情，否则显示扫码失效界面
     */
    private void getNewSpecialTopics() {
        // Called only after a matching scan. startnet opens a loading state that endnet closes:
        // the error branches call endnet directly, and the resultcode-0 branch relies on the
        // completion action MUtils::endnet passed as the third callback.
        MUtils.startnet(ScanQRCodeActivity.this);
        // The lookup is keyed by the current grade ID and user ID from MyApplication, and the
        // subscription is handed to addSub.
        addSub(UserNet.getNewSpecialTopics(MyApplication.getCurrentGradeID(), MyApplication.getUserId_2()).subscribe(entity -> {
            // A resultcode of 0 with a null topic_manager means no topic is current. The disabled
            // screen then gets no "message" extra and keeps its layout text.
            if (0 == entity.getResponseStatus().resultcode) {
                if (entity.getTopic_manager() == null) {
                    Intent intent = new Intent(ScanQRCodeActivity.this, ScanningDisableActivity.class);
                    startActivityForResult(intent, REQUEST_TOPIC);
                } else {
                    // The topic detail screen is opened through the router with the topic id, the
                    // user id, and the archive year and semester from shared preferences.
                    // Navigating with REQUEST_TOPIC sends its result back to onActivityResult.
                    final Postcard baseRoute = ARouter.getInstance().build("/qualitygrowth/activity/topic_detail");
                    baseRoute.withInt("topic_manager_id", entity.getTopic_manager().getTopic_manager_id());
                    baseRoute.withString("user_id", MyApplication.getUserId_2());
                    baseRoute.withString("year", SharedPreManager.getString("archives_year"));
                    baseRoute.withString("term_id", SharedPreManager.getString("archives_semester"));
                    baseRoute.navigation(ScanQRCodeActivity.this, REQUEST_TOPIC);
                }
            } else {
                // A non-zero resultcode passes the server message to the disabled screen, which
                // breaks it into two lines at its first full-width comma.
                MUtils.endnet();
                Intent intent = new Intent(ScanQRCodeActivity.this, ScanningDisableActivity.class);
                intent.putExtra("message", entity.getResponseStatus().getMsg());
                startActivityForResult(intent, REQUEST_TOPIC);
            }
        }, throwable -> {
            // On a request error the throwable's message is shown as a toast, and no follow-up
            // screen is started.
            MUtils.endnet();
            ToastUtils.showShortSafe(throwable.getMessage());
        }, MUtils::endnet));
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including backing out of the scanner, finishes this
        // screen. The checks below are skipped for that call.
        if (Activity.RESULT_OK != resultCode) {
            finish();
            return;
        }
        // The scan kit returns an HmsScan parcelable under "SCAN_RESULT". If the data or that
        // extra is null, nothing is started.
        if (REQUEST_SCAN == requestCode && data != null) {
            HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
            if (null != obj) {
                if (!StringUtils.isTrimEmpty(obj.showResult)) {
                    if (obj.showResult.contains("app://scanningCode")) {
                        if (obj.showResult.substring(obj.showResult.lastIndexOf("/") + 1).equals("BroadVisionOfLearningLaw")) {
                            getNewSpecialTopics();
                        } else {
                            Intent intent = new Intent(ScanQRCodeActivity.this, ScanningFailedActivity.class);
                            startActivityForResult(intent, REQUEST_TOPIC);
                        }
                    } else {
                        Intent intent = new Intent(ScanQRCodeActivity.this, ScanningFailedActivity.class);
                        startActivityForResult(intent, REQUEST_TOPIC);
                    }
                } else {
                    Intent intent = new Intent(ScanQRCodeActivity.this, ScanningFailedActivity.class);
                    startActivityForResult(intent, REQUEST_TOPIC);
                }
            }
        } else if (REQUEST_TOPIC == requestCode) {
            // Both result screens set RESULT_OK only from their close button. The system back key
            // leaves RESULT_CANCELED, which finishes this activity through the check above.
            ScanUtil.startScan(ScanQRCodeActivity.this, REQUEST_SCAN, null);
        }
    }
}
