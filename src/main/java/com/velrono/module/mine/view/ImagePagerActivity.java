/*
 * Pages through image URLs from the launching intent, loading each page's picture with Glide into
 * a full-size ImageView and showing a position label such as 2/5. The adapter and the label both
 * read mUrls, so the page count and the label total agree. Tapping any image finishes the
 * activity.
 */
package com.velrono.module.mine.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velrono.module.basic.base.AppConstants;
import com.velrono.module.mine.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Full-screen image browser: the image_urls extra, opened at image_index. A tap closes it.
 */
public class ImagePagerActivity extends FragmentActivity {

    private ArrayList<String> mUrls;
    private TextView mIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        mUrls = getIntent().getStringArrayListExtra(AppConstants.EXTRA_IMAGE_URLS);
        // A missing extra becomes an empty list, which gives zero pages and an empty label.
        if (mUrls == null) {
            mUrls = new ArrayList<>();
        }
        int index = getIntent().getIntExtra(AppConstants.EXTRA_IMAGE_INDEX, 0);

        mIndicator = findViewById(R.id.image_pager_indicator);
        ViewPager pager = findViewById(R.id.image_pager);
        pager.setAdapter(new ImagePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // Jumps without animation; the label is then set from getCurrentItem() so that it matches
        // the page actually shown.
        pager.setCurrentItem(index, false);
        showIndicator(pager.getCurrentItem());
    }

    private void showIndicator(int position) {
        // The label is 1-based: position 1 with three URLs gives 2/3.
        mIndicator.setText(mUrls.isEmpty() ? "" : (position + 1) + "/" + mUrls.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity
            // comparison is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(view -> finish());
            // Glide is tied to this activity, so the loads follow its lifecycle.
            Glide.with(ImagePagerActivity.this).load(mUrls.get(position)).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view that instantiateItem added once the pager drops that page.
            container.removeView((View) object);
        }
    }
}
