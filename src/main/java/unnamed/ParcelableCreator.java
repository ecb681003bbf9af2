/*
 * One Parcelable.Creator that builds any of twenty-one types, chosen by the kind fixed at
 * construction. createFromParcel and newArray use the same mapping so that arrays and instances
 * agree, and most cases hand the parcel straight to the type's own constructor. Case 6 instead
 * converts a framework MediaDescription into a MediaDescriptionCompat, moving the media URI out of
 * the extras bundle.
 */
package unnamed;

import android.media.MediaDescription;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.widget.LinearLayoutManager;

public final class ParcelableCreator implements Parcelable.Creator<Object> {
    /**
     * This one creator serves many types. kind picks the type for both methods, and any value
     * outside 0–19, including negatives, yields ug. The no-arg constructor leaves kind at 0, which
     * builds ParcelableItems.
     */
    private int kind;

    @Override
    public final Object createFromParcel(Parcel p) {
        switch (kind) {
            // Each case consumes the parcel data for its type, so picking the wrong kind misreads
            // the stream.
            case 0: return new ParcelableItems(p);
            case 1: return new BackStackState(p);
            case 2: return new ci(p);
            case 3: return new cn(p);
            case 4: return new cq(p);
            case 5: return new MediaBrowserCompat.MediaItem(p);
            case 6: {
                // Below API 21 the compat form is read straight from the parcel; from 21 on the
                // parcel holds a framework description.
                if (Build.VERSION.SDK_INT < 21) {
                    return new MediaDescriptionCompat(p);
                }
                MediaDescription description = MediaDescription.CREATOR.createFromParcel(p);
                // A null framework description yields null rather than an object.
                if (description == null || Build.VERSION.SDK_INT < 21) {
                    return null;
                }
                fn builder = new fn();
                builder.a = fl.i(description);
                builder.b = fl.h(description);
                builder.c = fl.g(description);
                builder.d = fl.f(description);
                builder.e = fl.a(description);
                builder.f = fl.d(description);
                Bundle extras = fl.e(description);
                if (extras != null) {
                    // Extras are only processed when present; a null bundle stays null and yields
                    // no URI.
                    extras = fo.a(extras);
                }
                // The media URI may travel inside the extras, so it is looked up there first.
                Uri mediaUri = extras != null
                        ? (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI")
                        : null;
                Bundle builderExtras = null;
                // E.g. extras holding only MEDIA_URI and NULL_BUNDLE_FLAG leave builderExtras
                // null, while MEDIA_URI plus a key x becomes a bundle of just x; with no URI the
                // extras pass through unchanged.
                if (mediaUri != null) {
                    // Drop the bundle when it only carries the media URI and the null-bundle flag.
                    if (!extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                            || extras.size() != 2) {
                        extras.remove("android.support.v4.media.description.MEDIA_URI");
                        extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                        builderExtras = extras;
                    }
                } else {
                    builderExtras = extras;
                }
                builder.g = builderExtras;
                // A URI from the extras wins; otherwise on API 23 and up one is taken from the
                // description, and below 23 none is set.
                if (mediaUri != null) {
                    builder.h = mediaUri;
                } else if (Build.VERSION.SDK_INT >= 23) {
                    builder.h = fm.a(description);
                }
                // The eight gathered values are passed in field order a through h.
                MediaDescriptionCompat compat = new MediaDescriptionCompat(builder.a, builder.b, builder.c,
                        builder.d, builder.e, builder.f, builder.g, builder.h);
                compat.a = description;
                return compat;
            }
            case 7: return new MediaMetadataCompat(p);
            // Reads an int and then a float, so the writer must have written them in that order.
            case 8: return new RatingCompat(p.readInt(), p.readFloat());
            case 9: return new MediaSessionCompat.QueueItem(p);
            case 10: return new MediaSessionCompat.ResultReceiverWrapper(p);
            case 11:
                // From API 21 the token is read as a parcelable with the default class loader,
                // before that as a strong binder.
                return new MediaSessionCompat.Token(Build.VERSION.SDK_INT >= 21 ? p.readParcelable(null) : p.readStrongBinder());
            case 12: return new ParcelableVolumeInfo(p);
            case 13: return new PlaybackStateCompat(p);
            case 14: return new PlaybackStateCompat.CustomAction(p);
            case 15: return new fs(p);
            case 16: return new ip(p);
            case 17: return new qg(p);
            case 18: return new LinearLayoutManager.SavedState(p);
            case 19: return new ue(p);
            default: return new ug(p);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // A negative size throws NegativeArraySizeException.
        switch (kind) {
            case 0: return new ParcelableItems[size];
            case 1: return new BackStackState[size];
            case 2: return new ci[size];
            case 3: return new cn[size];
            case 4: return new cq[size];
            case 5: return new MediaBrowserCompat.MediaItem[size];
            case 6: return new MediaDescriptionCompat[size];
            case 7: return new MediaMetadataCompat[size];
            case 8: return new RatingCompat[size];
            case 9: return new MediaSessionCompat.QueueItem[size];
            case 10: return new MediaSessionCompat.ResultReceiverWrapper[size];
            case 11: return new MediaSessionCompat.Token[size];
            case 12: return new ParcelableVolumeInfo[size];
            case 13: return new PlaybackStateCompat[size];
            case 14: return new PlaybackStateCompat.CustomAction[size];
            case 15: return new fs[size];
            case 16: return new ip[size];
            case 17: return new qg[size];
            case 18: return new LinearLayoutManager.SavedState[size];
            case 19: return new ue[size];
            default: return new ug[size];
        }
    }

    public ParcelableCreator() {
    }

    /**
     * kind is set only in the constructors and never changed, so each instance serves one type for
     * its lifetime.
     */
    public ParcelableCreator(int kind) {
        this.kind = kind;
    }
}
