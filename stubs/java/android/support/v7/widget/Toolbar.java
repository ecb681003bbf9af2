// Stand-in for the support library's Toolbar: hands the work to android.widget.Toolbar and keeps
// the title and menu-click listener fields the code uses.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import unnamed.ut;

public class Toolbar extends android.widget.Toolbar {
    /** The title text. */
    public CharSequence n;
    /** The menu item click listener. */
    public ut q;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.toolbarStyle);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnMenuItemClickListener(item -> q != null && q.a(item));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        n = title;
    }

    /** getMenu() */
    public Menu g() {
        return getMenu();
    }

    /** setNavigationContentDescription(int) */
    public void n(int resId) {
        setNavigationContentDescription(resId);
    }

    /** setNavigationIcon(int) */
    public void p(int resId) {
        setNavigationIcon(resId);
    }

    /** setNavigationOnClickListener(View.OnClickListener) */
    public void r(OnClickListener listener) {
        setNavigationOnClickListener(listener);
    }

    /** setTitle(int) */
    public void u(int resId) {
        setTitle(resId);
    }

    /** setTitle(CharSequence) */
    public void v(CharSequence title) {
        setTitle(title);
    }
}
