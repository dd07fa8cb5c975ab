/*
 * Builds an onboarding screen that shows a heading and three review cards over a
 * brand-to-secondary gradient, with a continue button fixed at the bottom. Reviews1stScreenV3
 * reads the theme locals, lays out a scrolling column of ReviewCard items, and overlays a bottom
 * bar holding ButtonPrimary. On first composition, local flags flip to true inside LaunchedEffect
 * blocks, which starts the cards' enter animations and enables the button. When
 * state.reviewsV2AnimationFinished is set, the cards are visible and the button is enabled from
 * the start. Clicks go through DispatchAction with the analytics and event callbacks plus the
 * current state.
 */
package nb

import app.shape.ButtonLabel
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanrilio.R
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.composition.lambdas.DefaultTopBar
import app.flow2.TextStyleMapper
import modifiers.BorderModifiers
import app.onboarding.DispatchAction
import app.ui.events.TrackingAction
import widget.buttons.ButtonPrimary
import app.ui.events.OnBoardingState
import app.ui.events.UiEvent

/**
 * Draws one review as a rounded card: a row with the title, a tertiary-colored subtitle and a
 * rating image at the end, then the body text below it. It fails with error() when the theme
 * locals do not hold the extended color and typography types.
 */
@Composable
fun ReviewCard(
    title: String,
    subtitle: String,
    body: String,
    modifier: Modifier = Modifier
) {
    // The safe cast plus elvis turns a missing or wrongly typed theme provider into an
    // IllegalStateException with a readable message instead of a ClassCastException.
    val colors = LocalExtendedColors.current as? ExtendedColors
        ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
    val typo = LocalExtendedTypography.current as? ExtendedTypography
        ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")

    val cardBg = colors.backgroundPrimary

    // The outer padding and fillMaxWidth go into the modifier handed to roundedBackground along
    // with the 16.dp radius and cardBg. The padding chained after that call comes next in the
    // chain, insetting the title row and body from the card's edges.
    Column(
        modifier = BorderModifiers.roundedBackground(
            16.dp,
            Modifier
                .padding(horizontal = 16.dp, vertical = 6.dp)
                .fillMaxWidth(),
            cardBg
        )
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = title,
                color = colors.foregroundPrimary,
                style = TextStyleMapper.map(typo.titleMedium)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = subtitle,
                color = colors.foregroundTertiary,
                style = TextStyleMapper.map(typo.titleXSmall)
            )
            // The weighted spacer takes whatever row width is left, so the rating image sits at
            // the right edge whatever the text lengths are. If title and subtitle already fill the
            // row, the spacer gets no width.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(R.drawable.img_rating),
                contentDescription = "rating"
            )
        }
        Text(
            text = body,
            color = colors.foregroundPrimary,
            style = TextStyleMapper.map(typo.titleMedium),
            modifier = Modifier.padding(top = 8.dp)
        )
    }
}

// -----------------------------------------
//  MAIN SCREEN
// -----------------------------------------
@Composable
fun Reviews1stScreenV3(
    state: OnBoardingState,
    handleEvent: (UiEvent) -> Unit,
    analyticsAction: (Any) -> Unit
) {
    val colors = LocalExtendedColors.current as? ExtendedColors
        ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
    val typo = LocalExtendedTypography.current as? ExtendedTypography
        ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")

    // Because background comes before navigationBarsPadding in the chain, the gradient also fills
    // the area behind the navigation bar, while both children are laid out above it. The bottom
    // bar is declared after the scroll column, so it is drawn on top of it.
    Box(
        Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(colors.backgroundBrand, colors.backgroundSecondary)
                )
            )
            .navigationBarsPadding()
    ) {
        // top area: Header, Title, Reviews
        val scrollState = rememberScrollState()

        // statusBarsPadding applies only to this column, so the content starts below the status
        // bar. The whole column scrolls, including the top bar and the heading.
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A transparent container lets the screen gradient show through behind the top bar.
            DefaultTopBar(
                containerColor = Color.Transparent
            )
            Text(
                text = stringResource(R.string.ob_reviews_1st_V3_heading),
                color = colors.foregroundPrimary,
                textAlign = TextAlign.Center,
                style = TextStyleMapper.map(typo.titleSmall),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            )

            // These flags use remember, so they start as false each time the screen enters
            // composition, and the animations replay unless reviewsV2AnimationFinished is set.
            var show2ndVisible by remember { mutableStateOf(false) }
            var show3rdVisible by remember { mutableStateOf(false) }
            var show4thVisible by remember { mutableStateOf(false) }

            // The first frame composes all three flags as false. This effect then flips them in a
            // single run, and AnimatedVisibility animates that change, so all three cards start
            // entering together rather than one after another.
            LaunchedEffect(Unit) {
                show2ndVisible = true
                show3rdVisible = true
                show4thVisible = true
            }


            Column(
                modifier = Modifier.padding(top = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // When reviewsV2AnimationFinished is true the card is visible from the first frame, so no enter
                // transition plays. Otherwise it slides in from the left over 1000 ms. The fade
                // and scale-up from 0.6 start 100 ms later and end at 1100 ms.
                AnimatedVisibility(
                    visible = state.reviewsV2AnimationFinished || show2ndVisible,
                    enter = slideInHorizontally(
                        tween(durationMillis = 1000, easing = FastOutSlowInEasing)
                    ) { -it }
                        .plus(fadeIn(tween(1000, 100, FastOutSlowInEasing)))
                        .plus(scaleIn(tween(1000, 100, FastOutSlowInEasing), initialScale = 0.6f))
                ) {
                    ReviewCard(
                        title = "reviewer_one",
                        subtitle = "- Dec 15, 2023",
                        body = "One of the best education apps. easy, fast.."
                    )
                }

                // This card slides in from the right, because the offset lambda returns the full
                // positive width. The first and third cards come from the left, which gives an
                // alternating entrance. Its fade and scale timing match the first card.
                AnimatedVisibility(
                    visible = state.reviewsV2AnimationFinished || show3rdVisible,
                    enter = slideInHorizontally(
                        tween(durationMillis = 1000, easing = FastOutSlowInEasing)
                    ) { it }
                        .plus(fadeIn(tween(1000, 100, FastOutSlowInEasing)))
                        .plus(scaleIn(tween(1000, 100, FastOutSlowInEasing), initialScale = 0.6f))
                ) {
                    ReviewCard(
                        title = "reviewer_two",
                        subtitle = "- Dec 8, 2023",
                        body = "Now I can take care of my children's education.."
                    )
                }

                // The 80.dp bottom padding leaves room below the last card, so scrolling can bring
                // it clear of the button bar that overlays the bottom of the outer Box.
                AnimatedVisibility(
                    visible = state.reviewsV2AnimationFinished || show4thVisible,
                    enter = slideInHorizontally(
                        tween(durationMillis = 1000, easing = FastOutSlowInEasing)
                    ) { -it }
                        .plus(fadeIn(tween(1000, 100, FastOutSlowInEasing)))
                        .plus(scaleIn(tween(1000, 100, FastOutSlowInEasing), initialScale = 0.6f)),
                    modifier = Modifier.padding(bottom = 80.dp)
                ) {
                    ReviewCard(
                        title = "reviewer_three",
                        subtitle = "- Dec 1, 2023",
                        body = "visually appealing and very efficient and trustworthy.."
                    )
                }
            }
        }
        // The button stays disabled for the first frame unless reviewsV2AnimationFinished is set.
        var showButtonVisible by remember { mutableStateOf(false) }
        // TrackingAction is sent once per entry into composition, before the local flag enables the
        // button.
        LaunchedEffect(Unit) {
            handleEvent(TrackingAction)
            showButtonVisible = true
        }


        // The gradient runs from transparent to 60% backgroundSecondary and then to solid.
        // Scrolled cards therefore fade out behind the button instead of being cut off sharply.
        // The background comes before the 16.dp padding in the chain, so the gradient also covers
        // that padding.
        Box(
            Modifier
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            Color.Transparent,
                            colors.backgroundSecondary.copy(alpha = 0.6f),
                            colors.backgroundSecondary,
                            colors.backgroundSecondary
                        )
                    )
                )
                .padding(16.dp)
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        ) {
            // The click handler is built by DispatchAction from the analytics callback, the event
            // handler, the current state and the index 0. The enabled flag follows the same
            // either-or rule as the cards' visibility.
            ButtonPrimary(
                ButtonLabel(R.string.action_continue),
                onClick = DispatchAction(analyticsAction, handleEvent, state, 0),
                modifier = Modifier.fillMaxWidth(),
                enabled = state.reviewsV2AnimationFinished || showButtonVisible
            )
        }
    }
}
