/*
 * Companion that returns ChecklistItemSerializer.INSTANCE as ChecklistItem's KSerializer.
 */
package app.network.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ChecklistItemCompanion {
    @NotNull
    public final KSerializer<ChecklistItem> serializer() {
        return ChecklistItemSerializer.INSTANCE;
    }
}
