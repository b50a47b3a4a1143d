/*
 * Shows the system-message list loaded through MineNet and lets the user mark messages read or
 * delete a selection. InitView wires the views, builds the adapter over mMessageList (a list both
 * classes use), and then calls InitData. Each network call shows a loading indicator with
 * MUtils.startnet and ends it in its error or completion callback. A successful update or delete
 * reloads the list through InitData. Selection state is held in both classes. The activity pushes
 * its flags with the adapter's setters and then calls notifyDataSetChanged, and the adapter sends
 * its selection back through onDelete.
 */
package com.velrono.module.mine.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.DensityUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.SystemInfoEntity;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.mine.R;
import com.velrono.module.mine.config.MineNet;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Row taps arrive in onClick and tag toggles arrive in onDelete.
 */
public class SystemInfoActivity extends OldBaseActivity implements SystemInfoAdapter.OnClickListener, SystemInfoAdapter.OnDeleteListener {

    private ConstraintLayout mDeleteMenuLayout;
    private TextView mDeleteMenu;

    private SystemInfoAdapter mAdapter;
    /**
     * The same list instance is given to the adapter, so InitData's clear and refill change what
     * the adapter shows once it is notified.
     */
    private final List<SystemInfoEntity.MessageListBean> mMessageList = new ArrayList<>();
    /**
     * Ids sent by the delete action. Select-all fills this list, and onDelete replaces its
     * contents with the adapter's selection.
     */
    private final List<String> mSelectMessageIDList = new ArrayList<>();
    /**
     * Drawn with setCompoundDrawables, which uses the drawable's current bounds, so it is sized
     * once in InitView and reused whenever selection mode ends.
     */
    private Drawable mSvgDelete;
    /**
     * True while the list is in selection mode. It is flipped by the delete-menu button and again
     * after a successful delete.
     */
    private boolean showSelectTag;
    private boolean selectAll;
    /**
     * Rebuilt from empty on each delete tap, so an earlier selection is never resent.
     */
    private String mSelectMessageIDListStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_info);
        InitView();
    }

    /**
     * 初始化控件
     */
    private void InitView() {
        ImageView mBack = findViewById(R.id.msg_back);
        mDeleteMenu = findViewById(R.id.msg_delete_menu);
        TextView mHaveRead = findViewById(R.id.msg_have_read);
        RecyclerView mList = findViewById(R.id.msg_list);
        mDeleteMenuLayout = findViewById(R.id.msg_delete_menu_layout);
        ConstraintLayout mSelectAllLayout = findViewById(R.id.msg_select_all_layout);
        TextView mSelectAll = findViewById(R.id.msg_select_all);
        ConstraintLayout mDeleteLayout = findViewById(R.id.msg_delete_layout);

        mList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(DensityUtil.mm2px(this, 1.0F))
                .color(ContextCompat.getColor(this, R.color.divider_color))
                .build());
        // The activity serves as both listeners, in the constructor's order: delete listener
        // first, then click listener.
        mAdapter = new SystemInfoAdapter(this, mMessageList, this, this);
        mList.setAdapter(mAdapter);

        mBack.setOnClickListener(v -> onBackPressed());

        mSvgDelete = ContextCompat.getDrawable(this, R.drawable.svg_delete_white);
        if (mSvgDelete != null) {
            mSvgDelete.setBounds(0, 0, DensityUtil.mm2px(this, 44.0F), DensityUtil.mm2px(this, 44.0F));
        }
        // Entering selection mode swaps the icon for the finished text and shows the action bar,
        // and leaving restores the icon. The adapter setter does not notify, hence
        // notifyDataSetChanged.
        mDeleteMenu.setOnClickListener(v -> {
            showSelectTag = !showSelectTag;
            if (showSelectTag) {
                mDeleteMenu.setText(getString(R.string.btn_finished));
                mDeleteMenu.setCompoundDrawables(null, null, null, null);
                mDeleteMenuLayout.setVisibility(View.VISIBLE);
            } else {
                mDeleteMenu.setText("");
                mDeleteMenu.setCompoundDrawables(null, null, mSvgDelete, null);
                mDeleteMenuLayout.setVisibility(View.GONE);
            }
            mAdapter.setShowSelectTag(showSelectTag);
            mAdapter.notifyDataSetChanged();
        });
        // Marks every loaded message read in one call. For example, ids 7 and 9 build "7,9,", and
        // cutting at the last comma gives "7,9". An empty list leaves messageIds empty and nothing
        // is sent.
        mHaveRead.setOnClickListener(v -> {
            StringBuilder builder = new StringBuilder();
            String messageIds = "";
            if (mMessageList != null && mMessageList.size() > 0) {
                for (int i = 0; i < mMessageList.size(); i++) {
                    builder.append(mMessageList.get(i).getMessage_id()).append(",");
                }
                messageIds = builder.substring(0, builder.lastIndexOf(","));
            }
            if (!StringUtils.isTrimEmpty(messageIds)) {
                updateMessageStatus(messageIds);
            }
        });

        // Does nothing when the list is empty. Every loaded id is added here, whether or not the
        // adapter has bound its row, and then selectAll is flipped.
        mSelectAllLayout.setOnClickListener(v -> {
            if (mMessageList != null && mMessageList.size() > 0) {
                mSelectMessageIDList.clear();
                for (int i = 0; i < mMessageList.size(); i++) {
                    mSelectMessageIDList.add(mMessageList.get(i).getMessage_id());
                }
                selectAll = !selectAll;
                if (!selectAll) {
                    // Deselecting all must leave nothing selected for deletion
                    mSelectMessageIDList.clear();
                }
                // Each select icon is sized before setCompoundDrawables for the same bounds reason
                // as the delete icon.
                if (selectAll) {
                    Drawable mSelectDrawable = ContextCompat.getDrawable(this, R.drawable.svg_select_active);
                    if (mSelectDrawable != null) {
                        mSelectDrawable.setBounds(0, 0, DensityUtil.mm2px(this, 36.0F), DensityUtil.mm2px(this, 36.0F));
                    }
                    mSelectAll.setCompoundDrawables(mSelectDrawable, null, null, null);
                } else {
                    Drawable mSelectDrawable = ContextCompat.getDrawable(this, R.drawable.svg_select_normal);
                    if (mSelectDrawable != null) {
                        mSelectDrawable.setBounds(0, 0, DensityUtil.mm2px(this, 36.0F), DensityUtil.mm2px(this, 36.0F));
                    }
                    mSelectAll.setCompoundDrawables(mSelectDrawable, null, null, null);
                }
                // setSelectAll(false) also empties the adapter's own selection. The notify makes
                // every row redraw its tag icon.
                mAdapter.setSelectAll(selectAll);
                mAdapter.notifyDataSetChanged();
            }
        });

        mDeleteLayout.setOnClickListener(v -> {
            mSelectMessageIDListStr = "";
            if (mSelectMessageIDList != null && mSelectMessageIDList.size() > 0) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < mSelectMessageIDList.size(); i++) {
                    builder.append(mSelectMessageIDList.get(i)).append(",");
                }
                // Drops the trailing comma, so "3,5," becomes "3,5".
                mSelectMessageIDListStr = builder.substring(0, builder.lastIndexOf(","));
            }
            if (!StringUtils.isTrimEmpty(mSelectMessageIDListStr)) {
                deleteMessage(mSelectMessageIDListStr);
            }
        });

        // Runs after the adapter is attached, so the first response can be shown with
        // notifyDataSetChanged.
        InitData();
    }

    /**
     * 获取消息内容
     */
    private void InitData() {
        // The loading indicator started here is ended in the error or the onComplete callback.
        MUtils.startnet(this);
        addSub(MineNet.getMessageList().subscribe(response -> {
                    // Only result code 0 replaces the rows, and a null or empty message_list
                    // leaves the list empty. Any other code shows the server message and keeps the
                    // current rows.
                    if (response.getResponseStatus().getResultcode() == 0) {
                        mMessageList.clear();
                        if (response.getMessage_list() != null && response.getMessage_list().size() > 0) {
                            mMessageList.addAll(response.getMessage_list());
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShortSafe(response.getResponseStatus().getMsg());
                    }
                },
                err -> {
                    MUtils.endnet();
                    ToastUtils.showShortSafe(err.getMessage());
                },
                () -> MUtils.endnet()));
    }

    /**
     * 更新消息状态
     */
    private void updateMessageStatus(String messageID) {
        MUtils.startnet(this);
        addSub(MineNet.updateMessageStatus(messageID).subscribe(response -> {
                    if (response.getResultcode() == 0) {
                        // Reloads the list so read markers come from the server. InitData starts
                        // its own loading indicator.
                        InitData();
                    } else {
                        ToastUtils.showShortSafe(response.getMsg());
                    }
                },
                err -> {
                    MUtils.endnet();
                    ToastUtils.showShortSafe(err.getMessage());
                },
                () -> MUtils.endnet()));
    }

    /**
     * 删除消息
     */
    private void deleteMessage(String messageID) {
        MUtils.startnet(this);
        addSub(MineNet.deleteMessage(messageID).subscribe(response -> {
                    if (response.getResultcode() == 0) {
                        ToastUtils.showShortSafe(response.getMsg());
                        // Flips selection mode just as the delete-menu button does. The adapter is
                        // then forced out of selection mode and select-all whichever branch ran.
                        showSelectTag = !showSelectTag;
                        if (showSelectTag) {
                            mDeleteMenu.setText(getString(R.string.btn_finished));
                            mDeleteMenu.setCompoundDrawables(null, null, null, null);
                            mDeleteMenuLayout.setVisibility(View.VISIBLE);
                        } else {
                            mDeleteMenu.setText("");
                            mDeleteMenu.setCompoundDrawables(null, null, mSvgDelete, null);
                            mDeleteMenuLayout.setVisibility(View.GONE);
                        }
                        mAdapter.setShowSelectTag(false);
                        mAdapter.setSelectAll(false);
                        selectAll = false;
                        // Clears the activity's selection so a later delete cannot resend removed
                        // ids.
                        mSelectMessageIDList.clear();
                        Drawable mSelectDrawable = ContextCompat.getDrawable(this, R.drawable.svg_select_normal);
                        if (mSelectDrawable != null) {
                            mSelectDrawable.setBounds(0, 0, DensityUtil.mm2px(this, 36.0F), DensityUtil.mm2px(this, 36.0F));
                        }
                        // The select-all label is a local variable in InitView, so it is looked up
                        // again to reset its icon to unselected.
                        TextView mSelectAll = findViewById(R.id.msg_select_all);
                        mSelectAll.setCompoundDrawables(mSelectDrawable, null, null, null);
                        mAdapter.notifyDataSetChanged();

                        // Reloads the list so the deleted rows disappear.
                        InitData();
                    }
                },
                err -> {
                    MUtils.endnet();
                    ToastUtils.showShortSafe(err.getMessage());
                },
                () -> MUtils.endnet()));
    }


    @Override
    public void onDelete(List<String> message) {
        // Copies the adapter's list rather than keeping its reference, so later adapter changes
        // reach here only through another onDelete call.
        mSelectMessageIDList.clear();
        mSelectMessageIDList.addAll(message);
    }

    @Override
    public void onClick(int position) {
        if (mMessageList != null && mMessageList.size() > 0) {
            // The position is the one captured when the row was bound. This check skips a position
            // past the current list, for example after a reload shrank it.
            if (mMessageList.size() > position) {
                updateMessageStatus(mMessageList.get(position).getMessage_id());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK to the caller on every exit. The back icon also routes through here.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
