package unnamed;

/**
 * Enumeration of the feature panel buttons defined in resources.
 */
public enum PanelButton {
    /**
     * Each constant holds icon, color and title resource IDs. ADD_POINT_BLUE and ADD_POINT_WHITE
     * differ only in their color ID. MY_LOCATION and MY_LOCATION_FOLLOWING differ only in their
     * icon ID.
     */
    ADD_FEATURE(2131230936, 2131099673, 2131755094),

    ADD_POINT_BLUE(2131230878, 2131099673, 2131755102),

    ADD_POINT_WHITE(2131230878, 2131100200, 2131755102),

    EDIT_FEATURE_BLUE(2131230883, 2131099673, 2131755108),

    EDIT_FEATURE_WHITE(2131230882, 2131100200, 2131755108),

    MY_LOCATION(2131230963, 2131100200, 2131755122),

    MY_LOCATION_FOLLOWING(2131230964, 2131100200, 2131755122),

    ADD_LINE(2131230880, 2131100200, 2131755098),

    TRACK_GPS(2131230884, 2131100200, 2131755128);

    public final int iconResId;
    public final int colorResId;
    public final int titleResId;

    private PanelButton(int iconResId, int colorResId, int titleResId) {
        this.iconResId = iconResId;
        this.colorResId = colorResId;
        this.titleResId = titleResId;
    }
}
