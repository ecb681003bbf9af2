/*
 * Lists the current account's maps from a CursorLoader over MapsContract.CONTENT_URI, showing
 * either maps the user created or maps shared with them, and drops results from any loader whose
 * id no longer matches the account. onCreate sends first-run users to the terms or welcome
 * screens. It then builds the list, drawer, toolbar and an optional lite-mode map header, and
 * starts the loader once an account is valid. refreshMapList records a sync start time, posts
 * update runnables and requests a sync; onResume compares that time with the stored sync success
 * and error timestamps to stop or keep the refresh indicator.
 */
package com.google.android.apps.mymaps.activities.maplist;

import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.apps.mymaps.R;
import com.google.android.apps.mymaps.activities.terms.TermsActivity;
import com.google.android.apps.mymaps.activities.welcome.WelcomeActivity;
import com.google.android.apps.mymaps.app.MyMapsApplication;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import unnamed.AccountHistory;
import unnamed.ActivityCategory;
import unnamed.AnalyticsAction;
import unnamed.AnalyticsTracker;
import unnamed.BaseDrawerActivity;
import unnamed.MapFragmentReadyListener;
import unnamed.MapListAdapter;
import unnamed.MapListSwipeHandler;
import unnamed.MapListUpdateRunnable;
import unnamed.MapSyncHelper;
import unnamed.MapUtils;
import unnamed.MapsContract;
import unnamed.NavigationItem;
import unnamed.NewMapClickListener;
import unnamed.PermissionCallback;
import unnamed.PermissionManager;
import unnamed.PrefsFactory;
import unnamed.ScreenName;
import unnamed.SortOrderDialogFragment;
import unnamed.SortOrderListener;
import unnamed.SyncStatusPreferenceListener;
import unnamed.UserPrefs;
import unnamed.ViewUtil;

public class MapListActivity extends BaseDrawerActivity
  implements LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener, PermissionCallback, SortOrderListener
{
  private static final String LOG_TAG = MapListActivity.class.getSimpleName();
  /**
   * Each extra key is prefixed with the class's simple name, for example
   * "MapListActivity.terminateApp".
   */
  private static final String EXTRA_TERMINATE_APP = LOG_TAG + ".terminateApp";
  public static final String EXTRA_CREATED_BY_ME = LOG_TAG + ".createdByMe";
  private static final String EXTRA_REFRESH_MAP_LIST = LOG_TAG + ".refreshMapList";
  private static final String EXTRA_SYNC_START_TIME = LOG_TAG + ".syncStartTimeMillis";
  private static final String EXTRA_SKIP_WELCOME = LOG_TAG + ".skipWelcome";
  /**
   * Columns read for each row; the query also filters and sorts on sharing_status, which is not
   * read back.
   */
  private static final String[] PROJECTION = { "_id", "my_maps_id", "title", "last_modified_time", "create_time" };
  /**
   * Static, so every instance shares it; updateCameraPosition writes its camera before a header
   * map fragment is created from it.
   */
  private static final GoogleMapOptions mapOptions;
  private MapListAdapter adapter;
  private View emptyView;
  private TextView filterLabel;
  private ListView listView;
  private UserPrefs prefs;
  private SharedPreferences.OnSharedPreferenceChangeListener prefsListener;
  private boolean createdByMe;
  public SwipeRefreshLayout swipeRefresh;
  private TextView sortButtonText;
  private boolean terminateApp;
  /**
   * Wall-clock time at which refreshMapList last started a sync, or 0 once stopRefreshing has run;
   * it is saved across recreation and compared with sync result timestamps in onResume.
   */
  private long lastSyncTime = 0L;

  /**
   * True when the next onResume should start a sync; it comes from the intent (default true) and
   * is cleared after use or when state is restored.
   */
  private boolean refreshOnResume;

  static {
    // Lite mode renders a static map image, and the map toolbar and zoom controls are turned off
    // for the header.
    GoogleMapOptions options = new GoogleMapOptions();
    options.liteMode(true);
    options.mapToolbarEnabled(false);
    options.zoomControlsEnabled(false);
    mapOptions = options;
  }

  /**
   * CLEAR_TOP plus SINGLE_TOP reuse an existing instance, which then receives this intent in
   * onNewIntent; the welcome screen is always skipped.
   */
  public static Intent createIntent(Context context, boolean terminateApp, boolean createdByMe, boolean refreshMapList)
  {
    Intent localIntent = new Intent(context, MapListActivity.class);
    localIntent.putExtra(EXTRA_TERMINATE_APP, terminateApp);
    localIntent.putExtra(EXTRA_CREATED_BY_ME, createdByMe);
    localIntent.putExtra(EXTRA_REFRESH_MAP_LIST, refreshMapList);
    localIntent.putExtra(EXTRA_SKIP_WELCOME, true);
    localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    return localIntent;
  }

  /**
   * Builds the ORDER BY clause, always putting sharing_status first; for example, choice 2 gives
   * "sharing_status, title collate nocase", and any choice other than 2 or 3 sorts by newest
   * modification. The search screen uses it too.
   */
  public static String getSortOrder(Context paramContext) {
    String sortKey;
    switch (SortOrderDialogFragment.getSortOrder(paramContext)) {
    case 2:
      sortKey = "title collate nocase";
      break;
    case 3:
      sortKey = "create_time desc";
      break;
    default:
      sortKey = "last_modified_time desc";
    }

    return "sharing_status, " + sortKey;
  }

  /**
   * Returns 1 when the account name is null or empty, otherwise the name's hashCode, so each
   * account gets its own loader; onLoadFinished ignores id 1.
   */
  private static int getLoaderId(String paramString) {
    if (ViewUtil.isNullOrEmpty(paramString)) {
      return 1;
    }
    return paramString.hashCode();
  }

  /**
   * Missing extras default to terminateApp false, createdByMe true and refreshOnResume true, so a
   * plain launch shows the user's own maps and syncs on resume.
   */
  private final void readIntentExtras(Intent paramIntent) {
    this.terminateApp = paramIntent.getBooleanExtra(EXTRA_TERMINATE_APP, false);
    this.createdByMe = paramIntent.getBooleanExtra(EXTRA_CREATED_BY_ME, true);
    this.refreshOnResume = paramIntent.getBooleanExtra(EXTRA_REFRESH_MAP_LIST, true);
  }

  /**
   * Posts one MapListUpdateRunnable to run at once and a second, built with code 2, to run 60000
   * ms (one minute) later, both on the swipe layout's queue.
   */
  private final void scheduleRefresh() {
    this.swipeRefresh.post(new MapListUpdateRunnable(this));

    this.swipeRefresh.postDelayed(new MapListUpdateRunnable(this, 2), 60000L);
  }

  /**
   * Returns early when requestPermission reports no permission; otherwise centres the shared
   * header options on the last known location at zoom 8. A SecurityException is caught, so the
   * camera then stays unchanged.
   */
  public final void updateCameraPosition() {
    if (!requestPermission(this)) {
      return;
    }
    try
    {
      Location localLocation = MapUtils.getLastKnownLocation(this);
      if (localLocation != null) {
        mapOptions.camera = CameraPosition.fromLatLngZoom(new LatLng(localLocation.getLatitude(), localLocation.getLongitude()), 8.0F);
      }
    }
    catch (SecurityException localSecurityException) {
    }
  }

  /**
   * Hides the spinner, restores the filter label and zeroes lastSyncTime, so no sync counts as
   * pending.
   */
  public final void stopRefreshing() {
    this.swipeRefresh.setRefreshing(false);
    updateHeaderText(false);
    this.lastSyncTime = 0L;
  }

  /**
   * The start time is stored before the request so onResume can tell whether a later result
   * timestamp belongs to this sync; the request code is 1 for created-by-me and 2 for
   * shared-with-me.
   */
  public final void refreshMapList() {
    this.lastSyncTime = System.currentTimeMillis();
    scheduleRefresh();
    MapSyncHelper.requestSyncWithCode(getAccountName(), this.createdByMe ? 1 : 2);
  }

  /**
   * The sort text is always updated; true blanks the filter label, otherwise the label shows a
   * syncing message while the spinner is active, or else the filter name.
   */
  public final void updateHeaderText(boolean paramBoolean) {
    this.sortButtonText.setText(this.createdByMe ? R.string.mymaps_sort_desc : R.string.mymaps_sort_asc);

    if (paramBoolean) {
      this.filterLabel.setText("");
      return;
    }

    boolean refreshing = this.swipeRefresh.mRefreshing;

    if (this.createdByMe) {
      this.filterLabel.setText(refreshing ? R.string.mymaps_filter_start_sync : R.string.mymaps_filter_created_by_me);
      return;
    }
    this.filterLabel.setText(refreshing ? R.string.mymaps_filter_start_sync_shared_with_me : R.string.mymaps_filter_shared_with_me);
  }

  @Override
  public final void onSortOrderChanged(int paramInt) {
    // The stored value is one less than the chosen order, while the adapter gets it unchanged;
    // restarting the loader makes onCreateLoader apply the new ORDER BY.
    this.prefs.putInt("maplist.sort.order", paramInt - 1);
    this.adapter.sortOrder = paramInt;
    getLoaderManager().restartLoader(getLoaderId(getAccountName()), null, this);
  }

  @Override
  public final void onLocationPermissionResult(int grantResult) {
    this.permissionRequester.runWhenPermitted(grantResult, new MapListUpdateRunnable(this, 1));
  }

  @Override
  protected final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);

    // For request code 1, RESULT_OK stores the chosen account, starts its loader and requests a
    // sync; any other result shows an error toast and closes the activity.
    if (paramInt1 == 1)
      if (paramInt2 == RESULT_OK)
      {
        this.accountNameProvider.onAccountChosen(paramIntent);
        getLoaderManager().initLoader(getLoaderId(getAccountName()), null, this);
        refreshMapList();
      }
      else {
        showToast(getString(R.string.pick_account_error, new Object[] { getString(R.string.custom_title) }));

        finish();
      }
  }

  @Override
  protected final void onCreate(Bundle savedInstanceState)
  {
    setTheme(R.style.Theme_MyMaps_MapList);
    super.onCreate(savedInstanceState);
    // Clears the permission listeners kept in PermissionManager's static map, holding its lock
    // while doing so.
    synchronized (PermissionManager.listenersByPermission) {
      PermissionManager.listenersByPermission.clear();
    }

    // Each gate starts another screen and finishes this one: unaccepted terms lead to
    // TermsActivity, then WelcomeActivity unless the intent extra or the "skip.welcome" preference
    // says to skip.
    if ((this.prefsListenerRegistry.getBoolean("accepted.terms") ^ true)) {
      startActivity(new Intent(this, TermsActivity.class));
      finish();

      return;
    }if (((!getIntent().getBooleanExtra(EXTRA_SKIP_WELCOME, false)) && 
      (!this.prefsListenerRegistry.getBoolean("skip.welcome")))) {
      startActivity(new Intent(this, WelcomeActivity.class));
      finish();

      return;
    }
    readIntentExtras(getIntent());
    // A terminate request closes the activity before any view is built.
    if (this.terminateApp) {
      finish();
      return;
    }if (savedInstanceState != null) {
      this.refreshOnResume = false;
      this.lastSyncTime = savedInstanceState.getLong(EXTRA_SYNC_START_TIME, 0L);
    }
    setContentView(R.layout.mms_list);
    this.listView = ((ListView)findViewById(R.id.list_view));
    this.emptyView = findViewById(R.id.empty_view);
    this.listView.setEmptyView(this.emptyView);
    this.sortButtonText = ((TextView)findViewById(R.id.mymaps_sort_text));
    this.filterLabel = ((TextView)findViewById(R.id.filter_label));
    this.adapter = new MapListAdapter(this);
    this.listView.setAdapter(this.adapter);
    this.listView.setOnItemClickListener(this);

    // The header map is built only when the layout has header_background_image, and the camera is
    // set on the shared options before the fragment is created from them.
    if (findViewById(R.id.header_background_image) != null) {
      updateCameraPosition();
      SupportMapFragment localSupportMapFragment = SupportMapFragment.newInstance(mapOptions);
      getSupportFragmentManager().beginTransaction().replace(R.id.header_background_image, localSupportMapFragment).commit();
      localSupportMapFragment.getMapAsync(new MapFragmentReadyListener(localSupportMapFragment));
    }
    this.prefs = PrefsFactory.getPrefs(this);
    this.swipeRefresh = ((SwipeRefreshLayout)findViewById(R.id.swipe_refresh));
    // Refresh listener of the swipe layout.
    this.swipeRefresh.mListener = new MapListSwipeHandler(this);

    // Registered in onResume and unregistered in onPause.
    this.prefsListener = new SyncStatusPreferenceListener(this);

    findViewById(R.id.fab_new_map).setOnClickListener(new NewMapClickListener(this));

    this.drawerLayout = ((DrawerLayout)findViewById(R.id.drawer_layout));

    // The status bar background is assigned straight to the drawer field, so invalidate is needed
    // to redraw it in the primary colour.
    DrawerLayout localDrawerLayout = this.drawerLayout;
    int i = getResources().getColor(R.color.primary);
    Drawable localDrawable = new ColorDrawable(i);
    localDrawerLayout.mStatusBarBackground = localDrawable;


    this.drawerLayout.invalidate();
    this.drawerList = ((ListView)findViewById(R.id.left_drawer));
    setupDrawerList(false);

    Toolbar localToolbar = (Toolbar)findViewById(R.id.toolbar);
    setSupportActionBar(localToolbar);
    localToolbar.setNavigationIcon(R.drawable.ic_menu_white);
    localToolbar.setNavigationContentDescription(R.string.mymaps_custom_title);
    View.OnClickListener localOnClickListener = 
      createDrawerClickListener(this.drawerLayout);
    localToolbar.setNavigationOnClickListener(localOnClickListener);

    // With no valid account no loader starts here; onResume launches the account picker and
    // onActivityResult starts the loader.
    if (this.accountNameProvider.isCurrentAccountValid())
      getLoaderManager().initLoader(getLoaderId(getAccountName()), null, this);
  }

  @Override
  public final Loader<Cursor> onCreateLoader(int paramInt, Bundle paramBundle) {
    // Builds the same query whatever the loader id: rows for the current filter, ordered by
    // getSortOrder, with the filter label blanked.
    Uri uri = MapsContract.CONTENT_URI;
    String[] projection = PROJECTION;
    // sharing_status 0 selects maps created by the user, 1 maps shared with the user.
    int i;
    if (this.createdByMe) {
      i = 0;
    }
    else
    {
      i = 1;
    }
    String str1 = "sharing_status = " + i;
    String str2 = str1;
    String str3 = getSortOrder(this);
    updateHeaderText(true);
    return new CursorLoader(this, uri, projection, str2, null, str3);
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    getMenuInflater().inflate(R.menu.maplist, menu);
    return true;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    AnalyticsTracker.sendEventAction(getApplication(), ActivityCategory.MAP_LIST, AnalyticsAction.VIEW_MAP);
    openMap(paramLong);
  }

  @Override
  public final void onLoadFinished(Loader<Cursor> paramLoader, Cursor paramCursor)
  {
    // Drops results from id 1 and from any loader whose id differs from the current account's, so
    // a stale query cannot replace the list.
    int i = paramLoader.getId();
    if (i == 1)
    {
      return;
    }
    String str = getAccountName();
    int j = getLoaderId(str);
    i = paramLoader.getId();
    if (i != j) {
      return;
    }

    this.adapter.swapCursor(paramCursor);
  }

  @Override
  public final void onLoaderReset(Loader<Cursor> paramLoader) {
    this.adapter.swapCursor(null);
  }

  @Override
  protected final void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    // Re-reads the extras on the reused instance, which also resets refreshOnResume, so the next
    // onResume may sync; setIntent keeps getIntent current, and the restart applies a possibly
    // changed filter.
    readIntentExtras(intent);

    if (this.terminateApp)
      finish();
    else {
      setIntent(intent);
      getLoaderManager().restartLoader(getLoaderId(getAccountName()), null, this);
    }
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem menuItem)
  {
    boolean bool;
    // Each handled item logs an analytics event and returns true, and other items go to the base
    // class.
    if (menuItem.getItemId() == R.id.mymaps_refresh) {
      AnalyticsTracker.sendEventAction(getApplication(), ActivityCategory.MAP_LIST_MENU, AnalyticsAction.REFRESH_MAP_LIST);
      refreshMapList();
      bool = true;
    } else if (menuItem.getItemId() == R.id.mymaps_sort) {
      AnalyticsTracker.sendEventAction(getApplication(), ActivityCategory.MAP_LIST_MENU, AnalyticsAction.SORT_MAP_LIST);

      new SortOrderDialogFragment().show(getFragmentManager(), SortOrderDialogFragment.TAG);

      bool = true;
    } else if (menuItem.getItemId() == R.id.mymaps_search) {
      AnalyticsTracker.sendEventAction(getApplication(), ActivityCategory.MAP_LIST, AnalyticsAction.SEARCH_MAP_LIST);

      startActivity(new Intent(this, MapListSearchActivity.class));

      bool = true;
    } else {
      bool = super.onOptionsItemSelected(menuItem);
    }
    return bool;
  }

  @Override
  protected final void onPause() {
    super.onPause();
    this.prefs.unregisterListener(this.prefsListener);
  }

  @Override
  protected final void onResume() {
    super.onResume();
    MyMapsApplication.clearSession();

    // Without a valid account the picker is launched and the remaining resume work is skipped.
    if (!this.accountNameProvider.isCurrentAccountValid())
    {
      AccountHistory.launchAccountPicker(this);
      return;
    }

    this.prefs.registerListener(this.prefsListener);

    // Example: a sync started at 1000 with success stored at 1500 stops the spinner, while stored
    // timestamps of at most 1000 mean it is still running and updates are posted again.
    if (this.refreshOnResume) {
      this.refreshOnResume = false;
      refreshMapList();
    } else {
      // Stop the refresh indicator once a sync has succeeded or failed since it was started.
      long successTime = this.prefs.getLong("maplist.sync.success.timestamp", 0L);
      long errorTime = this.prefs.getLong("maplist.sync.error.timestamp", 0L);
      long lastResultTime;
      if (successTime > errorTime) {
        lastResultTime = successTime;
      }
      else {
        lastResultTime = errorTime;
      }
      if (this.lastSyncTime < lastResultTime) {
        stopRefreshing();
      }
      else {
        scheduleRefresh();
      }
    }

    NavigationItem localNavigationItem;
    // The checked drawer row and the title follow the current filter, and position is -1 when the
    // filter item is not among the drawer items.
    if (this.createdByMe) {
      localNavigationItem = NavigationItem.CREATED_BY_ME_FILTER;
    }
    else
    {
      localNavigationItem = NavigationItem.SHARED_WITH_ME_FILTER;
    }
    ListView localListView = this.drawerList;

    NavigationItem[] arrayOfNavigationItem = NavigationItem.getItems(false);
    int m = 0;
    int position;

    // The drawer list position is offset by one from the item index.
    while (true) {
      if (m >= arrayOfNavigationItem.length) {
        position = -1;
        break;
      }
      if (arrayOfNavigationItem[m] == localNavigationItem) {
        position = m + 1;
        break;
      }
      m += 1;
    }

    localListView.setItemChecked(position, true);
    setTitle(this.createdByMe ? R.string.title_maps_list_by_me : R.string.title_maps_list_with_me);
  }

  @Override
  public final void onSaveInstanceState(Bundle paramBundle) {
    super.onSaveInstanceState(paramBundle);
    // Read back in onCreate so a pending sync's start time survives recreation.
    paramBundle.putLong(EXTRA_SYNC_START_TIME, this.lastSyncTime);
  }

  @Override
  protected final void onStart() {
    super.onStart();
    AnalyticsTracker.sendScreenView(getApplication(), ScreenName.MAP_LIST);
  }
}
