/*
 * Serves many screens' small composable fragments, plus one callback, through a single
 * three-argument function object: the constructor's kind picks which body invoke runs. Each body
 * first casts arg1 to the scope or value it needs, such as a LazyItemScope, RowScope, SliderState
 * or SubscriptionItem. It then hands arg2 and arg3 to composeWith, or to composeValue for the
 * shimmer, together with its content. Content that styles text or icons reads the extended
 * typography and colors locals through requireTypography and requireColors, so those calls must
 * run under a theme that provides both. Most kinds from 13 to 28 go to the private helpers, and
 * kind 24 composes nothing.
 */
package app.ui.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SliderState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavController
import app.navigation3.LocalNavController
import app.ui.ComposeHelpers
import modifiers.BorderModifiers
import widget.buttons.TextItem
import widget.buttons.ButtonPrimary
import com.lanrilio.R
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import functions.ThreeArgFunction
import modifiers.SkeletonModifiers
import app.payment.SubscriptionItem
import app.text.LockedScaleTextAnnotated
import app.text.LockedScaleTextMaxScale
import app.flow2.TextStyleMapper
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.flow2.bold
import app.flow2.medium
import app.flow2.semiBold

/**
 * Shared three-argument lambda whose body is chosen by [kind]; each kind is one
 * composable lambda or helper used by the app's screens.
 */
class ComposableLambdaHost(
    val kind: Int,
) : ThreeArgFunction {

    /** Reads the extended typography from the theme; fails when no provider is present. */
    @Composable
    private fun requireTypography(): ExtendedTypography =
        LocalExtendedTypography.current as? ExtendedTypography
            ?: throw IllegalStateException(
                "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration",
            )

    /** Reads the extended colors from the theme; fails when no provider is present. */
    @Composable
    private fun requireColors(): ExtendedColors =
        LocalExtendedColors.current as? ExtendedColors
            ?: throw IllegalStateException(
                "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration",
            )

    /**
     * Kind 13: a caption-sized, medium-weight feedback title 8 dp below its neighbour in the
     * secondary foreground color. arg1 must be an AnimatedVisibilityScope, otherwise the cast
     * throws before anything is composed.
     */
    private fun renderFeedbackTitle(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val scope = arg1 as AnimatedVisibilityScope
        composeWith(arg2, arg3) {
        val modifier = Modifier.padding(top = Dp(8f))
        val text = stringResource(R.string.complete_lesson_screen_feedback_title)
        val typography = requireTypography()
        // TextStyleMapper.map turns the theme's caption entry into a TextStyle before medium()
        // sets its weight. Both theme locals are read inside the content, so they resolve against
        // the theme active at the call site.
        val style: TextStyle = TextStyleMapper.map(typography.caption).medium()
        val colors = requireColors()
        LockedScaleTextMaxScale(
            text, modifier, 2.0f, style, colors.foregroundSecondary,
        )
        }
        // This kind always yields Unit; only the shimmer kind returns a value.
        return Unit
    }

    /**
     * Kind 14: same layout, style and color as the feedback title, with the not-done text resource
     * instead.
     */
    private fun renderNotDoneLabel(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val scope = arg1 as AnimatedVisibilityScope
        composeWith(arg2, arg3) {
        val modifier = Modifier.padding(top = Dp(8f))
        val text = stringResource(R.string.one_time_action_not_done)
        val typography = requireTypography()
        val style: TextStyle = TextStyleMapper.map(typography.caption).medium()
        val colors = requireColors()
        LockedScaleTextMaxScale(
            text, modifier, 2.0f, style, colors.foregroundSecondary,
        )
        }
        return Unit
    }

    /**
     * Kind 15: arg1 is the playing flag and must be a non-null Boolean. False shows the play
     * drawable and true the pause drawable, both tinted static white with no content description.
     */
    private fun renderPlayPauseIcon(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val isPlaying = arg1 as Boolean
        composeWith(arg2, arg3) {
            if (!isPlaying) {
                val painter = painterResource(R.drawable.ic_player_play)
                val colors = requireColors()
                Icon(painter, null, tint = colors.staticWhite)
            } else {
                val painter = painterResource(R.drawable.ic_player_pause)
                val colors = requireColors()
                Icon(painter, null, tint = colors.staticWhite)
            }
        }
        return Unit
    }

    /**
     * Kind 16 composes exactly the same icon choice as kind 15.
     */
    private fun renderPlayPauseIconInline(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val isPlaying = arg1 as Boolean
        composeWith(arg2, arg3) {
            if (!isPlaying) {
                val painter = painterResource(R.drawable.ic_player_play)
                val colors = requireColors()
                Icon(painter, null, tint = colors.staticWhite)
            } else {
                val painter = painterResource(R.drawable.ic_player_pause)
                val colors = requireColors()
                Icon(painter, null, tint = colors.staticWhite)
            }
        }
        return Unit
    }

    /**
     * Kind 17: the quiz title inside a toolbar row. arg1 must be the RowScope of the enclosing
     * Row, because weight exists only as a RowScope extension.
     */
    private fun renderQuizToolbarLabel(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val scope = arg1 as RowScope
        composeWith(arg2, arg3) {
            val companion = Modifier
            // weight(1.0f) gives this Box all the width left after the row's unweighted children
            // are measured. With a 360 dp row and a 56 dp icon beside it, the label gets 304 dp.
            val modifier = with(scope) {
                companion.fillMaxHeight().weight(1.0f)
            }
            // CenterStart keeps the text vertically centred in the full row height and at the
            // start edge, inset 20 dp.
            Box(modifier, contentAlignment = Alignment.CenterStart) {
            val textModifier = companion.padding(start = Dp(20f))
            val text = stringResource(R.string.lesson_activity_quiz)
            val typography = requireTypography()
            val style: TextStyle = typography.titleMedium
            val colors = requireColors()
            Text(text, modifier = textModifier, color = colors.foregroundPrimary, style = style)
            }
        }
        return Unit
    }

    /**
     * Kind 18: unlike every other kind, returns a value, the shimmer-wrapped form of the Modifier
     * passed in arg1, through composeValue.
     */
    private fun shimmerModifier(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val baseModifier = arg1 as Modifier
        // The factory of the app's composed shimmer modifier: the library's shimmer with bounds
        // that the caller sets (Custom), themed by the shimmer theme local.
        return composeValue(arg2, arg3) { baseModifier.shimmer(rememberShimmer(ShimmerBounds.Custom)) }
    }

    /**
     * Kind 19: the speed slider thumb, a 24 dp circle filled with the tertiary background and
     * ringed with a 2 dp primary stroke. arg1 must be the SliderState, although the thumb's look
     * does not change with it.
     */
    private fun renderSpeedSliderThumb(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val state = arg1 as SliderState
        composeWith(arg2, arg3) {
            val modifier = Modifier.size(Dp(24f))
            val colors = requireColors()
            // Background comes before border, so the 2 dp ring is drawn over the fill; both use
            // the same CircleShape.
            val modifier1 = modifier.background(colors.backgroundTertiary, CircleShape)
            val borderWidth = Dp(2f)
            val colors1 = requireColors()
            Box(
                modifier1.border(borderWidth, colors1.strokePrimary, CircleShape))
        }
        return Unit
    }

    /**
     * Kind 20: the slider track, a full-width Canvas 24 dp tall.
     */
    private fun renderSpeedSliderTrack(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val state = arg1 as SliderState
        composeWith(arg2, arg3) {
            val colors = requireColors()
            val color = colors.strokePrimary
            val modifier = Modifier.fillMaxWidth().height(Dp(24f))
            // Keyed on the color, so the draw lambda is rebuilt only when the theme's stroke color
            // changes and is otherwise reused across recompositions.
            val onDraw = remember(color) { SpeedTrackDraw(color) }
            Canvas(modifier, onDraw)
        }
        return Unit
    }

    /**
     * Kind 21: a pill-shaped brand-colored fill covering the parent minus a 4 dp inset on every
     * side. RoundedCornerShape(50) means a 50 percent radius, so a 120 by 40 dp box gets 20 dp
     * corners and fully round ends.
     */
    private fun renderOnboardingProgressBackground(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val scope = arg1 as AnimatedVisibilityScope
        composeWith(arg2, arg3) {
        // Padding precedes fillMaxSize, so the inset is taken out of the parent's size: a 200 dp
        // wide parent yields a 192 dp wide pill.
        val modifier = Modifier.padding(Dp(4f)).fillMaxSize()
        val colors = requireColors()
        Box(
            modifier.background(colors.staticBrand, RoundedCornerShape(50)))
        }
        return Unit
    }

    /**
     * Kind 23: a fixed 48 dp gap as a lazy-list item. arg1 must be a LazyItemScope.
     */
    private fun renderPrayerDetailsSpacer(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val scope = arg1 as LazyItemScope
        composeWith(arg2, arg3) {
            Spacer(Modifier.height(Dp(48f)))
        }
        return Unit
    }

    /** Selection callback that does nothing beyond checking its argument types. */
    private fun onSelectionChanged(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        // Each cast throws when its argument is null or of another type, so callers must pass two
        // Ints and then a String.
        arg1 as Int
        arg2 as Int
        arg3 as String
        return Unit
    }

    /**
     * Kind 25: a centred 28 dp progress spinner with a 3 dp stroke, as a full-width lazy-list row
     * padded 8 dp on every side.
     */
    private fun renderArticlesLoader(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val scope = arg1 as LazyItemScope
        composeWith(arg2, arg3) {
            val companion = Modifier
            val modifier = companion.fillMaxWidth().padding(Dp(8f))
            Box(modifier, contentAlignment = Alignment.Center) {
            CircularProgressIndicator(companion.size(Dp(28f)), strokeWidth = Dp(3f))
            }
        }
        return Unit
    }

    /**
     * Kind 26 composes the same inset pill background as kind 21.
     */
    private fun renderLifeFeelBackground(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val scope = arg1 as AnimatedVisibilityScope
        composeWith(arg2, arg3) {
        val modifier = Modifier.padding(Dp(4f)).fillMaxSize()
        val colors = requireColors()
        Box(
            modifier.background(colors.staticBrand, RoundedCornerShape(50)))
        }
        return Unit
    }

    /**
     * Kind 27 composes the same spinner row as kind 25.
     */
    private fun renderPrayersLoader(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val scope = arg1 as LazyItemScope
        composeWith(arg2, arg3) {
            val companion = Modifier
            val modifier = companion.fillMaxWidth().padding(Dp(8f))
            Box(modifier, contentAlignment = Alignment.Center) {
            CircularProgressIndicator(companion.size(Dp(28f)), strokeWidth = Dp(3f))
            }
        }
        return Unit
    }

    /**
     * Kind 28: caption-styled label text in static white. It has no modifier, so it takes only the
     * size of its text.
     */
    private fun renderPrayRequestButton(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val scope = arg1 as AnimatedVisibilityScope
        composeWith(arg2, arg3) {
        val text = stringResource(R.string.button_main_request_prayer)
        val typography = requireTypography()
        val style: TextStyle = typography.caption
        val colors = requireColors()
        Text(text, color = colors.staticWhite, style = style)
        }
        return Unit
    }

    /**
     * Dispatches on kind. Each branch casts arg1 first, so a wrong argument type fails at once
     * with a cast exception. Every branch returns Unit except kind 18, which returns a Modifier.
     * Any kind with no branch here, such as 2, 3, 4, a negative number or anything above 28, runs
     * the else layout.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0: a bold section heading in a lazy grid, 24 dp below the previous item and
                // inset 16 dp on both sides.
                val scope = arg1 as LazyGridItemScope
                composeWith(arg2, arg3) {
                    val companion = Modifier
                    val top = Dp(24f)
                    val horizontal = 16f
                    // Padding is applied before fillMaxWidth, so the text spans the full width
                    // minus 32 dp; a 360 dp grid leaves 328 dp.
                    val modifier = companion.padding(start = Dp(horizontal), top = top, end = Dp(horizontal)).fillMaxWidth()
                    val text = stringResource(R.string.chats_section_ask_about)
                    val typography = requireTypography()
                    val style: TextStyle = TextStyleMapper.map(typography.titleXSmall).bold()
                    val colors = requireColors()
                    Text(text, modifier = modifier, color = colors.foregroundSecondary, style = style)
                }
                return Unit
            }
            1 -> {
                // Kind 1: the kind 0 heading layout plus 12 dp of bottom padding, which separates
                // it from the grid items after it.
                val scope = arg1 as LazyGridItemScope
                composeWith(arg2, arg3) {
                    val companion = Modifier
                    val top = Dp(24f)
                    val horizontal = 16f
                    val modifier = companion.padding(start = Dp(horizontal), top = top, end = Dp(horizontal), bottom = Dp(12f)).fillMaxWidth()
                    val text = stringResource(R.string.chats_section_recommendations)
                    val typography = requireTypography()
                    val style: TextStyle = TextStyleMapper.map(typography.titleXSmall).bold()
                    val colors = requireColors()
                    Text(text, modifier = modifier, color = colors.foregroundSecondary, style = style)
                }
                return Unit
            }
            5 -> {
                // Kind 5: a centred, medium-weight message in a lazy list, with 56 dp above it and
                // 16 dp on the other three sides.
                val scope = arg1 as LazyItemScope
                composeWith(arg2, arg3) {
                    val companion = Modifier
                    val top = Dp(56f)
                    val horizontal = 16f
                    val modifier = companion.padding(start = Dp(horizontal), top = top, end = Dp(horizontal), bottom = Dp(horizontal)).fillMaxWidth()
                    val text = stringResource(R.string.journey_new_module_journey_locked_message)
                    val typography = requireTypography()
                    val style: TextStyle = TextStyleMapper.map(typography.titleXSmall).medium()
                    val colors = requireColors()
                    Text(text, modifier = modifier, color = colors.foregroundSecondary, textAlign = TextAlign.Center, style = style)
                }
                return Unit
            }
            6 -> {
                // Kind 6: a heading built from a subscription offer; a null item shows a two-bar
                // loading skeleton instead.
                val item = arg1 as SubscriptionItem?
                composeWith(arg2, arg3) {
                    if (item != null) {
                        // The arrays are sized to the format arguments each string takes: one for
                        // the highlight, three for the heading.
                        val highlightArgs = arrayOfNulls<Any>(1)
                        val headingArgs = arrayOfNulls<Any>(3)
                        val trialDays = item.trialDaysCount
                        val builder = AnnotatedString.Builder()
                        val headingRes = R.string.subscription_screen_heading
                        headingArgs[0] = trialDays
                        headingArgs[1] = item.pricePerMonthFormatted
                        headingArgs[2] = item.priceFormatted
                        // requireNoNulls throws if any slot is still null, so all three slots are
                        // filled first. Their order must match the placeholders of the heading
                        // resource: trial days, monthly price, full price.
                        val fullText = stringResource(headingRes, *headingArgs.requireNoNulls())
                        val highlightRes = R.string.subscription_screen_heading_highlighted_text
                        highlightArgs[0] = trialDays
                        val highlighted = stringResource(highlightRes, *highlightArgs.requireNoNulls())
                        builder.append(fullText)
                        // indexOf finds only the first occurrence. If the highlight does not
                        // appear in the heading, it returns -1 and the heading is shown with no
                        // bold part.
                        val startIndex = fullText.indexOf(highlighted)
                        if (startIndex >= 0) {
                            // Take a 60 character heading containing a 14 character highlight at
                            // index 20: bold covers 20 up to 34. The bound check keeps addStyle
                            // within the appended text.
                            val endIndex = highlighted.length + startIndex
                            if (endIndex <= fullText.length) {
                                builder.addStyle(
                                    SpanStyle(fontWeight = FontWeight.Bold),
                                    startIndex,
                                    endIndex,
                                )
                            }
                        }
                        // The built string holds the whole heading and at most one bold span.
                        val annotated = builder.toAnnotatedString()
                        // The heading spans the width minus 16 dp on each side and is centred line
                        // by line.
                        val modifier = Modifier.padding(horizontal = Dp(16f)).fillMaxWidth()
                        val typography = requireTypography()
                        val style: TextStyle = TextStyleMapper.map(typography.titleLarge).semiBold()
                        val colors = requireColors()
                        LockedScaleTextAnnotated(
                            annotated, modifier, 1.2f, style, colors.foregroundPrimary,
                            textAlign = TextAlign.Center,
                        )
                    } else {
                        // Placeholder while the item is null: a full-width 24 dp bar inset 16 dp,
                        // then a shorter bar 3 dp below it inset a further 48 dp, both filled with
                        // the tertiary foreground color.
                        val companion = Modifier
                        // Top arrangement and Start alignment stack the bars directly beneath each
                        // other from the top. The second bar's symmetric 48 dp inset leaves it
                        // centred under the first.
                        Column(companion, Arrangement.Top, Alignment.Start) {
                        val horizontal = 16f
                        val modifier1 = companion.padding(horizontal = Dp(horizontal)).fillMaxWidth()
                        val barHeight = 24f
                        val modifier2 = SkeletonModifiers.skeleton(
                            modifier1.height(Dp(barHeight)),
                        )
                        val colors = requireColors()
                        Box(BorderModifiers.roundedBackground(horizontal, modifier2, colors.foregroundTertiary))
                        // ComposeHelpers.fixedHeight receives the same 24 value as the first bar's
                        // height, so both bars match.
                        val modifier3 = ComposeHelpers.fixedHeight(
                            barHeight,
                            companion.padding(top = Dp(3f)).padding(horizontal = Dp(48f)).fillMaxWidth(),
                            MaterialTheme,
                        )
                        val colors1 = requireColors()
                        Box(BorderModifiers.roundedBackground(horizontal, modifier3, colors1.foregroundTertiary))
                        }
                    }
                }
                return Unit
            }
            7 -> {
                // Kind 7: a bold suggestions heading inset 16 dp on both sides with no vertical
                // padding.
                val scope = arg1 as LazyItemScope
                composeWith(arg2, arg3) {
                    val modifier = Modifier.padding(horizontal = Dp(16f)).fillMaxWidth()
                    val text = stringResource(R.string.chats_suggestions_heading)
                    val typography = requireTypography()
                    val style: TextStyle = TextStyleMapper.map(typography.titleXSmall).bold()
                    val colors = requireColors()
                    Text(text, modifier = modifier, color = colors.foregroundSecondary, style = style)
                }
                return Unit
            }
            8 -> {
                // Kind 8 composes the same thumb as renderSpeedSliderThumb (kind 19).
                val state = arg1 as SliderState
                composeWith(arg2, arg3) {
                    val modifier = Modifier.size(Dp(24f))
                    val colors = requireColors()
                    val modifier1 = modifier.background(colors.backgroundTertiary, CircleShape,
                    )
                    val borderWidth = Dp(2f)
                    val colors1 = requireColors()
                    Box(
                        modifier1.border(borderWidth, colors1.strokePrimary, CircleShape))
                }
                return Unit
            }
            9 -> {
                // Kind 9 composes the same track as renderSpeedSliderTrack (kind 20).
                val state = arg1 as SliderState
                composeWith(arg2, arg3) {
                    val colors = requireColors()
                    val color = colors.strokePrimary
                    val modifier = Modifier.fillMaxWidth().height(Dp(24f))
                    val onDraw = remember(color) { SpeedTrackDraw(color) }
                    Canvas(modifier, onDraw)
                }
                return Unit
            }
            10 -> {
                // Kind 10: the loader row of kinds 25 and 27, but with a smaller 24 dp spinner.
                val scope = arg1 as LazyItemScope
                composeWith(arg2, arg3) {
                    val companion = Modifier
                    val modifier = companion.fillMaxWidth().padding(Dp(8f))
                    Box(modifier, contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(companion.size(Dp(24f)), strokeWidth = Dp(3f))
                    }
                }
                return Unit
            }
            11 -> {
                // Kind 11: the toolbar label layout of kind 17, showing the one-time-action title
                // instead.
                val scope = arg1 as RowScope
                composeWith(arg2, arg3) {
                    val companion = Modifier
                    val modifier = with(scope) {
                        companion.fillMaxHeight().weight(1.0f)
                    }
                    Box(modifier, contentAlignment = Alignment.CenterStart) {
                    val textModifier = companion.padding(start = Dp(20f))
                    val text = stringResource(R.string.lesson_activity_one_time_action)
                    val typography = requireTypography()
                    val style: TextStyle = typography.titleMedium
                    val colors = requireColors()
                    Text(text, modifier = textModifier, color = colors.foregroundPrimary, style = style)
                    }
                }
                return Unit
            }
            12 -> {
                // Kind 12: a 64 dp brand-colored circle with a static white 30 dp check mark
                // centred in it.
                val scope = arg1 as AnimatedVisibilityScope
                composeWith(arg2, arg3) {
                val companion = Modifier
                // clip bounds the Box's drawing to the circle, and the background uses the same
                // CircleShape for its fill.
                val modifier = companion.size(Dp(64f)).clip(
                    CircleShape,
                )
                val colors = requireColors()
                val modifier1 = modifier.background(colors.staticBrand, CircleShape,
                )
                Box(modifier1, contentAlignment = Alignment.Center) {
                val iconModifier = companion.size(Dp(30f))
                val painter = painterResource(R.drawable.ic_check)
                val colors1 = requireColors()
                Icon(painter, null, iconModifier, tint = colors1.staticWhite)
                }
                }
                return Unit
            }
            // Kinds 13 to 28 mostly go to the private helpers above; kind 22 is composed inline.
            13 -> return renderFeedbackTitle(arg1, arg2, arg3)
            14 -> return renderNotDoneLabel(arg1, arg2, arg3)
            15 -> return renderPlayPauseIcon(arg1, arg2, arg3)
            16 -> return renderPlayPauseIconInline(arg1, arg2, arg3)
            17 -> return renderQuizToolbarLabel(arg1, arg2, arg3)
            18 -> return shimmerModifier(arg1, arg2, arg3)
            19 -> return renderSpeedSliderThumb(arg1, arg2, arg3)
            20 -> return renderSpeedSliderTrack(arg1, arg2, arg3)
            21 -> return renderOnboardingProgressBackground(arg1, arg2, arg3)
            22 -> {
                // Kind 22 composes the same 48 dp spacer item as kind 23.
                val scope = arg1 as LazyItemScope
                composeWith(arg2, arg3) {
                    Spacer(Modifier.height(Dp(48f)))
                }
                return Unit
            }
            23 -> return renderPrayerDetailsSpacer(arg1, arg2, arg3)
            24 -> return onSelectionChanged(arg1, arg2, arg3)
            25 -> return renderArticlesLoader(arg1, arg2, arg3)
            26 -> return renderLifeFeelBackground(arg1, arg2, arg3)
            27 -> return renderPrayersLoader(arg1, arg2, arg3)
            28 -> return renderPrayRequestButton(arg1, arg2, arg3)
            else -> {
                // Fallback for every other kind: a full-height completion message built inside a
                // Column. arg1 must be that Column's ColumnScope so the spacers can use weight.
                val scope = arg1 as ColumnScope
                composeWith(arg2, arg3) {
                    val companion = Modifier
                    // The two weighted spacers split the height left after the image, texts and
                    // button in a 1.0 to 1.3 ratio. With 230 dp to spare, 100 dp goes above the
                    // image and 130 dp below the body text, which pushes the button to the bottom.
                    Spacer(with(scope) { companion.weight(1.0f) })
                    val horizontal = 16f
                    val modifier = companion.padding(horizontal = Dp(horizontal)).fillMaxWidth()
                    // The image spans the full width minus 32 dp and has no content description.
                    Image(
                        painterResource(R.drawable.img_completed_verses),
                        null, modifier,
                    )
                    val top = Dp(32f)
                    // The heading sits 32 dp below the image with the same 16 dp side inset.
                    val modifier1 = companion.padding(start = Dp(horizontal), top = top, end = Dp(horizontal)).fillMaxWidth()
                    val text = stringResource(R.string.all_verses_finished_heading)
                                        val textAlign = TextAlign.Center
                    val typography = requireTypography()
                    val style: TextStyle = typography.titleLarge
                    val colors = requireColors()
                    Text(text, modifier = modifier1, color = colors.foregroundPrimary, textAlign = textAlign, style = style)
                    // ComposeHelpers.paddedFullWidth receives the same 16 side inset as the
                    // heading above.
                    val modifier2 = ComposeHelpers.paddedFullWidth(horizontal, companion)
                    val text1 = stringResource(R.string.all_verses_finished_text)
                    val textAlign1 = TextAlign.Center
                    val typography1 = requireTypography()
                    val style1: TextStyle = TextStyleMapper.map(typography1.bodyMedium).semiBold()
                    val colors1 = requireColors()
                    Text(text1, modifier = modifier2, color = colors1.foregroundPrimary, textAlign = textAlign1, style = style1)
                    Spacer(with(scope) { companion.weight(1.3f) })
                    // Reads the nav controller from the composition local. The cast accepts null,
                    // and in that case the click does nothing.
                    val navController = LocalNavController.current as NavController?
                    val modifier3 = companion.padding(start = Dp(horizontal), end = Dp(horizontal), bottom = Dp(horizontal)).fillMaxWidth()
                    val label = TextItem(stringResource(R.string.action_got_it))
                    // Keyed on the controller, so the click lambda is reused until the controller
                    // changes. Each tap pops one entry off the back stack.
                    val onClick = remember(navController) { { navController?.popBackStack(); Unit } }
                    ButtonPrimary(
                        label, onClick, modifier3,
                    )
                }
                return Unit
            }
        }
    }
}
