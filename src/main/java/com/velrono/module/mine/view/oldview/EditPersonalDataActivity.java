/*
 * Edits one personal-profile value in a single text box and returns it to the caller. The caller's
 * Intent gives "edit_what", which initData uses to pick the title, hint, length limit and input
 * type, and "content", which pre-fills the box. Saving returns the text under "content", with
 * RESULT_OK if it changed and RESULT_CANCELED if not. Before saving, a value for item 20017 must
 * be 10 or 18 letters or digits.
 */
package com.velrono.module.mine.view.oldview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.velrono.module.basic.old.InputMethodUtils;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.Regex;
import com.velrono.module.mine.R;

import java.util.Timer;
import java.util.TimerTask;

/*
 * 个人资料各项编辑
 */
public class EditPersonalDataActivity extends OldBaseActivity implements View.OnClickListener {


	/**
	 * A numeric item code from the Intent; initData handles 20013–20018 and 10086–10088, and any
	 * other code keeps the default title and has no length limit.
	 */
	private int edit_what;//编辑项

	private EditText et_value;//编辑框

	private ImageView iv_delete;//删除文字

	/**
	 * The original value, kept so save can tell whether the user changed anything.
	 */
	private String content;//内容

	private ImageView top_left;//关闭




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_personal_data);
		initView();
		initData();
	}

	@Override
	public void initView() {
		top_left=(ImageView)findViewById(R.id.top_left);
		et_value=(EditText)findViewById(R.id.et_value);
		iv_delete=(ImageView)findViewById(R.id.iv_delete);



		addTextView("保存").setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String content_t = et_value.getText().toString();
				// The format check applies only to 20017 and only to non-empty text, so an empty
				// value saves. A value passes when it is exactly 10 or exactly 18 ASCII letters or
				// digits, e.g. a 17-character value is rejected with a toast.
				if (edit_what == 20017 && !MyTools.isNullOrAirForString(content_t)
						&& !Regex.checkString(content_t, "^[0-9A-Za-z]{10}$") && !Regex.checkString(content_t, "^[0-9A-Za-z]{18}$")) {
					MyTools.showToastShort(true, "您填写的身份证号码格式不正确", EditPersonalDataActivity.this);
				} else {
					Intent intent = new Intent();
					intent.putExtra("content", content_t);
					// An unchanged value returns RESULT_CANCELED, but still with the "content"
					// extra.
					setResult(content_t.equals(content) ? RESULT_CANCELED
							: RESULT_OK, intent);
					finish();
				}
			}
		});


		top_left.setOnClickListener(this);
		iv_delete.setOnClickListener(this);
		et_value.setFocusable(true);
		et_value.setFocusableInTouchMode(true);
		et_value.requestFocus();
		// A one-shot TimerTask opens the soft keyboard 500 ms later, after the window has had time
		// to take focus; it runs on the Timer's thread, not the UI thread.
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) et_value.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(et_value, 0);
			}
		}, 500);

	}

	@Override
	protected void onPause() {
		// Hides the keyboard before the activity leaves the foreground so it does not stay open
		// over the next screen.
		InputMethodUtils.hideSoftInput(et_value);
		super.onPause();

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.top_left) {
			onBackPressed();
		} else if (id == R.id.iv_delete) {
			et_value.setText("");
		}

	}

	public void initData() {
		edit_what = getIntent().getIntExtra("edit_what",20013);
		content = getIntent().getStringExtra("content");
		switch (edit_what){
			case 20013:
				setTitle("姓名");
				// The LengthFilter caps what the box accepts, e.g. 6 characters for a name and 18
				// for an ID number, matching the longest length the save check allows.
				et_value.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
				et_value.setHint("请填写您的姓名");
				break;
			case 20014:
				setTitle("籍贯");
				et_value.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
				et_value.setHint("请填写您的籍贯");
				break;
			case 20015:
				setTitle("联系电话");
				et_value.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
				et_value.setHint("请填写您的联系电话");
				et_value.setInputType(InputType.TYPE_CLASS_PHONE);
				break;
			case 20016:
				setTitle("学籍号");
				et_value.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
				et_value.setHint("请填写您的学籍号");
				et_value.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				break;
			case 20017:
				setTitle("身份证");
				et_value.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
				et_value.setHint("请填写您的身份证");
				break;
			case 20018:
				// Unlike the other cases, this sets top_text directly and adds no length filter,
				// so the address length is not limited here.
				top_text.setText("家庭住址");
				et_value.setHint("请填写您的家庭住址");
				break;

			case 10086:
				setTitle("同班同学姓名1");
				et_value.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
				et_value.setHint("请填写您的同班同学姓名");
				break;
			case 10087:
				setTitle("同班同学姓名2");
				et_value.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
				et_value.setHint("请填写您的同班同学姓名");
				break;
			case 10088:
				setTitle("同班同学姓名3");
				et_value.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
				et_value.setHint("请填写您的同班同学姓名");
				break;


		}

		if(!MyTools.isNullOrAirForString(content)){
			et_value.setText(content);
		}
		et_value.requestFocus();
		// Puts the cursor after any pre-filled text.
		et_value.setSelection(et_value.getText().toString().length());
	}

	@Override
	public void onBackPressed() {
		// Back reports RESULT_OK with no Intent data, so the caller receives no "content" extra on
		// this path.
		setResult(RESULT_OK);
		super.onBackPressed();


	}
}
