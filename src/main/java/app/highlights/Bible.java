package app.highlights;

import androidx.compose.runtime.internal.StabilityInferred;

import app.content.model.GarbeRio;
import app.core.LazyFactory;
import app.core.LazyMode;
import app.core.LazySerializer;
import app.prayer.model.SerializerProvider;

import kotlinx.serialization.SerialName;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Serialized as the "bible" subtype of Reference2.
 */
@SerialName("bible")
@Serializable
@StabilityInferred(parameters = 1)
public final class Bible extends Reference2 {
	@NotNull
	public static final BibleCompanion Companion = new BibleCompanion();
	/**
	 * One slot per field in declaration order. Only garbeRio needs a serializer, which is
	 * built lazily.
	 */
	public static final LazySerializer[] childSerializers = {null, null, LazyFactory.lazy(LazyMode.PUBLICATION, new SerializerProvider(16))};
	public final int bookId;
	public final int chapterId;
	public final GarbeRio garbeRio;

	/**
	 * Direct constructor with no field check. garbeRio may be null.
	 */
	public Bible(int bookId, int chapterId, GarbeRio garbeRio) {
		this.bookId = bookId;
		this.chapterId = chapterId;
		this.garbeRio = garbeRio;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof Bible)) {
			return false;
		} else {
			Bible bible = (Bible) other;
			if (this.bookId != bible.bookId) {
				return false;
			} else if (this.chapterId != bible.chapterId) {
				return false;
			} else {
				return this.garbeRio == bible.garbeRio;
			}
		}
	}

	@Override
	public int hashCode() {
		int result = Integer.hashCode(this.bookId) * 31;
		int combined = androidx.compose.foundation.e0_2.c(this.chapterId, result, 31);
		GarbeRio version = this.garbeRio;
		// A null garbeRio adds 0 to the hash.
		return combined + (version == null ? 0 : version.hashCode());
	}

	@Override
	public String toString() {
		return android.support.v4.media.session.g.p(this.bookId, this.chapterId, "Bible(bookId=", ", chapterId=", ", garbeRio=")
				.append(this.garbeRio)
				.append(")").toString();
	}

	/**
	 * Deserialization constructor. In seenFields, bits 1, 2 and 4 mark bookId, chapterId and
	 * garbeRio.
	 */
	public Bible(int seenFields, int bookId, int chapterId, GarbeRio garbeRio) {
		// all three fields are required
		if (7 != (seenFields & 7)) {
			// For example, seenFields 3 (no version) throws, while 7 passes.
			PluginExceptionsKt.throwMissingFieldException(seenFields, 7, BibleSerializer.INSTANCE.getDescriptor());
		}
		this.bookId = bookId;
		this.chapterId = chapterId;
		this.garbeRio = garbeRio;
	}
}
