/*
 * Shows a confirmation bottom sheet as a typed navigation route that takes an Int argument and
 * returns a Boolean to the screen that opened it. The Int is read from the back stack entry and
 * put into the body text. The primary button sends true and the secondary button sends false, both
 * through the overridden navigateBackWithResult. Results travel as strings through the
 * encodeResult and decodeResult pair. The body and both buttons call the shared companion INSTANCE
 * rather than this.
 */
package changeplan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import app.navigation3.WithResult
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.flow2.toTextStyle
import app.shape.ButtonLabel
import widget.buttons.ButtonPrimary
import widget.buttons.ButtonText
import com.lanrilio.R
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.core.navigation.NavArgumentsSerializer
import kotlinx.serialization.builtins.serializer

/**
 * The route's type argument Int is the value shown in the body text, and WithResult<Boolean> is
 * the type handed back on close.
 */
class ConfirmNextModuleBottomSheet(route: String, serializer: NavArgumentsSerializer<Int>) :
  TypedRoute<Int>(route, serializer),
  EntryContent, WithResult<Boolean> {
  @Composable
  override fun NavBackStackEntry.show() {
    // Read once during composition so that both button lambdas capture the same controller.
    val navController = LocalNavController.current
    val colors = MaterialTheme.colorScheme.extendedColors
    val typography = MaterialTheme.typography.extendedTypography
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .background(colors.backgroundPrimary)
        .padding(top = 16.dp, bottom = 16.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Text(
        text = stringResource(R.string.another_module_confirm_heading),
        modifier = Modifier
          .padding(horizontal = 16.dp)
          .fillMaxWidth(),
        color = colors.foregroundPrimary,
        textAlign = TextAlign.Center,
        style = typography.titleSmall,
      )
      // this@show names the NavBackStackEntry receiver, because inside Column's lambda a plain
      // this would be the ColumnScope. If the entry carries 3, then 3 is passed as the format
      // argument of the string.
      Text(
        text = stringResource(R.string.another_module_confirm_text, INSTANCE.getArgs(this@show)),
        modifier = Modifier
          .fillMaxWidth()
          .padding(16.dp),
        color = colors.foregroundPrimary,
        textAlign = TextAlign.Center,
        style = typography.bodyMedium.toTextStyle(),
      )
      ButtonPrimary(
        text = ButtonLabel(R.string.another_module_confirm_cta),
        onClick = { INSTANCE.navigateBackWithResult(navController, true, true) },
        modifier = Modifier
          .padding(horizontal = 16.dp)
          .fillMaxWidth(),
      )
      ButtonText(
        text = ButtonLabel(R.string.another_module_confirm_secondary_btn),
        onClick = { INSTANCE.navigateBackWithResult(navController, false, true) },
        color = colors.staticBrand,
        style = typography.titleXXSmall,
        modifier = Modifier
          .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp)
          .fillMaxWidth(),
      )
    }
  }

  /**
   * String.toBoolean gives true only for "true", in any letter case, and false for any other text.
   * So a malformed result reads as a decline, and encodeResult's "true" or "false" round-trips.
   */
  override fun decodeResult(result: String): Boolean = result.toBoolean()

  override fun encodeResult(res: Boolean): String = res.toString()

  // Ignores the caller's popUp value and always passes true.
  override fun navigateBackWithResult(navController: NavController, result: Boolean, popUp: Boolean) {
    // The WithResult supertype's implementation is named explicitly, so this override does not
    // call itself.
    super<WithResult>.navigateBackWithResult(navController, result, true)
  }

  companion object {
    @JvmField
    val INSTANCE: ConfirmNextModuleBottomSheet =
      ConfirmNextModuleBottomSheet("confirm-next-module", KotlinSerializer(Int.serializer()))
  }
}
