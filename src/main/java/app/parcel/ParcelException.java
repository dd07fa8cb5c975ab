/*
 * Runtime exception whose message appends the parcel's current data position and total size to the
 * given text.
 */
package app.parcel;

import android.os.Parcel;

public final class ParcelException extends RuntimeException {
    public ParcelException(String message, Parcel parcel) {
        // The builder's capacity is the exact final length, with 13 and 6 being the lengths of the
        // two literal labels; for example, message "bad", position 4 and size 20 give "bad Parcel:
        // pos=4 size=20".
        super(new StringBuilder(String.valueOf(message).length() + 13 + String.valueOf(parcel.dataPosition()).length() + 6 + String.valueOf(parcel.dataSize()).length()).append(message).append(" Parcel: pos=").append(parcel.dataPosition()).append(" size=").append(parcel.dataSize()).toString());
    }
}
