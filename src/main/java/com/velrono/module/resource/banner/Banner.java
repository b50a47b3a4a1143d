/*
 * Builds a FrameLayout around its own ViewPager, whose adapter turns the copied items into pages
 * through the holder. Auto play is a Runnable posted on this view that reschedules itself.
 * scheduleAutoPlay always removes a pending post first, so at most one is queued. It posts only
 * after start, with auto play on, more than one item, and the view attached. Touch down, and
 * detaching, cancel the post. Touch up or cancel, and attaching, schedule it again. The inner
 * pager listener forwards every page event to the outside listener.
 */
package com.velrono.module.resource.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velrono.module.resource.banner.holder.BaseBannerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Carousel of pages: banner.setAutoPlay(true).setPages(list, holder).start(). Each item's page
 * comes from the holder; a tap on a page calls OnBannerClickListener with the list and the
 * item's position. With auto play on and more than one page, the pages advance every
 * 3 s while the banner is attached and not touched, wrapping from the last to
 * the first. Page changes are passed to the listener given to setOnPageChangeListener.
 */
public class Banner extends FrameLayout {

    public interface OnBannerClickListener {
        void onBannerClick(List datas, int position);
    }

    private final ViewPager viewPager;
    /**
     * A copy of the caller's list. The adapter reads it, and click callbacks receive it.
     */
    private final List<Object> datas = new ArrayList<>();
    private BaseBannerViewHolder holder;
    private OnBannerClickListener onBannerClickListener;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private boolean autoPlay;
    /**
     * Milliseconds between automatic advances.
     */
    private static final int DELAY_TIME = 3000;
    /**
     * Set by start. Before that, scheduleAutoPlay posts nothing.
     */
    private boolean started;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = datas.size();
            // Example: 3 items on page 2 move to (2 + 1) % 3 = 0. While the banner is not shown
            // the page stays, but the task is still rescheduled, so advancing resumes once the
            // banner is visible.
            if (autoPlay && count > 1 && isShown()) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            // Rescheduled on every run, whether or not the page advanced.
            scheduleAutoPlay();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Registered once. The outside listener is read from the field on each event, so it can be
        // swapped at any time.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /** The items and the holder that makes their pages; shown by start. */
    public Banner setPages(List<?> datas, BaseBannerViewHolder<?> holder) {
        // A null list gives zero pages.
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        this.holder = holder;
        return this;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.onBannerClickListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    /** Shows the pages from the first one and starts auto play. */
    public Banner start() {
        // A new adapter on each call, so calling start again after setPages shows the new items.
        viewPager.setAdapter(new BannerPagerAdapter());
        // Always returns to the first page, without animation.
        viewPager.setCurrentItem(0, false);
        started = true;
        scheduleAutoPlay();
        return this;
    }

    public void stopAutoPlay() {
        // Only removes the pending post. The autoPlay flag stays set, so a touch up or reattach
        // restarts advancing.
        removeCallbacks(autoPlayTask);
    }

    private void scheduleAutoPlay() {
        removeCallbacks(autoPlayTask);
        // Nothing is posted while detached. onAttachedToWindow calls this again to resume.
        if (started && autoPlay && datas.size() > 1 && isAttachedToWindow()) {
            postDelayed(autoPlayTask, DELAY_TIME);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked before the event is passed on, so a drag pauses auto play for its whole length.
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scheduleAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // A null holder gives an empty View for each page.
            View view = holder == null ? new View(getContext()) : holder.createView(getContext(), position, datas.get(position));
            // A holder may return a view that already has a parent. It is detached first, because
            // addView rejects a view that already has a parent.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.setOnClickListener(v -> {
                if (onBannerClickListener != null) {
                    // The position is captured when the page is created and passed to the click
                    // listener with the item list.
                    onBannerClickListener.onBannerClick(datas, position);
                }
            });
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The page view itself is the key object, which is why isViewFromObject compares by
            // identity.
            container.removeView((View) object);
        }
    }
}
