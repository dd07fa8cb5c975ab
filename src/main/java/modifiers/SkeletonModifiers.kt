package modifiers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valentinilk.shimmer.shimmer

/** The shimmer of the loading placeholders (the element's own bounds, the default shimmer theme). */
@Composable
fun Modifier.skeleton(): Modifier = shimmer()

object SkeletonModifiers {
    @Composable
    fun skeleton(modifier: Modifier): Modifier = modifier.skeleton()
}
