/*
 * Lets a user change one property of a class (its enrollment year, its grade or its name) and
 * posts the change to the server. The caller's Intent supplies the class id, name, grade id and a
 * fieldType of 0, 1 or 2. initData reads fieldType and sets up the screen. Types 0 and 1 fill a
 * list, and tapping a row starts EditClassTask. Type 2 shows a text box, and the top-right save
 * button starts the task. The task posts only the changed field with class_id, and on success it
 * finishes the activity with RESULT_OK.
 */
package com.velrono.module.mine.view.oldview;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velrono.module.basic.old.BufferDialog;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.ChooseClassListAdapter;
import com.velrono.module.basic.old.ClassGridItemInfo;
import com.velrono.module.basic.old.Common;
import com.velrono.module.basic.old.CommonTools;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.JsonTools;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.mine.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 修改年级/修改班级名称/修改所在学年activity
 */
public class EditClassFieldActivity extends OldBaseActivity implements
		View.OnClickListener {

	private ListView fieldList;
	private EditText classNameEdit;
	/**
	 * Rows for the list; EditClassTask later reads the tapped row from this list by its position,
	 * so it must not change between the tap and the request.
	 */
	private List<ClassGridItemInfo> data;
	private ChooseClassListAdapter fieldAdapter;
	private String class_id;
	private String class_name;
	private String grade_id;
	/**
	 * 0是修改学年，1是修改年级，2是修改班级名称
	 */
	private int fieldType;
	/**
	 * Set only by the save button path (fieldType 2); for year or grade edits it stays null, and
	 * that null is what onPostExecute puts into the "class_name" extra.
	 */
	private String classNameEditContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_class_field);

		class_id = getIntent().getStringExtra("class_id");
		class_name = getIntent().getStringExtra("class_name");
		grade_id = getIntent().getStringExtra("grade_id");

		// initView must run first, because initData uses fieldList and classNameEdit, which
		// initView assigns.
		initView();
		initData();
	}

	@Override
	public void initView() {
		findViewById(R.id.top_left).setOnClickListener(this);
		findViewById(R.id.top_right).setOnClickListener(this);
		findViewById(R.id.img_clear_content).setOnClickListener(this);

		classNameEdit = (EditText) findViewById(R.id.et_edit_class_name);

		fieldList = (ListView) findViewById(R.id.list_edit_class_field);
		fieldList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// The position goes to the task as a string and is parsed back in doInBackground.
				// fieldType 2 has no case here because its list is hidden.
				if (fieldType == 0) {
					new EditClassTask(EditClassFieldActivity.this)
							.execute(new String[] { "0", "" + position });
				} else if (fieldType == 1) {
					new EditClassTask(EditClassFieldActivity.this)
							.execute(new String[] { "1", "" + position });
				}
			}
		});
	}

	/**
	 * 修改年级/修改班级名称/修改所在学年
	 */
	public void initData() {
		data = new ArrayList<>();
		fieldAdapter = new ChooseClassListAdapter(this, data);
		fieldList.setAdapter(fieldAdapter);

		LinearLayout inputLayout = (LinearLayout) findViewById(R.id.ll_eidt_class_field);
		// Defaults to 0 (year editing) when the caller passes no "fieldType".
		fieldType = getIntent().getIntExtra("fieldType", 0);
		String className = getIntent().getStringExtra("class_name");
		TextView title = (TextView) findViewById(R.id.top_text);
		if (fieldType == 0) {
			title.setText("修改入学年份");

			inputLayout.setVisibility(View.GONE);
			fieldList.setVisibility(View.VISIBLE);

			Calendar nowTime = Calendar.getInstance();
			int now_year = nowTime.get(Calendar.YEAR);
			// Builds six choices, from the current year back to five years before. If the current
			// year is Y, the rows read Y, Y-1 … Y-5, newest first; only the name is set and the id
			// stays unset.
			for (int i = 0; i < 6; i++) {
				ClassGridItemInfo item = new ClassGridItemInfo();
				item.class_grid_item_name = "" + (now_year - i);
				data.add(item);
			}
			fieldAdapter.notifyDataSetChanged();
		} else if (fieldType == 1) {
			title.setText("修改年级");

			inputLayout.setVisibility(View.GONE);
			fieldList.setVisibility(View.VISIBLE);

			// The section string is matched by substring: an entry qualifies when its category_id
			// is exactly "900" and its parent_ids text contains the section id anywhere.
			String section = getSectionByGrade(grade_id);
			ArrayList<Common> commons = CommonTools.getCommonListData(this,
					CacheConfig.FINAL_TASK_GRADE);
			for (int i = 0; i < commons.size(); i++) {
				Common item = commons.get(i);
				if ("900".equals(item.category_id)
						&& item.parent_ids.contains(section)) {
					ClassGridItemInfo classItem = new ClassGridItemInfo();
					classItem.class_grid_item_id = item.constant_id;
					classItem.class_grid_item_name = item.constant_value;
					data.add(classItem);
				}
			}
			fieldAdapter.notifyDataSetChanged();
		} else if (fieldType == 2) {
			title.setText("设置班级名称");
			// Pre-fills the box with the current name and puts the cursor at its end.
			classNameEdit.setText(className);
			classNameEdit.setSelection(classNameEdit.getText().length());

			inputLayout.setVisibility(View.VISIBLE);
			fieldList.setVisibility(View.GONE);

			Button title_second = (Button) findViewById(R.id.top_right);
			title_second.setText("保存");
			title_second.setTextColor(getResources().getColorStateList(
					R.color.white));
			title_second.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 根据年级ID获取学段信息
	 * 
	 * @param id
	 *            年级ID
	 */
	public String getSectionByGrade(String id) {
		if (id.equals("900000") || id.equals("900001") || id.equals("900002")
				|| id.equals("900003") || id.equals("900004")
				|| id.equals("900005")) {
			return "800000";
		} else if (id.equals("900006") || id.equals("900007")
				|| id.equals("900008")) {
			return "800001";
		} else if (id.equals("900009") || id.equals("900010")
				|| id.equals("900011")) {
			return "800002";
		} else {
			return "800002";
		}
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		if (id == R.id.top_left) {
			onBackPressed();
		} else if (id == R.id.img_clear_content) {
			classNameEdit.setText("");
		} else if (id == R.id.top_right) {
			// An empty box shows a toast and sends nothing. The text is copied into
			// classNameEditContent before the task starts so the background thread reads a fixed
			// value.
			if (!StringUtils.isEmpty(classNameEdit.getText().toString())) {
				classNameEditContent = classNameEdit.getText().toString();
				new EditClassTask(this).execute(new String[] { "2" });
			} else {
				Toast.makeText(this, "请输入班级名称", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Runs one modifyClass request. params[0] picks the field ("0" year, "1" grade, "2" name), and
	 * for "0" and "1" params[1] holds the list position as text.
	 */
	class EditClassTask extends AsyncTask<String, String, String> {

		BufferDialog dialog;
		Activity activity;

		public EditClassTask(Activity _activity) {
			activity = _activity;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A loading dialog is shown for the whole request and dismissed in onPostExecute
			// whatever the outcome.
			dialog = new BufferDialog(activity, "数据加载中......");
			dialog.show();
			dialog.setTitle(R.string.hint_dialog_request_Loading);
		}

		@Override
		protected String doInBackground(String... params) {
			// A CacheConfig is built with this activity before CacheConfig.getUserId() is read for
			// the request.
			new CacheConfig(EditClassFieldActivity.this);
			HashMap<String, String> hashMap = new HashMap<>();
			// Every request carries class_id plus exactly one changed field: enroll_year (the
			// row's name), grade_id (the row's id) or class_name.
			hashMap.put("class_id", class_id);
			if (params[0].equals("0")) {
				int position = Integer.parseInt(params[1]);
				hashMap.put("enroll_year",
						data.get(position).class_grid_item_name);
			} else if (params[0].equals("1")) {
				int position = Integer.parseInt(params[1]);
				hashMap.put("grade_id", data.get(position).class_grid_item_id);
			} else if (params[0].equals("2")) {
				hashMap.put("class_name", classNameEditContent);
			}
			HttpConnection con = new HttpConnection();
			return con.taskPost(EditClassFieldActivity.this,
					URLConfig.HOME_URL1, "class/modifyClass.json",
					JsonTools.toJson(hashMap), CacheConfig.getUserId());
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			// A null result only dismisses the dialog. Code 0 closes the screen with RESULT_OK.
			// Code 110000 shows the HTTP_CONNECTION string, and any other code shows the server's
			// message.
			if (result != null) {
				int code = JsonUtil.getReturnCode(result);
				if (code == 0) {
					Intent intent = new Intent();
					intent.putExtra("class_name", classNameEditContent);
					EditClassFieldActivity.this.setResult(Activity.RESULT_OK,
							intent);
					EditClassFieldActivity.this.finish();
				} else if (code == 110000) {
					Toast.makeText(EditClassFieldActivity.this,
							R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(EditClassFieldActivity.this,
							JsonUtil.getReturnMsg(result), Toast.LENGTH_LONG)
							.show();
				}
			}
		}

	}
}
