/*
 * Supplies the SubscriptionItem serializer, so that type can be encoded and decoded through
 * kotlinx.serialization by its companion.
 */
package app.payment;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class StateCompanion {
    @NotNull
    public final KSerializer<SubscriptionItem> serializer() {
        return SubscriptionItemSerializer.INSTANCE;
    }
}
