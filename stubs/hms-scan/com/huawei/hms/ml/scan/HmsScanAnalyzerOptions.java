/*
 * Stand-in for HMS ScanKit's com.huawei.hms.ml.scan.HmsScanAnalyzerOptions, the parameter type of
 * ScanUtil.startScan. The app passes null; there are no options to set.
 */
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
}
