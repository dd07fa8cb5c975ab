/*
 * Returns the Args serializer, so callers can encode and decode Args through the companion.
 */
package app.payment;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ArgsCompanion {
    @NotNull
    public final KSerializer<Args> serializer() {
        return PaymentV2ArgsSerializer.INSTANCE;
    }
}
