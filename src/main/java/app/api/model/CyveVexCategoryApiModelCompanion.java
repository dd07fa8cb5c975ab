/*
 * Gives callers the kotlinx.serialization serializer for CyveVexCategoryApiModel by returning the
 * single shared instance on every call.
 */
package app.api.model;

import com.lanrilio.data.bible_story.network.model.CyveVexCategoryApiModel;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class CyveVexCategoryApiModelCompanion {
    @NotNull
    public final KSerializer<CyveVexCategoryApiModel> serializer() {
        return CyveVexCategoryApiModelSerializer.instance;
    }
}
