/*
 * Returns the ProductsArgs serializer, so callers can encode and decode ProductsArgs through this
 * companion.
 */
package app.payment;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ResultCompanion {
    @NotNull
    public final KSerializer<ProductsArgs> serializer() {
        return ProductsArgsSerializer.INSTANCE;
    }
}
