/*
 * Lets the user pick three different security questions from one list, answer each, and submit
 * them together. Tapping a question row opens a bottom list of the questions no row has taken yet.
 * selectCommon records the tapped item in targetCommon. clickSure writes it into the row chosen
 * through choiceIndex, creates that row's ProtectProblem, and rebuilds the available list. Answers
 * are copied into the rows' ProtectProblem objects when their edit boxes change focus. The save
 * button is enabled only when all three rows hold a question id and an answer.
 */
package com.velrono.module.mine.view.oldview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.velrono.module.basic.old.ClassCommon;
import com.velrono.module.basic.old.CommonTools;
import com.velrono.module.basic.old.Constants;
import com.velrono.module.basic.old.GradeInfoAdapter;
import com.velrono.module.basic.old.NormalEditView;
import com.velrono.module.basic.old.OldBaseCallBack;
import com.velrono.module.basic.old.ProblemCommon;
import com.velrono.module.basic.old.ProtectItemView;
import com.velrono.module.basic.old.ProtectProblem;
import com.velrono.module.basic.old.RequestConstant;
import com.velrono.module.basic.old.RequestManager;
import com.velrono.module.basic.old.ResponseStatus;
import com.velrono.module.basic.old.SelectCheckListBottomWindow;
import com.velrono.module.basic.old.SetProtectParam;
import com.velrono.module.basic.old.StudyBaseTopBarActivity;
import com.velrono.module.basic.old.UiUtil;
import com.velrono.module.mine.R;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 设置密保问题
 */


public class PwProblemListActivity extends StudyBaseTopBarActivity implements GradeInfoAdapter.OnCommonSelectListener, SelectCheckListBottomWindow.OnSureClickListener {

    @BindView(R.id.item_view_ask_one)
    ProtectItemView item_view_ask_one;

    @BindView(R.id.item_view_ask_two)
    ProtectItemView item_view_ask_two;

    @BindView(R.id.item_view_ask_three)
    ProtectItemView item_view_ask_three;

    @BindView(R.id.item_edit_answer_one)
    NormalEditView item_edit_answer_one;

    @BindView(R.id.item_edit_answer_two)
    NormalEditView item_edit_answer_two;

    @BindView(R.id.item_edit_answer_three)
    NormalEditView item_edit_answer_three;

    @BindView(R.id.txt_save)
    TextView txt_save;

    /**
     * Looked up by hand in initView and used as the popup's anchor.
     */
    private RelativeLayout rela_top_bar;
    @Override
    public int getContentViewId() {
        return R.layout.activity_pw_problem_list;
    }
    /**
     * The choices offered in the popup: the full list minus the questions already held by any row.
     */
    private final ArrayList<ProblemCommon> shouldDisplayProblem = new ArrayList<>();
    private final HashMap<String,String> protectMap = new HashMap<>();
    private SelectCheckListBottomWindow popupWindow;
    private ArrayList<ProblemCommon> allProblem = new ArrayList<>();
    @Override
    protected void initView() {
        super.initView();
        rela_top_bar = findViewById(R.id.rela_top_bar);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        item_view_ask_one.setOnClickListener(mClickListener);
        item_view_ask_two.setOnClickListener(mClickListener);
        item_view_ask_three.setOnClickListener(mClickListener);
        txt_save.setOnClickListener(mClickListener);
        // Answers are copied on focus changes with optionType 1. This only updates a row that
        // already has a ProtectProblem; before a question is chosen, only the save state is
        // re-checked.
        item_edit_answer_one.setOnFocusListenerChangedListener(() -> refreshProblemAtView(0,item_edit_answer_one.getEditTextContent(), 1));
        item_edit_answer_two.setOnFocusListenerChangedListener(() -> refreshProblemAtView(1,item_edit_answer_two.getEditTextContent(), 1));
        item_edit_answer_three.setOnFocusListenerChangedListener(() -> refreshProblemAtView(2,item_edit_answer_three.getEditTextContent(), 1));
    }

    /**
     * 三个问题均已选择并填写答案时才可保存
     */
    private void refreshStatusConfirm() {
        // The rows are checked in order, and the first missing question (id 0) or empty answer
        // disables saving.
        ProtectProblem problem = item_view_ask_one.protectProblem;
        if (problem == null || problem.question_id == 0) {
            enableConfirm(false);
            return;
        }
        if (TextUtils.isEmpty(problem.answer)) {
            enableConfirm(false);
            return;
        }
        problem = item_view_ask_two.protectProblem;
        if (problem == null || problem.question_id == 0) {
            enableConfirm(false);
            return;
        }
        if (TextUtils.isEmpty(problem.answer)) {
            enableConfirm(false);
            return;
        }
        problem = item_view_ask_three.protectProblem;
        if (problem == null || problem.question_id == 0) {
            enableConfirm(false);
            return;
        }
        if (TextUtils.isEmpty(problem.answer)) {
            enableConfirm(false);
            return;
        }
        enableConfirm(true);
    }

    private void enableConfirm(boolean isEnable) {
        txt_save.setEnabled(isEnable);
        // The background follows the enabled state: blue when saving is possible, gray when not.
        txt_save.setBackground(getIntDrawable(isEnable?R.drawable.bg_big_circle_blue:R.drawable.bg_big_circle_gray));
    }

    /**
     * The list is rebuilt from the full set on every call. A row's previous question is no longer
     * held by any row, so it returns to the pool. Row ids are compared as strings, so question_id
     * 5 removes the entry whose constant_id is "5".
     */
    private void refreshShouldDisplayProblem(){
        shouldDisplayProblem.clear();
        shouldDisplayProblem.addAll(allProblem);
        if (item_view_ask_one.protectProblem != null)
            deleteFromAllProblems("" + item_view_ask_one.protectProblem.question_id);
        if (item_view_ask_two.protectProblem != null)
            deleteFromAllProblems("" + item_view_ask_two.protectProblem.question_id);
        if (item_view_ask_three.protectProblem != null)
            deleteFromAllProblems("" + item_view_ask_three.protectProblem.question_id);
    }

    /**
     * Sends the three rows in row order. Saving is reachable only through the enabled button, so
     * all three are complete. The screen closes on success.
     */
    private void saveProtectProblem(){
        ArrayList<ProtectProblem> problems = new ArrayList<>();
        problems.add(item_view_ask_one.protectProblem);
        problems.add(item_view_ask_two.protectProblem);
        problems.add(item_view_ask_three.protectProblem);
        SetProtectParam param = new SetProtectParam();
        param.questions = problems;
        String json = JSON.toJSONString(param);
        RequestManager.getInstance().executeRequestWithJson(TAG, RequestConstant.SET_PASSWORD_PROTECTIONS, json, new OldBaseCallBack<ResponseStatus>() {
            @Override
            public void onSuccess(ResponseStatus responseStatus, Call call, Response response) {
                showToast("密保问题设置成功");
                finish();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }
    /**
     * Each question row passes its position, 0 to 2, which later becomes choiceIndex.
     */
    View.OnClickListener mClickListener = v -> {
        int id = v.getId();
        if (id == R.id.item_view_ask_one) {
            launchProblemPop(0);
        } else if (id == R.id.item_view_ask_two) {
            launchProblemPop(1);
        } else if (id == R.id.item_view_ask_three) {
            launchProblemPop(2);
        } else if (id == R.id.txt_save) {
            saveProtectProblem();
        }
    };
    @Override
    protected void initData() {
        // The first question is pre-selected, so confirming the very first popup without tapping
        // an item assigns that question.
        allProblem = CommonTools.getPasswordProtection(PwProblemListActivity.this);
        shouldDisplayProblem.addAll(allProblem);
        if (allProblem != null && !allProblem.isEmpty()) {
            targetCommon = allProblem.get(0);
        }
    }
    /**
     * 从待显示列表中删除
     * @param id 删除id
     */
    private void deleteFromAllProblems(String id) {
        // Finds the first entry whose constant_id matches and removes it. Any exception during the
        // search is caught and printed.
        if (shouldDisplayProblem == null || shouldDisplayProblem.isEmpty())
            return;
        try {
            int index = -1;
            for (int i = 0; i < shouldDisplayProblem.size(); i++) {
                if (shouldDisplayProblem.get(i).constant_id.equals(id)) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                shouldDisplayProblem.remove(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private int choiceIndex;
    /**
     * The popup height is the screen height minus the status bar and 45dp. For example, 1920 - 60
     * - 135 = 1725 px at density 3.
     */
    private void launchProblemPop(int index) {
        choiceIndex = index;
        int popHeight = Constants.screenHeight - UiUtil.getStatusHeight(PwProblemListActivity.this) - UiUtil.dip2px(PwProblemListActivity.this, 45);
        popupWindow = new SelectCheckListBottomWindow(PwProblemListActivity.this, popHeight, this);
        popupWindow.refreshClassCommons(shouldDisplayProblem);
        popupWindow.showPopupWindow(rela_top_bar,0);
        // The soft keyboard is hidden so it does not cover the popup.
        hintKeyBoard();
    }

    private ProblemCommon targetCommon;
    @Override
    public void selectCommon(ClassCommon classCommon,int introduceIndex) {
        if (shouldDisplayProblem == null || shouldDisplayProblem.isEmpty())
            return;
        ProblemCommon tem;
        for (int i = 0; i < shouldDisplayProblem.size(); i++) {
            tem = shouldDisplayProblem.get(i);
            if (tem.constant_id.equals(classCommon.constant_id)) {
                tem.ischecked = true;
            } else {
                tem.ischecked = false;
            }
        }
        popupWindow.refreshItems(shouldDisplayProblem);
        targetCommon = (ProblemCommon) classCommon;
    }

    /**
     *
     * @param index 索引
     * @param answer 答案
     * @param optionType 操作类型 0 = 新加 1= 更新答案
     */
    private void refreshProblemAtView(int index,String answer, int optionType) {
        // optionType 0 replaces the row's ProtectProblem with a fresh one. Changing a row's
        // question therefore drops its earlier answer. The id is parsed from constant_id, or 0
        // with no selection, which refreshStatusConfirm treats as unchosen.
        if (optionType == 0) {
            ProtectProblem problem = new ProtectProblem();
            problem.question_id = (targetCommon == null) ? 0 : Long.parseLong(targetCommon.constant_id);
            if (index == 0) {
                item_view_ask_one.protectProblem = problem;
            } else if (index == 1) {
                item_view_ask_two.protectProblem = problem;
            } else if (index == 2) {
                item_view_ask_three.protectProblem = problem;
            }
        } else {
            ProtectProblem problem = null;
            if (index == 0) {
                problem = item_view_ask_one.protectProblem;
            } else if (index == 1) {
                problem = item_view_ask_two.protectProblem;
            } else if (index == 2) {
                problem = item_view_ask_three.protectProblem;
            }
            if (problem != null) {
                problem.answer = answer;
            }
        }
        // Every change re-evaluates whether saving is allowed.
        refreshStatusConfirm();
    }

    @Override
    public void clickSure() {
        if (targetCommon == null)
            return;
        if (choiceIndex == 0) {
            item_view_ask_one.setHint(targetCommon.constant_value);
            item_view_ask_one.setHintColor(getIntColor(R.color.color_txt_blue));
            item_edit_answer_one.setEditEnable(true);
        } else if (choiceIndex == 1) {
            item_view_ask_two.setHint(targetCommon.constant_value);
            item_view_ask_two.setHintColor(getIntColor(R.color.color_txt_blue));
            item_edit_answer_two.setEditEnable(true);
        } else if (choiceIndex == 2) {
            item_view_ask_three.setHint(targetCommon.constant_value);
            item_view_ask_three.setHintColor(getIntColor(R.color.color_txt_blue));
            item_edit_answer_three.setEditEnable(true);
        }
        // The order matters. The row's problem must be created while targetCommon is still set.
        // The pool is rebuilt with the new id. targetCommon is then cleared, so the next popup
        // needs a fresh pick.
        refreshProblemAtView(choiceIndex,"",0);
        refreshShouldDisplayProblem();
        targetCommon = null;
    }

    /**
     * 隐藏软键盘
     */
    public void hintKeyBoard() {
        // 拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            // 拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                // 表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected String getTitleDisplay() {
        return "设置密保问题";
    }
}
