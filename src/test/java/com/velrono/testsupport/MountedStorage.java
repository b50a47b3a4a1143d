package com.velrono.testsupport;

import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * A phone's storage, for every test (robolectric.properties): mounted when the app starts.
 * Robolectric's default is "removed", where the app would make its folders under the host's /data.
 */
@Implements(Environment.class)
public class MountedStorage extends ShadowEnvironment {
    @Implementation
    protected static String getExternalStorageState() {
        return Environment.MEDIA_MOUNTED;
    }
}
