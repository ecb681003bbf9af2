/*
 * Holds one map layer's fields, writes them to a Parcel and reads them back, and has static
 * helpers that add, delete and update layer rows. Each helper fetches the MyMapsDao from
 * MapStoreFactory and checks that the owning map exists. After a change it calls MyMap.update, so
 * the map records the change as well. Adding a layer builds two default string columns and icon
 * settings that point at the first column. Deleting and updating a layer add an entry to a per-map
 * preference set.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class Layer implements Parcelable {
    private static final String TAG = Layer.class.getSimpleName();
    public static final Parcelable.Creator CREATOR = new IndexedCreator(4);
    /**
     * -1 means an id, index or time has not been assigned yet. addLayer never fills in id; it
     * returns the row id from the insert instead.
     */
    public long id = -1;
    public String name = "";
    public long mapId = -1;
    public int index = -1;
    public String title = "";
    public String description = "";
    public long createTime = -1;
    public String extra = "";
    public long modifiedTime = -1;
    /**
     * Kind is one-based when stored here. writeToParcel writes it minus one, and the parcel
     * constructor uses that value as an index into LayerTypeEnum.values().
     */
    public int layerKind = 1;
    public UserColumns styleSettings = null;
    public ColumnMapping iconSettings = null;
    public LayerStyleSettingsProto dataSettings = null;
    public boolean visible = true;

    public Layer() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Changing either method
     * without the other makes every later field read wrongly.
     */
    public Layer(Parcel parcel) {
        this.id = parcel.readLong();
        this.name = parcel.readString();
        this.mapId = parcel.readLong();
        this.index = parcel.readInt();
        this.title = parcel.readString();
        this.description = parcel.readString();
        this.createTime = parcel.readLong();
        this.extra = parcel.readString();
        this.modifiedTime = parcel.readLong();
        this.layerKind = LayerTypeEnum.values()[parcel.readInt()];
        this.styleSettings = (UserColumns) MessageParcelHelper.readMessage(parcel, UserColumns.DEFAULT_INSTANCE);
        this.iconSettings = (ColumnMapping) MessageParcelHelper.readMessage(parcel, ColumnMapping.DEFAULT_INSTANCE);
        this.dataSettings = (LayerStyleSettingsProto) MessageParcelHelper.readMessage(parcel, LayerStyleSettingsProto.DEFAULT_INSTANCE);
        // Visible is one byte. Only 1 reads as true.
        this.visible = parcel.readByte() == 1;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.id);
        parcel.writeString(this.name);
        parcel.writeLong(this.mapId);
        parcel.writeInt(this.index);
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        parcel.writeLong(this.createTime);
        parcel.writeString(this.extra);
        parcel.writeLong(this.modifiedTime);
        int kind = this.layerKind;
        // A kind of 0 reaches throw null, which raises a NullPointerException, so only layers with
        // a nonzero kind can be parceled. Kind 1 is written as 0.
        if (kind != 0) {
            parcel.writeInt(kind - 1);
            MessageParcelHelper.writeMessage(parcel, this.styleSettings);
            MessageParcelHelper.writeMessage(parcel, this.iconSettings);
            MessageParcelHelper.writeMessage(parcel, this.dataSettings);
            parcel.writeByte(!this.visible ? (byte) 0 : (byte) 1);
            return;
        }
        throw null;
    }

    /**
     * Returns the new row id. Returns -1 when the map is missing, when the map already has ten or
     * more layers, or when the insert gives no usable id.
     */
    public static long addLayer(Context context, long mapId, String origin) {
        MyMapsDao mapStore = MapStoreFactory.getMapStore(context);
        MyMap map = mapStore.getMap(mapId);
        if (map == null) {
            return -1L;
        }
        // The current layer count becomes the new layer's index, so it sorts last. With 3 existing
        // layers the new one gets index 3; a fourth add after that would still be allowed, up to
        // 10 in total.
        int size = mapStore.getLayersForMap(mapId).size();
        if (size >= 10) {
            return -1L;
        }
        Layer layer = new Layer();
        layer.mapId = mapId;
        layer.index = size;
        layer.title = context.getString(R.string.default_layer_title);
        layer.createTime = System.currentTimeMillis();
        layer.modifiedTime = System.currentTimeMillis();
        // Every new layer starts with two string columns whose labels come from string resources.
        // The first one is the name column.
        UserColumnsBuilder columns = (UserColumnsBuilder) UserColumns.DEFAULT_INSTANCE.createBuilder();
        columns.addColumn(PropertyValueBuilder.buildPropertyValue(context.getString(R.string.default_column_name), ValueType.STRING));
        columns.addColumn(PropertyValueBuilder.buildPropertyValue(context.getString(R.string.default_column_description), ValueType.STRING));
        UserColumns userColumns = (UserColumns) columns.build();
        layer.styleSettings = userColumns;
        MessageBuilder builder = ColumnMapping.DEFAULT_INSTANCE.createBuilder();
        String firstKey = ((PropertyValue) userColumns.columns.get(0)).id;
        // Once the builder has been built, its instance is copied before being changed. The same
        // check is repeated before each field is set.
        if (builder.isBuilt) {
            builder.copyOnWriteInternal();
            builder.isBuilt = false;
        }
        ColumnMapping columnMapping = (ColumnMapping) builder.instance;
        // getClass on a null id throws a NullPointerException, so a missing column id stops the
        // add here.
        firstKey.getClass();
        // Bit 1 marks columnKey as set. Bit 2 below does the same for columnName.
        columnMapping.bitField |= 1;
        columnMapping.columnKey = firstKey;
        String firstName = ((PropertyValue) userColumns.columns.get(0)).name;
        if (builder.isBuilt) {
            builder.copyOnWriteInternal();
            builder.isBuilt = false;
        }
        ColumnMapping columnMapping2 = (ColumnMapping) builder.instance;
        firstName.getClass();
        columnMapping2.bitField |= 2;
        columnMapping2.columnName = firstName;
        layer.iconSettings = (ColumnMapping) builder.build();
        // Data settings are built from the map's iconSetVersion.
        layer.dataSettings = MapTilePinger.createMapRequest(map.iconSetVersion);
        String.format("Inserting layer %d (%s)", Long.valueOf(layer.id), layer.title);
        int level = LogConfig.level;
        MyMapsDao mapDataStore = mapStore;
        // parseId returns -1 when the inserted URI has no last path segment; a failed insert
        // gives no URI and -1 too.
        Uri inserted = mapDataStore.resolver.insert(LayersContract.CONTENT_URI, mapDataStore.layerToValues(layer));
        long parseId = inserted == null ? -1L : ContentUris.parseId(inserted);
        if (parseId == -1) {
            return -1L;
        }
        // The map is updated only after a successful insert, so a failed add leaves the map
        // untouched.
        MyMap.update(context, map, origin, true);
        return parseId;
    }

    /**
     * Does nothing if either the layer or its map is not found.
     */
    public static void deleteLayer(Context context, long layerId, String origin) {
        MyMapsDao mapStore = MapStoreFactory.getMapStore(context);
        Layer layer = mapStore.getLayer(layerId);
        if (layer == null) {
            return;
        }
        long mapId = layer.mapId;
        MyMap map = mapStore.getMap(mapId);
        if (map == null) {
            return;
        }
        mapStore.deleteLayer(layerId);
        String layerName = layer.name;
        // Only a non-empty layer name is recorded. It goes in the set keyed "layer.deleted" plus
        // the map id, e.g. "layer.deleted42". The StringBuilder size is only a starting capacity.
        if (!ViewUtil.isNullOrEmpty(layerName)) {
            PrefsFactory.getPrefs(context).addToSet(new StringBuilder(33).append("layer.deleted").append(mapId).toString(), layerName);
        }
        // Removing the last layer adds a default layer instead of updating the map here. addLayer
        // calls MyMap.update itself when its insert succeeds.
        if (mapStore.getLayersForMap(mapId).size() == 0) {
            addLayer(context, mapId, origin);
        } else {
            MyMap.update(context, map, origin, true);
        }
    }

    /**
     * Writes the layer row only if its map still exists.
     */
    public static void updateLayer(Context context, Layer layer, String origin, boolean markModified) {
        MyMapsDao mapStore = MapStoreFactory.getMapStore(context);
        MyMap map = mapStore.getMap(layer.mapId);
        if (map == null) {
            return;
        }
        mapStore.updateLayer(layer);
        // Without markModified only the row changes. With it, the layer id is added to the
        // "layer.modified" plus map-id set and the map is updated.
        if (markModified) {
            PrefsFactory.getPrefs(context).addToSet(new StringBuilder(34).append("layer.modified").append(layer.mapId).toString(), String.valueOf(layer.id));
            MyMap.update(context, map, origin, true);
        }
    }
}
