/*
 * Holds the state needed to resume UserApiClient.registerNotificationToken; invokeSuspend saves
 * its argument in result, flags state, and calls registerNotificationToken(null, this), returning
 * its value unwrapped.
 */
package api.user;

public final class RemoteCacheCont15 extends yl.c {
    public Object result;
    public int state;
    public final UserApiClient userApiClient;

    public RemoteCacheCont15(UserApiClient userApiClient, yl.c continuation) {
        super(continuation);
        this.userApiClient = userApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.userApiClient.registerNotificationToken(null, this);
    }
}
