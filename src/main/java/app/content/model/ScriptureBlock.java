/*
 * Abstract base for scripture blocks, each giving a list of items and a text. Its sealed
 * serializer is built lazily and returned through Companion.
 */
package app.content.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

import lazy.LazyFactory;
import lazy.LazyMode;

@Serializable
@StabilityInferred(parameters = 1)
public abstract class ScriptureBlock {
    @NotNull
    public static final BlockCompanion Companion = new BlockCompanion();
    /**
     * SerializerFactory code 6 builds the sealed serializer over TextBlock and VerseBlock, and
     * BlockCompanion casts and returns it.
     */
    public static final Object blockSerializerLazy = LazyFactory.lazy(LazyMode.PUBLICATION, new SerializerFactory(6));

    public abstract List getItems();

    public abstract String getText();

    public ScriptureBlock() {
    }
}
