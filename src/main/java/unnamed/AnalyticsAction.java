/*
 * Fixed set of event action strings. AnalyticsTracker.sendEventAction sends a constant's value as
 * is, and sendEvent lower-cases whatever action string it gets before sending it as the event
 * action.
 */
package unnamed;

/** These are all of the distinct analytics actions used across the app */
public enum AnalyticsAction {
  ADD_ACCOUNT("add_account"),
  ACCESS_DENIED("access_denied"),
  /**
   * The sent text can differ from the constant name, as here with the _selected suffix; the
   * string, not the name, is what reaches analytics.
   */
  BASEMAP_NORMAL("basemap_normal_selected"),
  BASEMAP_HYBRID("basemap_hybrid_selected"),
  BASEMAP_TERRAIN("basemap_terrain_selected"),
  DELETE_FEATURE("delete_feature"),
  DELETE_LAYER("delete_layer"),
  DELETE_MAP("delete_map"),
  DONE("done"),
  EDIT_FEATURE("edit_feature"),
  EDIT_FEATURE_LOCATION("edit_feature_location"),
  EDIT_LAYER("edit_layer"),
  EDIT_MAP_INFO("edit_map_info"),
  FEATURE_SELECTED("feature_selected"),
  VERTEX_ADDED("vertex_added"),
  VERTEX_DELETED("vertex_deleted"),
  VERTEX_SELECTED("vertex_selected"),
  MOVE_MAP_TO_POSITION("move_map_to_position"),
  MY_LOCATION("my_location"),
  NEW_LAYER("new_layer"),
  NEW_LINE("new_line_feature"),
  NEW_MAP("new_map"),
  NEW_MAP_CONFIRM("new_map_confirm"),
  NEW_POINT("new_point_feature"),
  OPEN_DRAWER("open_drawer"),
  REFRESH_MAP_LIST("refresh_map_list"),
  SEARCH_BY_ADDRESS("search_by_address"),
  SEARCH_MAP_LIST("search_map_list"),
  SEARCH_QUERY_HISTORY("search_query_history"),
  SHARE_MAP("share_map"),
  SORT_MAP_LIST("sort_map_list"),
  SWIPE_REFRESH_MAP_LIST("swipe_refresh_map_list"),
  VIEW_FEEDBACK("view_feedback"),
  VIEW_MAP("view_map"),
  VIEW_MAP_DETAILS("view_map_details"),
  VIEW_MAP_INFO("view_map_info"),
  VIEW_MY_MAP_LIST("view_my_maps"),
  VIEW_SETTINGS("view_settings"),
  VIEW_SHARED_MAP_LIST("view_shared_maps"),
  VOICE_SEARCH("voice_search"),

  // Actions which take arguments. These should be used with String.format().

  BACK_ON_PAGE("back_on_page_%s"),
  /**
   * The %s constants must be formatted first and then passed to sendEvent. For example,
   * String.format(DELETE_CONFIRM.value, "layer") gives "delete_layer_confirm", while
   * sendEventAction would send the raw "%s".
   */
  DELETE_CONFIRM("delete_%s_confirm"),
  SKIP_ON_PAGE("skip_on_page_%s"),
  SORT_MAP_LIST_BY("sort_map_list_by_%s"),
  VIEW_FEATURE_DETAILS("view_feature_details_%s");

  public final String value;

  AnalyticsAction(String value) {
    this.value = value;
  }
}
