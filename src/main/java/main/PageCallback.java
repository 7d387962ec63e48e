package main;

import androidx.viewpager2.widget.ViewPager2;

import com.rendavo.clock.MainActivity;

/**
 * A swipe to another page highlights its tab and sets the add button as a tap on the tab does.
 */
public final class PageCallback extends ViewPager2.OnPageChangeCallback {
    public final MainActivity activity;

    public PageCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Page index and tab index are the same number.
        activity.selectTab(position);
    }
}
