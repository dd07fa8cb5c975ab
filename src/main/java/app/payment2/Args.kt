/*
 * Navigation arguments for the products screen, carrying one serializable subscription.
 */
package app.payment2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanrilio.ui.payment.v3.PaymentV3ProductsScreen.Args")
data class Args(val product: SubscriptionItem)
