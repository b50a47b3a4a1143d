/*
 * Shows a blocking notice in place of the quality-growth content when the current child has no
 * class or lacks access, and lets the parent add or switch a child, open the introduction or open
 * help. The host first calls setHintText to pick a message pattern into mHintText. onCreateView
 * then fills the notice from that pattern and from the parent's child list. setUserVisibleHint
 * re-applies it with the current child's name each time the page is shown. Click handling reads
 * isEmptyChild to choose between the add-child screen and the host activity's child switcher, so
 * the host is expected to be QualityGrowthHomeActivity.
 */
package com.velrono.module.qualitygrowth.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.OldBaseFragment;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.R2;

public class DeniedQualityGrowthPermissionOrClassFragment extends OldBaseFragment {

    @BindView(R2.id.child_no_auth)
    TextView mChildNoAuth;
    @BindView(R2.id.switch_child)
    TextView mSwitchChild;
    @BindView(R2.id.introduce)
    TextView mIntroduce;

    /**
     * Inflated layout kept across onCreateView calls so inflation and binding happen only once per
     * fragment instance.
     */
    private View mView;
    /**
     * Message pattern chosen by setHintText; it may hold one %s that is filled with the current
     * child's full name.
     */
    private String mHintText;
    /**
     * True when the parent has no children, which sends the switch button to the add-child route
     * instead of the host's switcher.
     */
    private boolean isEmptyChild;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the cached view when the fragment's view is recreated, so the bound TextViews
        // stay the same objects.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_parent_no_auth, container, false);
            ButterKnife.bind(this, mView);
        }
        // With no children the pattern is shown as is, because it carries no %s; the button reads
        // "add child".
        if (MyApplication.getUserInfo().getParent() == null
                || MyApplication.getUserInfo().getParent().getChild_list().size() == 0) {
            mChildNoAuth.setText(mHintText);
            mSwitchChild.setText("添加孩子");
            isEmptyChild = true;
        } else if (MyApplication.getUserInfo().getParent() != null
                && MyApplication.getUserInfo().getParent().getChild_list() != null
                && MyApplication.getUserInfo().getParent().getChild_list().size() > 0) {
            // With children, %s is filled with the current child's name, for example a child named
            // A gives "A" followed by the rest of the pattern; the button reads "switch/add
            // child".
            mChildNoAuth.setText(String.format(mHintText, MyApplication.getCurrentChild().getFull_name()));
            mSwitchChild.setText("切换/添加孩子");
            isEmptyChild = false;
        }
        return mView;
    }

    /**
     * Must run before the view is created, since onCreateView and setUserVisibleHint use mHintText
     * as the format pattern. It recomputes isEmptyChild from the same child-list test as
     * onCreateView.
     */
    public void setHintText(boolean isHaveClass) {
        if (MyApplication.getUserInfo().getParent() == null
                || MyApplication.getUserInfo().getParent().getChild_list().size() == 0) {
            isEmptyChild = true;
        } else if (MyApplication.getUserInfo().getParent() != null
                && MyApplication.getUserInfo().getParent().getChild_list() != null
                && MyApplication.getUserInfo().getParent().getChild_list().size() > 0) {
            isEmptyChild = false;
        }
        // With a class missing, the %s pattern is used only when the child's name is non-blank;
        // otherwise a generic wording without a placeholder is used.
        if (isHaveClass) {
            if (!StringUtils.isTrimEmpty(MyApplication.getCurrentChild().getFull_name())) {
                mHintText = "%s尚未加入班级\n请联系学校管理员加入对应的班级";
            } else {
                mHintText = "您的孩子尚未加入班级\n请联系学校管理员加入对应的班级";
            }
        } else {
            if (isEmptyChild) {
                mHintText = "您还未添加孩子\n请添加孩子后使用综合素质评价系统";
            } else {
                mHintText = "%s暂未开通综合素质评价权限\n您可切换或绑定其他孩子账号";
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Formatting a pattern without %s returns it unchanged, so this also holds for the
        // no-child and generic messages; the null check skips calls made before binding.
        if (isVisibleToUser && mChildNoAuth != null){
            mChildNoAuth.setText(String.format(mHintText, MyApplication.getCurrentChild().getFull_name()));
        }
    }

    /**
     * Bound by the generated binding class; one handler branches on the clicked view's id.
     */
    @OnClick({R2.id.switch_child, R2.id.introduce, R2.id.help_center})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.switch_child) {
            if (isEmptyChild) {
                ARouter.getInstance().build("/mine/activity/linkedaccount")
                        .withBoolean("ChildListIsEmpty", true)
                        .navigation();
            } else {
                // The cast assumes the fragment is hosted by QualityGrowthHomeActivity; the null
                // check covers a fragment that is detached from it.
                QualityGrowthHomeActivity activity = (QualityGrowthHomeActivity) getActivity();
                if (activity != null) {
                    activity.switchChild();
                }
            }
        } else if (viewId == R.id.introduce) {
            QualityGrowthHomeActivity activity = (QualityGrowthHomeActivity) getActivity();
            if (activity != null) {
                activity.toIntroduceQualityGrowth();
            }
        } else if (viewId == R.id.help_center) {
            // 使用帮助
            ARouter.getInstance().build("/mine/activity/showquestion")
                    .withString("function_module", mContext.getResources().getString(R.string.quality_evaluation))
                    .withString("question_type_id", "220019")
                    .navigation();
        }
    }
}
