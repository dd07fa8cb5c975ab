/*
 * Binder interface type for the referrer service; it adds nothing to IInterface.
 */
package referrer;

import android.os.IInterface;

public interface ReferrerService extends IInterface {

}
