// Stand-in for the support FragmentPagerAdapter: each page is a fragment put into the pager by a
// fragment transaction.
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract BaseFragment getItem(int position);

    @Override
    public void showPage(ViewGroup container, int position) {
        if (container.getId() == View.NO_ID) {
            container.setId(View.generateViewId());
        }
        // A new getItem fragment every time; the support adapter reuses fragments found by tag.
        fragmentManager.beginTransaction().replace(container.getId(), getItem(position)).commit();
    }
}
