/*
 * Built either from a record of type ai or from a Parcel. The record constructor flattens the op
 * list into the int array a and the per-op lists b, c and d, and copies the record's other values.
 * The Parcel constructor and writeToParcel move every field through a Parcel in a fixed order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Parcelable copy of a back stack record. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them; a new field must be added to both at the same position.
 */
final class BackStackState implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelableCreator(1);
    final int[] a;
    final ArrayList b;
    final int[] c;
    final int[] d;
    final int e;
    final String f;
    final int g;
    final int h;
    final CharSequence i;
    final int j;
    final CharSequence k;
    final ArrayList l;
    final ArrayList m;
    final boolean n;

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Where null was written, createIntArray and createStringArrayList return null, so null arrays
     * and lists survive the round trip.
     */
    public BackStackState(Parcel parcel) {
        this.a = parcel.createIntArray();
        this.b = parcel.createStringArrayList();
        this.c = parcel.createIntArray();
        this.d = parcel.createIntArray();
        this.e = parcel.readInt();
        this.f = parcel.readString();
        this.g = parcel.readInt();
        this.h = parcel.readInt();
        // CharSequence fields go through TextUtils so that styled spans survive the round trip.
        this.i = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        this.j = parcel.readInt();
        this.k = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        this.l = parcel.createStringArrayList();
        this.m = parcel.createStringArrayList();
        // The boolean travels as an int: 1 for true, 0 for false.
        this.n = parcel.readInt() != 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeIntArray(this.a);
        parcel.writeStringList(this.b);
        parcel.writeIntArray(this.c);
        parcel.writeIntArray(this.d);
        parcel.writeInt(this.e);
        parcel.writeString(this.f);
        parcel.writeInt(this.g);
        parcel.writeInt(this.h);
        TextUtils.writeToParcel(this.i, parcel, 0);
        parcel.writeInt(this.j);
        TextUtils.writeToParcel(this.k, parcel, 0);
        parcel.writeStringList(this.l);
        parcel.writeStringList(this.m);
        parcel.writeInt(this.n ? 1 : 0);
    }

    /**
     * This throws IllegalStateException when the record's j flag is false. The array a always
     * holds six ints per op.
     */
    public BackStackState(ai backStackRecord) {
        // One op per entry of the record's d list, and every array below is sized from this count.
        int size = backStackRecord.d.size();
        this.a = new int[(size * 6)];
        if (backStackRecord.j) {
            this.b = new ArrayList(size);
            this.c = new int[size];
            this.d = new int[size];
            // i is the write cursor into a, and i2 is the index of the op.
            int i = 0;
            int i2 = 0;
            // Each op is flattened into six consecutive ints.
            while (i2 < size) {
                String str;
                // Op k fills a[6k] to a[6k+5]. With 3 ops, a has 18 entries and the second op
                // starts at 6. A null fragment adds null to b, so b stays index-aligned with the
                // ops, as do c and d.
                cv op = (cv) backStackRecord.d.get(i2);
                int i3 = i + 1;
                this.a[i] = op.a;
                ArrayList arrayList = this.b;
                bk fragment = op.b;
                if (fragment != null) {
                    str = fragment.k;
                } else {
                    str = null;
                }
                arrayList.add(str);
                int[] iArr = this.a;
                i = i3 + 1;
                // The boolean is stored as 1 or 0 so that it fits the int array.
                iArr[i3] = op.c ? 1 : 0;
                i3 = i + 1;
                iArr[i] = op.d;
                i = i3 + 1;
                iArr[i3] = op.e;
                i3 = i + 1;
                iArr[i] = op.f;
                // The sixth value goes in at i3, and the cursor moves past it at the end of the
                // loop body.
                iArr[i3] = op.g_2;
                // Enum ordinals are saved, so reordering the constants of those enums changes what
                // the stored numbers mean.
                this.c[i2] = op.h.ordinal();
                this.d[i2] = op.i.ordinal();
                i2++;
                i = i3 + 1;
            }
            // The lists l and m take the record's references, with no copy made here.
            this.e = backStackRecord.i;
            this.f = backStackRecord.k;
            this.g = backStackRecord.c;
            this.h = backStackRecord.l;
            this.i = backStackRecord.m;
            this.j = backStackRecord.n;
            this.k = backStackRecord.o;
            this.l = backStackRecord.p;
            this.m = backStackRecord.q;
            this.n = backStackRecord.r;
            // Skips the throw below; every path must either assign all the final fields or throw.
            return;
        }
        throw new IllegalStateException("Not on back stack");
    }
}
