/*
 * Supplies the single serializer instance for ChooseNextModuleScreenArgs, the same object on each
 * call.
 */
package changeplan;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ItemCompanion {
    @NotNull
    public final KSerializer<ChooseNextModuleScreenArgs> serializer() {
        return ChooseNextModuleScreenArgsSerializer.INSTANCE;
    }
}
