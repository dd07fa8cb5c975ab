/*
 * Supplies a captured int on demand: kind 0 hands it to ScrollKt.a, and any other kind returns it
 * boxed as an Integer.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

public final class h0_2 implements Function0 {
    public final int value;
    // Selects which of the merged lambda bodies this instance runs.
    public final int kind;

    /**
     * The first argument is the value and the second is the kind.
     */
    public h0_2(int i, int i2) {
        this.kind = i2;
        this.value = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ScrollKt.a(this.value);
            default:
                return Integer.valueOf(this.value);
        }
    }
}
