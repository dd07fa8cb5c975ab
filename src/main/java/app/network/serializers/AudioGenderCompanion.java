/*
 * Companion that returns AudioGender's serializer by casting its static lazySerializer to
 * LazySerializer and reading its value.
 */
package app.network.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

import app.lazy.LazySerializer;

public final class AudioGenderCompanion {
    @NotNull
    public final KSerializer<AudioGender> serializer() {
        return (KSerializer) ((LazySerializer) AudioGender.lazySerializer).getValue();
    }
}
