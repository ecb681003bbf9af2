package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public final class Feature2 implements Parcelable {
    private static final String TAG = Feature2.class.getSimpleName();
    public static final Parcelable.Creator CREATOR = new IndexedCreator(3);
    public long id = -1;
    public String name = "";
    public long timestamp = -1;
    public int type = -1;
    public Geometry styleData = null;
    public FeatureMetadata iconData = null;
    public RouteInfo extraData = null;
    /**
     * Attributes are keyed by their key. Putting one whose key already exists replaces it, so
     * duplicates keep the last one.
     */
    private Map featureMap = new HashMap();

    public final Attribute getFeature(String id) {
        return (Attribute) this.featureMap.get(id);
    }

    /**
     * The list follows HashMap iteration order, not the order in which attributes were added.
     */
    public final Attributes buildFeatureList() {
        AttributesBuilder listBuilder = (AttributesBuilder) Attributes.DEFAULT_INSTANCE.createBuilder();
        listBuilder.addAllAttributes(this.featureMap.values());
        return (Attributes) listBuilder.build();
    }

    public final void putFeature(Attribute data) {
        this.featureMap.put(data.key, data);
    }

    /**
     * This replaces all attributes. A null list leaves the map empty.
     */
    public final void setFeatureList(Attributes featureList) {
        this.featureMap.clear();
        if (featureList != null) {
            for (Attribute feature : (Iterable<Attribute>) featureList.attributes) {
                this.featureMap.put(feature.key, feature);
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
        MessageParcelHelper.writeMessage(parcel, buildFeatureList());
        MessageParcelHelper.writeMessage(parcel, this.iconData);
        MessageParcelHelper.writeMessage(parcel, this.extraData);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public Feature2() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    public Feature2(Parcel parcel) {
        this.id = parcel.readLong();
        this.name = parcel.readString();
        this.timestamp = parcel.readLong();
        this.type = parcel.readInt();
        this.styleData = (Geometry) MessageParcelHelper.readMessage(parcel, Geometry.DEFAULT_INSTANCE);
        setFeatureList((Attributes) MessageParcelHelper.readMessage(parcel, Attributes.DEFAULT_INSTANCE));
        this.iconData = (FeatureMetadata) MessageParcelHelper.readMessage(parcel, FeatureMetadata.DEFAULT_INSTANCE);
        this.extraData = (RouteInfo) MessageParcelHelper.readMessage(parcel, RouteInfo.DEFAULT_INSTANCE);
    }
}
