/*
 * A single Parcelable.Creator switched by kind, which builds each record type from a parcel and
 * creates typed arrays for it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One Parcelable.Creator for the app's own parcelable records; kind picks the type: 2 MediaItem,
 * 3 ParcelableMapData (a feature), 4 Layer, 5 MyMap, 6 MapLocation.
 */
public final class IndexedCreator implements Parcelable.Creator<Object> {
    private final int kind;

    public IndexedCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 2: return new MediaItem(parcel);
            case 3: return new ParcelableMapData(parcel);
            case 4: return new Layer(parcel);
            case 5: return new MyMap(parcel);
            // Every kind outside 2 to 5 lands here, so kind 6 and any unlisted kind both read a
            // MapLocation.
            default: return new MapLocation(parcel);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Must mirror createFromParcel for the same kind, so that each array's element type
        // matches what the creator builds.
        switch (kind) {
            case 2: return new MediaItem[size];
            case 3: return new ParcelableMapData[size];
            case 4: return new Layer[size];
            case 5: return new MyMap[size];
            default: return new MapLocation[size];
        }
    }
}
