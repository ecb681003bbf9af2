/*
 * Holds one media entry, an image URL or a YouTube id, built from a MediaProto or restored from a
 * Parcel. Both fields travel in the same order, url then youtubeId. An empty string read back
 * becomes null, so null and empty both come back as null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

// immutable
public final class MediaItem implements Parcelable {
  public static final Parcelable.Creator CREATOR = new IndexedCreator(2);
  public final String url;
  public final String youtubeId;

  public MediaItem(Parcel parcel) {
    String readString = parcel.readString();
    this.url = true == readString.isEmpty() ? null : readString;
    String readString2 = parcel.readString();
    this.youtubeId = true == readString2.isEmpty() ? null : readString2;
  }

  // Empty string is used instead of a null value during serialization.
  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    String nullToEmpty;
    nullToEmpty = this.url == null ? "" : this.url;
    dest.writeString(nullToEmpty);
    nullToEmpty = this.youtubeId == null ? "" : this.youtubeId;
    dest.writeString(nullToEmpty);
  }

  public MediaItem(MediaProto mediaMessage) {
    String str;
    String str2 = null;
    // Only valueCase 4 supplies url and only valueCase 5 supplies youtubeId, so an item built from
    // a proto has at most one non-null field; an empty proto string is stored as null.
    if (mediaMessage.valueCase != 4 || ((String) mediaMessage.value).isEmpty()) {
      str = null;
    } else {
      str = mediaMessage.valueCase == 4 ? (String) mediaMessage.value : "";
    }
    this.url = str;
    if (mediaMessage.valueCase != 5 || ((String) mediaMessage.value).isEmpty()) {
      str = str2;
    } else {
      str = mediaMessage.valueCase == 5 ? (String) mediaMessage.value : "";
    }
    this.youtubeId = str;
  }

  @Override
  public final int describeContents() {
    return 0;
  }
}
