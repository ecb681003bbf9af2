/*
 * Holds one map's stored fields and moves them through Parcels, with static helpers that write
 * maps through a fresh MyMapsDao. create inserts a map row built by MapBuilder and then its first
 * layer, removing the map again if the layer fails. delete and update change the row and, where
 * they record a change, add an entry to a preferences set and request a sync. fromSource turns a
 * remote MapResult into a record through MapBuilder. Two static lookup tables relate integer codes
 * to MapType values and to other integers.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public final class MyMap implements Parcelable {
    public static final Parcelable.Creator CREATOR = new IndexedCreator(5);
    public boolean hidden;
    public MapType mapType;
    public String title = "";
    public String description = "";
    public String creator = "";
    public String modifier = "";
    public long createTime = -1;
    public String myMapsId = "";
    public long lastModifiedTime = -1;
    public long viewedTime = -1;
    public String thumbnailUrl = "";
    public boolean editable = true;
    public boolean shareable = true;
    public int sharingStatus = 0;
    public int type = 3;
    public String cosmoId = "";
    public long changestamp = -1;
    public boolean isPublic = false;
    public boolean trashed = false;
    public boolean starred = false;
    public long iconSetVersion = 2;
    public double boundingBoxEast = 0.0;
    public double boundingBoxWest = 0.0;
    public double boundingBoxNorth = 0.0;
    public double boundingBoxSouth = 0.0;
    /**
     * Starts at -1; update passes it to the sync request and records it as text.
     */
    public long rowId = -1;
    public boolean isRemoved = false;
    public static final HashMap<Integer, MapType> MAP_TYPES = new HashMap<>();
    public static final HashMap<Integer, Integer> MAP_TYPE_REVERSE = new HashMap<>();

    public MyMap() {
        this.mapType = MapType.UNKNOWN_MAP_TYPE;
    }

    /**
     * Inserts a new map row and then its first layer. Returns the new row id, or -1 if either
     * insert fails. A null or empty description falls back to the default map name, and a null or
     * empty author keeps the MapBuilder default.
     */
    public static long create(Context context, String str, String str2, String str3) {
        MyMapsDao mapStore = MapStoreFactory.getMapStore(context);
        // One timestamp serves as creation, local and server time, so all three match on a new
        // map.
        long currentTimeMillis = System.currentTimeMillis();
        MapBuilder create = MapBuilder.create();
        if (!ViewUtil.isNullOrEmpty(str2)) {
            create.description = str2;
        } else {
            create.description = context.getString(R.string.map_default_name);
        }
        if (!ViewUtil.isNullOrEmpty(str3)) {
            create.author = str3;
        }
        create.createTime = currentTimeMillis;
        create.timestamp = currentTimeMillis;
        create.serverTimestamp = currentTimeMillis;
        create.mapType = MapType.MY_MAPS;
        create.sourceId = 1;
        create.zoomLevel = 1;
        // insertMap signals failure with -1, which is passed straight back.
        long insertMap = mapStore.insertMap(create.toMapRecord());
        if (insertMap == -1) {
            return -1L;
        }
        // If the first layer cannot be added, the map row is removed so no map is left without a
        // layer. That removal goes through delete, which also records the title and requests a
        // sync when the row has a non-empty title.
        if (Layer.addLayer(context, insertMap, str) == -1) {
            delete(context, insertMap, str);
            return -1L;
        }
        return insertMap;
    }

    public static MyMap fromSource(MapResult remoteMap) {
        MapBuilder settings = MapBuilder.create();
        // All field mapping from the remote result happens inside MapBuilder.
        settings.applyResult(remoteMap);
        return settings.toMapRecord();
    }

    public static void delete(Context context, long j, String str) {
        MyMapsDao mapStore = MapStoreFactory.getMapStore(context);
        MyMap map = mapStore.getMap(j);
        // A row id with no stored map is ignored, with no sync request.
        if (map == null) {
            return;
        }
        mapStore.deleteMap(j);
        String str2 = map.title;
        // A map without a title is deleted locally only: nothing is recorded and no sync is
        // requested.
        if (ViewUtil.isNullOrEmpty(str2)) {
            return;
        }
        // The deleted set is keyed by title, not by row id as in update.
        PrefsFactory.getPrefs(context).addToSet("map.deleted", str2);
        MapSyncHelper.requestSyncWithCode(str, 1);
    }

    public static void update(Context context, MyMap myMap, String str, boolean z) {
        MyMapsDao mapStore = MapStoreFactory.getMapStore(context);
        // With z false the row is saved locally only: no timestamp change, no record and no sync.
        if (z) {
            myMap.lastModifiedTime = System.currentTimeMillis();
        }
        mapStore.updateMap(myMap);
        if (z) {
            // Example: rowId 42 is recorded as the string 42, and the sync request gets row 42.
            PrefsFactory.getPrefs(context).addToSet("map.modified", String.valueOf(myMap.rowId));
            MapSyncHelper.requestSync(str, myMap.rowId);
        }
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Field order here must match the Parcel constructor exactly; a new field needs the same
        // position in both.
        parcel.writeLong(this.rowId);
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        parcel.writeString(this.creator);
        parcel.writeString(this.modifier);
        parcel.writeLong(this.createTime);
        parcel.writeString(this.myMapsId);
        parcel.writeLong(this.lastModifiedTime);
        parcel.writeLong(this.viewedTime);
        parcel.writeString(this.thumbnailUrl);
        // Booleans go out as one byte, 1 or 0, and the reader treats only 1 as true.
        parcel.writeByte(this.editable ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.shareable ? (byte) 1 : (byte) 0);
        // mapType travels as its ordinal and is rebuilt with MapType.fromIndex.
        parcel.writeInt(this.mapType.ordinal());
        parcel.writeInt(this.sharingStatus);
        // kinds are written zero-based; 0 is not a valid kind
        if (this.type == 0) {
            throw null;
        }
        // Example: the default type 3 goes out as 2, and the reader passes that value to
        // SharingStatus.kindAt.
        parcel.writeInt(this.type - 1);
        parcel.writeString(this.cosmoId);
        parcel.writeLong(this.changestamp);
        parcel.writeByte(this.isPublic ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isRemoved ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.hidden ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.trashed ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.starred ? (byte) 1 : (byte) 0);
        parcel.writeLong(this.iconSetVersion);
        parcel.writeDouble(this.boundingBoxEast);
        parcel.writeDouble(this.boundingBoxWest);
        parcel.writeDouble(this.boundingBoxNorth);
        parcel.writeDouble(this.boundingBoxSouth);
    }

    public MyMap(Parcel parcel) {
        this.mapType = MapType.UNKNOWN_MAP_TYPE;
        this.rowId = parcel.readLong();
        this.title = parcel.readString();
        this.description = parcel.readString();
        this.creator = parcel.readString();
        this.modifier = parcel.readString();
        this.createTime = parcel.readLong();
        this.myMapsId = parcel.readString();
        this.lastModifiedTime = parcel.readLong();
        this.viewedTime = parcel.readLong();
        this.thumbnailUrl = parcel.readString();
        this.editable = parcel.readByte() == 1;
        this.shareable = parcel.readByte() == 1;
        this.mapType = MapType.fromIndex(parcel.readInt());
        this.sharingStatus = parcel.readInt();
        this.type = SharingStatus.kindAt(parcel.readInt());
        this.cosmoId = parcel.readString();
        this.changestamp = parcel.readLong();
        this.isPublic = parcel.readByte() == 1;
        this.isRemoved = parcel.readByte() == 1;
        this.hidden = parcel.readByte() == 1;
        this.trashed = parcel.readByte() == 1;
        this.starred = parcel.readByte() == 1;
        this.iconSetVersion = parcel.readLong();
        this.boundingBoxEast = parcel.readDouble();
        this.boundingBoxWest = parcel.readDouble();
        this.boundingBoxNorth = parcel.readDouble();
        this.boundingBoxSouth = parcel.readDouble();
    }

    static {
        // Codes not listed here, such as 2, give null from get.
        MAP_TYPES.put(0, MapType.UNKNOWN_MAP_TYPE);
        MAP_TYPES.put(1, MapType.MY_MAPS);
        MAP_TYPES.put(1000, MapType.FAVORITES);
        MAP_TYPES.put(1001, MapType.WANT_TO_GO);
        // Keys 2 and 3 both give 4, so this table cannot be inverted one to one; neither table is
        // read in this class.
        MAP_TYPE_REVERSE.put(1, 1);
        MAP_TYPE_REVERSE.put(2, 4);
        MAP_TYPE_REVERSE.put(3, 4);
        MAP_TYPE_REVERSE.put(4, 3);
    }
}
