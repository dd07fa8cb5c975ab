// The rest of the release build's merged lambda class DefinitionFactory, moved here so that its Koin definitions
// (kinds 0 to 3) build alone: kinds 5 and 6, the top bars of ChatCatalogBScreen and SettingsScreen
// (ComposableSingletons lambdas, for app/ui/compose/PreviewLambdas.java and app/coroutines/ComposableLambdaHolder.java).
// Its kinds 8 and above were the lambda bodies of the libraries' own savers, which the libraries hold.
package app.di

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.res.stringResource
import app.composition.lambdas.DefaultTopBar
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedTypography
import app.ui.compose.composeWith
import com.lanrilio.R

/** Kinds 5 and 6 of DefinitionFactory, with the arguments that its invoke receives. */
internal fun mergedLambda(kind: Int, p1: Any?, p2: Any?): Any? {
        return when (kind) {
            5 -> {
                composeWith(p1, p2) {
                    val title = stringResource(R.string.chats_page_title)
                    MaterialTheme.typography
                    // Throws IllegalStateException when no ExtendedTypography is provided higher
                    // up the composition.
                    val typography = LocalExtendedTypography.current as? ExtendedTypography
                        ?: throw IllegalStateException(
                            "No instance of " +
                                ExtendedTypography::class.simpleName +
                                " provided. Check your ExtendedMaterialTheme declaration"
                        )
                    DefaultTopBar(title = title, showBackButton = false, titleStyle = typography.titleMedium)
                }
                Unit
            }
            6 -> {
                // Same typography lookup as kind 5; the title string differs and the back button shows.
                composeWith(p1, p2) {
                    val title = stringResource(R.string.settings_screen_title)
                    MaterialTheme.typography
                    val typography = LocalExtendedTypography.current as? ExtendedTypography
                        ?: throw IllegalStateException(
                            "No instance of " +
                                ExtendedTypography::class.simpleName +
                                " provided. Check your ExtendedMaterialTheme declaration"
                        )
                    DefaultTopBar(title = title, titleStyle = typography.titleMedium)
                }
                Unit
            }
            else -> throw IllegalArgumentException("DefinitionFactory kind $kind is not built")
        }
}
