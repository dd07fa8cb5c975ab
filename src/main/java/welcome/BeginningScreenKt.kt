/*
 * Shows the steps of a beginning flow as Compose screens that reveal their content piece by piece.
 * BeginningContent picks one of four screens from the step type and version. Three of the screens
 * chain TypingTextWithFadeIn calls through onComplete callbacks that flip remembered flags, so
 * heading, follow-up text, verse and next button appear in a fixed order. VerseBlock draws a
 * quoted verse card and is shared by two screens. Each screen places its next button, bound to the
 * caller's onButtonClicked, at the bottom outside the scrolling column and keeps it hidden when
 * isLast is true.
 */
package welcome

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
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
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import widget.buttons.ButtonPrimary
import app.ui.widget.AppScaffold
import app.text.TypingTextWithFadeIn
import app.flow2.toTextStyle
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.model.BeginningVersion
import widget.buttons.TextItem

import com.lanrilio.R

/**
 * Routes a step to its screen by type and version. onButtonClicked is wired only to the next
 * button, and no screen shows that button when isLast is true.
 */
@Composable
fun BeginningContent(
    type: BeginningType,
    version: BeginningVersion,
    isLast: Boolean,
    onButtonClicked: () -> Unit
) = AppScaffold {
    // Branch order matters: the two GodHearsYouV2 checks must come before the plain type checks,
    // or those would take every FirstDay and FirstStep step first. The when has no else branch, so
    // a type that matches no condition draws nothing inside the scaffold.
    when {
        // Only GodHearsYouV2 gets the activity screens; every other version goes by type.
        version == BeginningVersion.GodHearsYouV2 && type == BeginningType.FirstDay ->
            ActivitiesContent(isLast, onButtonClicked)

        // These steps ignore version. Their image, heading and verse always use the V2 content.
        version == BeginningVersion.GodHearsYouV2 && type == BeginningType.FirstStep ->
            BeginningFirstStepActivitiesContent(isLast, onButtonClicked)

        // Reached for FirstDay with every version except GodHearsYouV2, which the first branch has
        // already taken. The version is passed on so the screen can choose its strings and its
        // footnote step.
        type == BeginningType.FirstDay -> BeginningFirstDayContent(isLast, version, onButtonClicked)

        // Reached for FirstStep with every version except GodHearsYouV2. For these versions only
        // GodHearsYou gets the image and the _V2 texts inside the screen.
        type == BeginningType.FirstStep -> BeginningFirstStepContent(isLast, version, onButtonClicked)
    }
}

/**
 * Draws a quote card: the verse and its end-aligned reference stacked in a column, with opening
 * and closing quote icons overlaid on the same Box. Only GodHearsYou selects the _V2 strings;
 * every other version, GodHearsYouV2 included, gets the other pair. The caller's modifier goes on
 * the outer column, so borders, width and outer spacing come from the caller.
 */
@Composable
fun VerseBlock(
    modifier: Modifier,
    version: BeginningVersion
) = with(LocalExtendedColors.current) {
    with(LocalExtendedTypography.current) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = modifier
        ) {
            Box(modifier = Modifier.fillMaxWidth()) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The 48 dp side padding keeps the verse clear of the 24 dp icons, which sit
                    // 16 dp in from the edges and so reach 40 dp into the card.
                    Text(
                        text = stringResource(
                            id = if (version == BeginningVersion.GodHearsYou)
                                R.string.ob_tutorial_web_screen_2_quote_V2
                            else
                                R.string.ob_tutorial_web_screen_2_quote
                        ),
                        style = bodyMedium.toTextStyle(),
                        color = foregroundPrimary,
                        modifier = Modifier
                            .padding(start = 48.dp, top = 16.dp, end = 48.dp, bottom = 16.dp)
                            .fillMaxWidth()
                    )
                    // The reference is right-aligned under the verse and keeps its own 16 dp end
                    // and bottom margin, so it ends at the card's lower right corner.
                    Text(
                        text = stringResource(
                            id = if (version == BeginningVersion.GodHearsYou)
                                R.string.ob_tutorial_web_screen_2_quote_reference_V2
                            else
                                R.string.ob_tutorial_web_screen_2_reference
                        ),
                        style = caption.toTextStyle(),
                        color = foregroundTertiary,
                        textAlign = TextAlign.End,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 16.dp, end = 16.dp)
                    )
                }

                // The icons are drawn after the column, so they paint over the text. The 48 dp
                // bottom padding lifts this closing icon above the lower edge, where the reference
                // line sits.
                Icon(
                    painter = painterResource(id = R.drawable.ic_quotes_right),
                    contentDescription = "quotes",
                    tint = staticBrand,
                    modifier = Modifier
                        .padding(end = 16.dp, bottom = 48.dp)
                        .align(Alignment.BottomEnd)
                        .size(24.dp)
                )
                // The opening icon takes the top-left corner, inside the verse's 48 dp start
                // padding and level with its 16 dp top padding.
                Icon(
                    painter = painterResource(id = R.drawable.ic_quotes_left),
                    contentDescription = "quotes",
                    tint = staticBrand,
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp)
                        .align(Alignment.TopStart)
                        .size(24.dp)
                )
            }
        }
    }
}

/**
 * Plays its parts in order: an optional image, then the typed heading, then the typed body, then
 * the next button. Each step starts from the previous step's onComplete. Only GodHearsYou shows
 * the image and the _V2 heading and body. For other versions the heading starts 132 dp down, in
 * the space the image would fill.
 */
@Composable
fun BeginningFirstStepContent(
    isLast: Boolean,
    version: BeginningVersion,
    onButtonClicked: () -> Unit
) = with(LocalExtendedColors.current) {
    with(LocalExtendedTypography.current) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // These flags live in remember, so they survive recomposition but start again from
            // false each time the screen enters composition. They only ever turn true, so the
            // sequence never runs backwards.
            var headingVisible by remember { mutableStateOf(false) }
            var showButton by remember { mutableStateOf(false) }

            // This empty gradient box is the first child of the outer Box, so it fills the screen
            // behind the scrolling column and the button.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            colors = listOf(
                                backgroundTertiary,
                                backgroundSecondary
                            )
                        )
                    )
            )

            val scrollState = rememberScrollState()

            // The 84 dp bottom padding gives the scroll content room to end above the button,
            // which overlays the bottom of the column instead of sitting inside it.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .padding(bottom = 84.dp)
            ) {
                // Starts false and is set only by the effect below, after the first composition.
                // The image therefore fades in rather than being present on the first frame.
                var showImage by remember { mutableStateOf(false) }

                AnimatedVisibility(
                    visible = version == BeginningVersion.GodHearsYou && showImage,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.img_onboarding_first_day),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 132.dp, end = 16.dp)
                            .align(Alignment.CenterHorizontally)
                    )
                }

                // Keyed on version, so it runs again if the version changes. It only ever sets the
                // flag to true, but the visible condition also checks the version, so the image
                // hides when the version is no longer GodHearsYou.
                LaunchedEffect(version) {
                    if (version == BeginningVersion.GodHearsYou) {
                        showImage = true
                    }
                }

                // With the image shown, a 24 dp gap below it is enough. Without it, the 132 dp top
                // padding matches the image's own top offset. onComplete is the only place
                // headingVisible is set, so the body waits for the heading to finish typing.
                TypingTextWithFadeIn(
                    text = stringResource(
                        id = if (version == BeginningVersion.GodHearsYou) R.string.ob_tutorial_web_screen_3_heading_V2
                        else R.string.ob_tutorial_web_screen_3_heading,
                    ),
                    textStyle = titleMedium,
                    enabled = false,
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            top = if (version == BeginningVersion.GodHearsYou) 24.dp
                            else 132.dp,
                            end = 16.dp
                        ),
                    color = foregroundPrimary,
                    frameDelayMillis = 25L,
                    onComplete = {
                        headingVisible = true
                    }
                )

                // The body is left out of composition, not merely hidden, until the heading
                // completes. Its typing therefore starts only then.
                if (headingVisible) {
                    // Both bodies end by setting showButton, so the button follows whichever text
                    // was typed.
                    if (version == BeginningVersion.GodHearsYou) {
                        TypingTextWithFadeIn(
                            text = buildAnnotatedString {
                                append(stringResource(R.string.ob_tutorial_web_screen_3_text_V2))
                                val bibleVerseHighlightedString =
                                    stringResource(R.string.ob_tutorial_web_screen_3_text_highlighted)
                                append('\n')
                                withStyle(
                                    style = SpanStyle(
                                        color = staticBrand,
                                        fontWeight = FontWeight.SemiBold
                                    )
                                ) {
                                    append(bibleVerseHighlightedString)
                                }
                            },
                            textStyle = bodyLarge.toTextStyle(),
                            enabled = false,
                            modifier = Modifier
                                .padding(
                                    top = 32.dp,
                                    start = 16.dp,
                                    end = 16.dp,
                                    bottom = 16.dp
                                ),
                            color = foregroundPrimary,
                            frameDelayMillis = 25L,
                            onComplete = {
                                showButton = true
                            }
                        )
                    } else {
                        // This body has no bottom padding, unlike the GodHearsYou body, so it ends
                        // flush against the column's 84 dp bottom space.
                        TypingTextWithFadeIn(
                            text = stringResource(
                                id = R.string.ob_tutorial_web_screen_3_text,
                            ),
                            textStyle = bodyLarge.toTextStyle(),
                            enabled = false,
                            modifier = Modifier
                                .padding(top = 32.dp, start = 16.dp, end = 16.dp),
                            color = foregroundPrimary,
                            frameDelayMillis = 25L,
                            onComplete = {
                                showButton = true
                            }
                        )
                    }
                }
            }

            // When isLast is true, the visible condition below is false, so this item is never
            // displayed.
            val button = if (isLast)
                TextItem(text = "")
            else
                TextItem(
                    text = stringResource(id = R.string.action_next)
                )
            // Both conditions must hold: the button appears only after the body has finished
            // typing, and never on the last step.
            AnimatedVisibility(
                visible = !isLast && showButton,
                enter = fadeIn() + scaleIn(),
                exit = fadeOut() + scaleOut(),
                modifier = Modifier.align(Alignment.BottomCenter),
            ) {
                ButtonPrimary(
                    modifier = Modifier
                        .padding(
                            bottom = 32.dp,
                            start = 16.dp,
                            end = 16.dp
                        ),
                    text = button,
                    onClick = onButtonClicked
                )
            }
        }
    }
}

/**
 * A static version of the FirstStep screen. It shows no typing and waits for nothing, so the
 * image, centered heading, verse card and button are all present from the first frame.
 */
@Composable
fun BeginningFirstStepActivitiesContent(
    isLast: Boolean,
    onButtonClicked: () -> Unit
) = with(LocalExtendedColors.current) {
    with(LocalExtendedTypography.current) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            val scrollState = rememberScrollState()

            // rememberScrollState is saveable, so a restored scroll position could otherwise carry
            // over. This effect runs once each time the screen enters composition and puts the
            // column back at the top.
            LaunchedEffect(Unit) {
                scrollState.scrollTo(0)
            }

            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .padding(bottom = 84.dp)
            ) {
                // The image keeps the same 132 dp top offset as the animated FirstStep screen, so
                // the heading's 24 dp gap below it matches that layout.
                Image(
                    painter = painterResource(id = R.drawable.img_onboarding_first_day),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 132.dp, end = 16.dp)
                        .align(Alignment.CenterHorizontally)
                )

                Text(
                    text = stringResource(id = R.string.ob_tutorial_web_screen_3_heading_V2),
                    style = titleMedium,
                    color = foregroundPrimary,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                        .fillMaxWidth()
                )

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The modifier order puts the padding before the border. The 1 dp rounded
                    // outline, in the brand opacity color at 10% alpha, is therefore drawn inside
                    // the 24 dp side margins and not at the screen edges.
                    VerseBlock(
                        modifier = Modifier
                            .padding(
                                start = 24.dp,
                                top = 32.dp,
                                end = 24.dp,
                                bottom = 16.dp
                            )
                            .fillMaxWidth()
                            .border(
                                width = 1.dp,
                                color = backgroundBrandOpacity.copy(alpha = 0.1f),
                                shape = RoundedCornerShape(16.dp)
                            ),
                        version = BeginningVersion.GodHearsYou,
                    )
                }
            }

            val button = if (isLast)
                TextItem(text = "")
            else
                TextItem(
                    text = stringResource(id = R.string.action_next)
                )
            // With no flag to wait for, the button is visible from the start unless isLast is
            // true, so it appears together with the rest of the screen.
            AnimatedVisibility(
                visible = !isLast,
                enter = fadeIn() + scaleIn(),
                exit = fadeOut() + scaleOut(),
                modifier = Modifier.align(Alignment.BottomCenter),
            ) {
                ButtonPrimary(
                    modifier = Modifier
                        .padding(
                            bottom = 32.dp,
                            start = 16.dp,
                            end = 16.dp
                        ),
                    text = button,
                    onClick = onButtonClicked
                )
            }
        }
    }
}

/**
 * Runs a chain driven by the heading's onComplete. For GodHearsYou the order is heading, then the
 * typed footnote, then the verse card, then the button. Every other version goes from the heading
 * straight to the verse card. The verse card's own entry effect turns on the button, so the button
 * never comes before the verse.
 */
@Composable
fun BeginningFirstDayContent(
    isLast: Boolean,
    version: BeginningVersion,
    onButtonClicked: () -> Unit
) = with(LocalExtendedColors.current) {
    with(LocalExtendedTypography.current) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            backgroundTertiary,
                            backgroundSecondary
                        )
                    )
                )
        ) {
            // All three flags start false and are set only by callbacks and effects further down,
            // never reset, so each part appears at most once per composition.
            var showButton by remember { mutableStateOf(false) }
            var showVerse by remember { mutableStateOf(false) }
            var showFootnote by remember { mutableStateOf(false) }

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 84.dp)
            ) {
                // For GodHearsYou the heading text comes from the screen_2 _v2 string; every other
                // version uses the screen_2 heading string.
                TypingTextWithFadeIn(
                    text = stringResource(
                        id = if (version == BeginningVersion.GodHearsYou) R.string.ob_tutorial_web_screen_2_text_v2
                        else R.string.ob_tutorial_web_screen_2_heading,
                    ),
                    textStyle = titleMedium,
                    enabled = false,
                    modifier = Modifier
                        .padding(start = 16.dp, top = 132.dp, end = 16.dp),
                    color = foregroundPrimary,
                    frameDelayMillis = 25L,
                    onComplete = {
                        if (version == BeginningVersion.GodHearsYou) {
                            // GodHearsYou adds the footnote step between heading and verse. The
                            // footnote's own onComplete sets showVerse later.
                            showFootnote = true
                        } else {
                            // Other versions have no footnote, so the verse is revealed as soon as
                            // the heading finishes.
                            showVerse = true
                        }
                    }
                )

                // The version check is repeated so that showFootnote alone cannot bring in the
                // footnote for another version.
                if (version == BeginningVersion.GodHearsYou && showFootnote) {
                    val fullFootnote = stringResource(
                        R.string.ob_tutorial_web_screen_2_footnote_full
                    )
                    val boldPiece = stringResource(
                        R.string.ob_tutorial_web_screen_2_footnote_p2
                    )
                    TypingTextWithFadeIn(
                        text = buildAnnotatedString {
                            append(fullFootnote)
                            // indexOf returns -1 when boldPiece is not in the footnote. The check
                            // then fails, no style is added, and the footnote shows as plain text.
                            // Example: a 40-character footnote that holds an 8-character piece at
                            // index 12 styles the range from 12 to 20.
                            val start = fullFootnote.indexOf(boldPiece)
                            if (start >= 0 && start + boldPiece.length <= fullFootnote.length) {
                                addStyle(
                                    style = SpanStyle(
                                        color = staticBrand,
                                        fontWeight = FontWeight.SemiBold
                                    ),
                                    start = start,
                                    end = start + boldPiece.length
                                )
                            }
                        },
                        textStyle = bodyMedium.toTextStyle(),
                        enabled = false,
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth(),
                        color = foregroundPrimary,
                        frameDelayMillis = 25L,
                        onComplete = {
                            showVerse = true
                        }
                    )
                }

                // The card fades in over 300 ms, scales in on a soft spring and expands downward
                // from its top edge. The same three effects run in reverse if showVerse ever turns
                // false.
                AnimatedVisibility(
                    visible = showVerse,
                    enter = fadeIn(tween(300, easing = FastOutSlowInEasing)) +
                            scaleIn(animationSpec = spring(stiffness = 200f)) +
                            expandVertically(expandFrom = Alignment.Top),
                    exit = fadeOut(tween(300, easing = FastOutSlowInEasing)) +
                            scaleOut(animationSpec = spring(stiffness = 200f)) +
                            shrinkVertically(),
                ) {
                    // Content inside AnimatedVisibility enters composition when showVerse turns
                    // true, so this effect runs at the start of the enter animation, not when it
                    // ends. The button can therefore appear while the verse is still animating in.
                    LaunchedEffect(Unit) {
                        showButton = true
                    }
                    VerseBlock(
                        modifier = Modifier.fillMaxWidth(),
                        version = version
                    )
                }
            }

            val button = if (isLast)
                TextItem(text = "")
            else
                TextItem(
                    text = stringResource(id = R.string.action_next)
                )
            // showButton is set only after showVerse, but showVerse is checked here as well, so
            // the button is hidden whenever the verse is hidden.
            AnimatedVisibility(
                visible = !isLast && showVerse && showButton,
                enter = fadeIn() + scaleIn(),
                exit = fadeOut() + scaleOut(),
                modifier = Modifier.align(Alignment.BottomCenter),
            ) {
                ButtonPrimary(
                    modifier = Modifier
                        .padding(
                            bottom = 32.dp,
                            start = 16.dp,
                            end = 16.dp
                        ),
                    text = button,
                    onClick = onButtonClicked
                )
            }
        }
    }
}

/**
 * Used only for FirstDay under GodHearsYouV2. A typed title leads to a typed subheading with a
 * highlighted phrase, which sets showActivities. That opens an AnimatedVisibility whose content is
 * only an effect, and the effect sets showButton. The button therefore appears once the subheading
 * has finished typing.
 */
@Composable
fun ActivitiesContent(
    isLast: Boolean,
    onButtonClicked: () -> Unit
) = with(LocalExtendedColors.current) {
    with(LocalExtendedTypography.current) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            var showIntro by remember { mutableStateOf(false) }
            var showActivities by remember { mutableStateOf(false) }
            var showButton by remember { mutableStateOf(false) }
            val scrollState = rememberScrollState()

            // The same reset as in the static FirstStep screen: it overrides any restored scroll
            // position and starts the column at the top each time the screen enters composition.
            LaunchedEffect(Unit) {
                scrollState.scrollTo(0)
            }

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .padding(bottom = 84.dp)
            ) {
                // This screen has no 132 dp top offset, so statusBarsPadding keeps the title below
                // the status bar before the 32 dp gap is added.
                TypingTextWithFadeIn(
                    text = stringResource(
                        id = R.string.ob_tutorial_web_screen_2_text_v2,
                    ),
                    textStyle = titleLarge,
                    enabled = false,
                    modifier = Modifier
                        .statusBarsPadding()
                        .padding(start = 16.dp, top = 32.dp, end = 16.dp),
                    color = foregroundPrimary,
                    frameDelayMillis = 25L,
                    onComplete = {
                        showIntro = true
                    }
                )

                // The subheading is left out of composition until the title completes, so its
                // typing starts only then.
                if (showIntro) {
                    val subHeadingStyle = bodyLarge
                    val fullSubTitle = stringResource(
                        R.string.ob_tutorial_screen_2_subheading_V3
                    )
                    val boldPiece = stringResource(
                        R.string.ob_tutorial_screen_2_subheading_V3_highlighted
                    )
                    TypingTextWithFadeIn(
                        text = buildAnnotatedString {
                            append(fullSubTitle)
                            // As in the FirstDay footnote, a missing highlight gives -1, so the
                            // subheading is shown without styling. A 10-character piece found at
                            // index 5 styles the range from 5 to 15.
                            val start = fullSubTitle.indexOf(boldPiece)
                            if (start >= 0 && start + boldPiece.length <= fullSubTitle.length) {
                                addStyle(
                                    style = SpanStyle(
                                        color = staticBrand,
                                        fontWeight = FontWeight.SemiBold
                                    ),
                                    start = start,
                                    end = start + boldPiece.length
                                )
                            }
                        },
                        textStyle = subHeadingStyle.toTextStyle(),
                        enabled = false,
                        modifier = Modifier
                            .padding(top = 16.dp, start = 16.dp, end = 16.dp)
                            .fillMaxWidth(),
                        color = foregroundPrimary,
                        frameDelayMillis = 25L,
                        onComplete = {
                            showActivities = true
                        }
                    )
                }

                // showActivities is only set after showIntro, so both must be true for this block
                // to open. Its content draws nothing, so the enter and exit animations have
                // nothing visible to move.
                AnimatedVisibility(
                    visible = showActivities && showIntro,
                    enter = fadeIn(tween(400, easing = FastOutSlowInEasing)) +
                            scaleIn(animationSpec = tween(durationMillis = 600, easing = FastOutSlowInEasing)) +
                            expandVertically(animationSpec = tween(durationMillis = 600, easing = FastOutSlowInEasing)),
                    exit = fadeOut(tween(400, easing = FastOutSlowInEasing)) +
                            scaleOut(animationSpec = tween(durationMillis = 600, easing = FastOutSlowInEasing)) +
                            shrinkVertically(animationSpec = tween(durationMillis = 600, easing = FastOutSlowInEasing)),
                ) {
                    // Runs when the content first enters composition, which sets showButton as the
                    // block opens. The flag is never reset, so the button stays once shown.
                    LaunchedEffect(Unit) {
                        showButton = true
                    }
                }
            }

            val button = if (isLast)
                TextItem(text = "")
            else
                TextItem(
                    text = stringResource(id = R.string.action_next)
                )
            // The button depends only on showButton and isLast, so nothing hides it again once the
            // flag is set.
            AnimatedVisibility(
                visible = !isLast && showButton,
                enter = fadeIn() + scaleIn(),
                exit = fadeOut() + scaleOut(),
                modifier = Modifier.align(Alignment.BottomCenter),
            ) {
                ButtonPrimary(
                    modifier = Modifier
                        .padding(
                            bottom = 32.dp,
                            start = 16.dp,
                            end = 16.dp
                        ),
                    text = button,
                    onClick = onButtonClicked
                )
            }
        }
    }
}
