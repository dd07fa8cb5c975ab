/*
 * Renders the quiz flow in Compose. QuizContent cross-fades between pages keyed by
 * state.currentPage: an intro at page 0, a review at page totalPages, and the question stack for
 * any other value. The question page draws every question card through CardStack. Cards whose
 * index is below currentQuestionIndex slide off to the left, the cards behind the current one
 * shrink, and a feedback panel appears once the current question has a selected answer. All user
 * actions leave as QuizEvent values through the single handleEvent callback. Apart from animation,
 * scroll and one remembered flag, nothing here holds state, so pages change only when the caller
 * supplies a new QuizState.
 */
package app.ui

import app.shape.ButtonLabel
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.EaseInBack
import androidx.compose.animation.core.EaseInExpo
import androidx.compose.animation.core.EaseInOutSine
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.lanrilio.R
import kotlin.math.abs
import app.flow2.toTextStyle

/* ───────────────── Card Stack ───────────────── */

@Composable
private fun <T> CardStack(
    modifier: Modifier,
    visibleCount: Int,
    items: List<T>,
    content: @Composable (T) -> Unit
) {
    // The screen width in dp sets how far moved cards travel: a full width to the left and an
    // eighth of it downward.
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp

    // All items are composed into one centered Box, so later children draw over earlier ones. The
    // list is walked backwards, so item 0 is drawn last and sits on top.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {

        items.reversed().forEachIndexed { originalIndex, item ->
            // Reverse index: top card index is 0
            val reversedIndex = items.size - originalIndex - 1

            // isVisible is true for items whose list index is below visibleCount, and those cards
            // get the off-screen translation below. With visibleCount 2, items 0 and 1 move away
            // and item 2 becomes the front card.
            val isVisible = reversedIndex < visibleCount
            // This is the distance from the front card: 0 for the item at index visibleCount, 1
            // for the card behind it, and negative for cards already moved away. Its absolute
            // value drives both the downward offset and the shrink.
            val inversePosition = reversedIndex - visibleCount

            // Moving cards slide left by a full screen width with EaseInBack, which first pulls
            // slightly the other way. Returning to 0 uses FastOutSlowInEasing, so a card whose
            // index is no longer below visibleCount animates back into place.
            val targetTranslationX by animateDpAsState(
                targetValue = if (isVisible) -(screenWidthDp.dp) else 0.dp,
                animationSpec = tween(
                    durationMillis = 500,
                    easing = if (isVisible) EaseInBack else FastOutSlowInEasing
                ),
                label = "targetX_$reversedIndex"
            )

            // The drop of an eighth of the screen width, eased with EaseInExpo, runs alongside the
            // horizontal slide over the same 500ms, so the card leaves on a downward curve.
            val targetTranslationY by animateDpAsState(
                targetValue = if (isVisible) screenWidthDp.dp / 8 else 0.dp,
                animationSpec = tween(
                    durationMillis = 500,
                    easing = if (isVisible) EaseInExpo else FastOutSlowInEasing
                ),
                label = "targetY_$reversedIndex"
            )

            // Bottom padding grows with each card drawn
            val shadowPadding by animateDpAsState(
                targetValue = (10 * originalIndex).dp,
                animationSpec = tween(500, easing = FastOutSlowInEasing),
                label = "bottomPadding_$reversedIndex"
            )
            // Cards behind the front one are pushed down 24dp per step of distance. With
            // visibleCount 2, item 3 sits 24dp lower and item 4 sits 48dp lower, so their edges
            // show below the front card.
            val topPadding by animateDpAsState(
                targetValue = (24 * abs(inversePosition)).dp,
                animationSpec = tween(500, easing = FastOutSlowInEasing),
                label = "topPadding_$reversedIndex"
            )

            // Each step of distance shrinks a card by 8 percent on both axes, so item 3 is drawn
            // at 0.92 and item 4 at 0.84. scaleY uses the same target and spec, so both axes stay
            // in step.
            val scaleX by animateFloatAsState(
                targetValue = 1f - (0.08f * abs(inversePosition)),
                animationSpec = tween(500, easing = FastOutSlowInEasing),
                label = "scaleX_$reversedIndex"
            )
            val scaleY by animateFloatAsState(
                targetValue = 1f - (0.08f * abs(inversePosition)),
                animationSpec = tween(500, easing = FastOutSlowInEasing),
                label = "scaleY_$reversedIndex"
            )

            // Padding and offset act during layout. The translation and scale in graphicsLayer
            // only change drawing, so the slide and shrink leave the card's measured size and its
            // siblings untouched.
            val itemModifier = Modifier
                .padding(bottom = shadowPadding)
                .offset(y = topPadding)
                .fillMaxSize()
                .graphicsLayer {
                    // The layer block runs in a density scope, which is where the animated Dp
                    // values are converted to pixels with toPx.
                    this.translationX = targetTranslationX.toPx()
                    this.translationY = targetTranslationY.toPx()
                    this.scaleX = scaleX
                    this.scaleY = scaleY
                    this.shape = RectangleShape
                }

            // Each item's content is centered in its own full-size box, so callers only supply the
            // card itself.
            Box(modifier = itemModifier, contentAlignment = Alignment.Center) {
                content(item)
            }
        }
    }
}

/* ───────────────── Quiz Completed ───────────────── */

@Composable
private fun QuizCompleted(
    state: QuizState,
    handleEvent: (QuizEvent) -> Unit
) {
    // The outer Box lets the Next button row overlay the bottom of the scrollable review list.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        // The 80dp bottom padding lets the last review entry scroll clear of the button row, which
        // is aligned to the bottom of the outer Box. The test tag marks this page for UI tests.
        Column(
            modifier = Modifier
                .testTag("screen_quiz_completed")
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .padding(top = 0.dp, start = 16.dp, end = 16.dp, bottom = 80.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.img_quiz_completed),
                contentDescription = "quiz_completed",
                modifier = Modifier
            )

            Text(
                text = stringResource(R.string.quiz_review_heading),
                style = LocalExtendedTypography.current.headlineStyle,
                color = LocalExtendedColors.current.foregroundPrimary,
                modifier = Modifier.padding(top = 32.dp, start = 16.dp, end = 16.dp, bottom = 0.dp),
                textAlign = TextAlign.Center
            )

            Text(
                text = stringResource(R.string.quiz_review_text),
                style = LocalExtendedTypography.current.bodyStyle.toTextStyle(),
                color = LocalExtendedColors.current.foregroundPrimary,
                modifier = Modifier.padding(16.dp),
                textAlign = TextAlign.Center
            )

            // The rounded, bordered card holds one entry per question in state.questions, in list
            // order.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background, RoundedCornerShape(16.dp))
                    .border(1.dp, LocalExtendedColors.current.strokePrimary, RoundedCornerShape(16.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                state.questions.forEachIndexed { index, q ->
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.Top
                    ) {
                        Text(
                            text = q.content,
                            style = LocalExtendedTypography.current.captionStyle.toTextStyle(),
                            color = LocalExtendedColors.current.foregroundTertiary,
                            modifier = Modifier
                                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                                .fillMaxWidth()
                        )

                        // The chosen answer's text is looked up by answerId. When nothing is
                        // selected or no answer matches, an empty string is shown instead.
                        val chosenAnswerText = q.answers
                            .firstOrNull { it.answerId == q.selectedAnswerId }
                            ?.content
                            ?: ""
                        Row(
                            modifier = Modifier
                                .padding(start = 16.dp, top = 8.dp, end = 16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = chosenAnswerText,
                                style = LocalExtendedTypography.current.labelStyle.toTextStyle(),
                                color = LocalExtendedColors.current.foregroundPrimary,
                                modifier = Modifier
                                    .padding(end = 4.dp)
                                    .weight(1f)
                            )

                            // The round help button sends OpenAnswerExplanationDrawer with the
                            // whole question. The question page's feedback panel sends the same
                            // event.
                            Box(
                                modifier = Modifier
                                    .size(40.dp)
                                    .background(LocalExtendedColors.current.backgroundNeutral, RoundedCornerShape(50))
                                    .clip(RoundedCornerShape(50))
                                    .clickable {
                                        handleEvent(QuizEvent.OpenAnswerExplanationDrawer(q))
                                    },
                                contentAlignment = Alignment.Center
                            ) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_circle_question),
                                    contentDescription = null,
                                    tint = LocalExtendedColors.current.foregroundPrimary
                                )
                            }
                        }

                        // Correctness compares the two ids directly, so a null selection shows the
                        // incorrect badge whenever correctAnswerId is set.
                        val isCorrect = q.correctAnswerId == q.selectedAnswerId
                        Box(
                            contentAlignment = Alignment.Center,
                            modifier = Modifier
                                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp)
                                .background(
                                    if (isCorrect) LocalExtendedColors.current.successSolid800 else LocalExtendedColors.current.errorSolid800,
                                    RoundedCornerShape(50)
                                )
                                .padding(horizontal = 12.dp, vertical = 4.dp)
                        ) {
                            Text(
                                text = if (isCorrect) stringResource(R.string.common_correct) else stringResource(R.string.common_incorrect),
                                style = LocalExtendedTypography.current.smallStyle.toTextStyle(),
                                color = LocalExtendedColors.current.staticWhite
                            )
                        }
                    }

                    // A 1dp divider follows every entry except the last, so no line sits against
                    // the card's bottom edge.
                    if (index != state.questions.lastIndex)
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(1.dp)
                                .background(LocalExtendedColors.current.strokePrimary)
                        )
                }
            }
        }

        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // The Next button only sends GoToNextPage, and the event handler decides which page
            // follows.
            BackButton(
                ButtonText(stringResource(R.string.action_next)),
                onClick = { handleEvent(QuizEvent.GoToNextPage) },
                modifier = Modifier.weight(1f)
            )
        }
    }
}

/* ───────────────── Quiz Content ───────────────── */

@Composable
fun QuizContent(
    state: QuizState,
    screenState: LessonState,
    handleEvent: (QuizEvent) -> Unit
) {
    val isPassed = remember {
        (screenState.activities
            .firstOrNull { it is QuizActivity } as? QuizActivity)
            ?.isCompleted ?: false
    }

    // Page switching happens inside the scaffold body. AnimatedContent keys on state.currentPage
    // and cross-fades the old and new pages over 400ms. SizeTransform(clip = false) keeps a
    // changing size from clipping either page mid-fade.
    AppScaffold(
        bottomBarContent = {
            QuizBottomBar(handleEvent = handleEvent)
        },
        backgroundColor = LocalExtendedColors.current.backgroundSecondary,
        isLoading = false
    ) { _ ->
        AnimatedContent(
            targetState = state.currentPage,
            modifier = Modifier.fillMaxSize(),
            transitionSpec = {
                (fadeIn(animationSpec = tween(400, easing = EaseInOutSine)))
                    .togetherWith(fadeOut(animationSpec = tween(400, easing = EaseInOutSine)))
                    .using(SizeTransform(clip = false))
            },
            contentAlignment = Alignment.TopStart
        ) { page ->
            if (page == state.totalPages) {
                // The review page is reached when page equals totalPages. The early return keeps
                // the when below from also drawing a page.
                QuizCompleted(
                    state = state,
                    handleEvent = handleEvent
                )
                return@AnimatedContent
            }

            when (page) {
                // Only page 0 maps to the intro. Every other page that is not totalPages,
                // including values above it or below 0, shows the question stack.
                0 -> StartQuizContent(state = state, handleEvent = handleEvent)
                else -> QuizQuestionsContent(state = state, handleEvent = handleEvent)
            }
        }
    }
}

@Composable
private fun QuizProgressBar(
    currentPage: Int,
    totalPages: Int,
    modifier: Modifier
) {
    // The segment index is derived from the page: page 1 lights segment 0 and page 3 lights
    // segments 0 to 2. remember(currentPage) recomputes it whenever the page changes.
    val progressIndex = remember(currentPage) { currentPage - 1 }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(4.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        // The bar has one segment fewer than the totalPages argument. QuizQuestionsContent already
        // passes state.totalPages - 1, so with state.totalPages 6 the bar has 4 segments. A
        // totalPages of 1 or less draws none.
        val totalSegments = totalPages - 1

        for (i in 0 until totalSegments) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .background(LocalExtendedColors.current.backgroundNeutral, RoundedCornerShape(4.dp))
            ) {
                // Every segment up to and including progressIndex is filled. The brand overlay
                // fades between transparent and opaque with the default spec, so a page change
                // fades segments in or out instead of snapping.
                val targetAlpha = if (i <= progressIndex) 1f else 0f
                val animatedAlpha by animateFloatAsState(targetValue = targetAlpha)

                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .alpha(animatedAlpha)
                        .background(LocalExtendedColors.current.staticBrand, RoundedCornerShape(4.dp))
                )
            }
        }
    }
}

@Composable
private fun QuizQuestionsContent(
    state: QuizState,
    handleEvent: (QuizEvent) -> Unit
) {
    val questions = state.questions
    // currentQuestionIndex serves both as the number of cards moved away in CardStack and as the
    // index of the question whose feedback is shown.
    val currentIndex = state.currentQuestionIndex

    Box(Modifier.fillMaxSize().animateContentSize(), contentAlignment = Alignment.TopStart) {
        QuizProgressBar(
            currentPage = state.currentPage,
            totalPages = state.totalPages - 1,
            modifier = Modifier.padding(horizontal = 16.dp)
        )

        // The 70dp bottom padding keeps the stack above the bottom of the page. Every card
        // receives the same currentIndex and sends selection and explanation requests out as
        // QuizEvent values.
        CardStack(
            modifier = Modifier
                .padding(bottom = 70.dp)
                .fillMaxSize()
                .animateContentSize(),
            visibleCount = currentIndex,
            items = questions
        ) { item ->
            Question(
                state = item,
                currentIndex = currentIndex,
                onSelect = { answer ->
                    handleEvent(QuizEvent.SelectAnswer(answer))
                },
                onOpenExplanation = { q ->
                    handleEvent(QuizEvent.OpenAnswerExplanationDrawer(q))
                }
            )
        }

        // Show answer feedback once the current question is answered
        val q = questions.getOrNull(currentIndex)
        // getOrNull gives null when currentIndex is past the last question, and the panel is then
        // omitted. Otherwise the panel stays hidden until the current question has a selected
        // answer id.
        if (q != null && q.selectedAnswerId != null) {
            val isHighContrastEnabled = LocalIsHighContrast.current

            // The panel is pinned to the bottom of the Box and composed after CardStack, so it
            // draws over the cards, with only its top corners rounded.
            val modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .background(MaterialTheme.colorScheme.surface)

            ConstraintLayout(modifier = modifier) {
                // This reads the same element q that was already checked for null, so the index is
                // within bounds here.
                val question = questions[currentIndex]
                AnswerFeedback(
                    question = question,
                    isHighContrastEnabled = isHighContrastEnabled,
                    onOpenExplanation = {
                        handleEvent(QuizEvent.OpenAnswerExplanationDrawer(question))
                    }
                )
            }
        }
    }
}

@Composable
private fun StartQuizContent(
    state: QuizState,
    handleEvent: (QuizEvent) -> Unit
) {
    val questions = state.questions
    // Any selected answer counts as progress and switches the texts from start to continue
    // wording. With no questions, any returns false and the start texts appear.
    val hasProgress = questions.any { it.selectedAnswerId != null }

    val descriptionText = if (hasProgress) {
        stringResource(R.string.quiz_screen_continue_description)
    } else {
        stringResource(R.string.quiz_intro_screen_description)
    }
    val primaryButtonText = if (hasProgress) {
        stringResource(R.string.quiz_button_continue)
    } else {
        stringResource(R.string.quiz_button_start)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The two weighted spacers split the free height equally. This centers the image and texts
        // vertically and pushes the button row to the bottom.
        Spacer(modifier = Modifier.weight(1f))

        Image(
            painter = painterResource(id = R.drawable.img_quiz),
            contentDescription = "Quiz",
            modifier = Modifier.size(200.dp)
        )

        Text(
            text = stringResource(R.string.lesson_activity_quiz),
            style = LocalExtendedTypography.current.headlineStyle,
            color = LocalExtendedColors.current.foregroundPrimary,
            modifier = Modifier
                .padding(top = 20.dp, start = 16.dp, end = 16.dp, bottom = 0.dp)
                .fillMaxWidth(),
            textAlign = TextAlign.Center
        )

        Text(
            text = descriptionText,
            style = LocalExtendedTypography.current.bodyStyle.toTextStyle(),
            color = LocalExtendedColors.current.foregroundPrimary,
            modifier = Modifier.padding(top = 0.dp, start = 16.dp, end = 16.dp, bottom = 0.dp),
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.weight(1f))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Both the start and the continue label send GoToNextPage, which moves on from page 0.
            ButtonPrimary(
                ButtonLabel(primaryButtonText),
                onClick = { handleEvent(QuizEvent.GoToNextPage) },
                modifier = Modifier.weight(1f)
            )
        }
    }
}
