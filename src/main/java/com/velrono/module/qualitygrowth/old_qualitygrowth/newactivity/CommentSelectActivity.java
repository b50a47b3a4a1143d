/*
 * Hosts a pager of six comment-picking fragments, one per fixed tab, and gathers the picks into a
 * static map keyed by constant id. Each fragment is built from the CommentsList at the same index
 * in the comments_list intent extra, and it records its choice through setSelectedCommentsMap.
 * Confirm posts the map on RxBus as a SelectedCommentsEvent and finishes, while the close button
 * goes back without posting. The tab strip and the pager drive each other: a tab click moves the
 * pager, and a page change clicks the matching tab.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velrono.module.basic.old.CategoryTabStrip;
import com.velrono.module.basic.old.ClassHour;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.CommentsList;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.CommentsTemplateEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.event.SelectedCommentsEvent;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CommentSelectActivity extends OldBaseActivity {
    private final ArrayList<CommentsList> mCommentsList = new ArrayList<>();
    private final ArrayList<ClassHour> mTabDataList = new ArrayList<>();
    private final List<CommentSelectFragment> mFragmentList = new ArrayList<>();
    /**
     * Static, so fragments can write to it without a reference to this activity. It outlives the
     * activity and is cleared in each onCreate, and a second pick for the same constant id
     * replaces the first.
     */
    public static Map<String, CommentsTemplateEntity.CommentsListBean> mSelectedCommentsMap = new HashMap<>();

    public static void setSelectedCommentsMap(String constantId, CommentsTemplateEntity.CommentsListBean comments) {
        mSelectedCommentsMap.put(constantId, comments);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_select);

        RxBus.get().register(this);

        // The list is refilled only when the extra is present. The fragment loop below indexes it
        // by tab position from 0 to 5, so it must hold at least six entries in tab order.
        if (getIntent() != null
                && getIntent().getParcelableArrayListExtra("comments_list") != null) {
            mCommentsList.clear();
            mCommentsList.addAll(Objects.requireNonNull(getIntent().getParcelableArrayListExtra("comments_list")));
        }

        // Cleared here so that picks from an earlier opening of this screen do not reach this
        // screen's event.
        mSelectedCommentsMap.clear();

        ImageView shutDownView = findViewById(R.id.shut_down);
        TextView confirmView = findViewById(R.id.confirm);

        shutDownView.setOnClickListener(v -> onBackPressed());

        confirmView.setOnClickListener(v -> {
            // Posts whatever has been picked, which may be an empty map if nothing was tapped. A
            // tab that has no pick has no key.
            RxBus.get().post(new SelectedCommentsEvent(mSelectedCommentsMap));
            finish();
        });

        CategoryTabStrip mDimensionTab = findViewById(R.id.dimension_tab);
        ViewPager pager = findViewById(R.id.view_pager);

        // Six fixed tabs, whose order must match the order of comments_list, because tab i is
        // paired with entry i.
        mTabDataList.clear();
        mTabDataList.add(new ClassHour(0,"思想品德"));
        mTabDataList.add(new ClassHour(1,"学业发展"));
        mTabDataList.add(new ClassHour(2,"身心发展"));
        mTabDataList.add(new ClassHour(3,"审美素养"));
        mTabDataList.add(new ClassHour(4,"劳动与社会实践"));
        mTabDataList.add(new ClassHour(5,"结语"));
        mDimensionTab.notifyDataSetChanged(mTabDataList);
        // The width argument is ignored, and only the position selects the page.
        mDimensionTab.setLessonPeroidOnItemClickListener((position, width) -> pager.setCurrentItem(position));

        mFragmentList.clear();
        // Each fragment receives its entry's constant id, evaluation and previously chosen comment
        // text as arguments, which Android keeps when it recreates the fragment.
        for (int i = 0; i < mTabDataList.size(); i++) {
            CommentSelectFragment fragment = new CommentSelectFragment();
            Bundle args = new Bundle();
            args.putString("constant_id", mCommentsList.get(i).constant_id);
            args.putString("evaluation", mCommentsList.get(i).evaluation);
            args.putString("comments_str", mCommentsList.get(i).comments_str);
            fragment.setArguments(args);
            mFragmentList.add(fragment);
        }

        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int arg0) {
                return mFragmentList.get(arg0);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        });
        // Keeping every page alive means that each fragment creates its view and loads its list up
        // front, and no page is torn down while swiping.
        pager.setOffscreenPageLimit(mFragmentList.size());
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step with swipes by clicking the tab at the new position.
                mDimensionTab.performClick(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate.
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}
