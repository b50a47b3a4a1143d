package com.velrono.module.qualitygrowth.home;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.DisplayUtil;
import com.velrono.module.basic.old.DocumentNotPassedDialog;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyRemindDialog;
import com.velrono.module.basic.old.OldBaseFragment;
import com.velrono.module.basic.old.OnMultiClickListener;
import com.velrono.module.basic.old.RadarView;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.update.UpdateDialog;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.home.view.SelectClassDialog;
import com.velrono.module.resource.banner.Banner;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import java.util.Arrays;
import java.util.List;

/**
 * Home page with three semester sections (begin, middle, end), each a titled block with a
 * three-column grid of entries; isTeacher and isParent change which titles, icons and entries
 * apply.
 */
public class QualityGrowthHomeFragment extends OldBaseFragment implements
		DocumentNotPassedDialog.NotPassedListener, SelectClassDialog.OnConfirmListener, UpdateDialog.UpdateListener {

	@BindView(R.id.advertisement) Banner mAdvertisement;
	@BindView(R.id.radar_layout) View mRadarLayout;
	@BindView(R.id.semester_begin_layout) View mSemesterBeginView;
	@BindView(R.id.semester_middle_layout) View mSemesterMiddleView;
	@BindView(R.id.semester_end_layout) View mSemesterEndView;

	private TextView mSemesterBeginLayoutTitle;
	private ImageView mSemesterBeginLayoutIntro;
	private TextView mSemesterMiddleLayoutTitle;
	private TextView mSemesterEndLayoutTitle;
	private ConstraintLayout mSemesterEndEmphasisLayout;
	private ImageView mSemesterEndEmphasisIcon;
	private TextView mSemesterEndEmphasisText;

	private RecyclerView mSemesterBeginRecyclerView;
	private RecyclerView mSemesterMiddleRecyclerView;
	private RecyclerView mSemesterEndRecyclerView;
	private HomeItemAdapter mSemesterBeginAdapter;
	private HomeItemAdapter mSemesterMiddleAdapter;
	private HomeItemAdapter mSemesterEndAdapter;
	private final List<HomeItemEntity> mSemesterBeginModuleList;
	private final List<HomeItemEntity> mSemesterMiddleModuleList;
	private final List<HomeItemEntity> mSemesterEndModuleList;

	private MyRemindDialog mInfoConfirmDialog;
	private MyRemindDialog mEvaluationCriteriaDialog;

	private RadarView mRadarView;
	private TextView mCurrentRecordCountText;
	private final String[] mRadarStrSY;
	private final String[] mRadarStrEEDS;
	private final List<String> mRadarTitleList;

	private boolean isTeacher;
	private boolean isParent;

	private Context mContext;

	private TextView mBadge;

	private int mAdvertisementWidth;
	private int mAdvertisementHeight;
	private int mSemesterBeginModuleWidth;
	private int mSemesterBeginModuleHeight;
	private int mSemesterMiddleModuleWidth;
	private int mSemesterMiddleModuleHeight;
	private int mSemesterEndModuleWidth;
	private int mSemesterEndModuleHeight;
	private int mSemesterBeginModuleY;
	private int mSemesterMiddleModuleY;
	private int mSemesterEndModuleY;
	private int mScreenHeight;

	private boolean mPublishEvaluationCriteria;

	@Override
	public void initView() {
		// 初始化角色确认班级
		initChildOrClass();

		// 开学初
		mSemesterBeginLayoutTitle = mSemesterBeginView.findViewById(R.id.home_module_title);
		mSemesterBeginLayoutTitle.setText(getString(R.string.semester_begin_information_confirmed));
		mSemesterBeginLayoutIntro = mSemesterBeginView.findViewById(R.id.home_module_introduction);
		// INVISIBLE rather than GONE keeps the icon's space, so the title layout is the same for
		// every role; teachers also lose the click.
		mSemesterBeginLayoutIntro.setVisibility(isTeacher ? View.INVISIBLE : View.VISIBLE);
		mSemesterBeginLayoutIntro.setClickable(!isTeacher);
		mSemesterBeginLayoutIntro.setImageResource(R.drawable.icon_quality_home_question);
		mSemesterBeginLayoutIntro.setOnClickListener(new OnMultiClickListener() {
			@Override
			public void onMultiClick(View v) {
				// The dialog is built on the first tap and reused afterwards.
				if (mInfoConfirmDialog == null) {
					mInfoConfirmDialog = new MyRemindDialog(getActivity(), new OnMultiClickListener() {
						@Override
						public void onMultiClick(View v) {
							if (mInfoConfirmDialog.isShowing()) mInfoConfirmDialog.dismiss();
						}
					}, getString(R.string.info_confirm_dialog_message), getString(R.string.understood), "", true);
				}
				// Only shows when not already on screen, so repeated taps don't stack it; the
				// button colour is set again on each show.
				if (!mInfoConfirmDialog.isShowing()) {
					mInfoConfirmDialog.show();
					mInfoConfirmDialog.setRightButtonColor(ContextCompat.getColor(mContext, R.color.main_text_color));
				}
			}
		});

		// 学期中
		mSemesterMiddleLayoutTitle = mSemesterMiddleView.findViewById(R.id.home_module_title);
		mSemesterMiddleLayoutTitle.setText(getString(R.string.semester_middle_upload_materials));

		// 学期末
		mSemesterEndLayoutTitle = mSemesterEndView.findViewById(R.id.home_module_title);
		mSemesterEndLayoutTitle.setText(getString(isTeacher ? R.string.semester_end_evaluation_archives : R.string.semester_end_my_archives));
		mSemesterEndEmphasisLayout = mSemesterEndView.findViewById(R.id.home_module_emphasis_layout);
		mSemesterEndEmphasisLayout.setVisibility(View.GONE);
		mSemesterEndEmphasisLayout.setOnClickListener(v -> {
			// LogisticsCenter.completion resolves the route to its destination class, so a plain
			// Intent can be started for a result; the answer comes back with request code 1011.
			if (mPublishEvaluationCriteria) { // 已发布评价标准，进入档案
				Postcard postcard = ARouter.getInstance().build("/qualitygrowth/activity/archives");
				LogisticsCenter.completion(postcard);
				Intent archives = new Intent(mContext, postcard.getDestination());
				startActivityForResult(archives, 1011);
			} else { // 未发布评价标准，显示提醒
				// The first tap goes through createEvaluationCriteriaDialog; later taps reuse the
				// stored dialog.
				if (mEvaluationCriteriaDialog != null) {
					mEvaluationCriteriaDialog.show();
				} else {
					createEvaluationCriteriaDialog();
				}
			}

		});
		mSemesterEndEmphasisIcon = mSemesterEndView.findViewById(R.id.home_module_emphasis_icon);
		if (mContext != null) mSemesterEndEmphasisIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_quality_my_file));
		mSemesterEndEmphasisText = mSemesterEndView.findViewById(R.id.home_module_emphasis_description);
		mSemesterEndEmphasisText.setText(getString(isParent ? R.string.comprehensive_quality_evaluation_file :  R.string.my_archives));

		// recyclerview
		mSemesterBeginRecyclerView = mSemesterBeginView.findViewById(R.id.home_module_function_entrance);
		mSemesterMiddleRecyclerView = mSemesterMiddleView.findViewById(R.id.home_module_function_entrance);
		mSemesterEndRecyclerView = mSemesterEndView.findViewById(R.id.home_module_function_entrance);

		mSemesterBeginRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
		mSemesterMiddleRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
		mSemesterEndRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));

		// The cast truncates before the multiply: density 3.0 gives (int) 1.5 = 1, so 33 px;
		// density 4.0 gives 66 px; density 1.5 gives (int) 0.75 = 0, so no gap. Falls back to the
		// application context when mContext is null.
		mSemesterBeginRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext == null ? MyApplication.getContext() : mContext)
				.size(33 * (((int) (QualityGrowthHomeActivity.outMetrics.density * 0.5f)))).color(android.R.color.transparent).build());

		mSemesterMiddleRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext == null ? MyApplication.getContext() : mContext)
				.size(33 * (((int) (QualityGrowthHomeActivity.outMetrics.density * 0.5f)))).color(android.R.color.transparent).build());

		mSemesterEndRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext == null ? MyApplication.getContext() : mContext)
				.size(33 * (((int) (QualityGrowthHomeActivity.outMetrics.density * 0.5f)))).color(android.R.color.transparent).build());

		mSemesterBeginRecyclerView.setHasFixedSize(true);
		mSemesterMiddleRecyclerView.setHasFixedSize(true);
		mSemesterEndRecyclerView.setHasFixedSize(true);

		// The grids don't scroll on their own, so the whole page scrolls as one.
		mSemesterBeginRecyclerView.setNestedScrollingEnabled(false);
		mSemesterMiddleRecyclerView.setNestedScrollingEnabled(false);
		mSemesterEndRecyclerView.setNestedScrollingEnabled(false);

		mSemesterBeginAdapter = new HomeItemAdapter(mSemesterBeginModuleList);
		mSemesterMiddleAdapter = new HomeItemAdapter(mSemesterMiddleModuleList);
		mSemesterMiddleAdapter.bindToRecyclerView(mSemesterMiddleRecyclerView);
		mSemesterEndAdapter = new HomeItemAdapter(mSemesterEndModuleList);
		mSemesterEndAdapter.bindToRecyclerView(mSemesterEndRecyclerView);

		mSemesterBeginRecyclerView.setAdapter(mSemesterBeginAdapter);
		mSemesterMiddleRecyclerView.setAdapter(mSemesterMiddleAdapter);
		mSemesterEndRecyclerView.setAdapter(mSemesterEndAdapter);

		mBadge = mSemesterMiddleView.findViewById(R.id.badge);

		// The radar layout is hidden for every role; for non-teachers its views are still filled
		// in.
		if (isTeacher) {
			mRadarLayout.setVisibility(View.GONE);
		} else {
			// 隐藏雷达图
			mRadarLayout.setVisibility(View.GONE);
			mCurrentRecordCountText = mRadarLayout.findViewById(R.id.semester_record_total);
			// The record count starts at 0.
			mCurrentRecordCountText.setText(String.format(getString(R.string.this_semester_uploaded_daily_record_number), 0));
			mRadarView = mRadarLayout.findViewById(R.id.record_radar);
			// Cleared first, so running initView again doesn't append the titles a second time.
			mRadarTitleList.clear();
			// Uses mRadarStrEEDS only when the stored string equals "0477"; any other value gives
			// mRadarStrSY.
			mRadarTitleList.addAll(Arrays.asList(SharedPreManager.getString("", "").equals("0477") ? mRadarStrEEDS : mRadarStrSY));
		}

		// Posted so it runs after layout, when getWidth() is no longer 0.
		mAdvertisement.post(() -> {
			mAdvertisementWidth = mAdvertisement.getWidth();
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mAdvertisement.getLayoutParams();
			// Height is the width times 0.40571427, truncated: a width of 1000 px gives 405 px.
			layoutParams.height = (int) (mAdvertisementWidth * 0.40571427f);
			mAdvertisement.setLayoutParams(layoutParams);
			mAdvertisementHeight = (int) (mAdvertisementWidth * 0.40571427f);
		});

		// Size and window Y of each section are read after layout; until these runnables run, the
		// fields stay 0.
		mSemesterBeginView.post(() -> {
			mSemesterBeginModuleWidth = mSemesterBeginView.getWidth();
			mSemesterBeginModuleHeight = mSemesterBeginView.getHeight();
			int[] location = new int[2];
			mSemesterBeginView.getLocationInWindow(location);
			mSemesterBeginModuleY = location[1];
		});

		mSemesterMiddleView.post(() -> {
			mSemesterMiddleModuleWidth = mSemesterMiddleView.getWidth();
			mSemesterMiddleModuleHeight = mSemesterMiddleView.getHeight();
			int[] location = new int[2];
			mSemesterMiddleView.getLocationInWindow(location);
			mSemesterMiddleModuleY = location[1];
		});

		mSemesterEndView.post(() -> {
			mSemesterEndModuleWidth = mSemesterEndView.getWidth();
			mSemesterEndModuleHeight = mSemesterEndView.getHeight();
			int[] location = new int[2];
			mSemesterEndView.getLocationInWindow(location);
			mSemesterEndModuleY = location[1];
		});

		// Only measured while the fragment is attached to an activity; otherwise mScreenHeight
		// keeps its previous value.
		if (getActivity() != null) {
			mScreenHeight = DisplayUtil.getWindowHeight(getActivity());
			Log.d("TAG", "@@@ mScreenHeight = " + mScreenHeight);
		}

		// Called after all three adapters are set.
		setRecyclerViewItemClickEvent();

	}

}
