/*
 * Shim so the served arouter-api 1.5.2 (pre-AndroidX bytecode) links on AndroidX: its _ARouter
 * calls android.support.v4.app.ActivityCompat.startActivity / startActivityForResult, which
 * resolve through this subclass to androidx.core.app.ActivityCompat's static methods.
 */
package android.support.v4.app;

public class ActivityCompat extends androidx.core.app.ActivityCompat {

    protected ActivityCompat() {
    }
}
