/*
 * Shim so the served arouter-api 1.5.2 (pre-AndroidX bytecode) links on AndroidX: Postcard takes
 * an android.support.v4.app.ActivityOptionsCompat and calls its toBundle(), inherited here from
 * androidx.core.app.ActivityOptionsCompat.
 */
package android.support.v4.app;

public class ActivityOptionsCompat extends androidx.core.app.ActivityOptionsCompat {

    protected ActivityOptionsCompat() {
    }
}
