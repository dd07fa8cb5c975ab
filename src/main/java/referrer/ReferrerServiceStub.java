/*
 * Abstract Binder base for the service side of ReferrerService, adding only DEFAULT_FLAGS, set to
 * 0 when the class loads.
 */
package referrer;

import android.os.Binder;
import android.os.IInterface;

public abstract class ReferrerServiceStub extends Binder implements ReferrerService, IInterface {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }
}
