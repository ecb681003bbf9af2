/*
 * Parcels a list of strings and a list of BackStackState objects. The reading constructor must
 * take them in the order writeToParcel writes them: strings first, then the typed list.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class ParcelableItems implements Parcelable {
  final List names;
  final List items;

  public static final Creator CREATOR = new ParcelableCreator();

  public ParcelableItems(Parcel parcel) {
    this.names = parcel.createStringArrayList();
    this.items = parcel.createTypedArrayList(BackStackState.CREATOR);
  }

  @Override public final void writeToParcel(Parcel out, int flags) {
    out.writeStringList(this.names);
    out.writeTypedList(this.items);
  }

  @Override public final int describeContents() {
    return 0;
  }
}
