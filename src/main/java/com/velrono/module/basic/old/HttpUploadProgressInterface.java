/*
 * Upload callback: initProgress sets the maximum, updateProgress reports the current value.
 */
package com.velrono.module.basic.old;

public interface HttpUploadProgressInterface {
    void initProgress(int max);
    void updateProgress(int progress);

}
