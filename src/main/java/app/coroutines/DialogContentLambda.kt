/*
 * Runs many different suspend bodies behind one callable: `classId` picks a branch of `invoke`,
 * and the values captured at construction are cast back to the types that branch expects. Most
 * branches take a `ModificationScope` (or a `StateScope` in branch 0) as the receiver. They read
 * the current screen state from it, apply reducers through `modify`, and emit one-off effects
 * through the captured view model's `postUiEffect`. Branches 3 and 14–17 take an `rk.e` receiver
 * and work on HTTP request bodies, and branch 24 takes a `Throwable`. The caller must pair each
 * `classId` with receiver and captured values of the types that branch casts to, or `invoke` fails
 * with a `ClassCastException`.
 */
package app.coroutines

import app.shape.ButtonLabel
import app.crash.GlobalErrorHandler
import app.result.ExceptionResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import analytics.TextState
import apierrors.ApiErrorResponse
import articles.ArticleCategory
import auth.AuthProvider
import changename.ChangeFullNameEffect
import app.profile.changename.ChangeFullNameState
import checkout.CheckoutLoggedOut
import combiners.CombineTransform
import com.lanrilio.R
import com.lanrilio.core.mvi.MviViewModel
import com.lanrilio.data.network.model.journey.AnonymousChapterPreviewApiModel
import com.lanrilio.data.network.model.journey.AnonymousJourneyModulePreviewApiModel
import com.lanrilio.data.network.model.journey.AnonymousLessonPreviewApiModel
import com.lanrilio.ui.articles.ArticlesViewModel
import com.lanrilio.ui.auth.set_name.SetNameViewModel
import com.lanrilio.ui.bible_stories.video.BibleStoriesVideoViewModel
import com.lanrilio.ui.chats.catalog.ChatCatalogViewModel
import com.lanrilio.ui.explore.ExploreViewModel
import com.lanrilio.ui.highlights.HighlightNoteViewModel
import com.lanrilio.ui.highlights.HighlightsViewModel
import com.lanrilio.ui.highlights.menu.HighlightsMenuViewModel
import com.lanrilio.ui.journal.entry.create.CreateJournalEntryViewModel
import com.lanrilio.ui.lesson.feedback.LessonFeedbackViewModel
import com.lanrilio.ui.onboarding.core.OnBoardingViewModel
import com.lanrilio.ui.payment.PaymentViewModel
import com.lanrilio.ui.payment.v2.PaymentV2ViewModel
import com.lanrilio.ui.payment.v3.PaymentV3ViewModel
import com.lanrilio.ui.profile.change_name.ChangeFullNameViewModel
import com.lanrilio.ui.profile.downloads.DownloadsViewModel
import com.lanrilio.ui.profile.downloads.playback.DownloadsPlaybackViewModel
import com.lanrilio.ui.profile.faq.FaqViewModel
import com.lanrilio.ui.profile.set_password.SetPasswordViewModel
import com.lanrilio.ui.profile.settings.SettingsViewModel
import com.lanrilio.ui.verse.details.VerseDetailsViewModel
import com.google.android.gms.internal.measurement.b4_2
import app.model.ProfileType
import data.ArticlesRepositoryImpl
import downloads.DownloadsCollector
import explore.ExploreNavigate
import faq.Faq
import faq.FaqItem
import feed.ArticlesPage
import app.articles2.ArticlesState
import feed.PagesReducer
import feedback.FeedbackNavigate
import flows.MappingFlow
import flows.SelectorFlow
import highlightmenu.HighlightDeleted
import highlights.actions.HighlightsMenuState
import app.highlights.ContentType
import highlights.Highlight
import highlights.HighlightNote
import app.highlights.HighlightNoteState
import highlights.HighlightSaved
import highlights.HighlightsPage
import highlights.HighlightsReducer
import app.highlights.HighlightsState
import http.ClientProvider
import io.ktor.utils.io.ByteReadChannel
import journal.ShowMessage
import journey.ChapterHeaderItem
import journey.LessonItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import lists.ListReducer
import media.MediaFeature
import app.mvi.ModificationScope
import mvi.StateScope
import navigation.NavigateLambda
import navigation.NavigateWithArgsLambda
import network.appJson
import password.SetPasswordEffect
import app.password.SetPasswordState
import paywall.NavigationAction
import paywall.PaywallLoggedOut
import playback.PlaybackStartLambda
import purchase.PurchaseLoggedOut
import reducers.BooleanReducer
import resources.StringResourceText
import routes.RouteLambda
import setname.SetNameEffect
import app.setname.SetNameState
import snackbar.Snackbars
import state.StateReducer
import storage.readValue
import storage.writeValue
import bible.story.model.CyveVex
import summary.ChapterSummaryArgs
import verse.VerseAction
import java.io.InputStream
import java.time.LocalDateTime
import kotlin.reflect.typeOf

/**
 * Suspend bodies of several view-model intents and HTTP pipeline interceptors;
 * [classId] selects which one runs, [target] and [captured] hold the captured values.
 */
class DialogContentLambda private constructor(
    val classId: Int,
    val target: Any?,
    val captured: Any?,
) : suspend (Any?, Any?) -> Unit {

    /**
     * Uses `classId` 14 with nothing captured, because branch 14 reads only the receiver and the
     * argument.
     */
    constructor() : this(14, null, null)

    /**
     * Only branches 7 and 25 read `target`; they take the view model from it and the item or
     * action to process from `captured`.
     */
    constructor(viewModel: MviViewModel<*, *, *>, captured: Any?, classId: Int) : this(classId, viewModel, captured)

    /**
     * Leaves `target` null, so it suits only branches that read everything from `captured` and the
     * receiver.
     */
    constructor(captured: Any?, classId: Int) : this(classId, null, captured)

    /**
     * Both parameters and both captured fields are untyped, so every branch narrows them with
     * unchecked casts.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?, argument: Any?) {
        // Any `classId` outside 0–26 falls through to the last branch, which updates the password.
        when (classId) {
            0 -> {
                val viewModel = captured as SettingsViewModel
                val scope = receiver as StateScope
                // The flag is true only when remote config returns exactly `ProfileType.Settings`;
                // any other presence value gives false.
                val isSettings = viewModel.remoteConfig.getCancelFlowPresence() == ProfileType.Settings
                scope.modify(BooleanReducer(isSettings, 1))
                // The stored preference is cast to `Boolean`, so a missing or differently typed
                // stored value fails here, before the toggle reducer runs.
                val notificationsEnabled =
                    readValue(viewModel.isNotificationsEnabledUseCase.repository.notificationsEnabled) as Boolean
                // The system-level notification setting is read separately from the stored
                // preference, and both go into one reducer. This lets the stored choice and an
                // OS-level block be held in state at the same time.
                val notificationsBlocked = !viewModel.notificationManager.areNotificationsEnabled()
                scope.modify(ToggleReducer(0, notificationsEnabled, notificationsBlocked))
            }
            1 -> {
                val viewModel = captured as PaymentV2ViewModel
                val scope = receiver as ModificationScope
                // `logout` completes before the effect is posted, so the logged-out effect is only
                // seen after logout returns; branches 2 and 22 keep the same order.
                viewModel.logoutUtils.logout()
                with(viewModel) { scope.postUiEffect(PaywallLoggedOut) }
            }
            2 -> {
                val viewModel = captured as PaymentV3ViewModel
                val scope = receiver as ModificationScope
                viewModel.logoutUtils.logout()
                with(viewModel) { scope.postUiEffect(CheckoutLoggedOut) }
            }
            3 -> {
                val context = receiver as rk.e
                // Any `Throwable` from this call triggers the two calls below and is then rethrown
                // unchanged, so the failure still reaches the caller.
                try {
                    context.c() as uj.c
                } catch (cause: Throwable) {
                    val monitor = (captured as ej.c).j_2
                    (context.a as fj.f).d()
                    androidx.datastore.preferences.protobuf.a_2.v(monitor.a.a(vj.a_2.d))
                    throw cause
                }
            }
            4 -> {
                val viewModel = captured as ArticlesViewModel
                val scope = receiver as ModificationScope
                // Server categories come first and the synthetic "all" category is appended last;
                // its id "all" is the key used below to find its page.
                val categories = (viewModel.articlesRepository as ArticlesRepositoryImpl).getCategories() as List<ArticleCategory>
                val allCategory = ArticleCategory("all", ButtonLabel("All"))
                val withAll = categories + listOf(allCategory)
                // Every category, including "all", starts with an empty page; only the "all" page
                // is filled by this branch.
                val pages = withAll.associate { category ->
                    category.id to ArticlesPage(category.id, true, false, emptyList())
                }
                // Categories and empty pages are published before any articles are fetched, so the
                // category list is in state even if the article request is slow or fails.
                scope.modify(StateReducer(withAll, allCategory, pages, 23))
                // Fetches the first 20 articles with no category or cursor filters.
                val articles = (viewModel.articlesRepository as ArticlesRepositoryImpl).getArticles(20, null, null, null) as List<*>
                // State is re-read after the suspending fetch because it may have changed
                // meanwhile; if the "all" page has disappeared, the fetched articles are dropped.
                val allPage = (scope.state as ArticlesState).pages["all"] ?: return
                val updated = (scope.state as ArticlesState).pages.toMutableMap()
                // `hasMore` is true only when a full page came back. For example, 20 articles give
                // true and 13 give false.
                updated["all"] = allPage.copy(hasMore = articles.size == 20, isLoading = false, items = articles)
                scope.modify(PagesReducer(updated, 1))
            }
            5 -> {
                val viewModel = captured as ExploreViewModel
                val scope = receiver as ModificationScope
                // The unseen-articles flag is cleared before navigation is requested, so the
                // destination does not see it still set.
                writeValue((viewModel.articlesRepository as ArticlesRepositoryImpl).settings.hasUnseenArticles, false)
                with(viewModel) { scope.postUiEffect(ExploreNavigate(NavigationLambda(29))) }
            }
            6 -> {
                val viewModel = captured as LessonFeedbackViewModel
                val scope = receiver as ModificationScope
                // Lessons that do not end a chapter navigate directly and skip the chapter-summary
                // lookup.
                if (!viewModel.isLastLessonInChapter) {
                    with(viewModel) { scope.postUiEffect(FeedbackNavigate(NavigateLambda(0))) }
                    return
                }
                // Only the last lesson of a chapter fetches this value and builds summary
                // arguments tagged "chapter_end" for the summary screen.
                val beldeFen = viewModel.getBeldeFenUseCase.execute(viewModel.chapterId)
                val summaryArgs = ChapterSummaryArgs(
                    viewModel.moduleId,
                    viewModel.moduleTitle,
                    "chapter_end",
                    viewModel.chapterId,
                    beldeFen,
                )
                with(viewModel) { scope.postUiEffect(FeedbackNavigate(NavigateWithArgsLambda(summaryArgs, 1))) }
            }
            7 -> {
                val useCase = (target as VerseDetailsViewModel).markVerseAsViewedUseCase
                val verseIds = arrayOf((captured as VerseAction.MarkAsViewed).verse.id)
                val verseApi = useCase.api
                (verseApi.authProvider as AuthProvider).tokenManager.refreshIfNeeded()
                val client = (verseApi.clientProvider as ClientProvider).client as ej.c
                val request = tj.c()
                request.d(xj.a0_2.d)
                tj.e.b(request, "api/v2/user/verses/seen")
                // The body is the single viewed verse id under "verseIds".
                val body: Map<String, List<String>>? = mapOf("verseIds" to verseIds.toList())
                if (body == null) {
                    request.d = bk.c.a
                    // A failure to build the runtime type is caught and a null type is passed on
                    // in its place.
                    val bodyType = try {
                        typeOf<Map<String, List<String>>>()
                    } catch (e: Throwable) {
                        null
                    }
                    q.a_2.h(Map::class, bodyType, request)
                } else if (body is bk.f) {
                    request.d = body
                    request.c(null)
                } else {
                    request.d = body
                    val bodyType = try {
                        typeOf<Map<String, List<String>>>()
                    } catch (e: Throwable) {
                        null
                    }
                    q.a_2.h(Map::class, bodyType, request)
                }
                request.d(xj.a0_2.d)
                // The request is executed for its side effect only; nothing from the response is
                // read here.
                uj.k_2(request, client).c()
            }
            8 -> {
                val scope = receiver as ModificationScope
                val variant = (captured as VerseDetailsViewModel).remoteConfig.getVersesSaveVsCopyVariant()
                // The flag is true only for the exact variant "save"; any other string, including
                // an empty one, yields false.
                scope.modify(BooleanReducer(variant == "save", 16))
            }
            9 -> {
                val viewModel = captured as HighlightNoteViewModel
                val scope = receiver as ModificationScope
                // A non-empty highlight id means the highlight already exists and is updated; an
                // empty id means it is created.
                val highlight: Highlight = if (viewModel.highlight.id.length != 0) {
                    // A new note with the current time is attached only when the input is
                    // non-empty and differs from the stored note. For example, stored "a" with
                    // input "a" or input "" updates the highlight with its existing note
                    // untouched.
                    if ((scope.state as HighlightNoteState).noteInput.text.length != 0 &&
                        (scope.state as HighlightNoteState).highlight.note?.text !=
                        (scope.state as HighlightNoteState).noteInput.text
                    ) {
                        val current = (scope.state as HighlightNoteState).highlight
                        val text = (scope.state as HighlightNoteState).noteInput.text
                        viewModel.updateHighlightUseCase.execute(
                            current.copy(note = HighlightNote(text, LocalDateTime.now()))
                        )
                    } else {
                        viewModel.updateHighlightUseCase.execute((scope.state as HighlightNoteState).highlight)
                    }
                } else if ((scope.state as HighlightNoteState).noteInput.text.length != 0) {
                    val current = (scope.state as HighlightNoteState).highlight
                    val text = (scope.state as HighlightNoteState).noteInput.text
                    viewModel.createHighlightUseCase.execute(
                        current.copy(note = HighlightNote(text, LocalDateTime.now()))
                    )
                } else {
                    viewModel.createHighlightUseCase.execute((scope.state as HighlightNoteState).highlight)
                }
                // The effect carries the highlight returned by the use case rather than the copy
                // held in state.
                with(viewModel) { scope.postUiEffect(HighlightSaved(highlight)) }
            }
            10 -> {
                val scope = receiver as ModificationScope
                // Requests the first 20 highlights with no filters; state is read only after this
                // call returns.
                val highlights = (captured as HighlightsViewModel).getHighlightsUseCase.execute(20, null, null) as List<*>
                // If the `All` page is missing from state, the fetched items are dropped and
                // nothing is modified.
                val page = (scope.state as HighlightsState).pages[ContentType.All] ?: return
                val pages = (scope.state as HighlightsState).pages.toMutableMap()
                // As with articles, `hasMore` is true only when exactly 20 items came back.
                pages[ContentType.All] = page.copy(hasMore = highlights.size == 20, isLoading = false, items = highlights)
                scope.modify(HighlightsReducer(pages, 0))
            }
            11 -> {
                val viewModel = captured as HighlightsMenuViewModel
                val scope = receiver as ModificationScope
                // The analytics event is tracked before the delete, so it is recorded even if the
                // delete throws.
                viewModel.analyticsTracker.track("highlight_note_delete", null)
                viewModel.deleteHighlightUseCase.repository.deleteHighlight((scope.state as HighlightsMenuState).highlight.id)
                // The deleted highlight is read back from state after deletion and sent with the
                // effect.
                val deleted = (scope.state as HighlightsMenuState).highlight
                with(viewModel) { scope.postUiEffect(HighlightDeleted(deleted)) }
            }
            12 -> {
                val viewModel = captured as SetNameViewModel
                val scope = receiver as ModificationScope
                val name = (scope.state as SetNameState).name
                // The state is modified with the name before the emptiness check, so this update
                // happens even for an empty name.
                scope.modify(androidx.work.impl.utils.f(name, 9))
                // An empty name stops here without saving or navigating.
                if (name.length <= 0) {
                    return
                }
                viewModel.updateFullNameUseCase.repository.updateFullName(name)
                // The onboarding check decides which navigation action the effect carries.
                val onboarding = viewModel.shouldShowAppOnboardingUseCase()
                with(viewModel) { scope.postUiEffect(SetNameEffect(NavigationAction(onboarding, 4))) }
            }
            13 -> {
                val viewModel = captured as ChangeFullNameViewModel
                val scope = receiver as ModificationScope
                val fullName = (scope.state as ChangeFullNameState).fullName
                // An unchanged name navigates away at once without touching state or saving. For
                // example, original "Ann" with input "Ann" takes this path.
                if (fullName == (scope.state as ChangeFullNameState).originalName) {
                    with(viewModel) { scope.postUiEffect(ChangeFullNameEffect(NavigateLambda(21))) }
                    return
                }
                scope.modify(androidx.work.impl.utils.f(fullName, 10))
                // A changed but empty name updates state and then stops without saving or
                // navigating.
                if (fullName.length <= 0) {
                    return
                }
                viewModel.updateFullNameUseCase.repository.updateFullName(fullName)
                with(viewModel) { scope.postUiEffect(ChangeFullNameEffect(NavigateLambda(22))) }
            }
            14 -> {
                val context = receiver as rk.e
                val body = argument
                val request = context.a as tj.c
                if (request.c.n("Accept") == null) {
                    request.c.k("Accept", "*/*")
                }
                val contentType = b4_2.h(request as xj.z_2)
                // The body is converted by its runtime type. A string uses the detected content
                // type or `xj.d.a` when none is found, and a `bk.f` is passed through unchanged.
                // Any other non-null type that is not an `InputStream` yields null and leaves the
                // request untouched.
                val content: bk.f? = when (body) {
                    is String -> bk.g(body, contentType ?: xj.d.a)
                    is ByteArray -> lj.k_2(contentType, body)
                    is ByteReadChannel -> lj.l(context, contentType, body)
                    is bk.f -> body
                    else -> if (body!! is InputStream) lj.l(request, contentType, body) else null
                }
                // The body is replaced only when a content object exists and its `b()` is
                // non-null; in that case any existing `Content-Type` header is removed first.
                if (content?.b() != null) {
                    request.c.remove("Content-Type")
                    lj.o.a.i("Transformed with default transformers request body for ${request.a_3} from ${body!!::class}")
                    context.d(content)
                }
            }
            15 -> {
                val context = receiver as rk.e
                // The captured block gets a fresh `mj.f` and the context values, and its result is
                // discarded.
                val block = captured as suspend (mj.f, Any?, Any?) -> Any?
                block(mj.f(), context.a, context.b())
            }
            16 -> {
                val context = receiver as rk.e
                val block = captured as suspend (Any?) -> Any?
                block(context.a)
            }
            17 -> {
                val context = receiver as rk.e
                // The fourth argument is read from the request's attributes; only a non-null
                // result from the block is forwarded through `context.d`.
                val block = captured as suspend (mj.i, Any?, Any?, sk.a_2) -> bk.f?
                val content = block(mj.i(), context.a, context.b(), (context.a as tj.c).f.e(tj.i.a) as sk.a_2)
                if (content != null) {
                    context.d(content)
                }
            }
            18 -> {
                val viewModel = captured as DownloadsViewModel
                val scope = receiver as ModificationScope
                val repository = viewModel.mediaDownloadRepository
                // Only downloads of the prayer and scripture features are observed, looked up by
                // their feature ids.
                val featureIds = listOf(MediaFeature.Prayer, MediaFeature.Scripture).map { feature -> feature.id }
                val downloads = MappingFlow(repository.dao.observeDownloads(featureIds), 1)
                val narrator = viewModel.getNarratorFlowUseCase.repository.narrator.observe()
                // `combine` emits only after both the narrator flow and the downloads flow have
                // produced a value, and then again on each change of either.
                val combined = combine(
                    SelectorFlow(narrator, 15),
                    downloads,
                    CombineTransform(3, 4, null) as suspend (Any?, Any?) -> Any?,
                )
                // `collectLatest` cancels handling of the previous combined value when a new one
                // arrives. This branch stays suspended for as long as the combined flow keeps
                // running.
                combined.collectLatest(DownloadsCollector(scope, null, 0) as suspend (Any?) -> Unit)
            }
            19 -> {
                val viewModel = captured as CreateJournalEntryViewModel
                val scope = receiver as ModificationScope
                // Both outcomes are checked separately: success sets the question in state, and
                // any failure posts a generic error snackbar instead.
                val result = runCatching { viewModel.getRandomJournalQuestionUseCase.execute() }
                result.onSuccess { question ->
                    scope.modify(kotlinx.serialization.internal.e(question, 20))
                }
                if (result.exceptionOrNull() != null) {
                    val message = Snackbars.create(
                        StringResourceText(R.string.something_went_wrong_screen_message, 3)
                    )
                    with(viewModel) { scope.postUiEffect(ShowMessage(message)) }
                }
            }
            20 -> {
                val viewModel = captured as DownloadsPlaybackViewModel
                val scope = receiver as ModificationScope
                val args = viewModel.args
                val items = args.items
                val startIndex = args.startIndex
                val narrator = viewModel.getNarratorFlowUseCase.repository.narrator.observe()
                // The fixed item list is paired with the current narrator, so a narrator change
                // re-emits the same items.
                val playlist = combine(
                    flowOf(items),
                    SelectorFlow(narrator, 15),
                    CombineTransform(3, 5, null) as suspend (Any?, Any?) -> Any?,
                ).onStart(PlaybackStartLambda(scope, startIndex, null, 28) as suspend FlowCollector<Any?>.() -> Unit)
                playlist.collectLatest(DownloadsCollector(scope, null, 1) as suspend (Any?) -> Unit)
            }
            21 -> {
                val scope = receiver as ModificationScope
                val viewModel = captured as FaqViewModel
                val result = runCatching {
                    val repository = viewModel.getFaqUseCase.repository
                    // The FAQ list is loaded through the repository's cache with an empty key
                    // array, and the loader is passed in case the cache needs to fetch.
                    repository.cache.fetch(emptyArray<Any>(), io.ktor.utils.io.h0_2(repository, null, 5)) as List<Faq>
                }
                result.onSuccess { faqs ->
                    val items = faqs.map { faq -> FaqItem(faq.question, faq.answer, false) }
                    scope.modify(ListReducer(items, 6))
                }
                val throwable = result.exceptionOrNull()
                if (throwable != null) {
                    // The failure is wrapped first. A HandledError goes to GlobalErrorHandler.handler, and nothing
                    // happens if that is null. Every other error goes to cg.c.a().b.
                    val error = GlobalErrorHandler.toResultFailure(throwable)
                    if (error is ExceptionResult) {
                        GlobalErrorHandler.handler?.invoke(error.cause)
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(error.cause)
                    }
                }
            }
            22 -> {
                val viewModel = captured as PaymentViewModel
                val scope = receiver as ModificationScope
                viewModel.logoutUtils.logout()
                with(viewModel) { scope.postUiEffect(PurchaseLoggedOut) }
            }
            23 -> {
                val scope = receiver as ModificationScope
                val module: AnonymousJourneyModulePreviewApiModel = (captured as OnBoardingViewModel)
                    .getAnonymousJourneyModulePreviewUseCase.repository.api.getAnonymousJourneyModulePreview()
                val items = ArrayList<Any>()
                // Every chapter except the first gets a header before its lessons. For example,
                // chapters with 2 and 3 lessons produce lesson, lesson, header(1), lesson, lesson,
                // lesson.
                module.chapters.forEachIndexed { index, chapter: AnonymousChapterPreviewApiModel ->
                    if (index != 0) {
                        items.add(ChapterHeaderItem(index, chapter))
                    }
                    items.addAll(
                        chapter.lessons.map { lesson: AnonymousLessonPreviewApiModel ->
                            LessonItem(lesson.orderId, index, lesson.orderId == 1, lesson)
                        }
                    )
                }
                scope.modify(ListReducer(items, 13))
            }
            24 -> {
                val error = receiver as Throwable
                // Only errors of type `lj.e` are reported; every other `Throwable` is ignored.
                if (error !is lj.e) {
                    return
                }
                // The error's body is read as UTF-8 and parsed as an `ApiErrorResponse`; a body
                // that does not parse throws out of this branch before anything is tracked.
                val body = ef.c.d(error.a, Charsets.UTF_8) as String
                val response = appJson.decodeFromString(ApiErrorResponse.serializer(), body)
                // The tracked "app_error" event carries the server's error code and message
                // together with the request URL.
                val url = ho.c.m(ef.c.k(error.a).url)
                (captured as TextState).track(
                    "app_error",
                    mapOf(
                        "http_error_code" to response.error.code,
                        "http_error_message" to response.error.message,
                        "url" to url,
                    ),
                )
            }
            25 -> {
                val useCase = (target as BibleStoriesVideoViewModel).markAsSeenCyveVexUseCase
                // The single captured item is wrapped in a one-element id array for the use case.
                useCase.execute(arrayOf((captured as CyveVex).id))
            }
            26 -> {
                val scope = receiver as ModificationScope
                // Loads the first 10 chat messages with no cursor and puts them into state in one
                // modification.
                val messages = (captured as ChatCatalogViewModel).getChatMessagesUseCase.loadMessages(10, null) as List<*>
                scope.modify(androidx.work.impl.utils.g(messages, 7))
            }
            else -> {
                val viewModel = captured as SetPasswordViewModel
                val scope = receiver as ModificationScope
                // The password is taken from the current state; only a successful result posts the
                // navigation effect, and a failure produces nothing here.
                val result: Result<Unit> =
                    viewModel.updatePasswordUseCase.execute((scope.state as SetPasswordState).password, null)
                result.onSuccess {
                    with(viewModel) { scope.postUiEffect(SetPasswordEffect(RouteLambda(24))) }
                }
            }
        }
    }
}
