/*
 * Renders images with Coil inside Compose: one composable shows a drawable resource and the other
 * loads a URL with a loading veil and a tap-to-retry overlay. In preview (inspection) mode both
 * draw a plain placeholder box instead of loading anything. The URL composable keeps saveable
 * state for the retry count and the loading and error flags, which AsyncImage's callbacks update.
 * Tapping the error overlay raises the retry count, which changes the request URL and so starts a
 * fresh load.
 */
package app.image

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.lanrilio.R
import app.analytics.rememberAnalyticsTracker
import imaging.rememberImageLoader
import timber.log.Timber
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography

/**
 * Loads a drawable resource id through the image loader, clipped to the given corner radius, with
 * no content description.
 */
@Composable
fun ResourceImage(
    @DrawableRes resId: Int,
    modifier: Modifier,
    cornerRadius: Dp = 0.dp,
    contentScale: ContentScale = ContentScale.Crop,
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality
) {
    // Previews get a light-gray box with the same modifier and clip, and the early return keeps
    // the image loader out of inspection mode.
    if (LocalInspectionMode.current) {
        Box(
            modifier = modifier
                .clip(shape = RoundedCornerShape(cornerRadius))
                .background(color = Color.LightGray)
        )
        return
    }

    val imageLoader = rememberImageLoader()

    AsyncImage(
        modifier = modifier
            .clip(shape = RoundedCornerShape(cornerRadius)),
        model = resId,
        contentDescription = null,
        imageLoader = imageLoader,
        contentScale = contentScale,
        filterQuality = filterQuality
    )
}

/**
 * The shape parameter only styles the placeholder and overlay backgrounds, while the image itself
 * is always clipped with RoundedCornerShape(cornerRadius), so a custom shape leaves the image's
 * clip unchanged.
 */
@Composable
fun ImageWithRetry(
    imageUrl: String,
    modifier: Modifier,
    cornerRadius: Dp = 12.dp,
    contentScale: ContentScale = ContentScale.Crop,
    cacheStrategy: CachePolicy = CachePolicy.ENABLED,
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality,
    shape: Shape = RoundedCornerShape(cornerRadius)
) {
    // A preview or a blank URL draws only a skeleton-colored box at 20% alpha in the given shape,
    // and no request is built.
    if (LocalInspectionMode.current || imageUrl.isBlank()) {
        val extraColors = MaterialTheme.colorScheme
        val extended = extraColors.extendedColors
        Box(
            modifier = modifier
                .background(
                    color = extended.skeleton.copy(alpha = 0.2f),
                    shape = shape
                ),
            contentAlignment = Alignment.Center
        ) {
        }
        return
    }

    // isError is not keyed on imageUrl, so it outlives a URL change. iteration and isLoading
    // reset per URL.
    var iteration by rememberSaveable(imageUrl) { mutableIntStateOf(0) }

    // A changed URL makes each retry a new request
    val finalUrl = if (iteration > 0) "$imageUrl${if ('?' in imageUrl) '&' else '?'}retry=$iteration" else imageUrl

    // Starts as true so the loading veil shows before the first callback arrives.
    var isLoading by rememberSaveable(imageUrl) { mutableStateOf(true) }
    var isError by rememberSaveable { mutableStateOf(false) }

    val analyticsTracker = rememberAnalyticsTracker()
    val context = LocalContext.current
    val imageLoader = rememberImageLoader()

    // Children stack in order: the image, then the loading veil, then the error overlay, so each
    // later layer draws on top.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius)),
        contentAlignment = Alignment.TopStart
    ) {
        // finalUrl feeds the request, so each retry has its own cache key. With iteration 2, a.png
        // becomes a.png?retry=2, and a.png?w=1 becomes a.png?w=1&retry=2.
        val imageRequest = ImageRequest.Builder(context)
            .data(finalUrl)
            .apply {
                // One policy drives the memory and disk caches. Network reads stay enabled so
                // that DISABLED only skips the caches.
                memoryCachePolicy(cacheStrategy)
                diskCachePolicy(cacheStrategy)
                networkCachePolicy(CachePolicy.ENABLED)
            }
            .crossfade(200)
        // The callbacks keep the flags consistent: onLoading clears any error, onSuccess clears
        // both flags, and onError sets only isError. The error callback also logs the iteration
        // that failed.
        AsyncImage(
            model = imageRequest.build(),
            contentDescription = null,
            imageLoader = imageLoader,
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(cornerRadius)),
            onLoading = {
                isLoading = true
                isError = false
            },
            onSuccess = {
                isLoading = false
                isError = false
            },
            onError = {
                isLoading = false
                isError = true
                Timber.d("Image load failed on iteration : $iteration")
            },
            contentScale = contentScale,
            filterQuality = filterQuality
        )
        // The veil fades in and out over the image while isLoading is true.
        AnimatedVisibility(
            visible = isLoading,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        color = MaterialTheme.colorScheme.extendedColors.foregroundTertiary.copy(alpha = 0.2f),
                        shape = shape
                    )
            )
        }
        // matchParentSize makes the overlay cover the whole Box and catch taps anywhere on the
        // image area. The overlay goes away only when the next load's onLoading clears isError.
        if (isError) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(
                        color = MaterialTheme.colorScheme.extendedColors.foregroundTertiary.copy(alpha = 0.2f), // Фоновый Box
                        shape = shape
                    )
                    .clip(shape)
                    .clickable {
                        // Raising iteration recomposes with a new finalUrl and a new request. The
                        // count survives configuration changes and resets to 0 when imageUrl
                        // changes.
                        ++iteration
                    },
                contentAlignment = Alignment.Center
            ) {
                // A centered 24dp retry icon whose description is exposed to accessibility
                // services.
                Icon(
                    painter = painterResource(R.drawable.ic_player_forward),
                    contentDescription = "Reload image",
                    tint = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                    modifier = Modifier.size(24.dp)
                )
            }
        }
    }
}
