/*
 * Shows a full-screen, undimmed sequence of guide images over the current screen, one image per
 * tap, and dismisses itself after the last one. The constructor fills a map from each guide type
 * to its ordered drawables, then init builds a single ImageView that shows the first entry. show()
 * checks a cache key made of "guide_" plus the type, so a guide appears only while that key is
 * empty, and afterwards stores "1" under it. onClick moves the shared position index through the
 * same list.
 */
package com.velrono.module.basic.old;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.collection.ArrayMap;

import com.velrono.module.basic.R;

public class GuideDialog extends Dialog implements View.OnClickListener {
    // 老师查看目录
    public static final int TEACHER_CHECK_CATALOG = 0;
    // 老师练后报告
    public static final int TEACHER_PRACTICE_REPORT = 1;
    // 学生查看目录
    public static final int STUDENT_CHECK_CATALOG = 2;
    public static final int STUDENT_SEE_QUESTION = 3;
    public static final int TEACHER_SEE_QUESTION = 4;
    public static final int MAIN_PAGE_LEARNING_VIEW = 5;
    public static final int MINE_FRAGMENT_STUDENT_USER = 6;

    public static final int MINE_FRAGMENT_TEACHER_USER = 7;
    public static final int TEACHER_LEARNING_VIEW = 8;
    public static final int STUDENT_LEARNING_VIEW = 9;
    public static final int MY_CLASS_DELETE_TEACHER = 10;
    public static final int MY_CLASS_DELETE_STUDENT = 11;
    public static final int QUESTION_AND_ANSWER_MY_QUESTION = 12;
    public static final int QUESTION_AND_ANSWER_MY_ANSWER = 13;
    private Context context;
    ImageView imageView;
    private int type = 0;

    /**
     * Maps each type constant to its images in display order and is refilled for every instance. A
     * type with no entry here makes init fail on the null lookup, so type must be one of the
     * constants above.
     */
    private ArrayMap<Integer, Integer[]> datas = new ArrayMap<>();
    /**
     * Index into the current type's image array; starts at 0 and only grows, by one per tap.
     */
    private int curentPosition = 0;

    /**
     * @param type 类型
     */
    public GuideDialog(Context context, int type) {
        super(context, R.style.dialog);
        datas.put(TEACHER_CHECK_CATALOG, new Integer[]{R.drawable.guide_teacher_check_0
                , R.drawable.guide_teacher_check_1, R.drawable.guide_teacher_check_2});
        datas.put(TEACHER_PRACTICE_REPORT, new Integer[]{R.drawable.guide_teacher_practice});
        datas.put(STUDENT_CHECK_CATALOG, new Integer[]{R.drawable.guide_student_check});
        datas.put(STUDENT_SEE_QUESTION, new Integer[]{R.drawable.guide_see_question, R.drawable.guide_student_check_1});
        datas.put(TEACHER_SEE_QUESTION, new Integer[]{R.drawable.guide_see_question});


        datas.put(MAIN_PAGE_LEARNING_VIEW, new Integer[]{R.drawable.lead_main_page_learning_view_tab});

        datas.put(MINE_FRAGMENT_STUDENT_USER, new Integer[]{R.drawable.lead_student_user_detail,
                R.drawable.lead_student_class_and_school,
                R.drawable.lead_student_help_senter});
        datas.put(MINE_FRAGMENT_TEACHER_USER, new Integer[]{R.drawable.lead_teacher_user_detail,
                R.drawable.lead_teacher_class_and_school,
                R.drawable.lead_teacher_help_center});

        datas.put(TEACHER_LEARNING_VIEW, new Integer[]{R.drawable.learning_view_teacher_lead_first,
                R.drawable.learning_view_teacher_lead_second});
        datas.put(STUDENT_LEARNING_VIEW, new Integer[]{R.drawable.learning_view_student_lead_first,
                R.drawable.learning_view_student_lead_second,
                R.drawable.learning_view_student_lead_third});
        datas.put(MY_CLASS_DELETE_TEACHER, new Integer[]{R.drawable.img_guid_my_class_teacher});
        datas.put(MY_CLASS_DELETE_STUDENT, new Integer[]{R.drawable.img_guid_my_class_student});
        datas.put(QUESTION_AND_ANSWER_MY_QUESTION, new Integer[]{R.drawable.img_guid_my_question02});
        datas.put(QUESTION_AND_ANSWER_MY_ANSWER, new Integer[]{R.drawable.img_guid_my_answer02
                , R.drawable.img_guid_my_answer04});
        this.context = context;
        this.type = type;
        // For these three types the seen flag is written here, under the same key show() checks,
        // before show() is ever called.
        switch (type) {
            case MINE_FRAGMENT_STUDENT_USER:
            case MINE_FRAGMENT_TEACHER_USER:
            case TEACHER_LEARNING_VIEW:
                CacheConfig.setMemberName("guide_" + type, "1");
                break;
            default:
                break;
        }
        // Must run after datas, context and type are set, because init reads all three.
        init();


    }

    private void init() {
        // view初始化
        imageView = new ImageView(context);
        imageView.setOnClickListener(this);
        // Starts at the first image of the chosen type, e.g. guide_teacher_check_0 for
        // TEACHER_CHECK_CATALOG.
        imageView.setBackgroundResource(datas.get(type)[curentPosition]);
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(param);
        this.setContentView(imageView);

        // 宽高位置设置
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        // A zero dim amount and a transparent window background leave only the guide image drawn
        // over the screen beneath.
        lp.dimAmount = 0.0f;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.getWindow().setAttributes(lp);

    }

    /**
     * 重写show方法，根据本地缓存判断是否已显示过
     */
    @Override
    public void show() {
        // The dialog is displayed only while the cache holds nothing under this type's key.
        if (TextUtils.isEmpty(CacheConfig.getMemberName("guide_" + type))) {
            super.show();
        }
        // Written whether or not the dialog was shown, so the next instance of the same type finds
        // the key already set.
        CacheConfig.setMemberName("guide_" + type, "1");
    }

    @Override
    public void onClick(View v) {
        curentPosition += 1;
        // Example with TEACHER_CHECK_CATALOG, which has 3 images: taps 1 and 2 move to indexes 1
        // and 2 and swap the image, and tap 3 makes the index 3, equal to the length, and
        // dismisses.
        if (curentPosition == datas.get(type).length) {
            this.dismiss();
        } else {
            imageView.setBackgroundResource(datas.get(type)[curentPosition]);
        }
    }
}
