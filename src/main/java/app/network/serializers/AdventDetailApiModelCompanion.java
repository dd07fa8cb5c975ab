/*
 * Companion that returns the shared AdventDetailApiModelSerializer instance as the KSerializer for
 * AdventDetailApiModel.
 */
package app.network.serializers;

import com.lanrilio.data.network.model.AdventDetailApiModel;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class AdventDetailApiModelCompanion {
    @NotNull
    public final KSerializer<AdventDetailApiModel> serializer() {
        return AdventDetailApiModelSerializer.INSTANCE;
    }
}
