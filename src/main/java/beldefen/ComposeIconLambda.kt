/*
 * Packs two Compose UI pieces and a coroutine-context call behind one two-argument function
 * object, with mode picking the path in invoke. Mode 0 draws a 40dp back button in a toolbar, or
 * an equal-sized Spacer when hidden. Mode 1 draws an eye icon that toggles between two drawables.
 * For these modes invoke expects a Composer and an Int. Any other mode forwards onClick, visiable
 * and both arguments to CoroutineContextKt.a. onClick is stored as Any? and cast at the point of
 * use, so its real type has to match the mode.
 */
package beldefen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.w8_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.ExtendedColors
import app.theme.locals.LocalExtendedColors
import com.lanrilio.R
import modifiers.BorderModifiers
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineContextKt
import app.theme.locals.extendedColors

// Extended theme colors; fails when no ExtendedMaterialTheme provides them.
private val ColorScheme.extended: ExtendedColors
    /**
     * The safe cast means a provided value of the wrong type fails with the same error as a
     * missing one.
     */
    @Composable get() = LocalExtendedColors.current as? ExtendedColors
        ?: throw IllegalStateException(
            "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
        )

/**
 * Shared callback whose behaviour depends on [mode]:
 * 0 draws the chapter summary toolbar back button, 1 draws the password visibility toggle,
 * anything else folds a coroutine context element.
 */
@Suppress("UNCHECKED_CAST")
class ComposeIconLambda(
    private val onClick: Any?,
    private val visiable : Boolean,
    private val mode: Int,
) : (Any?, Any?) -> Any? {

    // Instances built this way always use mode 0, the back button, and onClick must be a () ->
    // Unit.
    constructor(visiable: Boolean, onClick: () -> Unit) : this(onClick, visiable, 0)

    // When visiable is true, the box gets a rounded background and a click handler. When it is
    // false, only an empty slot is drawn.
    private val toolbarBackButton: @Composable () -> Unit = {
        if (visiable) {
            val modifier = Modifier
                .padding(start = 12.dp)
                .size(40.dp)
            Box(
                modifier = w8_2.h(
                    BorderModifiers.roundedBackground(8f, modifier, MaterialTheme.colorScheme.extendedColors.backgroundPrimary),
                    8f,
                ).clickable { (onClick as () -> Unit)() },
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_left),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                )

            }
        } else {
            // Uses the same 12dp start padding and 40dp size as the button, so hiding it does not
            // move the rest of the toolbar.
            Spacer(
                modifier = Modifier
                    .padding(start = 12.dp)
                    .size(40.dp),
            )

        }
    }

    // visiable picks ic_eye when true and ic_eye_slash when false. The 24dp icon is clipped to a
    // circle before clickable, so its touch ripple stays round.
    private val passwordVisibilityToggle: @Composable () -> Unit = {
        val modifier = Modifier
            .padding(end = 16.dp)
            .size(24.dp)
            .clip(CircleShape)
            .clickable { (onClick as () -> Unit)() }
        val painter = painterResource(if (visiable) R.drawable.ic_eye else R.drawable.ic_eye_slash)
        Icon(
            painter = painter,
            contentDescription = "show_password",
            modifier = modifier,
            tint = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
        )
    }

    // The casts must match the mode. Modes 0 and 1 need a Composer and an Int, and other modes
    // need a Ref.ObjectRef onClick, a CoroutineContext and a CoroutineContext.Element. A mismatch
    // throws ClassCastException.
    override fun invoke(first: Any?, second: Any?): Any? = when (mode) {
        0 -> (toolbarBackButton as (Composer, Int) -> Unit)(first as Composer, second as Int)
        1 -> (passwordVisibilityToggle as (Composer, Int) -> Unit)(first as Composer, second as Int)
        else -> CoroutineContextKt.a(
            onClick as Ref.ObjectRef<*>,
            visiable,
            first as CoroutineContext,
            second as CoroutineContext.Element,
        )
    }
}
