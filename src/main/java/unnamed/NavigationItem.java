/*
 * Lists the navigation entries, each with an icon, an icon alpha and a label resource. The two
 * fixed entry orders are built once when the enum is initialized. getItems hands out the shared
 * array for the chosen order, so callers must copy it before changing it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public enum NavigationItem {
    /**
     * DIVIDER has no icon or label; NavigationAdapter gives it its own layout and never reads
     * these zeros.
     */
    DIVIDER(0, 0),
    CREATE_NEW_MAP(R.drawable.ic_menu_add, R.string.menu_create_new_map),
    CREATED_BY_ME_FILTER(R.drawable.ic_owner_profile, R.string.navigation_created_by_me_filter),
    SHARED_WITH_ME_FILTER(R.drawable.ic_shared_maps, R.string.navigation_shared_with_me_filter),
    CHANGE_BASEMAP(R.drawable.ic_menu_dark_map, 0.6f, R.string.base_map),
    EDIT_IN_CHROME(R.drawable.ic_edit_in_chrome, R.string.navigation_edit_in_chrome),
    RELOAD_MAP(R.drawable.ic_action_refresh, R.string.reload_map),
    SETTINGS(R.drawable.ic_settings_dark, R.string.menu_settings),
    HELP_AND_FEEDBACK(R.drawable.ic_help_dark, R.string.menu_help);

    private static final NavigationItem[] ITEMS_WITH_BASEMAP = buildItems(true);
    private static final NavigationItem[] ITEMS_WITHOUT_BASEMAP = buildItems(false);
    public final float iconAlpha;
    public final int iconRes;
    public final int labelRes;

    NavigationItem(int i, int i2) {
        this(i, 1.0f, i2);
    }

    /**
     * Example: true gives 11 entries with three dividers, false gives 7 with two. The basemap
     * section, with CHANGE_BASEMAP, EDIT_IN_CHROME and RELOAD_MAP, sits between the filters and
     * SETTINGS.
     */
    private static NavigationItem[] buildItems(boolean z) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(DIVIDER);
        arrayList.add(CREATE_NEW_MAP);
        arrayList.add(CREATED_BY_ME_FILTER);
        arrayList.add(SHARED_WITH_ME_FILTER);
        if (z) {
            arrayList.add(DIVIDER);
            arrayList.add(CHANGE_BASEMAP);
            arrayList.add(EDIT_IN_CHROME);
            arrayList.add(RELOAD_MAP);
        }
        arrayList.add(DIVIDER);
        arrayList.add(SETTINGS);
        arrayList.add(HELP_AND_FEEDBACK);
        return (NavigationItem[]) arrayList.toArray(new NavigationItem[arrayList.size()]);
    }

    public static NavigationItem[] getItems(boolean z) {
        return z ? ITEMS_WITH_BASEMAP : ITEMS_WITHOUT_BASEMAP;
    }

    NavigationItem(int i, float f, int i2) {
        this.iconRes = i;
        this.iconAlpha = f;
        this.labelRes = i2;
    }
}
