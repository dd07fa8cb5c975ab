/*
 * Declares the app's main persisted settings in one DataStore-backed PreferenceStore: tokens,
 * notification times, counters, one-time flags, reader and audio choices, and story progress. Each
 * field pairs a private typed key from the companion object with either a default value or a
 * mapper that converts between the stored primitive and a richer value. Optional preferences have
 * no default and stay absent until something is written. Fields are built in declaration order
 * when the class is constructed.
 */
package app.prefs

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.content.model.BibleReaderState
import app.content.model.GarbeRio
import app.notification.NotificationSkipRule
import conversion.StringSetMapper
import data.prefs.PreferenceReader
import data.prefs.PreferenceStore
import data.prefs.StoredPreference
import data.prefs.mappedPreference
import data.prefs.optionalPreference
import data.prefs.preference
import mapping.JsonMapper
import kotlinx.serialization.builtins.MapSerializer
import util.DimensionsHelper
import util.EpochDayMapper

class AppPreferences(context: Context) : PreferenceStore(context) {
    override val preferencesName: String = "duomo_app_preferences"

    /**
     * Optional with no default, so an absent token stays distinguishable from any stored string.
     * The refresh token below works the same way.
     */
    internal val accessToken = dataStore.optionalPreference(
        preferenceKey = accessTokenKey
    )

    internal val refreshToken = dataStore.optionalPreference(
        preferenceKey = refreshTokenKey
    )

    init {
        dataStore.preference(
            preferenceKey = shouldShowRateUsKey,
            defaultValue = true
        )
    }

    /**
     * Defaults to true, so notifications count as on until false is stored.
     */
    internal val notificationsEnabled = dataStore.preference(
        preferenceKey = notificationsEnabledKey,
        defaultValue = true
    )

    init {
        dataStore.preference(
            preferenceKey = adventPushCountKey,
            defaultValue = 0
        )
    }

    /**
     * Stored under a long key and converted by DimensionsHelper. The verses time below uses the
     * same mapper with its own key.
     */
    internal val journeyNotificationTime = dataStore.mappedPreference(
        preferenceKey = journeyNotificationTimeKey,
        mapper = DimensionsHelper()
    )

    internal val versesNotificationTime = dataStore.mappedPreference(
        preferenceKey = versesNotificationTimeKey,
        mapper = DimensionsHelper()
    )

    /**
     * Counters such as this one start at 0 and are kept as Int values.
     */
    internal val chatOpenCount = dataStore.preference(
        preferenceKey = chatOpenCountKey,
        defaultValue = 0
    )


    internal val alreadySentFirstMessage = dataStore.preference(
        preferenceKey = alreadySentFirstMessageKey,
        defaultValue = false
    )

    /**
     * The date is kept as a long and converted through EpochDayMapper between the stored number
     * and the value callers see.
     */
    internal val lastSessionDate = dataStore.mappedPreference(
        preferenceKey = lastSessionDateKey,
        mapper = EpochDayMapper()
    )

    internal val activeDaysCount = dataStore.preference(
        preferenceKey = activeDaysCountKey,
        defaultValue = 0
    )

    /**
     * Defaults to -1 rather than a size, so reading -1 means nothing was stored, unless -1 itself
     * was written.
     */
    internal val readerTextSize = dataStore.preference(
        preferenceKey = readerTextSizeKey,
        defaultValue = -1
    )

    internal val fiveStarRatedLessonCount = dataStore.preference(
        preferenceKey = fiveStarRatedLessonCountKey,
        defaultValue = 0
    )

    /**
     * Uses the same EpochDayMapper scheme as lastSessionDate, under its own long key.
     */
    internal val lastShowUpdateScreenDate = dataStore.mappedPreference(
        preferenceKey = lastShowUpdateScreenDateKey,
        mapper = EpochDayMapper()
    )

    /**
     * Built directly from a PreferenceReader instead of an extension helper. JsonMapper turns the
     * stored JSON text into a map from GarbeRio to BibleReaderState. The default map holds a fresh
     * BibleReaderState for NIV and one for KJV, so lookups for those two find an entry when
     * nothing is stored.
     */
    internal val bibleReaderStatesMap = StoredPreference(
        PreferenceReader(dataStore, bibleReaderStatesMapKey, JsonMapper(MapSerializer(GarbeRio.serializer(), BibleReaderState.serializer()))),
        mapOf(
            GarbeRio.NIV to BibleReaderState(),
            GarbeRio.KJV to BibleReaderState()
        )
    )

    internal val permissionsRequested = dataStore.preference(
        preferenceKey = permissionsRequestedKey,
        defaultValue = false
    )

    /**
     * Show flags like this one default to true, meaning the hint or screen appears until false is
     * stored.
     */
    internal val shouldShowJourneyPlanTooltip = dataStore.preference(
        preferenceKey = shouldShowJourneyPlanTooltipKey,
        defaultValue = true
    )

    internal val shouldShowIntroHighlightsDialog = dataStore.preference(
        preferenceKey = shouldShowIntroHighlightsDialogKey,
        defaultValue = true
    )

    /**
     * Another optional token, with no default and absent until written.
     */
    internal val anonymousToken = dataStore.optionalPreference(
        preferenceKey = anonymousTokenKey
    )

    internal val playbackSpeed = dataStore.preference(
        preferenceKey = playbackSpeedKey,
        defaultValue = 2
    )

    internal val shouldShowPlayerTooltip = dataStore.preference(
        preferenceKey = shouldShowPlayerTooltipKey,
        defaultValue = true
    )

    internal val userSessionCounter = dataStore.preference(
        preferenceKey = userSessionCounterKey,
        defaultValue = 0
    )

    internal val shouldShowIntroWidgetScreen = dataStore.preference(
        preferenceKey = shouldShowIntroWidgetScreenKey,
        defaultValue = true
    )

    /**
     * The skip rule is saved as JSON text under a string key and decoded with the
     * NotificationSkipRule serializer.
     */
    internal val journeyNotificationSkipRule = dataStore.mappedPreference(
        preferenceKey = journeyNotificationSkipRuleKey,
        mapper = JsonMapper(NotificationSkipRule.serializer())
    )

    /**
     * Completion and shown flags start false, the opposite sense of the shouldShow flags.
     */
    internal val bibleStoriesTutorialCompleted = dataStore.preference(
        preferenceKey = bibleStoriesTutorialCompletedKey,
        defaultValue = false
    )

    internal val rateBibleStoriesScreenShown = dataStore.preference(
        preferenceKey = rateBibleStoriesScreenShownKey,
        defaultValue = false
    )

    init {
        dataStore.preference(
            preferenceKey = shouldShowBibleStoriesIntroKey,
            defaultValue = true
        )
    }

    internal val userSendBibleStoriesFeedback = dataStore.preference(
        preferenceKey = userSendBibleStoriesFeedbackKey,
        defaultValue = false
    )

    internal val verseDetailsTutorialCompleted = dataStore.preference(
        preferenceKey = verseDetailsTutorialCompletedKey,
        defaultValue = false
    )

    /**
     * Kept as raw text whose default, "{}", is the text of an empty JSON object. Whoever parses it
     * gets a valid object even before anything is saved.
     */
    internal val lessonNotifications = dataStore.preference(
        preferenceKey = lessonNotificationsKey,
        defaultValue = "{}"
    )

    /**
     * Optional and stored as a plain string; no mapper turns it into a GarbeRio here.
     */
    internal val selectedGarbeRio = dataStore.optionalPreference(
        preferenceKey = selectedGarbeRioKey
    )

    internal val shouldShowBibleBadge = dataStore.preference(
        preferenceKey = shouldShowBibleBadgeKey,
        defaultValue = true
    )

    init {
        dataStore.preference(
            preferenceKey = shouldPlanBiblePushKey,
            defaultValue = true
        )
    }

    internal val shouldShowJournalOnboarding = dataStore.preference(
        preferenceKey = shouldShowJournalOnboardingKey,
        defaultValue = true
    )

    internal val createJournalEntryOpenCount = dataStore.preference(
        preferenceKey = createJournalEntryOpenCountKey,
        defaultValue = 0
    )

    internal val userOpenedQuestionsScreen = dataStore.preference(
        preferenceKey = userOpenedQuestionsScreenKey,
        defaultValue = false
    )

    internal val shouldShowInitialsClouds = dataStore.preference(
        preferenceKey = shouldShowInitialsCloudsKey,
        defaultValue = true
    )

    internal val journalEntriesCreatedCount = dataStore.preference(
        preferenceKey = journalEntriesCreatedCountKey,
        defaultValue = 0
    )

    internal val shouldShowJournalIntro = dataStore.preference(
        preferenceKey = shouldShowJournalIntroKey,
        defaultValue = true
    )

    internal val shouldShowCelebrationCard = dataStore.preference(
        preferenceKey = shouldShowCelebrationCardKey,
        defaultValue = true
    )

    internal val shouldShowNewArticlesBadge = dataStore.preference(
        preferenceKey = shouldShowNewArticlesBadgeKey,
        defaultValue = true
    )

    /**
     * String-set preferences default to empty sets, so a fresh install reads no seen ids. The
     * completed-categories set below works the same way.
     */
    internal val bibleStoriesSeenIds = dataStore.preference(
        preferenceKey = bibleStoriesSeenIdsKey,
        defaultValue = emptySet()
    )

    internal val bibleStoriesCategoriesCompletedIds = dataStore.preference(
        preferenceKey = bibleStoriesCategoriesCompletedIdsKey,
        defaultValue = emptySet()
    )

    /**
     * Optional string with no default, absent until a narrator is saved.
     */
    internal val narrator = dataStore.optionalPreference(
        preferenceKey = narratorKey
    )

    internal val shouldShowAudioPremiumAnnouncement = dataStore.preference(
        preferenceKey = shouldShowAudioPremiumAnnouncementKey,
        defaultValue = true
    )

    /**
     * Unlike the string sets above, this one goes through StringSetMapper via PreferenceReader and
     * StoredPreference, with an empty set as its default.
     */
    internal val userFeatures = StoredPreference(
        PreferenceReader(dataStore, userFeaturesKey, StringSetMapper()),
        emptySet()
    )

    /**
     * The key names are what DataStore stores entries under, so renaming one leaves data saved
     * earlier unread. A key's type must also match the type written under that name before.
     */
    companion object {
        private val accessTokenKey =
            stringPreferencesKey("pref_access_token")
        private val refreshTokenKey =
            stringPreferencesKey("pref_refresh_token")
        private val shouldShowRateUsKey =
            booleanPreferencesKey("pref_should_show_rate_us")
        private val notificationsEnabledKey =
            booleanPreferencesKey("pref_notifications_enabled")
        private val adventPushCountKey =
            intPreferencesKey("pref_advent_push_count")
        // The notification times use long keys because their mapper converts to and from a long.
        private val journeyNotificationTimeKey =
            longPreferencesKey("pref_journey_notification_time")
        private val versesNotificationTimeKey =
            longPreferencesKey("pref_verses_notification_time")
        private val chatOpenCountKey =
            intPreferencesKey("pref_chat_open_count")
        private val alreadySentFirstMessageKey =
            booleanPreferencesKey("pref_already_sent_first_message_in_chat")
        private val lastSessionDateKey =
            longPreferencesKey("pref_last_session_date")
        private val activeDaysCountKey =
            intPreferencesKey("pref_active_days_count")
        private val readerTextSizeKey =
            intPreferencesKey("pref_reader_text_size")
        private val fiveStarRatedLessonCountKey =
            intPreferencesKey("pref_five_star_rated_lesson_count")
        private val lastShowUpdateScreenDateKey =
            longPreferencesKey("pref_last_show_update_screen_date")
        // A string key, since the map is stored as JSON text.
        private val bibleReaderStatesMapKey =
            stringPreferencesKey("pref_bible_reader_states_map")
        private val permissionsRequestedKey =
            booleanPreferencesKey("pref_permissions_requested")
        private val shouldShowJourneyPlanTooltipKey =
            booleanPreferencesKey("pref_should_show_journey_plan_tooltip")
        private val shouldShowIntroHighlightsDialogKey =
            booleanPreferencesKey("pref_should_show_intro_highlights_dialog")
        private val anonymousTokenKey =
            stringPreferencesKey("pref_anonymous_token")
        private val playbackSpeedKey =
            intPreferencesKey("pref_playback_speed")
        private val shouldShowPlayerTooltipKey =
            booleanPreferencesKey("pref_should_show_player_tooltip")
        private val userSessionCounterKey =
            intPreferencesKey("pref_user_session_counter")
        private val shouldShowIntroWidgetScreenKey =
            booleanPreferencesKey("pref_should_show_intro_widget_screen")
        private val journeyNotificationSkipRuleKey =
            stringPreferencesKey("pref_journey_notification_skip_rule")
        private val bibleStoriesTutorialCompletedKey =
            booleanPreferencesKey("pref_is_bible_stories_tutorial_completed")
        private val rateBibleStoriesScreenShownKey =
            booleanPreferencesKey("pref_is_rate_bible_stories_screen_shown")
        private val shouldShowBibleStoriesIntroKey =
            booleanPreferencesKey("pref_should_show_bible_stories_intro")
        private val userSendBibleStoriesFeedbackKey =
            booleanPreferencesKey("pref_is_user_send_bible_stories_feedback")
        private val verseDetailsTutorialCompletedKey =
            booleanPreferencesKey("pref_is_verse_details_tutorial_completed")
        private val lessonNotificationsKey =
            stringPreferencesKey("pref_lesson_notifications")
        // The stored name differs from the field name. The string, not the field, is what
        // identifies saved data.
        private val selectedGarbeRioKey =
            stringPreferencesKey("pref_selected_bible_version")
        private val shouldShowBibleBadgeKey =
            booleanPreferencesKey("pref_should_show_bible_badge")
        private val shouldPlanBiblePushKey =
            booleanPreferencesKey("pref_should_plan_bible_push")
        private val shouldShowJournalOnboardingKey =
            booleanPreferencesKey("pref_should_show_journal_onboarding")
        private val createJournalEntryOpenCountKey =
            intPreferencesKey("pref_create_journal_entry_open_count")
        private val userOpenedQuestionsScreenKey =
            booleanPreferencesKey("pref_user_opened_questions_screen")
        private val shouldShowInitialsCloudsKey =
            booleanPreferencesKey("pref_should_show_initials_clouds")
        private val journalEntriesCreatedCountKey =
            intPreferencesKey("pref_journal_entries_created_count")
        private val shouldShowJournalIntroKey =
            booleanPreferencesKey("pref_should_show_journal_intro")
        private val shouldShowCelebrationCardKey =
            booleanPreferencesKey("pref_should_show_celebration_card")
        private val shouldShowNewArticlesBadgeKey =
            booleanPreferencesKey("pref_should_show_new_articles_badge")
        private val bibleStoriesSeenIdsKey =
            stringSetPreferencesKey("pref_bible_stories_seen_ids")
        private val bibleStoriesCategoriesCompletedIdsKey =
            stringSetPreferencesKey("pref_bible_stories_categories_completed_ids")
        private val narratorKey =
            stringPreferencesKey("pref_narrator")
        private val shouldShowAudioPremiumAnnouncementKey =
            booleanPreferencesKey("pref_should_show_audio_premium_announcement")
        private val userFeaturesKey =
            stringSetPreferencesKey("pref_user_features")
    }
}
