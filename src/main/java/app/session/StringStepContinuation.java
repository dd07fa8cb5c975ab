/*
 * Holds resumption state for TokenRefresher.refreshToken. Besides result and label it holds two
 * strings and a LoginResponse that the owner can keep across a suspension. invokeSuspend marks
 * label's sign bit and re-enters refreshToken.
 */
package app.session;

import app.network.response.LoginResponse;

public final class StringStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public String firstString;
    public String secondString;
    public LoginResponse response;
    public final TokenRefresher owner;

    public StringStepContinuation(TokenRefresher owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshToken(this);
    }
}
