/*
 * Exposes the single OneTimeActionSerializer instance as the serializer for OneTimeAction values.
 */
package app.content.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SubscriptionSerializers {
    @NotNull
    public final KSerializer<OneTimeAction> serializer() {
        return OneTimeActionSerializer.INSTANCE;
    }
}
