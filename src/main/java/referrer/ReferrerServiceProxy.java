/*
 * Client proxy that calls a remote referrer service over an IBinder. getInstallReferrer writes the
 * interface token and a request Bundle, sends transaction 1, rethrows any exception the remote
 * side reported and reads back a Bundle, or null.
 */
package referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import parcel.ParcelSupport;

public final class ReferrerServiceProxy implements ReferrerService, IInterface {
    public final IBinder remote;

    public ReferrerServiceProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final Bundle getInstallReferrer(Bundle bundle) {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        int i = ParcelSupport.marker;
        // A 1 before the Bundle marks it as present; a null bundle throws at writeToParcel below.
        obtain.writeInt(1);
        bundle.writeToParcel(obtain, 0);
        Parcel obtain2 = Parcel.obtain();
        try {
            this.remote.transact(1, obtain, obtain2, 0);
            obtain2.readException();
        } catch (RuntimeException e) {
            obtain2.recycle();
            throw e;
        } catch (RemoteException e) {
            obtain2.recycle();
            // passed on unchecked, the method declares no exceptions
            throw sneakyThrow(e);
        } finally {
            // The request parcel is recycled on every path; the reply is recycled in the catch
            // blocks on failure and otherwise after it is read.
            obtain.recycle();
        }
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle bundle2;
        try {
            // A leading 0 means the service sent no Bundle, so null is returned.
            bundle2 = (Bundle) (obtain2.readInt() != 0 ? creator.createFromParcel(obtain2) : null);
        } finally {
            obtain2.recycle();
        }
        return bundle2;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
