/*
 * Returns the shared ArticlePreviewApiModelSerializer instance as the kotlinx serializer for
 * ArticlePreviewApiModel.
 */
package app.model2;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class StatusCompanion {
   @NotNull
   public final KSerializer<ArticlePreviewApiModel> serializer() {
      return ArticlePreviewApiModelSerializer.INSTANCE;
   }
}
