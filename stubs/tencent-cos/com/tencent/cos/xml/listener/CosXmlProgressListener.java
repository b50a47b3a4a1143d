/*
 * Stand-in for Tencent COS's com.tencent.cos.xml.listener.CosXmlProgressListener: bytes sent so
 * far and in total.
 */
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {

    void onProgress(long complete, long target);
}
