/*
 * Returns the shared SummaryItemSerializer instance as the KSerializer for BeldeFenItem.
 */
package beldefen;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ReflectionSerializerHolder {
    @NotNull
    public final KSerializer<BeldeFenItem> serializer() {
        return SummaryItemSerializer.instance;
    }
}
