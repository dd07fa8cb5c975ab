/*
 * Returns the one shared serializer for NextModuleTopicScreenArgs on every call to serializer().
 */
package changeplan;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class EntryCompanion {
    @NotNull
    public final KSerializer<NextModuleTopicScreenArgs> serializer() {
        return NextModuleTopicScreenArgsSerializer.instance;
    }
}
