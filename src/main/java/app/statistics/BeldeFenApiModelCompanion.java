/*
 * Returns the single shared serializer instance for BeldeFenApiModel, the same object on every
 * call.
 */
package app.statistics;

import com.lanrilio.data.network.model.statistics.BeldeFenApiModel;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class BeldeFenApiModelCompanion {
    @NotNull
    public final KSerializer<BeldeFenApiModel> serializer() {
        return BeldeFenSerializer.INSTANCE;
    }
}
