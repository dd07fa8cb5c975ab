/*
 * Implements a three-argument function interface whose result depends on the `kind` value fixed at
 * construction, read on each call to invoke. Most kinds draw a small piece of screen UI. Each of
 * those branches first casts p1 to a layout or animation scope type, then passes p2 and p3
 * unchanged to composeWith around the body, and returns Unit. Kinds 16 and 17 instead cast the
 * three arguments to Ktor retry types and return a Boolean. Theme lookups read
 * LocalExtendedTypography or LocalExtendedColors and throw IllegalStateException when the provided
 * value is not of the expected type.
 */
package app.composition.lambdas

import age.AgeScreenContent
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import widget.buttons.ButtonPrimary
import com.lanrilio.R
import io.ktor.client.utils.unwrapCancellationException
import functions.ThreeArgFunction
import app.ui.compose.composeWith
import androidx.compose.runtime.remember
import gallery.WidgetGalleryLambdas
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.HttpRetryShouldRetryContext
import icons.AppIcons
import app.ui.widget.WormHorizontalPagerIndicator
import labels.iconLabel
import app.config2.AppLazyProvider
import onboarding.AgeScreenState
import options.AgeOption
import options.AgeRange
import pages.PageCountProvider
import previews.WidgetPreviewImages
import io.ktor.client.request.HttpRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.network.sockets.ConnectTimeoutException
import app.flow2.ClickableModifiers
import app.flow2.TextStyleMapper
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

/**
 * Composable lambda bodies of several screens, plus two HTTP retry predicates;
 * [kind] selects which body [invoke] runs.
 */
@Suppress("UNCHECKED_CAST")
class ComposeLambda(@JvmField val kind: Int) : ThreeArgFunction {

    /**
     * Kind 18 draws the current-password error caption in a full-width, top-aligned column. The
     * text is inset 32dp from the start and 8dp from the top, uses the caption style run through
     * TextStyleMapper, and is coloured errorSolid800. Kinds 19 and 14 share this exact layout and
     * differ only in the string resource, so a spacing or style change meant for all three must be
     * made in each.
     */
    private fun currentPasswordError(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as AnimatedVisibilityScope
        composeWith(p2, p3) {
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            val modifier = Modifier.padding(start = 32.dp, top = 8.dp)
            val text = stringResource(R.string.change_password_current_password_error)
            MaterialTheme.typography
            // The safe cast means the exception fires both when no typography is provided and when
            // the provided value is some other type.
            val typography = LocalExtendedTypography.current as? ExtendedTypography
                ?: throw IllegalStateException("No instance of " + ExtendedTypography::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
            val style = TextStyleMapper.map(typography.caption)
            MaterialTheme.colorScheme
            val colors = LocalExtendedColors.current as? ExtendedColors
                ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
            Text(text = text, modifier = modifier, color = colors.errorSolid800, style = style)
        }
        }
        return Unit
    }

    /**
     * Kind 19 uses the same caption layout as currentPasswordError but shows the
     * passwords-do-not-match message. A mismatch between the two is only visible on screen,
     * because nothing shares the code.
     */
    private fun passwordsNotMatchError(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as AnimatedVisibilityScope
        composeWith(p2, p3) {
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            val modifier = Modifier.padding(start = 32.dp, top = 8.dp)
            val text = stringResource(R.string.error_passwords_not_match)
            MaterialTheme.typography
            val typography = LocalExtendedTypography.current as? ExtendedTypography
                ?: throw IllegalStateException("No instance of " + ExtendedTypography::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
            val style = TextStyleMapper.map(typography.caption)
            MaterialTheme.colorScheme
            val colors = LocalExtendedColors.current as? ExtendedColors
                ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
            Text(text = text, modifier = modifier, color = colors.errorSolid800, style = style)
        }
        }
        return Unit
    }

    /**
     * Kind 20 draws a loading row for a lazy list: a 28dp spinner with a 3dp stroke, centred in a
     * full-width box padded 8dp on every side. This makes the row 28 + 8 + 8 = 44dp tall. Branch
     * 10 repeats this body.
     */
    private fun journalLoadingItem(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as LazyItemScope
        composeWith(p2, p3) {
            Box(modifier = Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(modifier = Modifier.size(28.dp), strokeWidth = 3.dp)
            }
        }
        return Unit
    }

    /**
     * Kind 21 draws a 16dp circle filled with the staticBrand colour. The colour is read from
     * LocalExtendedColors on every composition, so it follows theme changes.
     */
    private fun themeSelectedDot(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as AnimatedVisibilityScope
        composeWith(p2, p3) {
        val modifier = Modifier.size(16.dp)
        MaterialTheme.colorScheme
        val colors = LocalExtendedColors.current as? ExtendedColors
            ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
        Box(modifier.background(colors.staticBrand, CircleShape))
        }
        return Unit
    }

    /**
     * Kind 22 adds a spacer whose size comes from the navigation bar insets. The last list entries
     * can then scroll clear of the system navigation bar.
     */
    private fun downloadsNavigationBarSpacer(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as LazyItemScope
        composeWith(p2, p3) {
            Spacer(Modifier.navigationBarsPadding())
        }
        return Unit
    }

    /**
     * Kind 23 draws a pill behind the selected age option. Padding is applied before fillMaxSize,
     * so the pill fills the parent minus 4dp on each side. RoundedCornerShape(50) means 50 percent
     * corners. In a 120×48dp parent the pill is 112×40dp with a 20dp corner radius, which gives
     * fully rounded ends.
     */
    private fun ageSelectionIndicator(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as AnimatedVisibilityScope
        composeWith(p2, p3) {
        val modifier = Modifier.padding(4.dp).fillMaxSize()
        MaterialTheme.colorScheme
        val colors = LocalExtendedColors.current as? ExtendedColors
            ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
        Box(modifier.background(colors.staticBrand, RoundedCornerShape(50)))
        }
        return Unit
    }

    /**
     * Kind 24 renders AgeScreenContent with a fixed sample state. That state has one AgeOption
     * built from AgeRange.SAMPLE with zero values, used both as the current option and as the only
     * list entry. The callbacks do nothing, so tapping in this preview changes nothing.
     */
    private fun agePreview(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as ColumnScope
        composeWith(p2, p3) {
        val zero = 0
            val ageRange = AgeRange.SAMPLE
            val state = AgeScreenState(
                AgeOption(ageRange, 0, Pair(zero, zero)),
                listOf(AgeOption(ageRange, 0, Pair(zero, zero)))
            )
            // remember keeps the same lambda instances across recompositions. AgeScreenContent
            // therefore receives equal callback parameters each time instead of a fresh object on
            // every pass.
            val onSelect = remember { { _: Any? -> } }
            val onContinue = remember { { _: Any? -> } }
            AgeScreenContent(state, onSelect, onContinue)
        }
        return Unit
    }

    /**
     * Kind 25 is identical to kinds 23 and 26: a 4dp-inset, fully rounded staticBrand pill. The
     * three are separate copies, so editing one leaves the others unchanged.
     */
    private fun struggleSelectionIndicator(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as AnimatedVisibilityScope
        composeWith(p2, p3) {
        val modifier = Modifier.padding(4.dp).fillMaxSize()
        MaterialTheme.colorScheme
        val colors = LocalExtendedColors.current as? ExtendedColors
            ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
        Box(modifier.background(colors.staticBrand, RoundedCornerShape(50)))
        }
        return Unit
    }

    /**
     * Kind 26 draws the same pill as kinds 23 and 25, used here as the selection indicator for a
     * time choice.
     */
    private fun timeSelectionIndicator(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as AnimatedVisibilityScope
        composeWith(p2, p3) {
        val modifier = Modifier.padding(4.dp).fillMaxSize()
        MaterialTheme.colorScheme
        val colors = LocalExtendedColors.current as? ExtendedColors
            ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
        Box(modifier.background(colors.staticBrand, RoundedCornerShape(50)))
        }
        return Unit
    }

    /**
     * Kind 27 draws a full-size overlay with a centred default spinner. It is the same body as
     * branch 13. The remembered empty click handler keeps one lambda instance for the clickable
     * modifier across recompositions.
     */
    private fun journalMenuLoading(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as AnimatedVisibilityScope
        composeWith(p2, p3) {
        val modifier = Modifier.fillMaxSize()
        val onClick = remember { {} }
        // Clicks on the loading overlay are consumed so they do not reach the content below
        val clickableModifier = ClickableModifiers.clickable(modifier, false, null, onClick)
        Box(modifier = clickableModifier, contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        }
        return Unit
    }

    /**
     * Kind 28 draws a horizontally centred column. It holds the commitment text in titleLarge with
     * the foregroundPrimary colour, then the logo image 16dp below it, tinted with the same
     * foregroundPrimary. LocalExtendedColors is read twice through the same local, and either read
     * throws if the provided value is not ExtendedColors.
     */
    private fun commitmentFinal(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as AnimatedVisibilityScope
        composeWith(p2, p3) {
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            val text = stringResource(R.string.commitment_final)
            MaterialTheme.typography
            val typography = LocalExtendedTypography.current as? ExtendedTypography
                ?: throw IllegalStateException("No instance of " + ExtendedTypography::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
            // Unlike the caption branches, titleLarge is passed to Text directly rather than
            // through TextStyleMapper.
            val style = typography.titleLarge
            MaterialTheme.colorScheme
            val colorsLocal = LocalExtendedColors
            val colors = colorsLocal.current as? ExtendedColors
                ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
            Text(text = text, color = colors.foregroundPrimary, style = style)
            val modifier = Modifier.padding(top = 16.dp)
            // The "logo" content description is a fixed literal, not a string resource, so it is
            // not translated with the rest of the UI.
            val painter = painterResource(R.drawable.ic_logo_svg)
            MaterialTheme.colorScheme
            val logoColors = colorsLocal.current as? ExtendedColors
                ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
            Image(
                painter = painter,
                contentDescription = "logo",
                modifier = modifier,
                colorFilter = ColorFilter.tint(logoColors.foregroundPrimary)
            )
        }
        }
        return Unit
    }

    /**
     * Dispatches on kind with no range check. Kinds 0 to 17 run inline branches, 18 to 28 call the
     * private methods, and every other value, including negatives and 29 or more, falls to the
     * logo icon at the end. For example, kind 19 reaches passwordsNotMatchError, while kind 29 or
     * kind -1 draws the logo. Wrong argument types for the chosen kind fail with
     * ClassCastException at the first cast.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            // Kinds 0 and 1, like 11 and 12, emit nothing inside composeWith. They only cast the
            // scope and return Unit.
            0 -> {
                val scope = p1 as RowScope
                composeWith(p2, p3) {
                }
                Unit
            }
            1 -> {
                val scope = p1 as RowScope
                composeWith(p2, p3) {
                }
                Unit
            }
            // Kind 2 draws the verses-of-the-day section header as a lazy grid item. It is inset
            // 16dp from the start with 12dp below, in titleXSmall and the foregroundSecondary
            // colour. The style is used as is, without TextStyleMapper.
            2 -> {
                val scope = p1 as LazyGridItemScope
                composeWith(p2, p3) {
                    val text = stringResource(R.string.section_verses_of_the_day)
                    MaterialTheme.typography
                    val typography = LocalExtendedTypography.current as? ExtendedTypography
                        ?: throw IllegalStateException("No instance of " + ExtendedTypography::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                    val style = typography.titleXSmall
                    MaterialTheme.colorScheme
                    val colors = LocalExtendedColors.current as? ExtendedColors
                        ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                    val color = colors.foregroundSecondary
                    Text(
                        text = text,
                        modifier = Modifier.padding(start = 16.dp).padding(bottom = 12.dp),
                        color = color,
                        style = style
                    )
                }
                Unit
            }
            // Kind 3 draws the Bible-stories section header in a full-width row pushed 24dp down.
            // The text sits 16dp from the start, vertically centred, in titleXSmall and
            // foregroundSecondary.
            3 -> {
                val scope = p1 as LazyGridItemScope
                composeWith(p2, p3) {
                    Row(
                        modifier = Modifier.padding(top = 24.dp).fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val modifier = Modifier.padding(start = 16.dp)
                        val text = stringResource(R.string.section_bible_stories)
                        MaterialTheme.typography
                        val typography = LocalExtendedTypography.current as? ExtendedTypography
                            ?: throw IllegalStateException("No instance of " + ExtendedTypography::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                        val style = typography.titleXSmall
                        MaterialTheme.colorScheme
                        val colors = LocalExtendedColors.current as? ExtendedColors
                            ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                        Text(text = text, modifier = modifier, color = colors.foregroundSecondary, style = style)
                    }
                }
                Unit
            }
            // Kinds 4 to 9 alternate between two answer labels: even kinds 4, 6 and 8 show
            // answer_n, and odd kinds 5, 7 and 9 show answer_y. No colour is passed, so the
            // Material3 Text takes its colour from the surrounding content colour of the row it is
            // placed in.
            4 -> {
                val scope = p1 as RowScope
                composeWith(p2, p3) {
                    val text = stringResource(R.string.ob_loader_question_answer_n)
                    MaterialTheme.typography
                    val typography = LocalExtendedTypography.current as? ExtendedTypography
                        ?: throw IllegalStateException("No instance of " + ExtendedTypography::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                    Text(text = text, style = TextStyleMapper.map(typography.titleXXSmall))
                }
                Unit
            }
            5 -> {
                val scope = p1 as RowScope
                composeWith(p2, p3) {
                    val text = stringResource(R.string.ob_loader_question_answer_y)
                    MaterialTheme.typography
                    val typography = LocalExtendedTypography.current as? ExtendedTypography
                        ?: throw IllegalStateException("No instance of " + ExtendedTypography::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                    Text(text = text, style = TextStyleMapper.map(typography.titleXXSmall))
                }
                Unit
            }
            6 -> {
                val scope = p1 as RowScope
                composeWith(p2, p3) {
                    val text = stringResource(R.string.ob_loader_question_answer_n)
                    MaterialTheme.typography
                    val typography = LocalExtendedTypography.current as? ExtendedTypography
                        ?: throw IllegalStateException("No instance of " + ExtendedTypography::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                    Text(text = text, style = TextStyleMapper.map(typography.titleXXSmall))
                }
                Unit
            }
            7 -> {
                val scope = p1 as RowScope
                composeWith(p2, p3) {
                    val text = stringResource(R.string.ob_loader_question_answer_y)
                    MaterialTheme.typography
                    val typography = LocalExtendedTypography.current as? ExtendedTypography
                        ?: throw IllegalStateException("No instance of " + ExtendedTypography::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                    Text(text = text, style = TextStyleMapper.map(typography.titleXXSmall))
                }
                Unit
            }
            8 -> {
                val scope = p1 as RowScope
                composeWith(p2, p3) {
                    val text = stringResource(R.string.ob_loader_question_answer_n)
                    MaterialTheme.typography
                    val typography = LocalExtendedTypography.current as? ExtendedTypography
                        ?: throw IllegalStateException("No instance of " + ExtendedTypography::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                    Text(text = text, style = TextStyleMapper.map(typography.titleXXSmall))
                }
                Unit
            }
            9 -> {
                val scope = p1 as RowScope
                composeWith(p2, p3) {
                    val text = stringResource(R.string.ob_loader_question_answer_y)
                    MaterialTheme.typography
                    val typography = LocalExtendedTypography.current as? ExtendedTypography
                        ?: throw IllegalStateException("No instance of " + ExtendedTypography::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                    Text(text = text, style = TextStyleMapper.map(typography.titleXXSmall))
                }
                Unit
            }
            // Kind 10 repeats journalLoadingItem: a 44dp-tall full-width row with a centred 28dp
            // spinner.
            10 -> {
                val scope = p1 as LazyItemScope
                composeWith(p2, p3) {
                    Box(modifier = Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(modifier = Modifier.size(28.dp), strokeWidth = 3.dp)
                    }
                }
                Unit
            }
            11 -> {
                // Kinds 11 and 12 cast p1 to ColumnScope and draw nothing.
                val scope = p1 as ColumnScope
                composeWith(p2, p3) {
                }
                Unit
            }
            12 -> {
                val scope = p1 as ColumnScope
                composeWith(p2, p3) {
                }
                Unit
            }
            // Kind 13 is the same blocking loading overlay as journalMenuLoading.
            13 -> {
                val scope = p1 as AnimatedVisibilityScope
                composeWith(p2, p3) {
                val modifier = Modifier.fillMaxSize()
                val onClick = remember { {} }
                // Clicks on the loading overlay are consumed so they do not reach the content below
                val clickableModifier = ClickableModifiers.clickable(modifier, false, null, onClick)
                Box(modifier = clickableModifier, contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
                }
                Unit
            }
            // Kind 14 shows the incorrect-email message using the caption layout shared with kinds
            // 18 and 19: 32dp start, 8dp top, errorSolid800.
            14 -> {
                val scope = p1 as AnimatedVisibilityScope
                composeWith(p2, p3) {
                Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    val modifier = Modifier.padding(start = 32.dp, top = 8.dp)
                    val text = stringResource(R.string.error_incorrect_email)
                    MaterialTheme.typography
                    val typography = LocalExtendedTypography.current as? ExtendedTypography
                        ?: throw IllegalStateException("No instance of " + ExtendedTypography::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                    val style = TextStyleMapper.map(typography.caption)
                    MaterialTheme.colorScheme
                    val colors = LocalExtendedColors.current as? ExtendedColors
                        ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                    Text(text = text, modifier = modifier, color = colors.errorSolid800, style = style)
                }
                }
                Unit
            }
            // Kind 15 lays out the widget gallery. A horizontal pager fills the centre, a
            // worm-style page indicator sits near the bottom, and a full-width primary button is
            // pinned to the bottom edge. The pager's page count comes from a PageCountProvider
            // remembered once. The indicator's count comes from WidgetPreviewImages.images.size,
            // and its position is driven by the same pager state.
            15 -> {
                val scope = p1 as ColumnScope
                composeWith(p2, p3) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                        val pageCount = remember { PageCountProvider(1) }
                        // rememberPagerState is given the remembered provider as its page-count
                        // function. The pager reads the count through it rather than from a fixed
                        // number.
                        val state = rememberPagerState(pageCount = pageCount as () -> Int)
                        HorizontalPager(
                            state = state,
                            modifier = Modifier.align(Alignment.Center),
                            pageContent = WidgetGalleryLambdas.pageContent
                        )
                        // The indicator sits 92dp above the bottom edge while the button sits 16dp
                        // above it. The space between the indicator and the button is therefore
                        // 76dp minus the button's own height.
                        val indicatorModifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 92.dp)
                        val size = WidgetPreviewImages.images.size
                        MaterialTheme.colorScheme
                        val colorsLocal = LocalExtendedColors
                        val colors = colorsLocal.current as? ExtendedColors
                            ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                        val selectedColor = colors.staticBrand
                        MaterialTheme.colorScheme
                        val unselectedColors = colorsLocal.current as? ExtendedColors
                            ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                        // Unselected indicator marks use the same staticBrand colour at 20 percent
                        // alpha, and selected marks use it at full strength. A theme change
                        // therefore moves both together.
                        val unselectedColor = unselectedColors.staticBrand.copy(alpha = 0.2f)
                        WormHorizontalPagerIndicator(state, size, selectedColor, indicatorModifier, unselectedColor, 6.dp, 6.dp, 4.dp)
                        val context = LocalContext.current
                        val buttonModifier = Modifier.align(Alignment.BottomCenter)
                            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                            .fillMaxWidth()
                        val label = iconLabel(AppIcons.Continue, R.string.widget_popup_button_main)
                        // Keying remember on context creates a new AppLazyProvider only when the
                        // context changes. Otherwise the button keeps the same click handler
                        // across recompositions.
                        val onClick = remember(context) { AppLazyProvider(context, 2) }
                        ButtonPrimary(label, onClick as () -> Unit, buttonModifier)
                    }
                }
                Unit
            }
            // Kind 16 decides whether to retry from a response. It returns true only for status
            // codes from 500 to 599. For example, 503 gives true, 429 gives false, and 600 gives
            // false.
            16 -> {
                val context = p1 as HttpRetryShouldRetryContext
                val request = p2 as HttpRequest
                val response = p3 as HttpResponse
                val status = response.status.value
                500 <= status && status < 600
            }
            // Kind 17 decides whether to retry after an exception. It returns true only when the
            // cause is none of these: a Ktor request timeout, a connect timeout, a java socket
            // timeout, or a cancellation.
            17 -> {
                val context = p1 as HttpRetryShouldRetryContext
                val request = p2 as HttpRequestBuilder
                val cause = p3 as Throwable
                // unwrapCancellationException strips cancellation wrappers, so a timeout that
                // arrives inside a cancellation is still recognised as a timeout.
                val unwrapped = cause.unwrapCancellationException()
                // The three timeout checks use the unwrapped exception, but the cancellation check
                // uses the original cause. A CancellationException wrapping an IOException
                // therefore gives false. A bare IOException gives true. A ConnectTimeoutException
                // gives false.
                unwrapped !is HttpRequestTimeoutException && unwrapped !is ConnectTimeoutException &&
                    unwrapped !is SocketTimeoutException && cause !is CancellationException
            }
            // Kinds 18 to 28 pass all three arguments unchanged to the matching private method and
            // return its Unit result.
            18 -> currentPasswordError(p1, p2, p3)
            19 -> passwordsNotMatchError(p1, p2, p3)
            20 -> journalLoadingItem(p1, p2, p3)
            21 -> themeSelectedDot(p1, p2, p3)
            22 -> downloadsNavigationBarSpacer(p1, p2, p3)
            23 -> ageSelectionIndicator(p1, p2, p3)
            24 -> agePreview(p1, p2, p3)
            25 -> struggleSelectionIndicator(p1, p2, p3)
            26 -> timeSelectionIndicator(p1, p2, p3)
            27 -> journalMenuLoading(p1, p2, p3)
            28 -> commitmentFinal(p1, p2, p3)
            else -> {
                // Any kind not matched above draws the logo as an Icon tinted foregroundPrimary,
                // with the literal content description "logo" and the default Modifier. Its scope
                // is cast to AnimatedVisibilityScope, so callers using an unknown kind must still
                // pass that scope type.
                val scope = p1 as AnimatedVisibilityScope
                composeWith(p2, p3) {
                val painter = painterResource(R.drawable.ic_logo_svg)
                MaterialTheme.colorScheme
                val colors = LocalExtendedColors.current as? ExtendedColors
                    ?: throw IllegalStateException("No instance of " + ExtendedColors::class.simpleName + " provided. Check your ExtendedMaterialTheme declaration")
                Icon(painter, "logo", Modifier, colors.foregroundPrimary)
                }
                Unit
            }
        }
    }
}
