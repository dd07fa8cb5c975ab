/*
 * Returns the ResultMetric serializer by reading ResultMetric's lazy delegate through getValue and
 * casting the result to KSerializer.
 */
package beldefen;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

import lazy.LazySerializer;

public final class ProgressSerializerHolder {
    @NotNull
    public final KSerializer<ResultMetric> serializer() {
        return (KSerializer) ((LazySerializer)ResultMetric.serializerLazy$delegate).getValue();

    }

}
