/*
 * Implements a no-argument callback whose behaviour is chosen by id and that works on one shared
 * MutableState; id 0 delegates to BasicTextContextMenuProviderKt.d with that state, id 3 flips a
 * Boolean, and every other id stores true.
 */
package androidx.compose.foundation.text.contextmenu.provider;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class c implements Function0 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int id;

    /**
     * Shared by every branch; all ids except 0 write a Boolean into it, and id 3 also reads one
     * back.
     */
    public final MutableState state;

    public c(MutableState mutableState, int id) {
        this.id = id;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // Only this branch returns what the helper returns; every other branch returns
                // Unit.
                return BasicTextContextMenuProviderKt.d(this.state);
            case 1:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                // Reads the current value, casts it to Boolean and stores its negation, so false
                // becomes true and true becomes false; a value that is not a Boolean throws
                // ClassCastException on the cast.
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Any id outside 0 to 10 lands here and, like ids 1, 2 and 4 to 10, sets the state to
            // true.
            default:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
