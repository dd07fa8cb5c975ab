/*
 * Resume state for SessionManager.identifyUser, with key and UserApiModel slots that stay null in
 * this class; resuming stores the value, flags label and calls identifyUser with null and itself.
 */
package app.cache.store;

import com.lanrilio.data.network.model.UserApiModel;

public final class UserContinuation extends yl.c {
    public final SessionManager owner;
    public String key;
    public UserApiModel user;
    public Object result;
    public int label;

    public UserContinuation(SessionManager sessionManager, yl.c continuation) {
        super(continuation);
        this.owner = sessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit keeps the low bits, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.identifyUser(null, this);
    }
}
