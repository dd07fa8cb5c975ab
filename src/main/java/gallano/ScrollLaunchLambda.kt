package gallano

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Builds a suspend block that scrolls by the given amount in a new coroutine of the outer scope.
internal val ScrollLaunchLambda: (CoroutineScope, ScrollState, Int) -> (suspend CoroutineScope.() -> Unit) =
    { scope, scroll, value ->
        { scope.launch { scroll.scrollBy(value.toFloat()) } }
    }
