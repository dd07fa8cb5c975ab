/*
 * Renders a set of account, journal, subscription, support and chat screen bodies, and handles one
 * journal-feedback step, from a single Function3 object whose integer kind picks the branch on
 * each call. The two untyped slots, captured and extra, hold whatever that branch needs, usually a
 * screen state and an event sink. Each private body casts them to concrete types before use. For
 * the composable kinds, invoke receives the receiver scope (or a Boolean for kind 9), the Composer
 * and the change flags, and it forwards all three to the chosen body. Kind 4 is a plain call: it
 * logs analytics, shows a snackbar and navigates.
 */
package app.compose.account

import actions.EventAction
import analytics.AnalyticsLogger
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavController
import biblevideo.VideoControlButton
import biblevideo.VideoState
import billing.BillingPeriod
import content.ButtonContent
import callbacks.EventCallback
import app.navigation5.ChatCatalogState
import com.lanrilio.R
import widget.buttons.BackButton
import components.IntStateSetter
import components.LinkButton
import components.LoadingButton
import components.LoadingContent
import components.PrimaryButton
import components.ProgressContent
import components.TextContent
import components.errorButtonColors
import dates.formatDate
import downloads.DownloadsEmpty
import downloads.DownloadsLoaded
import downloads.DownloadsLoading
import downloads.DownloadsState
import downloadsui.ListFileContent
import downloadsui.ListFileEmptyContent
import downloadsui.ListFileLoadingContent
import faq.FaqState
import handlers.ValueCallback
import inputs.InputCallback
import java.time.LocalDate
import journalentry.EntryMode
import journalentry.JournalEntryPlaceholder
import app.ui.composables.JournalEntryState
import journalprompts.JournalPromptsExpertContent
import journalprompts.JournalPromptsIntermediateContent
import journalprompts.JournalPromptsNoviceContent
import journalprompts.PromptLevelSelector
import journalprompts.PromptsState
import listcontent.ListContent
import modules.Module
import navigation.AppNavigator
import navigation.Destination
import navoptions.NavOptionsBlock
import nextmodule.NextModuleBottomBar
import nextmodule.NextModuleTopicLayout
import changeplan.NextModuleTopicState
import providers.ValueProvider
import resourcetext.ResourceText
import app.password.SetPasswordState
import snackbar.showSnackbar
import subscription.BenefitItem
import subscription.PaymentMessage
import app.ui.state.PaymentState
import subscription.PlanCard
import subscription.PlanCardPlaceholder
import subscription.PlanSelectAction
import support.SupportState
import support.contactSupport
import textfields.AppTextField
import app.flow2.medium
import app.flow2.regular
import app.flow2.semiBold
import app.theme.LocalIsDarkTheme
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography

/**
 * Pairs an untyped captured value and extra value with a fixed kind. The casts only happen when a
 * body runs, so a wrong pairing (for example a SupportState given to kind 0) fails with
 * ClassCastException at that point rather than at construction.
 */
@Suppress("UNCHECKED_CAST")
class ScreenLambda(
    val captured: Any?,
    val extra: Any?,
    val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The meaning of p1, p2 and p3 depends on kind. For kind 4 they are the feedback answers. For
     * every other kind they are the lambda argument, the Composer and the change-flag Int.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Kind 4 is handled before the when below because it is not composable and p2 is not a
        // Composer, so the cast at the return would fail for it.
        if (kind == 4) {
            onJournalFeedbackFinished(p1 as List<String>, p2 as List<String>?, p3 as String?)
            return Unit
        }
        // Runs the selected screen part as a composable lambda with the caller's composer and change flags.
        val content: @Composable (Any?) -> Unit = when (kind) {
            // Most branches cast p1 to the receiver scope their body extends. Kind 8 expects a
            // RowScope, 9 a Boolean and 11 an AnimatedVisibilityScope. Any kind not listed, such
            // as 4 never reaching here or 13 and above, falls to setPasswordContent.
            0 -> { scope -> (scope as ColumnScope).deleteAccountContent() }
            1 -> { scope -> (scope as ColumnScope).journalEntryContent() }
            2 -> { scope -> (scope as ColumnScope).downloadsContent() }
            3 -> { scope -> (scope as ColumnScope).supportContent() }
            5 -> { scope -> (scope as ColumnScope).faqContent() }
            6 -> { scope -> (scope as ColumnScope).paymentContent() }
            7 -> { scope -> (scope as ColumnScope).journalPromptsContent() }
            8 -> { scope -> (scope as RowScope).baseButtonContent() }
            9 -> { isSelected -> changePlanIndicator(isSelected as Boolean) }
            10 -> { scope -> (scope as ColumnScope).nextModuleTopicContent() }
            11 -> { scope -> (scope as AnimatedVisibilityScope).videoContent() }
            12 -> { scope -> (scope as ColumnScope).chatCatalogContent() }
            else -> { scope -> (scope as ColumnScope).setPasswordContent() }
        }
        // At runtime a @Composable lambda also takes the Composer and an Int of change flags as
        // extra parameters. This cast lets the plain three-argument invoke drive it, with p1 as
        // the single declared argument.
        return (content as (Any?, Composer, Int) -> Any?)(p1, p2 as Composer, p3 as Int)
    }

    /**
     * Needs captured to be an AnalyticsLogger and extra a NavController. The order is log, then
     * snackbar, then navigate to the journal destination, so the event is recorded even if
     * navigation later fails.
     */
    private fun onJournalFeedbackFinished(
        selectedJournaling: List<String>,
        whatMadeIfFeel: List<String>?,
        whatKindOfBestPrompt: String?,
    ): Unit = with(captured as AnalyticsLogger) {
        // The two optional answers go into the parameter map as null when absent, so the event
        // always carries all three keys.
        logEvent(
            "journal_feedback_finished",
            mapOf(
                "how_was_your_experience" to selectedJournaling,
                "what_made_if_feel" to whatMadeIfFeel,
                "what_kind_of_best_prompt" to whatKindOfBestPrompt
            )
        )
        // The snackbar is requested before navigating away, so the thanks message is issued while
        // this flow is still current.
        showSnackbar(ResourceText(R.string.feedback_thanks_info_message, 3), null, 6)
        // The NavOptionsBlock receives the constant 25, and it is passed straight through to
        // AppNavigator.navigate.
        AppNavigator.navigate(extra as NavController, Destination.Journal, NavOptionsBlock(25))
    }

    /**
     * Here captured is the action for the first button and extra is the delete action. The column
     * scrolls vertically and stacks an illustration, a title, a subtitle and two full-width
     * buttons.
     */
    @Composable
    private fun ColumnScope.deleteAccountContent(): Unit = with(captured as () -> Unit) {
        val onDelete = extra as () -> Unit
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // This weight matches the spacer after the text block, so any free height is split
            // evenly above and below it.
            Spacer(modifier = Modifier.weight(1f))
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The illustration drawable follows LocalIsDarkTheme and is re-read on each
                // recomposition, so switching themes swaps the image.
                val res =
                    if (LocalIsDarkTheme.current) {
                        R.drawable.img_delete_account_dark
                    } else {
                        R.drawable.img_delete_account_light
                    }
                Image(
                    painter = painterResource(res),
                    contentDescription = "support_image",
                    modifier = Modifier
                        .padding(bottom = 40.dp)
                )
                Text(
                    text = stringResource(R.string.delete_account_screen_title),
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.extendedTypography.titleLarge
                )
                Text(
                    text = stringResource(R.string.delete_account_screen_subtitle),
                    modifier = Modifier.padding(16.dp),
                    color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.extendedTypography.bodyMedium.medium()
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            // this@with is the captured lambda, so the continue button calls the same action the
            // caller supplied in captured.
            PrimaryButton(
                ResourceText(R.string.delete_account_screen_btn_continue, 3),
                this@with,
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
            )
            // The delete button uses error colours and a smaller title style. Only this button
            // calls extra.
            PrimaryButton(
                ResourceText(R.string.delete_account_screen_btn_delete, 3),
                onDelete,
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                textStyle = MaterialTheme.typography.extendedTypography.titleXXSmall,
                colors = errorButtonColors(),
            )
        }
    }

    /**
     * Reads JournalEntryState positionally. component1 is the field text, component2 supplies the
     * heading through its title, and component3 is the EntryMode that controls editing and focus.
     * extra receives text changes.
     */
    @Composable
    private fun ColumnScope.journalEntryContent(): Unit = with(captured as JournalEntryState) {
        val onChange = extra as (Any?) -> Unit
        // The caption shows the date at the moment of composition. It is not taken from the state,
        // so an entry opened on a later day shows that later date.
        val date = LocalDate.now()
        Text(
            text = formatDate(date),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            color = MaterialTheme.colorScheme.extendedColors.foregroundTertiary,
            style = MaterialTheme.typography.extendedTypography.caption.regular()
        )
        Text(
            text = component2().title,
            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
            color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
            style = MaterialTheme.typography.extendedTypography.titleMedium
        )
        // The FocusRequester is remembered so that the modifier and the LaunchedEffect below refer
        // to the same instance across recompositions. A new instance each time would make
        // requestFocus target a requester that is no longer attached.
        val focusRequester = remember { FocusRequester() }
        // The field takes the remaining height through weight(1f). It becomes read-only when the
        // mode is View, and the colours are identical in every state with transparent indicators.
        OutlinedTextField(
            value = component1(),
            onValueChange = remember(onChange) { InputCallback(onChange, 24) },
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .weight(1f),
            readOnly = component3() == EntryMode.View,
            textStyle = MaterialTheme.typography.extendedTypography.bodyMedium.medium(),
            placeholder = { JournalEntryPlaceholder() },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Default
            ),
            colors = TextFieldDefaults.colors(
                focusedTextColor = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                unfocusedTextColor = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                disabledTextColor = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                focusedContainerColor = MaterialTheme.colorScheme.extendedColors.backgroundPrimary,
                unfocusedContainerColor = MaterialTheme.colorScheme.extendedColors.backgroundPrimary,
                disabledContainerColor = MaterialTheme.colorScheme.extendedColors.backgroundPrimary,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            )
        )
        // Keyed on the mode, so focus is requested once when the mode becomes Edit. It is not
        // requested again on ordinary recompositions, and entering View never requests it.
        LaunchedEffect(component3()) {
            if (component3() == EntryMode.Edit) focusRequester.requestFocus()
        }
    }

    /**
     * Maps the three known DownloadsState cases to a loading view, an empty view or the file list
     * with extra as the item callback. Any other subtype throws NoWhenBranchMatchedException.
     */
    @Composable
    private fun ColumnScope.downloadsContent() = when (val result = captured as DownloadsState) {
        is DownloadsLoading -> ListFileLoadingContent()
        is DownloadsEmpty -> ListFileEmptyContent()
        is DownloadsLoaded -> ListFileContent(
            downloads = result,
            onItem = extra as (Any?) -> Unit,
        )

        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Centres the support illustration and text between two weighted spacers, then places the
     * contact button at the bottom. captured is the SupportState and extra the event sink.
     */
    @Composable
    private fun ColumnScope.supportContent() = with(captured as SupportState) {
        val onEvent = extra as (Any?) -> Unit
        Spacer(modifier = Modifier.weight(1f))
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.img_support),
                contentDescription = "support_image",
                modifier = Modifier
                    .padding(bottom = 40.dp)
            )
            Text(
                text = stringResource(R.string.support_screen_header),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.extendedTypography.titleLarge
            )
            Text(
                text = stringResource(R.string.support_screen_description),
                modifier = Modifier.padding(16.dp),
                color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.extendedTypography.bodyMedium.medium()
            )
        }
        Spacer(modifier = Modifier.weight(1f))
        // The Context is read here because contactSupport runs in the click handler, which is
        // outside composition, where LocalContext cannot be read.
        val context = LocalContext.current
        PrimaryButton(
            ResourceText(R.string.support_screen_btn, 3),
            remember(context, this, onEvent) {
                { contactSupport(context, this, onEvent) }
            },
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
        )
    }

    /**
     * Reads SetPasswordState positionally. components 1 and 2 are the two field values and 3 the
     * loading flag. Components 4 and 5 are negated into each field's isValid. Components 6 and 7
     * feed each field's isVisible, and they also colour the limit hint and show the mismatch text.
     */
    @Composable
    private fun ColumnScope.setPasswordContent(): Unit = with(captured as SetPasswordState) {
        val onChange = extra as (Any?) -> Unit
        val newPassword = component1()
        // The first field's changes and clear action are wrapped with onChange and fixed integers.
        // The confirm field below uses different integers, so the two fields report through
        // separate wrappers.
        AppTextField(
            title = newPassword,
            onValueChange = remember(onChange) { ValueCallback(onChange, 16) },
            hint = stringResource(R.string.reset_password_screen_new_password),
            onClearTitle = remember(onChange) { EventAction(onChange, 10) },
            isValid = !component4(),
            isVisible = component6()
        )

        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start
        ) {
            // The limit hint is always shown. It turns error red when component6 is true and stays
            // tertiary grey otherwise.
            Text(
                text = stringResource(R.string.sign_in_screen_password_limit),
                modifier = Modifier
                    .padding(start = 32.dp, top = 8.dp),
                color = if (component6()) {
                    MaterialTheme.colorScheme.extendedColors.errorSolid800
                } else {
                    MaterialTheme.colorScheme.extendedColors.foregroundTertiary
                },
                style = MaterialTheme.typography.extendedTypography.caption.regular()
            )
        }

        val confirmPassword = component2()
        AppTextField(
            title = confirmPassword,
            onValueChange = remember(onChange) { ValueCallback(onChange, 17) },
            hint = stringResource(R.string.reset_password_screen_confirm_password),
            onClearTitle = remember(onChange) { EventAction(onChange, 11) },
            isValid = !component5(),
            modifier = Modifier.padding(top = 16.dp),
            isVisible = component7(),
        )

        // The mismatch message is added only while component7 is true, so the layout shifts by one
        // caption line when it appears.
        if (component7()) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.error_passwords_not_match),
                    modifier = Modifier
                        .padding(start = 32.dp, top = 8.dp),
                    color = MaterialTheme.colorScheme.extendedColors.errorSolid800,
                    style = MaterialTheme.typography.extendedTypography.caption.regular()
                )
            }
        }

        // Pushes the save button to the bottom of the column whatever the error lines above add.
        Spacer(modifier = Modifier.weight(1f))

        // While component3 is true the button shows LoadingContent instead of the save label.
        LoadingButton(
            if (component3()) {
                LoadingContent
            } else {
                TextContent(stringResource(R.string.action_save), null, 6)
            },
            remember(onChange) { EventAction(onChange, 12) },
            Modifier
                .fillMaxWidth()
                .padding(16.dp),
        )
    }

    /**
     * Needs captured to be a PromptsState, which supplies level and selectedPrompt, and extra a
     * callback. The same callback receives the level selection, the page clicks as Ints 0 to 2,
     * and the CTA event.
     */
    @Composable
    private fun ColumnScope.journalPromptsContent() = with(captured as PromptsState) {
        val onSelect = extra as (Any?) -> Unit
        Box(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.fillMaxSize()) {
                Text(
                    text = stringResource(R.string.journaling_prompt_select_heading),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                    style = MaterialTheme.typography.extendedTypography.titleLarge
                )
                Text(
                    text = stringResource(R.string.journaling_prompt_select_subtext),
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                    color = MaterialTheme.colorScheme.extendedColors.foregroundSecondary,
                    style = MaterialTheme.typography.extendedTypography.titleXSmall.medium()
                )
                // The pager opens on the page matching level.ordinal, so a level with ordinal 1
                // starts on the intermediate page.
                val pagerState = rememberPagerState(
                    initialPage = level.ordinal,
                    pageCount = remember { ValueProvider(10) }
                )
                // User swiping is disabled, so this effect is the only thing that moves the pager.
                // It re-runs whenever level changes and animates to the matching page.
                LaunchedEffect(level) {
                    pagerState.animateScrollToPage(level.ordinal)
                }
                // this@with passes the whole PromptsState to the selector, and its choices reach
                // onSelect through the remembered wrapper.
                PromptLevelSelector(this@with, remember(onSelect) { ValueCallback(onSelect, 7) })
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .weight(1f)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    userScrollEnabled = false
                ) { index ->
                    when (index) {
                        // Only indices 0, 1 and 2 render content. Any other page index the pager
                        // produces composes nothing.
                        0 -> {
                            // Each page reports its own fixed index to onSelect, so clicking the
                            // novice list sends 0.
                            JournalPromptsNoviceContent(
                                onClick = remember(onSelect) { { onSelect(0) } }
                            )
                        }

                        1 -> {
                            JournalPromptsIntermediateContent(
                                onClick = remember(onSelect) { { onSelect(1) } }
                            )
                        }

                        2 -> {
                            JournalPromptsExpertContent(
                                onClick = remember(onSelect) { { onSelect(2) } }
                            )
                        }
                    }
                }
            }
            // The bottom overlay fades from transparent background to solid background, so pager
            // content scrolling under the button fades out instead of clashing with it.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                MaterialTheme.colorScheme.extendedColors.background.copy(alpha = 0f),
                                MaterialTheme.colorScheme.extendedColors.background.copy(alpha = 0.8f),
                                MaterialTheme.colorScheme.extendedColors.background
                            )
                        )
                    )
            ) {
                // The CTA stays disabled until selectedPrompt is non-null.
                PrimaryButton(
                    ResourceText(R.string.journaling_prompt_select_cta, 3),
                    remember(onSelect) { EventCallback(onSelect, 20) },
                    Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                    enabled = selectedPrompt != null,
                )
            }
        }
    }

    /**
     * Here captured is the event sink and extra the PaymentState. A top bar holds the logout link,
     * and under it a Box layers the scrolling plan list beneath a bottom-aligned column with the
     * message, the continue button and the legal links.
     */
    @Composable
    private fun ColumnScope.paymentContent(): Unit = with(captured as (Any?) -> Unit) {
        val state = extra as PaymentState
        val context = LocalContext.current
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            LinkButton(
                stringResource(R.string.subscription_screen_logout),
                remember(this@with) { EventCallback(this@with, 16) },
                Modifier.padding(horizontal = 4.dp),
                MaterialTheme.colorScheme.extendedColors.foregroundSecondary,
                MaterialTheme.typography.extendedTypography.titleXSmall.semiBold()
            )
            Spacer(modifier = Modifier.weight(1f))
        }
        Box(modifier = Modifier.fillMaxSize()) {
            // The 180 dp bottom padding lets the last plan card scroll up clear of the bottom
            // column drawn over the same Box.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 180.dp)
            ) {
                Text(
                    text = stringResource(R.string.subscription_screen_title),
                    modifier = Modifier.padding(16.dp),
                    color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                    style = MaterialTheme.typography.extendedTypography.titleLarge
                )
                BenefitItem(
                    stringResource(R.string.subscription_screen_benefit_1),
                    modifier = Modifier.padding(top = 4.dp)
                )
                BenefitItem(
                    stringResource(R.string.subscription_screen_benefit_2),
                    modifier = Modifier.padding(top = 12.dp)
                )
                BenefitItem(
                    stringResource(R.string.subscription_screen_benefit_3),
                    modifier = Modifier.padding(top = 12.dp)
                )
                // Recomputed only when state.plans changes, and it takes the first weekly plan.
                // For plans [yearly A, weekly B, weekly C] it yields B. With no weekly plan a
                // placeholder card is drawn instead.
                val weeklyPlan = remember(state.plans) {
                    state.plans.firstOrNull { it.period == BillingPeriod.WEEKLY }
                }
                if (weeklyPlan != null) {
                    // The card is marked selected when selectedPlanId equals this plan's
                    // productId. Its click action carries the sink, the plan and 0, while the
                    // yearly card carries 1.
                    PlanCard(
                        weeklyPlan.title.asString(),
                        stringResource(
                            R.string.billed_period_title,
                            stringResource(weeklyPlan.period.titleRes)
                        ),
                        weeklyPlan.price,
                        state.selectedPlanId == weeklyPlan.productId,
                        weeklyPlan.highlighted,
                        remember(this@with, weeklyPlan) { PlanSelectAction(this@with, weeklyPlan, 0) },
                        Modifier
                            .padding(top = 20.dp)
                            .fillMaxWidth()
                    )
                } else {
                    PlanCardPlaceholder(
                        Modifier
                            .padding(top = 20.dp)
                            .fillMaxWidth()
                    )
                }
                // Same lookup as the weekly plan, for the first YEARLY entry. A missing yearly
                // plan also falls back to a placeholder.
                val yearlyPlan = remember(state.plans) {
                    state.plans.firstOrNull { it.period == BillingPeriod.YEARLY }
                }
                if (yearlyPlan != null) {
                    PlanCard(
                        yearlyPlan.title.asString(),
                        stringResource(
                            R.string.billed_period_title,
                            stringResource(yearlyPlan.period.titleRes)
                        ),
                        yearlyPlan.price,
                        state.selectedPlanId == yearlyPlan.productId,
                        yearlyPlan.highlighted,
                        remember(this@with, yearlyPlan) { PlanSelectAction(this@with, yearlyPlan, 1) },
                        Modifier
                            .padding(vertical = 4.dp)
                            .fillMaxWidth()
                    )
                } else {
                    PlanCardPlaceholder(
                        Modifier
                            .padding(vertical = 4.dp)
                            .fillMaxWidth()
                    )
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
            ) {
                // The payment message fades in while state.message() is non-null and fades out
                // when it returns null.
                AnimatedVisibility(
                    visible = state.message() != null,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    PaymentMessage(state)
                }
                // The continue label becomes a spinner while state.isLoading is true.
                val buttonContent = if (state.isLoading) {
                    LoadingContent
                } else {
                    TextContent(stringResource(R.string.action_continue), null, 6)
                }
                // Enabled only for a non-empty selectedPlanId, so an empty id disables the button.
                LoadingButton(
                    buttonContent,
                    remember(this@with) { EventCallback(this@with, 17) },
                    Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    enabled = state.selectedPlanId.isNotEmpty(),
                )
                Row(
                    modifier = Modifier
                        .padding(horizontal = 32.dp, vertical = 16.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The terms and policy links send different fixed integers through the same
                    // sink.
                    LinkButton(
                        stringResource(R.string.terms_and_conditions),
                        remember(this@with) { EventCallback(this@with, 18) },
                        Modifier,
                        MaterialTheme.colorScheme.extendedColors.staticBrand,
                        MaterialTheme.typography.extendedTypography.caption.regular()
                    )
                    LinkButton(
                        stringResource(R.string.subscription_policy),
                        remember(this@with) { EventCallback(this@with, 19) },
                        Modifier,
                        MaterialTheme.colorScheme.extendedColors.staticBrand,
                        MaterialTheme.typography.extendedTypography.caption.regular()
                    )
                }
            }
        }
    }

    /**
     * Draws the FAQ as a lazy list with 12 dp spacing. Its items come from ListContent built on
     * the FaqState in captured and the callback in extra, and are rebuilt only when either
     * changes.
     */
    @Composable
    private fun ColumnScope.faqContent() {
        val state = captured as FaqState
        val onEvent = extra as (Any?) -> Unit
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .animateContentSize(),
            contentPadding = PaddingValues(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = remember(state, onEvent) { ListContent(state, onEvent, 21) }
        )
    }

    /**
     * Draws a button's inner content from captured as a ButtonContent, with extra as the
     * TextStyle. Loading shows a spinner, progress shows a filled bar with a label, and text shows
     * an optional icon plus one line. Any other subtype throws NoWhenBranchMatchedException.
     */
    @Composable
    private fun RowScope.baseButtonContent(): Unit {
        val progress = captured as ButtonContent
        val textStyle = extra as TextStyle

        when (progress) {
            is LoadingContent -> {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = MaterialTheme.colorScheme.extendedColors.buttonContent,
                    strokeWidth = 2.dp,
                    trackColor = MaterialTheme.colorScheme.extendedColors.foregroundTertiary,
                    strokeCap = StrokeCap.Round
                )
            }

            is ProgressContent -> {
                // The progress bar is layered in one Box: a full-size tertiary track, then a
                // brand-coloured fill, then the centred label on top.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .animateContentSize()
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(MaterialTheme.colorScheme.extendedColors.backgroundTertiary)
                    )
                    val current = progress.current
                    // The fill fraction is current divided by total, clamped to 0..1 and animated
                    // with a spring. For current 45 and total 100 it is 0.45, and for current 150
                    // it is 1.0.
                    val animatedProgress by animateFloatAsState(
                        (current.toFloat() / progress.total).coerceIn(0.0f, 1.0f),
                        animationSpec = spring()
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth(animatedProgress)
                            .background(MaterialTheme.colorScheme.extendedColors.staticBrand)
                    )
                    // The label prints current with a percent sign as is, so it matches the bar
                    // only when total is 100. With total 200 and current 50 the bar is a quarter
                    // full while the label reads 50%.
                    Text(
                        text = "$current%",
                        modifier = Modifier
                            .wrapContentHeight(unbounded = true)
                            .align(Alignment.Center),
                        color = LocalContentColor.current,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = textStyle
                    )
                }
            }

            is TextContent -> {
                // An icon is drawn before the text only when one is set. Otherwise the text alone
                // is centred.
                val icon = progress.icon
                if (icon != null) {
                    Icon(
                        painter = painterResource(icon),
                        contentDescription = null,
                        modifier = Modifier.padding(end = 6.dp),
                        tint = LocalContentColor.current
                    )
                }
                // unbounded wrapContentHeight lets the text measure its full line height even when
                // the button constrains height more tightly.
                Text(
                    text = progress.text,
                    modifier = Modifier.wrapContentHeight(unbounded = true),
                    color = LocalContentColor.current,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = textStyle
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Shows a spinner only when isSelected is true and captured, a nullable Module, has the same
     * id as extra. A null captured module or a different id falls through to the arrow icon.
     */
    @Composable
    private fun changePlanIndicator(
        isSelected: Boolean,
    ) {
        val module = captured as Module?
        val moduleCompleted = extra as Module

        if (isSelected && module?.id == moduleCompleted.id) {
            CircularProgressIndicator(strokeWidth = 2.dp)
        } else {
            Icon(
                painterResource(R.drawable.ic_arrow_next),
                contentDescription = "arrow_next",
                tint = MaterialTheme.colorScheme.extendedColors.foregroundSecondary
            )
        }
    }

    /**
     * Shares one remembered tab index between NextModuleTopicLayout and the bottom bar. The bar
     * changes it through IntStateSetter and the layout reads it. Because the remember has no key,
     * the index resets to 0 only when this content leaves composition.
     */
    @Composable
    private fun ColumnScope.nextModuleTopicContent() = with(captured as NextModuleTopicState) {
        val onClick = extra as (Any?) -> Unit

        val selectedTabIndex = remember { mutableIntStateOf(0) }

        Box(modifier = Modifier.fillMaxSize()) {
            // The scrolling ConstraintLayout fills the Box, and the back button and bottom bar are
            // drawn over its top and bottom edges.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                NextModuleTopicLayout(this@with, selectedTabIndex)
            }
            BackButton(
                0,
                Modifier
                    .statusBarsPadding()
                    .padding(horizontal = 4.dp)
                    .align(Alignment.TopStart),
                0L
            )
            // The bar gets the loading flag from NextModuleTopicState, the shared tab setter and
            // extra as the click handler.
            NextModuleBottomBar(
                isLoading,
                remember { IntStateSetter(selectedTabIndex, 2) },
                onClick,
                Modifier.align(Alignment.BottomCenter)
            )
        }
    }

    /**
     * Draws the video control button inside an AnimatedVisibilityScope. Its visibility comes from
     * state.controlsVisible, and clicks go to extra through a remembered EventCallback.
     */
    @Composable
    private fun AnimatedVisibilityScope.videoContent() {
        val state = captured as VideoState
        val onEvent = extra as (Any?) -> Unit

        VideoControlButton(
            null,
            remember(onEvent) { EventCallback(onEvent, 26) },
            state.controlsVisible,
        )
    }

    /**
     * Centres an illustration, a header, a message card and one action button. The button's
     * content depends on the ChatCatalogState flags, and clicks go to extra.
     */
    @Composable
    private fun ColumnScope.chatCatalogContent() = with(captured as ChatCatalogState) {
        val onClick = extra as (Any?) -> Unit

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painterResource(R.drawable.img_chat),
                    modifier = Modifier.size(200.dp),
                    contentDescription = null
                )
                Text(
                    text = stringResource(R.string.chat_opened_header),
                    modifier = Modifier
                        .padding(top = 16.dp),
                    color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                    style = MaterialTheme.typography.extendedTypography.titleMedium
                )
                Box(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.extendedColors.background, RoundedCornerShape(12.dp))
                        .padding(horizontal = 12.dp, vertical = 8.dp)
                ) {
                    Text(
                        text = stringResource(R.string.chat_screen_message),
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.extendedTypography.bodyLarge.medium()
                    )
                }
                // Loading takes priority: while isLoading is true a spinner shows even if hasChat
                // is true. Otherwise hasChat picks the continue label over the start label.
                val startChatBtnText = when {
                    isLoading -> LoadingContent
                    hasChat -> TextContent(stringResource(R.string.chat_screen_btn_continue), null, 6)
                    else -> TextContent(stringResource(R.string.chat_screen_btn_start), null, 6)
                }
                LoadingButton(
                    startChatBtnText,
                    remember(onClick) { EventCallback(onClick, 28) },
                    Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth(),
                )
            }
        }
    }
}
