package app.network.serializers;

import com.lanrilio.data.network.model.ScriptureAdventActivity;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

/**
 * The ScriptureAdventActivity serializer is the shared ScriptureSerializer instance.
 */
public final class ScriptureAdventActivityCompanion {
    @NotNull
    public final KSerializer<ScriptureAdventActivity> serializer() {
        return ScriptureSerializer.INSTANCE;
    }
}
