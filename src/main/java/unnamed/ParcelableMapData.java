/*
 * Carries one record across an Android Parcel: id, name, timestamp and type, three message fields,
 * and attributes held in a HashMap keyed by column id. putFeature and setFeatureList fill the map,
 * getFeature reads one entry, and buildFeatureList turns the map back into an Attributes message.
 * The attributes are parceled only as that one message, never as a map, and label is not written
 * at all, so it is always null after unparceling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public final class ParcelableMapData implements Parcelable {
    private static final String TAG = ParcelableMapData.class.getSimpleName();
    /**
     * Android finds the Parcelable.Creator through this public static field when it rebuilds the
     * object from a parcel.
     */
    public static final Parcelable.Creator CREATOR = new IndexedCreator(3);
    public long id = -1;
    public String name = "";
    public long timestamp = -1;
    public int type = -1;
    public GeometryProto styleData = null;
    public StyleProto iconData = null;
    public RouteInfoProto extraData = null;
    /** The feature's own label for its style; nothing stored sets it, so it stays null. */
    public String label = null;
    /**
     * Attributes are keyed by their key. Putting one whose key already exists replaces it, so
     * duplicates keep the last one.
     */
    private Map featureMap = new HashMap();

    /**
     * HashMap.get returns null when no attribute has that column id.
     */
    public final AttributeValue getFeature(String id) {
        return (AttributeValue) this.featureMap.get(id);
    }

    /**
     * The list follows HashMap iteration order, not the order in which attributes were added.
     */
    public final Attributes buildFeatureList() {
        AttributesBuilder listBuilder = (AttributesBuilder) Attributes.DEFAULT_INSTANCE.createBuilder();
        listBuilder.addAllAttributes(this.featureMap.values());
        return (Attributes) listBuilder.build();
    }

    public final void putFeature(AttributeValue data) {
        // data must be non-null, since columnId is read from it; a null columnId is still a valid
        // HashMap key.
        this.featureMap.put(data.columnId, data);
    }

    /**
     * This replaces all attributes. A null list leaves the map empty.
     */
    public final void setFeatureList(Attributes featureList) {
        this.featureMap.clear();
        if (featureList != null) {
            for (AttributeValue feature : (Iterable<AttributeValue>) featureList.attributes) {
                this.featureMap.put(feature.columnId, feature);
            }
        }
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The write order must match the Parcel constructor field for field. Attributes go between
        // styleData and iconData.
        parcel.writeLong(this.id);
        parcel.writeString(this.name);
        parcel.writeLong(this.timestamp);
        parcel.writeInt(this.type);
        MessageParcelHelper.writeMessage(parcel, this.styleData);
        // The list is rebuilt on every write, so attributes put after an earlier write are
        // included.
        MessageParcelHelper.writeMessage(parcel, buildFeatureList());
        MessageParcelHelper.writeMessage(parcel, this.iconData);
        MessageParcelHelper.writeMessage(parcel, this.extraData);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        // 0 tells Android the parcel holds no file descriptors.
        return 0;
    }

    public ParcelableMapData() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    public ParcelableMapData(Parcel parcel) {
        this.id = parcel.readLong();
        this.name = parcel.readString();
        this.timestamp = parcel.readLong();
        this.type = parcel.readInt();
        this.styleData = (GeometryProto) MessageParcelHelper.readMessage(parcel, GeometryProto.DEFAULT_INSTANCE);
        // featureMap is already a new HashMap here, because field initializers run before the
        // constructor body.
        setFeatureList((Attributes) MessageParcelHelper.readMessage(parcel, Attributes.DEFAULT_INSTANCE));
        this.iconData = (StyleProto) MessageParcelHelper.readMessage(parcel, StyleProto.DEFAULT_INSTANCE);
        this.extraData = (RouteInfoProto) MessageParcelHelper.readMessage(parcel, RouteInfoProto.DEFAULT_INSTANCE);
    }
}
