/*
 * Teacher profile page on an MVVM base activity. It gives the base the layout id, the binding
 * variable id and a view model built through MineFactory. initData shows the cached user's avatar
 * and name and wires banner clicks, while initViewObservable reacts to three LiveData in
 * uiObservable: a role-change emission opens ChangeRoleDialog, a customer-service emission opens a
 * ZCSobotApi chat, and an advertisement list fills the banner and its dot indicator. Every resume
 * reloads the avatar and requests advertisements again.
 */
package com.velrono.module.mine.view;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.BR;
import com.velrono.module.basic.base.mvvm.BaseActivity;
import com.velrono.module.basic.glide.GlideUtils;
import com.velrono.module.basic.old.AdvertisementIndicatorAdapter;
import com.velrono.module.basic.old.BannerViewHolder;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.mine.R;
import com.velrono.module.mine.config.MineFactory;
import com.velrono.module.mine.databinding.ActivityMineTeacherBinding;
import com.velrono.module.mine.viewmodel.MineTeacherViewModel;
import com.velrono.module.qualitygrowth.home.view.ChangeRoleDialog;
import com.velrono.module.resource.banner.Banner;
import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.model.Information;

import java.util.ArrayList;
import java.util.List;

public class TeacherMineActivity extends BaseActivity<ActivityMineTeacherBinding, MineTeacherViewModel> implements ChangeRoleDialog.ChangeRoleListener {
    /**
     * Replaced by a new dialog on each changeRole emission.
     */
    ChangeRoleDialog mChangeRoleDialog;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_mine_teacher;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Reads MyApplication.getUserInfo() without a null check, so user info must already be
        // loaded when this page opens.
        GlideUtils.LoadImageWithPlaceHolder(this, MyApplication.getUserInfo().getImg_head_url(), R.drawable.default_teacher_icon, binding.userAvatar);
        binding.userName.setText(MyApplication.getUserInfo().getFull_name());

        Banner advertisement = findViewById(R.id.advertisement);
        // index is the banner page, and the ad at the same index in adList supplies the URL, so
        // the pages and adList must keep the same order; clicks before any list is published are
        // skipped by the null check.
        advertisement.setOnBannerClickListener((list, index) -> {
            if (viewModel.uiObservable.adList.getValue() != null) {
                ARouter.getInstance().build("/mine/activity/showh5")
                        .withString("url", viewModel.uiObservable.adList.getValue().get(index).getLink_address())
                        .navigation();
            }
        });
    }

    @Override
    public MineTeacherViewModel initViewModel() {
        // ViewModelProviders returns the same instance across configuration changes; MineFactory
        // builds it the first time.
        return ViewModelProviders.of(this, MineFactory.getInstance(getApplication())).get(MineTeacherViewModel.class);
    }

    @Override
    public void initViewObservable() {
        // The emitted value is ignored; each emission shows a new dialog, given the current
        // user_type_id as an argument.
        viewModel.uiObservable.changeRole.observe(this, aBoolean -> {
            mChangeRoleDialog = new ChangeRoleDialog();
            Bundle bundle = new Bundle();
            bundle.putString("user_type_id", MyApplication.getUserInfo().getUser_type_id());
            mChangeRoleDialog.setArguments(bundle);
            mChangeRoleDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
        });
        viewModel.uiObservable.contactCustomerService.observe(this, aBoolean -> {
            // Only true opens the chat.
            if (aBoolean) {
                Information information = new Information();
                information.setApp_key("YOUR_SOBOT_APP_KEY");
                // User details are added only when user info exists, and each one only when it
                // passes the isTrimEmpty check, so without a cached user the chat opens with just
                // the app key.
                if (MyApplication.getUserInfo() != null) {
                    information.setPartnerid(MyApplication.getUserId_2());
                    if (!StringUtils.isTrimEmpty(MyApplication.getUserInfo().getUserFull_name()))
                        information.setUser_name(MyApplication.getUserInfo().getUserFull_name());
                    if (!StringUtils.isTrimEmpty(MyApplication.getUserInfo().getLogin_phone()))
                        information.setUser_tels(MyApplication.getUserInfo().getLogin_phone());
                    if (!StringUtils.isTrimEmpty(MyApplication.getUserInfo().getContact_email()))
                        information.setUser_emails(MyApplication.getUserInfo().getContact_email());
                    if (!StringUtils.isTrimEmpty(MyApplication.getUserInfo().getId_photo()))
                        information.setFace(MyApplication.getUserInfo().getId_photo());
                }
                ZCSobotApi.openZCChat(this, information);
            }
        });
        //广告名单数据改变监听
        viewModel.uiObservable.adList.observe(this, advertisementModels -> {
            // A null or empty list hides the whole advertisement area instead of showing an empty
            // banner.
            if (advertisementModels != null && advertisementModels.size() > 0) {
                binding.advertisementLayout.setVisibility(View.VISIBLE);
                // One flag per ad with only the first true, matching the first page; three ads
                // give [true, false, false].
                List<Boolean> selectList = new ArrayList<>();
                for (int i = 0; i < advertisementModels.size(); i++) {
                    selectList.add(i == 0);
                }
                AdvertisementIndicatorAdapter adapter = new AdvertisementIndicatorAdapter(selectList);
                binding.advertisementTag.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                binding.advertisementTag.setAdapter(adapter);
                binding.advertisement.setAutoPlay(true).setPages(advertisementModels, new BannerViewHolder()).start();
                binding.advertisement.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Moves the single true flag to the selected page, so position 2 of three
                        // gives [false, false, true], then redraws the dots.
                        for (int i = 0; i < selectList.size(); i++) {
                            if (i == position) {
                                selectList.set(i, true);
                            } else {
                                selectList.set(i, false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
            } else {
                binding.advertisementLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume in round form so a changed avatar shows on return; the ad
        // request that follows reruns the adList observer and rebuilds the banner.
        MUtils.loadImage2Round(this, MyApplication.getUserInfo().getImage_head_url(), R.drawable.default_teacher_icon, binding.userAvatar);
        viewModel.getAdvertisement();
    }

    @Override
    public void onChangeRole() {
        // Called back by ChangeRoleDialog through ChangeRoleListener; passes a fixed code string
        // to the view model.
        viewModel.changeRole("600005");
    }
}
