/*
 * Edits either the nickname or the sex, chosen by the EditWhat extra, and returns the choice
 * through the activity result. Name mode hides the sex section and saves the text field with the
 * top-right button under result code 10014. Sex mode hides the save button and the name section,
 * and a tap on either option returns it at once under 10013. The back button also returns 10014,
 * but with an empty intent and no NAME extra.
 */
package com.velrono.module.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.mine.R;

//修改昵称和性别
public class EditNameAndSexActivity extends OldBaseActivity implements View.OnClickListener {

    private Button top_left;
    private TextView top_text;
    private Button top_right;
    private View layout_edit_name;/* 修改名   内布局 */
    private EditText user_name; /* 姓名 */
    private ImageView img_delete; /* 删除 */
    private View layout_edit_sex;/* 修改性别 内布局 */
    private View layout_man; /* 男布局 */
    private CheckBox checkbox_man; /* 男多选框 */
    private View layout_woman; /* 女布局 */
    private CheckBox checkbox_woman; /* 女多选框 */

    private String EditWhat = null;/* 用来判断修改内容 */
    private String user_sex = null;/* 性别 */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBarColor(getIntColor(R.color.main_color));
        setContentView(R.layout.activity_edit_name_and_sex);

        initView();
        initData();
    }

    @Override
    public void initView() {
        /*头布局*/
        top_left = (Button) findViewById(R.id.top_left);
        top_text = (TextView) findViewById(R.id.top_text);
        top_right = (Button) findViewById(R.id.top_right);
        /*修改名  内布局*/
        layout_edit_name = findViewById(R.id.layout_edit_name);
        user_name = (EditText) findViewById(R.id.user_name);
        img_delete = (ImageView) findViewById(R.id.img_delete);
        /*修改性别 内布局*/
        layout_edit_sex = findViewById(R.id.layout_edit_sex);
        layout_man = findViewById(R.id.layout_man);
        checkbox_man = (CheckBox) findViewById(R.id.checkbox_man);
        layout_woman = findViewById(R.id.layout_woman);
        checkbox_woman = (CheckBox) findViewById(R.id.checkbox_woman);

        setEdittextInputFilterEmoji(user_name);

        top_left.setOnClickListener(this);
        top_right.setOnClickListener(this);
        img_delete.setOnClickListener(this);
        layout_man.setOnClickListener(this);
        layout_woman.setOnClickListener(this);

    }

    public void initData() {
        EditWhat = getIntent().getStringExtra("EditWhat");/* 获取修改类型(名字还是性别) */
        user_sex = getIntent().getStringExtra("USER_SEX");/* 获取用户原先的性别 */
        top_right.setText("保存");
        top_right.setTextColor(getResources().getColor(R.color.white));
        // The name field is filled in both modes, though only name mode shows it.
        user_name.setText(getIntent().getStringExtra("USER_NAME"));
        // An EditWhat other than name or sex sets no title and leaves both sections visible.
        if ("name".equals(EditWhat)) {
            top_text.setText("修改昵称");
            top_right.setVisibility(View.VISIBLE);
            layout_edit_sex.setVisibility(View.GONE);
        } else if ("sex".equals(EditWhat)) {
            top_text.setText("修改性别");
            top_right.setVisibility(View.INVISIBLE);
            layout_edit_name.setVisibility(View.GONE);
        }

        /* 获取用户原先的性别，让它默认选中 */
        if ("男".equals(user_sex)) {
            checkbox_man.setChecked(true);
        } else {
            checkbox_woman.setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == R.id.top_left) {
            // Back and save share code 10014; a caller tells them apart by whether the intent
            // carries NAME.
            setResult(10014, new Intent());
            finish();
        } else if (resId == R.id.top_right) {
            Intent intent = new Intent();
            intent.putExtra("NAME", user_name.getText().toString());
            setResult(10014, intent);
            finish();
        } else if (resId == R.id.img_delete) {
            // Clears the field only; nothing is returned until save is pressed.
            user_name.setText("");
        } else if (resId == R.id.layout_man) {
            // The boxes are set by hand so exactly one is checked; the returned value is then read
            // back from the man box, giving 男 here and 女 for the woman layout.
            checkbox_man.setChecked(true);
            checkbox_woman.setChecked(false);

            Intent intent = new Intent();
            intent.putExtra("SEX", checkbox_man.isChecked() ? "男" : "女");
            setResult(10013, intent);
            finish();
        } else if (resId == R.id.layout_woman) {
            checkbox_man.setChecked(false);
            checkbox_woman.setChecked(true);

            Intent intent = new Intent();
            intent.putExtra("SEX", checkbox_man.isChecked() ? "男" : "女");
            setResult(10013, intent);
            finish();
        }
    }
}
