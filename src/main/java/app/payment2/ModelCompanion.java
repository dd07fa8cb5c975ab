/*
 * Supplies the kotlinx.serialization serializer for SubscriptionItem, returning the shared
 * SubscriptionItemSerializer instance on every call.
 */
package app.payment2;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ModelCompanion {
    @NotNull
    public final KSerializer<SubscriptionItem> serializer() {
        return SubscriptionItemSerializer.INSTANCE;
    }

}
