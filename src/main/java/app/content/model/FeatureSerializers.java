/*
 * Returns the UserFeatures serializer, read from the lazy holder in UserFeatures and cast to
 * KSerializer.
 */
package app.content.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

import lazy.LazySerializer;

public final class FeatureSerializers {
    @NotNull
    public final KSerializer<UserFeatures> serializer() {
        return (KSerializer) ((LazySerializer) UserFeatures.featuresSerializerLazy).getValue();
    }
}
