/*
 * Returns the single ArticleTagApiModelSerializer.INSTANCE as the KSerializer for
 * ArticleTagApiModel, shared across all calls.
 */
package welrorel;

import com.lanrilio.data.articles.network.model.ArticleTagApiModel;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ArticleTagSerializers {
    @NotNull
    public final KSerializer<ArticleTagApiModel> serializer() {
        return ArticleTagApiModelSerializer.INSTANCE;
    }
}
