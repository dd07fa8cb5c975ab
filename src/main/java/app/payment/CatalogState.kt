/*
 * Renders a subscription paywall from one PaymentV2State snapshot and turns every tap into a
 * PaywallEvent passed to onAction. Content draws a logout bar, then uses isSubExpired to pick one
 * of two layouts: a list of selectable plans with a continue button, or a review card with a
 * single trial offer. In each layout a scrolling column sits under an action column pinned to the
 * bottom of the same Box. The code here never changes the state; it only reads products,
 * selectedProductId, trialSubscription and isLoading. What is selected or bought is decided
 * wherever onAction is handled.
 */
package app.payment

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.lanrilio.R

import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.flow2.regular
import app.flow2.semiBold
import app.flow2.underline
import app.ui.widget.LinkText
import app.shape.ButtonLabel
import app.text.LockedScaleTextMaxScale
import app.ui.modifier.shimmer
import content.ButtonContent
import widget.buttons.ButtonPrimary
import widget.buttons.ButtonText
import widget.buttons.TextItem

/**
 * Keeps a state snapshot and the event callback as read-only fields. Every composable in the class
 * reads that snapshot and reports taps only through onAction, so any change on screen has to
 * arrive as new state.
 */
class CatalogState(
    private val state:    PaymentV2State,
    private val onAction: (PaywallEvent) -> Unit,
) {

    // ══════════════════════════════════════════
    // CONTENT
    // ══════════════════════════════════════════

    // Top bar with the logout action, then either the expired-subscription plans or the trial offer
    @Composable
    fun Content(scope: ColumnScope) {
        // The bar is a fixed 56 dp tall. The weighted Spacer after the link takes all the
        // remaining width, which holds the logout link against the start edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This sits outside the Crossfade below, so logout shows in both the expired and the
            // trial layout.
            LinkText(
                text = stringResource(R.string.subscription_screen_logout),
                onClick = { onAction(LogoutClicked.INSTANCE) },
                modifier = Modifier.padding(horizontal = 4.dp),
                color = MaterialTheme.colorScheme.extendedColors.foregroundTertiary,
                style = MaterialTheme.typography.extendedTypography.titleXXSmall.semiBold(),
            )
            Spacer(modifier = Modifier.weight(1f))
        }

        // Only isSubExpired picks the layout: true shows the plan list, false shows the trial
        // offer. Each branch calls rememberScrollState on its own, so the two layouts keep
        // separate scroll positions.
        Crossfade(targetState = state.isSubExpired) { expired ->
            if (expired) {
                // Box stacks its children. The scrolling column below is drawn first, and the
                // action column aligned to BottomCenter is drawn over its lower part.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The 200 dp bottom padding comes before verticalScroll, so it shortens the
                    // scroll viewport itself. That keeps the last product card from ending up
                    // under the pinned action column. If that column grows taller, this value has
                    // to grow with it.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 200.dp)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        LockedScaleTextMaxScale(
                            text = stringResource(R.string.subscription_expired_screen_title),
                            modifier = Modifier
                                .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                                .fillMaxWidth(),
                            maxScale = 1.2f,
                            style = MaterialTheme.typography.extendedTypography.bodyMedium,
                            color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                            textAlign = TextAlign.Center,
                        )
                        LockedScaleTextMaxScale(
                            text = stringResource(R.string.subscription_expired_screen_subtitle),
                            modifier = Modifier
                                .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                                .fillMaxWidth(),
                            maxScale = 1.2f,
                            style = MaterialTheme.typography.extendedTypography.bodyMedium.regular(),
                            color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                            textAlign = TextAlign.Center,
                        )

                        // spacedBy puts 12 dp between the product cards, so the loop below needs
                        // no spacers of its own.
                        Column(
                            modifier = Modifier
                                .padding(top = 20.dp)
                                .fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(12.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Adds one card per product, in list order. An empty list shows no
                            // cards. A card is marked selected by id equality, so two products
                            // with the same id would both look selected.
                            for (product in state.products) {
                                // billingPeriod is read as an enum: the title branch switches on
                                // its ordinal, and its titleRes builds the billed line.
                                val period = product.billingPeriod
                                // Month-based periods get a plural title, the yearly one a year title
                                val title = when (period.ordinal) {
                                    // These branches match on enum declaration position, so
                                    // reordering the enum's entries changes which products get
                                    // which title. Here count is both the plural quantity and the
                                    // format argument. For example, a count of 6 selects the
                                    // plural form for 6 and fills 6 into it.
                                    2, 3 -> pluralStringResource(
                                        R.plurals.product_title_month,
                                        period.count,
                                        period.count
                                    )
                                    // Only count is passed as the format argument here. Every
                                    // other ordinal falls through to product.title unchanged.
                                    5 -> stringResource(R.string.product_title_year, period.count)
                                    else -> product.title
                                }
                                // Arguments are positional, so their order must match
                                // ProductCardV2's parameter order.
                                ProductCardV2(
                                    title,
                                    stringResource(
                                        R.string.billed_period_title,
                                        stringResource(period.titleRes)
                                    ),
                                    product.priceFormatted,
                                    product.id == state.selectedProductId,
                                    product.isPopular,
                                    product.percentSave,
                                    product.shouldShowSaveBadge,
                                    { onAction(OnSelectedProduct(product.id)) },
                                )
                            }
                        }
                    }

                    // Drawn over the bottom of the scroll column. From top to bottom it holds the
                    // selected-plan line, the continue button, the support button and the legal
                    // links.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Fades the price summary in once a plan is picked and fades it out when
                        // the selection is cleared.
                        AnimatedVisibility(
                            visible = state.selectedProductId != null,
                            enter = fadeIn(),
                            exit = fadeOut(),
                        ) {
                            // Uses the same state as the cards, so the summary always describes
                            // the card that is marked selected.
                            SelectedProductInfo(state)
                        }

                        // While isLoading is true the button shows ButtonContent.Loading in place
                        // of its label. The enabled check below also turns it off.
                        val continueContent = if (state.isLoading) {
                            ButtonContent.Loading
                        } else {
                            TextItem(stringResource(R.string.action_continue))
                        }
                        // The modifier is built in two steps because the shimmer only applies once
                        // a plan is picked. With no selection the button stays plain.
                        var continueModifier: Modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth()
                        if (state.selectedProductId != null) {
                            continueModifier = continueModifier.shimmer(
                                durationMillis = 3500,
                                color = MaterialTheme.colorScheme.extendedColors.backgroundBrand,
                            )
                        }
                        // Enabled only when a plan is selected and nothing is loading. No
                        // selection means disabled with no shimmer. Selected and loading means
                        // disabled with the loading content. Selected and idle means enabled with
                        // the continue label. The tap sends BuyClicked without a product id, so
                        // the receiver has to read the selection from its own state.
                        ButtonPrimary(
                            text = continueContent,
                            onClick = { onAction(BuyClicked.INSTANCE) },
                            modifier = continueModifier,
                            enabled = state.selectedProductId != null && !state.isLoading,
                        )

                        // Support stays tappable whatever the selection or loading state is.
                        ButtonText(
                            text = ButtonLabel(R.string.something_went_wrong_screen_contact_support),
                            onClick = { onAction(ContactSupportClicked) },
                            modifier = Modifier
                                .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                                .fillMaxWidth(),
                            color = MaterialTheme.colorScheme.extendedColors.foregroundSecondary,
                            style = MaterialTheme.typography.extendedTypography.caption,
                        )

                        // The same two legal links appear again in the trial layout, so any change
                        // here has to be made in both places.
                        Row(
                            modifier = Modifier
                                .padding(horizontal = 32.dp, vertical = 16.dp)
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            LinkText(
                                text = stringResource(R.string.terms_and_conditions),
                                onClick = { onAction(TermsClicked.INSTANCE) },
                                modifier = Modifier,
                                color = MaterialTheme.colorScheme.extendedColors.foregroundSecondary,
                                style = MaterialTheme.typography.extendedTypography.caption.underline(),
                            )
                            LinkText(
                                text = stringResource(R.string.subscription_policy),
                                onClick = { onAction(PrivacyClicked.INSTANCE) },
                                modifier = Modifier,
                                color = MaterialTheme.colorScheme.extendedColors.foregroundSecondary,
                                style = MaterialTheme.typography.extendedTypography.caption.underline(),
                            )
                        }
                    }
                }
            } else {
                // The trial layout has the same overlay structure as the expired one. Its bottom
                // column holds fewer controls, which is why the scroll padding below is smaller.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The 140 dp bottom padding shortens the viewport so the "view other plans"
                    // button can scroll clear of the pinned trial button and links.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 140.dp)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Review card
                        Column(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .fillMaxWidth()
                                .background(
                                    color = MaterialTheme.colorScheme.extendedColors.backgroundSecondary,
                                    shape = RoundedCornerShape(12.dp)
                                )
                                .padding(horizontal = 16.dp, vertical = 12.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The reviewer name sits at the start, and the weighted Spacer pushes
                            // the star row to the end.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                LockedScaleTextMaxScale(
                                    text = stringResource(R.string.subscription_screen_review_name),
                                    maxScale = 1.2f,
                                    style = MaterialTheme.typography.extendedTypography.bodyMedium.semiBold(),
                                    color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                                )
                                Spacer(modifier = Modifier.weight(1f))
                                Row {
                                    // Always five stars, not taken from state. A null
                                    // contentDescription leaves the icons out of accessibility
                                    // announcements.
                                    repeat(5) {
                                        Icon(
                                            painter = painterResource(R.drawable.ic_star),
                                            contentDescription = null,
                                            modifier = Modifier.size(16.dp),
                                            tint = MaterialTheme.colorScheme.extendedColors.warningSystem,
                                        )
                                    }
                                }
                            }
                            LockedScaleTextMaxScale(
                                text = stringResource(R.string.subscription_screen_review_text),
                                modifier = Modifier
                                    .padding(top = 12.dp)
                                    .fillMaxWidth(),
                                maxScale = 1.2f,
                                style = MaterialTheme.typography.extendedTypography.bodyMedium.regular(),
                                color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                            )
                        }

                        // This fixed 92 dp gap is the only spacing between the review card and the
                        // trial card.
                        Spacer(modifier = Modifier.height(92.dp))

                        // Keying remember on state.trialSubscription rebuilds the holder whenever the
                        // product changes. The Crossfade below then gets a new target and fades
                        // the card over instead of swapping it.
                        val mainProduct by remember(state.trialSubscription) { mutableStateOf(state.trialSubscription) }
                        // If trialSubscription turns null, the card fades out to nothing, because
                        // MainProductCard returns early on null.
                        Crossfade(targetState = mainProduct) { product ->
                            MainProductCard(product)
                        }

                        // Disabled while loading, so the user can't leave for the plan list during
                        // a pending request.
                        ButtonText(
                            text = ButtonLabel(R.string.subscription_screen_button_secondary_view_other_plans),
                            onClick = { onAction(ViewPlansClicked.INSTANCE) },
                            modifier = Modifier
                                .padding(top = 20.dp)
                                .padding(horizontal = 16.dp)
                                .fillMaxWidth(),
                            color = MaterialTheme.colorScheme.extendedColors.foregroundSecondary,
                            style = MaterialTheme.typography.extendedTypography.titleXXSmall.semiBold(),
                            enabled = !state.isLoading,
                            height = 40.dp,
                        )
                    }

                    // Pinned to the bottom over the scroll column: the trial button first, then
                    // the legal links.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Shows ButtonContent.Loading in place of the start-trial label while
                        // isLoading is true.
                        val trialContent = if (state.isLoading) {
                            ButtonContent.Loading
                        } else {
                            TextItem(stringResource(R.string.subscription_screen_button_main_start_trial))
                        }
                        // Enabled depends only on isLoading, so the button stays tappable even
                        // while no trial product is loaded. Its shimmer runs all the time at 3000
                        // ms, unlike the conditional 3500 ms shimmer on the continue button.
                        ButtonPrimary(
                            text = trialContent,
                            onClick = { onAction(StartTrialClicked.INSTANCE) },
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .fillMaxWidth()
                                .shimmer(
                                    durationMillis = 3000,
                                    color = MaterialTheme.colorScheme.extendedColors.backgroundBrand,
                                ),
                            enabled = !state.isLoading,
                        )

                        // This is the same pair of legal links as in the expired layout and sends
                        // the same events.
                        Row(
                            modifier = Modifier
                                .padding(horizontal = 32.dp, vertical = 16.dp)
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            LinkText(
                                text = stringResource(R.string.terms_and_conditions),
                                onClick = { onAction(TermsClicked.INSTANCE) },
                                modifier = Modifier,
                                color = MaterialTheme.colorScheme.extendedColors.foregroundSecondary,
                                style = MaterialTheme.typography.extendedTypography.caption.underline(),
                            )
                            LinkText(
                                text = stringResource(R.string.subscription_policy),
                                onClick = { onAction(PrivacyClicked.INSTANCE) },
                                modifier = Modifier,
                                color = MaterialTheme.colorScheme.extendedColors.foregroundSecondary,
                                style = MaterialTheme.typography.extendedTypography.caption.underline(),
                            )
                        }
                    }
                }
            }
        }
    }
    // The plan that continue buys, with its billing period.
    @Composable
    private fun SelectedProductInfo(state: PaymentV2State) {
        // Returns without drawing anything when the selected id matches no product, for example
        // when the id is null or the product list no longer holds that id.
        val product = state.products.firstOrNull { it.id == state.selectedProductId } ?: return
        // The price comes first, then a space, then the billed-period text built from the plan's
        // period title. This matches the second line shown on that plan's card.
        LockedScaleTextMaxScale(
            text = product.priceFormatted + " " + stringResource(R.string.billed_period_title, stringResource(product.billingPeriod.titleRes)),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp).fillMaxWidth(),
            maxScale = 1.2f,
            style = MaterialTheme.typography.extendedTypography.caption,
            color = MaterialTheme.colorScheme.extendedColors.foregroundSecondary,
            textAlign = TextAlign.Center,
        )
    }

    // The trial plan that the trial button starts; nothing while none is loaded.
    @Composable
    private fun MainProductCard(product: SubscriptionItem?) {
        // A null product draws nothing, and the surrounding Crossfade fades to that empty content.
        product ?: return
        // Selected is always true and the save badge always off, because this is the only card
        // shown. Tapping it sends StartTrialClicked, the same event as the trial button.
        ProductCardV2(
            product.title,
            stringResource(R.string.billed_period_title, stringResource(product.billingPeriod.titleRes)),
            product.priceFormatted,
            true,
            product.isPopular,
            product.percentSave,
            false,
            { onAction(StartTrialClicked.INSTANCE) },
        )
    }
}
