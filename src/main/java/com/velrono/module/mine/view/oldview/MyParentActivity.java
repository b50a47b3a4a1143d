/*
 * Fetches the parent list through MineNet.getParentList into mParentList, which the quick adapter
 * renders, and toggles the empty view. Unlinking goes through a confirmation dialog and then
 * ParentNet.releaseBinding. Linking opens the linked-account route for a result. When either
 * succeeds, initData runs again, so the whole list is reloaded rather than edited locally.
 */
package com.velrono.module.mine.view.oldview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.BakHelper;
import com.velrono.module.basic.old.ConfirmDialog;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.ParentNet;
import com.velrono.module.basic.old.userinfo.Parent;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.mine.R;
import com.velrono.module.mine.config.MineNet;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The student's linked parents (user/getParentList.json): unlink one, or link another through the
 * linked-account screen.
 */
public class MyParentActivity extends OldBaseActivity {

    /**
     * onActivityResult matches this request code to know that a result came from the
     * linked-account screen.
     */
    private static final int REQUEST_CODE_ADD_LINK_ACCOUNT = 10011;

    /**
     * Owned by this screen and shared with the adapter; it is changed in place, followed by
     * notifyDataSetChanged.
     */
    private final List<Parent> mParentList = new ArrayList<>();
    private BaseQuickAdapter<Parent, BaseViewHolder> mAdapter;
    private View mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_parent);
        initView();
        initData();
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.my_parent_title));
        mEmptyView = findViewById(R.id.my_parent_empty);
        findViewById(R.id.add_parent).setOnClickListener(view ->
                ARouter.getInstance().build("/mine/activity/linkedaccount").navigation(this, REQUEST_CODE_ADD_LINK_ACCOUNT));
        RecyclerView list = findViewById(R.id.my_parent_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<Parent, BaseViewHolder>(R.layout.item_my_parent, mParentList) {
            @Override
            protected void convert(BaseViewHolder helper, Parent item) {
                // The shown name is full_name, or real_name when full_name is empty or null; the
                // same rule names the parent in the unlink prompt.
                helper.setText(R.id.parent_name, TextUtils.isEmpty(item.getFull_name()) ? item.getReal_name() : item.getFull_name());
                helper.setText(R.id.parent_phone, item.getLink_phone() == null ? "" : item.getLink_phone());
                MUtils.loadImage(mContext, item.getImage_id(), BakHelper.getDefUserIcon("600005"), helper.<ImageView>getView(R.id.parent_avatar));
                // Registering the unbind view as a child click sends its taps to the item-child
                // listener below, not to a row click.
                helper.addOnClickListener(R.id.parent_unbind);
            }
        };
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.parent_unbind) {
                // The parent is captured at tap time, so the confirm action unlinks that user id
                // even if the list is reloaded before the user confirms.
                Parent parent = mParentList.get(position);
                new ConfirmDialog.Builder(mContext)
                        .msg("与\"" + (TextUtils.isEmpty(parent.getFull_name()) ? parent.getReal_name() : parent.getFull_name())
                                + "\"解除关联后，对方将无法看到你的学业及动态，是否确定？")
                        .setConfrimButton(() -> releaseBinding(parent.getUser_id()))
                        .setCancelButton()
                        .build()
                        .show();
            }
        });
        list.setAdapter(mAdapter);
    }

    private void initData() {
        MUtils.startnet(this);
        addSub(MineNet.getParentList().subscribe(response -> {
            if (JsonUtil.getReturnCode(response) == 0) {
                // parent_list arrives as a JSON string. The list is cleared before parsing, so an
                // empty or missing value shows the empty view instead of old rows.
                String parents = JsonUtil.getReturnData(response, "parent_list");
                mParentList.clear();
                if (!TextUtils.isEmpty(parents)) {
                    List<Parent> list = new Gson().fromJson(parents, new TypeToken<List<Parent>>() {
                    }.getType());
                    if (list != null) {
                        mParentList.addAll(list);
                    }
                }
                mAdapter.notifyDataSetChanged();
                mEmptyView.setVisibility(mParentList.isEmpty() ? View.VISIBLE : View.GONE);
            } else {
                ToastUtils.showShortSafe(JsonUtil.getReturnMsg(response));
            }
        }, throwable -> {
            MUtils.endnet();
            ToastUtils.showShortSafe(throwable.getMessage());
        }, MUtils::endnet));
    }

    private void releaseBinding(String parentId) {
        MUtils.startnet(this);
        // The request pairs the parent's user id with the logged-in user's id, so getUserInfo must
        // be non-null when this runs.
        addSub(ParentNet.releaseBinding(parentId, MyApplication.getUserInfo().getUser_id()).subscribe(response -> {
            MUtils.endnet();
            // The server message is toasted on both outcomes; only a zero code reloads the list.
            ToastUtils.showShortSafe(JsonUtil.getReturnMsg(response));
            if (JsonUtil.getReturnCode(response) == 0) {
                initData();
            }
        }, throwable -> {
            MUtils.endnet();
            ToastUtils.showShortSafe(throwable.getMessage());
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of the linked-account screen, leaves the list as
        // it is.
        if (requestCode == REQUEST_CODE_ADD_LINK_ACCOUNT && resultCode == RESULT_OK) {
            initData();
        }
    }
}
