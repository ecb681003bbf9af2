/*
 * Lists nine floating panel buttons, each bundling icon, background color and title resource IDs;
 * paired variants such as ADD_POINT_BLUE and ADD_POINT_WHITE share a title and differ in color,
 * and the edit pair also differs in icon.
 */
package unnamed;

/**
 * Enumeration of the feature panel buttons defined in resources.
 */
public enum PanelButton {
    /**
     * Only this constant and the two _BLUE constants use the blue color.
     */
    ADD_FEATURE(R.drawable.ic_add_feature, R.color.fab_blue, R.string.panel_add_feature),

    ADD_POINT_BLUE(R.drawable.ic_add_point, R.color.fab_blue, R.string.panel_add_point),

    ADD_POINT_WHITE(R.drawable.ic_add_point, R.color.fab_white, R.string.panel_add_point),

    EDIT_FEATURE_BLUE(R.drawable.ic_edit_feature_blue, R.color.fab_blue, R.string.panel_edit_feature),

    EDIT_FEATURE_WHITE(R.drawable.ic_edit_feature_white, R.color.fab_white, R.string.panel_edit_feature),

    /**
     * The two location constants differ only in icon, so one title serves both states.
     */
    MY_LOCATION(R.drawable.ic_my_location, R.color.fab_white, R.string.panel_my_location),

    MY_LOCATION_FOLLOWING(R.drawable.ic_my_location_following, R.color.fab_white, R.string.panel_my_location),

    ADD_LINE(R.drawable.ic_add_line, R.color.fab_white, R.string.panel_add_line),

    TRACK_GPS(R.drawable.ic_track_gps, R.color.fab_white, R.string.panel_track_gps);

    public final int iconResId;
    public final int colorResId;
    public final int titleResId;

    private PanelButton(int iconResId, int colorResId, int titleResId) {
        this.iconResId = iconResId;
        this.colorResId = colorResId;
        this.titleResId = titleResId;
    }
}
