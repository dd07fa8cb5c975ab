/*
 * Lays out the paywall inside the caller's column. A logout text button sits at the top, then a
 * scrolling middle with the title, three benefits and one card per product, then the other-plans
 * button and the terms and policy links pinned below. Every tap becomes an event sent through
 * onEvent. Which product is selected is not kept here but read from state.selectedProductId.
 * SelectedIndicator draws the round check mark for a selected card.
 */
package app.ui.state

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.shape.ButtonLabel
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.widget.LinkText
import com.lanrilio.R
import widget.buttons.ButtonText

/** The paywall (v1): logout, the benefits, one card a product (placeholders while none are loaded), plans and links. */
@Composable
fun ColumnScope.PaymentColumn(state: PaymentState, onEvent: (StateListenerImpl) -> Unit) {
    val colors = MaterialTheme.colorScheme.extendedColors
    val typography = MaterialTheme.typography.extendedTypography
    // Logout sits outside the scrolling column, so it stays visible while the products scroll.
    ButtonText(item = ButtonLabel(R.string.subscription_screen_logout), onClick = { onEvent(LogoutClicked) }, modifier = Modifier.padding(horizontal = 4.dp), minHeight = 40.dp)
    // weight(1f) gives the middle part whatever height the fixed top and bottom parts leave, and
    // only this middle part scrolls.
    Column(
        modifier = Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(R.string.subscription_screen_title), Modifier.padding(horizontal = 16.dp), colors.foregroundPrimary, style = typography.titleLarge)
        SubscriptionBenefit(stringResource(R.string.subscription_screen_benefit_1), modifier = Modifier.padding(horizontal = 16.dp))
        SubscriptionBenefit(stringResource(R.string.subscription_screen_benefit_2), modifier = Modifier.padding(horizontal = 16.dp))
        SubscriptionBenefit(stringResource(R.string.subscription_screen_benefit_3), modifier = Modifier.padding(horizontal = 16.dp))
        // While there are no products, two shimmer placeholders stand in. Once items arrive, the
        // placeholders are dropped and the loop below draws the real cards.
        if (state.items.isEmpty()) repeat(2) { ProductCardShimmer(Modifier) }
        for (item in state.items) {
            // A card is marked selected when its id equals selectedProductId. If no id matches, no
            // card is selected.
            ProductCard(
                title = item.title.asString(),
                subtitle = stringResource(R.string.billed_period_title, stringResource(item.billedPeriod.titleRes)),
                price = item.price,
                selected = item.id == state.selectedProductId,
                showBestValue = item.isBestValue,
                onClick = { onEvent(OnProductClicked(item.id)) },
                modifier = Modifier,
            )
        }
    }
    // Other plans sends ViewPlansClicked whether or not a product is selected.
    ButtonText(item = ButtonLabel(R.string.subscription_screen_button_secondary_view_other_plans), onClick = { onEvent(ViewPlansClicked) }, modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth())
    Row(Modifier.padding(horizontal = 32.dp, vertical = 16.dp).fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
        // Terms sends TermsClicked. The link next to it shows the subscription_policy string but
        // sends PrivacyClicked.
        LinkText(stringResource(R.string.terms_and_conditions), { onEvent(TermsClicked) }, color = colors.foregroundSecondary, style = typography.caption, underline = true)
        LinkText(stringResource(R.string.subscription_policy), { onEvent(PrivacyClicked) }, color = colors.foregroundSecondary, style = typography.caption, underline = true)
    }
}

/** The check mark on the selected product card. */
@Composable
fun SelectedIndicator() {
    // The check mark is a 24 dp brand-coloured circle with the icon inset 4 dp on each side, which
    // leaves a 16 dp icon.
    Box(Modifier.size(24.dp).background(MaterialTheme.colorScheme.extendedColors.staticBrand, CircleShape)) {
        Icon(painterResource(R.drawable.ic_check), contentDescription = null, modifier = Modifier.padding(4.dp), tint = MaterialTheme.colorScheme.extendedColors.staticWhite)
    }
}
