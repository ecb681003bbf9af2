/*
 * Maps a running Activity to a fixed analytics category whose categoryName
 * AnalyticsTracker.sendEvent puts in the hit's event category field. categoryOf tests the activity
 * against ten screen classes in a fixed order and returns the first match. Anything else is logged
 * as a warning and reported as OTHER, so the method never returns null.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.google.android.apps.mymaps.activities.addline.AddLineActivity;
import com.google.android.apps.mymaps.activities.addpoint.AddPointActivity;
import com.google.android.apps.mymaps.activities.featureedit.FeatureEditActivity;
import com.google.android.apps.mymaps.activities.map.MapActivity;
import com.google.android.apps.mymaps.activities.mapdetails.MapDetailsActivity;
import com.google.android.apps.mymaps.activities.mapinfo.MapInfoActivity;
import com.google.android.apps.mymaps.activities.mapinfoedit.MapInfoEditActivity;
import com.google.android.apps.mymaps.activities.maplist.MapListActivity;
import com.google.android.apps.mymaps.activities.maplist.MapListSearchActivity;
import com.google.android.apps.mymaps.activities.welcome.WelcomeActivity;

/**
 * Category for each activity in the app Used for Google Analytics tracking and event logging
 * 
 * Naming convention: line_add_edit : activity AddLineActivity
 */
public enum ActivityCategory {
  /**
   * Only ten constants plus OTHER can come from categoryOf; the others, such as this one and the
   * menu and drawer entries, are never produced by it.
   */
  FEATURE_DETAILS("feature_details"),
  FEATURE_EDIT("feature_edit"),
  LINE_ADD_EDIT("line_add_edit"),
  MAP_DETAILS("map_details"),
  MAP_DETAILS_LAYER("map_details_layer"),
  MAP_DETAILS_LAYER_MENU("map_details_layer_menu"),
  MAP_DETAILS_MENU("map_details_menu"),
  MAP_INFO("map_info"),
  MAP_INFO_EDIT("map_info_edit"),
  MAP_INFO_MENU("map_info_menu"),
  MAP_LIST("map_list"),
  MAP_LIST_MENU("map_list_menu"),
  MAP_LIST_SEARCH("map_list_search"),
  MAP_VIEW("map_view"),
  MAP_VIEW_LONG_CLICK("map_view_long_click"),
  MAP_VIEW_SEARCH("map_view_search"),
  NAVIGATION_DRAWER("navigation_drawer"),
  /** Events from an unhandled Activity */
  OTHER("other"),
  POINT_ADD_EDIT("point_add_edit"),
  WARM_WELCOME("warm_welcome");

  /** Name sent as the event category */
  public final String categoryName;

  ActivityCategory(String categoryName) {
    this.categoryName = categoryName;
  }

  /** Returns the ActivityCategory associated with {@param activity} */
  public static ActivityCategory categoryOf(Activity activity) {
    // The checks run top to bottom and stop at the first hit, so an activity that is an instance
    // of two listed classes gets the earlier category, and reordering them can change what is
    // reported.
    if (activity instanceof AddPointActivity) {
      return POINT_ADD_EDIT;
    }
    if (activity instanceof FeatureEditActivity) {
      return FEATURE_EDIT;
    }
    if (activity instanceof AddLineActivity) {
      return LINE_ADD_EDIT;
    }
    if (activity instanceof MapDetailsActivity) {
      return MAP_DETAILS;
    }
    if (activity instanceof MapInfoActivity) {
      return MAP_INFO;
    }
    if (activity instanceof MapInfoEditActivity) {
      return MAP_INFO_EDIT;
    }
    if (activity instanceof MapListActivity) {
      return MAP_LIST;
    }
    if (activity instanceof MapListSearchActivity) {
      return MAP_LIST_SEARCH;
    }
    if (activity instanceof WelcomeActivity) {
      return WARM_WELCOME;
    }
    if (activity instanceof MapActivity) {
      return MAP_VIEW;
    }
    // String.valueOf turns a null local class name into the text "null", so the length check and
    // concat below cannot throw.
    String className = String.valueOf(activity.getLocalClassName());
    // An empty name logs just the prefix; otherwise a class named Foo, for example, logs "No
    // category found for activity Foo".
    Log.w(AnalyticsTracker.TAG,
        className.length() != 0
        ? "No category found for activity ".concat(className)
        : new String("No category found for activity "));
    return OTHER;
  }
}
