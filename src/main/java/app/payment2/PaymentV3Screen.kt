/*
 * Renders the v3 payment screen as a navigation route. show() gets the nav controller, the context
 * and a Hilt view model, binds the view model to a payment effect handler, and passes the
 * collected state to PaymentV3Content. The content composables hold no state of their own. Each
 * user action becomes a message object that goes up through one onEvent callback to
 * viewModel.handleEvent, so selection, the trial toggle and purchase are decided outside these
 * functions. The plan list shows three skeleton cards while subscriptions is empty, then one
 * ProductCardV3 per subscription, and the selected card animates its border and background and
 * rolls its price text.
 */
package app.payment2

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.flow2.ViewModelBinder
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.StaticRoute
import app.payment.PaymentEffectHandler
import com.lanrilio.ui.payment.v3.PaymentV3ViewModel
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import modifiers.skeleton
import app.text.LockedScaleTextMaxScale
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.widget.AppScaffold
import app.flow2.bold
import app.flow2.clickable
import app.flow2.regular
import app.flow2.semiBold
import com.lanrilio.R
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import app.shape.ButtonLabel
import app.ui.widget.LinkText
import widget.buttons.ButtonPrimary
import widget.buttons.ButtonText


/**
 * A route identified by its path string. Equality ignores that string, so any two instances
 * compare equal, hash alike and print the same.
 */
class PaymentV3Screen(s: String) : StaticRoute(s), EntryContent {
    companion object {
        /**
         * The shared instance for the "payment-v3" path. Because of equals, every other
         * PaymentV3Screen counts as equal to it.
         */
        val ROUTE = PaymentV3Screen(
            "payment-v3"
        )
    }

    /**
     * Composed for this route's back-stack entry. Collecting uiState means each new state emission
     * recomposes PaymentV3Content.
     */
    @Composable
    override fun NavBackStackEntry.show() {
        // url holds the NavController from the composition local. It keys the remembered effect
        // handler and also receives results from the More plans screen.
        val url: NavController = LocalNavController.current
        val context = LocalContext.current
        // hiltViewModel returns the same instance across recompositions for as long as its view
        // model store owner lives.
        val viewModel = hiltViewModel<PaymentV3ViewModel>()
        val uiState by viewModel.uiState.collectAsState()
        // The effect handler is remembered with url and context as keys, so it is rebuilt only
        // when one of them changes, not on every recomposition.
        ViewModelBinder(
            viewModel,
            remember(url, context) {
                PaymentEffectHandler(
                    kind = 1,
                    navController = url,
                    context = context
                )
            }
        )
        // The empty handler takes the system back press and does nothing with it, so back cannot
        // leave this screen. Removing it restores the default back navigation.
        BackHandler(onBack = {})
        // The product id that the More plans screen sends back is bought at once.
        MorePlansRoute.ObserveResult(url) { productId ->
            viewModel.handleEvent(UserContinuedWithProduct(productId))
        }
        // viewModel::handleEvent is the single sink for every message that the content emits.
        PaymentV3Content(
            state = uiState,
            onEvent = viewModel::handleEvent
        )
    }

    /**
     * Any other PaymentV3Screen is equal whatever its path. If equals ever compares the path,
     * hashCode must change with it so that equal objects still hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentV3Screen) return false
        return true
    }

    override fun hashCode(): Int {
        return 535032445
    }

    override fun toString(): String {
        return "PaymentV3Screen"
    }
}


/**
 * The scaffold's content lambda supplies the ColumnScope that PaymentV3Contents needs for weight.
 * This lets the plans fill the height left above the footer.
 */
@Composable
fun PaymentV3Content(state: PaymentV3State, onEvent: (BaseState) -> Unit) {
    // The same state and onEvent go to both the plans and the footer, so both render from one
    // state.
    AppScaffold(
        modifier = Modifier.fillMaxSize(),
        content = {
            PaymentV3Contents(state = state, onEvent = onEvent)
            PaymentV3Footer(state = state, onEvent = onEvent)
        },
    )
}

/** The plans: logout, the review, the trial switch and one card a plan (placeholders while none are loaded). */
@Composable
fun ColumnScope.PaymentV3Contents(state: PaymentV3State, onEvent: (BaseState) -> Unit) {
    // Logout sits outside the scrolling column, so it stays in place while the plans scroll.
    ButtonText(
        item = ButtonLabel(R.string.subscription_screen_logout),
        onClick = { onEvent(NavigateToLogoutConfirm) },
        modifier = Modifier.padding(horizontal = 4.dp),
        minHeight = 40.dp,
    )
    // weight(1f) gives this column the height left after the logout button and the footer. The
    // footer therefore stays below it while the plans scroll inside that space.
    Column(
        modifier = Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Built only from string resources and a drawable, so it looks the same in every state.
        ReviewCard(
            planIcon = PlanIcon(ButtonLabel(R.string.subscription_screen_review_name), ButtonLabel(R.string.subscription_screen_review_text)),
            modifier = Modifier.padding(horizontal = 16.dp),
            iconRes = R.drawable.ic_star,
            backgroundColor = MaterialTheme.colorScheme.extendedColors.backgroundSecondary,
        )
        // The switch is shown only when trialSubscription is non-null, and its checked value comes
        // from isTrialSelected.
        if (state.trialSubscription != null) {
            // Each toggle sends UserDidNotAgree and drops the new Boolean. The switch only moves
            // when a new state arrives with isTrialSelected changed.
            TrialSwitchSection(
                checked = state.isTrialSelected,
                onCheckedChange = { onEvent(UserDidNotAgree) },
                modifier = Modifier,
                backgroundColor = MaterialTheme.colorScheme.extendedColors.backgroundSecondary,
            )
        }
        // The skeletons depend only on the list being empty. A list that is still empty after
        // loading therefore keeps showing the three placeholders.
        if (state.subscriptions.isEmpty()) {
            repeat(3) { ProductCardShimmer(Modifier) }
        }
        // Cards follow list order. A card is selected and highlighted when its id equals
        // selectedProductId, so a null selection marks no card and duplicate ids would mark
        // several.
        for (item in state.subscriptions) {
            // A tap sends OnSelectedProduct with the item's id. The card changes its look only
            // when state comes back with that id selected.
            ProductCardV3(
                title = item.title,
                description = item.pricePerMonthFormatted,
                price = item.priceFormatted,
                selected = item.id == state.selectedProductId,
                savePercent = item.percentSave,
                hasSavings = item.shouldShowSaveBadge,
                onItemClicked = { onEvent(OnSelectedProduct(item.id)) },
                highlighted = item.id == state.selectedProductId,
                modifier = Modifier,
            )
        }
        // Disabled while isLoading. A product picked on the More plans screen comes back through
        // MorePlansRoute.ObserveResult in show().
        ButtonText(
            item = ButtonLabel(R.string.subscription_screen_button_secondary_view_other_plans),
            onClick = { onEvent(ShowMorePlansClicked) },
            modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
            enabled = !state.isLoading,
        )
    }
}

/** Continue buys the selected plan; the links open the terms and the subscription page. */
@Composable
fun PaymentV3Footer(state: PaymentV3State, onEvent: (BaseState) -> Unit) {
    // Enabled only when selectedProductId is non-null and isLoading is false, so either a null
    // selection or loading = true disables it. ResumeAfterVerify carries no product id.
    ButtonPrimary(
        text = ButtonLabel(R.string.action_continue),
        onClick = { onEvent(ResumeAfterVerify) },
        modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
        enabled = state.selectedProductId != null && !state.isLoading,
    )
    Row(
        modifier = Modifier.padding(horizontal = 32.dp, vertical = 16.dp).fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        // The labels are resolved from resources. A tap sends a navigation message instead of
        // opening anything here.
        LinkText(stringResource(R.string.terms_and_conditions), { onEvent(NavigateToTermsOfUse) }, color = MaterialTheme.colorScheme.extendedColors.foregroundSecondary, style = MaterialTheme.typography.extendedTypography.caption, underline = true)
        LinkText(stringResource(R.string.subscription_policy), { onEvent(NavigateToSubscriptionInfo) }, color = MaterialTheme.colorScheme.extendedColors.foregroundSecondary, style = MaterialTheme.typography.extendedTypography.caption, underline = true)
    }
}

/**
 * Modifier order sets the layout. The first padding insets the rounded background from the screen
 * edges, and the padding after background insets the label and switch inside it.
 */
@Composable
fun TrialSwitchSection(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier,
    backgroundColor: Color
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(color = backgroundColor, shape = RoundedCornerShape(16.dp))
            .padding(horizontal = 16.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) gives the label the width left over, and the switch keeps its natural size.
        LockedScaleTextMaxScale(
            text = stringResource(id = R.string.trial_toggle_text),
            maxScale = 1.20f,
            style = MaterialTheme.typography.extendedTypography.titleMedium.regular(),
            color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.Start,
        )

        // A controlled switch: it shows only the checked value it is given. Both thumb colors are
        // the same, so only the track and border show on or off.
        Switch(
            modifier = Modifier
                .padding(start = 12.dp)
                .align(alignment = Alignment.CenterVertically),
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.colors(
                checkedThumbColor = MaterialTheme.colorScheme.extendedColors.backgroundPrimary,
                uncheckedThumbColor = MaterialTheme.colorScheme.extendedColors.backgroundPrimary,
                checkedTrackColor = MaterialTheme.colorScheme.extendedColors.successSolid800,
                uncheckedTrackColor = MaterialTheme.colorScheme.extendedColors.strokePrimary,
                uncheckedBorderColor = MaterialTheme.colorScheme.extendedColors.strokePrimary,
                checkedBorderColor = MaterialTheme.colorScheme.extendedColors.successSolid800
            )
        )
    }
}

/**
 * A placeholder laid out like a product card. Its empty boxes, sized like the title, subtitle,
 * price and corner badge, hold space on a skeleton-colored rounded background.
 */
@Composable
fun ProductCardShimmer(modifier: Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .skeleton()
                .background(
                    color = MaterialTheme.colorScheme.extendedColors.skeleton,
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The empty boxes only hold space. The row's background supplies the
                    // placeholder's visible shape.
                    Box(
                        modifier = Modifier
                            .height(20.dp)
                            .width(120.dp)
                    )
                }
                Box(
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .width(40.dp)
                        .height(18.dp)
                )
            }
            Box(
                modifier = Modifier
                    .padding(start = 6.dp)
                    .height(24.dp)
                    .width(40.dp)
            )
        }
        // Placed at the outer Box's top-end corner, so it sits over the row rather than inside its
        // flow.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 6.dp, end = 8.dp)
                .size(24.dp)
        )
    }
}

/**
 * selected drives the border and background animations. highlighted swaps the static price and
 * badge text for RollingText. The screen passes the same comparison for both.
 */
@Composable
fun ProductCardV3(
    title: String,
    description: String,
    price: String,
    selected: Boolean,
    savePercent: Int,
    hasSavings: Boolean,
    onItemClicked: () -> Unit,
    highlighted: Boolean = false,
    modifier: Modifier
) {
    // Animate border color and width
    val borderColor by animateColorAsState(
        targetValue = if (selected) {
            // Timing depends on direction. Selecting switches to the brand color after 10 ms with
            // a zero-length tween, while deselecting fades over 100 ms after a 200 ms delay.
            MaterialTheme.colorScheme.extendedColors.staticBrand
        } else {
            MaterialTheme.colorScheme.extendedColors.strokePrimary
        },
        animationSpec = tween(durationMillis = if (selected) 0 else 100, delayMillis = if (selected) 10 else 200),
        label = "border_color"
    )

    // The width goes between 1 dp and 3 dp over 300 ms in both directions, unlike the color timing
    // above.
    val borderWidth by animateDpAsState(
        targetValue = if (selected) 3.dp else 1.dp,
        animationSpec = tween(durationMillis = 300),
        label = "border_width"
    )

    val backgroundColor by animateColorAsState(
        targetValue = if (selected) {
            MaterialTheme.colorScheme.extendedColors.backgroundBrand
        } else {
            MaterialTheme.colorScheme.extendedColors.backgroundPrimary
        }
    )

    // padding comes first so the card is inset from the screen edges. background and border then
    // draw on the same rounded shape, and clip before clickable keeps whatever clickable draws
    // inside that shape.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .background(color = backgroundColor, shape = RoundedCornerShape(16.dp))
            .border(width = borderWidth, color = borderColor, shape = RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
            .clickable(
                onClick = {
                    onItemClicked()
                }
            )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // weight(1f) gives the title and description the width left of the price column.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    LockedScaleTextMaxScale(
                        text = title,
                        maxScale = 1.20f,
                        style = MaterialTheme.typography.extendedTypography.titleLarge,
                        color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary
                    )
                }

                LockedScaleTextMaxScale(
                    text = description,
                    maxScale = 1.20f,
                    style = MaterialTheme.typography.extendedTypography.bodyMedium.regular(),
                    modifier = Modifier.padding(top = 6.dp),
                    color = MaterialTheme.colorScheme.extendedColors.foregroundSecondary
                )
            }

            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // On a highlighted card a price change rolls character by character. Other cards
                // draw plain text.
                if (highlighted) {
                    RollingText(
                        text = price,
                        modifier = Modifier.padding(start = 6.dp),
                        color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                        fontStyle = MaterialTheme.typography.extendedTypography.titleXSmall
                    )
                } else {
                    LockedScaleTextMaxScale(
                        text = price,
                        maxScale = 1.20f,
                        style = MaterialTheme.typography.extendedTypography.titleXSmall,
                        modifier = Modifier.padding(start = 6.dp),
                        color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary
                    )
                }

                // Save percentage badge
                if (hasSavings && savePercent > 0) {
                    // The badge needs both shouldShowSaveBadge and percentSave above 0. For
                    // percentSave = 20 the resource is formatted with 20 and "%" is added after
                    // it, while 0 hides the badge even when the flag is true.
                    val text =
                        stringResource(R.string.subscription_screen_save, savePercent) + "%"

                    // RoundedCornerShape(50) means 50 percent corners, which gives pill-shaped
                    // ends at any badge width.
                    Box(
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .background(
                                color = MaterialTheme.colorScheme.extendedColors.tagsGreenFg,
                                shape = RoundedCornerShape(50)
                            )
                            .padding(horizontal = 12.dp, vertical = 4.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        if (highlighted) {
                            RollingText(
                                text = text,
                                color = MaterialTheme.colorScheme.extendedColors.staticWhite,
                                fontStyle = MaterialTheme.typography.extendedTypography.caption.bold()
                            )
                        } else {
                            LockedScaleTextMaxScale(
                                text = text,
                                maxScale = 1.20f,
                                style = MaterialTheme.typography.extendedTypography.caption.bold(),
                                modifier = Modifier,
                                color = MaterialTheme.colorScheme.extendedColors.staticWhite,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The title and icon share one row, with the description below it. Both texts are label objects
 * resolved with asString().
 */
@Composable
fun ReviewCard(
    planIcon: PlanIcon,
    modifier: Modifier,
    iconRes: Int,
    backgroundColor: Color
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxWidth()
            .background(color = backgroundColor, shape = RoundedCornerShape(16.dp))
            .padding(
                horizontal = 16.dp,
                vertical = 12.dp
            )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            LockedScaleTextMaxScale(
                text = planIcon.title.asString(),
                maxScale = 1.20f,
                style = MaterialTheme.typography.extendedTypography.titleMedium.semiBold(),
                color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Start
            )

            // Color.Unspecified keeps the drawable's own colors. A null contentDescription marks
            // the icon as decorative for accessibility.
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                tint = Color.Unspecified,
            )
        }

        LockedScaleTextMaxScale(
            text = planIcon.description.asString(),
            maxScale = 1.20f,
            style = MaterialTheme.typography.extendedTypography.titleMedium.regular(),
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
            maxLines = 4,
        )
    }
}

/**
 * Each character position gets its own AnimatedContent. When the character at a position changes,
 * the new one slides in from below while the old one slides up and out.
 */
@Composable
fun RollingText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color,
    fontStyle: TextStyle,
) {
    Row(verticalAlignment = Alignment.Top, modifier = modifier) {
        // Each position's delay is index × 50 ms, so index 3 starts after 150 ms. Slots are keyed
        // by index, so characters added or removed by a length change appear or vanish without
        // sliding.
        text.forEachIndexed { index, char ->
            AnimatedContent(
                targetState = char,
                transitionSpec = {
                    slideInVertically(animationSpec = tween(delayMillis = index * 50)) { it } togetherWith
                        slideOutVertically(animationSpec = tween(delayMillis = index * 50)) { -it }
                },
                label = "rolling_char_$index",
            ) { targetChar ->
                LockedScaleTextMaxScale(
                    text = targetChar.toString(),
                    maxScale = 1f,
                    style = fontStyle,
                    color = color,
                )
            }
        }
    }
}
