/*
 * Serializable, immutable abstract base that Bible extends. It holds a serializer created lazily
 * through LazyFactory from SerializerProvider(15) in LazyMode.PUBLICATION.
 */
package app.highlights;

import androidx.compose.runtime.Immutable;

import app.core.LazyFactory;
import app.core.LazyMode;
import app.prayer.model.SerializerProvider;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable
@Immutable
public abstract class Reference2 {
	@NotNull
	public static final ReferenceCompanion Companion = new ReferenceCompanion();
	public static final Object cachedSerializer = LazyFactory.lazy(LazyMode.PUBLICATION, new SerializerProvider(15));
}
