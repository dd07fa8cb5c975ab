package app.payment

import billing.Product
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Navigation arguments for Products screen.
 */
@Serializable
@SerialName("com.lanrilio.ui.payment.v2.PaymentV2ProductsScreen.Args")
data class Args(val selectedProductId: String? = null,val products: List<Product>)
