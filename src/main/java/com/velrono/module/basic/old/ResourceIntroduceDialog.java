/*
 * Shows a centred dialog with no title bar, containing a title, a summary and body text given at
 * construction. It is sized relative to the screen and closes on either of two close controls or
 * on a tap outside.
 */
package com.velrono.module.basic.old;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrono.module.basic.R;

public class ResourceIntroduceDialog extends Dialog {

    /**
     * The texts are held until onCreate, where the views are found and filled.
     */
    private String titleStr;
    private String summaryStr;
    private String contentStr;
    private TextView summary;
    private TextView content;
    private TextView close;
    private ImageView closeImage;
    private TextView title;

    public ResourceIntroduceDialog(Context context, String title, String summary, String content) {
        super(context, R.style.dialog);
        this.titleStr = title;
        this.summaryStr = summary;
        this.contentStr = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView, or Android rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_resource_introduce);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = this.getWindow();
        WindowManager wm = dialogWindow.getWindowManager();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        dialogWindow.setGravity(Gravity.CENTER);
        // Integer arithmetic: on a 1080 x 1920 display the dialog becomes 864 wide and 1371 high
        // (9600 / 7, rounded down).
        lp.width = width * 4 / 5;
        lp.height = height * 5 / 7;
        // The new width and height take effect only once the changed attributes are written back
        // here.
        dialogWindow.setAttributes(lp);

        title = (TextView) findViewById(R.id.introduceTitle);
        summary = (TextView) findViewById(R.id.introduceSummary);
        content = (TextView) findViewById(R.id.introduceContent);
        close = (TextView) findViewById(R.id.resource_introduce_close);
        closeImage = (ImageView) findViewById(R.id.close);

        title.setText(titleStr);
        summary.setText(summaryStr);
        content.setText(contentStr);

        // The text button and the image both close the dialog the same way.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
