/*
 * A navigation destination that shows the single product from Args. Once the user selects it and
 * taps Continue, the screen returns the product's id as a String result.
 */
package app.payment2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.navigation.NavBackStackEntry
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import app.navigation3.WithResult
import com.lanrilio.core.navigation.KotlinSerializer

/** The More plans screen of the paywall (v3), opened with the plan it offers; Continue goes back with its id, which the paywall buys. */
object MorePlansRoute : TypedRoute<Args>("payment-v3-products", KotlinSerializer(Args.serializer())), EntryContent, WithResult<String> {

    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current
        // The arguments are decoded once per back-stack entry.
        val args = remember(this) { getArgs(this) }
        // Starts with nothing selected, unlike the v2 plans screen, which preselects a product.
        var selectedId by remember { mutableStateOf<String?>(null) }
        // Continue does nothing until a product is selected; after that it pops back with the
        // selected id.
        PaymentV3ProductsScreenContent(
            productId = selectedId,
            item = args.product,
            onProductSelected = { selectedId = it.id },
            onContinue = { selectedId?.let { navigateBackWithResult(navController, it, true) } },
        )
    }

    /**
     * Identity encoding: the id string itself is the result.
     */
    override fun encodeResult(result: String): String = result

    override fun decodeResult(serialized: String): String = serialized
}
