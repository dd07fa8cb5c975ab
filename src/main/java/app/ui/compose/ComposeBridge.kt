package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs composable content with the Composer and change flags that a lambda class of the release
 * form receives in invoke (composable lambdas take them as their last two arguments).
 */
@Suppress("UNCHECKED_CAST")
fun composeWith(composer: Any?, changed: Any?, content: @Composable () -> Unit): Unit =
    (content as (Composer, Int) -> Unit)(composer as Composer, (changed as Number).toInt())

/** Like [composeWith], for composable content that returns a value (a composed modifier's factory). */
@Suppress("UNCHECKED_CAST")
fun <T> composeValue(composer: Any?, changed: Any?, content: @Composable () -> T): T =
    (content as (Composer, Int) -> T)(composer as Composer, (changed as Number).toInt())
