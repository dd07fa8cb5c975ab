/*
 * Supplies the serializer for MediaType2 by reading the value held in MediaType2.lazySerializer
 * and casting it to KSerializer.
 */
package app.download;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class Companion3 {
    @NotNull
    public final KSerializer<MediaType2> serializer() {
        return (KSerializer) ((rl.m) MediaType2.lazySerializer).getValue();
    }
}
