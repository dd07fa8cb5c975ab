/*
 * Hands out the shared serializer singleton for CyveVexApiModel, returning the same instance on
 * every call.
 */
package app.api.model;

import com.lanrilio.data.bible_story.network.model.CyveVexApiModel;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class CyveVexApiModelCompanion {
    @NotNull
    public final KSerializer<CyveVexApiModel> serializer() {
        return CyveVexApiModelSerializer.INSTANCE;
    }
}
