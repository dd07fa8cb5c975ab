/*
 * Draws an onboarding review screen: a brand-coloured page with a centred title, three review
 * cards that slide in one after another, and a continue button pinned over the bottom of the
 * scrolling content. Three boolean states are handed to DelayedStateReveal, and a fourth to
 * DelayedInvokeAction, from launched effects, and each card or the button becomes visible when its
 * state turns true. When state.reviewsV2AnimationFinished is true, every card and the button are
 * visible from the first frame instead, so no entrance has to be waited for. ReviewCard is the
 * shared layout for one reviewer's name, score, rating image and text.
 */
package app.onboarding.review

import app.shape.ButtonLabel
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.composition.lambdas.DefaultTopBar
import app.flow2.toTextStyle
import modifiers.BorderModifiers
import app.onboarding.DispatchAction
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.ui.events.OnBoardingState
import app.ui.events.UiEvent
import widget.buttons.ButtonPrimary
import com.lanrilio.R

/**
 * Lays out one review as a rounded card: a header row with the title, a dimmer subtitle and a
 * rating image pushed to the far end, then the body text below it; the 16×6 dp margin is in the
 * modifier passed to roundedBackground, while the 16×12 dp padding is chained onto the returned
 * modifier and spaces the card's content.
 */
@Composable
fun ReviewCard(
    title: String,
    subtitle: String,
    body: String,
    modifier: Modifier = Modifier
) {
    val extendedColors = LocalExtendedColors.current
    val extendedTypography = LocalExtendedTypography.current
    Column (
        modifier = BorderModifiers.roundedBackground(
            16.dp,
            Modifier
                .padding(horizontal = 16.dp, vertical = 6.dp)
                .fillMaxWidth(),
            extendedColors.backgroundPrimary
        )
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row (
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = title, color = extendedColors.foregroundPrimary, style = extendedTypography.bodyMedium.toTextStyle())
            Spacer(Modifier.width(8.dp))
            Text(text = subtitle, color = extendedColors.foregroundTertiary, style = extendedTypography.caption.toTextStyle())
            // The weighted spacer takes all leftover row width, so the rating image sits flush at
            // the end however short the title and subtitle are.
            Spacer(Modifier.weight(1f))

            Image(
                painterResource(R.drawable.img_rating),
                contentDescription = "rating"
            )
        }

        Text(modifier = Modifier.padding(top = 8.dp), text = body, color = extendedColors.foregroundPrimary, style = extendedTypography.bodyMedium.toTextStyle())
    }
}
@Composable
fun Reviews1stScreen(state: OnBoardingState, handleEvent: (UiEvent) -> Unit, analyticsAction: (Any) -> Unit) {

    val extendedColors = LocalExtendedColors.current
    val extendedTypography = LocalExtendedTypography.current
    // Read on each recomposition; when true it overrides every per-item flag below, and since
    // AnimatedVisibility that starts visible skips its enter transition, the content simply
    // appears.
    val finished = state.reviewsV2AnimationFinished


    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(extendedColors.backgroundBrand)
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        // Remembered inside the Box so the scroll position survives recomposition.
        val scrollState = rememberScrollState()

        Column (
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            DefaultTopBar(containerColor = Color.Transparent)

            val sentence = stringResource(R.string.intro_screen_title_4)
            val highlightedWord = stringResource(R.string.intro_screen_title_4_highlighted_text)

            val title = buildAnnotatedString {
                append(sentence)
                // indexOf returns -1 when the highlighted text is not in the sentence, and then
                // the whole title keeps the plain foreground colour; otherwise only the first
                // occurrence is tinted.
                val start = sentence.indexOf(highlightedWord)
                if (start >= 0 && start + highlightedWord.length <= sentence.length) {
                    addStyle(
                        SpanStyle(color = LocalExtendedColors.current.staticBrand),
                        start,
                        start + highlightedWord.length
                    )
                }
            }

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = title,
                color = extendedColors.foregroundPrimary,
                textAlign = TextAlign.Center,
                style = extendedTypography.titleMedium.toTextStyle()
            )

            // These flags live only as long as this composition, so leaving and re-entering the
            // screen starts them at false and replays the staggered reveal unless finished is
            // already true.
            val show1 = remember { mutableStateOf(false) }
            val show2 = remember { mutableStateOf(false) }
            val show3 = remember { mutableStateOf(false) }
            // Keyed on Unit, so the reveal coroutine starts once when the screen enters
            // composition, is not restarted by recomposition and is cancelled when the screen
            // leaves.
            LaunchedEffect(Unit) {
                DelayedStateReveal(show1, show2, show3).reveal()
            }

            Column (
                modifier = Modifier
                    .padding(top = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each card enters from the right with an offset equal to its full width, sliding
                // over 1000 ms while the fade and the scale from 60% start 100 ms later, so they
                // finish at 1100 ms.
                AnimatedVisibility(
                    visible = finished || show1.value,
                    enter = slideInHorizontally(
                        animationSpec = tween(1000, easing = FastOutSlowInEasing),
                        initialOffsetX = { it }
                    ) + fadeIn(
                        animationSpec = tween(1000, delayMillis = 100, easing = FastOutSlowInEasing)
                    ) + scaleIn(
                        animationSpec = tween(1000, delayMillis = 100, easing = FastOutSlowInEasing),
                        initialScale = 0.6f
                    )
                ) {
                    ReviewCard("Reviewer One", "6/6", "App is good, would have been better with more light blue")
                }

                AnimatedVisibility(
                    visible = finished || show2.value,
                    enter = slideInHorizontally(
                        animationSpec = tween(1000, easing = FastOutSlowInEasing),
                        initialOffsetX = { it }
                    ) + fadeIn(
                        animationSpec = tween(1000, delayMillis = 100, easing = FastOutSlowInEasing)
                    ) + scaleIn(
                        animationSpec = tween(1000, delayMillis = 100, easing = FastOutSlowInEasing),
                        initialScale = 0.6f
                    )
                ) {
                    ReviewCard("Reviewer Two", "9/16", "App is too big, light blue is great though")
                }

                // The 80 dp bottom padding lets the last card scroll up clear of the button area,
                // which is drawn over the scrolling column.
                AnimatedVisibility(
                    visible = finished || show3.value,
                    modifier = Modifier.padding(bottom = 80.dp),
                    enter = slideInHorizontally(
                        animationSpec = tween(1000, easing = FastOutSlowInEasing),
                        initialOffsetX = { it }
                    ) + fadeIn(
                        animationSpec = tween(1000, delayMillis = 100, easing = FastOutSlowInEasing)
                    ) + scaleIn(
                        animationSpec = tween(1000, delayMillis = 100, easing = FastOutSlowInEasing),
                        initialScale = 0.6f
                    )
                ) {
                    ReviewCard("Reviewer Three", "9/16", "I wish it were more hot pink, would have died otherwise.")
                }
            }
        }

        val buttonVisible = remember { mutableStateOf(false) }
        // Like the reveal above, this runs once per entry into composition; the lambda casts what
        // it receives to UiEvent before passing it to handleEvent, and a value of another type
        // would throw ClassCastException.
        LaunchedEffect(Unit) { DelayedInvokeAction({ handleEvent(it as UiEvent) }, buttonVisible).run() }

        // With four colours and no explicit stops, the gradient spreads them evenly: transparent
        // at the top, 60% brand at one third, then solid brand from two thirds down, so content
        // fades out behind the button.
        val gradient = Brush.verticalGradient(listOf(Color.Transparent, extendedColors.backgroundBrand.copy(alpha = 0.6f), extendedColors.backgroundBrand, extendedColors.backgroundBrand))

        // Declared after the scrolling column inside the same Box, so it is drawn on top of it,
        // aligned to the bottom edge.
        Box (
            modifier = Modifier
                .background(gradient)
                .padding(16.dp)
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            contentAlignment = Alignment.TopStart
        ) {
            ButtonPrimary(
                text = ButtonLabel(R.string.action_continue),
                onClick = DispatchAction(analyticsAction, handleEvent, state, 0),
                modifier = Modifier
                    .fillMaxWidth(),
                visible = finished || buttonVisible.value,
            )
        }
    }
}
