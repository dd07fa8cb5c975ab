/*
 * Companion that returns the shared AdventApiModelSerializer instance as the KSerializer for
 * AdventApiModel.
 */
package app.network.serializers;

import com.lanrilio.data.network.model.AdventApiModel;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class AdventApiModelCompanion {
    @NotNull
    public final KSerializer<AdventApiModel> serializer() {
        return AdventApiModelSerializer.INSTANCE;
    }
}
