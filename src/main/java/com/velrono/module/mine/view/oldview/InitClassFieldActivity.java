/*
 * Screen that asks for a class name and returns it to the calling Activity. The save button
 * validates the input and, if it is not empty, sets RESULT_OK with a "class_name" extra and
 * finishes. Back leaves without setting a result here, and the clear icon empties the field.
 */
package com.velrono.module.mine.view.oldview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.mine.R;

public class InitClassFieldActivity extends OldBaseActivity {

    @BindView(R.id.top_left)
    Button topLeft;
    @BindView(R.id.top_text)
    TextView topText;
    @BindView(R.id.top_right)
    Button topRight;

    @BindView(R.id.et_class_name)
    EditText etClassName;
    @BindView(R.id.img_clear_content)
    ImageView imgClearContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init_class_field);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    @Override
    public void initView() {
        topText.setText("设置班级名称");
        topRight.setText("保存");

    }

    public void initData() {

    }

    @OnClick({R.id.top_left,R.id.top_right,R.id.img_clear_content})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.top_left) {
            onBackPressed();
        } else if (id == R.id.top_right) {
            // An empty name shows a toast and keeps the screen open, so no result is set.
            if(StringUtils.isEmpty(etClassName.getText().toString())){
                Toast.makeText(InitClassFieldActivity.this,"请填写班级名称",Toast.LENGTH_SHORT).show();
            }else{
                Intent it = new Intent();
                // The caller reads the entered name from the "class_name" extra when the result is
                // RESULT_OK.
                it.putExtra("class_name",etClassName.getText().toString());
                setResult(RESULT_OK, it);
                finish();
            }
        } else if (id == R.id.img_clear_content) {
            // Clearing only empties the text; it sets no result and does not close the screen.
            etClassName.setText("");
        }
    }
}
