/*
 * Base activity for screens with a navigation drawer. It wires the drawer list and its listener,
 * sends drawer picks, account switches, delete confirmations and version-status choices on to
 * other activities or dialogs, and passes location-permission results to waiting callbacks.
 * onCreate builds the helpers (account history, map store, feedback helper, preference storage,
 * permission requester) that later methods read, so it must run before any of them. The preference
 * listener is live only between onResume and onPause. Permission, rationale and version-status
 * dialogs are shown again on each resume while their flags or stored status call for them.
 * setupDrawerList reads drawerLayout and drawerList, so both must be set before it runs.
 */
package unnamed;

import android.accounts.Account;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.apps.mymaps.activities.delete.DeleteActivity;
import com.google.android.apps.mymaps.activities.map.MapActivity;
import com.google.android.apps.mymaps.activities.maplist.MapListActivity;
import com.google.android.apps.mymaps.activities.settings.SettingsActivity;
import com.google.android.apps.mymaps.app.MyMapsApplication;
import com.google.android.apps.mymaps.fragments.accountswitcher.AccountSwitcherFragment;
import com.google.android.gms.feedback.ThemeSettings;
import com.google.android.gms.googlehelp.GoogleHelp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

public class BaseDrawerActivity extends ToolbarActivity implements AccountChangeListener, AccountChoiceCallback, DeleteItemCallback, ChoiceListener, PermissionListener, DismissListener {
    private static final String LOG_TAG = BaseDrawerActivity.class.getSimpleName();
    protected DrawerLayout drawerLayout;
    protected ListView drawerList;
    public MyMapsDao mapStore;
    public FeedbackHelper accountHelper;
    protected PermissionManager permissionManager;
    protected AccountHistory accountNameProvider;
    protected SharedPrefsStorage prefsListenerRegistry;
    protected SharedPreferences.OnSharedPreferenceChangeListener prefsChangeListener;
    private AccountSwitcherFragment accountSwitcherFragment;
    protected LocationPermissionRequester permissionRequester;
    /**
     * Holds the accounts queued when feedback is picked from the drawer; this class only adds to
     * it.
     */
    public final Queue pendingAccounts = new LinkedList();
    /**
     * Set to true by the constructor and never changed, so onResume always looks up the account
     * switcher.
     */
    private final boolean fragmentSupported;

    public BaseDrawerActivity() {
        fragmentSupported = true;
    }

    /**
     * Tries the store app's URI first. When no activity can handle it, startActivity throws
     * ActivityNotFoundException and the web store page is opened instead. The StringBuilder sizes
     * are only capacity hints.
     */
    private final void openPlayStore() {
        String packageName = getPackageName();
        try {
            openUrl(new StringBuilder(String.valueOf(packageName).length() + 34).append("market://details?id=").append(packageName).toString());
        } catch (ActivityNotFoundException e) {
            openUrl(new StringBuilder(String.valueOf(packageName).length() + 61).append("https://play.google.com/store/apps/details?id=").append(packageName).toString());
        }
    }

    /**
     * Starts an ACTION_VIEW intent for the URL. It throws ActivityNotFoundException when nothing
     * handles the intent, and openPlayStore relies on that.
     */
    private final void openUrl(String url) {
        String str2 = "Opening web url: ";
        String valueOf = String.valueOf(url);
        if (valueOf.length() != 0) {
            str2.concat(valueOf);
        } else {
            new String(str2);
        }
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
    }

    @Override
    public final void onPermissionResult(int permissionRequest) {
        LocationPermissionRequester permissionRequester = this.permissionRequester;
        String currentAccount = this.accountNameProvider.getCurrentAccount();
        permissionRequester.permissionDenied = false;
        if (permissionRequest == 2) {
            FeedbackHelper feedbackHelper = permissionRequester.eventLogger;
            BaseActivity activity = permissionRequester.activity;
            Account account = FeedbackHelper.accountFor(currentAccount);
            GoogleHelp googleHelp = GoogleHelp.newInstance("permission_to_location");
            googleHelp.googleAccount = account;
            googleHelp.fallbackSupportUri = Uri.parse("https://support.google.com/mymaps");
            ThemeSettings themeSettings = new ThemeSettings();
            themeSettings.theme = 1;
            googleHelp.themeSettings = themeSettings;
            feedbackHelper.getHelpClient(activity).launch(googleHelp.buildHelpIntent());
        }
    }

    @Override
    public final void onAccountChosen(boolean hasUnsyncedMaps, String fromAccountName, String toAccountName) {
        this.drawerLayout.closeDrawers();
        if (!hasUnsyncedMaps) {
            MapSyncHelper.requestSyncWithCode(fromAccountName, 1);
        } else {
            this.accountNameProvider.setCurrentAccount(toAccountName);
            if (this.accountSwitcherFragment != null) {
                this.accountSwitcherFragment.selectAccount(toAccountName);
            }
            startActivityForResult(new Intent(this, DeleteActivity.class), 2);
        }
    }

    @Override
    public final void onChoiceMade(boolean positive, int what) {
        switch (what) {
            case 2:
                if (positive) {
                    openPlayStore();
                    return;
                }
                return;
            case 3:
                if (positive) {
                    openPlayStore();
                    return;
                } else {
                    finishToMapList();
                    return;
                }
            case 4:
                if (positive) {
                    openPlayStore();
                    return;
                }
                finishToMapList();
                return;
            case 5:
                if (positive) {
                    openUrl(getResources().getString(R.string.upgrade_to_url));
                } else {
                    openUrl(getResources().getString(R.string.learn_url));
                }
                finishToMapList();
                return;
            // Codes outside 2 to 5 are only logged; no dialog or navigation follows.
            default:
                String str = LOG_TAG;
                StringBuilder stringBuilder = new StringBuilder(38);
                stringBuilder.append("Unexpected version status: ");
                stringBuilder.append(what);
                Log.wtf(str, stringBuilder.toString());
                return;
        }
    }

    /**
     * createdByMe and z become createIntent's third and fourth arguments, with false as its first.
     * finish only marks the activity for closing, so the startActivity after it still runs.
     */
    protected final void openMapList(boolean createdByMe, boolean z) {
        finish();
        startActivity(MapListActivity.createIntent(this, false, createdByMe, z));
    }

    /**
     * The stack trace of a fresh Throwable shows in the log which call path found the map missing.
     * The map list opens whether or not the toast is shown.
     */
    public final void onCurrentMapDeleted(boolean showToast) {
        if (showToast) {
            showToast(getString(R.string.selected_map_deleted));
            String str = LOG_TAG;
            String stackTraceString = Log.getStackTraceString(new Throwable());
            Log.e(str, new StringBuilder(String.valueOf(stackTraceString).length() + 32).append("Current map has been deleted: ").append(stackTraceString).toString());
        }
        openMapList(true, false);
    }

    /**
     * Sends a one-off accessibility event whose text is the resource string. It is skipped when
     * accessibility is off, because sendAccessibilityEvent throws IllegalStateException in that
     * state.
     */
    public final void announceForAccessibility(int messageResId) {
        AccessibilityManager accessibilityManager = (AccessibilityManager) getSystemService("accessibility");
        if (accessibilityManager.isEnabled()) {
            AccessibilityEvent obtain = AccessibilityEvent.obtain();
            obtain.setEventType(ValueFormatter.getPlatformCompat().getLayoutFlag());
            obtain.setClassName(getClass().getName());
            obtain.setPackageName(getPackageName());
            obtain.getText().add(getResources().getString(messageResId));
            accessibilityManager.sendAccessibilityEvent(obtain);
        }
    }

    /**
     * The header is added before setAdapter, which older ListView versions require. It is added
     * with null data and as not selectable, so its position yields null in onDrawerItemSelected
     * and is ignored.
     */
    protected final void setupDrawerList(boolean isUserSignedIn) {
        ViewGroup header = (ViewGroup) getLayoutInflater().inflate(R.layout.drawer_list_header, null, false);
        this.drawerList.setHeaderDividersEnabled(true);
        this.drawerList.addHeaderView(header, null, false);
        this.drawerList.setAdapter(new NavigationAdapter(this, isUserSignedIn));
        this.drawerList.setOnItemClickListener(new DrawerItemClickListener(this, this.drawerList, this.drawerLayout));
        DrawerLayout drawerLayout = this.drawerLayout;
        DrawerLayout.DrawerListener drawerListener = new DrawerStateListener(this);
        // Replace the previously set single listener with the new one.
        if (drawerLayout.mListener != null) {
            if (drawerLayout.mListeners != null) {
                drawerLayout.mListeners.remove(drawerLayout.mListener);
            }
        }
        // The listener list may still be null here, so it is created on first use.
        if (drawerLayout.mListeners == null) {
            drawerLayout.mListeners = new ArrayList();
        }
        drawerLayout.mListeners.add(drawerListener);
        drawerLayout.mListener = drawerListener;
    }

    /**
     * For a map whose row is gone, the user gets a toast and the map list instead of a dialog.
     * Otherwise a delete confirmation dialog opens with the id and type. Only maps are checked for
     * existence here.
     */
    public final void showFeatureMenu(long featureId, ItemType type) {
        if (type == ItemType.MAP && this.mapStore.getMap(featureId) == null) {
            onCurrentMapDeleted(true);
            return;
        }
        DeleteConfirmDialogFragment deleteConfirmDialogFragment = new DeleteConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(DeleteConfirmDialogFragment.ARG_ID, featureId);
        bundle.putSerializable(DeleteConfirmDialogFragment.ARG_TYPE, type);
        deleteConfirmDialogFragment.setArguments(bundle);
        deleteConfirmDialogFragment.show(getFragmentManager(), DeleteConfirmDialogFragment.TAG);
    }

    /**
     * Opens the feedback flow with a screenshot of this activity and the given account.
     */
    protected void switchAccount(Account account) {
        this.accountHelper.showFeedback(this, new FeedbackData(FeedbackHelper.captureScreenshot(this), account));
    }

    /**
     * Differs from openMapList only in the intent flags: true, true, false.
     */
    protected final void finishToMapList() {
        finish();
        startActivity(MapListActivity.createIntent(this, true, true, false));
    }

    /**
     * The order value is stored in sharingStatus, and the map is written back only when the value
     * changes. Example: with sharingStatus 2, order 2 does nothing; order 3 sets the field and
     * calls MyMap.update.
     */
    public final void setMapOrder(MyMap map, int order) {
        if (map.sharingStatus != order) {
            map.sharingStatus = order;
            MyMap.update(this, map, getAccountName(), false);
        }
    }

    /**
     * True only when the location-for-services setting is on and location permission is held. No
     * prompt is shown.
     */
    protected final boolean hasAccountAccess() {
        if (!LocationSettingsUtil.isUseLocationForServices(this)) {
            return false;
        }
        return this.permissionManager.hasLocationPermission(this);
    }

    /**
     * Returns true only when permission is already held, so the caller can go on at once. With
     * location for services off, the settings fragment is ensured and false is returned. Otherwise
     * the platform request starts, false is returned, and the answer arrives later through
     * onRequestPermissionsResult.
     */
    protected final boolean requestPermission(PermissionCallback callback) {
        if (!LocationSettingsUtil.isUseLocationForServices(this)) {
            LocationSettingsUtil.ensureLocationSettingsFragment(this);
            return false;
        }
        LocationPermissionRequester permissionRequester = this.permissionRequester;
        if (permissionRequester.permissionManager.hasLocationPermission(permissionRequester.activity)) {
            return true;
        }
        permissionRequester.permissionManager.requestLocationPermission(permissionRequester.activity, callback);
        return false;
    }

    /**
     * Only the start-side drawer counts; a null layout or a missing drawer gives false.
     */
    protected final boolean isDrawerOpen() {
        if (this.drawerLayout != null) {
            View view = this.drawerLayout.findDrawerWithGravity(Gravity.START);
            if (view != null && this.drawerLayout.isDrawerOpen(view)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK && this.accountSwitcherFragment != null) {
                    String selectedName = data.getStringExtra("authAccount");
                    this.accountSwitcherFragment.selectAccount(selectedName);
                    return;
                }
                return;
            case 2:
                if (resultCode != RESULT_OK) {
                    showToast(getString(R.string.delete_account_error));
                    return;
                } else {
                    openMapList(true, true);
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onBackPressed() {
        if (isDrawerOpen()) {
            this.drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.accountNameProvider = new AccountHistory(this);
        this.permissionManager = PermissionManager.getInstance();
        this.mapStore = MapStoreFactory.getMapStore(this);
        this.accountHelper = new FeedbackHelper(this);
        this.prefsListenerRegistry = new SharedPrefsStorage(this);
        this.prefsChangeListener = new PrefsChangeListener(this);
        this.permissionRequester = new LocationPermissionRequester(this, this.permissionManager, this.accountHelper);
        if (BitmapLoader.instance == null) {
            BitmapLoader.init(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.prefsListenerRegistry.unregisterListener(this.prefsChangeListener);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        LocationPermissionRequester permissionRequester = this.permissionRequester;
        if (permissionRequester.permissionDenied) {
            FragmentManager supportFragmentManager = permissionRequester.activity.getSupportFragmentManager();
            if (supportFragmentManager.findFragmentByTag(PermissionDialogFragment.TAG) == null) {
                permissionRequester.permissionDenied = true;
                String permission = "android.permission.ACCESS_FINE_LOCATION";
                // The dialog only accepts permissions registered in this collection.
                if (PermissionDialogFragment.grantedPermissions.isEmpty()) {
                    PermissionDialogFragment.grantedPermissions.add(permission);
                }
                if (!PermissionDialogFragment.grantedPermissions.contains(permission)) {
                    throw new IllegalArgumentException("Invalid permission ".concat(permission));
                }
                PermissionDialogFragment permissionDialogFragment = new PermissionDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString(PermissionDialogFragment.ACCOUNT_NAME_ARG, permission);
                permissionDialogFragment.setArguments(bundle);
                permissionDialogFragment.show(supportFragmentManager, PermissionDialogFragment.TAG);
            }
        }
        if (permissionRequester.showRationale) {
            FragmentManager supportFragmentManager2 = permissionRequester.activity.getSupportFragmentManager();
            if (supportFragmentManager2.findFragmentByTag(UnownedFeatureDialogFragment.TAG) == null) {
                permissionRequester.showRationale = true;
                new UnownedFeatureDialogFragment().show(supportFragmentManager2, UnownedFeatureDialogFragment.TAG);
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        int requestCode2 = requestCode;
        String[] permissions2 = permissions;
        int[] grantResults2 = grantResults;
        super.onRequestPermissionsResult(requestCode2, permissions2, grantResults2);
        switch (requestCode2) {
            case 1:
                // Empty arrays mean the request was interrupted. Every waiting callback of every
                // permission gets -1 (PERMISSION_DENIED), and all sets are cleared.
                if (permissions2.length == 0 || grantResults2.length == 0) {
                    synchronized (PermissionManager.listenersByPermission) {
                        for (Map.Entry entry : (Set<Map.Entry>) PermissionManager.listenersByPermission.entrySet()) {
                            Set set = (Set) entry.getValue();
                            for (PermissionCallback permissionCallback : (Set<PermissionCallback>) set) {
                                permissionCallback.onLocationPermissionResult(-1);
                            }
                            set.clear();
                        }
                    }
                    return;
                }
                int i;
                for (i = 0; i < permissions2.length; i++) {
                    // Callbacks are copied and the set is cleared under the lock, then called
                    // outside it. A callback that registers again is therefore not called in this
                    // pass and does not change the set being iterated. Example: permissions
                    // {ACCESS_FINE_LOCATION} with grantResults {0} gives each waiting callback 0
                    // (PERMISSION_GRANTED).
                    List callbacks = new ArrayList();
                    synchronized (PermissionManager.listenersByPermission) {
                        // A permission nobody waits for gets an empty set, so the copy below finds
                        // no callbacks.
                        if (!PermissionManager.listenersByPermission.containsKey(permissions2[i])) {
                            PermissionManager.listenersByPermission.put(permissions2[i], new HashSet());
                        }
                        callbacks.addAll((Collection) PermissionManager.listenersByPermission.get(permissions2[i]));
                        ((Set) PermissionManager.listenersByPermission.get(permissions2[i])).clear();
                    }
                    PermissionCallback permissionCallback2;
                    int size = callbacks.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        permissionCallback2 = (PermissionCallback) callbacks.get(i2);
                        int i3 = grantResults2[i];
                        permissionCallback2.onLocationPermissionResult(i3);
                    }
                }
                return;
            default:
                // Other request codes are only logged; no callback is told.
                String str = PermissionManager.TAG;
                StringBuilder stringBuilder = new StringBuilder(46);
                stringBuilder.append("Unexpected requestCode is observed.");
                stringBuilder.append(requestCode2);
                Log.e(str, stringBuilder.toString());
                return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (fragmentSupported) {
            this.accountSwitcherFragment = (AccountSwitcherFragment) getSupportFragmentManager().findFragmentById(R.id.nav_account_switcher);
        }
        this.prefsListenerRegistry.registerListener(this.prefsChangeListener);
        maybeShowIntroDialog();
    }

    protected final android.view.View.OnClickListener createDrawerClickListener(DrawerLayout drawerLayout) {
        return new DrawerToggleClickListener(drawerLayout);
    }

    /**
     * Reads the current account from AccountHistory on each call; nothing is cached here.
     */
    public final String getAccountName() {
        return this.accountNameProvider.getCurrentAccount();
    }

    /**
     * Maps NavigationItem ordinals: 1 opens the new-map dialog, 2 and 3 open the own or shared map
     * list (both finish this activity), 4 to 6 call the subclass hooks, 7 opens settings, and 8
     * queues the current account in pendingAccounts. clearChoices runs whenever the user stays on
     * this screen. Ordinal 0, other ordinals and a null item (the header) do nothing.
     */
    public final void onDrawerItemSelected(ListView listView, AdapterView<?> adapterView, int i) {
        ListView listView2 = listView;
        NavigationItem navigationItem = (NavigationItem) adapterView.getItemAtPosition(i);
        if (navigationItem != null) {
            switch (navigationItem.ordinal()) {
                case 1:
                    AnalyticsTracker.sendEventAction(getApplication(), ActivityCategory.NAVIGATION_DRAWER, AnalyticsAction.NEW_MAP);
                    NewMapDialogFragment.newInstance(getAccountName()).show(getFragmentManager(), NewMapDialogFragment.TAG);
                    listView2.clearChoices();
                    break;
                case 2:
                    AnalyticsTracker.sendEventAction(getApplication(), ActivityCategory.NAVIGATION_DRAWER, AnalyticsAction.VIEW_MY_MAP_LIST);
                    openMapList(true, true);
                    break;
                case 3:
                    AnalyticsTracker.sendEventAction(getApplication(), ActivityCategory.NAVIGATION_DRAWER, AnalyticsAction.VIEW_SHARED_MAP_LIST);
                    openMapList(false, true);
                    break;
                case 4:
                    onSearchSelected();
                    listView2.clearChoices();
                    break;
                case 5:
                    onHelpSelected();
                    listView2.clearChoices();
                    break;
                case 6:
                    onImportSelected();
                    listView2.clearChoices();
                    break;
                case 7:
                    AnalyticsTracker.sendEventAction(getApplication(), ActivityCategory.NAVIGATION_DRAWER, AnalyticsAction.VIEW_SETTINGS);
                    startActivity(SettingsActivity.createIntent(this));
                    listView2.clearChoices();
                    break;
                case 8:
                    AnalyticsTracker.sendEventAction(getApplication(), ActivityCategory.NAVIGATION_DRAWER, AnalyticsAction.VIEW_FEEDBACK);
                    this.pendingAccounts.add(FeedbackHelper.accountFor(this.accountNameProvider.getCurrentAccount()));
                    listView2.clearChoices();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Empty here, so the search, import and help rows do nothing unless a subclass overrides these
     * hooks.
     */
    protected void onSearchSelected() {
    }

    protected void onImportSelected() {
    }

    protected void onHelpSelected() {
    }

    /**
     * MapActivity is started, with -1 and null as its last two arguments, whether or not the store
     * has a row for mapId.
     */
    public final void openMap(long mapId) {
        MyMap map = this.mapStore.getMap(mapId);
        if (!(map == null || ViewUtil.isNullOrEmpty(map.title))) {
            String str = "Opening map: ";
            String valueOf = String.valueOf(map.title);
            if (valueOf.length() != 0) {
                str.concat(valueOf);
            } else {
                new String(str);
            }
        }
        startActivity(MapActivity.createIntent(this, mapId, -1L, null));
    }

    /**
     * The stored version status goes through VersionStatusEnum.fromNumber, and the dialog receives
     * that value minus one. Example: a status of 3 is passed as 2. This runs on every onResume.
     */
    public final void maybeShowIntroDialog() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Show the version status dialog unless one is already showing.
        if (supportFragmentManager.findFragmentByTag(VersionStatusDialogFragment.TAG) == null) {
            int versionStatus = VersionStatusEnum.fromNumber(VersionStatusDialogFragment.readVersionStatus(this.prefsListenerRegistry));
            if (VersionStatusDialogFragment.shouldShowVersionDialog(this.prefsListenerRegistry, versionStatus)) {
                int statusIndex = versionStatus - 1;
                VersionStatusDialogFragment dialogFragment = new VersionStatusDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt(VersionStatusDialogFragment.VERSION_STATUS_ARG, statusIndex);
                dialogFragment.setArguments(bundle);
                dialogFragment.show(supportFragmentManager, VersionStatusDialogFragment.TAG);
            }
        }
    }

    public final void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onAccountChanged(String toAccountName) {
        String fromAccountName = this.accountNameProvider.getCurrentAccount();
        if (MapSyncHelper.hasUnsyncedMaps(this)) {
            if (this.accountSwitcherFragment != null) {
                this.accountSwitcherFragment.selectAccount(fromAccountName);
            }
            AccountChangeDialogFragment accountChangeDialogFragment = new AccountChangeDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString(AccountChangeDialogFragment.ARG_CURRENT_ACCOUNT, fromAccountName);
            bundle.putString(AccountChangeDialogFragment.ARG_NEW_ACCOUNT, toAccountName);
            accountChangeDialogFragment.setArguments(bundle);
            accountChangeDialogFragment.show(getFragmentManager(), GeofencedMapDialogFragment.TAG);
            return;
        }
        onAccountChosen(true, fromAccountName, toAccountName);
    }

    @Override
    public final void onAccountsCleared() {
        AnalyticsTracker.sendEventAction(getApplication(), ActivityCategory.NAVIGATION_DRAWER, AnalyticsAction.ADD_ACCOUNT);
        startActivity(new Intent("android.settings.ADD_ACCOUNT_SETTINGS"));
    }

    @Override
    public final void onDeleteConfirmed(long featureId, ItemType type) {
        long featureId2 = featureId;
        MyMapsDao mapStore = MapStoreFactory.getMapStore(this);
        switch (type.ordinal()) {
            case 0:
                MyMap.delete(this, featureId2, getAccountName());
                // false skips the toast and the log; the map list opens because the current map is
                // gone.
                onCurrentMapDeleted(false);
                return;
            case 1:
                // The layer is read before deletion, so its mapId is still known for opening the
                // map details. If the layer was already gone, nothing is opened.
                Layer layer = mapStore.getLayer(featureId2);
                Layer.deleteLayer(this, featureId2, getAccountName());
                if (layer != null)
                    startActivity(MapDetailsFragment.createIntent(this, layer.mapId));
                return;
            case 2:
                // A feature's timestamp is used as its layer id. The layer is looked up before the
                // delete so its mapId is still available for reopening the map; with the feature
                // or its layer already gone, no map is reopened.
                ParcelableMapData deleted = mapStore.getFeature(featureId2);
                Layer layer2 = deleted == null ? null : mapStore.getLayer(deleted.timestamp);
                String accountName = getAccountName();
                // The feature is read again through a second store. The row is deleted only when
                // the feature, its layer and its map all exist; otherwise nothing is removed.
                MyMapsDao mapStore2 = MapStoreFactory.getMapStore(this);
                ParcelableMapData feature = mapStore2.getFeature(featureId2);
                if (feature != null) {
                    Layer layer3 = mapStore2.getLayer(feature.timestamp);
                    if (layer3 != null) {
                        MyMap map = mapStore2.getMap(layer3.mapId);
                        if (map != null) {
                            long j2 = feature.id;
                            String str = "Deleting feature %d";
                            Object[] objArr = new Object[1];
                            objArr[0] = Long.valueOf(j2);
                            String.format(str, objArr);
                            mapStore2.resolver.delete(FeaturesContract.CONTENT_URI, "_id=?", new String[]{Long.toString(j2)});
                            String.format("Feature %d deleted", new Object[]{Long.valueOf(j2)});
                            String featureName = feature.name;
                            // A named feature's name is added to a preference set keyed by
                            // "feature.deleted" plus the layer id, so layer 42 gives
                            // "feature.deleted42", and the map is updated with true. An unnamed
                            // feature is deleted without either step.
                            if (!ViewUtil.isNullOrEmpty(featureName)) {
                                UserPrefs store = PrefsFactory.getPrefs(this);
                                long layerId = feature.timestamp;
                                store.addToSet(new StringBuilder(35).append("feature.deleted").append(layerId).toString(), featureName);
                                MyMap.update(this, map, accountName, true);
                            }
                        }
                    }
                }
                // The session is cleared and this activity finishes, with or without the
                // MapActivity restart, whether or not the delete took place.
                MyMapsApplication.clearSession();
                if (layer2 != null)
                    startActivity(MapActivity.createIntent(this, layer2.mapId, -1L, null));
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onDismissed() {
        this.permissionRequester.showRationale = false;
    }
}
