/*
 * Lets a user answer the three security questions tied to an account and, once the server accepts
 * the answers, opens the strong-password change screen with a token and user id. onCreate binds
 * the views, then initData fetches the questions: by account if one came in the intent, otherwise
 * from a general list. displayPwProtect looks up each question id in a local catalog to get its
 * display text. Each answer field copies its text into the protectProblem of the question view in
 * the same slot, and the save button is enabled only while all three slots hold a non-empty
 * answer. Pressing save posts the three problems with user_id; result code 0 stores the returned
 * token and moves on.
 */
package com.velrono.module.login.view;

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
import com.velrono.module.basic.old.ProblemCommon;
import com.velrono.module.basic.old.ProtectItemView;
import com.velrono.module.basic.old.ProtectProblem;
import com.velrono.module.basic.old.RequestConstant;
import com.velrono.module.basic.old.RequestManager;
import com.velrono.module.basic.old.SecuCheckEntity;
import com.velrono.module.login.R;
import com.velrono.module.login.R2;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class ForgetResetDisplayActivity extends OldBaseActivity {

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
    TextView tvBack;

    // 外部传入 的账号
    protected String account;
    // 外部传入的问题
    private ArrayList<ProtectProblem> questions;
    // 该账号的返回 的token
    protected String token;
    // 该用户的id
    protected long user_id;
    // 所有问题的list(常量)
    private ArrayList<ProblemCommon> allProblem = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_displaypwproblem);
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout. initData and initEvent both use bound fields, so they must run after this line.
        unbinder= ButterKnife.bind(this);
        initData();
        initEvent();
    }

    protected  void initEvent(){
        txt_save.setOnClickListener(mClickListener);
        tvBack.setOnClickListener(mClickListener);
        item_edit_answer_one.setEditEnable(true);
        item_edit_answer_two.setEditEnable(true);
        item_edit_answer_three.setEditEnable(true);

        // Each listener passes a fixed slot index (0, 1 or 2), so an answer always lands on the
        // question view at the same position. The save button state is re-evaluated only when one
        // of these listeners fires.
        item_edit_answer_one.setOnFocusListenerChangedListener(()->refreshProblemAtView(0,item_edit_answer_one.getEditTextContent()));
        item_edit_answer_two.setOnFocusListenerChangedListener(()->refreshProblemAtView(1,item_edit_answer_two.getEditTextContent()));
        item_edit_answer_three.setOnFocusListenerChangedListener(()->refreshProblemAtView(2,item_edit_answer_three.getEditTextContent()));
    }

    /**
     * Finds the ProtectProblem held by the question view at position 0 to 2 and sets its answer.
     * If that view has no problem yet, because the server list was shorter than three or its id
     * had no catalog match, a blank ProtectProblem is created and written back so the answer is
     * kept. For any other position the new object is never stored, but refreshStatusConfirm still
     * runs.
     */
    private void refreshProblemAtView(int position,String answer){
        ProtectProblem protectProblem=null;
        if(position==0){
            protectProblem=item_view_ask_one.protectProblem;
        }else if(position==1){
            protectProblem=item_view_ask_two.protectProblem;
        }else if(position==2){
            protectProblem=item_view_ask_three.protectProblem;
        }
        if(protectProblem==null)
            protectProblem=new ProtectProblem();
        protectProblem.answer=answer;
        if(position==0){
            item_view_ask_one.protectProblem=protectProblem;
        }else if(position==1){
            item_view_ask_two.protectProblem=protectProblem;
        }else if(position==2){
            item_view_ask_three.protectProblem=protectProblem;
        }
        refreshStatusConfirm();
    }

    /**
     * Checks the slots in order and disables save at the first one with no problem or an empty
     * answer. For example, answers "a", "" and "c" stop at the second branch, so save stays
     * disabled.
     */
    private void refreshStatusConfirm(){
        if(item_view_ask_one.protectProblem==null||TextUtils.isEmpty(item_view_ask_one.protectProblem.answer)){
            enableConfirm(false);
        }else if(item_view_ask_two.protectProblem==null||TextUtils.isEmpty(item_view_ask_two.protectProblem.answer)){
            enableConfirm(false);
        }else if(item_view_ask_three.protectProblem==null||TextUtils.isEmpty(item_view_ask_three.protectProblem.answer)){
            enableConfirm(false);
        }else {
            enableConfirm(true);
        }
    }

    private void enableConfirm(boolean enable){
        txt_save.setEnabled(enable);
        // View.setBackground exists only from API 16. Below that level only the enabled state
        // changes and the background is left as it is.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
            txt_save.setBackground(enable? ContextCompat.getDrawable(this,R.drawable.bg_big_circle_blue):ContextCompat.getDrawable(this,R.drawable.bg_big_circle_gray));
    }

    private void invalidateProtectProblem(){
        // The list is built in slot order one, two, three, matching the order displayPwProtect
        // used to fill the slots.
        ArrayList<ProtectProblem> protectProblems=new ArrayList<ProtectProblem>();
        protectProblems.add(item_view_ask_one.protectProblem);
        protectProblems.add(item_view_ask_two.protectProblem);
        protectProblems.add(item_view_ask_three.protectProblem);

        // user_id stays 0 when the questions came from the account-less request, so the id cached
        // for the current user is used instead.
        if (user_id==0){
            user_id=Long.parseLong(CacheConfig.getUserId());
        }
        InvalidateProjectParam invalidateProjectParam=new InvalidateProjectParam();
        invalidateProjectParam.questions=protectProblems;
        invalidateProjectParam.user_id=user_id;

        String josnContent = JSON.toJSONString(invalidateProjectParam);

        RequestManager.getInstance().executeRequestWithJson(TAG, RequestConstant.INVALIDATION_SECURITY, josnContent, new OldBaseCallBack<SecuCheckEntity>() {
            @Override
            public void onSuccess(SecuCheckEntity secuCheckEntity, Call call, Response response) {
                // Only result code 0 counts as passing. The token from this response is what
                // goNextStep forwards to the next screen.
                if (secuCheckEntity!=null&&secuCheckEntity.responseStatus!=null&&secuCheckEntity.responseStatus.resultcode==0){
                    token=secuCheckEntity.token;
                    goNextStep();
                }else {
                    // Falls back to a fixed error text when the entity, its status or its message
                    // is missing.
                    showToast(secuCheckEntity==null||secuCheckEntity.responseStatus==null||TextUtils.isEmpty(secuCheckEntity.responseStatus.msg)?"哎呀，出错了":secuCheckEntity.responseStatus.msg);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Reads the account and questions extras and loads the local question catalog. The catalog
     * must be in place before any response arrives, because getTargetProblem reads it. Both the
     * success and error callbacks hide the loading overlay.
     */
    protected void initData() {
        account=getIntent().getStringExtra("account");
        questions=getIntent().getParcelableArrayListExtra("questions");
        allProblem=CommonTools.getPasswordProtection(this);
        // With an account, the server returns that account's questions and its user_id. Without
        // one, GET_PASSWORD_PROTECTIONS is called with an empty JSON object and user_id is left
        // for invalidateProtectProblem to fill in.
        if (!TextUtils.isEmpty(account)){
            HashMap<String,Object> map=new HashMap<>();
            map.put("account",account);
            String content= JSON.toJSONString(map);
            RequestManager.getInstance().executeRequestWithJson(TAG, RequestConstant.USER_SECURITY_CHECK, content, new OldBaseCallBack<SecuCheckEntity>() {

                @Override
                public void onSuccess(SecuCheckEntity secuCheckEntity, Call call, Response response) {
                    rela_loading.setVisibility(View.GONE);
                    // When the entity or its status is null, the only effect is that the overlay
                    // is hidden.
                    if (secuCheckEntity!=null&&secuCheckEntity.responseStatus!=null){
                        if (secuCheckEntity.responseStatus.resultcode==0){//请求成功
                            user_id=secuCheckEntity.user_id;
                            ArrayList<ProtectProblem> protectProblems=secuCheckEntity.questions;
                            displayPwProtect(protectProblems);

                        }else {
                            showToast(TextUtils.isEmpty(secuCheckEntity.responseStatus.msg)?"哎呀，出错了":secuCheckEntity.responseStatus.msg);
                        }
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    rela_loading.setVisibility(View.GONE);

                }
            });
        }else {
            RequestManager.getInstance().executeRequestWithJson(TAG, RequestConstant.GET_PASSWORD_PROTECTIONS, "{}", new OldBaseCallBack<SecuCheckEntity>() {
                @Override
                public void onSuccess(SecuCheckEntity secuCheckEntity, Call call, Response response) {
                    rela_loading.setVisibility(View.GONE);
                    if (secuCheckEntity!=null&&secuCheckEntity.responseStatus!=null){
                        if (secuCheckEntity.responseStatus.resultcode==0){//请求成功
                            ArrayList<ProtectProblem> protectProblems=secuCheckEntity.questions;
                            displayPwProtect(protectProblems);

                        }else {
                            showToast(TextUtils.isEmpty(secuCheckEntity.responseStatus.msg)?"哎呀，出错了":secuCheckEntity.responseStatus.msg);
                        }
                    }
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
     * Fills the slots by list position: item i goes to view i for i from 0 to 2, and any further
     * items are ignored. When a question id has no match in the catalog, that slot gets no hint
     * and no protectProblem, so refreshProblemAtView later creates a blank one for it.
     */
    private void displayPwProtect(ArrayList<ProtectProblem> protectProblems){
        if (protectProblems!=null&&!protectProblems.isEmpty()){
            for (int i = 0;i<protectProblems.size();i++){
                ProtectProblem protectProblem=protectProblems.get(i);
                // The numeric id is concatenated with "" so it compares as text with constant_id;
                // for example, id 3 becomes "3".
                ProblemCommon problemCommon=getTargetProblem(protectProblem.question_id+"");
                if (problemCommon!=null){
                    if (i==0){
                        item_view_ask_one.setHint(problemCommon.constant_value);
                        item_view_ask_one.setHintColor(getIntColor(R.color.color_txt_blue));
                        item_view_ask_one.protectProblem=protectProblem;
                    }else if (i==1){
                        item_view_ask_two.setHint(problemCommon.constant_value);
                        item_view_ask_two.setHintColor(getIntColor(R.color.color_txt_blue));
                        item_view_ask_two.protectProblem=protectProblem;
                    }else if (i==2){
                        item_view_ask_three.setHint(problemCommon.constant_value);
                        item_view_ask_three.setHintColor(getIntColor(R.color.color_txt_blue));
                        item_view_ask_three.protectProblem=protectProblem;
                    }
                }
            }
        }
    }

    /**
     * Linear search that returns the first catalog entry whose constant_id equals question_id. It
     * returns null when the id is empty, the catalog is null or empty, or nothing matches.
     */
    private ProblemCommon getTargetProblem(String question_id){
        if (allProblem!=null&&!allProblem.isEmpty()){
            for (ProblemCommon problemCommon:allProblem){
                if (!TextUtils.isEmpty(question_id)&&!TextUtils.isEmpty(problemCommon.constant_id)&&problemCommon.constant_id.equals(question_id)){
                    return problemCommon;
                }
            }
        }
        return null;
    }

    /**
     * One listener serves both the save and back buttons and picks its action from the clicked
     * view's id.
     */
    View.OnClickListener mClickListener=view -> {
            if (view.getId()==R.id.txt_save){
                invalidateProtectProblem();
            }else if (view.getId()==R.id.txt_left){
                finish();
            }
    };


    /**
     * Sends user_id as a string alongside the verified token.
     */
    public void goNextStep(){
        ARouter.getInstance()
                .build("/mine/activity/changestrongpsw")
                .withString("token",token)
                .withString("user_id",user_id+"")
                .navigation();
        // Finishing here removes this screen from the back stack, so going back from the password
        // screen does not return to the answered questions.
        finish();
    }
}
