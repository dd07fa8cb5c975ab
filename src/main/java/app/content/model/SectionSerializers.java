/*
 * Returns the LessonSection serializer, read from the lazy holder in LessonSection and cast to
 * KSerializer.
 */
package app.content.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

import lazy.LazySerializer;

public final class SectionSerializers {
    @NotNull
    public final KSerializer<LessonSection> serializer() {
        return (KSerializer) ((LazySerializer) LessonSection.sectionSerializerLazy).getValue();
    }
}
