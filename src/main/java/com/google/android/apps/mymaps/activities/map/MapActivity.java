/*
 * Shows one saved map: it reads the map and its features from mapStore, draws them on a GoogleMap
 * through FeatureLayer, and shows one bottom card, which is map details, feature details or a
 * point of interest, driven by BottomSheetPresenter and CardController. onCreate reads the map id,
 * restores selection, camera and panel state, and asks for the map asynchronously. onMapReady
 * wires the click listeners and calls refreshMap, which reloads features with a FeatureLoadTask
 * when needed and places the camera once. onResume registers content observers for the map and its
 * locations, and onPause unregisters them and stops location updates and any pending load. The
 * selection fields selectedFeatureId, selectedPoi and centerPoint are shared by the show methods,
 * and onPostResume reopens whichever card they point at.
 */
package com.google.android.apps.mymaps.activities.map;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.apps.mymaps.R;
import com.google.android.apps.mymaps.activities.addline.AddLineActivity;
import com.google.android.apps.mymaps.activities.addpoint.AddPointActivity;
import com.google.android.apps.mymaps.activities.featureedit.FeatureEditActivity;
import com.google.android.apps.mymaps.activities.search.SearchActivity;
import com.google.android.apps.mymaps.services.tracking.GpsService;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PointOfInterest;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.libraries.material.progress.MaterialProgressBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AccountConfirmDialogFragment;
import unnamed.ActivityCategory;
import unnamed.AnalyticsAction;
import unnamed.AnalyticsTracker;
import unnamed.BaseDrawerActivity;
import unnamed.BaseFragment;
import unnamed.BaseLayerCardFragment;
import unnamed.BottomSheetPresenter;
import unnamed.CameraListener;
import unnamed.CardController;
import unnamed.CardState;
import unnamed.ChromePackageFinder;
import unnamed.CollapseOnClick;
import unnamed.ConfirmListener;
import unnamed.DeferredStateLayoutListener;
import unnamed.DistanceFormatter;
import unnamed.FabPanel;
import unnamed.FeatureContentObserver;
import unnamed.FeatureDetailsFragment;
import unnamed.FeatureLayer;
import unnamed.FeatureListener;
import unnamed.FeatureLoadTask;
import unnamed.VolleyImages;
import unnamed.HeaderDragHelper;
import unnamed.HtmlTextUtil;
import unnamed.ImageCache;
import unnamed.LayoutReadyListener;
import unnamed.LocationSettingsUtil;
import unnamed.LocationTracker;
import unnamed.LongPressListener;
import unnamed.LongPressWrapper;
import unnamed.MainActivityAction;
import unnamed.PanelButtonListener;
import unnamed.MapDataObserver;
import unnamed.MapDetailFragment;
import unnamed.MapDetailsFragment;
import unnamed.MapLocation;
import unnamed.MapSelectionHandler;
import unnamed.MapSelectionListener;
import unnamed.MapServiceConnection;
import unnamed.MapSyncHelper;
import unnamed.MapTypeDialogFragment;
import unnamed.MapTypeSelectedListener;
import unnamed.MapType;
import unnamed.MapUtils;
import unnamed.MapsContract;
import unnamed.MyMap;
import unnamed.MyMapsLocationsContract;
import unnamed.PanelButton;
import unnamed.SheetStateListener;
import unnamed.PermissionCallback;
import unnamed.PermissionManager;
import unnamed.PoiClickListener;
import unnamed.PoiClickWrapper;
import unnamed.PoiSelectionListener;
import unnamed.PointOfInterestFragment;
import unnamed.RemoteWrapperException;
import unnamed.ScreenName;
import unnamed.SearchIntentParser;
import unnamed.ShowFeatureTask;
import unnamed.SnapshotCallback;
import unnamed.SnapshotCallbackWrapper;
import unnamed.FragmentManager;
import unnamed.TouchHideListener;
import unnamed.ToolbarController;
import unnamed.ValueFormatter;

public class MapActivity extends BaseDrawerActivity
  implements OnMapReadyCallback, FeatureListener, MapSelectionListener, PoiSelectionListener, ConfirmListener, PermissionCallback, MapTypeSelectedListener, PanelButtonListener
{
  public static final int DEFAULT_REQUEST_CODE = 0;
  private static final String TAG = MapActivity.class.getSimpleName();
  /**
   * Every extra and state key is prefixed with the class's simple name; the feature id and camera
   * position keys serve both as intent extras and as saved-state keys.
   */
  static final String EXTRA_MAP_ID = TAG + ".mapId";
  private static final String EXTRA_FEATURE_ID = TAG + ".featureId";
  private static final String EXTRA_POINT_OF_INTEREST = TAG + ".pointOfInterest";
  private static final String EXTRA_CAMERA_POSITION = TAG + ".cameraPosition";
  /**
   * The KEY_ values are written in onSaveInstanceState and read back only when onCreate gets a
   * non-null bundle.
   */
  private static final String KEY_CENTER_POINT = TAG + ".centerPoint";
  private static final String KEY_SLIDING_PANEL_STATE = TAG + ".slidingPanelState";
  private static final String KEY_HAS_ISSUED_NETWORK_REQUEST = TAG + ".hasIssuedNetworkRequest";
  private static final String KEY_REFRESH_MAP_ON_RESUME = TAG + ".refreshMapOnResume";
  private static final String KEY_ENABLE_MY_LOCATION_LAYER = TAG + ".enableMyLocationLayer";
  private static final String KEY_IS_MAP_FOLLOWING_USER = TAG + ".isMapFollowingUser";
  /**
   * Base of the page opened by onHelpSelected, which appends the map's title field as the mid
   * query parameter.
   */
  private static final Uri EDIT_MAP_URI = new Uri.Builder().scheme("https").authority("www.google.com").path("maps/d/edit").build();
  /**
   * Stays -1 when the launching intent has no map id; onImportSelected skips its sync in that
   * case.
   */
  public long mapId;
  /**
   * Filled at most once by refreshMap from the map's bounding box, and only while still null;
   * moveCameraToInitial fits the camera to it.
   */
  public LatLngBounds mapBounds;
  /**
   * Becomes true once the camera has been placed from a saved position or from mapBounds, so later
   * refreshes leave the user's view alone.
   */
  public boolean cameraInitialized;
  /**
   * Null until onMapReady runs; most map methods return early while it is null.
   */
  public GoogleMap googleMap;
  public CardController cardController;
  public FeatureLayer featureLayer;
  public ToolbarController toolbarController;
  public BaseLayerCardFragment cardFragment;
  public MaterialProgressBar progressBar;
  public PointOfInterest selectedPoi;
  private SupportMapFragment mapFragment;
  private ViewGroup fragmentContainer;
  private BottomSheetPresenter bottomSheetPresenter;
  private FabPanel fabPanel;
  private View headerView;
  private Marker poiMarker;
  private boolean dataLoaded = false;
  private boolean canEditMap = false;
  /**
   * Starts unknown; refreshMap compares the stored map's type with it to decide whether features
   * must be reloaded.
   */
  private MapType mapType = MapType.UNKNOWN_MAP_TYPE;
  /**
   * Starts true so replacePanel ignores calls made before the first onResume.
   */
  private boolean paused = true;
  /**
   * Set after the edit page is opened; it is saved with the instance state and makes the next
   * onResume request one expedited sync.
   */
  private boolean refreshMapOnResume = false;
  private LocationTracker locationTracker;
  private MapDataObserver mapDataObserver;
  /**
   * Keeps onCreate from requesting a second sync after the activity is recreated while the first
   * is still outstanding.
   */
  private boolean hasIssuedNetworkRequest;
  private boolean myLocationEnabled;
  public boolean followingUser = false;
  private CameraPosition initialCameraPosition;
  private FeatureContentObserver featureContentObserver;
  /**
   * Raw list of LatLng points for the current track, grown by onFeature and emptied by onBegin.
   */
  private ArrayList trackPoints;
  private Polyline trackLine;
  /**
   * Non-null while a load is pending or running; refreshMap starts a new load only when it is
   * null, and onPause drops it.
   */
  public FeatureLoadTask featureLoadTask = null;
  /**
   * -1 means no feature is selected; showFeatureDetails rejects -1.
   */
  public long selectedFeatureId = -1L;
  public LatLng centerPoint;
  /**
   * Becomes true after the first refresh that takes the reload branch; before that, cached
   * features alone force a reload.
   */
  private boolean featuresLoaded = false;
  /**
   * Card state to restore; it is saved as the enum ordinal and reset to the default whenever a
   * different feature or place is selected.
   */
  public CardState panelState;
  /**
   * Posted on the progress bar for 60 seconds when loading starts, and removed once data arrives,
   * a load begins or the activity stops.
   */
  private Runnable progressTimeout;
  /**
   * Stays null until assigned; enableMyLocationIfReady needs it non-null and tracking.
   */
  public GpsService gpsService;
  private MapServiceConnection gpsConnection;

  public MapActivity()
  {
    gpsConnection = new MapServiceConnection(this);
    progressTimeout = new MainActivityAction(this, 2);
  }

  /**
   * onCreate reads these extras back only on a fresh start; a feature id of -1 means nothing is
   * selected, and the camera position, stripped of tilt, takes priority over the map bounds in
   * moveCameraToInitial.
   */
  public static Intent createIntent(Context context, long mapId, long featureId, CameraPosition cameraPosition)
  {
    Intent localIntent = new Intent(context, MapActivity.class);
    localIntent.putExtra(EXTRA_MAP_ID, mapId);
    localIntent.putExtra(EXTRA_FEATURE_ID, featureId);
    localIntent.putExtra(EXTRA_CAMERA_POSITION, cameraPosition);
    // With FLAG_ACTIVITY_CLEAR_TOP the activities above an existing instance in the task are
    // closed, and that instance is finished and started again with this intent.
    localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    return localIntent;
  }

  /**
   * Used only for its size, to tell whether features are already cached locally.
   */
  private final List getFeatures()
  {
    return mapStore.queryFeatures(mapId);
  }

  /**
   * Clears every selection, then either moves an existing map detail card to the default state or
   * builds a new one that shares headerView. A map whose createTime is zero or less gets the card
   * swapped in directly with a hidden panel state, without waiting for the old card to hide; other
   * maps go through showPanel, which hides the current card first.
   */
  private final void showDefaultPanel()
  {
    selectedFeatureId = -1L;
    centerPoint = null;
    selectedPoi = null;
    if (featureLayer != null)
      featureLayer.setSelectedFeature(-1L);
    if ((cardFragment instanceof MapDetailFragment))
    {
      cardFragment.notifyCardState(BottomSheetPresenter.DEFAULT_STATE, 0L);
      return;
    }
    setPartialPanel(false);
    long l = mapId;
    MapDetailFragment localMapDetailFragment = new MapDetailFragment();
    Bundle localBundle = new Bundle();
    localBundle.putLong(MapDetailFragment.MAP_ID_ARG, l);
    localMapDetailFragment.setArguments(localBundle);
    localMapDetailFragment.view = headerView;
    MyMap localMyMap = mapStore.getMap(mapId);
    if ((localMyMap != null) && (localMyMap.createTime <= 0L))
    {
      panelState = CardState.HIDDEN;
      replacePanel(localMapDetailFragment, true);
      return;
    }
    showPanel(localMapDetailFragment, false);
  }

  /**
   * Acts only on a map detail card: it asks for the FULL state and stores the same flag as the
   * card's selected field, so the loaded state passed by updateLoadingState and replacePanel
   * reaches the card.
   */
  private final void updateFullPanel(boolean paramBoolean)
  {
    if ((cardFragment != null) && ((cardFragment instanceof MapDetailFragment)))
    {
      CardState localCardState = CardState.FULL;
      if (cardFragment.cardController != null)
        cardFragment.cardController.setCardState(localCardState, paramBoolean);
      ((MapDetailFragment)cardFragment).selected = paramBoolean;
    }
  }

  /**
   * Callers pass the inverse of isLandscape, so portrait and landscape give different flags for
   * the partial state.
   */
  private final void setPartialPanel(boolean paramBoolean)
  {
    cardController.setCardState(CardState.PARTIAL, paramBoolean);
  }

  /**
   * Needs locationTracker, so before onMapReady it returns without setting followingUser. It
   * starts listening only if location services are enabled and permission is held, keeps the
   * screen on while following, and otherwise falls through to stopLocationTracking so the button
   * and flags match the real listener state.
   */
  private final void startLocationTracking()
  {
    if (locationTracker == null)
      return;
    followingUser = true;
    if ((!locationTracker.isListening) && (LocationSettingsUtil.isUseLocationForServices(this)) && (PermissionManager.getInstance().hasLocationPermission(this)))
    {
      LocationTracker localLocationTracker = locationTracker;
      localLocationTracker.isListening = true;
      localLocationTracker.locationManager = ((LocationManager)getSystemService(Context.LOCATION_SERVICE));
      try
      {
        // The GPS provider reports after moves of at least 5 metres, and the network provider
        // after at least 30 metres, each with its own interval constant.
        localLocationTracker.locationManager.requestLocationUpdates("gps", LocationTracker.MIN_UPDATE_INTERVAL_MS, 5.0F, localLocationTracker.locationListener);
        localLocationTracker.locationManager.requestLocationUpdates("network", LocationTracker.MAX_UPDATE_INTERVAL_MS, 30.0F, localLocationTracker.locationListener);
      }
      catch (SecurityException localSecurityException)
      {
        Log.w(LocationTracker.TAG, "Permission to get user location not granted", localSecurityException);
        if (localLocationTracker.isListening)
          localLocationTracker.isListening = false;
      }
    }
    if (locationTracker.isListening)
    {
      fabPanel.setLocationAction(PanelButton.MY_LOCATION_FOLLOWING);
      fragmentContainer.setKeepScreenOn(true);
      return;
    }
    stopLocationTracking();
  }

  /**
   * Runs ShowFeatureTask at once when no card is shown or the caller asks for an immediate switch;
   * otherwise it parks the task on the presenter and hides the current card over 300 ms.
   */
  private final void showPanel(BaseLayerCardFragment paramBaseLayerCardFragment, boolean paramBoolean)
  {
    BottomSheetPresenter localBottomSheetPresenter = bottomSheetPresenter;
    BaseLayerCardFragment localBaseLayerCardFragment = cardFragment;
    Runnable localRunnable = new ShowFeatureTask(this, paramBaseLayerCardFragment, paramBoolean);
    if ((localBaseLayerCardFragment == null) || (paramBoolean))
    {
      localRunnable.run();
      return;
    }
    // The new panel is shown once the current one has been hidden.
    localBottomSheetPresenter.pendingAction = localRunnable;
    localBaseLayerCardFragment.notifyCardState(CardState.HIDDEN, 300L);
  }

  /**
   * The flag is cleared even when the map refuses the call, so saved state never claims an enabled
   * layer.
   */
  private final void disableMyLocation()
  {
    myLocationEnabled = false;
    try
    {
      googleMap.setMyLocationEnabled(false);
      return;
    }
    catch (SecurityException localSecurityException)
    {
    }
  }

  /**
   * With true, the map must exist in mapStore, because its mapType is read without a null check;
   * editing is then allowed for editable maps and for editable FAVORITES or WANT_TO_GO lists. With
   * false it shows the indeterminate progress bar and hides the sheet until data arrives.
   */
  private final void updateLoadingState(boolean paramBoolean)
  {
    dataLoaded = paramBoolean;
    if (paramBoolean)
    {
      MyMap localMyMap = mapStore.getMap(mapId);
      canEditMap = (DistanceFormatter.isEditableMyMap(localMyMap)) || ((localMyMap != null) && (localMyMap.editable) && ((localMyMap.mapType == MapType.FAVORITES) || (localMyMap.mapType == MapType.WANT_TO_GO)));
      mapType = localMyMap.mapType;
      progressBar.removeCallbacks(progressTimeout);
      if (bottomSheetPresenter != null)
      {
        bottomSheetPresenter.setSheetVisible(canEdit());
        bottomSheetPresenter.setMapType(mapType);
      }
    }
    else
    {
      // The bar and its 60-second timeout start only when the bar is not already visible, so
      // repeated calls with false do not post the timeout again.
      if (progressBar.getVisibility() != View.VISIBLE)
      {
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.postDelayed(progressTimeout, 60000L);
      }
      if (bottomSheetPresenter != null)
      {
        bottomSheetPresenter.setSheetVisible(false);
        bottomSheetPresenter.setMapType(MapType.UNKNOWN_MAP_TYPE);
      }
    }
    updateFullPanel(paramBoolean);
  }

  /**
   * Used to choose the flag for the partial panel state when a feature or place is selected.
   */
  private final boolean isLandscape()
  {
    return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
  }

  /**
   * Without a map id (-1) there is nothing to sync.
   */
  @Override
  protected final void onImportSelected()
  {
    if (mapId != -1L)
      MapSyncHelper.requestExpeditedSync(getAccountName(), mapId);
  }

  /**
   * With a ready map, it takes a snapshot first and hands the account to SnapshotCallback; without
   * a map it switches at once. A RemoteException from the map delegate is rethrown as the
   * unchecked RemoteWrapperException.
   */
  @Override
  protected final void switchAccount(Account paramAccount)
  {
    GoogleMap localGoogleMap = googleMap;
    if (localGoogleMap == null)
    {
      super.switchAccount(paramAccount);
      return;
    }
    SnapshotCallback localSnapshotCallback = new SnapshotCallback(this, paramAccount);
    try
    {
      localGoogleMap.delegate.snapshot(new SnapshotCallbackWrapper(localSnapshotCallback), null);
      return;
    }
    catch (RemoteException localRemoteException)
    {
      throw new RemoteWrapperException(localRemoteException);
    }
  }

  /**
   * Starts a new track: the first call creates the point list, and later calls empty it so
   * onFeature draws only the new track.
   */
  @Override
  public final void onBegin()
  {
    if (trackPoints == null)
    {
      trackPoints = new ArrayList();
      return;
    }
    trackPoints.clear();
  }

  /**
   * Removes any previous marker first, so at most one place marker is on the map, then pans to it
   * over 200 ms.
   */
  public final void showSelectedPoiMarker()
  {
    if ((selectedPoi != null) && (selectedPoi.latLng != null) && (googleMap != null))
    {
      if (poiMarker != null)
        poiMarker.remove();
      poiMarker = MapUtils.addMarker(googleMap, selectedPoi.latLng);
      googleMap.animateCamera(CameraUpdateFactory.newLatLng(selectedPoi.latLng), 200, null);
    }
  }

  /**
   * Selecting the feature whose details are already shown only refreshes the sheet's controls. A
   * different feature resets panelState to the default, while re-showing the same id, as
   * onPostResume does after recreation, keeps the saved state. For example, a saved FULL state
   * that the controller allows makes the flag true, so the new card is shown at once instead of
   * after the old one hides.
   */
  public final void showFeatureDetails(long paramLong)
  {
    if (paramLong == -1L)
      throw new IllegalArgumentException("Feature details cannot be shown for NO_FEATURE_ID");
    selectedPoi = null;
    if ((selectedFeatureId == paramLong) && ((cardFragment instanceof FeatureDetailsFragment)))
    {
      bottomSheetPresenter.scheduleControlUpdate();
      return;
    }
    if (selectedFeatureId != paramLong)
      panelState = BottomSheetPresenter.DEFAULT_STATE;
    selectedFeatureId = paramLong;
    if (featureLayer != null)
      featureLayer.setSelectedFeature(paramLong);
    setPartialPanel(!isLandscape());
    boolean bool = (cardController.isStateAllowed(panelState)) && (BottomSheetPresenter.DEFAULT_STATE != panelState);
    long l = mapId;
    FeatureDetailsFragment localFeatureDetailsFragment = new FeatureDetailsFragment();
    Bundle localBundle = new Bundle();
    localBundle.putLong(FeatureDetailsFragment.FEATURE_ID_EXTRA, paramLong);
    localBundle.putLong(FeatureDetailsFragment.MAP_ID_EXTRA, l);
    localFeatureDetailsFragment.setArguments(localBundle);
    showPanel(localFeatureDetailsFragment, bool);
    announceForAccessibility(R.string.a11y_feature_selected);
  }

  /**
   * Follows the same pattern as showFeatureDetails, using equals on the PointOfInterest to detect
   * a repeat selection, and it clears any feature selection first.
   */
  public final void showPoiDetails(PointOfInterest paramPointOfInterest)
  {
    centerPoint = null;
    selectedFeatureId = -1L;
    if (featureLayer != null)
      featureLayer.setSelectedFeature(-1L);
    if ((paramPointOfInterest.equals(selectedPoi)) && ((cardFragment instanceof PointOfInterestFragment)))
    {
      bottomSheetPresenter.scheduleControlUpdate();
      return;
    }
    if (!paramPointOfInterest.equals(selectedPoi))
      panelState = BottomSheetPresenter.DEFAULT_STATE;
    selectedPoi = paramPointOfInterest;
    setPartialPanel(!isLandscape());
    boolean bool = (cardController.isStateAllowed(panelState)) && (BottomSheetPresenter.DEFAULT_STATE != panelState);
    PointOfInterestFragment localPointOfInterestFragment = new PointOfInterestFragment();
    Bundle localBundle = new Bundle();
    localBundle.putParcelable(PointOfInterestFragment.POINT_OF_INTEREST_EXTRA, paramPointOfInterest);
    localPointOfInterestFragment.setArguments(localBundle);
    showPanel(localPointOfInterestFragment, bool);
  }

  /**
   * featureLayer must exist before refreshMap, which clears it. locationTracker is created only
   * after refreshMap, so the startLocationTracking call inside refreshMap returns early and
   * tracking is resumed here instead. A RemoteException while setting listeners is rethrown
   * unchecked.
   */
  @Override
  public final void onMapReady(GoogleMap paramGoogleMap)
  {
    googleMap = paramGoogleMap;
    bottomSheetPresenter.map = paramGoogleMap;
    paramGoogleMap.getUiSettings().disableZoomControls();
    paramGoogleMap.getUiSettings().disableCompass();
    LongPressListener localLongPressListener = new LongPressListener(this, paramGoogleMap);
    try
    {
      paramGoogleMap.delegate.setOnMapLongClickListener(new LongPressWrapper(localLongPressListener));
      PoiClickListener localPoiClickListener = new PoiClickListener(this);
      paramGoogleMap.delegate.setOnPoiClickListener(new PoiClickWrapper(localPoiClickListener));
      featureLayer = new FeatureLayer(this, paramGoogleMap, new MapSelectionHandler(this, paramGoogleMap));
      featureLayer.setSelectedFeature(selectedFeatureId);
      BottomSheetPresenter localBottomSheetPresenter = bottomSheetPresenter;
      localBottomSheetPresenter.overlay = featureLayer;
      // Feature clicks are accepted only while the sheet is collapsed.
      featureLayer.clickable = localBottomSheetPresenter.state == CardState.COLLAPSED;
      refreshMap(false);
      enableMyLocationIfReady();
      locationTracker = new LocationTracker(paramGoogleMap);
      if (followingUser)
        startLocationTracking();
      return;
    }
    catch (RemoteException localRemoteException)
    {
      throw new RemoteWrapperException(localRemoteException);
    }
  }

  /**
   * Turns the my-location layer on only when the map exists, the GPS service is bound and
   * tracking, and the account has access; it never turns the layer off except through
   * disableMyLocation on a SecurityException.
   */
  public final synchronized void enableMyLocationIfReady()
  {
    if ((googleMap != null) && (gpsService != null) && (hasAccountAccess()) && (gpsService.tracking))
    {
      myLocationEnabled = true;
      try
      {
        googleMap.setMyLocationEnabled(true);
        return;
      }
      catch (SecurityException localSecurityException)
      {
        disableMyLocation();
      }
    }
  }

  /**
   * The follow-up action runs through permissionRequester, which receives the grant result.
   */
  @Override
  public final void onLocationPermissionResult(int grantResult)
  {
    permissionRequester.runWhenPermitted(grantResult, new MainActivityAction(this, 3));
  }

  /**
   * A null position falls back to the selected place, or to the camera target when no place is
   * selected. For example, the add-point button passes null and -1, so with no place selected a
   * new point starts at the map centre.
   */
  @Override
  public final void onPlaceSelected(LatLng paramLatLng, long paramLong)
  {
    if (googleMap == null)
      return;
    if (paramLatLng == null)
    {
      if (selectedPoi == null)
        paramLatLng = googleMap.getCameraPosition().target;
      else
        paramLatLng = selectedPoi.latLng;
    }
    startActivity(AddPointActivity.newIntent(this, mapId, paramLong, paramLatLng, googleMap.getCameraPosition(), selectedPoi));
  }

  /**
   * Cases are PanelButton ordinals, and the method does nothing when the map is gone. Ordinal 0
   * expands the add list only for editable maps with nothing selected, moving the panel by its top
   * minus the gap between the button's bottom and the panel height (top 1000, bottom 300, height
   * 400 gives 1100). Ordinals 1 and 2 add a point, 3 and 4 edit the selected feature, 5 locates
   * and follows the user, and 7 adds a line; every other ordinal, and any failed condition, does
   * nothing.
   */
  @Override
  public final void onPanelButtonClicked(PanelButton paramPanelButton)
  {
    MyMap localMyMap = mapStore.getMap(mapId);
    if (localMyMap == null)
      return;
    switch (paramPanelButton.ordinal())
    {
    case 0:
      if ((DistanceFormatter.isEditableMyMap(localMyMap)) && (selectedFeatureId == -1L))
      {
        FabPanel localFabPanel = fabPanel;
        localFabPanel.setLocationVisible(false);
        int i = localFabPanel.panelView.getTop();
        int j = localFabPanel.featureButton.getBottom();
        int k = localFabPanel.panelView.getHeight();
        localFabPanel.panelView.setTranslationY(i - (j - k));
        localFabPanel.featureButton.setExpanded(true);
        return;
      }
      String str = String.valueOf(mapType.name());
      if (str.length() != 0)
      {
        "Add feature button was shown for a map that is not editable or has a feature selected, mapType is ".concat(str);
        return;
      }
      new String("Add feature button was shown for a map that is not editable or has a feature selected, mapType is ");
      return;
    case 1:
    case 2:
      if (selectedFeatureId == -1L)
      {
        AnalyticsTracker.sendEventAction(getApplication(), ActivityCategory.MAP_VIEW, AnalyticsAction.NEW_POINT);
        onPlaceSelected(null, -1L);
        return;
      }
      break;
    case 3:
    case 4:
    {
      long l = selectedFeatureId;
      if (l != -1L)
      {
        editFeature(l);
        return;
      }
      break;
    }
    case 5:
      showMyLocation();
      startLocationTracking();
      return;
    case 7:
      if ((DistanceFormatter.isMyMapsType(mapType)) && (selectedFeatureId == -1L) && (googleMap != null))
      {
        AnalyticsTracker.sendEventAction(getApplication(), ActivityCategory.MAP_VIEW, AnalyticsAction.NEW_LINE);
        startActivity(AddLineActivity.createIntent(this, mapId, -1L, googleMap.getCameraPosition()));
        return;
      }
      break;
    default:
      break;
    }
  }

  /**
   * Logs the edit action before opening the editor for the given feature id.
   */
  public final void editFeature(long paramLong)
  {
    AnalyticsTracker.sendEventAction(getApplication(), ActivityCategory.MAP_VIEW, AnalyticsAction.EDIT_FEATURE);
    startActivity(FeatureEditActivity.newIntent(this, paramLong));
  }

  /**
   * Locale.US keeps a dot as the decimal separator on every device, and six decimals round
   * 12.3456789 to 12.345679; the point is sent as the destination of a view intent.
   */
  public final void openInMaps(LatLng paramLatLng)
  {
    String str = String.format(Locale.US, "https://maps.google.com/maps?daddr=%.6f,%.6f", new Object[] { Double.valueOf(paramLatLng.latitude), Double.valueOf(paramLatLng.longitude) });
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(str)));
  }

  /**
   * Needs a ready map, since the visible bounds and camera are read directly; it passes the
   * inverse of canEdit, and the result comes back in onActivityResult with request code 5.
   */
  public final void startSearch(String paramString)
  {
    selectedPoi = null;
    LatLngBounds localLatLngBounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
    boolean bool = canEdit();
    CameraPosition localCameraPosition = googleMap.getCameraPosition();
    startActivityForResult(SearchActivity.newIntent(this, mapId, !bool, localLatLngBounds, paramString, localCameraPosition), 5);
  }

  /**
   * When requestPermission returns false, nothing else happens in this call. A SecurityException
   * from the map turns the layer back off.
   */
  public final void showMyLocation()
  {
    if (googleMap == null)
      return;
    if (!requestPermission(this))
      return;
    AnalyticsTracker.sendEventAction(getApplication(), ActivityCategory.MAP_VIEW, AnalyticsAction.MY_LOCATION);
    try
    {
      googleMap.setMyLocationEnabled(true);
      myLocationEnabled = true;
      MapUtils.focusOnUserLocation(this, googleMap, false);
      return;
    }
    catch (SecurityException localSecurityException)
    {
      disableMyLocation();
    }
  }

  /**
   * A map deleted in the meantime ends the screen through onCurrentMapDeleted(true) instead of
   * saving the choice.
   */
  @Override
  public final void onMapTypeSelected(int paramInt)
  {
    MyMap localMyMap = mapStore.getMap(mapId);
    if (localMyMap == null)
    {
      onCurrentMapDeleted(true);
      return;
    }
    setMapOrder(localMyMap, paramInt);
  }

  /**
   * Priority order: an explicit camera position, then the map bounds with 32 dp padding once the
   * view has a size, also focusing the selected feature, then the user's location. The last case
   * leaves cameraInitialized false, so a later refresh can still apply saved bounds. A place
   * marker lost with the old card is restored at the end.
   */
  public final void moveCameraToInitial()
  {
    if (!cameraInitialized)
    {
      if (initialCameraPosition != null)
      {
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(initialCameraPosition));
        cameraInitialized = true;
      }
      else if ((mapBounds != null) && (isMapViewLaidOut()))
      {
        MapUtils.moveToBounds(googleMap, mapBounds, HtmlTextUtil.dpToPixels(this, 32.0F));
        if (selectedFeatureId != -1L)
          MapUtils.focusFeature(googleMap, mapStore.getFeature(selectedFeatureId), false);
        cameraInitialized = true;
      }
      else if (permissionManager.hasLocationPermission(this))
      {
        MapUtils.focusOnUserLocation(this, googleMap, true);
      }
    }
    if ((selectedPoi != null) && (poiMarker == null))
      showSelectedPoiMarker();
  }

  /**
   * Opens the details screen for the given map id.
   */
  @Override
  public final void onMapSelected(long paramLong)
  {
    startActivity(MapDetailsFragment.createIntent(this, paramLong));
  }

  /**
   * Relies on onBegin having created trackPoints. Each new fix redraws the whole polyline from all
   * points, and points keep accumulating before the map is ready so the first drawn line is
   * complete.
   */
  @Override
  public final void onFeature(MapLocation paramMapLocation, double paramDouble)
  {
    LatLng localLatLng = new LatLng(paramMapLocation.location.getLatitude(), paramMapLocation.location.getLongitude());
    trackPoints.add(localLatLng);
    if (googleMap != null) { if (trackLine != null) trackLine.remove(); trackLine = googleMap.addPolyline(new PolylineOptions().addAll(trackPoints)); }
  }

  /**
   * The map is deleted from mapStore before the screen reacts to the deletion.
   */
  @Override
  public final void onConfirmed()
  {
    mapStore.deleteMap(mapId);
    onCurrentMapDeleted(false);
  }

  /**
   * Ignored while paused, because committing fragment transactions after the state is saved is not
   * allowed. Pending transactions are executed at once so the new fragment exists before its
   * content view is requested. The card controller is then detached from the old header, reset to
   * HIDDEN and bound to the new one, and DeferredStateLayoutListener applies the saved panelState,
   * or none when the flag is false, after the container's next layout.
   */
  public final void replacePanel(BaseLayerCardFragment paramBaseLayerCardFragment, boolean paramBoolean)
  {
    if (paused)
      return;
    cardFragment = paramBaseLayerCardFragment;
    if (poiMarker != null)
    {
      poiMarker.remove();
      poiMarker = null;
    }
    FragmentManager localFragmentManager = getSupportFragmentManager();
    localFragmentManager.beginTransaction().replace(R.id.card_container, cardFragment).commit();
    localFragmentManager.setReorderingAllowed(true);
    localFragmentManager.executePendingTransactions();
    updateFullPanel(dataLoaded);
    BottomSheetPresenter localBottomSheetPresenter = bottomSheetPresenter;
    CardController localCardController = cardController;
    BaseLayerCardFragment localBaseLayerCardFragment = cardFragment;
    CardState localCardState = paramBoolean ? panelState : null;
    SheetStateListener localPanelShownCallback = new SheetStateListener(this);
    long l = selectedFeatureId;
    View localView = localBaseLayerCardFragment.createContentView();
    if (localView == null)
      throw new IllegalArgumentException("Header panel must not be null");
    // Move the card controller from the old header view to the new one.
    if (localCardController.headerView != null)
    {
      localCardController.headerView.removeOnLayoutChangeListener(localCardController.layoutChangeListener);
      localCardController.headerView.setOnTouchListener(null);
    }
    // Callbacks registered for the previous card must not fire for the new one.
    localCardController.stateCallbacks.clear();
    localCardController.currentState = CardState.HIDDEN;
    localCardController.headerView = localView;
    localCardController.headerView.addOnLayoutChangeListener(localCardController.layoutChangeListener);
    new HeaderDragHelper(localCardController.headerView, localCardController.dragCallback);
    localBottomSheetPresenter.container.addOnLayoutChangeListener(new DeferredStateLayoutListener(localBottomSheetPresenter, localBaseLayerCardFragment, localCardController, localPanelShownCallback, localCardState, l));
  }

  /**
   * Resets the button and the keep-screen-on flag even if the tracker was not listening, so the UI
   * always ends in the not-following state.
   */
  public final void stopLocationTracking()
  {
    if (locationTracker == null)
      return;
    followingUser = false;
    fragmentContainer.setKeepScreenOn(false);
    fabPanel.setLocationAction(PanelButton.MY_LOCATION);
    locationTracker.stopListening();
  }

  /**
   * A missing map ends the screen, and a map of type 4 shows the account dialog once, checked by
   * its tag, and stops. Features reload when forced, when cached features exist but none were
   * loaded yet, or when the stored map type differs from the current one. For example, the first
   * refresh after onCreate with cached features takes the reload branch and also marks the data
   * loaded, while later observer-driven refreshes with the same type reload only if forced.
   */
  public final void refreshMap(boolean paramBoolean)
  {
    if (googleMap == null)
      return;
    MyMap localMyMap = mapStore.getMap(mapId);
    if (localMyMap == null)
    {
      onCurrentMapDeleted(false);
      return;
    }
    if (localMyMap.type == 4)
    {
      FragmentManager localFragmentManager = getSupportFragmentManager();
      if (localFragmentManager.findFragmentByTag(AccountConfirmDialogFragment.TAG) == null)
      {
        AnalyticsTracker.sendEventAction(getApplication(), ActivityCategory.MAP_VIEW, AnalyticsAction.ACCESS_DENIED);
        String str = getAccountName();
        AccountConfirmDialogFragment localAccountDialogFragment = new AccountConfirmDialogFragment();
        Bundle localBundle = new Bundle();
        localBundle.putString(AccountConfirmDialogFragment.ACCOUNT_NAME_ARG, str);
        localAccountDialogFragment.setArguments(localBundle);
        localAccountDialogFragment.show(localFragmentManager, AccountConfirmDialogFragment.TAG);
      }
      return;
    }
    googleMap.setMapType(DistanceFormatter.getPositiveCount(localMyMap));
    if ((mapBounds == null) && (MapUtils.hasCustomStyle(localMyMap)))
      mapBounds = new LatLngBounds(new LatLng(localMyMap.boundingBoxSouth, localMyMap.boundingBoxWest), new LatLng(localMyMap.boundingBoxNorth, localMyMap.boundingBoxEast));
    boolean bool;
    // Only this automatic reason marks the data as loaded below; a forced reload alone does not.
    if ((!featuresLoaded) && (getFeatures().size() > 0))
      bool = true;
    else if (localMyMap.mapType != mapType)
      bool = true;
    else
      bool = false;
    // A load already pending or running is left alone and no second one starts.
    if ((paramBoolean) || (bool))
    {
      // If the map cannot be cleared, the features are not reloaded.
      loadFeatures:
      if (featureLoadTask == null)
      {
        try
        {
          googleMap.clear();
        }
        catch (IllegalArgumentException localIllegalArgumentException)
        {
          Log.e(TAG, "IllegalArgumentException with googleMap.clear()");
          break loadFeatures;
        }
        featureLayer.clear();
        // The load task now owns the progress bar, so the loading timeout is dropped.
        progressBar.removeCallbacks(progressTimeout);
        featureLoadTask = new FeatureLoadTask(mapFragment, localMyMap, progressBar, featureLayer, new CameraListener(this));
        featureLoadTask.execute(new Void[0]);
      }
      if (bool)
        updateLoadingState(true);
      // A map detail card is rebuilt so it reflects the reloaded map.
      if ((cardFragment instanceof MapDetailFragment))
        showDefaultPanel();
      featuresLoaded = true;
    }
    // The camera cannot be fitted to bounds before the map view has a size, so placement waits for
    // the next global layout.
    if (!cameraInitialized)
    {
      if (isMapViewLaidOut())
      {
        moveCameraToInitial();
      }
      else
      {
        View localView = mapFragment.mView;
        if (localView.getViewTreeObserver().isAlive())
          localView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this, localView));
      }
    }
    // Re-applies the my-location layer and resumes following, which matters after onResume or a
    // permission change.
    try
    {
      googleMap.setMyLocationEnabled(myLocationEnabled);
      if (followingUser)
        startLocationTracking();
      return;
    }
    catch (SecurityException localSecurityException)
    {
      disableMyLocation();
    }
  }

  /**
   * True only when the map fragment's view exists with both width and height above zero.
   */
  public final boolean isMapViewLaidOut()
  {
    BaseFragment localBaseFragment = mapFragment;
    View localView = null;
    if (localBaseFragment != null)
      localView = localBaseFragment.mView;
    return (localView != null) && (localView.getWidth() > 0) && (localView.getHeight() > 0);
  }

  /**
   * Request 2 finishes this screen on RESULT_OK. Request 5 is a search result: bounds are
   * preferred over a single location, and a missing map or intent is ignored. Request 6 resets the
   * navigation icon and starts a search when the returned query is not empty.
   */
  @Override
  protected final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    if (paramInt1 == 2)
    {
      if (paramInt2 == RESULT_OK)
      {
        finish();
        return;
      }
      paramInt1 = 2;
    }
    if (paramInt1 == 5)
    {
      if ((googleMap == null) || (paramIntent == null))
        return;
      if (paramIntent.hasExtra(SearchActivity.EXTRA_RESULT_BOUNDS))
      {
        LatLngBounds localLatLngBounds = (LatLngBounds)paramIntent.getParcelableExtra(SearchActivity.EXTRA_RESULT_BOUNDS);
        MapUtils.moveToBounds(googleMap, localLatLngBounds, 0);
        return;
      }
      if (paramIntent.hasExtra(SearchActivity.EXTRA_RESULT_LOCATION))
      {
        LatLng localLatLng = (LatLng)paramIntent.getParcelableExtra(SearchActivity.EXTRA_RESULT_LOCATION);
        MapUtils.moveToLocation(googleMap, localLatLng);
        return;
      }
      return;
    }
    if (paramInt1 == 6)
    {
      toolbarController.setNavigationIconState(0);
      if (paramInt2 == RESULT_OK)
      {
        String str = SearchIntentParser.extractQuery(paramIntent);
        if (!str.isEmpty())
          startSearch(str);
      }
    }
  }

  /**
   * With nothing selected or the drawer open, back leaves the screen. A collapsed card goes back
   * to the map card, and any other card state is moved to the default state over 300 ms.
   * cardFragment must be set whenever a feature or place is selected.
   */
  @Override
  public final void onBackPressed()
  {
    // An open add list closes first, as a tap on its scrim does.
    if (fabPanel.featureButton.isExpanded())
    {
      fabPanel.reset();
      return;
    }
    if (((selectedFeatureId == -1L) && (selectedPoi == null)) || (isDrawerOpen()))
    {
      super.onBackPressed();
      return;
    }
    if (cardFragment.getCardState() == CardState.COLLAPSED)
    {
      showDefaultPanel();
      return;
    }
    cardFragment.notifyCardState(BottomSheetPresenter.DEFAULT_STATE, 300L);
  }

  /**
   * A fresh start reads selection and camera from the intent and does not follow the user; a
   * restore reads them from the bundle and keeps the my-location layer only if the account still
   * has access. With cached features of a known type the screen starts loaded. Otherwise one
   * expedited sync is requested and the progress bar shows; after recreation with no features yet,
   * the saved flag skips a second sync and the screen stays loading.
   */
  @Override
  protected final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setTitle(R.string.map_activity_title);
    ValueFormatter.getPlatformCompat().applyWindowFlags(getWindow());
    VolleyImages.init(this);
    mapId = getIntent().getLongExtra(EXTRA_MAP_ID, -1L);
    boolean bool1 = false;
    if (paramBundle == null)
    {
      selectedFeatureId = getIntent().getLongExtra(EXTRA_FEATURE_ID, -1L);
      initialCameraPosition = MapUtils.withoutTilt((CameraPosition)getIntent().getParcelableExtra(EXTRA_CAMERA_POSITION));
      followingUser = false;
    }
    else
    {
      selectedFeatureId = paramBundle.getLong(EXTRA_FEATURE_ID, -1L);
      selectedPoi = ((PointOfInterest)paramBundle.getParcelable(EXTRA_POINT_OF_INTEREST));
      initialCameraPosition = ((CameraPosition)paramBundle.getParcelable(EXTRA_CAMERA_POSITION));
      centerPoint = ((LatLng)paramBundle.getParcelable(KEY_CENTER_POINT));
      hasIssuedNetworkRequest = paramBundle.getBoolean(KEY_HAS_ISSUED_NETWORK_REQUEST, false);
      myLocationEnabled = paramBundle.getBoolean(KEY_ENABLE_MY_LOCATION_LAYER, false);
      if (myLocationEnabled)
        myLocationEnabled = hasAccountAccess();
      followingUser = paramBundle.getBoolean(KEY_IS_MAP_FOLLOWING_USER, false);
      refreshMapOnResume = paramBundle.getBoolean(KEY_REFRESH_MAP_ON_RESUME, false);
    }
    CardState localCardState = BottomSheetPresenter.DEFAULT_STATE;
    if (paramBundle == null)
      panelState = localCardState;
    else
      panelState = CardState.values()[paramBundle.getInt(KEY_SLIDING_PANEL_STATE, localCardState.ordinal())];
    setContentView(R.layout.activity_map);
    // Creates the track list before any location update can arrive.
    onBegin();
    drawerLayout = ((DrawerLayout)findViewById(R.id.drawer_layout));
    drawerList = ((ListView)findViewById(R.id.map_drawer_list));
    setupDrawerList(true);
    Toolbar localToolbar1 = (Toolbar)findViewById(R.id.primary_toolbar);
    localToolbar1.setNavigationIcon(R.drawable.ic_menu_drawer);
    localToolbar1.setNavigationContentDescription(R.string.open_navigation_drawer);
    localToolbar1.setNavigationOnClickListener(createDrawerClickListener(drawerLayout));
    Toolbar localToolbar2 = (Toolbar)findViewById(R.id.secondary_toolbar);
    localToolbar2.setNavigationIcon(R.drawable.ic_close_details);
    localToolbar2.setNavigationContentDescription(R.string.close_details);
    localToolbar2.setNavigationOnClickListener(new CollapseOnClick(this));
    localToolbar2.inflateMenu(R.menu.feature_toolbar);
    headerView = findViewById(R.id.toolbar_background);
    toolbarController = new ToolbarController(localToolbar1, localToolbar2, headerView, getTheme());
    toolbarController.backAction = new MainActivityAction(this, 4);
    toolbarController.navigationAction = new MainActivityAction(this, 5);
    toolbarController.firstMenuAction = new MainActivityAction(this, 6);
    toolbarController.secondMenuAction = new MainActivityAction(this, 1);
    toolbarController.thirdMenuAction = new MainActivityAction(this);
    progressBar = ((MaterialProgressBar)findViewById(R.id.map_progress));
    boolean bool2 = getFeatures().size() > 0;
    // mapType still holds its field default here, so the stored type is read whenever features are
    // cached.
    if ((bool2) && (mapType == MapType.UNKNOWN_MAP_TYPE))
    {
      MyMap localMyMap = mapStore.getMap(mapId);
      if (localMyMap != null)
        mapType = localMyMap.mapType;
    }
    if (((bool2) && (mapType != MapType.UNKNOWN_MAP_TYPE)) || (hasIssuedNetworkRequest))
    {
      bool1 = bool2;
    }
    else
    {
      MapSyncHelper.requestExpeditedSync(getAccountName(), mapId);
      hasIssuedNetworkRequest = true;
    }
    updateLoadingState(bool1);
    mapFragment = ((SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map_fragment));
    // onMapReady is called later, after the presenter and card controller below exist.
    mapFragment.getMapAsync(this);
    featureContentObserver = new FeatureContentObserver(new Handler(), this, this, mapId);
    fabPanel = new FabPanel(findViewById(R.id.fab_panel), this);
    fragmentContainer = ((ViewGroup)findViewById(R.id.card_container));
    // The presenter and the card controller both work on the same card container.
    bottomSheetPresenter = new BottomSheetPresenter(fragmentContainer, fabPanel, toolbarController);
    cardController = new CardController(fragmentContainer);
    findViewById(R.id.map_touch_overlay).setOnTouchListener(new TouchHideListener(this));
  }

  /**
   * A running load is cancelled without interruption, while one not yet running is only flagged as
   * paused; the reference is dropped either way, so the forced refresh in onPostResume starts a
   * fresh load. Both observers were registered together in onResume, so one null check covers
   * both.
   */
  @Override
  protected final void onPause()
  {
    super.onPause();
    paused = true;
    if ((locationTracker != null) && (locationTracker.isListening))
      locationTracker.stopListening();
    if (featureLoadTask != null)
    {
      if (featureLoadTask.getStatus() == AsyncTask.Status.RUNNING)
        featureLoadTask.cancel(false);
      else
        featureLoadTask.paused = true;
      featureLoadTask = null;
    }
    if (featureLayer != null)
      featureLayer.clear();
    if (mapDataObserver != null)
    {
      getContentResolver().unregisterContentObserver(mapDataObserver);
      getContentResolver().unregisterContentObserver(featureContentObserver);
    }
  }

  /**
   * Runs after onResume has cleared paused, so replacePanel works here; the forced refresh reloads
   * features cleared in onPause, then the card for the current selection is reopened.
   */
  @Override
  protected final void onPostResume()
  {
    super.onPostResume();
    refreshMap(true);
    if (selectedFeatureId != -1L)
    {
      showFeatureDetails(selectedFeatureId);
      return;
    }
    if (selectedPoi != null)
    {
      showPoiDetails(selectedPoi);
      return;
    }
    showDefaultPanel();
  }

  /**
   * A map deleted while the screen was hidden ends it at once. Observers are registered on URIs
   * built from the map id so changes to this map and its locations trigger updates.
   */
  @Override
  protected final void onResume()
  {
    super.onResume();
    paused = false;
    Object localObject = mapStore.getMap(mapId);
    if (localObject == null)
    {
      onCurrentMapDeleted(true);
      return;
    }
    bottomSheetPresenter.setSheetVisible(canEdit());
    localObject = MapsContract.CONTENT_URI.buildUpon().appendPath("/#" + mapId).build();
    mapDataObserver = new MapDataObserver(this, new Handler());
    getContentResolver().registerContentObserver((Uri)localObject, false, mapDataObserver);
    localObject = MyMapsLocationsContract.CONTENT_URI.buildUpon().appendPath("/#" + mapId).build();
    getContentResolver().registerContentObserver((Uri)localObject, false, featureContentObserver);
    ValueFormatter.getPlatformCompat().registerObserver(featureContentObserver, (Uri)localObject);
    if (followingUser)
      startLocationTracking();
    if (refreshMapOnResume)
    {
      refreshMapOnResume = false;
      MapSyncHelper.requestExpeditedSync(getAccountName(), mapId);
    }
  }

  /**
   * The live camera position is saved under the same key onCreate reads as the initial position,
   * so a recreated screen reopens at the same view.
   */
  @Override
  protected final void onSaveInstanceState(Bundle paramBundle)
  {
    super.onSaveInstanceState(paramBundle);
    paramBundle.putLong(EXTRA_FEATURE_ID, selectedFeatureId);
    if (selectedPoi != null)
      paramBundle.putParcelable(EXTRA_POINT_OF_INTEREST, selectedPoi);
    if (googleMap != null)
      paramBundle.putParcelable(EXTRA_CAMERA_POSITION, googleMap.getCameraPosition());
    paramBundle.putParcelable(KEY_CENTER_POINT, centerPoint);
    paramBundle.putBoolean(KEY_HAS_ISSUED_NETWORK_REQUEST, hasIssuedNetworkRequest);
    paramBundle.putBoolean(KEY_ENABLE_MY_LOCATION_LAYER, myLocationEnabled);
    paramBundle.putBoolean(KEY_IS_MAP_FOLLOWING_USER, followingUser);
    paramBundle.putBoolean(KEY_REFRESH_MAP_ON_RESUME, refreshMapOnResume);
    paramBundle.putInt(KEY_SLIDING_PANEL_STATE, panelState.ordinal());
  }

  @Override
  protected final void onStart()
  {
    super.onStart();
    fabPanel.reset();
    AnalyticsTracker.sendScreenView(getApplication(), ScreenName.MAP);
    ImageCache.init(this);
    // Flag 0: connects only while the tracking service runs, so the map shows the location while a track records.
    bindService(new Intent(this, GpsService.class), gpsConnection, 0);
  }

  /**
   * Unbinding pairs with the bind in onStart, and the loading timeout is dropped so it cannot fire
   * while the screen is stopped.
   */
  @Override
  protected final void onStop()
  {
    super.onStop();
    unbindService(gpsConnection);
    progressBar.removeCallbacks(progressTimeout);
  }

  /**
   * The dialog is built from the map's sharingStatus and reports the choice back through
   * onMapTypeSelected.
   */
  @Override
  protected final void onSearchSelected()
  {
    MyMap localMyMap = mapStore.getMap(mapId);
    if (localMyMap == null)
    {
      onCurrentMapDeleted(true);
      return;
    }
    MapTypeDialogFragment.newInstance(localMyMap.sharingStatus, this).show(getFragmentManager(), MapTypeDialogFragment.TAG);
  }

  /**
   * Builds the edit page URI from the map's title field and does nothing when the map or title is
   * missing. The intent is pinned to the browser package found on the device, and without one a
   * toast is shown. refreshMapOnResume is set so edits made there are synced when the user
   * returns.
   */
  @Override
  protected final void onHelpSelected()
  {
    long l = mapId;
    MyMap localMyMap = mapStore.getMap(l);
    Intent localIntent = null;
    Uri localUri;
    if (localMyMap != null)
    {
      if (localMyMap.title == null)
        localUri = null;
      else
        localUri = EDIT_MAP_URI.buildUpon().appendQueryParameter("mid", localMyMap.title).build();
    }
    else
    {
      localUri = null;
    }
    if (localUri == null)
      return;
    String str = ChromePackageFinder.findChromePackage(getPackageManager());
    if (str != null)
    {
      localIntent = new Intent(Intent.ACTION_VIEW, localUri);
      localIntent.setPackage(str);
    }
    if (localIntent == null)
    {
      showToast(getString(R.string.no_browser_for_edit));
      return;
    }
    startActivity(localIntent);
    refreshMapOnResume = true;
  }

  /**
   * False while loading, even for an editable map, so editing controls stay hidden until data
   * arrives.
   */
  public final boolean canEdit()
  {
    return (dataLoaded) && (canEditMap);
  }
}
