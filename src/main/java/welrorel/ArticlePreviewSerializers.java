/*
 * Hands out the shared ArticlePreviewApiModelSerializer.INSTANCE as the KSerializer for
 * ArticlePreviewApiModel; each call returns the same object and creates nothing new.
 */
package welrorel;

import com.lanrilio.data.articles.network.model.ArticlePreviewApiModel;

import com.lanrilio.data.articles.network.model.ArticlePreviewApiModelSerializer;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ArticlePreviewSerializers {
    @NotNull
    public final KSerializer<ArticlePreviewApiModel> serializer() {
        return ArticlePreviewApiModelSerializer.INSTANCE;
    }
}
