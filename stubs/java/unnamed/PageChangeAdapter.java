// Stand-in for the androidx ViewPager.SimpleOnPageChangeListener: page callbacks that do nothing
// unless overridden.
package unnamed;

import androidx.viewpager.widget.ViewPager;

public class PageChangeAdapter implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPositionChanged(int position) {
    }
}
