/*
 * Returns the single BeldeFenStatsArgsSerializer instance as the KSerializer for
 * BeldeFenStatsArgs.
 */
package beldefen;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class BeldeFenStatsArgsCompanion {
    @NotNull
    public final KSerializer<BeldeFenStatsArgs> serializer() {
        return BeldeFenStatsArgsSerializer.INSTANCE;
    }
}
