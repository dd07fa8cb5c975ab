/*
 * Dispatches a fixed set of two-argument lambdas through one Function2 class whose constructor
 * integer picks the body to run. Most kinds render a small piece of Compose UI, such as icons, top
 * bars, a drag handle, and profile and journal screens in fixed sample states, by passing p1 as
 * the Composer and p2 as the change flags to runComposable. The other kinds do not render
 * anything: one saves a navigation controller's state, one does nothing, and five pass their cast
 * arguments to coroutine helpers. The kind is a val set at construction, so an instance always
 * runs the same branch, and any kind not listed falls back to a default top bar.
 */
package app.ui.lambdas

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.lanrilio.R
import app.composition.lambdas.DefaultTopBar
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.ui.onboarding.ErrorType
import app.ui.onboarding.JournalContent
import app.ui.onboarding.JournalEmptyContent
import app.ui.onboarding.JournalEmptyPreview
import app.ui.onboarding.JournalError
import app.ui.onboarding.JournalErrorPreview
import app.ui.profile.ProfileUiState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineContextKt
import kotlinx.coroutines.debug.internal.ConcurrentWeakMap
import kotlinx.coroutines.flow.internal.SafeCollector

// Shared two-argument lambdas, selected by kind.
class LambdaInvoker(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Returns whatever the chosen branch yields: the composable's result for UI kinds, the
     * saveState() result for kind 5, Unit for kind 17 and the helper's value for kinds 8 to 12.
     * Arguments are cast without checks, so wrong types throw ClassCastException in the branch
     * that uses them; for example kind 12 with p1 = "3" fails at the Int cast.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            // runComposable casts the composable block to a function of (Composer, Int) and calls
            // it directly with these two arguments, so p1 must be the active Composer and p2 an
            // Int, or the cast throws before any UI is emitted.
            0 -> runComposable(p1, p2) {
                val painter = painterResource(id = R.drawable.ic_pencil_rectangle)
                MaterialTheme.colorScheme
                // The safe cast yields null both when nothing is provided and when something of
                // another type is, and either case throws. Rendering this outside the extended
                // theme therefore fails rather than drawing with default colours.
                val extendedColors = LocalExtendedColors.current as? ExtendedColors
                    ?: throw IllegalStateException(
                        "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                    )
                // A pencil icon tinted with the secondary foreground colour, so it reads as a
                // muted edit affordance.
                Icon(
                    painter = painter,
                    contentDescription = "edit",
                    tint = extendedColors.foregroundSecondary,
                )
            }

            1 -> runComposable(p1, p2) {
                // A sample profile for a signed-in owner (isGuest false, isOwner true) with a
                // no-op actions handler, so taps in this state do nothing.
                ProfileContent(
                    state = ProfileUiState(
                        16,
                        userName = "John Doe",
                        userEmail = "john.doe@example.com",
                        isGuest = false,
                        isOwner = true,
                    ),
                    actions = {},
                )
            }

            2 -> runComposable(p1, p2) {
                // The mirror sample of kind 1: a guest who is not the owner, which lets both
                // branches of ProfileContent be shown side by side.
                ProfileContent(
                    state = ProfileUiState(
                        16,
                        userName = "Jane Smith",
                        userEmail = "jane.smith@example.com",
                        isGuest = true,
                        isOwner = false,
                    ),
                    actions = {},
                )
            }

            3 -> runComposable(p1, p2) {
                // Kinds 3, 18 and the else branch all draw DefaultTopBar with only its default
                // arguments.
                DefaultTopBar()
            }

            4 -> runComposable(p1, p2) {
                MaterialTheme.colorScheme
                val extendedColors = LocalExtendedColors.current as? ExtendedColors
                    ?: throw IllegalStateException(
                        "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                    )
                // The box spans the full width and paints the primary background behind the
                // handle, which Alignment.Center keeps in the middle.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(extendedColors.backgroundPrimary),
                    contentAlignment = Alignment.Center,
                ) {
                    BottomSheetDefaults.DragHandle()
                }
            }

            // p1 is ignored here; p2 must be a NavHostController, and the branch returns the saved
            // state.
            5 -> {
                // Saves the navigation state of the controller
                (p2 as NavHostController).saveState()
            }

            6 -> runComposable(p1, p2) {
                // Draws nothing and only reads the default bottom-sheet window insets, so the
                // caller gets that value back as the result.
                BottomSheetDefaults.windowInsets
            }

            7 -> runComposable(p1, p2) {
                // Top bar titled with the settings email item string, resolved from resources at
                // composition time.
                DefaultTopBar(
                    title = stringResource(R.string.settings_screen_email_item),
                )
            }

            8 -> {
                // p1 must be a Boolean and p2 a CoroutineContext.Element, otherwise the casts
                // throw before the helper is reached.
                CoroutineContextKt.c(p1 as Boolean, p2 as CoroutineContext.Element)
            }

            9 -> {
                // p1 must be a CoroutineContext and p2 a CoroutineContext.Element.
                CoroutineContextKt.b(p1 as CoroutineContext, p2 as CoroutineContext.Element)
            }

            10 -> {
                // Both arguments are passed on uncast, so any type check rests with the helper.
                ConcurrentWeakMap.a(p1, p2)
            }

            11 -> {
                // Same uncast hand-off as kind 10, to the other helper of ConcurrentWeakMap.
                ConcurrentWeakMap.b(p1, p2)
            }

            12 -> {
                // p1 must be an Int (a null or boxed non-Int throws) and p2 a
                // CoroutineContext.Element.
                SafeCollector.a(p1 as Int, p2 as CoroutineContext.Element)
            }

            13 -> runComposable(p1, p2) {
                val painter = painterResource(id = R.drawable.ic_close)
                MaterialTheme.colorScheme
                val extendedColors = LocalExtendedColors.current as? ExtendedColors
                    ?: throw IllegalStateException(
                        "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                    )
                // Close icon in the primary foreground colour, labelled "close" for accessibility.
                Icon(
                    painter = painter,
                    contentDescription = "close",
                    tint = extendedColors.foregroundPrimary,
                )
            }

            14 -> runComposable(p1, p2) {
                val painter = painterResource(id = R.drawable.ic_close)
                MaterialTheme.colorScheme
                val extendedColors = LocalExtendedColors.current as? ExtendedColors
                    ?: throw IllegalStateException(
                        "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                    )
                // Same close icon as kind 13 but with a null description, so accessibility
                // services treat it as decorative.
                Icon(
                    painter = painter,
                    contentDescription = null,
                    tint = extendedColors.foregroundPrimary,
                )
            }

            15 -> runComposable(p1, p2) {
                val title = stringResource(R.string.name_screen_title)
                MaterialTheme.typography
                val extendedTypography = LocalExtendedTypography.current as? ExtendedTypography
                    ?: throw IllegalStateException(
                        "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                    )
                // Top bar using the name screen title and the extra-small title style from the
                // extended typography.
                DefaultTopBar(
                    title = title,
                    titleStyle = extendedTypography.titleXSmall,
                )
            }

            16 -> runComposable(p1, p2) {
                val painter = painterResource(id = R.drawable.ic_close)
                MaterialTheme.colorScheme
                val extendedColors = LocalExtendedColors.current as? ExtendedColors
                    ?: throw IllegalStateException(
                        "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                    )
                Icon(
                    painter = painter,
                    contentDescription = "close",
                    tint = extendedColors.foregroundPrimary,
                )
            }

            // Ignores both arguments and returns Unit.
            17 -> {
                // No-op
                Unit
            }

            18 -> runComposable(p1, p2) {
                DefaultTopBar()
            }

            19 -> runComposable(p1, p2) {
                // Top bar titled with the settings password item string.
                DefaultTopBar(
                    title = stringResource(R.string.settings_screen_password_item),
                )
            }

            20 -> runComposable(p1, p2) {
                val title = stringResource(R.string.journal_screen_title)
                MaterialTheme.typography
                val extendedTypography = LocalExtendedTypography.current as? ExtendedTypography
                    ?: throw IllegalStateException(
                        "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                    )
                val titleStyle = extendedTypography.titleMedium
                MaterialTheme.colorScheme
                val extendedColors = LocalExtendedColors.current as? ExtendedColors
                    ?: throw IllegalStateException(
                        "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                    )
                // Journal header: no back button, the medium title style and the secondary
                // background as container, so it blends with a secondary-coloured screen.
                DefaultTopBar(
                    title = title,
                    showBackButton = false,
                    titleStyle = titleStyle,
                    containerColor = extendedColors.backgroundSecondary,
                )
            }

            21 -> runComposable(p1, p2) {
                val painter = painterResource(id = R.drawable.ic_horizontal_dots)
                MaterialTheme.colorScheme
                val extendedColors = LocalExtendedColors.current as? ExtendedColors
                    ?: throw IllegalStateException(
                        "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                    )
                // Horizontal dots icon tinted with the secondary foreground colour.
                Icon(
                    painter = painter,
                    contentDescription = "chevron_icon",
                    tint = extendedColors.foregroundSecondary,
                )
            }

            22 -> runComposable(p1, p2) {
                // Empty-journal content on its own, with a no-op write callback.
                JournalEmptyContent(onWriteEntry = {})
            }

            23 -> runComposable(p1, p2) {
                // The same empty journal state shown through JournalContent, which picks the view
                // from its state.
                JournalContent(state = JournalEmptyPreview, onWriteEntry = {})
            }

            24 -> runComposable(p1, p2) {
                // JournalContent with the prepared error sample state.
                JournalContent(state = JournalErrorPreview, onWriteEntry = {})
            }

            25 -> runComposable(p1, p2) {
                // No-internet error marked not recoverable.
                JournalContent(
                    state = JournalError(errorType = ErrorType.NoInternet, isRecoverable = false),
                    onWriteEntry = {},
                )
            }

            26 -> runComposable(p1, p2) {
                // Unknown error marked recoverable, the opposite combination of kind 25's flags.
                JournalContent(
                    state = JournalError(errorType = ErrorType.Unknown, isRecoverable = true),
                    onWriteEntry = {},
                )
            }

            27 -> runComposable(p1, p2) {
                // Top bar titled with the settings theme item string.
                DefaultTopBar(
                    title = stringResource(R.string.settings_screen_theme_item),
                )
            }

            28 -> runComposable(p1, p2) {
                val painter = painterResource(id = R.drawable.ic_close)
                MaterialTheme.colorScheme
                val extendedColors = LocalExtendedColors.current as? ExtendedColors
                    ?: throw IllegalStateException(
                        "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                    )
                // Identical to kinds 13 and 16: close icon, "close" description, primary
                // foreground tint.
                Icon(
                    painter = painter,
                    contentDescription = "close",
                    tint = extendedColors.foregroundPrimary,
                )
            }

            else -> runComposable(p1, p2) {
                // Any kind not matched above, such as -1 or 29, lands here and draws the default
                // top bar.
                DefaultTopBar()
            }
        }
}

// Runs a composable lambda with the composer and change flags passed in as plain arguments.
@Suppress("UNCHECKED_CAST")
private fun <T> runComposable(composer: Any?, changed: Any?, content: @Composable () -> T): T =
    (content as (Composer, Int) -> T)(composer as Composer, changed as Int)
