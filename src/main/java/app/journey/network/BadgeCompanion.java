/*
 * Returns the shared BadgeApiModelSerializer.INSTANCE as the kotlinx serializer for BadgeApiModel,
 * giving back the same object on each call.
 */
package app.journey.network;

import com.lanrilio.data.network.model.journey.BadgeApiModel;
import com.lanrilio.data.network.model.journey.BadgeApiModelSerializer;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class BadgeCompanion {
    @NotNull
    public final KSerializer<BadgeApiModel> serializer() {
        return BadgeApiModelSerializer.INSTANCE;
    }
}
