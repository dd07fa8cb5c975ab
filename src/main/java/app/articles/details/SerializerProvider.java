/*
 * Hands out the shared ArgsSerializer instance as the KSerializer for ArticleDetailsArgs.
 */
package app.articles.details;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerProvider {
	@NotNull
	public final KSerializer<ArticleDetailsArgs> serializer() {
	  return ArgsSerializer.INSTANCE;
	}
}
