/*
 * Shows a QR image and a text label for one class and shares an invitation link for it to four
 * social platforms through the UMeng share SDK. onCreate binds views with ButterKnife, then
 * initView sets the title, class_id and shareUrl, and initData draws the QR bitmap and starts
 * GetClassDetailTask. That task's result fills classInfo and the school, grade and class label.
 * share depends on classInfo, so share taps do nothing until the request has succeeded.
 */
package com.velrono.module.mine.view.oldview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.module.basic.old.BufferDialog;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.CommonTools;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.JsonTools;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.ShareCallBack;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.mine.R;
import com.velrono.module.mine.R2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;

import org.json.JSONObject;

public class ClassQRCodeActivity extends OldBaseActivity {
    @BindView(R2.id.top_left)
    Button topLeft;
    private String class_id;
    @BindView(R2.id.top_text)
    TextView topText;
    @BindView(R2.id.tv_class_add_school_grade)
    TextView tvClassAddSchoolGrade;

    @BindView(R2.id.img_share_wexin)
    ImageView imgShareWexin;
    @BindView(R2.id.img_share_circle)
    ImageView imgShareCircle;
    @BindView(R2.id.img_share_qq)
    ImageView imgShareQq;
    @BindView(R2.id.img_share_qq_zone)
    ImageView imgShareQqZone;
    @BindView(R2.id.img_class_qrcode)
    ImageView imgClassQrcode;
    private com.velrono.module.basic.old.Class classInfo;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_qrcode);
        // ButterKnife.bind must come before initView and initData, because both write to bound
        // views.
        ButterKnife.bind(this);
        initView();
        initData();

    }

    @Override
    public void initView() {
        topText.setText("班级二维码");
        class_id = getIntent().getStringExtra("class_id");
        // shareUrl is built here from URLConfig.WEB_IP and class_id, so initView must run before
        // any share tap; the click handler passes this field to share.
        shareUrl = URLConfig.WEB_IP + "/bakActivity/addClass?class_id=" + class_id;
    }

    public void initData() {
        // The QR bitmap is square with side size[0] / 2, half the first value from
        // MyTools.getDisplaySize; for 1080 that is 540 by 540 pixels. The app logo is then placed
        // on it by addLogoCenterInQrCode.
        final int[] size = MyTools.getDisplaySize(this);
        final Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.app_logo);
        final Bitmap bitmap = create2DCoderBitmap("http://www.schoolapp.example/bakActivity/addClass?class_id=" + class_id, size[0] / 2, size[0] / 2);
        final Bitmap coderBitmap = addLogoCenterInQrCode(bitmap, logo);
        imgClassQrcode.setImageBitmap(coderBitmap);
        new GetClassDetailTask(this).execute();
    }

    /**
     * All five bound views share this handler, which picks the action by view id; the four share
     * images differ only in the SHARE_MEDIA platform they pass on.
     */
    @OnClick({R2.id.top_left, R2.id.img_share_wexin, R2.id.img_share_circle, R2.id.img_share_qq, R2.id.img_share_qq_zone})
    public void onViewClicked(final View view) {
        final int id = view.getId();
        if (id == R.id.top_left) {
            onBackPressed();
        } else if (id == R.id.img_share_wexin) {
            share(shareUrl, SHARE_MEDIA.WEIXIN);
        } else if (id == R.id.img_share_circle) {
            share(shareUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (id == R.id.img_share_qq) {
            share(shareUrl, SHARE_MEDIA.QQ);
        } else if (id == R.id.img_share_qq_zone) {
            share(shareUrl, SHARE_MEDIA.QZONE);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the UMeng SDK, which needs it for share flows that return
        // through this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private ShareCallBack umShareListener;
    private String shareUrl;

    /**
     * Needs classInfo from GetClassDetailTask: before that request succeeds, classInfo is null, the
     * title cannot be built and nothing is shared.
     */
    public void share(final String url, final SHARE_MEDIA shareMedia) {
        if (classInfo == null) {
            return;
        }
        // The listener is created once and reused by later shares, while the thumb is a new
        // UMImage of the app logo on each call.
        final UMImage thumb = setUMengListenerAndUMImage();
        // The listener is told the chosen platform before ShareAction starts, and the same
        // listener is passed as the callback below.
        umShareListener.share(shareMedia);
        final UMWeb web = new UMWeb(url);
        web.setTitle("你收到" + classInfo.school_name + classInfo.class_name + "班的邀请！");// 标题
        if (thumb != null) {
            web.setThumb(thumb);  //缩略图
        }
        web.setDescription("你的班级正在呼唤你！赶紧回归大家庭吧！");//描述
        new ShareAction(ClassQRCodeActivity.this)
                .setPlatform(shareMedia)
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Lazily creates the ShareCallBack on first use and returns a fresh logo thumbnail; share
     * calls it before touching umShareListener, which is null until then.
     */
    public UMImage setUMengListenerAndUMImage() {
        UMImage thumb = new UMImage(ClassQRCodeActivity.this, R.drawable.app_logo);
        if (umShareListener == null) {
            umShareListener = new ShareCallBack(ClassQRCodeActivity.this);
        }
        return thumb;
    }

    /**
     * Takes the activity only to own the loading dialog; the request itself uses the outer
     * class_id and the cached user id.
     */
    class GetClassDetailTask extends AsyncTask<String, String, String> {
        BufferDialog dialog;
        Activity activity;

        public GetClassDetailTask(final Activity activity) {
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new BufferDialog(activity, "数据加载中......");
            dialog.show();
            dialog.setTitle(R.string.hint_dialog_request_Loading);
        }

        @Override
        protected String doInBackground(final String... params) {
            new CacheConfig(ClassQRCodeActivity.this);
            final HashMap<String, String> map = new HashMap<String, String>();
            map.put("class_id", class_id);

            return new HttpConnection().taskPost(ClassQRCodeActivity.this, URLConfig.HOME_URL1, "class/getClassDetail.json", JsonTools.toJson(map), CacheConfig.getUserId());

        }

        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            if (result != null) {
                final int code = JsonUtil.getReturnCode(result);
                if (code == 0) {
                    final JSONObject obj = JsonUtil.getJsonObjectFromString(result);
                    final Gson gson = new Gson();
                    final JSONObject classObj = JsonUtil.getJsonObject(obj, "user_class");
                    // Setting classInfo here is what enables share; if this branch never runs,
                    // share keeps returning early.
                    classInfo = gson.fromJson(classObj.toString(), new TypeToken<com.velrono.module.basic.old.Class>() {
                    }.getType());
                    final String gradeId = classInfo.grade_id;
                    // The grade name is looked up from grade_id in the FINAL_TASK_GRADE table
                    // through CommonTools. The label then shows school, grade and class on three
                    // lines, so school "A", grade "B" and class "3" give "A\nB\n3班".
                    final String gradeName = CommonTools.getConstantValueById(ClassQRCodeActivity.this, gradeId, CacheConfig.FINAL_TASK_GRADE);
                    tvClassAddSchoolGrade.setText(classInfo.school_name + "\n" + gradeName + "\n" + classInfo.class_name + "班");

                } else if (code == 110000) {
                    Toast.makeText(ClassQRCodeActivity.this, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(ClassQRCodeActivity.this, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
                }
            }
        }

    }


}
