/*
 * Manages two stacked toolbars over a shared background: the primary carries the drawer and nav
 * buttons, and the secondary carries a title and three menu items. The secondary's visibility
 * alone decides which one counts as shown, and hideToolbar and animateToolbarVisibility move and
 * fade them. Menu item visibility comes from three flags, and menu actions are read at click time.
 */
package unnamed;

import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public final class ToolbarController {
    private static final String TAG = ToolbarController.class.getSimpleName();
    public final Toolbar primaryToolbar;
    public final Toolbar secondaryToolbar;
    public final View backgroundView;
    private final Resources.Theme theme;

    public Runnable backAction;
    public Runnable navigationAction;
    /**
     * 0 is the idle icon, −1 is disabled, and any other value is active; starting at 0 makes a
     * first call with 0 a no-op.
     */
    private int navigationState = 0;
    private boolean firstItemVisible = false;
    private boolean secondItemVisible = false;
    private boolean showMenuItems = false;

    /**
     * Run by ToolbarMenuListener for the first, second and third item ids; a null action is
     * skipped.
     */
    public Runnable firstMenuAction;
    public Runnable secondMenuAction;
    public Runnable thirdMenuAction;

    public ToolbarController(Toolbar primaryToolbar, Toolbar secondaryToolbar, View backgroundView,
            Resources.Theme theme) {
        this.primaryToolbar = primaryToolbar;
        this.secondaryToolbar = secondaryToolbar;
        this.backgroundView = backgroundView;
        this.theme = theme;

        // Click events look up the actions set on the controller at the time of the click.
        ToolbarNavClickListener clickListener = new ToolbarNavClickListener(this);
        primaryToolbar.findViewById(R.id.drawer_action).setOnClickListener(clickListener);
        primaryToolbar.findViewById(R.id.nav_action).setOnClickListener(clickListener);

        secondaryToolbar.mOnMenuItemClickListener = new ToolbarMenuListener(this);

        // The secondary toolbar starts hidden.
        hideToolbar(secondaryToolbar);
        secondaryToolbar.setVisibility(View.INVISIBLE);
        primaryToolbar.setVisibility(View.VISIBLE);
    }

    public static void runIfNotNull(Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }
    }
    public final void setNavigationIconState(int state) {
        if (navigationState == state) {
            return;
        }

        navigationState = state;
        ImageButton navigationIcon = (ImageButton) primaryToolbar.findViewById(R.id.nav_action);
        int icon;
        if (state == 0) {
            icon = R.drawable.ic_voice_search;
        } else if (state == -1) {
            icon = R.drawable.ic_voice_search_disabled;
        } else {
            icon = R.drawable.ic_voice_search_active;
        }

        navigationIcon.setImageResource(icon);
        // Only −1 disables the button.
        navigationIcon.setEnabled(state != -1);
    }

    public final void hideToolbar(Toolbar toolbar) {
        toolbar.setAlpha(0);
        // Moves the toolbar up by its top offset plus its height so it sits wholly above the top,
        // e.g. −(24 + 56) = −80.
        toolbar.setTranslationY(-(getTopOffset(toolbar) + toolbar.getHeight()));
    }

    public final void setShowMenuItems(boolean showMenuItems) {
        this.showMenuItems = showMenuItems;
        updateMenuVisibility();
    }

    public final void setTitle(CharSequence title, boolean firstItemVisible, boolean secondItemVisible) {
        // A null title is treated as empty: a non-empty title gets the solid card colour, and an
        // empty one gets the themed drawable.
        if (title == null) {
            title = "";
        }
        this.firstItemVisible = firstItemVisible;
        this.secondItemVisible = secondItemVisible;

        Resources resources = secondaryToolbar.getResources();
        if (title.length() > 0) {
            secondaryToolbar.setBackgroundColor(resources.getColor(R.color.card_background));
        } else {
            PlatformCompat compat = ValueFormatter.getPlatformCompat();
            compat.setBackground(secondaryToolbar, compat.getDrawable(resources, theme));
        }
        secondaryToolbar.setTitle(title);
        // Runs after setTitle because updateBackground reads the new title text.
        updateBackground();
        updateMenuVisibility();
    }

    public final void updateMenuVisibility() {
        Menu menu = secondaryToolbar.getMenu();
        menu.findItem(R.id.first).setVisible(firstItemVisible);
        MenuItem secondItem = menu.findItem(R.id.second);
        MenuItem thirdItem = menu.findItem(R.id.third);
        // Second and third items also need showMenuItems, so they stay hidden while the sheet is
        // hidden.
        thirdItem.setVisible(secondItemVisible && showMenuItems);
        secondItem.setVisible(secondItemVisible && showMenuItems);
    }

    public final void updateBackground() {
        if (isSecondaryVisible()) {
            Resources resources = backgroundView.getResources();
            CharSequence title = secondaryToolbar.mTitleText;
            if (title != null && title.length() > 0) {
                backgroundView.setBackgroundColor(resources.getColor(R.color.card_background));
            } else {
                backgroundView.setBackgroundColor(resources.getColor(R.color.header_background_plain));
            }
        } else {
            // Transparent whenever the primary toolbar is the one shown.
            backgroundView.setBackgroundColor(0);
        }
    }
    public final View getVisibleToolbar() {
        return isSecondaryVisible() ? secondaryToolbar : primaryToolbar;
    }

    public final boolean isSecondaryVisible() {
        return secondaryToolbar.getVisibility() == View.VISIBLE;
    }

    /**
     * Adds getTop of the view and each ViewGroup ancestor: a toolbar at 0 inside a parent at 24
     * gives 24.
     */
    private static int getTopOffset(View view) {
        int[] iArr = new int[2];
        iArr[0] = 0;
        iArr[1] = 0;
        view.getLocationInWindow(iArr);
        int top = view.getTop();
        while (view.getParent() instanceof ViewGroup) {
            view = (View) view.getParent();
            top += view.getTop();
        }
        return top;
    }

    public final void animateToolbarVisibility(boolean visible, Runnable runnable) {
        View view = isSecondaryVisible() ? secondaryToolbar : primaryToolbar;
        // Forced VISIBLE so the animation shows; a hidden toolbar stays VISIBLE at alpha 0, so
        // isSecondaryVisible keeps reporting the secondary.
        view.setVisibility(View.VISIBLE);
        int topOffset = getTopOffset(view);

        if (visible) {
            view.setTranslationY(-(view.getHeight() + topOffset));
        }
        float alpha = visible ? 1.0F : 0.0F;
        float y = visible ? 0.0F : -(topOffset + view.getHeight());
        // Showing starts from the hidden position and slides to 0 at full alpha; hiding slides up
        // and fades out; both take 150 ms and then run the action.
        view.animate().alpha(alpha).translationY(y).setDuration(150L).setListener(new AnimatorEndAdapter(runnable)).start();
    }
}
