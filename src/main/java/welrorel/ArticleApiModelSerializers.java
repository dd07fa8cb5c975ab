/*
 * Returns AudioFocusListener.INSTANCE, typed as the KSerializer for ArticleApiModel, so every call
 * shares that one object.
 */
package welrorel;

import com.lanrilio.data.articles.network.model.ArticleApiModel;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ArticleApiModelSerializers {
    @NotNull
    public final KSerializer<ArticleApiModel> serializer() {
        return AudioFocusListener.INSTANCE;
    }
}
