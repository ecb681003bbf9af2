// Stand-in for the page indicator's data observer: recounts the pages when the pager's adapter changes.
package unnamed;

import android.database.DataSetObserver;
import com.google.android.libraries.view.pagingindicator.PagingIndicator;

public class PagingIndicatorObserver extends DataSetObserver {
    private final PagingIndicator indicator;

    public PagingIndicatorObserver(PagingIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onChanged() {
        if (indicator.viewPager != null && indicator.viewPager.mAdapter != null) {
            indicator.setPageCount(indicator.viewPager.mAdapter.getCount());
            indicator.redraw();
        }
    }
}
