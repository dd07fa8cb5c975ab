/*
 * Base for SafeParcelable types that fixes describeContents at 0, which declares no special
 * contents such as file descriptors.
 */
package app.parcel;

public abstract class ParcelableBase implements SafeParcelable {
    public ParcelableBase() {}

    @Override
    public final int describeContents() {
        return 0;
    }

    public ParcelableBase(int i) {}
}
