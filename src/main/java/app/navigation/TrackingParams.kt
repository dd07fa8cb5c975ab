package app.navigation

import kotlin.collections.g1_2
import kotlin.collections.q0_2

/**
 * UTM campaign parameter names; setOf keeps this iteration order.
 */
val trackingParams = setOf("utm_source", "utm_medium", "utm_campaign", "utm_store_id").also {
    g1_2.f(it, q0_2.a)
}
