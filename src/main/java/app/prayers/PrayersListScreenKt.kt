/*
 * Shows the prayer-request wall as a single screen that picks exactly one of four views (error,
 * skeleton, empty, or list) from the PrayersListState collected from PrayersListViewModel. User
 * input goes back to the view model only as PrayersListAction events. Its one-shot effects are
 * turned into navigation or toast calls. PrayersListScreenContent also listens to two outside
 * channels that feed events into the same view model: toast actions from FeedbackStore, and a JSON
 * result that the request form leaves on the current back-stack entry. Every visual below it is
 * stateless apart from list scroll state and the card cloud offsets.
 */
package app.prayers

import app.shape.ButtonLabel
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.data.model.BrideTor
import app.data.model.BrideTorUser
import app.flow2.TextStyleMapper
import app.flow2.ViewModelBinder
import app.lists.LoadMoreEffect
import modifiers.BorderModifiers
import app.navigation3.LocalNavController
import modifiers.skeleton
import app.text.LockedScaleText
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.compose.error.ButtonAction
import app.compose.error.ChipContentState
import app.compose.error.Content
import app.ui.widget.AppScaffold
import app.widget.UserAvatar
import com.lanrilio.R
import com.lanrilio.ui.prayer_request.list.PrayersListViewModel
import com.lanrilio.ui.prayer_request.request.BrideTorViewModel
import feedback.FeedbackStore
import kotlinx.serialization.json.Json

@Composable
internal fun PrayersListScreenContent() {
    val viewModel = hiltViewModel<PrayersListViewModel>()
    val navController = LocalNavController.current

    // Each new uiState emission recomposes the whole tree below, which then reselects its branch
    // in PrayersListContent.
    val state by viewModel.uiState.collectAsState()

    // A toast's "undo" action hands back the id of the request it names.
    LaunchedEffect(Unit) {
        // This collector lives as long as the screen stays composed. Toasts with no action are
        // skipped, and only an action keyed "undo" that carries an id is forwarded.
        FeedbackStore.events.collect { config ->
            val action = config.action ?: return@collect
            if (action.key == "undo") (action.data["id"] as String?)?.let { viewModel.handleEvent(RemovePrayer(it)) }
        }
    }
    // Effects are consumed here rather than stored in state. A navigation effect gets the current
    // NavController attached, and a toast effect has its config handed to FeedbackStore.
    ViewModelBinder(viewModel) { effect ->
        when (effect) {
            is NavigateToEffect -> effect.navigator.attach(navController)
            is ShowToastEffect -> FeedbackStore.setCurrentState(effect.config)
        }
    }

    // The request form hands the new request back to this entry as JSON (BrideTorViewModel.RESULT_KEY).
    val entry = navController.currentBackStackEntry
    LaunchedEffect(entry) {
        // getStateFlow starts with null when nothing was posted, so the first emission is usually
        // ignored. The effect restarts whenever currentBackStackEntry differs between
        // compositions.
        entry?.savedStateHandle?.getStateFlow<String?>(BrideTorViewModel.RESULT_KEY, null)?.collect { json ->
            if (json == null) return@collect
            // The key is removed before decoding so the same JSON is not delivered again the next
            // time this effect starts collecting on the entry.
            entry.savedStateHandle.remove<String>(BrideTorViewModel.RESULT_KEY)
            // A payload that fails to decode as BrideTor becomes null and is dropped without any
            // event or message.
            runCatching { Json.decodeFromString<BrideTor>(json) }.getOrNull()?.let { viewModel.handleEvent(OnPrayerCreated(it)) }
        }
    }

    // Keyed on Unit, this runs once each time the screen enters composition, not on recomposition:
    // the first page loads while the wall is empty.
    LaunchedEffect(Unit) {
        viewModel.handleEvent(PrayersListInitEvent)
        // This runs right after the init event inside the same coroutine, so the init event is
        // always dispatched first.
        viewModel.handlePrayerNotification()
    }

    PrayersListContent(
        state = state,
        onEvent = viewModel::handleEvent,
    )
}

/**
 * Picks the view for the current state. An error wins over everything, even when items are already
 * loaded. Otherwise exactly one of the three checks on isPageLoading and items matches for any
 * state.
 */
@Composable
private fun PrayersListContent(
    state: PrayersListState,
    onEvent: (PrayersListAction) -> Unit,
) {
    if (state.errorType != null) {
        PrayersListErrorContent(state.errorType, onEvent)
        return
    }

    val colors = LocalExtendedColors.current
    AppScaffold(
        backgroundColor = colors.backgroundPrimary,
    ) {

        // First load example: isPageLoading=true with 0 items shows the skeleton. Once a page
        // arrives with 12 items, only the list branch matches.
        if (state.pagingState.isPageLoading && state.pagingState.items.isEmpty()) {
            PrayersListLoadingContent()
        }

        // Not loading with 0 items means the fetch finished empty, and a pull-to-refresh view is
        // offered in place of the list.
        if (!state.pagingState.isPageLoading && state.pagingState.items.isEmpty()) {
            PrayersListEmptyContent(state.isRefreshing, onEvent)
        }

        // Any items present means the list is shown, even during a refresh or before
        // the first page has loaded.
        if (state.pagingState.items.isNotEmpty()) {
            // Log which composable is being rendered
            app.core.util.DLog.d("PrayersListScreen", "ðŸ”¥ COMPOSABLE_LOAD: PrayersListSuccessContent")
            app.core.util.DLog.d("PrayersListScreen", "ðŸ”¥ COMPOSABLE_LOAD: Rendering ${state.pagingState.items.size} prayer requests")
            app.core.util.DLog.d("PrayersListScreen", "ðŸ”¥ COMPOSABLE_LOAD: isLoadingMore=${state.pagingState.isPageLoading}, hasMorePages=${state.pagingState.hasMoreItems}")

            PrayersListSuccessContent(
                state = state,
                onEvent = onEvent,
            )

            app.core.util.DLog.d("PrayersListScreen", "ðŸ”¥ COMPOSABLE_LOAD: PrayersListSuccessContent rendered successfully")
        }
    }
}

/**
 * The skeleton mirrors the list layout: a header bar pair of 120dp and 80dp, then four 140dp card
 * blocks spaced 12dp apart.
 */
@Composable
private fun PrayersListLoadingContent() {
    Column(
        modifier = androidx.compose.ui.Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            val colors = LocalExtendedColors.current
            Box(
                modifier = Modifier
                    .width(120.dp)
                    .height(18.dp)
                    .skeleton()
                    .background(colors.skeleton, shape = RoundedCornerShape(8.dp))
            )
            Box(
                modifier = Modifier
                    .width(80.dp)
                    .height(18.dp)
                    .skeleton()
                    .background(colors.skeleton, shape = RoundedCornerShape(8.dp))
            )
        }
        repeat(4) {
            val colors = LocalExtendedColors.current
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(140.dp)
                    .skeleton()
                    .background(colors.skeleton, shape = RoundedCornerShape(16.dp))
            )
        }
    }
}

/**
 * Full-screen error view whose only button retries by sending the same RefreshPrayers event as a
 * pull gesture.
 */
@Composable
private fun PrayersListErrorContent(kind: ChipContentState, onEvent: (PrayersListAction) -> Unit) {
    Content(
        type = kind,
        action = ButtonAction(
            text = ButtonLabel(R.string.no_internet_screen_btn),
            action = { onEvent(RefreshPrayers) },
        ),
    )
}

@Composable
private fun PrayersListEmptyContent(
    isRefreshing: Boolean,
    onEvent: (PrayersListAction) -> Unit,
) {
    // The empty view still sits in a PullToRefreshBox so the user can retry with a pull.
    // isRefreshing drives the indicator until the view model clears it.
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = { onEvent(RefreshPrayers) },
        modifier = Modifier.fillMaxSize(),
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            Content(
                type = ChipContentState.Empty,
                action = null,
            )
        }


    }
}

/**
 * Header row with the section title and a "pray for all" text button. When enabled is false,
 * clicks are ignored and the label is drawn at half alpha of the brand colour.
 */
@Composable
private fun PrayersListHeader(
    onAction: () -> Unit,
    enabled: Boolean,
    modifier: Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LockedScaleText(
            modifier = Modifier,
            text = stringResource(R.string.section_prayer_requests),
            style = LocalExtendedTypography.current.titleMedium,
            color = LocalExtendedColors.current.foregroundSecondary
        )
        LockedScaleText(
            modifier = Modifier.clickable(enabled) { onAction() },
            text = stringResource(R.string.button_secondary_pray_for_all),
            style = LocalExtendedTypography.current.titleMedium,
            color = if (enabled) LocalExtendedColors.current.staticBrand else LocalExtendedColors.current.staticBrand.copy(alpha = 
                0.5f
            )
        )
    }
}

/**
 * The loaded list adds paging, pull-to-refresh, a header and a trailing spinner, with a floating
 * button layered over the bottom end of the same Box.
 */
@Composable
private fun PrayersListSuccessContent(
    state: PrayersListState,
    onEvent: (PrayersListAction) -> Unit,
) {
    val listState = rememberLazyListState()

    // Paging is triggered by this effect on the list state, which sends LoadMorePrayers. The view
    // model decides whether another page is actually fetched.
    listState.LoadMoreEffect(0, 0L, onEvent = { onEvent(LoadMorePrayers) })

    // derivedStateOf limits recomposition to the moment the boolean flips, not every scroll frame.
    // Example: index 0 (header visible) gives false, and index 1 (first card at top) gives true.
    val isCollapsed by remember {
        derivedStateOf {
            listState.firstVisibleItemIndex > 0
        }
    }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            PullToRefreshBox(
                isRefreshing = state.isRefreshing,
                onRefresh = { onEvent(RefreshPrayers) },
            ) {
                LazyColumn(
                    state = listState,
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxSize(),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The header sits at index 0, so the first prayer card is index 1, and
                    // isCollapsed is measured against it.
                    item {
                        PrayersListHeader(onAction = { onEvent(OnPrayForAllClicked) }, enabled = state.hasInboxRequests, modifier = Modifier)
                    }

                    // Keys must be unique within the LazyColumn, so two items sharing an id in one
                    // list throw at layout. The index passed on click counts prayers only, so the
                    // first card reports 0 even though its lazy index is 1.
                    itemsIndexed(
                        items = state.pagingState.items,
                        key = { _, it -> it.id },
                        contentType = { _, _ -> "prayer_request" }
                    ) { index, prayer ->
                        PrayerCard(
                            prayer = prayer,
                            onClick = { onEvent(OnPrayerClicked(prayer, index)) },
                            modifier = Modifier,
                        )
                    }

                    // Appended after the cards while a further page loads. The initial empty load
                    // never reaches here, because that case shows the skeleton.
                    if (state.pagingState.isPageLoading) {
                        item {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                CircularProgressIndicator()
                            }
                        }
                    }
                }
            }

            // The button shows its label only when the state allows it and the header is still in
            // view. Scrolling past the header shrinks it to the icon alone.
            RequestPrayerFab(
                onClick = { onEvent(OnRequestPrayerClicked) },
                isExpanded = state.isFabExpanded && !isCollapsed,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(16.dp)
            )
        }
    }
}

/**
 * One prayer card: content clipped to three lines with an ellipsis, then the author, drawn over a
 * vertical gradient with decorative clouds.
 */
@Composable
private fun PrayerCard(
    prayer: BrideTor,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalExtendedColors.current
    val gradientBrush = Brush.verticalGradient(
        colors = listOf(
            colors.backgroundTertiary,
            colors.backgroundSecondary
        )
    )

    // The background is painted with the rounded shape, then clip bounds everything after it,
    // including the ripple and the overflowing cloud images, to the same 16dp corners.
    CloudContainer(
        modifier = modifier
            .fillMaxWidth()
            .background(gradientBrush, shape = RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
            .clickable(onClick = onClick),
        content = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(
                    modifier = Modifier.padding(vertical = 4.dp),
                    text = prayer.content,
                    style = TextStyleMapper.map(LocalExtendedTypography.current.bodyMedium),
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                    color = LocalExtendedColors.current.foregroundPrimary,
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    AuthorRow(prayer.author, modifier = Modifier)
                }
            }
        }
    )
}

/**
 * Draws two half-transparent cloud images behind the given content, pushed partly outside the box
 * by random horizontal offsets.
 */
@Composable
private fun CloudContainer(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // A value between -100 and -50 shifts the bottom cloud left past the card edge. For
        // example, -73 moves it 73dp out, and the card clip hides that part. remember keeps the
        // value across recompositions, but a card composed anew draws a fresh one.
        val random = remember { (-100..-50).random().toFloat() }
        Image(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .height(90.dp)
                .alpha(0.5f)
                .offset(x = random.dp),
            painter = painterResource(R.drawable.ic_cloud_image),
            contentDescription = null
        )

        // The top cloud shifts right by 50 to 80 dp past the top-end corner, so between one and
        // two thirds of a wide cloud may fall outside.
        val random2 = remember { (50..80).random().toFloat() }
        Image(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .height(90.dp)
                .alpha(0.5f)
                .offset(x = random2.dp),
            painter = painterResource(R.drawable.ic_cloud_image),
            contentDescription = null
        )

        content()
    }
}

/**
 * Author line with an avatar, which gets initials to show when there is no image, and the name at
 * half alpha of the primary foreground.
 */
@Composable
private fun AuthorRow(
    user: BrideTorUser,
    modifier: Modifier,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        UserAvatar(
            imageUrl = user.avatarUrl,
            initials = user.initials(),
        )
        Text(
            text = user.name,
            color = LocalExtendedColors.current.foregroundPrimary.copy(alpha = 0.5f),
            style = TextStyleMapper.map(LocalExtendedTypography.current.caption),
        )
    }
}

/**
 * Pill-shaped action button that animates between icon-only and icon-plus-label sizes.
 */
@Composable
private fun RequestPrayerFab(
    isExpanded: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalExtendedColors.current

    // animateContentSize springs the width change when the label appears or leaves. The 1000dp
    // radius turns any size into a pill or circle. Collapsed, the 12dp padding around the 24dp
    // icon gives a 48dp by 48dp circle. Expanded, the horizontal padding grows to 24dp.
    Box(
        modifier = modifier
            .animateContentSize(
                animationSpec = spring(
                    dampingRatio = Spring.DampingRatioMediumBouncy,
                    stiffness = Spring.StiffnessMedium
                )
            )
            .background(color = colors.staticBrand, shape = RoundedCornerShape(1000.dp))
            .clip(RoundedCornerShape(1000.dp))
            .clickable(onClick = onClick)
            .padding(
                horizontal = if (isExpanded) 24.dp else 12.dp,
                vertical = 12.dp
            ),
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_plus),
                contentDescription = null,
                tint = colors.staticWhite,
                modifier = Modifier.size(24.dp)
            )

            // Once its exit fade ends, the label takes no space, which lets the padding and size
            // animation settle on the collapsed circle.
            AnimatedVisibility(
                visible = isExpanded,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                Text(
                    text = stringResource(R.string.request),
                    style = LocalExtendedTypography.current.caption,
                    color = LocalExtendedColors.current.foregroundPrimary
                )
            }
        }
    }
}
