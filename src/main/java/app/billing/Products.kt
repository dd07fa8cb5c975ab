/*
 * Holds the subscriptions and in-app products from one Play query.
 */
package app.billing

import billing.Subscription
import billing.InAppProduct

data class Products(val subscriptions: List<Subscription>, val inAppProducts: List<InAppProduct>)
