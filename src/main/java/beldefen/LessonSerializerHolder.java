/*
 * Exposes the shared BeldeFenStateSerializer instance as the KSerializer for BeldeFenState.
 */
package beldefen;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class LessonSerializerHolder {

    @NotNull
    public final KSerializer<BeldeFenState> serializer() {
        return BeldeFenStateSerializer.instance;
    }

}
