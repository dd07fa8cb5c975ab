/*
 * State reducer that stores the fetched subscriptions and derives display items from them,
 * filtering, sorting and joining each one against the API models by product ID for its sale and
 * popularity flags.
 */
package app.payment.expired

import app.payment.SortingComparator
import billing.Subscription
import com.lanrilio.data.network.response.SubscriptionApiModel
import com.lanrilio.ui.payment.v3.expired.PaymentV3ExpiredViewModel

class SubscriptionItemMapper(
    private val products: List<Subscription>,
    private val subscriptionModels: List<SubscriptionApiModel>,
    private val viewModel: PaymentV3ExpiredViewModel,
    private val price: Double
) : (PaymentV3ExpiredState) -> PaymentV3ExpiredState {
    override fun invoke(state: PaymentV3ExpiredState): PaymentV3ExpiredState {
        return state.copy(
            subscriptions = products,
            products = products
                .filter { it.productId != "annual_89.99_3trial" }
                .sortedWith(
                    SortingComparator(5)
                ).map {
                    // Both flags are false when no API model shares the product ID or the field is
                    // null; a note such as "Most Popular" sets isPopular because the match ignores
                    // case.
                    viewModel.toSubscriptionItem(
                        subscription = it,
                        price = price,
                        isOnSale = subscriptionModels
                            .find { model -> model.id == it.productId }
                            ?.shouldDisplaySale == true,
                        isPopular = subscriptionModels
                            .find { model -> model.id == it.productId }
                            ?.note?.contains("popular", ignoreCase = true) == true
                    )
                },
        )
    }
}
