/*
 * Shows a list of journey modules as selectable cards and passes the chosen one to the caller when
 * the bottom button is pressed. ChooseNextModuleContent holds the single selection state and
 * passes each module's title, description, recommended flag and a selected flag to ModuleItem.
 * ModuleItem keeps no state of its own: it draws one card with an optional gradient badge, the
 * text and a round indicator whose inner dot fades with the selection. Tapping a card writes that
 * module into the shared state, which recomposes the list so each card re-reads its selected flag.
 */
package changeplan

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastForEach
import com.lanrilio.R
import app.ui.widget.AppScaffold
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.flow2.toTextStyle
import app.widget.input.nonScaledSp
import journey.model.JourneyModule

/**
 * The selection is remembered without a key, so it is computed from modules only once; a later,
 * different list keeps the old value. An empty list starts the selection as null.
 */
@Composable
fun ChooseNextModuleContent(
    modules: List<JourneyModule>,
    buttonLabelRes: Int,
    onBackClick: () -> Unit,
    onModuleSelected: (JourneyModule) -> Unit
) {
    // Preselect the recommended module, falling back to the first one
    val selectedModule = remember { mutableStateOf(modules.firstOrNull { it.isRecommended } ?: modules.firstOrNull()) }

    AppScaffold(
        topBar = {
            IconButton(onClick = onBackClick) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        }
    ) {
        Column {
            // isSelected compares with ==, so what counts as the same module follows
            // JourneyModule's equals. clickable comes before padding, so the 16dp vertical padding
            // is part of the tap area.
            modules.fastForEach { module ->
                ModuleItem(
                    title = module.title,
                    description = module.description,
                    isSelected = selectedModule.value == module,
                    isRecommended = module.isRecommended,
                    modifier = Modifier
                        .clickable { selectedModule.value = module }
                        .padding(vertical = 16.dp)
                )
            }
            // let skips the callback while nothing is selected. With the initial value above and
            // cards that only set non-null modules, that happens only for an empty list.
            Button(onClick = { selectedModule.value?.let(onModuleSelected) }) {
                Text(text = stringResource(buttonLabelRes))
            }
        }
    }
}

@Composable
fun ModuleItem(
    title: String,
    description: String,
    isSelected: Boolean,
    isRecommended: Boolean,
    modifier: Modifier
) {
    // Extended colour tokens shared by the badge, texts, card background and indicator below.
    val theme = MaterialTheme.colorScheme.extendedColors
    // The caller's modifier is applied first, so its clickable and vertical padding sit outside
    // the rounded background. The 16dp padding after the background sits inside it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(theme.backgroundSecondary, RoundedCornerShape(12.dp))
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) gives the text column all width left after the 24dp indicator, so long titles
        // wrap instead of pushing the indicator out of the row.
        Column(
            modifier = Modifier
                .padding(end = 16.dp)
                .weight(1f)
        ) {
            if (isRecommended) {
                // Background is set before the inner padding, so the gradient fills behind the
                // padded text. RoundedCornerShape(50) means 50 percent corners, which makes a
                // pill.
                Text(
                    text = stringResource(R.string.recommended_topic_heading),
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    Color(0xFF1FA4DC),
                                    Color(0xFFB76DFF)
                                )
                            ),
                            shape = RoundedCornerShape(50)
                        )
                        .padding(horizontal = 12.dp, vertical = 4.dp),
                    style = MaterialTheme.typography.extendedTypography.titleSmall.toTextStyle().copy(
                        fontSize = 12.nonScaledSp,
                        lineHeight = 16.nonScaledSp
                    ),
                    color = theme.staticWhite,
                )
            }
            Text(
                text = title,
                style = MaterialTheme.typography.extendedTypography.bodyMedium,
                color = theme.foregroundPrimary,
                modifier = Modifier.fillMaxWidth()
            )
            Text(
                text = description,
                style = MaterialTheme.typography.extendedTypography.caption.toTextStyle(),
                color = theme.foregroundTertiary,
                modifier = Modifier.padding(top = 4.dp)
            )
        }

        // A 24dp circle with a 1dp stroke forms the indicator ring. It is shown for every card,
        // selected or not.
        Box(
            modifier = Modifier
                .size(24.dp)
                .clip(RoundedCornerShape(50))
                .background(
                    color = theme.backgroundPrimary,
                    shape = RoundedCornerShape(50)
                )
                .border(
                    width = 1.dp,
                    color = theme.strokePrimary,
                    shape = RoundedCornerShape(50)
                )
        ) {
            // Only the inner dot is animated, fading in when isSelected turns true and out when it
            // turns false. The ring stays put.
            androidx.compose.animation.AnimatedVisibility(
                visible = isSelected,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // fillMaxSize then 4dp padding on each side leaves a 16dp dot (24 - 2 × 4) centred
                // in the ring, filled with the brand colour.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(4.dp)
                        .clip(RoundedCornerShape(50))
                        .background(
                            color = theme.staticBrand,
                            shape = RoundedCornerShape(50)
                        )
                )
            }

        }
    }
}
