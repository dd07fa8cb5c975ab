/*
 * Parcelable extension that adds the string constant NULL to every implementer.
 */
package app.parcel;

import android.os.Parcelable;

import androidx.annotation.NonNull;

public interface SafeParcelable extends Parcelable {
    @NonNull
    public static final String NULL = "SAFE_PARCELABLE_NULL_STRING";
}
