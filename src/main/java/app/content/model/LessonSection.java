/*
 * Abstract base for lesson sections, each giving a title and a completed flag. Its serializer
 * comes from a lazy holder that SectionSerializers, reached through Companion, reads and casts.
 */
package app.content.model;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

import lazy.LazyFactory;
import lazy.LazyMode;

@Serializable
@StabilityInferred(parameters = 1)
public abstract class LessonSection {
    @NotNull
    public static final SectionSerializers Companion = new SectionSerializers();
    /**
     * Built on first read, not at class load.
     */
    public static final Object sectionSerializerLazy = LazyFactory.lazy(LazyMode.PUBLICATION, new androidx.window.embedding.s(29));

    public abstract String getTitle();

    public abstract boolean isCompleted();

    public LessonSection() {
    }
}
