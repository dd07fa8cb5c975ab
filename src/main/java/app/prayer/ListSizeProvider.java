/*
 * Computes a value from the captured list each time it is invoked. Kinds 0 and 1 return the list's
 * current size as a boxed Integer, so any changes made to the list after construction are seen.
 */
package app.prayer;

import java.util.List;

import kotlin.jvm.functions.Function0;

import okhttp3.Handshake;

public final class ListSizeProvider implements Function0 {
    public final int kind;
    public final List list;

    public ListSizeProvider(List list, int kind) {
        this.kind = kind;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Integer.valueOf(this.list.size());
            case 1:
                return Integer.valueOf(this.list.size());
            // Kind 2 hands the list to Handshake.Companion.b. Every other value, including a
            // negative one, hands it to Handshake.Companion.a.
            case 2:
                return Handshake.Companion.b(this.list);
            default:
                return Handshake.Companion.a(this.list);
        }
    }
}
