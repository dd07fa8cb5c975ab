/*
 * Resumable state for UserApiClient.fetchPersonalizedVersesAuthorized, with a saved context and
 * three int fields; invokeSuspend calls the method again with itself and wraps a completed result.
 */
package api.user;

public final class RemoteCacheCont13 extends yl.c {
    public uj.b context;
    public int position;
    public int length;
    public int marker;
    public Object result;
    public int state;
    public final UserApiClient userApiClient;

    public RemoteCacheCont13(UserApiClient userApiClient, yl.c continuation) {
        super(continuation);
        this.userApiClient = userApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object fetchPersonalizedVersesAuthorized = this.userApiClient.fetchPersonalizedVersesAuthorized(this);
        // The suspension marker COROUTINE_SUSPENDED is passed back unchanged, while any other
        // return value, null included, is wrapped in a new rl.u.
        return fetchPersonalizedVersesAuthorized == xl.a_2.COROUTINE_SUSPENDED ? fetchPersonalizedVersesAuthorized : new rl.u(fetchPersonalizedVersesAuthorized);
    }
}
