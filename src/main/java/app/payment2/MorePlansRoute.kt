package app.payment2

import app.navigation3.TypedRoute
import com.lanrilio.core.navigation.KotlinSerializer

/** The More plans screen of the paywall (v3), opened with the plan it offers. */
object MorePlansRoute : TypedRoute<Args>("payment-v3-products", KotlinSerializer(Args.serializer()))
