/*
 * Shows an about screen with a fixed title and fills only its version label, using the versionName
 * the package manager reports for this app. The four text views are bound by the generated binding
 * class before initData runs.
 */
package com.velrono.module.mine.view.oldview;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;

import butterknife.BindView;

import com.velrono.module.basic.old.StudyBaseTopBarActivity;
import com.velrono.module.mine.R;
import com.velrono.module.mine.R2;

public class AboutActivity extends StudyBaseTopBarActivity {
    @BindView(R2.id.app_version)
    TextView app_version;
    @BindView(R2.id.host_url)
    TextView host_url;
    @BindView(R2.id.publisher)
    TextView publisher;
    @BindView(R2.id.copyright)
    TextView copyright;
    @Override
    public int getContentViewId() {
        return R.layout.activity_about;
    }

    @Override
    protected String getTitleDisplay() {
        return "关于";
    }

    @Override
    protected void initData() {
        app_version.setText("版本号 V" + getVersion());
    }
    /**
     * Reads the versionName of this app's own package. If the lookup throws, it logs the stack
     * trace and returns an empty string, so the label then ends right after "V".
     */
    public String getVersion() {
        String version = "";
        try {
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            version = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

}
