/*
 * A DisposableEffectResult whose dispose does nothing for any kind value, because its switch has
 * no cases; it only satisfies the interface.
 */
package app.prayer;

import androidx.compose.runtime.DisposableEffectResult;

public final class SideEffectResult implements DisposableEffectResult {
    public final int kind;

    public SideEffectResult(int kind) {
        this.kind = kind;
    }

    private final void releaseListener() {
    }

    private final void releaseSubscription() {
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        switch (this.kind) {
        }
    }
}
