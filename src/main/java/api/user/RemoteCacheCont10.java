/*
 * Resumes UserApiClient.fetchTrustPilotInvitationLink: invokeSuspend records the delivered value
 * in result, flags state, and calls that method with itself as the only argument.
 */
package api.user;

public final class RemoteCacheCont10 extends yl.c {
    public Object result;
    public int state;
    public final UserApiClient userApiClient;

    public RemoteCacheCont10(UserApiClient userApiClient, yl.c continuation) {
        super(continuation);
        this.userApiClient = userApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // The method's result is returned without wrapping.
        return this.userApiClient.fetchTrustPilotInvitationLink(this);
    }
}
