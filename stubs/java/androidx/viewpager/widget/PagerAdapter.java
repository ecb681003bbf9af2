// Stand-in for the androidx PagerAdapter: the page count, the data observers, and the step that
// puts a page into the pager.
package androidx.viewpager.widget;

import android.database.DataSetObservable;
import android.view.ViewGroup;

/**
 * Pages come in through showPage, not through the real adapter's instantiateItem and destroyItem.
 */
public abstract class PagerAdapter {
    public final DataSetObservable mObservable = new DataSetObservable();

    public abstract int getCount();

    /** Puts page {@code position} into {@code container} in place of the page shown. */
    public abstract void showPage(ViewGroup container, int position);
}
