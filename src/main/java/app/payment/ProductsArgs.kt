package app.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Navigation arguments for Products screen.
 */
@Serializable
@SerialName("com.lanrilio.ui.payment.v2.PaymentV2ProductsScreen.Args")
data class ProductsArgs(val selectedProductId: String? = null,val products: List<SubscriptionItem>)
