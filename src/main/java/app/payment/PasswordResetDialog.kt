package app.payment

import app.navigation3.TypedRoute
import com.lanrilio.core.navigation.KotlinSerializer

/** The plans screen of the paywall (v2), opened with the plans it lists. */
object PasswordResetDialog : TypedRoute<ProductsArgs>("payment-v2-products", KotlinSerializer(ProductsArgs.serializer()))
