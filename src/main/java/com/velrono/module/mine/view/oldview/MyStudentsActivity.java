/*
 * Shows a class's students in a letter-indexed, searchable list built from a JSON string passed in
 * the launch intent. It lets a class teacher reset student passwords, and swipe to remove students
 * when the class's class_is_auth is nonzero. init parses the JSON into SUserInfo, turns it into
 * UserSortModel rows through filledData, sorts them by pinyin and registers every listener.
 * SourceDateList holds every row, while mShowList is the list the adapter shows: either that same
 * list or a filtered copy from filterData, holding the same row objects, so selection flags set
 * through one are seen through the other. Resets store target ids in mUserIds before the shared
 * confirm dialog opens, and removals store the row index in position for DeleteMemberTask.
 */
package com.velrono.module.mine.view.oldview;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.component.ConfirmAndCancelDialog;
import com.velrono.module.basic.old.BufferDialog;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.CharacterParser;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.JsonTools;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyRemindDialog;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.SUserInfo;
import com.velrono.module.basic.old.SideBar;
import com.velrono.module.basic.old.StatisticsNet;
import com.velrono.module.basic.old.SwipeListView;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.UserNet;
import com.velrono.module.basic.old.UserPinyinComparator;
import com.velrono.module.basic.old.UserSortAdapter;
import com.velrono.module.basic.old.UserSortModel;
import com.velrono.module.basic.old.userinfo.Child;
import com.velrono.module.basic.old.userinfo.Student;
import com.velrono.module.basic.old.userinfo.Teacher;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.mine.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyStudentsActivity extends OldBaseActivity implements ConfirmAndCancelDialog.ConfirmAndCancelListener {
	ListView city_all;
	/**
	 * Every parsed student row, sorted by pinyin; select-all and every selection count walk this
	 * list, so rows hidden by the filter still count.
	 */
	private List<UserSortModel> SourceDateList;
	/**
	 * Rows the adapter currently shows, the same object as SourceDateList when the filter is empty
	 * and otherwise the filtered list; adapter positions index into this list.
	 */
	private List<UserSortModel> mShowList;
	private SideBar sideBar;
	private TextView dialogs;
	private UserSortAdapter adapter;
	List<SUserInfo> user_list;
	private EditText mClearEditText;
	private String class_id;
	private String class_name;
	/**
	 * Class flag from the intent, 0 when absent; zero makes rows show full_name and keeps swipe
	 * removal off, nonzero shows real_name and, for a class teacher, opens swipe.
	 */
	private int class_is_auth;
	private boolean isClassTeacher;
	HttpConnection httpConnection;
	Gson gson;
	CacheConfig cacheConfig;
	SwipeListView sortListView;
	private UserPinyinComparator pinyinComparator;
	/**
	 * 汉字转换成拼音的类
	 */
	private CharacterParser characterParser;
	BufferDialog dialog;
	/**
	 * JSON array text of the class members passed by the caller, parsed once in init.
	 */
	private String students;
	private MyRemindDialog myRemindDialog;
	private TextView topText;
	private TextView topRight;
	/**
	 * 重置密码对话框
	 */
	private ConfirmAndCancelDialog mResetPasswordDialog;
	/**
	 * True while batch reset mode is on; flipped only by the top-right button, which is visible
	 * only to a class teacher.
	 */
	private boolean isBatchResetPassword = false;
	private ConstraintLayout selectResetPasswordLayout;
	private TextView selectedCount;
	private TextView batchResetPasswordButton;
	/**
	 * Comma-separated user ids for the next reset, set just before the confirm dialog opens and
	 * read by batchResetPassword, so a later dialog replaces an unconfirmed earlier choice.
	 */
	private String mUserIds = "";
	/**
	 * Index into mShowList of the row being removed, read by DeleteMemberTask when the server
	 * answers.
	 */
	private int position;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Extras are read before init because init uses all of them; class_is_auth defaults to 0
		// and isClassTeacher to false when missing.
		class_id = getIntent().getStringExtra("class_id");
		students = getIntent().getStringExtra("students");
		class_name = getIntent().getStringExtra("class_name");
		class_is_auth = getIntent().getIntExtra("class_is_auth", 0);
		isClassTeacher = getIntent().getBooleanExtra("isClassTeacher", false);
		setContentView(R.layout.activity_sort_student);
		init();
	}

	/**
	 * Builds the screen in one pass: the list and adapter must exist before the adapter listeners
	 * at the end are set, while the click lambdas read fields assigned further down, which works
	 * because they only run after init returns.
	 */
	public void init() {
		httpConnection = new HttpConnection();
		gson = new Gson();
		cacheConfig = new CacheConfig(this);
		sortListView = (SwipeListView) findViewById(R.id.country_lvcountry);
		// Swipe-to-remove opens only for a class teacher in a class whose class_is_auth is
		// nonzero.
		if (isClassTeacher) {
			sortListView.IS_OPEN = class_is_auth != 0; //认证用户可删除班级成员
		} else {
			sortListView.IS_OPEN = false;
		}
		topText = (TextView) findViewById(R.id.top_text);
		topText.setText("班级学生");
		findViewById(R.id.top_left).setOnClickListener(view -> onBackPressed());
		topRight = (TextView) findViewById(R.id.top_right);

		selectResetPasswordLayout = (ConstraintLayout) findViewById(R.id.select_reset_password_layout);
		selectResetPasswordLayout.setVisibility(View.GONE);

		if (isClassTeacher) {
			topRight.setVisibility(View.VISIBLE);
			topRight.setText(getString(R.string.batch_reset_password));
			// Turning batch mode off also clears every selection in SourceDateList and resets the
			// footer to an empty box, a count of 0 and the cccccc button, so re-entering starts
			// clean.
			topRight.setOnClickListener(view -> {
				isBatchResetPassword = !isBatchResetPassword;
				topRight.setText(getString(isBatchResetPassword ? R.string.cancel_batch_reset : R.string.batch_reset_password));
				selectResetPasswordLayout.setVisibility(isBatchResetPassword ? View.VISIBLE : View.GONE);
				if (adapter != null) {
					if (!isBatchResetPassword) {
						for (int i = 0; i < SourceDateList.size(); i++) {
							SourceDateList.get(i).setSelected(false);
						}
					}
					adapter.isShowBatchResetPassword(isBatchResetPassword);
					adapter.notifyDataSetChanged();
				}
				if (!isBatchResetPassword) {
					Drawable drawableEmpty = ContextCompat.getDrawable(mContext, R.drawable.vector_drawable_check_box_empty);
					if (drawableEmpty != null) {
						drawableEmpty.setBounds(0, 0, 64, 64);
						selectedCount.setCompoundDrawables(drawableEmpty, null, null, null);
						selectedCount.setCompoundDrawablePadding(10);
					}
					selectedCount.setText(String.format(getString(R.string.select_all_selected), 0));
					batchResetPasswordButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_circle_radius_38_cccccc_solid));
				}
			});
		} else {
			topRight.setVisibility(View.GONE);
		}


		characterParser = CharacterParser.getInstance();
		pinyinComparator = new UserPinyinComparator();
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialogs = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialogs);
		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(s -> {
			// 该字母首次出现的位置
			if (adapter != null) {
				// getPositionForSection gives -1 when no row has the touched letter, and then the
				// list is not scrolled.
				int position1 = adapter.getPositionForSection(s.charAt(0));
				if (position1 != -1) {
					sortListView.setSelection(position1);
				}
			}
		});

		sortListView.setOnItemClickListener((parent, view, position, id) -> {
		});
		// 根据输入框输入值的改变来过滤搜索
		mClearEditText = (EditText) findViewById(R.id.filter_edit);
		mClearEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
				filterData(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}

		});

		user_list = new ArrayList<SUserInfo>();
		try {
			// Each array element becomes one SUserInfo; a JSONException stops the loop, keeping
			// the rows parsed before the bad element and dropping the rest.
			JSONArray json = new JSONArray(students);
			for (int i = 0; i < json.length(); i++) {
				JSONObject object = (JSONObject) json.get(i);
				SUserInfo userInfo = new SUserInfo();
				//认证的老师，才可以看用户的真实姓名，未认证用户看到的都是昵称
				userInfo.real_name = class_is_auth == 0 ? object.optString("full_name") : object.optString("real_name");
				userInfo.image_id = object.optString("image_id");
				// optInt falls back to 0 when user_id is missing or not numeric, so such a row
				// gets the id "0".
				userInfo.user_id = "" + object.optInt("user_id");
				userInfo.user_type_id = object.optString("user_type_id");
				// 用户帐号状态，默认 185001
				userInfo.status = object.optInt("status", 185001);
				// Missing is_auth defaults to 1, and canCheckDetail lets only an is_auth of 0
				// through, so a row without the field cannot be opened.
				userInfo.is_auth = object.optInt("is_auth", 1);
				userInfo.is_real = object.optInt("is_real", 0);
				userInfo.class_id = object.optString("class_id");
				userInfo.id_photo = object.optString("id_photo");
				userInfo.integrity = object.optString("integrity");

				user_list.add(userInfo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// filledData keeps input order, and the pinyin sort then gives the letter grouping the
		// sidebar jumps rely on; mShowList starts as the same list object.
		SourceDateList = filledData(user_list);
		// 根据a-z进行排序源数据
		Collections.sort(SourceDateList, pinyinComparator);
		mShowList = SourceDateList;

		adapter = new UserSortAdapter(this, SourceDateList, sortListView
				.getRightViewWidth(), false, false);
		sortListView.setAdapter(adapter);
		adapter.isShowSelectionBox(isClassTeacher);


		selectedCount = (TextView) findViewById(R.id.selected_count);

		//设置初始状态，未选中状态
		Drawable drawableEmpty = ContextCompat.getDrawable(mContext, R.drawable.vector_drawable_check_box_empty);
		if (drawableEmpty != null) {
			drawableEmpty.setBounds(0, 0, 64, 64);
			selectedCount.setCompoundDrawables(drawableEmpty, null, null, null);
			selectedCount.setCompoundDrawablePadding(10);
		}
		selectedCount.setText(String.format(getString(R.string.select_all_selected), 0));

		batchResetPasswordButton = (TextView) findViewById(R.id.batch_reset_password_button);
		// Select-all toggle: if every row is already selected, all are cleared and the footer
		// shows an empty box, 0 and the cccccc button; otherwise all are selected. Example: 4 rows
		// with 2 selected become 4 selected with the 1c9af2 button, and a second tap clears them
		// to 0.
		selectedCount.setOnClickListener(v -> {
			// Returning on an empty list also keeps 0 selected of 0 rows from counting as all
			// selected.
			if (SourceDateList == null || SourceDateList.size() <= 0) {
				return;
			}
			int selectedCount = 0;
			for (int i = 0; i < SourceDateList.size(); i++) {
				if (SourceDateList.get(i).isSelected()) {
					selectedCount++;
				}
			}
			if (selectedCount == SourceDateList.size()) {
				for (int i = 0; i < SourceDateList.size(); i++) {
					SourceDateList.get(i).setSelected(false);
				}
				Drawable drawableEmpty1 = ContextCompat.getDrawable(mContext, R.drawable.vector_drawable_check_box_empty);
				if (drawableEmpty1 != null) {
					drawableEmpty1.setBounds(0, 0, 64, 64);
					this.selectedCount.setCompoundDrawables(drawableEmpty1, null, null, null);
					this.selectedCount.setCompoundDrawablePadding(10);
				}
				this.selectedCount.setText(String.format(getString(R.string.select_all_selected), 0));
				batchResetPasswordButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_circle_radius_38_cccccc_solid));
			} else {
				for (int i = 0; i < SourceDateList.size(); i++) {
					SourceDateList.get(i).setSelected(true);
				}
				Drawable drawableSelect = ContextCompat.getDrawable(mContext, R.drawable.vector_drawable_check_box);
				if (drawableSelect != null) {
					drawableSelect.setBounds(0, 0, 64, 64);
					this.selectedCount.setCompoundDrawables(drawableSelect, null, null, null);
					this.selectedCount.setCompoundDrawablePadding(10);
				}
				this.selectedCount.setText(String.format(getString(R.string.select_all_selected), SourceDateList.size()));
				batchResetPasswordButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_circle_radius_38_1c9af2_solid));
			}
			adapter.notifyDataSetChanged();
		});

		//点击批量重置密码按钮
		batchResetPasswordButton.setOnClickListener(v -> {
			if (SourceDateList == null || SourceDateList.size() <= 0) {
				return;
			}
			int selectedCount = 0;
			StringBuilder stringBuilder = new StringBuilder();
			for (int i = 0; i < SourceDateList.size(); i++) {
				if (SourceDateList.get(i).isSelected()) {
					selectedCount++;
					// A comma is added only once the builder holds text, so the joined ids never
					// start with one.
					if (!StringUtils.isTrimEmpty(stringBuilder.toString())) {
						stringBuilder.append(",").append(SourceDateList.get(i).getUser_id());
					} else {
						stringBuilder.append(SourceDateList.get(i).getUser_id());
					}
				}
			}

			if (selectedCount == 0) {
				showToast(getString(R.string.please_select_the_student_who_needs_to_reset_the_password));
				return;
			}
			mUserIds = stringBuilder.toString();
			// One dialog instance serves both batch and single reset, with its arguments replaced
			// on every show; this activity implements ConfirmAndCancelListener, whose
			// onDialogConfirm starts the reset.
			if (mResetPasswordDialog == null) {
				mResetPasswordDialog = new ConfirmAndCancelDialog();
			}
			Bundle bundle = new Bundle();
			bundle.putString("title", "重置密码");
			bundle.putString("content", String.format(getString(R.string.batch_reset_password_confirm_hint), selectedCount));
			mResetPasswordDialog.setArguments(bundle);
			mResetPasswordDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
		});

		adapter.setOnRightItemClickListener(new UserSortAdapter.onRightItemClickListener() {
			@Override
			public void onRightItemClick(View v, int pos) {
				// Drops the row at pos from SourceDateList locally, with no server request, after
				// calling hiddenRight on the row's view; notifyDataSetInvalidated then redraws the
				// list.
				position = pos;
				if (sortListView.getChildAt(pos) != null) {
					sortListView
							.hiddenRight(sortListView.getChildAt(pos));
				}
				sortListView
						.hiddenRight(sortListView.getChildAt(pos
								- sortListView.getFirstVisiblePosition()));
				SourceDateList.remove(pos);
				adapter.notifyDataSetInvalidated();
			}

			@Override
			public void onRightItemClick1(View v, final int index) {
				// The chosen row's index is saved before the dialog opens, because the task result
				// arrives later and removes the shown row at this index.
				position = index;
				// Confirming starts DeleteMemberTask with that row's user id from mShowList; the
				// prompt embeds the row's name and class_name.
				myRemindDialog = new MyRemindDialog(MyStudentsActivity.this, v1 -> {
					int id = v1.getId();
					if (id == R.id.sure) {
						myRemindDialog.dismiss();
						new DeleteMemberTask(MyStudentsActivity.this)
								.execute(mShowList.get(index).getUser_id());
					} else if (id == R.id.done && myRemindDialog != null) {
						myRemindDialog.dismiss();
					}
				}, "确认将" + mShowList.get(index).getName()
						+ "移出" + class_name + "班吗？", "确认",
						"取消", false);
				myRemindDialog.show();

			}
		});

		//点击学生，查看学生资料
		adapter.setOnUserInfoClickListener((view, model, position) -> {
			// The detail route opens only when canCheckDetail passes, and that method shows its
			// own toast when it refuses.
			if (canCheckDetail(model)) {
				ARouter.getInstance().build("/mine/activity/studentdetail")
						.withString("userId", model.getUser_id())
						.navigation();
			}
		});

		//单个重置密码
		adapter.setOnResetPasswordListener((userId, name) -> {
			// Single reset uses the same mUserIds and dialog path as the batch, with just one id,
			// and the prompt is formatted with the student's name.
			mUserIds = userId;
			if (mResetPasswordDialog == null) {
				mResetPasswordDialog = new ConfirmAndCancelDialog();
			}
			Bundle bundle = new Bundle();
			bundle.putString("title", "重置密码");
			bundle.putString("content", String.format(getString(R.string.reset_single_person_password_confirm_hint), name));
			mResetPasswordDialog.setArguments(bundle);
			mResetPasswordDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
		});

		//选择
		adapter.setOnResetPasswordSelectedListener(position -> {
			// Toggles the row at the adapter position in mShowList, ignoring out-of-range
			// positions, then recounts over SourceDateList. All selected shows the full box, some
			// shows the pending box, none shows the empty box; e.g. 2 of 5 gives the pending box,
			// the 1c9af2 button and a count of 2.
			if (mShowList != null && mShowList.size() > 0 && mShowList.size() > position) {
				mShowList.get(position).setSelected(!mShowList.get(position).isSelected());
			}

			adapter.notifyDataSetChanged();
			int selectedCount = 0;
			for (int i = 0; i < SourceDateList.size(); i++) {
				if (SourceDateList.get(i).isSelected()) {
					selectedCount++;
				}
			}

			// Drawables are fetched only while mContext is non-null; the count text below is set
			// either way.
			if (mContext != null) {
				if (selectedCount > 0) {
					if (selectedCount == SourceDateList.size()) {
						Drawable drawableSelect = ContextCompat.getDrawable(mContext, R.drawable.vector_drawable_check_box);
						if (drawableSelect != null) {
							drawableSelect.setBounds(0, 0, 64, 64);
							this.selectedCount.setCompoundDrawables(drawableSelect, null, null, null);
							this.selectedCount.setCompoundDrawablePadding(10);
						}
					} else {
						Drawable drawablePending = ContextCompat.getDrawable(mContext, R.drawable.vector_drawable_check_box_pending);
						if (drawablePending != null) {
							drawablePending.setBounds(0, 0, 64, 64);
							this.selectedCount.setCompoundDrawables(drawablePending, null, null, null);
							this.selectedCount.setCompoundDrawablePadding(10);
						}
					}
					batchResetPasswordButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_circle_radius_38_1c9af2_solid));
				} else {
					Drawable drawableEmpty2 = ContextCompat.getDrawable(mContext, R.drawable.vector_drawable_check_box_empty);
					if (drawableEmpty2 != null) {
						drawableEmpty2.setBounds(0, 0, 64, 64);
						this.selectedCount.setCompoundDrawables(drawableEmpty2, null, null, null);
						this.selectedCount.setCompoundDrawablePadding(10);
					}
					batchResetPasswordButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_circle_radius_38_cccccc_solid));
				}
			}

			this.selectedCount.setText(String.format(getString(R.string.select_all_selected), selectedCount));

		});

	}

	/**
	 * Runs when the reset dialog is confirmed and sends whatever ids mUserIds holds at that
	 * moment.
	 */
	@Override
	public void onDialogConfirm() {
		batchResetPassword();
	}

	/**
	 * 判断当前被查看用是否已认证
	 *
	 * @param model 用户信息
	 * @return 是否可查看详情
	 */
	private boolean canCheckDetail(UserSortModel model) {
		// Checks in order: the viewer's user_type_id must be non-empty and the row's is_auth must
		// be 0. Then type 600004 needs its Teacher with is_auth 0; 600003 needs its Student with
		// is_auth 0 and class_id equal to the row's; 600005 needs the current Child with is_auth 0
		// and class_id equal to this screen's. Any other type is refused silently, every other
		// refusal with a toast.
		String userTypeId = MyApplication.getUserInfo().getUser_type_id();
		if (isEmpty(userTypeId)) {
			showToast("抱歉，用户身份信息为空");
			return false;
		}
		if (model.getIs_auth() != 0) {
			showToast("抱歉，您所查看的用户未认证");
			return false;
		}

		if ("600004".equals(userTypeId)) {
			Teacher teacher = MyApplication.getUserInfo().getTeacher();
			if (teacher == null || teacher.getIs_auth() != 0) {
				showToast("您的用户未认证");
				return false;
			}
			return true;
		}

		if ("600003".equals(userTypeId)) {
			Student student = MyApplication.getUserInfo().getStudent();
			if (student == null || student.getIs_auth() == null || student.getIs_auth() != 0) {
				showToast("请确保您已通过机构认证且与被查看用户在一个班级");
				return false;
			}
			if (isEmpty(class_id) || !class_id.equals(model.getClass_id())) {
				showToast("请确保您已通过机构认证且与被查看用户在一个班级");
				return false;
			}
			return true;
		}

		if ("600005".equals(userTypeId)) {
			Child child = MyApplication.getCurrentChild();
			if (child == null || child.getIs_auth() == null || child.getIs_auth() != 0) {
				showToast("请确保您已通过机构认证且与被查看用户在一个班级");
				return false;
			}
			if (isEmpty(class_id) || !class_id.equals(child.getClass_id())) {
				showToast("请确保您已通过机构认证且与被查看用户在一个班级");
				return false;
			}
			return true;
		}

		return false;
	}


	/**
	 * Maps each SUserInfo to a UserSortModel in the same order, deriving the sort letter from the
	 * first pinyin character: "zhang" gives "Z", while empty pinyin or a first character outside A
	 * to Z gives "#". A null input yields an empty list.
	 */
	private List<UserSortModel> filledData(List<SUserInfo> date) {
		List<UserSortModel> mSortList = new ArrayList<UserSortModel>();

		if (date != null) {
			for (int i = 0; i < date.size(); i++) {
				UserSortModel sortModel = new UserSortModel();
				SUserInfo userInfo = date.get(i);
				sortModel.setName(userInfo.real_name);
				// 汉字转换成拼音
				String pinyin = characterParser.getSelling(userInfo.real_name);
				if (!StringUtils.isEmpty(pinyin)) {
					// substring(0, 1) runs only on non-empty pinyin, and upper-casing before the
					// [A-Z] test lets lowercase pinyin match.
					String sortString = pinyin.substring(0, 1).toUpperCase();
					if (sortString.matches("[A-Z]")) {
						sortModel.setSortLetters(sortString.toUpperCase());
					} else {
						sortModel.setSortLetters("#");
					}
				} else {
					sortModel.setSortLetters("#");
				}
				sortModel.setImage_id(userInfo.image_id);
				sortModel.setUser_id(userInfo.user_id);
				sortModel.setUser_type_id(userInfo.user_type_id);
				sortModel.setStatus(userInfo.status);
				sortModel.setIs_auth(userInfo.is_auth);
				sortModel.setIs_real(userInfo.is_real);
				sortModel.setClass_id(userInfo.class_id);
				sortModel.setId_photo(userInfo.id_photo);
				sortModel.setIntegrity(userInfo.integrity);

				mSortList.add(sortModel);
			}
		}
		return mSortList;

	}


	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 *
	 * @param filterStr
	 */
	private void filterData(String filterStr) {
		// An empty filter restores SourceDateList itself as the shown list; otherwise rows are
		// kept whose name contains filterStr or whose pinyin starts with it, both case-sensitive
		// String tests.
		List<UserSortModel> filterDateList = new ArrayList<UserSortModel>();

		if (TextUtils.isEmpty(filterStr) && SourceDateList != null) {
			filterDateList = SourceDateList;
		} else {
			filterDateList.clear();
			// With no source list and a non-empty filter, the method returns before touching the
			// adapter or mShowList.
			if (SourceDateList == null) return;
			for (UserSortModel sortModel : SourceDateList) {
				String name = sortModel.getName();
				if (name.indexOf(filterStr) != -1
						|| characterParser.getSelling(name).startsWith(
						filterStr)) {
					filterDateList.add(sortModel);
				}
			}
		}

		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		// The re-sorted result becomes mShowList, so later deletions and selection toggles by
		// adapter position index into this list.
		mShowList = filterDateList;
		adapter.updateListView(filterDateList);
	}


	/**
	 * 删除个人
	 */
	class DeleteMemberTask extends AsyncTask<String, String, String> {

		/**
		 * Progress dialog shown in onPreExecute and dismissed in onPostExecute.
		 */
		BufferDialog dialog;
		Activity activity;

		public DeleteMemberTask(Activity activity) {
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
		protected String doInBackground(String... params) {
			new CacheConfig(MyStudentsActivity.this);
			HashMap<String, String> mapParams = new HashMap<String, String>();
			// Posts the chosen user id, the fixed user_type_id 600003 and this screen's class_id
			// as JSON to class/removeClassUser.json, also passing CacheConfig.getUserId() to
			// taskPost.
			mapParams.put("user_id", params[0]);
			mapParams.put("user_type_id", "600003");
			mapParams.put("class_id", class_id);
			String requestJson = JsonTools.toJson(mapParams);
			HttpConnection httpConnection = new HttpConnection();
			return httpConnection.taskPost(MyStudentsActivity.this, URLConfig.HOME_URL1,
					"class/removeClassUser.json", requestJson,
					CacheConfig.getUserId());
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			// A null result only closes the dialog; return code 0 removes the row, 110000 shows
			// the HTTP_CONNECTION message, and any other code shows the generic failure message.
			if (result != null) {
				int return_code = JsonUtil.getReturnCode(result);
				if (return_code == 0) {
					StatisticsNet.addInletflag(3100012);
					sortListView.hiddenRight(sortListView
							.getChildAt(position
									- sortListView.getFirstVisiblePosition()));
					// The row at position leaves mShowList, and when a filter made that a separate
					// list the same object also leaves SourceDateList, keeping both in step.
					// Example: with a filter on and position 1, the second filtered row is dropped
					// from both lists.
					UserSortModel removed = mShowList.remove(position);
					if (mShowList != SourceDateList) {
						SourceDateList.remove(removed);
					}
					adapter.notifyDataSetChanged();
				} else if (return_code == 110000) {
					Toast.makeText(MyStudentsActivity.this,
							R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(MyStudentsActivity.this,
							R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG)
							.show();
				}
			}
		}
	}


	/**
	 * 批量重置密码
	 */
	private void batchResetPassword() {
		// Starts the loading indicator, then hands the reset subscription to addSub; MUtils.endnet
		// runs on error or on completion. A resultcode of 0 clears mUserIds, while any other code
		// toasts status.msg and keeps the ids.
		if (mContext != null) {
			MUtils.startnet(mContext);
		}

		addSub(UserNet.batchResetPassword(mUserIds).subscribe(status -> {
			if (status.resultcode == 0) {
				showToast("重置密码成功");
				mUserIds = "";
			} else {
				showToast(status.msg);
			}
		}, throwable -> {
			showToast(throwable.getMessage());
			MUtils.endnet();
		}, () -> MUtils.endnet()));
	}


}
