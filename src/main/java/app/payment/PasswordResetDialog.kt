package app.payment

import app.navigation3.TypedRoute
import app.navigation3.WithResult
import com.lanrilio.core.navigation.KotlinSerializer

/**
 * The plans screen of the paywall (v2), opened with the plans it lists. Continue goes back with the chosen plan's
 * id, which the paywall then buys.
 */
object PasswordResetDialog :
    TypedRoute<ProductsArgs>("payment-v2-products", KotlinSerializer(ProductsArgs.serializer())), WithResult<String> {

    override fun encodeResult(result: String): String = result

    override fun decodeResult(serialized: String): String = serialized
}
