// Stand-in for the support library's Toolbar: hands the work to android.widget.Toolbar and keeps
// the title and menu-click listener fields the code uses.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;

public class Toolbar extends android.widget.Toolbar {
    /** The title text. */
    public CharSequence mTitleText;
    /** The menu item click listener. */
    public OnMenuItemClickListener mOnMenuItemClickListener;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.toolbarStyle);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Calling setOnMenuItemClickListener replaces this delegate here; in the library, that
        // call sets mOnMenuItemClickListener.
        setOnMenuItemClickListener(item -> mOnMenuItemClickListener != null && mOnMenuItemClickListener.onMenuItemClick(item));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        mTitleText = title;
    }
}
