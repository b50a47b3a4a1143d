/*
 * Forces a password change: the launching intent supplies user_id, token and an is_weak_password
 * flag, and initData turns the flag into a warning line or hides it. Each eye button toggles
 * masking on its own field. Submit checks the two entries and posts them as JSON to the reset
 * endpoint. On result code 0 the next screen is chosen by two one-shot flags in SPUtils, or the
 * login screen opens. loginSuccess, parseUserInfo and setNetworkMethod form a separate path for
 * handling a login response: parseUserInfo caches user fields and may set need_binding_phone,
 * which loginSuccess checks only after parseUserInfo returns.
 */
package com.velrono.module.mine.view.oldview;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.OldBaseCallBack;
import com.velrono.module.basic.old.RequestConstant;
import com.velrono.module.basic.old.RequestManager;
import com.velrono.module.basic.old.SecuCheckEntity;
import com.velrono.module.basic.old.StudyBaseTopBarActivity;
import com.velrono.module.basic.old.quality.UserLoginBean;
import com.velrono.module.basic.old.userinfo.UserInfo;
import com.velrono.module.basic.utils.GsonUtils;
import com.velrono.module.basic.utils.NetworkUtils;
import com.velrono.module.basic.utils.SPUtils;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.mine.R;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeStrongPsdActivity extends StudyBaseTopBarActivity {

	@BindView(R.id.login_password)
	EditText login_password;
	@BindView(R.id.head_tip)
	TextView head_tip;
	@BindView(R.id.switch_button)
	ImageButton switch_button;
	@BindView(R.id.login_password_confirm)
	EditText login_password_confirm;
	@BindView(R.id.switch_button_confirm)
	ImageButton switch_button_confirm;

	/**
	 * True while login_password masks its text. A click changes the field and its icon first and
	 * then flips the flag, so the flag always describes what the field is showing.
	 */
	private boolean isHidden = true;
	/**
	 * Same role as isHidden, but for the confirm field, so the two fields toggle independently.
	 */
	private boolean isHiddenConfirm = true;

	private String passwordStr;

	/**
	 * user_id and token come straight from the intent extras in initView and are sent unchanged in
	 * the reset request; getStringExtra yields null when an extra is missing.
	 */
	private String user_id;
	private String token;
	/**
	 * Defaults to -1 when the extra is absent. Only 1 and 2 produce a tip; any other value hides
	 * it.
	 */
	private int is_weak_password;
	/**
	 * Only parseUserInfo sets this, and only ever to true; loginSuccess reads it. Once set it
	 * stays true for the life of the activity.
	 */
	private boolean need_binding_phone;

	@Override
	public int getContentViewId() {
		return R.layout.activity_change_strong_psd;
	}

	@Override
	protected void initView() {
		super.initView();
		user_id = getIntent().getStringExtra("user_id");
		token = getIntent().getStringExtra("token");
	}

	@Override
	protected void initEvent() {
		super.initEvent();
	}

	@Override
	protected void initData() {
		is_weak_password = getIntent().getIntExtra("is_weak_password",-1);
		if (is_weak_password == 1){
			head_tip.setText("您当前使用的是系统默认密码，建议立即修改！");
		}else if (is_weak_password == 2){
			head_tip.setText("您使用的密码过于简单，建议立即修改！");
		}else {
			// GONE rather than INVISIBLE, so the empty tip takes no layout space.
			head_tip.setVisibility(View.GONE);
		}

	}

	@Override
	protected String getTitleDisplay() {
		return "重置密码";
	}

	/**
	 * The binding class routes all three clicks here, and the view id selects the branch.
	 */
	@OnClick({R.id.change_submit_btn, R.id.switch_button, R.id.switch_button_confirm})
	public void onViewClicked(View view) {
		int id = view.getId();
		if (id == R.id.change_submit_btn) {
			resetPassword();
		} else if (id == R.id.switch_button) {
			if(isHidden) {
				// HideReturnsTransformationMethod displays the characters as typed, so this branch
				// reveals the password and switches to the open-eye icon.
				login_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				// setBackground(Drawable) needs API 16. Older devices set the same drawable by
				// resource id.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {//16
					switch_button.setBackground(getResources().getDrawable(R.drawable.img_cansee1));
				} else {
					switch_button.setBackgroundResource(R.drawable.img_cansee1);
				}
			}else {
				login_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {//16
					switch_button.setBackground(getResources().getDrawable(R.drawable.img_notsee1));
				} else {
					switch_button.setBackgroundResource(R.drawable.img_notsee1);
				}
			}
			isHidden = ! isHidden;
			login_password.postInvalidate();
			//切换后将EditText光标置于末尾
			Editable etable = login_password.getText();
			if(etable instanceof Spannable) {
				Selection.setSelection((Spannable) etable, etable.length());
			}
		} else if (id == R.id.switch_button_confirm) {
			if(isHiddenConfirm) {
				login_password_confirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {//16
					switch_button_confirm.setBackground(getResources().getDrawable(R.drawable.img_cansee1));
				} else {
					switch_button_confirm.setBackgroundResource(R.drawable.img_cansee1);
				}
			}else {
				login_password_confirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {//16
					switch_button_confirm.setBackground(getResources().getDrawable(R.drawable.img_notsee1));
				} else {
					switch_button_confirm.setBackgroundResource(R.drawable.img_notsee1);
				}
			}
			isHiddenConfirm = ! isHiddenConfirm;
			login_password_confirm.postInvalidate();
			//切换后将EditText光标置于末尾
			Editable etableConfirm = login_password_confirm.getText();
			if(etableConfirm instanceof Spannable) {
				Selection.setSelection((Spannable) etableConfirm, etableConfirm.length());
			}
		}
	}

	/**
	 * Both entries are compared and sent after trimming. For example, " abc1 " and "abc1" count as
	 * equal and "abc1" is sent, while a field holding only spaces counts as empty.
	 */
	private void resetPassword(){
		if(StringUtils.isEmpty(login_password.getText().toString().trim())
				||StringUtils.isEmpty(login_password_confirm.getText().toString().trim())){
			ToastUtils.showShort("您输入的密码为空");
			return;
		}
		if (!login_password.getText().toString().trim().equals(login_password_confirm.getText().toString().trim())){
			ToastUtils.showShort("您两次输入的密码不一样");
			return;
		}

		passwordStr = login_password.getText().toString().trim();
		// Builds the request body with the keys user_id, token and passwd; fastjson serialises the
		// map to a JSON string for executeRequestWithJson.
		HashMap<String, String> paramsMap = new HashMap<>();
		paramsMap.put("user_id", this.user_id);
		paramsMap.put("token", this.token);
		paramsMap.put("passwd", passwordStr);
		String url = RequestConstant.FORCE_RESET_PASSWORD_NEW;
		String mRequestString = JSON.toJSONString(paramsMap);
		RequestManager.getInstance().executeRequestWithJson(TAG, url,
				mRequestString, new OldBaseCallBack<SecuCheckEntity>() {
					@Override
					public void onSuccess(SecuCheckEntity respObj, Call call, Response response) {
						// A null response or a missing responseStatus ends here with no message
						// and no navigation.
						if (respObj != null&&respObj.responseStatus!=null) {
							int resultCode = respObj.responseStatus.resultcode;
							String msgStr = TextUtils.isEmpty(respObj.responseStatus.msg) ? "哎呀，出错了" : respObj.responseStatus.msg;
							// Any non-zero result code shows a toast. An empty server message
							// falls back to a generic error text.
							if (resultCode != 0) {
								// When the server says the password is too simple, its text is
								// replaced by the local rule: more than 8 characters, with digits,
								// uppercase and lowercase letters.
								if (!TextUtils.isEmpty(respObj.responseStatus.msg)
										&& respObj.responseStatus.msg.contains("密码过于简单")){
									msgStr = "新密码必须8位数以上，且同时包含数字、大写字母与小写字母";
								}
								ChangeStrongPsdActivity.this.showToast(msgStr);
							}else {
								// islinkchild is checked before noComprehensiveQualityPrs.
								// Whichever flag is found is reset to false before navigating, so
								// it redirects once. Both of these branches clear the back stack
								// above the target and finish this screen; the login branch leaves
								// this screen open.
								if (SPUtils.getInstance().getBoolean("islinkchild",false)){
									SPUtils.getInstance().put("islinkchild",false);

									ARouter.getInstance()
											.build("/mine/activity/linkedaccount")
											.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
											.navigation();
									ChangeStrongPsdActivity.this.finish();

								}else if (SPUtils.getInstance().getBoolean("noComprehensiveQualityPrs",false)){
									SPUtils.getInstance().put("noComprehensiveQualityPrs",false);
									ARouter.getInstance()
											.build("/mine/activity/studentnumlogin")
											.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
											.navigation();
									ChangeStrongPsdActivity.this.finish();
								}else {
									ARouter.getInstance().build("/login/activity/login").navigation();
								}
							}
						}
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						// Defers entirely to the base callback's error handling.
						super.onError(call, response, e);
					}
				});
	}

	/**
	 * Result code 0 caches the user data through parseUserInfo first, because that call is what
	 * sets need_binding_phone; the phone-binding screen opens only after it. Code 110000 shows a
	 * network toast and, only when no network is available, offers the settings dialog. Other
	 * codes show the server message, except 1014 and 110001–110003, which get local texts.
	 */
	private void loginSuccess(UserLoginBean usLoginBean){
		String USER_TYPE_ID;
		int result_code =usLoginBean.getResponseStatus().getResultcode();
		if(usLoginBean.getResponseStatus().getResultcode() == 0){
			USER_TYPE_ID = usLoginBean.getUser_type_id();
			parseUserInfo(GsonUtils.toJson(usLoginBean), USER_TYPE_ID);

			if (need_binding_phone) {//需要绑定手机号的情况
				ARouter.getInstance().build("/mine/activity/bindphone")
						//绑定后返回，是否再次检测登录手机号
						.withBoolean("is_start_app_check_login_phone", true)
						.navigation();
				return;
			}


		}else if(result_code ==110000){
			Toast.makeText(this, "请打开网络!", Toast.LENGTH_SHORT).show();
			if(!NetworkUtils.isNetworkAvailable(this)){
				setNetworkMethod(this);
			}
		}else{
			String msg = usLoginBean.getResponseStatus().getMsg();
			String res_code_str = usLoginBean.getResponseStatus().getResultcode()+"";
			// The code is compared as a string. For example, resultcode 1014 becomes "1014" and
			// selects the fixed "too many wrong passwords" text.
			if (res_code_str.equals("1014")){
				msg = "密码错误超过10次，请明天再尝试登录";
			}else if("110001".equals(res_code_str)||"110002".equals(res_code_str)||"110003".equals(res_code_str)) {
				msg =  StringUtils.randonErrorInfo();
			}
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		}
	}


	/**
	 * 解析登录返回的用户信息并缓存。
	 */
	private String parseUserInfo(String result,String user_type_id){
		// The whole response is parsed into UserInfo and stored on MyApplication; the calls below
		// pull individual fields from the same raw JSON string.
		UserInfo userInfo = GsonUtils.fromJson(result, UserInfo.class);
		MyApplication.saveUserInfo(userInfo);
		String user_id = JsonUtil.getReturnData(result, "user_id");
		String user_name = JsonUtil.getReturnData(result, "real_name");
		String login_phone = JsonUtil.getReturnData(result, "login_phone");
		String third_account = JsonUtil.getReturnData(result, "third_account");
		String section_id = "";
		// 用于区分老师，学生，家长各自的信息字段的key值
		String data_object;
		// Selects the role-specific object by type id: 600003 reads "student", 600004 "teacher",
		// 600005 "parent", and any other id yields an empty string.
		if("600003".equals(user_type_id))
			data_object = JsonUtil.getReturnData(result, "student");
		else if("600004".equals(user_type_id))
			data_object = JsonUtil.getReturnData(result, "teacher");
		else if("600005".equals(user_type_id))
			data_object = JsonUtil.getReturnData(result, "parent");
		else
			data_object = "";
		JSONObject data = null;

		try {
			// An empty or malformed data_object throws here. The phone-binding check and
			// section_id lookup below then never run, so data stays null and section_id stays "".
			data = new JSONObject(data_object);
			// Binding is needed when login_phone is empty and third_account is either empty or
			// contains the given marker string.
			if(MyTools.isNullOrAirForString(login_phone)&&
					(MyTools.isNullOrAirForString(third_account)||third_account.contains("G430100201807"))
					){//需要绑定手机号
				need_binding_phone = true;
			}

			JSONObject org_data = data.optJSONObject("org");
			if (org_data != null) {
				section_id = org_data.optString("section_id");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// These reads run on the raw data_object string whether or not the JSONObject parse
		// succeeded.
		String class_info_object = JsonUtil.getReturnData(data_object, "class_info");
		String class_id = JsonUtil.getReturnData(class_info_object, "class_id");
		String grade_id = JsonUtil.getReturnData(class_info_object, "grade_id");
		// 班级信息中没有年级时，取用户信息中的年级
		if (MyTools.isNullOrAirForString(grade_id) && data != null) {
			grade_id = data.optString("grade_id");
		}
		String school_id = JsonUtil.getReturnData(JsonUtil.getReturnData(data_object, "org"), "school_id");
		// Writes each extracted value under a fixed key, and the user id through setUserId. The
		// value returned is the same user_id.
		CacheConfig cacheConfig = new CacheConfig(ChangeStrongPsdActivity.this);
		cacheConfig.setMemberName("school_id", school_id);
		cacheConfig.setMemberName("UserName", user_name);
		cacheConfig.setMemberName("quality_full_name", user_name);
		cacheConfig.setMemberName("login_phone", login_phone);
		cacheConfig.setMemberName("grade_id", grade_id);
		cacheConfig.setMemberName("section_id", section_id);
		cacheConfig.setUserId(user_id);
		cacheConfig.setMemberName("USER_TYPE_ID", user_type_id);
		cacheConfig.setMemberName("class_id", class_id);
		return user_id;
	}

	/**
	 * 设置网络：
	 *
	 * @param context
	 */
	public static void setNetworkMethod(final Context context) {
		// Static, so any caller can show it, but the context must be able to host an AlertDialog
		// and start an activity. "Settings" opens the wireless settings screen; "Cancel" only
		// dismisses the dialog.
		new AlertDialog
				.Builder(context)
				.setTitle("网络设置提示")
				.setMessage("网络连接不可用,是否进行设置?")
				.setPositiveButton("设置",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = null;
								// 判断手机系统的版本 即API大于10 就是3.0或以上版本
								if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
									// Above API 10 the public Settings action is used. Older
									// systems get an explicit component for the settings app's
									// wireless screen.
									intent = new Intent(
											Settings.ACTION_WIRELESS_SETTINGS);
								} else {
									intent = new Intent();
									ComponentName component = new ComponentName(
											"com.android.settings",
											"com.android.settings.WirelessSettings");
									intent.setComponent(component);
									intent.setAction(Intent.ACTION_VIEW);
								}
								context.startActivity(intent);
							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {

								dialog.dismiss();
							}
						}).show();

	}
}
