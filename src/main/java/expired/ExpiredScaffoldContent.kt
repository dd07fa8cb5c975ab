/*
 * Builds the content of the paywall shown when a subscription has expired, as a column with a
 * fixed logout bar on top and a scrolling area below holding the heading, four benefit rows, the
 * product cards, the renew button, a support button and two legal links. Everything shown comes
 * from PaymentV3ExpiredState, and every tap is turned into a BaseNavEventHandler event passed to
 * onAction, so no selection or loading state is kept here. A tap only shows its effect once the
 * caller supplies a new state.
 */
package expired

import app.flow2.TextStyleMapper
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.lanrilio.R

import app.shape.ButtonLabel
import widget.buttons.ButtonPrimary
import widget.buttons.ButtonText
import app.ui.widget.LinkText
import widget.buttons.AppButtonColors.ghostButtonColors
import widget.buttons.AppButtonColors.secondaryButtonColors
import content.ButtonContent
import widget.buttons.TextItem
import app.payment.ProductCardV2
import app.payment.expired.BaseNavEventHandler
import app.payment.expired.ContactSupport
import app.payment.expired.NavigateToLogoutConfirm
import app.payment.expired.NavigateToSubscriptionInfo
import app.payment.expired.NavigateToTermsOfUse
import app.payment.expired.OnSelectedProduct
import app.payment.expired.PaymentV3ExpiredState
import app.payment.expired.ProductCardShimmer
import app.payment.expired.Purchase
import app.payment.expired.SubscriptionBenefit
import app.ui.modifier.shimmer
import app.flow2.toTextStyle
import app.text.LockedScaleTextMaxScale
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography

/**
 * Returns a composable lambda with a ColumnScope receiver rather than drawing directly, so the
 * caller decides which column hosts it. The state and onAction captured when it is built are the
 * ones every later recomposition of the lambda reads.
 */
internal fun expiredScaffoldContent(
    state: PaymentV3ExpiredState,
    onAction: (BaseNavEventHandler) -> Unit
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Logout button – top-left
        Row(
            modifier = Modifier.fillMaxWidth()
                .height(40.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Logout does not sign out here. It only sends NavigateToLogoutConfirm and leaves the
            // confirmation step to the handler.
            ButtonText(
                modifier = Modifier.padding(horizontal = 4.dp),
                item = ButtonLabel(R.string.subscription_screen_logout),
                minHeight = 40.dp,
                style = TextStyleMapper.map(MaterialTheme.typography.extendedTypography.titleXXSmall),
                colors = ghostButtonColors(MaterialTheme.colorScheme.extendedColors.foregroundSecondary),
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
                onClick = { onAction(NavigateToLogoutConfirm) }
            )
            // Takes up the width left in the row, so the logout button stays pinned at the start
            // edge.
            Spacer(modifier = Modifier.weight(1f))
        }

        // Remaining content scrollable
        Column(
            modifier = Modifier.fillMaxWidth()
                .fillMaxHeight()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The heading goes through LockedScaleTextMaxScale, not plain text, so the large title
            // style is drawn by that component's own scaling rules.
            LockedScaleTextMaxScale(
                modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp)
                    .fillMaxWidth(),
                text = stringResource(R.string.expired_paywall_heading),
                style = MaterialTheme.typography.extendedTypography.titleLarge,
                color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                textAlign = TextAlign.Start
            )

            // The four benefit rows differ only in their string and icon resources. The first has
            // 16dp top padding to separate it from the heading, and the rest use 8dp.
            SubscriptionBenefit(
                text = stringResource(R.string.expired_paywall_point_1),
                iconResId = R.drawable.ic_expired_paywall_point_1,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp).fillMaxWidth()
            )
            SubscriptionBenefit(
                text = stringResource(R.string.expired_paywall_point_2),
                iconResId = R.drawable.ic_expired_paywall_point_2,
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp).fillMaxWidth()
            )
            SubscriptionBenefit(
                text = stringResource(R.string.expired_paywall_point_3),
                iconResId = R.drawable.ic_expired_paywall_point_3,
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp).fillMaxWidth()
            )
            SubscriptionBenefit(
                text = stringResource(R.string.expired_paywall_point_4),
                iconResId = R.drawable.ic_expired_paywall_point_4,
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp).fillMaxWidth()
            )

            // Products list
            Crossfade(
                targetState = state.products.isEmpty()
            ) { isEmpty ->
                if (isEmpty) {
                    // Placeholders while there are no products yet
                    Column(
                        modifier = Modifier.padding(top = 20.dp).fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The three placeholder cards appear whenever the product list is empty,
                        // so an empty result looks the same as one still on its way. The Crossfade
                        // is keyed on the empty flag alone, so it animates only when the list
                        // switches between empty and non-empty, not when its contents change.
                        ProductCardShimmer(Modifier)
                        ProductCardShimmer(Modifier)
                        ProductCardShimmer(Modifier)
                    }
                } else {
                    Column(
                        modifier = Modifier.padding(top = 20.dp).fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Builds one card per product, in list order. A card is drawn as selected
                        // when its id equals state.selectedProductId. Tapping it sends
                        // OnSelectedProduct with that id, and the highlight moves only after the
                        // state comes back updated.
                        for (product in state.products) {
                            val period = product.billingPeriod
                            // The description always wraps the period's own label resource inside
                            // the billed_period_title string, whatever branch picked the title.
                            ProductCardV2(
                                title = when (period.ordinal) {
                                    // Ordinals 2 and 3 share the plural month resource.
                                    // period.length serves as both the plural count and the format
                                    // argument, so a length of 3 picks the quantity form for 3 and
                                    // inserts 3 into the text.
                                    2, 3 -> pluralStringResource(
                                        R.plurals.product_title_month,
                                        period.length,
                                        period.length
                                    )

                                    // Ordinal 5 uses a plain, non-plural year string with
                                    // period.length as its only argument. A length of 1 and a
                                    // length of 2 therefore share the same wording.
                                    5 -> stringResource(
                                        R.string.product_title_year,
                                        period.length
                                    )

                                    else -> product.title
                                },
                                description = stringResource(
                                    R.string.billed_period_title,
                                    stringResource(period.labelRes)
                                ),
                                price = product.priceFormatted,
                                selected = product.id == state.selectedProductId,
                                popular = product.isPopular,
                                percentSave = product.percentSave,
                                shouldShowSaveBadge = product.shouldShowSaveBadge,
                                onItemClicked = {
                                    onAction(
                                        OnSelectedProduct(product.id)
                                    )
                                },
                            )
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.weight(1f))

            // While loading, the renew label is swapped for the loading content, so the text and
            // the spinner never appear together.
            val buttonContent = if (state.isLoading) {
                ButtonContent.Loading
            } else {
                TextItem(stringResource(R.string.action_btn_renew_sub))
            }
            // The button is enabled only when nothing is loading and a product is selected.
            // Purchase carries no product id, so the handler must work out which product is meant
            // from its own state.
            ButtonPrimary(
                text = buttonContent,
                // Pulse the renew button once a product is selected
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .fillMaxWidth()
                    .let {
                        // Uses the same condition as enabled, so the pulse runs only while a tap
                        // would actually buy. It repeats with a 3500 ms duration in the brand
                        // background colour.
                        if (!state.isLoading && state.selectedProductId != null) {
                            it.shimmer(
                                durationMillis = 3500,
                                color = MaterialTheme.colorScheme.extendedColors.backgroundBrand
                            )
                        } else {
                            // Hands back the modifier chain unchanged, so a disabled or loading
                            // button keeps the same padding and width without the pulse.
                            it
                        }
                    },
                enabled = !state.isLoading && state.selectedProductId != null,
                onClick = { onAction(Purchase) }
            )

            // Contact support has no enabled condition, so it stays usable while a purchase is
            // loading and when nothing is selected.
            ButtonText(
                modifier = Modifier.padding(top = 12.dp)
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                colors = secondaryButtonColors(),
                item = ButtonLabel(R.string.something_went_wrong_screen_contact_support),
                onClick = { onAction(ContactSupport) }
            )

            // The row is centered with 32dp side padding, and the two links sit side by side. Long
            // translated strings have to share that width.
            Row(
                modifier = Modifier.padding(horizontal = 32.dp, vertical = 16.dp).fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Terms of use and the subscription policy use the same caption style and
                // secondary colour. They differ only in their text and in which navigation event
                // they send.
                LinkText(
                    text = stringResource(R.string.terms_and_conditions),
                    color = MaterialTheme.colorScheme.extendedColors.foregroundSecondary,
                    style = TextStyleMapper.map(MaterialTheme.typography.extendedTypography.caption),
                    onClick = { onAction(NavigateToTermsOfUse) },
                    modifier = Modifier
                )
                // Sends NavigateToSubscriptionInfo, which is an event distinct from
                // NavigateToTermsOfUse, so the two links can lead to different screens.
                LinkText(
                    text = stringResource(R.string.subscription_policy),
                    color = MaterialTheme.colorScheme.extendedColors.foregroundSecondary,
                    style = TextStyleMapper.map(MaterialTheme.typography.extendedTypography.caption),
                    onClick = { onAction(NavigateToSubscriptionInfo) },
                    modifier = Modifier
                )
            }
        }
    }
}
