/*
 * Lets a signed-in user change their password. Two text fields take the old and new password, and
 * the title bar's right button checks them and starts a background task that posts both to the
 * password-update endpoint, with the outcome shown in toasts. One click listener handles the
 * title-bar taps, submission and the two eye buttons. Submission passes three inline checks and
 * then ValidationEdit before DataTask runs. When the screen was opened as a first forced reminder,
 * leaving by back and a successful change both append the current user id to the comma-separated
 * "first_reminder" preference, and back also opens the home route.
 */
package com.velrono.module.mine.view.oldview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.BehaviorUtil;
import com.velrono.module.basic.old.BufferDialog;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.old.URLCommonConfig;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.mine.R;

import java.util.HashMap;
import java.util.concurrent.Executors;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends OldBaseActivity {
    private Button top_left, top_right;
    private TextView top_text;
    private EditText old_pasword_edit, new_pasword_edit;
    /**
     * Toggle state for the old-password eye button. It starts false, so the first tap takes the
     * masking branch and then sets it to true.
     */
    private boolean isHidden = false;
    /**
     * Same toggle state for the new-password eye button, flipped separately from isHidden.
     */
    private boolean isHidden2 = false;
    private ImageButton mswitch_button;
    private ImageButton mswitch_button2;
    /**
     * 是否是第一次强制提醒用户修改密码
     */
    private boolean isFirstReminder = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getIntColor(R.color.main_color));

        setContentView(R.layout.activity_change_password);
        // Read before initView. The "first_reminder" extra defaults to false when the caller does
        // not pass it, and the screen then acts as an ordinary change-password page.
        isFirstReminder = getIntent().getBooleanExtra("first_reminder", false);
        initView();
    }

    @Override
    public void initView() {
        top_text = findViewById(R.id.top_text);
        top_text.setText("密码修改");
        top_left = findViewById(R.id.top_left);
        top_left.setOnClickListener(click);
        top_right = findViewById(R.id.top_right);
        top_right.setVisibility(View.VISIBLE);
        top_right.setText(R.string.user_update_save);
        top_right.setTextColor(this.getResources().getColor(R.color.white));
        top_right.setOnClickListener(click);
        old_pasword_edit = findViewById(R.id.old_pasword_edit);
        new_pasword_edit = findViewById(R.id.new_pasword_edit);

        // setCompoundDrawables draws with the drawable's own bounds, so the lock icon first gets
        // explicit 45×49 pixel bounds; without them its bounds would be empty and it would not
        // show. The same drawable instance goes on both fields, and if the resource cannot be
        // loaded neither field gets an icon.
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_lock_password);
        if (drawable != null) {
            drawable.setBounds(0, 0, 45, 49);
            old_pasword_edit.setCompoundDrawables(
                    drawable,
                    null,
                    null,
                    null
            );
            old_pasword_edit.setCompoundDrawablePadding(15);

            new_pasword_edit.setCompoundDrawables(
                    drawable,
                    null,
                    null,
                    null
            );
            new_pasword_edit.setCompoundDrawablePadding(15);
        }

        mswitch_button = findViewById(R.id.mswitch_button);
        mswitch_button.setOnClickListener(click);
        mswitch_button2 = findViewById(R.id.mswitch_button2);
        mswitch_button2.setOnClickListener(click);
    }

    @Override
    public void onBackPressed() {
        // The caller sees success even on a plain back press.
        setResult(RESULT_OK);//返回成功
        // The reminder list is a comma-separated string of user ids. A blank value becomes just
        // the id, and otherwise the id is appended, so "" becomes "u1" and "u1" becomes "u1,u2".
        if (isFirstReminder) {
            if (StringUtils.isTrimEmpty(SharedPreManager.getString("first_reminder"))) {
                SharedPreManager.putString("first_reminder", MyApplication.getUserId_2());
            } else {
                SharedPreManager.putString("first_reminder", SharedPreManager.getString("first_reminder") + "," + MyApplication.getUserId_2());
            }

            // Opens the home route through ARouter, with the new-task and clear-top flag value set
            // as the postcard's tag, before super.onBackPressed finishes this activity.
            Postcard postcard = ARouter.getInstance().build("/qualitygrowth/activity/home");
            postcard.setTag(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            postcard.navigation();
        }
        super.onBackPressed();
    }

    /**
     * One listener serves the back button, the save button and both eye buttons, choosing the
     * branch by view id.
     */
    View.OnClickListener click = v -> {
        int id = v.getId();
        if (id == R.id.top_left) {
            onBackPressed();
        } else if (id == R.id.top_right) {
            String oldPassword = old_pasword_edit.getText().toString();
            String newPassword = new_pasword_edit.getText().toString();
            // Checks run in order and stop at the first failure, each with its own toast: old
            // password empty, new password empty, then BehaviorUtil.checkPassword on the new one,
            // whose toast states the length and character rule.
            if (TextUtils.isEmpty(oldPassword)) {
                showToast("旧密码不能为空");
                return;
            }
            if (TextUtils.isEmpty(newPassword)) {
                showToast("新密码不能为空");
                return;
            }
            if (!BehaviorUtil.checkPassword(newPassword)) {
                showToast("密码长度要求8到30位,同时包含数字、大写字母和小写字母");
                return;
            }

            // The order matters: index 0 is the old password and index 1 the new one, both in
            // ValidationEdit and in DataTask.doInBackground.
            String[] params = {oldPassword, newPassword};
            if (ValidationEdit(params)) {
                // Each submit runs a new task on a newly created cached thread pool, so the
                // request leaves the main thread while onPreExecute and onPostExecute stay on it.
                new DataTask(ChangePasswordActivity.this).executeOnExecutor(Executors.newCachedThreadPool(), params);
            }
        } else if (id == R.id.mswitch_button) {
            // 切换后将EditText光标置于末尾
            if (isHidden) {
                // When isHidden is true the text is shown plainly with the visible icon; otherwise
                // it is masked with the hidden icon. The flag then flips.
                old_pasword_edit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mswitch_button.setImageDrawable(getResources().getDrawable(R.drawable.img_cansee1));
            } else {
                old_pasword_edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mswitch_button.setImageDrawable(getResources().getDrawable(R.drawable.img_notsee1));
            }
            isHidden = !isHidden;
            // Changing the transformation method leaves the cursor where it was, so the selection
            // is moved to the end of the text; the Spannable check guards the cast.
            old_pasword_edit.postInvalidate();
            CharSequence charSequence = old_pasword_edit.getText();
            if (charSequence instanceof Spannable) {
                Spannable spanText = (Spannable) charSequence;
                Selection.setSelection(spanText, charSequence.length());
            }
        } else if (id == R.id.mswitch_button2) {
            // 切换后将EditText光标置于末尾
            if (isHidden2) {
                // Mirrors the old-password toggle for the new-password field, using isHidden2 and
                // the second eye button.
                new_pasword_edit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mswitch_button2.setImageDrawable(getResources().getDrawable(R.drawable.img_cansee1));
            } else {
                new_pasword_edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mswitch_button2.setImageDrawable(getResources().getDrawable(R.drawable.img_notsee1));
            }
            isHidden2 = !isHidden2;
            new_pasword_edit.postInvalidate();
            CharSequence charSequence2 = new_pasword_edit.getText();
            if (charSequence2 instanceof Spannable) {
                Spannable spanText = (Spannable) charSequence2;
                Selection.setSelection(spanText, charSequence2.length());
            }
        }
    };

    /**
     * 判断输入项是否合法
     *
     * @param params params[0]:旧密码 params[1]:新密码
     * @return 是否合法
     */
    private boolean ValidationEdit(String[] params) {
        // The nested checks give one toast for the first failure and leave boo false; only the
        // innermost branch sets it true. Lengths use trimmed text, so "  abc12  " counts as 5 and
        // fails the 6-character minimum. The equality test compares untrimmed strings, so "abc123"
        // and "abc123 " count as different.
        boolean boo = false;
        if (params[0].trim().length() > 0) {
            if (params[1].trim().length() > 0) {
                if (params[0].trim().length() >= 6 && params[1].trim().length() >= 6) {
                    if (!params[0].equals(params[1])) {
                        boo = true;//合法
                    } else {
                        Toast.makeText(this, R.string.hint_Please_enter_password_Don_agree, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, R.string.hint_Please_enter_new_password, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, R.string.hint_Please_enter_new_password, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.hint_Please_enter_old_password, Toast.LENGTH_SHORT).show();
        }
        return boo;

    }

    /**
     * Background request for the password change. It holds the loading dialog created in
     * onPreExecute and the activity used for that dialog and the toasts.
     */
    class DataTask extends AsyncTask<String, String, String> {
        BufferDialog dialog;
        Activity activity;

        public DataTask(Activity context) {
            activity = context;
        }

        //添加线程
        @Override
        protected String doInBackground(String... params) {
            new CacheConfig(activity);
            HttpConnection httppost = new HttpConnection();
            String json = "";
            // The request body holds the cached "userId" as user_id plus the old and new
            // passwords. It is sent as JSON, with the same user id as the last argument of the
            // post.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("user_id", CacheConfig.getMemberName("userId"));
            hashMap.put("old_password", params[0]);
            hashMap.put("new_password", params[1]);
            try {//获取返回数据
                json = httppost.HttpPost(ChangePasswordActivity.this, URLCommonConfig.USER_UPDATE_PASSWORD, JsonUtil.toJson(hashMap), CacheConfig.getMemberName("userId"));
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception during the post yields an empty string rather than an error, and
                // onPostExecute then reads the code and message from that string.
                json = "";
            }

            return json;
        }

        @Override
        protected void onPostExecute(String json) {
            super.onPostExecute(json);
            if (json != null) {
                int code = JsonUtil.getReturnCode(json);
                String returnMsg = JsonUtil.getReturnMsg(json);
                // Result code 0 means success and 110000 is shown as a connection problem. Any
                // other code shows the server message, or a fallback text when that message is
                // empty.
                if (code == 0) {
                    Toast.makeText(activity, "修改成功", Toast.LENGTH_LONG).show();
                    // On success with a first reminder, the user id is recorded here.
                    // onBackPressed then sets RESULT_OK, runs its own first-reminder branch and
                    // finishes the activity.
                    if (isFirstReminder) {
                        if (StringUtils.isTrimEmpty(SharedPreManager.getString("first_reminder"))) {
                            SharedPreManager.putString("first_reminder", MyApplication.getUserId_2());
                        } else {
                            SharedPreManager.putString("first_reminder", SharedPreManager.getString("first_reminder") + "," + MyApplication.getUserId_2());
                        }
                    }
                    onBackPressed();
                } else if (code == 110000) {//网络不给力
                    Toast.makeText(ChangePasswordActivity.this, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, TextUtils.isEmpty(returnMsg) ? "网络开小差" : returnMsg, Toast.LENGTH_LONG).show();
                }
                // The dialog is closed after the toast, and only when json is not null.
                dialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is created and shown before the background work starts, and its title is
            // then set from the loading string resource.
            dialog = new BufferDialog(activity, "数据加载中......");
            dialog.show();
            dialog.setTitle(R.string.hint_dialog_request_Loading);
        }
    }
}
