/*
 * Shim so the served arouter-api 1.5.2 (pre-AndroidX bytecode) links on AndroidX: _ARouter checks
 * "instanceof android.support.v4.app.Fragment" and then calls setArguments(Bundle). No class of
 * the app extends this; AndroidX fragments are not instances of it.
 */
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {

    private Bundle arguments;

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public Bundle getArguments() {
        return arguments;
    }
}
