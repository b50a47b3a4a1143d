/*
 * Builds the parent's profile page. initData fills the avatar and name from MyApplication's user
 * info and makes a banner tap open the tapped ad's link through the "/mine/activity/showh5" route.
 * onResume reloads the avatar and requests ads each time the page returns to the foreground.
 * initViewObservable turns the view model's LiveData events into UI actions: a remind dialog, a
 * role-change dialog, a Sobot support chat, and a rebuilt ad banner with indicator dots.
 * ChangeRoleDialog calls back into onChangeRole, which hands the change to the view model.
 */
package com.velrono.module.mine.view;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.base.mvvm.BaseActivity;
import com.velrono.module.basic.glide.GlideUtils;
import com.velrono.module.basic.old.AdvertisementIndicatorAdapter;
import com.velrono.module.basic.old.BannerViewHolder;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyRemindDialog;
import com.velrono.module.basic.old.OnMultiClickListener;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.mine.R;
import com.velrono.module.mine.config.MineFactory;
import com.velrono.module.mine.databinding.ActivityMineParentBinding;
import com.velrono.module.mine.viewmodel.MineParentViewModel;
import com.velrono.module.qualitygrowth.home.view.ChangeRoleDialog;
import com.velrono.module.resource.banner.Banner;
import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.model.Information;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.BR;

public class ParentMineActivity extends BaseActivity<ActivityMineParentBinding, MineParentViewModel> implements ChangeRoleDialog.ChangeRoleListener {
    /**
     * Replaced with a new instance on every changeRole event, so it only points at the most
     * recently shown dialog.
     */
    ChangeRoleDialog mChangeRoleDialog;

    /**
     * Created lazily by createEvaluationCriteriaDialog and reused for every later
     * showNoShenheDialog event.
     */
    private MyRemindDialog mEvaluationCriteriaDialog;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_mine_parent;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * MineFactory builds the view model, and ViewModelProviders scopes it to this activity so it
     * survives configuration changes.
     */
    @Override
    public MineParentViewModel initViewModel() {
        MineFactory factory = MineFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(MineParentViewModel.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the avatar follows changes made while the page was in the
        // background; getUserInfo() is expected to be non-null here.
        MUtils.loadImage2Round(this, MyApplication.getUserInfo().getImage_head_url(), R.drawable.default_parent_icon, binding.userAvatar);

        //广告
        viewModel.getAdvertisement();
    }

    @Override
    public void initData() {
        super.initData();

        // Loads the avatar and name once with a placeholder; onResume then loads the avatar again
        // as a rounded image.
        GlideUtils.LoadImageWithPlaceHolder(this,
                MyApplication.getUserInfo().getImg_head_url(), R.drawable.default_parent_icon, binding.userAvatar);
        binding.userName.setText(MyApplication.getUserInfo().getFull_name());


        //广图点击
        Banner advertisement = findViewById(R.id.advertisement);
        // position indexes straight into adList's current value, so the list shown in the banner
        // and adList must stay the same list. Only null is guarded.
        advertisement.setOnBannerClickListener((list, position) -> {
            if (viewModel.uiObservable.adList.getValue() != null) {
                ARouter.getInstance()
                        .build("/mine/activity/showh5")
                        .withString("url", viewModel.uiObservable.adList.getValue().get(position).getLink_address())
                        .navigation();
            }
        });
    }

    @Override
    public void initViewObservable() {
        // Only a true value opens the dialog; false is ignored.
        viewModel.uiObservable.showNoShenheDialog.observe(this, aBoolean -> {
            if (aBoolean) {
                createEvaluationCriteriaDialog();
            }
        });

        // The emitted value is never read, so any emission opens a fresh ChangeRoleDialog. The
        // current user_type_id goes in as an argument, and the tag is this class's simple name.
        viewModel.uiObservable.changeRole.observe(this, aBoolean -> {

            mChangeRoleDialog = new ChangeRoleDialog();
            Bundle bundle = new Bundle();
            bundle.putString("user_type_id", MyApplication.getUserInfo().getUser_type_id());
            mChangeRoleDialog.setArguments(bundle);
            mChangeRoleDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
        });

        // The Information object always carries the app key. Partner id, name, phone, email and
        // face are added only when user info exists, and each text field only when
        // StringUtils.isTrimEmpty returns false for it. With no user info, the chat opens with
        // just the key.
        viewModel.uiObservable.contactCustomerService.observe(this, aBoolean -> {
            if (aBoolean) {
                //呼叫客服
                Information information = new Information();
                information.setApp_key("YOUR_SOBOT_APP_KEY");
                //标识用户
                if (MyApplication.getUserInfo() != null) {
                    //标识用户
                    information.setPartnerid(MyApplication.getUserId_2());
                    if (!StringUtils.isTrimEmpty(MyApplication.getUserInfo().getUserFull_name())) {
                        information.setUser_name(MyApplication.getUserInfo().getUserFull_name());
                    }
                    if (!StringUtils.isTrimEmpty(MyApplication.getUserInfo().getLogin_phone())) {
                        information.setUser_tels(MyApplication.getUserInfo().getLogin_phone());
                    }
                    if (!StringUtils.isTrimEmpty(MyApplication.getUserInfo().getContact_email())) {
                        information.setUser_emails(MyApplication.getUserInfo().getContact_email());
                    }
                    //设置客户头像
                    if (!StringUtils.isTrimEmpty(MyApplication.getUserInfo().getId_photo())) {
                        information.setFace(MyApplication.getUserInfo().getId_photo());
                    }
                }

                ZCSobotApi.openZCChat(ParentMineActivity.this, information);
            }
        });

        // Each emission rebuilds the indicator list, its adapter and the banner pages. For 3 ads
        // the flags start as [true, false, false], so the first dot is marked.
        viewModel.uiObservable.adList.observe(this, list -> {
            if (list != null && list.size() > 0) {
                binding.advertisementLayout.setVisibility(View.VISIBLE);

                List<Boolean> indicatorSelectList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    indicatorSelectList.add(i == 0);
                }
                AdvertisementIndicatorAdapter adapter = new AdvertisementIndicatorAdapter(indicatorSelectList);
                binding.advertisementTag.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                binding.advertisementTag.setAdapter(adapter);

                // Autoplay is set on before the pages are supplied and playback is started.
                binding.advertisement.setAutoPlay(true).setPages(list, new BannerViewHolder()).start();
                binding.advertisement.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Marks only the selected index. Selecting page 2 of 3 turns the flags
                        // into [false, false, true], then the adapter redraws the dots. The list
                        // and adapter captured here belong to the most recent emission.
                        for (int i = 0; i < indicatorSelectList.size(); i++) {
                            indicatorSelectList.set(i, i == position);
                        }
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
            } else {
                // A null or empty ad list hides the whole advertisement area.
                binding.advertisementLayout.setVisibility(View.GONE);
            }

        });

    }

    @Override
    public void onChangeRole() {
        // Forwards the fixed id "600004" to the view model, which performs the role change.
        viewModel.changeRole("600004");
    }

    @Override
    public void onBackPressed() {
        // Set before super so the caller always receives RESULT_OK when the user backs out.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * The title is read from SharedPreManager only when the dialog is first built, with "" if it
     * is missing. Later changes to the stored title are not shown until the activity is recreated.
     * The button listener dismisses the dialog only if it is still showing.
     */
    private void createEvaluationCriteriaDialog() {
        if (mEvaluationCriteriaDialog == null) {
            String title = SharedPreManager.getString("mPublishEvaluationCriteriaTitle", "");
            mEvaluationCriteriaDialog = new MyRemindDialog(this, new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (mEvaluationCriteriaDialog.isShowing()) {
                        mEvaluationCriteriaDialog.dismiss();
                    }
                }
            }, String.format(getString(R.string.evaluation_criterion_dialog_message), title), getString(R.string.understood), "", true);
        }
        mEvaluationCriteriaDialog.show();
    }
}
