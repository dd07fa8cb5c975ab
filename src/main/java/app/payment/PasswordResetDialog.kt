/*
 * A navigation destination that lists the products from ProductsArgs and returns the chosen
 * product id to the previous entry as a String result. The selection lives only in this
 * composable's remembered state. Continue pops back with it through navigateBackWithResult, and
 * the result passes through encode and decode unchanged.
 */
package app.payment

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

/**
 * The plans screen of the paywall (v2), opened with the plans it lists. Continue goes back with the chosen plan's
 * id, which the paywall then buys.
 */
object PasswordResetDialog :
    TypedRoute<ProductsArgs>("payment-v2-products", KotlinSerializer(ProductsArgs.serializer())), EntryContent, WithResult<String> {

    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current
        // The arguments are parsed once per back-stack entry.
        val args = remember(this) { getArgs(this) }
        // The initial pick is the preselected id, else the first product's id, else an empty
        // string when the list is empty. For example, products [a, b] with no preselection start
        // on a.
        var selectedId by remember { mutableStateOf(args.selectedProductId ?: args.products.firstOrNull()?.id.orEmpty()) }
        PaymentV2ProductsContent(
            selectedPackageId = selectedId,
            items = args.products,
            onPackageChoose = { selectedId = it.id },
            onContinue = { navigateBackWithResult(navController, selectedId, true) },
        )
    }

    /**
     * The result is already a plain id string, so it is stored and read back as it is.
     */
    override fun encodeResult(result: String): String = result

    override fun decodeResult(serialized: String): String = serialized
}
