/*
 * Serializable, immutable value pairing a HighlightColor with an underline flag, with equals,
 * hashCode and toString built from both fields. The constructor taking seenFields is the
 * deserialization path and rejects input missing either field; the two-argument constructor builds
 * instances directly without any check.
 */
package app.highlights;

import androidx.compose.runtime.Immutable;

import app.core.LazyFactory;
import app.core.LazyMode;
import app.core.LazySerializer;
import app.prayer.model.SerializerProvider;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

import org.jetbrains.annotations.NotNull;

@Serializable
@Immutable
public final class HighlightMarkup {
	@NotNull
	public static final HighlightMarkupCompanion Companion = new HighlightMarkupCompanion();
	/**
	 * One entry per field in declaration order: color gets a lazily built serializer, while
	 * isUnderlined needs none.
	 */
	public static final LazySerializer[] childSerializers = {LazyFactory.lazy(LazyMode.PUBLICATION, new SerializerProvider(14)), null};
	public final HighlightColor color;
	public final boolean isUnderlined;

	/**
	 * In seenFields, bit 1 marks color and bit 2 marks isUnderlined; for example a value of 1
	 * means only color was read, so 1 & 3 is 1 and the missing-field exception is thrown.
	 */
	public HighlightMarkup(int seenFields, HighlightColor color, boolean isUnderlined) {
		// both fields are required
		if (3 != (seenFields & 3)) {
			PluginExceptionsKt.throwMissingFieldException(seenFields, 3, HighlightMarkupSerializer.instance.getDescriptor());
		}
		this.color = color;
		this.isUnderlined = isUnderlined;
	}

	public final HighlightColor component1() {
		return this.color;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof HighlightMarkup)) {
			return false;
		} else {
			HighlightMarkup markup = (HighlightMarkup) other;
			if (this.color != markup.color) {
				return false;
			} else {
				return this.isUnderlined == markup.isUnderlined;
			}
		}
	}

	@Override
	public int hashCode() {
		HighlightColor color = this.color;
		// A null color contributes 0; for example a null color with isUnderlined true hashes to
		// Boolean.hashCode(true), which is 1231.
		int result = (color == null ? 0 : color.hashCode()) * 31;
		return Boolean.hashCode(this.isUnderlined) + result;
	}

	@Override
	public String toString() {
		return "HighlightMarkup(color=" + this.color + ", isUnderlined=" + this.isUnderlined + ")";
	}

	/**
	 * Builds directly with no field check; color may be null.
	 */
	public HighlightMarkup(HighlightColor color, boolean isUnderlined) {
		this.color = color;
		this.isUnderlined = isUnderlined;
	}
}
