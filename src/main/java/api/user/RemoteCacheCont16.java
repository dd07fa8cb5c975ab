/*
 * Resumable state for UserApiClient.fetchExperimentAssignment, with a saved context, a boolean and
 * an int mark; invokeSuspend calls it again with null, false and itself.
 */
package api.user;

public final class RemoteCacheCont16 extends yl.c {
    public uj.b context;
    public boolean flag;
    public int mark;
    public Object result;
    public int state;
    public final UserApiClient userApiClient;

    public RemoteCacheCont16(UserApiClient userApiClient, yl.c continuation) {
        super(continuation);
        this.userApiClient = userApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object fetchExperimentAssignment = this.userApiClient.fetchExperimentAssignment(null, false, this);
        // A suspended call returns the marker itself, and a finished one is wrapped in a new rl.u.
        return fetchExperimentAssignment == xl.a_2.COROUTINE_SUSPENDED ? fetchExperimentAssignment : new rl.u(fetchExperimentAssignment);
    }
}
