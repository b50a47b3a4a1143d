/*
 * Builds the student's profile page. It shows the avatar from the id photo and the full name, and
 * hides the switch row when the student is not authenticated. A banner tap opens the tapped ad's
 * link via the "/mine/activity/showh5" route. onResume reloads the avatar and asks the view model
 * for ads. initViewObservable reacts to the view model's LiveData by showing a remind dialog,
 * opening a Sobot support chat with the user's details, and rebuilding the ad banner with its
 * indicator dots.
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
import com.velrono.module.basic.old.MyRemindDialog;
import com.velrono.module.basic.old.OnMultiClickListener;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.mine.R;
import com.velrono.module.mine.config.MineFactory;
import com.velrono.module.mine.databinding.ActivityMineStudentBinding;
import com.velrono.module.mine.viewmodel.MineStudentViewModel;
import com.velrono.module.resource.banner.Banner;
import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.model.Information;

import java.util.ArrayList;
import java.util.List;

public class StudentMineActivity extends BaseActivity<ActivityMineStudentBinding, MineStudentViewModel> {

    /**
     * Built lazily on the first showNoShenheDialog event and reused afterwards.
     */
    private MyRemindDialog mEvaluationCriteriaDialog;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_mine_student;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public MineStudentViewModel initViewModel() {
        MineFactory factory = MineFactory.getInstance(getApplication());
        // MineFactory supplies the view model; ViewModelProviders keeps one per activity across
        // configuration changes.
        return ViewModelProviders.of(this, factory).get(MineStudentViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        //通过全局的Application单例获取用户的信息
        GlideUtils.LoadImageWithPlaceHolder(this, MyApplication.getUserInfo().getId_photo(), R.drawable.default_student_icon, binding.userAvatar);
        binding.userName.setText(MyApplication.getUserInfo().getFull_name());
        //是否认证
        int isAuth = MyApplication.getUserInfo().getStudent().getIs_auth();
        binding.rlytSwitch.setVisibility(isAuth == 0 ? View.GONE : View.VISIBLE);

        //广图点击
        Banner advertisement = findViewById(R.id.advertisement);
        // position indexes directly into adList's current value; only a null list is guarded.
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
        // A false value does nothing; only true shows the dialog.
        viewModel.uiObservable.showNoShenheDialog.observe(this, aBoolean -> {
            if (aBoolean) {
                createEvaluationCriteriaDialog();
            }
        });

        // The Information object always carries the app key. Partner id and the optional fields
        // are filled only when user info exists. Name, phone, email and face are each set only
        // when StringUtils.isTrimEmpty returns false for that value.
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

                ZCSobotApi.openZCChat(StudentMineActivity.this, information);
            }
        });

        // Each emission replaces the indicator list, adapter and banner pages. With 4 ads the
        // flags begin as [true, false, false, false].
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

                // Autoplay is set before the pages are supplied, then playback is started.
                binding.advertisement.setAutoPlay(true).setPages(list, new BannerViewHolder()).start();
                binding.advertisement.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Moving to page 1 of 4 gives [false, true, false, false], after which the
                        // adapter redraws every dot.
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
                // A null or empty list hides the whole advertisement area.
                binding.advertisementLayout.setVisibility(View.GONE);
            }

        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Repeated on each resume as a rounded image, so an updated id photo appears after
        // returning to this page.
        MUtils.loadImage2Round(this, MyApplication.getUserInfo().getId_photo(), R.drawable.default_student_icon, binding.userAvatar);

        viewModel.getAdvertisement();
    }


    /**
     * The title comes from SharedPreManager once, at first creation, with "" if unset, and is
     * formatted into the message string. Tapping the button dismisses the dialog if it is still
     * showing.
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
