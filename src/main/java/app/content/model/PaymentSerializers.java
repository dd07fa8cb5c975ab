/*
 * Exposes the single UserSubscriptionSerializer instance as the serializer for UserSubscription
 * values.
 */
package app.content.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class PaymentSerializers {
    @NotNull
    public final KSerializer<UserSubscription> serializer() {
        return UserSubscriptionSerializer.INSTANCE;
    }
}
