/*
 * A looping banner. Pages come from an adapter that copies the items, and indicator dots are
 * rebuilt on each setPages call and recoloured on every page change. The auto-advance is a handler
 * loop that start and pause control. The running flag outlives detaching, so reattaching resumes
 * the loop only if start was called and pause was not called after it. Key handling only catches
 * the centre and enter keys; every other key goes to the ViewPager.
 */
package com.dravara.android.tv.ui.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dravara.android.tv.databinding.MzBannerNormalLayoutBinding;
import com.dravara.android.tv.ui.view.banner.holder.MZHolderCreator;
import com.dravara.android.tv.ui.view.banner.holder.MZViewHolder;
import com.dravara.android.tv.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of pages built by a MZViewHolder, one per item, that advances every few seconds and loops.
 * DPAD LEFT/RIGHT page through the ViewPager; CENTER/ENTER reports the current page to the
 * BannerKeyDownListener.
 */
public class MZBannerView<T> extends FrameLayout {

    /**
     * The same delay comes before the first advance after start or reattaching and between all
     * later advances.
     */
    private static final long DELAY = 3000;

    private final CustomViewPager viewPager;
    private final LinearLayout indicatorContainer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BannerKeyDownListener bannerKeyDownListener;
    /**
     * Only start and pause change this flag. Detaching the view stops the loop but leaves the flag
     * as it is.
     */
    private boolean running;

    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            int count = getPageCount();
            if (count > 1) {
                // With 3 pages and the current page at 2, next is (2 + 1) % 3 = 0. The banner then
                // jumps to page 0 without animation, while any other step is animated.
                int next = (viewPager.getCurrentItem() + 1) % count;
                // Back to the first page without scrolling through all the others.
                viewPager.setCurrentItem(next, next != 0);
            }
            // The loop reposts even when there are 0 or 1 pages, so it keeps running until pause
            // or detach.
            handler.postDelayed(this, DELAY);
        }
    };

    public MZBannerView(@NonNull Context context) {
        this(context, null);
    }

    public MZBannerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated straight into this FrameLayout, which is why the root view is not
        // added again.
        MzBannerNormalLayoutBinding binding = MzBannerNormalLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        viewPager = binding.mzbannerVp;
        indicatorContainer = binding.bannerIndicatorContainer;
        // This one listener keeps the dots in step with every page change, whether it comes from
        // the loop, a DPAD key or setPages.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    /**
     * Replaces the pages with one page per item; the list is copied.
     */
    public void setPages(List<T> datas, MZHolderCreator<? extends MZViewHolder<? super T>> creator) {
        viewPager.setAdapter(new BannerPagerAdapter(datas, creator));
        // Must run after setAdapter because it counts pages through the new adapter.
        initIndicator();
    }

    /**
     * Starts (or restarts) the auto-advance.
     */
    public void start() {
        running = true;
        // Removing the pending run first means that calling start twice does not leave two loops
        // running, which would advance pages twice as often.
        handler.removeCallbacks(loopRunnable);
        handler.postDelayed(loopRunnable, DELAY);
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(loopRunnable);
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBannerKeyDownListener(BannerKeyDownListener bannerKeyDownListener) {
        this.bannerKeyDownListener = bannerKeyDownListener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Both the down and the up event of the key are consumed, so the ViewPager never sees
        // them. The listener is called only on the up event, so one press gives one call. With no
        // listener, no focus or no pages, the key goes through to the normal handling.
        if (bannerKeyDownListener != null && hasFocus() && getPageCount() > 0
                && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                bannerKeyDownListener.onBannerSelected(viewPager.getCurrentItem());
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A banner that was never started, or was paused, stays still when it is attached again.
        if (running) {
            handler.removeCallbacks(loopRunnable);
            handler.postDelayed(loopRunnable, DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops pending runs from touching a detached view; running is kept so onAttachedToWindow
        // can resume.
        handler.removeCallbacks(loopRunnable);
        super.onDetachedFromWindow();
    }

    private int getPageCount() {
        PagerAdapter adapter = viewPager.getAdapter();
        // With no adapter yet the count is 0, so the loop, the key handling and the indicator
        // treat the banner as empty.
        return adapter != null ? adapter.getCount() : 0;
    }

    /**
     * One dot per page.
     */
    private void initIndicator() {
        // Old dots are removed so that the number of dots matches the new adapter.
        indicatorContainer.removeAllViews();
        int size = SizeUtils.dp2px(getContext(), 8);
        int margin = SizeUtils.dp2px(getContext(), 4);
        for (int i = 0; i < getPageCount(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            // Each dot gets its own drawable so updateIndicator can colour it alone. The dot has
            // no colour until updateIndicator runs, which is why the call after the loop is
            // needed.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            dot.setBackground(drawable);
            indicatorContainer.addView(dot, params);
        }
        updateIndicator(viewPager.getCurrentItem());
    }

    private void updateIndicator(int position) {
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            GradientDrawable drawable = (GradientDrawable) indicatorContainer.getChildAt(i).getBackground();
            // The current page's dot is white and the others are half-transparent white. A
            // position past the last dot leaves every dot dimmed.
            drawable.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {

        /**
         * The caller's list is copied, so changing it later does not change the page count. A null
         * list gives an empty banner.
         */
        private final List<T> items = new ArrayList<>();
        private final MZHolderCreator<? extends MZViewHolder<? super T>> creator;

        BannerPagerAdapter(List<T> datas, MZHolderCreator<? extends MZViewHolder<? super T>> creator) {
            if (datas != null) {
                items.addAll(datas);
            }
            this.creator = creator;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A new holder and a new view are made for each page instance. The view itself is the
            // key object, which isViewFromObject compares by identity and destroyItem removes.
            MZViewHolder<? super T> holder = creator.createViewHolder();
            View view = holder.createView(container.getContext());
            // onBind runs after createView because BannerViewHolder keeps the ImageView in
            // createView and loads the image into it in onBind.
            holder.onBind(container.getContext(), position, items.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public interface BannerKeyDownListener {
        /**
         * DPAD_CENTER or ENTER was pressed on the banner; position is the current page's item.
         */
        void onBannerSelected(int position);
    }
}
