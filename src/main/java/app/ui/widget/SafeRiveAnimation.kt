/*
 * Renders a Rive animation inside an AndroidView and switches to a static image when loading the
 * Rive resource throws, or from the start in inspection mode. A remembered error flag tied to the
 * resource picks the branch. The view factory sets that flag on failure, which recomposes into the
 * Image branch.
 */
package app.ui.widget

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView

import app.rive.runtime.kotlin.RiveAnimationView
import app.rive.runtime.kotlin.core.Fit

/**
 * Shows a Rive animation and falls back to a static preview image when the animation
 * cannot be set up, or when running in inspection mode.
 */
@Composable
fun SafeRiveAnimation(
    riveRes: Int,
    previewRes: Int,
    modifier: Modifier,
    fit: Fit?,
    contentScale: ContentScale = ContentScale.Crop,
) {
    val inspectionMode = LocalInspectionMode.current
    // Starts true in inspection mode so previews show the image, and remembering it per riveRes
    // clears an earlier error when the resource changes.
    var hasError by remember(riveRes) { mutableStateOf(inspectionMode) }

    // AndroidView runs its factory only once per instance, so keying on riveRes rebuilds the view
    // and reloads the animation when the resource changes.
    key(riveRes) {
        if (hasError) {
            Image(
                painter = painterResource(previewRes),
                contentDescription = null,
                modifier = modifier,
                contentScale = contentScale,
            )
        } else {
            AndroidView(
                factory = { context ->
                    RiveAnimationView(context).apply {
                        // Any failure while loading the resource switches to the preview image.
                        runCatching {
                            if (fit != null) {
                                setRiveResource(resId = riveRes, fit = fit)
                            } else {
                                setRiveResource(resId = riveRes)
                            }
                        }.onFailure {
                            hasError = true
                        }
                    }
                },
                modifier = modifier,
                onReset = {},
                onRelease = {},
            )
        }
    }
}
