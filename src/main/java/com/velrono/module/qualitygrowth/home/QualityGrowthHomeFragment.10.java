package com.velrono.module.qualitygrowth.home;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.velrono.module.basic.old.DocumentNotPassedDialog;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.OldBaseFragment;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.update.UpdateDialog;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.R2;
import com.velrono.module.qualitygrowth.home.view.SelectClassDialog;
import com.velrono.module.resource.noviceguide.NoviceGuide;
import com.velrono.module.resource.noviceguide.NoviceGuideEntity;
import java.util.ArrayList;
import java.util.List;

public class QualityGrowthHomeFragment extends OldBaseFragment implements DocumentNotPassedDialog.NotPassedListener, SelectClassDialog.OnConfirmListener, UpdateDialog.UpdateListener {

    private Context mContext;
    private RecyclerView mSemesterBeginRecyclerView;
    private RecyclerView mSemesterMiddleRecyclerView;
    private RecyclerView mSemesterEndRecyclerView;
    @BindView(R2.id.v_semester_middle)
    View mSemesterMiddleView;
    @BindView(R2.id.v_semester_end)
    View mSemesterEndView;
    /**
     * 是否正在显示广告
     */
    private boolean isShowBanner;
    /**
     * 广告条高度
     */
    private int mAdvertisementHeight;
    /**
     * 学期开始模块的宽与高
     */
    private int mSemesterBeginModuleWidth;
    private int mSemesterBeginModuleHeight;
    /**
     * 学期中间模块的宽
     */
    private int mSemesterMiddleModuleWidth;
    /**
     * 学期尾部模块的宽与高
     */
    private int mSemesterEndModuleWidth;
    private int mSemesterEndModuleHeight;
    /**
     * 学期开始模块在窗口中的Y坐标
     */
    private int mSemesterBeginModuleY;
    /**
     * 学期中间模块在窗口中的Y坐标
     */
    private int mSemesterMiddleModuleY;
    /**
     * 学期尾部模块在窗口中的Y坐标
     */
    private int mSemesterEndModuleY;
    /**
     * 是否勾选了不再提示首页新手引导
     */
    private boolean mNotPromptAgainChecked;
    /**
     * 屏幕高度
     */
    private int mScreenHeight;
    /**
     * 学期模块是否已经新手引导展示了
     */
    private boolean mSemesterModuleNoviceGuideShow;
    /**
     * 版本差异化引导
     */
    private boolean isEerduosi;
    /**
     * 是否添加班委评分
     */
    private boolean isAddClassCommitteeScore;
    /**
     * The guide scrolls this view between steps two and three. The module Y fields are window
     * coordinates, so they shift with it.
     */
    @BindView(R2.id.scroll_layout)
    ScrollView mScrollLayout;

    /**
     * 新手引导
     */
    private void showHomeNoviceGuide() {
        // Step order: begin module (steps one, two-one, two-two), then a scroll, then the middle
        // module (steps three, four) and the end module (step five). Each later step is built only
        // from the previous step's continue button. The density converts the dp offsets below to
        // pixels, so 20 dp at density 3 is 60 px.
        float density = getResources().getDisplayMetrics().density;

        if (!mSemesterModuleNoviceGuideShow) {
            // The flag is set before any guide is built, so a second call on this fragment
            // instance shows nothing, even if the user left the first run early. Nothing in this
            // method clears it.
            mSemesterModuleNoviceGuideShow = true;
            List<NoviceGuideEntity> firstNoviceGuideEntityList = new ArrayList<>();
            firstNoviceGuideEntityList.add(new NoviceGuideEntity(mSemesterBeginRecyclerView, (float) 20, false));
            new NoviceGuide.Builder(mContext)
                    .focusView(firstNoviceGuideEntityList)
                    .setRadius(Integer.MAX_VALUE)
                    .setPadding(-25, -(mSemesterBeginModuleWidth / 3), 0, -(mSemesterBeginModuleHeight / 2) + (int) (density * 20))
                    .setRelyActivity(getActivity())
                    .setLayout(R.layout.layout_home_novice_guide_step_one, (noviceGuide, v) -> {
                        ImageView mImgArrow = v.findViewById(R.id.img_arrow);
                        ConstraintLayout.LayoutParams arrowLayoutParam = (ConstraintLayout.LayoutParams) mImgArrow.getLayoutParams();
                        // The arrow's top margin points at the vertical middle of the begin
                        // module. A Y of 400, a height of 600 and a shown 200 px banner give 400 +
                        // 300 + 200 = 900. The banner height counts only while isShowBanner is
                        // true.
                        arrowLayoutParam.setMargins(0, mSemesterBeginModuleY + mSemesterBeginModuleHeight / 2 + (isShowBanner ? mAdvertisementHeight : 0), 0, 0);
                        mImgArrow.setLayoutParams(arrowLayoutParam);
                        // Exit dismisses only the current step. Later steps are built solely from
                        // continue, so leaving here ends the whole chain.
                        v.findViewById(R.id.img_exit).setOnClickListener(v1 -> noviceGuide.dismiss());
                        v.findViewById(R.id.img_continue).setOnClickListener(v12 -> {
                            // Each continue dismisses its own guide before the next guide is
                            // built.
                            noviceGuide.dismiss();

                            List<NoviceGuideEntity> secondNoviceGuideEntityList0 = new ArrayList<>();
                            secondNoviceGuideEntityList0.add(new NoviceGuideEntity(mSemesterBeginRecyclerView, (float) 20, false));
                            new NoviceGuide.Builder(mContext)
                                    .focusView(secondNoviceGuideEntityList0)
                                    .setRadius(Integer.MAX_VALUE)
                                    .setPadding(-(mSemesterBeginModuleWidth / 3 * 2), -30, 0, -(mSemesterBeginModuleHeight / 2) + (int) (density * 20))
                                    .setRelyActivity(getActivity())
                                    .setLayout(R.layout.layout_home_novice_guide_step_two_one, (noviceGuide1, v2) -> {
                                        ImageView mImgRightArrow = v2.findViewById(R.id.img_right_arrow);
                                        ConstraintLayout.LayoutParams rightArrowLayoutParam = (ConstraintLayout.LayoutParams) mImgRightArrow.getLayoutParams();
                                        rightArrowLayoutParam.setMargins(0, mSemesterBeginModuleY + mSemesterBeginModuleHeight / 2 + (isShowBanner ? mAdvertisementHeight : 0), 0, 0);
                                        mImgRightArrow.setLayoutParams(rightArrowLayoutParam);
                                        v2.findViewById(R.id.img_exit).setOnClickListener(v1 -> noviceGuide1.dismiss());
                                        v2.findViewById(R.id.img_continue).setOnClickListener(v13 -> {
                                            noviceGuide1.dismiss();
                                            List<NoviceGuideEntity> mSecondNoviceGuideEntityList = new ArrayList<>();
                                            mSecondNoviceGuideEntityList.add(new NoviceGuideEntity(mSemesterBeginRecyclerView, (float) 20, false));
                                            new NoviceGuide.Builder(mContext)
                                                    .focusView(mSecondNoviceGuideEntityList)
                                                    .setRadius(Integer.MAX_VALUE)
                                                    .setPadding(-25, -(mSemesterBeginModuleWidth / 3 * 2), -(mSemesterBeginModuleHeight / 3), 0)
                                                    .setRelyActivity(getActivity())
                                                    .setLayout(R.layout.layout_home_novice_guide_step_two_two, (noviceGuide12, v3) -> {
                                                        ImageView leftArrow = v3.findViewById(R.id.img_left_arrow);
                                                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) leftArrow.getLayoutParams();
                                                        // The left margin is a fifth of the begin module's
                                                        // width. The top margin is the middle module's Y
                                                        // from before the scroll, plus the banner when
                                                        // shown, less 30 dp. With a Y of 1200, no banner and
                                                        // density 3 it is 1110.
                                                        layoutParams.setMargins(mSemesterBeginModuleWidth / 5, (isShowBanner ? mAdvertisementHeight : 0) + mSemesterMiddleModuleY - (int) (density * 30), 0, 0);
                                                        leftArrow.setLayoutParams(layoutParams);
                                                        v3.findViewById(R.id.img_exit).setOnClickListener(v14 -> noviceGuide12.dismiss());
                                                        v3.findViewById(R.id.img_continue).setOnClickListener(v15 -> {
                                                            noviceGuide12.dismiss();

                                                            // 滚动后重新测量学期中间与尾部模块的位置
                                                            mScrollLayout.scrollBy(0, mAdvertisementHeight == 0 ? mSemesterBeginModuleHeight : mAdvertisementHeight + mSemesterBeginModuleHeight);

                                                            // This re-reads the middle module's window Y once
                                                            // the scroll has been applied. The steps that follow
                                                            // place themselves from mSemesterEndModuleY, not
                                                            // from this value.
                                                            mSemesterMiddleView.post(() -> {
                                                                int[] middleLocation = new int[2];
                                                                mSemesterMiddleView.getLocationInWindow(middleLocation);
                                                                mSemesterMiddleModuleY = middleLocation[1];

                                                                Log.d("TAG", "@@@ mSemesterMiddleView y = " + middleLocation[1]);
                                                            });

                                                            // Step three and every step after it are built
                                                            // inside this runnable. That way all of their bottom
                                                            // margins use the end module's window Y read after
                                                            // the scroll, not the value from before it.
                                                            mSemesterEndView.post(() -> {
                                                                int[] endLocation = new int[2];
                                                                mSemesterEndView.getLocationInWindow(endLocation);
                                                                mSemesterEndModuleY = endLocation[1];

                                                                Log.d("TAG", "@@@ mSemesterEndView scroll y = " + endLocation[1]);

                                                                List<NoviceGuideEntity> mSecondNoviceGuideEntityListTwo = new ArrayList<>();
                                                                mSecondNoviceGuideEntityListTwo.add(new NoviceGuideEntity(mSemesterMiddleRecyclerView, (float) 20, false));
                                                                new NoviceGuide.Builder(mContext)
                                                                        .focusView(mSecondNoviceGuideEntityListTwo)
                                                                        .setRadius(Integer.MAX_VALUE)
                                                                        .setPadding(-50, -(mSemesterMiddleModuleWidth / 3 * 2), 0, 0)
                                                                        .setRelyActivity(getActivity())
                                                                        .setLayout(R.layout.layout_home_novice_guide_step_three, (noviceGuide123, v122) -> {
                                                                            ImageView mImgArrow1 = v122.findViewById(R.id.img_arrow);
                                                                            ConstraintLayout.LayoutParams mImgArrow1LayoutParam = (ConstraintLayout.LayoutParams) mImgArrow1.getLayoutParams();
                                                                            // The bottom margin is the end module's distance
                                                                            // from the screen bottom, so the arrow sits just
                                                                            // above that module. With mScreenHeight 2340 and
                                                                            // mSemesterEndModuleY 1500 it is 840. On screens of
                                                                            // 1920 px or less, 20 dp more is taken off. The cast
                                                                            // truncates density before the multiplication, so a
                                                                            // density of 2.75 yields 40 px rather than 55.
                                                                            mImgArrow1LayoutParam.setMargins(mSemesterMiddleModuleWidth / 5, 0, 0, mScreenHeight - mSemesterEndModuleY - (mScreenHeight <= 1920 ? (int) density * 20 : 0));
                                                                            mImgArrow1.setLayoutParams(mImgArrow1LayoutParam);
                                                                            // With isEerduosi, step three is the last step. Exit
                                                                            // and continue are hidden and the know-it and
                                                                            // not-prompt-again buttons take their place, so
                                                                            // steps four and five are never reached.
                                                                            if (isEerduosi) {
                                                                                v122.findViewById(R.id.img_exit).setVisibility(View.GONE);
                                                                                v122.findViewById(R.id.img_continue).setVisibility(View.GONE);
                                                                                ImageView imgKnowIt = v122.findViewById(R.id.img_know_it);
                                                                                ImageView imgNotPromptAgain = v122.findViewById(R.id.img_not_prompt_again);
                                                                                imgKnowIt.setVisibility(View.VISIBLE);
                                                                                imgNotPromptAgain.setVisibility(View.VISIBLE);
                                                                                imgKnowIt.setOnClickListener(v16 -> noviceGuide123.dismiss());

                                                                                imgNotPromptAgain.setOnClickListener(v16 -> {
                                                                                    // Each tap flips the shared flag and its image. Only
                                                                                    // the checked state writes to the preference.
                                                                                    // Unchecking leaves the stored list as it is, and
                                                                                    // checking again appends the same user id a second
                                                                                    // time.
                                                                                    mNotPromptAgainChecked = !mNotPromptAgainChecked;
                                                                                    imgNotPromptAgain.setImageResource(mNotPromptAgainChecked ? R.drawable.icon_novice_guide_not_prompt_again_checked : R.drawable.icon_novice_guide_not_prompt_again_unchecked);

                                                                                    if (mNotPromptAgainChecked) {
                                                                                        // The preference holds a comma-separated list of
                                                                                        // user ids. The first id is stored bare and later
                                                                                        // ones are joined with a comma, so "12" becomes
                                                                                        // "12,34". A value that is only whitespace counts as
                                                                                        // empty and is replaced by the single id.
                                                                                        if (!StringUtils.isTrimEmpty(SharedPreManager.getString("not_prompt_again_home_novice_guide"))) {
                                                                                            SharedPreManager.putString("not_prompt_again_home_novice_guide", SharedPreManager.getString("not_prompt_again_home_novice_guide") + "," + MyApplication.getUserId_2());
                                                                                        } else {
                                                                                            SharedPreManager.putString("not_prompt_again_home_novice_guide", MyApplication.getUserId_2());
                                                                                        }
                                                                                    }
                                                                                });
                                                                            } else {
                                                                                v122.findViewById(R.id.img_exit).setOnClickListener(v17 -> noviceGuide123.dismiss());
                                                                                v122.findViewById(R.id.img_continue).setOnClickListener(v6 -> {
                                                                                    noviceGuide123.dismiss();

                                                                                    List<NoviceGuideEntity> mSecondNoviceGuideEntityListThree = new ArrayList<>();
                                                                                    mSecondNoviceGuideEntityListThree.add(new NoviceGuideEntity(mSemesterMiddleRecyclerView, (float) 20, false));
                                                                                    if (!isEerduosi) {
                                                                                        new NoviceGuide.Builder(mContext)
                                                                                                .focusView(mSecondNoviceGuideEntityListThree)
                                                                                                .setRadius(Integer.MAX_VALUE)
                                                                                                .setPadding(-mSemesterMiddleModuleWidth / 3 - 10, -mSemesterMiddleModuleWidth / 3 - 10, 0, 0)
                                                                                                .setRelyActivity(getActivity())
                                                                                                .setLayout(R.layout.layout_home_novice_guide_step_four, (noviceGuide1234, v1234) -> {
                                                                                                    ImageView mImgArrow2 = v1234.findViewById(R.id.img_arrow);
                                                                                                    ConstraintLayout.LayoutParams mImgArrow2LayoutParam = (ConstraintLayout.LayoutParams) mImgArrow2.getLayoutParams();
                                                                                                    // This uses the same bottom margin as step three,
                                                                                                    // with the arrow shifted right by half the middle
                                                                                                    // module's width.
                                                                                                    mImgArrow2LayoutParam.setMargins(mSemesterMiddleModuleWidth / 2, 0, 0, mScreenHeight - mSemesterEndModuleY - (mScreenHeight <= 1920 ? (int) density * 20 : 0));
                                                                                                    mImgArrow2.setLayoutParams(mImgArrow2LayoutParam);
                                                                                                    v1234.findViewById(R.id.img_exit).setOnClickListener(v7 -> noviceGuide1234.dismiss());
                                                                                                    v1234.findViewById(R.id.img_continue).setOnClickListener(v8 -> {
                                                                                                        noviceGuide1234.dismiss();

                                                                                                        List<NoviceGuideEntity> mSecondNoviceGuideEntityListFour = new ArrayList<>();
                                                                                                        mSecondNoviceGuideEntityListFour.add(new NoviceGuideEntity(mSemesterEndRecyclerView, (float) 20, false));
                                                                                                        new NoviceGuide.Builder(mContext)
                                                                                                                .focusView(mSecondNoviceGuideEntityListFour)
                                                                                                                .setRadius(Integer.MAX_VALUE)
                                                                                                                .setPadding(isAddClassCommitteeScore ? -mSemesterEndModuleWidth / 3 : 0, isAddClassCommitteeScore ? 0 : -(mSemesterEndModuleWidth / 3), 0, isAddClassCommitteeScore ? -mSemesterEndModuleHeight / 2 : 0)
                                                                                                                .setRelyActivity(getActivity())
                                                                                                                .setLayout(R.layout.layout_home_novice_guide_step_five, (noviceGuide12345, v12345) -> {
                                                                                                                    ImageView mImg = v12345.findViewById(R.id.img_know_it);
                                                                                                                    ConstraintLayout.LayoutParams imgHolderLayoutParam = (ConstraintLayout.LayoutParams) mImg.getLayoutParams();
                                                                                                                    // The know-it button takes the same bottom margin as
                                                                                                                    // the earlier arrows, so it lines up with the end
                                                                                                                    // module's top edge.
                                                                                                                    imgHolderLayoutParam.setMargins(0, 0, 0, mScreenHeight - mSemesterEndModuleY - (mScreenHeight <= 1920 ? (int) density * 20 : 0));
                                                                                                                    mImg.setLayoutParams(imgHolderLayoutParam);
                                                                                                                    // Among the listeners set here, only know-it
                                                                                                                    // dismisses the final step. The not-prompt-again
                                                                                                                    // toggle leaves it open.
                                                                                                                    v12345.findViewById(R.id.img_know_it).setOnClickListener(v9 -> noviceGuide12345.dismiss());
                                                                                                                    ImageView mImgNotPromptAgain = v12345.findViewById(R.id.img_not_prompt_again);
                                                                                                                    mImgNotPromptAgain.setOnClickListener(v10 -> {
                                                                                                                        mNotPromptAgainChecked = !mNotPromptAgainChecked;
                                                                                                                        mImgNotPromptAgain.setImageResource(mNotPromptAgainChecked ? R.drawable.icon_novice_guide_not_prompt_again_checked : R.drawable.icon_novice_guide_not_prompt_again_unchecked);

                                                                                                                        // Same toggle and storage rules as in step three: no
                                                                                                                        // removal on uncheck, and a duplicate id on each
                                                                                                                        // re-check.
                                                                                                                        if (mNotPromptAgainChecked) {
                                                                                                                            if (!StringUtils.isTrimEmpty(SharedPreManager.getString("not_prompt_again_home_novice_guide"))) {
                                                                                                                                SharedPreManager.putString("not_prompt_again_home_novice_guide", SharedPreManager.getString("not_prompt_again_home_novice_guide") + "," + MyApplication.getUserId_2());
                                                                                                                            } else {
                                                                                                                                SharedPreManager.putString("not_prompt_again_home_novice_guide", MyApplication.getUserId_2());
                                                                                                                            }
                                                                                                                        }
                                                                                                                    });

                                                                                                                })
                                                                                                                .build()
                                                                                                                .show();
                                                                                                    });
                                                                                                })
                                                                                                .build()
                                                                                                .show();
                                                                                    } else {
                                                                                        List<NoviceGuideEntity> mSecondNoviceGuideEntityListFour = new ArrayList<>();
                                                                                        mSecondNoviceGuideEntityListFour.add(new NoviceGuideEntity(mSemesterEndRecyclerView, (float) 20, false));
                                                                                        new NoviceGuide.Builder(mContext)
                                                                                                .focusView(mSecondNoviceGuideEntityListFour)
                                                                                                .setRadius(Integer.MAX_VALUE)
                                                                                                .setPadding(isAddClassCommitteeScore ? -mSemesterEndModuleWidth / 3 : 0, isAddClassCommitteeScore ? 0 : -(mSemesterEndModuleWidth / 3), 0, isAddClassCommitteeScore ? -mSemesterEndModuleHeight / 2 : 0)
                                                                                                .setRelyActivity(getActivity())
                                                                                                .setLayout(R.layout.layout_home_novice_guide_step_five, (noviceGuide1234, v1234) -> {
                                                                                                    ImageView mImg = v1234.findViewById(R.id.img_know_it);
                                                                                                    ConstraintLayout.LayoutParams imgHolderLayoutParam = (ConstraintLayout.LayoutParams) mImg.getLayoutParams();
                                                                                                    imgHolderLayoutParam.setMargins(0, 0, 0, mScreenHeight - mSemesterEndModuleY - (mScreenHeight <= 1920 ? (int) density * 20 : 0));
                                                                                                    mImg.setLayoutParams(imgHolderLayoutParam);
                                                                                                    v1234.findViewById(R.id.img_know_it).setOnClickListener(v9 -> noviceGuide1234.dismiss());
                                                                                                    ImageView mImgNotPromptAgain = v1234.findViewById(R.id.img_not_prompt_again);
                                                                                                    mImgNotPromptAgain.setOnClickListener(v10 -> {
                                                                                                        mNotPromptAgainChecked = !mNotPromptAgainChecked;
                                                                                                        mImgNotPromptAgain.setImageResource(mNotPromptAgainChecked ? R.drawable.icon_novice_guide_not_prompt_again_checked : R.drawable.icon_novice_guide_not_prompt_again_unchecked);

                                                                                                        if (mNotPromptAgainChecked) {
                                                                                                            if (!StringUtils.isTrimEmpty(SharedPreManager.getString("not_prompt_again_home_novice_guide"))) {
                                                                                                                SharedPreManager.putString("not_prompt_again_home_novice_guide", SharedPreManager.getString("not_prompt_again_home_novice_guide") + "," + MyApplication.getUserId_2());
                                                                                                            } else {
                                                                                                                SharedPreManager.putString("not_prompt_again_home_novice_guide", MyApplication.getUserId_2());
                                                                                                            }
                                                                                                        }
                                                                                                    });

                                                                                                })
                                                                                                .build()
                                                                                                .show();
                                                                                    }
                                                                                });
                                                                            }
                                                                        })
                                                                        .build()
                                                                        .show();
                                                            });
                                                        });
                                                    })
                                                    .build()
                                                    .show();
                                        });
                                    })
                                    .build()
                                    .show();

                        });
                    })
                    .build()
                    .show();
        }
    }

}
