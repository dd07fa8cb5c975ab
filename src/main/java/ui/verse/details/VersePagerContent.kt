/*
 * Builds the content lambda for each pager page. It looks up the verse for the index and shifts
 * and fades the last page while pageOffset is positive. It draws the verse through a draw modifier
 * that records the content into a remembered graphics layer. It then overlays a bottom row of
 * circle buttons. The layer is shared between the drawing and CopyActionLambda, so an image can
 * only be captured after the page has drawn at least once. verseState decides whether the first
 * button downloads or copies, and a share button always follows.
 */
package ui.verse.details

import actions.ShareActionLambda
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.DeferredActionFunction
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.lanrilio.R
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import app.content.model.Verse
import permissions.PermissionState

/**
 * The function returns a lambda instead of emitting UI, and pageIndex must be a valid index into
 * verses or the lookup throws. For example, a pageOffset of 0.4 on the last page gives an offset
 * of -20 px and an alpha of 1 - 0.12 = 0.88. Any other page, or an offset of zero or below, stays
 * in place and fully opaque.
 */
fun VersePagerContent(
    verses: List<Verse>,
    pageOffset: MutableFloatState,
    verseState: VerseDetailsState,
    onClick: (VerseDetailsAction) -> Unit,
    scope: CoroutineScope,
    repository: PermissionState,
    context: Context,
    clipboard: ClipboardManager,
): @Composable PagerScope.(Int) -> Unit = { pageIndex ->
    val verse = verses[pageIndex]

    // Check if this is the last/end page for animation
    val isEndPage = pageIndex == verses.size - 1
    val isShowingEndPage = isEndPage && pageOffset.floatValue > 0f

    // Slide the last page to the left while it is being pulled past the end
    val endPageOffsetPx = if (isShowingEndPage) (-pageOffset.floatValue * 50f).roundToInt() else 0

    Box(
        Modifier
            .fillMaxSize()
            .offset { IntOffset(endPageOffsetPx, 0) }
            .alpha(if (isShowingEndPage) 1f - (pageOffset.floatValue * 0.3f) else 1f)
    ) {
        // The layer is remembered per page so the draw modifier and the download action use the
        // same layer instance.
        val renderableLayer = rememberGraphicsLayer()
        // The flag is remembered so the value set by CopyActionLambda survives recomposition and
        // is read back as the download button's enabled value.
        val isActionCompleted = remember { mutableStateOf(false) }
        VersePage(
            arabic = verse.arabic,
            translation = verse.translation,
            reference = verse.reference,
            modifier = Modifier
                .drawWithContent {
                    // Passing 0 picks the first branch of LayerDrawLambda, which records the
                    // content into the layer and then draws the layer, exactly as the other branch
                    // does.
                    LayerDrawLambda(renderableLayer, 0).invoke(this)
                }
        )
        Row(
            modifier = Modifier
                .navigationBarsPadding()
                .padding(16.dp)
                .align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Only one of the download and copy buttons is shown at a time, chosen by verseState.
            if (verseState.isDownloadEnabled) {
                CircleButton(
                    painter = painterResource(R.drawable.ic_download),
                    onClick = CopyActionLambda(
                        onClick,
                        verse,
                        scope,
                        repository,
                        renderableLayer,
                        context,
                        isActionCompleted
                    ),
                    enabled = isActionCompleted.value,
                    modifier = Modifier.size(56.dp)
                )
            } else {
                CircleButton(
                    painter = painterResource(R.drawable.ic_copy),
                    onClick = DeferredActionFunction(
                        onClick,
                        verse,
                        clipboard,
                        24
                    ),
                    enabled = false,
                    modifier = Modifier.size(56.dp)
                )
            }
            // This puts a 16 dp gap between the first button and the share button.
            Spacer(modifier = Modifier.width(16.dp))
            CircleButton(
                painter = painterResource(R.drawable.ic_share),
                onClick = ShareActionLambda(onClick, verse, 3),
                enabled = false,
                modifier = Modifier.size(56.dp)
            )
        }
    }
}
