/*
 * Loads the interaction list once in onCreate through RecordNet.getMessageCenter into
 * mMessageList, which the adapter displays directly, and shows the empty view when the list comes
 * back empty. Tapping a row builds a QualityRecord holding only the record id and routes to the
 * record detail screen. The caller's year and term are forwarded when they are numeric.
 */
package com.velrono.module.mine.view.oldview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MessageCenterAdapter;
import com.velrono.module.basic.old.MessageCenterBean;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.RecordNet;
import com.velrono.module.basic.old.quality.QualityRecord;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.mine.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Interaction message centre: likes and comments on the user's daily records
 * (synth/getSynthDynamicList.json, which also marks them read). A row opens the record; the
 * "year"/"term" extras of the calling list are handed on to it.
 */
public class MessageCenterActivity extends OldBaseActivity {

    /**
     * Shared with the adapter, so it is cleared and refilled in place rather than replaced, and
     * adapter positions index it directly.
     */
    private final List<MessageCenterBean.SynthDynamicListBean> mMessageList = new ArrayList<>();
    private MessageCenterAdapter mAdapter;
    private View mEmptyView;
    private String mYear;
    private String mTerm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        mYear = getIntent().getStringExtra("year");
        mTerm = getIntent().getStringExtra("term");
        initView();
        initData();
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.message_center_title));
        mEmptyView = findViewById(R.id.message_center_empty);
        RecyclerView list = findViewById(R.id.message_center_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MessageCenterAdapter(R.layout.item_message_center, mMessageList);
        mAdapter.setOnItemClickListener((adapter, view, position) -> openRecord(mMessageList.get(position)));
        list.setAdapter(mAdapter);
    }

    private void initData() {
        MUtils.startnet(this);
        // endnet runs from the completion callback on success and from the error handler on
        // failure; RxJava calls only one of the two.
        addSub(RecordNet.getMessageCenter().subscribe(bean -> {
            // A non-zero code toasts the server message and keeps the old rows; with no
            // responseStatus, nothing changes and no message appears.
            if (bean.responseStatus != null && bean.responseStatus.getResultcode() == 0) {
                mMessageList.clear();
                if (bean.synth_dynamic_list != null) {
                    mMessageList.addAll(bean.synth_dynamic_list);
                }
                mAdapter.notifyDataSetChanged();
                mEmptyView.setVisibility(mMessageList.isEmpty() ? View.VISIBLE : View.GONE);
            } else if (bean.responseStatus != null) {
                ToastUtils.showShortSafe(bean.responseStatus.getMsg());
            }
        }, throwable -> {
            MUtils.endnet();
            ToastUtils.showShortSafe(throwable.getMessage());
        }, MUtils::endnet));
    }

    private void openRecord(MessageCenterBean.SynthDynamicListBean item) {
        // Rows without a digit-only daily_record_id do nothing, which keeps the parseInt below
        // from failing on text.
        if (TextUtils.isEmpty(item.daily_record_id) || !TextUtils.isDigitsOnly(item.daily_record_id)) {
            return;
        }
        // The detail screen reads the record itself; it loads the rest of it by this id.
        QualityRecord record = new QualityRecord();
        record.daily_record_id = Integer.parseInt(item.daily_record_id);
        Postcard postcard = ARouter.getInstance().build("/mine/activity/recorddetail")
                .withInt("record_id", record.daily_record_id)
                .withSerializable("record", record);
        // Year and term are forwarded as ints only when they are digit strings, so "2" becomes 2;
        // absent or non-numeric values are left out of the route.
        if (!TextUtils.isEmpty(mYear) && TextUtils.isDigitsOnly(mYear)) {
            postcard.withInt("year", Integer.parseInt(mYear));
        }
        if (!TextUtils.isEmpty(mTerm) && TextUtils.isDigitsOnly(mTerm)) {
            postcard.withInt("term", Integer.parseInt(mTerm));
        }
        postcard.navigation(this);
    }
}
