/*
 * Resumes UserApiClient.fetchGoogleBillingProducts: invokeSuspend records the delivered value,
 * sets the sign bit of state, and calls fetchGoogleBillingProducts(null, null, this), passing back
 * its result unwrapped.
 */
package api.user;

public final class RemoteCacheCont7 extends yl.c {
    public Object result;
    public int state;
    public final UserApiClient userApiClient;

    public RemoteCacheCont7(UserApiClient userApiClient, yl.c continuation) {
        super(continuation);
        this.userApiClient = userApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.userApiClient.fetchGoogleBillingProducts(null, null, this);
    }
}
