/*
 * Binds rows of a map cursor to list items. Each row shows the map title and either its creation
 * or its last-modified time, chosen by sortOrder, and its action icon opens MapInfoActivity for
 * the row's id. The sort order is read from preferences once, in the constructor, so changing it
 * later means updating sortOrder and refreshing the list.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.apps.mymaps.activities.mapinfo.MapInfoActivity;

/** Bridges between map list of cursor data and backed view. */
public final class MapListAdapter extends CursorAdapter {
  /**
   * Sort id as defined by SortOrders; 3 shows the creation time, and any other value shows the
   * last-modified time.
   */
  public int sortOrder;
  private final Context context;
  private final UserPrefs prefs;

  public MapListAdapter(Context context) {
    super(context, null, 2);
    this.context = context;
    this.prefs = PrefsFactory.getPrefs(context);
    prefs.getLong("geofenced.map.id", -1L);
    sortOrder = SortOrderDialogFragment.getSortOrder(context);
  }

  /**
   * Formats a millisecond timestamp with one flag set when it falls on today and another
   * otherwise, so same-day times and older dates render differently.
   */
  private final String formatTime(long value) {
    if (DateUtils.isToday(value)) {
      return DateUtils.formatDateTime(context, value, 524289);
    }
    return DateUtils.formatDateTime(context, value, 131092);
  }

  public final void openMap(long mapId) {
    Intent intent = new Intent(context, MapInfoActivity.class);
    intent.putExtra(MapInfoActivity.EXTRA_MAP_ID, mapId);
    context.startActivity(intent);
  }

  @Override
  public final void bindView(View view, final Context context, Cursor cursor) {
    TextView mapTitle = (TextView) view.findViewById(R.id.map_item_title);
    TextView mapOtherInfo = (TextView) view.findViewById(R.id.map_item_info);
    mapTitle.setText(cursor.getString(cursor.getColumnIndexOrThrow("title")));
    ImageView mapAction = (ImageView) view.findViewById(R.id.map_item_action);
    int map_info_string;
    // Example: sortOrder 3 reads "create_time" into map_created_on, while sortOrder 1 or 2 reads
    // "last_modified_time" into map_modified_on.
    if (sortOrder == 3) {
      map_info_string = R.string.map_created_on;
      long value = cursor.getLong(cursor.getColumnIndexOrThrow("create_time"));
      mapOtherInfo.setText(context.getString(map_info_string, formatTime(value)));
    } else {
      map_info_string = R.string.map_modified_on;
      long value = cursor.getLong(cursor.getColumnIndexOrThrow("last_modified_time"));
      mapOtherInfo.setText(context.getString(map_info_string, formatTime(value)));
    }
    // The id is read on every bind because list item views are recycled, so each new click
    // listener carries the current row's id.
    final long mapId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
    mapAction.setOnClickListener(new ViewMapInfoClickListener(this, context, mapId));
  }

  @Override
  public final View newView(Context context, Cursor cursor, ViewGroup parent) {
    return LayoutInflater.from(context).inflate(R.layout.map_list_item, parent, false);
  }
}
