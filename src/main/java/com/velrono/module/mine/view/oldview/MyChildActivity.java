/*
 * Shows the parent's linked children in a list and lets the user switch the current child, unlink
 * a child or link a new one. Each onResume reloads the list from ParentNet.getChildList into
 * mChildList and rebuilds the adapter in setChildData, which also wires the item clicks: the
 * switch area runs checkPermission, and the unbind area opens a ConfirmDialog whose confirm button
 * calls releaseBinding. Adding a child opens the linked-account route for a result, and
 * onActivityResult passes the returned user_id to selectedLinkAccount. These paths read and update
 * the current child and the child list held by MyApplication, and the adapter shows mChildList
 * itself, so changes to that list appear after notifyDataSetChanged.
 */
package com.velrono.module.mine.view.oldview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.ConfirmDialog;
import com.velrono.module.basic.old.JsonTools;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.ParentNet;
import com.velrono.module.basic.old.UserNet;
import com.velrono.module.basic.old.onMultiItemChildClickListener;
import com.velrono.module.basic.old.userinfo.Child;
import com.velrono.module.basic.old.userinfo.UserInfo;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.mine.R;
import com.velrono.module.mine.view.MyChildAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class MyChildActivity extends OldBaseActivity {

    @BindView(R.id.top_left)
    ImageView mShutDown;
    @BindView(R.id.top_text)
    TextView mTitle;
    @BindView(R.id.child_rv)
    RecyclerView mChildRv;
    @BindView(R.id.add_child)
    TextView mAddChild;

    private MyChildAdapter mChildAdapter;
    /**
     * user_id returned by the linked-account page; selectedLinkAccount reads it right after
     * onActivityResult sets it.
     */
    private String mLinkAccountUserID;
    /**
     * Kept in a field so the dialog built for the latest unbind tap stays reachable after show().
     */
    public ConfirmDialog mConfirmDialog;
    /**
     * Set once the empty-list redirect has fired. It is never reset, so each instance of this
     * activity redirects at most once.
     */
    private boolean mAutoInvited;

    /**
     * Backing list of the adapter; it is cleared and refilled in place, never replaced, so the
     * adapter keeps pointing at the same list.
     */
    private final ArrayList<Child> mChildList = new ArrayList<>();
    /**
     * Request code passed by toInvite and matched in onActivityResult to tell the linked-account
     * result apart from others.
     */
    private final int REQUEST_CODE_ADD_LINK_ACCOUNT = 10010;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getIntColor(R.color.main_color));
        setContentView(R.layout.activity_my_child);
        ButterKnife.bind(this);

    }

    /**
     * Reloads on every return to the screen, including coming back from the linked-account page,
     * so a newly linked child appears without a manual refresh.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        mTitle.setText("我的孩子");
        mAddChild.setText("添加孩子");
        mAddChild.setOnClickListener(view -> toInvite());
    }

    /**
     * A resultcode of 0 counts as success and replaces the whole list; any other code only shows
     * the server message and leaves the current list as it is.
     */
    public void initData() {
        MUtils.startnet(mContext);
        subscribeNet(ParentNet.getChildList(), parent -> {
            if (parent.responseStatus.resultcode == 0) {
                mChildList.clear();
                mChildList.addAll(parent.getChild_list());
                setChildData();
            } else {
                ToastUtils.showShort(parent.responseStatus.msg);
            }
        });
    }


    /**
     * Builds a new adapter on every load instead of updating the old one, so the click listener
     * and layout manager are set again each time.
     */
    private void setChildData() {
        mChildAdapter = new MyChildAdapter(mChildList);
        mChildAdapter.setOnItemChildClickListener(new onMultiItemChildClickListener() {
            @Override
            public void onMultiItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatches on the id of the child view tapped inside the row.
                if (view.getId() == R.id.switch_child_layout) {
                    checkPermission(position);
                } else if (view.getId() == R.id.unbind_association) {
                    // Picks the pronoun for the warning text from the gender string, with "ta" for
                    // any other value.
                    String pronoun;
                    if (mChildList.get(position).getGender().equals("男")) { //男
                        pronoun = "他";
                    } else if (mChildList.get(position).getGender().equals("女")) { //女
                        pronoun = "她";
                    } else {
                        pronoun = "ta";
                    }
                    String title = "与\"" + mChildList.get(position).getFull_name() + "\"解除关联，将无法看到" + pronoun
                            + "的学业及动态，是否确定？";
                    mConfirmDialog =new ConfirmDialog.Builder(mContext)
                            .msg(title)
                            .setConfrimButton(() -> {
                                // Uses the position captured when the row was tapped to look up
                                // the child's user_id at confirm time.
                                releaseBinding(mChildList.get(position).getUser_id());
                            })
                            .setCancelButton()
                            .setCancelButtonTextColor(R.color.fourth_text_color)
                            .build();
                    mConfirmDialog.show();
                }
            }
        });
        // Without a context the list setup is skipped, but the empty-list redirect below still
        // runs.
        if (mContext != null) {
            mChildRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            // 每次 onResume 都会重新加载数据，分割线只添加一次
            if (mChildRv.getItemDecorationCount() == 0) {
                mChildRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).size(20).color(ContextCompat.getColor(mContext, android.R.color.transparent)).build());
            }
            mChildRv.setAdapter(mChildAdapter);
        }
        // An empty list sends the user straight to the add page, only the first time.
        if (mChildList.size() == 0 && !mAutoInvited) {
            mAutoInvited = true;
            toInvite();
        }
    }

    /**
     * Starts the route for a result with REQUEST_CODE_ADD_LINK_ACCOUNT so the picked account comes
     * back through onActivityResult.
     */
    private void toInvite() {
        ARouter.getInstance().build("/mine/activity/linkedaccount").navigation(this, REQUEST_CODE_ADD_LINK_ACCOUNT);
    }

    /**
     * Reached through the debouncing listener the binding class sets on top_left.
     */
    @OnClick({R.id.top_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_left://返回
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the linked-account request is handled; a cancel leaves the list
        // and the current child unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_ADD_LINK_ACCOUNT) {
                mLinkAccountUserID = data.getStringExtra("user_id");
                selectedLinkAccount();
            }
        }
    }

    /**
     * 点击孩子，先校验其综合素质评价权限，有权限时切换为当前选中的孩子
     */
    private void checkPermission(int index) {
        if (mContext != null) {
            MUtils.startnet(mContext);
        }
        // Asks UserNet.checkQualityAuth about this child with the fixed code "600003", and the
        // Boolean result decides between a toast and switching.
        addSub(UserNet.checkQualityAuth(mChildList.get(index).getUser_id(), "600003")
                .subscribe(aBoolean -> {
                    if (!aBoolean) {
                        showToast("当前孩子暂未开通综合素质评价权限，请联系班主任老师获取授权");
                    } else {
                        // The child saved as current comes from MyApplication's child list and is
                        // matched by user_id, not taken from the row object. If there is no match,
                        // nothing is saved, but the adapter is still redrawn.
                        if (MyApplication.getUserInfo() != null && MyApplication.getUserInfo().getParent() != null && MyApplication.getUserInfo().getParent().getChild_list() != null && MyApplication.getUserInfo().getParent().getChild_list().size() > 0) {
                            for (int i = 0; i < MyApplication.getUserInfo().getParent().getChild_list().size(); i++) {
                                if (mChildList.get(index).getUser_id().equals(MyApplication.getUserInfo().getParent().getChild_list().get(i).getUser_id())) {
                                    MyApplication.saveChild((MyApplication.getUserInfo().getParent().getChild_list().get(i)));
                                    break;
                                }
                            }
                        }
                        mChildAdapter.notifyDataSetChanged();
                    }

                }, throwable -> {
                    showToast(throwable.getMessage());
                    // MUtils.endnet runs on error and on completion, closing the MUtils.startnet
                    // call made above.
                    MUtils.endnet();
                }, () -> MUtils.endnet()));
    }

    /**
     * 选中关联账号
     */
    private void selectedLinkAccount() {
        if (StringUtils.isEmpty(mLinkAccountUserID)) {
            return;
        }
        if (MyApplication.getUserInfo().getParent() == null || MyApplication.getUserInfo().getParent().getChild_list() == null) {
            return;
        }
        mChildList.clear();
        if (MyApplication.getUserInfo().getParent().getChild_list().size() > 0) {
            mChildList.addAll(MyApplication.getUserInfo().getParent().getChild_list());
        }
        for (int i = 0; i < mChildList.size(); i++) {
            if (mLinkAccountUserID.equals(mChildList.get(i).getUser_id())) {
                MyApplication.saveChild(mChildList.get(i));
                break;
            }
        }
        mChildAdapter.notifyDataSetChanged();
    }

    /**
     * 解除与孩子的关联
     */
    private void releaseBinding(String userId) {
        if (mContext != null) {
            MUtils.startnet(mContext);
        }
        addSub(ParentNet.releaseBinding(MyApplication.getUserInfo().getUser_id(), userId).subscribe(s -> {
            int returnCode = JsonTools.getReturnCode(s);
            if (returnCode == 0) {
                UserInfo userInfo = MyApplication.getUserInfo();
                if (userInfo.getParent() != null && userInfo.getParent().getChild_list() != null) {
                    if (userInfo.getParent().getChild_list().size() > 0) {
                        for (int i = 0; i < userInfo.getParent().getChild_list().size(); i++) {
                            if (userId.equals(userInfo.getParent().getChild_list().get(i).getUser_id())) {
                                // Removes only the first match and stops at once, so the loop
                                // never steps over a shifted index.
                                userInfo.getParent().getChild_list().remove(i);
                                break;
                            }
                        }
                        if (userInfo.getParent().getChild_list().size() > 0) {
                            // The current child is reassigned only when the removed id equals
                            // MyApplication.getUserId_2().
                            if (MyApplication.getUserId_2().equals(userId)) {
                                //给当前默认选中的孩子重新赋值
                                MyApplication.saveChild(userInfo.getParent().getChild_list().get(0));
                                MyApplication.saveUserInfo(userInfo);
                            }
                            mChildList.clear();
                            if (MyApplication.getUserInfo().getParent() != null && MyApplication.getUserInfo().getParent().getChild_list() != null) {
                                mChildList.addAll(MyApplication.getUserInfo().getParent().getChild_list());
                            }
                            mChildAdapter.notifyDataSetChanged();
                        } else {
                            MyApplication.saveChild(null);
                            Postcard postcard = ARouter.getInstance().build("/qualitygrowth/activity/home");
                            // NEW_TASK with CLEAR_TOP starts the home page with these flags, since
                            // no child is left to show on this screen.
                            postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            postcard.navigation();
                        }
                    } else {
                        // Branches with no child list to update only close the MUtils.startnet
                        // call.
                        MUtils.endnet();
                    }
                } else {
                    MUtils.endnet();
                }
            } else {
                MUtils.endnet();
                ToastUtils.showShort(JsonTools.getReturnMsg(s));
            }
        }, throwable -> {
            MUtils.endnet();
            ToastUtils.showShort(throwable.getMessage());
        }, () -> {
            MUtils.endnet();
        }));
    }

}
