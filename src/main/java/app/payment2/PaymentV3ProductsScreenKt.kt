/*
 * Builds a Compose paywall section with a heading, three benefit lines, one selectable
 * subscription card and a Continue button. The content composable reads theme colors and
 * typography from composition locals. It turns the item's billing period into title and
 * billed-period strings and passes them to ProductCard, along with a selected flag found by
 * comparing ids. ProductCard keeps no selection state of its own. It animates border color, border
 * width and background toward the isSelected value it receives and reports taps through onClick,
 * so the caller must feed the new productId back in for the highlight to change.
 */
package app.payment2

import app.shape.ButtonLabel
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.text.LockedScaleTextMaxScale
import app.flow2.TextStyleMapper
import app.flow2.clickable
import app.ui.state.SubscriptionBenefit
import billing.BillingPeriod
import com.lanrilio.R
import widget.buttons.ButtonPrimary

/**
 * Sample item with MONTHLY billing, zero trial days, zero percentSave and the badge flag off, so a
 * card built from it shows no save badge; pricePerYear is twelve monthly prices, 9.99 × 12 =
 * 119.88.
 */
val previewMonthly = SubscriptionItem(
    id = "preview_monthly",
    title = "Monthly",
    price = 9.99,
    pricePerMonth = 9.99,
    pricePerYear = 119.88,
    priceFormatted = "$9.99",
    pricePerMonthFormatted = "$9.99/mo",
    billingPeriod = BillingPeriod.MONTHLY,
    trialDaysCount = 0,
    percentSave = 0,
    shouldShowSaveBadge = false
)

/**
 * Shows a single product card, and selection is owned by the caller. The card is highlighted only
 * when productId equals the item's id. A null productId leaves nothing highlighted and
 * keeps Continue disabled.
 */
@Composable
fun PaymentV3ProductsScreenContent(
    productId: String?,
    item: SubscriptionItem,
    onProductSelected: (SubscriptionItem) -> Unit,
    onContinue: () -> Unit
) {
    // The as? cast with a throwing fallback makes a missing or wrongly typed theme value fail at
    // once with a readable message; both locals must be provided by an enclosing theme before this
    // composable runs.
    val ec = LocalExtendedColors.current as? ExtendedColors
        ?: throw IllegalStateException(
            "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
        )
    val et = LocalExtendedTypography.current as? ExtendedTypography
        ?: throw IllegalStateException(
            "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
        )

    // The column scrolls vertically, so the Continue button at the bottom can still be reached
    // when text or screen size pushes the content past the visible area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .background(ec.backgroundPrimary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Every text in this file passes the same maxScale of 1.2f to LockedScaleTextMaxScale.
        LockedScaleTextMaxScale(
            text = stringResource(R.string.subscription_screen_bottom_sheet_heading),
            maxScale = 1.2f,
            style = et.titleSmall,
            color = ec.foregroundPrimary,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth()
        )
        // The first benefit sits 4.dp under the heading, and the next two are spaced 12.dp apart.
        SubscriptionBenefit(
            text = stringResource(R.string.subscription_screen_benefit_1),
            color = ec.foregroundSecondary,
            modifier = Modifier.padding(top = 4.dp)
        )
        SubscriptionBenefit(
            text = stringResource(R.string.subscription_screen_benefit_2),
            color = ec.foregroundSecondary,
            modifier = Modifier.padding(top = 12.dp)
        )
        SubscriptionBenefit(
            text = stringResource(R.string.subscription_screen_benefit_3),
            color = ec.foregroundSecondary,
            modifier = Modifier.padding(top = 12.dp)
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Months is passed to the plural resource both as the quantity and as the format argument,
        // so a period with months equal to 1 picks the singular form and prints 1. The
        // billed-period line nests the period's own text resource inside a second format string. A
        // tap hands back the whole item, not just its id.
        ProductCard(
            title = pluralStringResource(
                R.plurals.product_title_month,
                item.billingPeriod.months,
                item.billingPeriod.months
            ),
            billedPeriod = stringResource(
                R.string.billed_period_title,
                stringResource(item.billingPeriod.textRes)
            ),
            price = item.priceFormatted,
            isSelected = item.id == productId,
            percentSave = item.percentSave,
            showSaveBadge = item.shouldShowSaveBadge,
            onClick = {
                onProductSelected(item)
            }
        )

        // =========================================================
        // CONTINUE - Bottom
        // =========================================================
        ButtonPrimary(
            text = ButtonLabel(R.string.action_continue),
            onClick = onContinue,
            enabled = productId != null,
            modifier = Modifier
                .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth()
        )
    }
}

/**
 * Draws one product row, with title and billed period on the left and price plus an optional save
 * badge on the right; selection comes from the caller, so the card only animates toward isSelected
 * and reports taps.
 */
@Composable
fun ProductCard(
    title: String,
    billedPeriod: String,
    price: String,
    isSelected: Boolean,
    percentSave: Int,
    showSaveBadge: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The card uses the same theme lookup as the screen content, so it throws if placed outside a
    // theme that provides both locals.
    val colors = LocalExtendedColors.current as? ExtendedColors
        ?: throw IllegalStateException(
            "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
        )
    val et = LocalExtendedTypography.current as? ExtendedTypography
        ?: throw IllegalStateException(
            "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
        )

    // Timing is asymmetric. On selection the brand color appears after 10 ms with zero duration,
    // which is effectively at once. On deselection it waits 200 ms and then fades over 100 ms, so
    // the stroke color lags behind the width change.
    val borderColor by animateColorAsState(
        targetValue = if (isSelected) colors.staticBrand else colors.strokePrimary,
        animationSpec = tween(
            durationMillis = if (isSelected) 0 else 100,
            delayMillis = if (isSelected) 10 else 200
        ),
        label = "border_color"
    )

    // Width moves between 1.dp and 3.dp over 300 ms with no delay, the same in both directions.
    val borderWidth by animateDpAsState(
        targetValue = if (isSelected) 3.dp else 1.dp,
        animationSpec = tween(
            durationMillis = 300,
            delayMillis = 0
        ),
        label = "border_width"
    )

    // No animationSpec is given, so the background follows the library default and runs
    // independently of the two border animations.
    val backgroundColor by animateColorAsState(
        targetValue = if (isSelected) colors.backgroundBrand else colors.backgroundPrimary,
    )

    // Modifier order matters here. The caller's modifier and the 16.dp padding sit outside the
    // card. Background and border are then drawn in the same 16.dp rounded shape, and clip comes
    // before clickable so whatever clickable draws stays inside the rounded corners.
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .background(backgroundColor, RoundedCornerShape(16.dp))
            .border(borderWidth, borderColor, RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives this column all the width left after the price column is measured,
            // so long titles wrap instead of pushing the price out of the card.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    LockedScaleTextMaxScale(
                        text = title,
                        maxScale = 1.2f,
                        style = et.titleMedium,
                        color = colors.foregroundPrimary
                    )
                }
                LockedScaleTextMaxScale(
                    text = billedPeriod,
                    modifier = Modifier.padding(top = 6.dp),
                    maxScale = 1.2f,
                    style = TextStyleMapper.map(et.caption),
                    color = colors.foregroundSecondary
                )
            }
            // Price with the optional save badge underneath
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The 6.dp start padding keeps the price from touching the text column when the
                // title fills its width.
                LockedScaleTextMaxScale(
                    text = price,
                    modifier = Modifier.padding(start = 6.dp),
                    maxScale = 1.2f,
                    style = et.titleXSmall,
                    color = colors.foregroundPrimary
                )
                // The badge needs both the flag and a positive percent; with percentSave at 0 or
                // below it stays hidden even when showSaveBadge is true.
                if (showSaveBadge && percentSave > 0) {
                    // The percent sign is appended after formatting, so percentSave 20 gives the
                    // formatted resource text followed directly by "%".
                    val saveText =
                        stringResource(R.string.subscription_screen_save, percentSave) + "%"
                    // RoundedCornerShape(50) is a percentage, which gives rounded pill ends. The
                    // background is applied before the inner padding, so the green fill also
                    // covers the 12.dp and 4.dp padding around the label.
                    Box(
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .background(colors.tagsGreenFg, RoundedCornerShape(50))
                            .padding(horizontal = 12.dp, vertical = 4.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        LockedScaleTextMaxScale(
                            text = saveText,
                            maxScale = 1.2f,
                            style = TextStyleMapper.map(et.overline),
                            color = colors.staticWhite
                        )
                    }
                }
            }
        }
    }
}
