/*
 * Shows three security questions, collects the user's answers and sends them to the server for
 * checking. onCreate binds the views, then initData loads the local catalog of question texts and
 * requests the user's questions, either by the account extra (which also returns user_id) or with
 * an empty body. displayPwProtect matches each returned question_id to catalog text through
 * getTargetProblem and stores the ProtectProblem on its row, and focus changes on the answer
 * fields copy their text into those same row objects. The save button is enabled only while all
 * three rows hold nonempty answers, and a successful check keeps the token and moves on to the
 * question list page.
 */
package com.velrono.module.mine.view.oldview;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.CommonTools;
import com.velrono.module.basic.old.InvalidateProjectParam;
import com.velrono.module.basic.old.NormalEditView;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.OldBaseCallBack;
import com.velrono.module.basic.old.OnMultiClickListener;
import com.velrono.module.basic.old.ProblemCommon;
import com.velrono.module.basic.old.ProtectItemView;
import com.velrono.module.basic.old.ProtectProblem;
import com.velrono.module.basic.old.RequestConstant;
import com.velrono.module.basic.old.RequestManager;
import com.velrono.module.basic.old.SecuCheckEntity;
import com.velrono.module.mine.R;
import com.velrono.module.mine.R2;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 安全设置，并输入问题答案，去验证是否正确
 */
public class SecuResetDisplayActivity extends OldBaseActivity {

    @BindView(R2.id.item_view_ask_one)
    ProtectItemView item_view_ask_one;
    @BindView(R2.id.item_view_ask_two)
    ProtectItemView item_view_ask_two;
    @BindView(R2.id.item_view_ask_three)
    ProtectItemView item_view_ask_three;
    @BindView(R2.id.item_edit_answer_one)
    NormalEditView item_edit_answer_one;
    @BindView(R2.id.item_edit_answer_two)
    NormalEditView item_edit_answer_two;
    @BindView(R2.id.item_edit_answer_three)
    NormalEditView item_edit_answer_three;
    @BindView(R2.id.rela_loading)
    RelativeLayout rela_loading;
    @BindView(R2.id.txt_save)
    TextView txt_save;
    @BindView(R2.id.txt_left)
    TextView txt_left;

    /**
     * Zero means not yet known; the account request fills it from the server, and otherwise
     * invalidateProtectProblem takes the cached user id when saving.
     */
    protected long user_id;
    /**
     * Holds the token from a successful verification response.
     */
    protected String token;
    protected String account;
    private ArrayList<ProtectProblem> questions;
    /**
     * Catalog of every question's text, keyed by constant_id; initData replaces this list with the
     * one from CommonTools, and getTargetProblem searches it.
     */
    private ArrayList<ProblemCommon> allProblem = new ArrayList<>();//所有问题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_secureset);
        // Binding must come before initData and initEvent, since both read or configure the bound
        // views.
        ButterKnife.bind(this);

        initData();

        initEvent();
    }

    /**
     * Only the save button is given this listener, so the id check sends its clicks to
     * verification.
     */
    View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.txt_save) {//这里其实就是验证
                invalidateProtectProblem();
            }
        }
    };

    protected void initEvent() {
        txt_save.setOnClickListener(mClickListener);

        item_edit_answer_one.setEditEnable(true);
        item_edit_answer_two.setEditEnable(true);
        item_edit_answer_three.setEditEnable(true);

        // Indices 0, 1 and 2 tie each answer field to the question row of the same order, so a
        // field's text lands on that row's ProtectProblem whenever the field reports a focus
        // change.
        item_edit_answer_one.setOnFocusListenerChangedListener(new NormalEditView.OnFocusListenerChangedListener() {
            @Override
            public void focusChanged() {
                refreshProblemAtView(0, item_edit_answer_one.getEditTextContent());
            }
        });
        item_edit_answer_two.setOnFocusListenerChangedListener(new NormalEditView.OnFocusListenerChangedListener() {
            @Override
            public void focusChanged() {
                refreshProblemAtView(1, item_edit_answer_two.getEditTextContent());
            }
        });
        item_edit_answer_three.setOnFocusListenerChangedListener(new NormalEditView.OnFocusListenerChangedListener() {
            @Override
            public void focusChanged() {
                refreshProblemAtView(2, item_edit_answer_three.getEditTextContent());
            }
        });

        // The left title button leaves the screen the same way as the system back action.
        txt_left.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                onBackPressed();
            }
        });
    }

    //刷新问题对应的View
    private void refreshProblemAtView(int type, String content) {
        // Creates an empty ProtectProblem when the row has none yet, so an answer entered before
        // the questions load is still kept. displayPwProtect later replaces that object with the
        // server's and carries the field's answer over. A type outside 0 to 2 is stored nowhere
        // but still rechecks the button.
        ProtectProblem problem = null;
        if (type == 0) {
            problem = item_view_ask_one.protectProblem;
        } else if (type == 1) {
            problem = item_view_ask_two.protectProblem;
        } else if (type == 2) {
            problem = item_view_ask_three.protectProblem;
        }

        if (problem == null) {
            problem = new ProtectProblem();
        }

        // When the row already had a problem, this edits that shared object in place, so the
        // assignments below only matter for a newly created one.
        problem.answer = content;

        if (type == 0) {
            item_view_ask_one.protectProblem = problem;
        } else if (type == 1) {
            item_view_ask_two.protectProblem = problem;
        } else if (type == 2) {
            item_view_ask_three.protectProblem = problem;
        }

        refreshStatusConfirm();

    }

    //三个答案都填写后才可点击确认
    private void refreshStatusConfirm() {
        // Rows are checked in order, and the first row with no problem or an empty answer disables
        // the button; for example, answers in rows one and two but none in three leave it
        // disabled.
        if (item_view_ask_one.protectProblem == null || TextUtils.isEmpty(item_view_ask_one.protectProblem.answer)) {
            enableConfirm(false);
            return;
        }

        if (item_view_ask_two.protectProblem == null || TextUtils.isEmpty(item_view_ask_two.protectProblem.answer)) {
            enableConfirm(false);
            return;
        }
        if (item_view_ask_three.protectProblem == null || TextUtils.isEmpty(item_view_ask_three.protectProblem.answer)) {
            enableConfirm(false);
            return;
        }

        enableConfirm(true);

    }

    private void enableConfirm(boolean isEnable) {
        txt_save.setEnabled(isEnable);
        // setBackground exists only from API 16, so on older devices just the enabled state
        // changes and the background stays as laid out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            txt_save.setBackground(isEnable ? ContextCompat.getDrawable(this, R.drawable.bg_big_circle_blue) : ContextCompat.getDrawable(this, R.drawable.bg_big_circle_gray));
        }
    }

    private void invalidateProtectProblem() {
        // The list always has three entries in row order; an entry is null if its row never got a
        // problem, and is a placeholder without a question id if the answer was typed while that
        // row had no question from the server.
        ArrayList<ProtectProblem> problemList = new ArrayList<>();
        problemList.add(item_view_ask_one.protectProblem);
        problemList.add(item_view_ask_two.protectProblem);
        problemList.add(item_view_ask_three.protectProblem);

        // Without a user_id from the account request, the cached user id string is parsed instead.
        if (user_id == 0) {
            user_id = Long.parseLong(CacheConfig.getUserId());
        }

        InvalidateProjectParam param = new InvalidateProjectParam();
        param.questions = problemList;
        param.user_id = user_id;
        String json = JSON.toJSONString(param);

        RequestManager.getInstance().executeRequestWithJson(TAG, RequestConstant.INVALIDATION_SECURITY, json, new OldBaseCallBack<SecuCheckEntity>() {

            @Override
            public void onSuccess(SecuCheckEntity data, Call call, Response response) {
                // Only resultcode 0 counts as a correct set of answers; any other code, or a
                // missing body or status, shows the server's message or the fixed fallback text
                // and leaves the user on this screen.
                if (data != null && data.responseStatus != null && data.responseStatus.resultcode == 0) {
                    token = data.token;
                    goNextStep();
                } else {
                    showToast(data == null || data.responseStatus == null || TextUtils.isEmpty(data.responseStatus.msg) ? "哎呀，出错了" : data.responseStatus.msg);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    protected void initData() {
        account = getIntent().getStringExtra("account");
        questions = getIntent().getParcelableArrayListExtra("questions");
        allProblem = CommonTools.getPasswordProtection(this); //获取所有密保问题

        // A nonempty account extra selects the per-account check, which also supplies user_id;
        // otherwise the questions are fetched with an empty JSON object as the body.
        if (!TextUtils.isEmpty(account)) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("account", account);
            String json = JSON.toJSONString(param);

            RequestManager.getInstance().executeRequestWithJson(TAG, RequestConstant.USER_SECURITY_CHECK, json, new OldBaseCallBack<SecuCheckEntity>() {

                @Override
                public void onSuccess(SecuCheckEntity data, Call call, Response response) {
                    // The loading overlay is hidden first so that it clears on every reply,
                    // including the early returns below; onError hides it too.
                    rela_loading.setVisibility(View.GONE);
                    if (data == null || data.responseStatus == null) {
                        return;
                    }

                    if (data.responseStatus.resultcode != 0) {
                        showToast(TextUtils.isEmpty(data.responseStatus.msg) ? "哎呀，出错了" : data.responseStatus.msg);
                        return;
                    }
                    // user_id is set only here, before the questions are shown, so a later save
                    // uses the server's id rather than the cached one.
                    user_id = data.user_id;
                    ArrayList<ProtectProblem> problemList = data.questions;
                    displayPwProtect(problemList);
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    rela_loading.setVisibility(View.GONE);
                }
            });
        } else {
            RequestManager.getInstance().executeRequestWithJson(TAG, RequestConstant.GET_PASSWORD_PROTECTIONS, "{}", new OldBaseCallBack<SecuCheckEntity>() {

                @Override
                public void onSuccess(SecuCheckEntity data, Call call, Response response) {
                    rela_loading.setVisibility(View.GONE);
                    if (data == null || data.responseStatus == null) {
                        return;
                    }

                    if (data.responseStatus.resultcode != 0) {
                        showToast(TextUtils.isEmpty(data.responseStatus.msg) ? "哎呀，出错了" : data.responseStatus.msg);
                        return;
                    }

                    ArrayList<ProtectProblem> problemList = data.questions;
                    displayPwProtect(problemList);
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    rela_loading.setVisibility(View.GONE);
                }
            });
        }

    }

    /**
     * Only the first three entries fill rows, by position, and an entry whose question_id is not
     * in the catalog leaves its row unchanged, with no hint and whatever problem it already had.
     * Any answer already typed in a field is copied onto the new problem, so text entered before
     * the reply is kept. For example, ids 5, 9 and 12 with 9 missing from the catalog fill rows
     * one and three only, and the button stays disabled unless row two already holds a typed
     * answer.
     */
    private void displayPwProtect(ArrayList<ProtectProblem> problemList) {
        if (problemList == null || problemList.isEmpty()) {
            return;
        }
        for (int i = 0; i < problemList.size(); i++) {
            ProtectProblem problem = problemList.get(i);

            // The id is turned into text because catalog entries keep constant_id as a string.
            ProblemCommon problemCommon = getTargetProblem(problem.question_id + "");
            if (problemCommon != null) {

                if (i == 0) {
                    item_view_ask_one.setHint(problemCommon.constant_value);
                    item_view_ask_one.setHintColor(getIntColor(R.color.color_txt_blue));
                    problem.answer = item_edit_answer_one.getEditTextContent();
                    item_view_ask_one.protectProblem = problem;
                } else if (i == 1) {
                    item_view_ask_two.setHint(problemCommon.constant_value);
                    item_view_ask_two.setHintColor(getIntColor(R.color.color_txt_blue));
                    problem.answer = item_edit_answer_two.getEditTextContent();
                    item_view_ask_two.protectProblem = problem;
                } else if (i == 2) {
                    item_view_ask_three.setHint(problemCommon.constant_value);
                    item_view_ask_three.setHintColor(getIntColor(R.color.color_txt_blue));
                    problem.answer = item_edit_answer_three.getEditTextContent();
                    item_view_ask_three.protectProblem = problem;
                }
            }
        }
        refreshStatusConfirm();

    }

    //通过ID获取到内容
    private ProblemCommon getTargetProblem(String QuestionId) {
        // With no catalog loaded every lookup returns null, so no row gets a question.
        if (allProblem == null || allProblem.isEmpty()) {
            return null;
        }

        for (ProblemCommon commonItem : allProblem) {
            // The first catalog entry with an equal nonempty id wins; an empty id never matches.
            if (!TextUtils.isEmpty(QuestionId) && !TextUtils.isEmpty(commonItem.constant_id) && commonItem.constant_id.equals(QuestionId)) {
                return commonItem;
            }
        }
        return null;
    }

    /**
     * 进入密保问题列表页面
     */
    public void goNextStep() {
        // Finishing right after navigating closes this screen, so going back from the list does
        // not return to the answered questions.
        ARouter.getInstance().build("/mine/activity/pswproblemlist").navigation();

        finish();
    }

 }
