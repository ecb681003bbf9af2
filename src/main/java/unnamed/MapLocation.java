/*
 * Holds a location fix with its time and map id, and passes it through Parcels; writeToParcel and
 * the Parcel constructor must keep the same field order: time, mapId, then location.
 */
package unnamed;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

public final class MapLocation implements Parcelable {
    public static final Parcelable.Creator CREATOR = new IndexedCreator(6);
    public long time = -1L;
    public long mapId = -1L;
    public Location location = null;

    static {
        MapLocation.class.getSimpleName();
    }

    public MapLocation() {
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.time);
        parcel.writeLong(this.mapId);
        parcel.writeParcelable(this.location, i);
    }

    public MapLocation(Parcel parcel) {
        this.time = parcel.readLong();
        this.mapId = parcel.readLong();
        // A null location written by writeParcelable reads back as null.
        this.location = (Location) parcel.readParcelable(Location.class.getClassLoader());
    }
}
