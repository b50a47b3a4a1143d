/*
 * Stand-in for HMS ScanKit's com.huawei.hms.hmsscankit.ScanUtil. There is no camera scanner
 * here: startScan starts nothing and delivers no result. A test or run hands a code back itself
 * by delivering, for the request code, RESULT_OK with an Intent holding an HmsScan under the
 * extra RESULT ("SCAN_RESULT").
 */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.util.Log;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public final class ScanUtil {

    /** Extra of the result Intent that holds the HmsScan. */
    public static final String RESULT = "SCAN_RESULT";

    private ScanUtil() {
    }

    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        Log.d("ScanUtil", "startScan(" + requestCode + "): no scanner available");
        return 0;
    }
}
