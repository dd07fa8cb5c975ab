/*
 * Continuation used by SignInViewModel.refreshGrowthBook when it suspends; it keeps only the
 * resumed result and stateBits. On resume it stores the result, flags the label and calls
 * refreshGrowthBook again with itself, so the function continues from its saved state instead of
 * restarting.
 */
package app.ui.compose2;

import com.lanrilio.ui.auth.sign_in.SignInViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SignInRefreshContinuation extends ContinuationImpl {
    public Object result;
    public int stateBits;
    public final SignInViewModel owner;

    public SignInRefreshContinuation(SignInViewModel signInViewModel, Continuation completion) {
        super(completion);
        this.owner = signInViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the label so the owner resumes from the saved state.
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.refreshGrowthBook(null, this);
    }
}
