/*
 * Builds the next paywall state from billing data. It is invoked with the previous PaymentV2State
 * and returns a copy holding the trial item, the shown products sorted cheapest first as
 * SubscriptionItems, and the raw product list.
 */
package app.payment

import billing.Subscription
import com.lanrilio.data.network.response.SubscriptionApiModel
import com.lanrilio.ui.payment.v2.PaymentV2ViewModel

internal class ProductsStateMapper(
    private val trialSubscription: SubscriptionItem?,
    private val products: List<Subscription>,
    private val subscriptions: List<SubscriptionApiModel>,
    private val viewModel: PaymentV2ViewModel,
    private val basePrice: Double,
) : (Any) -> Any {
    override fun invoke(result: Any): Any {
        // The argument must be a PaymentV2State, otherwise this throws ClassCastException.
        val prevState = result as PaymentV2State
        return prevState.copy(
            trialSubscription = trialSubscription,
            products = products.filter { it.productId != "annual_89.99_3trial" }
                .sortedBy { it.price }
                .map {
                    // The sale and popular flags come from the server model with the same id; if
                    // none matches, both are false.
                    val subApi = subscriptions.firstOrNull { sub -> sub.id == it.productId }
                    val showSale = subApi?.shouldDisplaySale == true
                    val isPopular = subApi?.note?.contains("popular", ignoreCase = true) == true
                    with(viewModel) { it.toSubscriptionItem(basePrice, showSale, isPopular) }
                },
            subscriptions = products,
        )
    }
}
