/*
 * Draws a 24 dp circular avatar that shows a remote image, or the initials when there is no URL or
 * loading fails. A single saveable flag, keyed on the URL, chooses which branch draws. The image
 * loader's error callback sets that flag, which recomposes the circle into the initials view. Both
 * branches read theme values from composition locals and throw when the expected theme types are
 * missing.
 */
package app.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.flow2.TextStyleMapper

@Composable
fun UserAvatar(
    imageUrl: String?,
    initials: String,
    modifier: Modifier = Modifier
) {
    // The flag starts true for a null or empty URL, so no load is attempted. Keying on imageUrl
    // resets the flag when the URL changes. For the same URL a failure persists, because the image
    // is no longer composed and so never retries.
    var error = rememberSaveable(imageUrl) { mutableStateOf(imageUrl.isNullOrEmpty()) }
    // Fails fast if the local holds anything other than an ExtendedColors instance.
    val extendedColors = LocalExtendedColors.current as? ExtendedColors
        ?: throw IllegalStateException(
            "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
        )

    Box(
        modifier = modifier
            .size(24.dp)
            .background(extendedColors.backgroundBrand, CircleShape)
            .clip(CircleShape),
        contentAlignment = Alignment.Center
    ) {
        if (!error.value) {
            // In previews and other inspection renders no network load happens, and a light gray
            // circle is drawn in place of the image.
            if (LocalInspectionMode.current) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(CircleShape)
                        .background(Color.LightGray)
                )
            } else {
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(CircleShape),
                    onSuccess = {
                        error.value = false
                    },
                    onError = {
                        error.value = true
                    }
                )
            }
        } else {
            val extendedTypography = LocalExtendedTypography.current as? ExtendedTypography
                ?: throw IllegalStateException(
                    "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                )
            val textStyleMapper = TextStyleMapper.map(
                extendedTypography.titleXXSmall
            )
            // 24 * 0.375 gives 9 sp, the same size the style copy sets, drawn with a 12.6 sp line
            // height.
            Text(
                text = initials,
                fontSize = (24 * 0.375f).sp,
                style = textStyleMapper.copy(
                    fontSize = 9.sp,
                    lineHeight = 12.6.sp
                ),
                color = extendedColors.staticBrand
            )
        }
    }
}
