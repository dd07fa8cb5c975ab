/*
 * Returns the KSerializer for AppMediaFeature by reading the value held in AppMediaFeature's
 * lazySerializer field on each call.
 */
package analytics4;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

import rl.m;

public final class ModelSerializerHolder {
    @NotNull
    public final KSerializer<AppMediaFeature> serializer() {
        return (KSerializer) ((m) AppMediaFeature.lazySerializer).getValue();
    }
}
