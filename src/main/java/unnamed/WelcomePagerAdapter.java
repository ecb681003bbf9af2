/*
 * Feeds the welcome pager three pages. Each is a new PageFragment whose arguments hold its index
 * under ARG_POSITION.
 */
package unnamed;

import android.os.Bundle;

public final class WelcomePagerAdapter extends FragmentPagerAdapter {
    public WelcomePagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override // unnamed.FragmentPagerAdapter
    public final BaseFragment getItem(int index) {
        PageFragment pageFragment = new PageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PageFragment.ARG_POSITION, index);
        pageFragment.setArguments(bundle);
        return pageFragment;
    }

    @Override
    public final int getCount() {
        // Must match the three entries in each of PageFragment's resource arrays.
        return 3;
    }
}
