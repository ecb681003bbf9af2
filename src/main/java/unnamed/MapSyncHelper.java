/*
 * Requests sync-adapter runs for a Google account and checks local state for changes still to
 * upload. The three public request methods differ only in the map id, list-type code and
 * data-get-only flag they pass to doRequestSync. doRequestSync builds the extras Bundle and hands
 * it to ContentResolver.requestSync. hasUnsyncedMaps checks the deleted and modified sets in user
 * preferences first, then the map store.
 */
package unnamed;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import java.util.Set;

public final class MapSyncHelper {
    private static final String tag = MapSyncHelper.class.getSimpleName();

    /**
     * Targets one map; the list-type code 0 is used only if mapId is -1.
     */
    public static void requestSync(String accountName, long mapId) {
        int zero = 0;
        boolean forceSync = false;
        doRequestSync(accountName, mapId, zero, forceSync);
    }

    /**
     * Same as requestSync, but with the data-get-only extra set to true.
     */
    public static void requestExpeditedSync(String accountName, long mapId) {
        boolean forceSync = true;
        int zero = 0;
        doRequestSync(accountName, mapId, zero, forceSync);
    }

    /**
     * An id of -1 makes doRequestSync send listTypeCode instead of a map id.
     */
    public static void requestSyncWithCode(String accountName, int listTypeCode) {
        long anyId = -1;
        boolean forceSync = false;
        doRequestSync(accountName, anyId, listTypeCode, forceSync);
    }

    /**
     * Runs the cheapest checks first: either preference set being non-empty returns true without
     * touching the database. The cursor is closed on every path, including when the query throws.
     */
    public static boolean hasUnsyncedMaps(Context context) {
        PrefsStore prefs = PrefsFactory.getPrefs(context);
        String deletedKey = "map.deleted";
        Set<String> deletedSet = prefs.getStringSet(deletedKey);
        int deletedCount = deletedSet.size();
        boolean hasDeleted = deletedCount > 0;
        if (hasDeleted) {
            return true;
        }
        String modifiedKey = "map.modified";
        Set<String> modifiedSet = prefs.getStringSet(modifiedKey);
        int modifiedCount = modifiedSet.size();
        boolean hasModified = modifiedCount > 0;
        if (hasModified) {
            return true;
        }
        MyMapsDao dao = MapStoreFactory.getMapStore(context);
        // Maps that were never uploaded have no My Maps id yet
        String where = "my_maps_id IS NULL OR my_maps_id=''";
        String[] selectionArgs = null;
        String orderBy = null;
        Cursor cursor = null;
        int count = 0;
        try {
            cursor = dao.getMapCursor(where, selectionArgs, orderBy);
            if (cursor != null) {
                count = cursor.getCount();
            }
        } catch (Throwable e) {
            if (cursor != null) {
                cursor.close();
            }
            throw e;
        }
        // A positive count implies the cursor was non-null.
        if (count > 0) {
            cursor.close();
            return true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return false;
    }

    /**
     * A null or empty account name only logs an error. Every request carries force and expedited
     * set to true. The map id and list type are mutually exclusive: mapId 42 sends only the id,
     * while mapId -1 with code 3 sends only the list type.
     */
    private static void doRequestSync(String accountName, long mapId, int listTypeCode, boolean forceSync) {
        boolean isNullOrEmpty = ViewUtil.isNullOrEmpty(accountName);
        if (isNullOrEmpty) {
            String errorMsg = "Trying to sync with no accounts selected";
            Log.e(tag, errorMsg);
        } else {
            boolean useKeyInt = true;
            String forceSyncKey = "force";
            Bundle extras = new Bundle();

            boolean containsExpedited;
            extras.putBoolean(forceSyncKey, useKeyInt);

            containsExpedited = true;
            String expeditedKey = "expedited";
            extras.putBoolean(expeditedKey, containsExpedited);

            long anyId = -1;
            if (mapId != anyId) {
                String mapIdKey = MapSyncAdapter.EXTRA_MAP_ID;
                extras.putLong(mapIdKey, mapId);
            } else {
                String listTypeKey = MapSyncAdapter.EXTRA_MAP_LIST_TYPE;
                extras.putInt(listTypeKey, listTypeCode);
            }

            String dataGetOnlyKey = MapSyncAdapter.EXTRA_MAP_DATA_GET_ONLY;
            extras.putBoolean(dataGetOnlyKey, forceSync);
            String authority = "com.google.android.apps.m4b.provider";

            String accountType = "com.google";

            Account account = new Account(accountName, accountType);
            ContentResolver.requestSync(account, authority, extras);
        }
    }

    private MapSyncHelper() {
    }
}
