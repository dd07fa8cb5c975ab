/*
 * Hands out the shared BeldeFenArgsSerializer as the KSerializer for BeldeFenArgs.
 */
package beldefen;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class OptionSerializerHolder {
    @NotNull
    public final KSerializer<BeldeFenArgs> serializer() {
        return BeldeFenArgsSerializer.INSTANCE;
    }
}
