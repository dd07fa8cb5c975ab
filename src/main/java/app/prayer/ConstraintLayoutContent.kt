/*
 * Draws one drawable resource three times inside a ConstraintLayout scope, each copy placed by its
 * own shared constraint lambda, shifted horizontally by its own offset and made slightly
 * transparent. Each composition resets the scope before creating references, then compares the
 * scope's helpers hash with the value from before the reset to decide whether to notify
 * onRecomposed.
 */
package app.prayer

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

class ConstraintLayoutContent(
    private val readyState: MutableState<Unit>,
    private val layoutScope: ConstraintLayoutScope,
    private val onRecomposed: () -> Unit,
    private val firstOffset: Float,
    private val imageRes: Int,
    private val secondOffset: Float,
    private val thirdOffset: Float,
) {
    @Composable
    operator fun invoke() {
        readyState.value = Unit
        // The hash is read before reset so the check at the end compares the previous helper set
        // with the one just built.
        val helperBeforeReset = layoutScope.helpersHashCode
        layoutScope.reset()
        layoutScope.apply {
            val (image1, image2, image3) = createRefs()

            // Top image
            Image(
                painter = painterResource(id = imageRes),
                contentDescription = null,
                modifier =
                    Modifier.constrainAs(image1, TopConstraint)
                        .offset(x = firstOffset.dp, y = 50.dp)
                        .alpha(0.95f),
            )
            // Middle image
            Image(
                painter = painterResource(id = imageRes),
                contentDescription = null,
                modifier =
                    Modifier.constrainAs(image2, CenterConstraint)
                        .offset(x = secondOffset.dp)
                        .alpha(0.95f),
            )
            // Bottom image
            Image(
                painter = painterResource(id = imageRes),
                contentDescription = null,
                modifier =
                    Modifier.constrainAs(image3, BottomEndConstraint)
                        .offset(x = thirdOffset.dp)
                        .alpha(0.9f),
            )
        }
        if (layoutScope.helpersHashCode != helperBeforeReset) {
            // SideEffect runs onRecomposed only after this composition is applied, not while it is
            // still composing.
            SideEffect { onRecomposed() }
        }
    }
}
