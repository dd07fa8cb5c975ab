/*
 * Abstract serializable base type. Its serializer comes from a static lazy value built with
 * LazyFactory in PUBLICATION mode from ValueFactory(28). SerializableBaseCompanion reads that
 * value when asked for the serializer.
 */
package app.network.serializers;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

import app.lazy.LazyFactory;
import app.lazy.LazyMode;

@Serializable
@StabilityInferred(parameters = 1)
public abstract class SerializableBase {
    @NotNull
    public static final SerializableBaseCompanion Companion = new SerializableBaseCompanion();
    /**
     * Typed as Object; readers must cast it to LazySerializer before calling getValue.
     */
    public static final Object lazySerializer = LazyFactory.create(LazyMode.PUBLICATION, new app.prayer.model.ValueFactory(28));
}
