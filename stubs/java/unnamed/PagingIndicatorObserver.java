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
        if (indicator.c != null && indicator.c.b != null) {
            indicator.i(indicator.c.b.getCount());
            indicator.f();
        }
    }
}
