/*
 * Companion that returns the shared ChecklistAdventActivitySerializer instance as the KSerializer
 * for the ChecklistAdventActivity network model.
 */
package app.network.serializers;

import com.lanrilio.data.network.model.ChecklistAdventActivity;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ChecklistAdventActivityCompanion {
    @NotNull
    public final KSerializer<ChecklistAdventActivity> serializer() {
        return ChecklistAdventActivitySerializer.INSTANCE;
    }
}
