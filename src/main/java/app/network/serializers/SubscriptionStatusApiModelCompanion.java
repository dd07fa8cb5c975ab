/*
 * Companion that returns the shared SubscriptionStatusApiModelSerializer instance as the
 * KSerializer for the SubscriptionStatusApiModel network model.
 */
package app.network.serializers;

import com.lanrilio.data.network.model.SubscriptionStatusApiModel;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SubscriptionStatusApiModelCompanion {
    @NotNull
    public final KSerializer<SubscriptionStatusApiModel> serializer() {
        return SubscriptionStatusApiModelSerializer.instance;
    }
}
