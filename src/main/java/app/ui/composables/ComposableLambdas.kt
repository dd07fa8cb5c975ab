/*
 * Groups many small Compose UI fragments and two plain data conversions behind one two-argument
 * function object, and the index fixed at construction chooses which one runs. Each invoke call
 * casts its untyped arguments to what the chosen branch needs. For a drawing branch that is a
 * Composer plus an Int, which are passed to composeWith along with a block that builds the UI.
 * Most drawing blocks read the extended colours or typography from composition locals, so they
 * must run inside a theme that provides ExtendedColors and ExtendedTypography, or they throw
 * IllegalStateException. The other branches return a journal question id or turn a billing
 * Purchase into a purchase record, and no state is kept between calls besides the index.
 */
package app.ui.composables

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp

import com.android.billingclient.api.Purchase
import com.lanrilio.R

import app.text.LockedScaleTextMaxScale
import app.composition.lambdas.ComposeLambda
import app.composition.lambdas.DefaultTopBar
import app.flow2.toTextStyle
import app.flow2.TextStyleMapper
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.ui.compose.composeWith
import app.downloads2.DownloadsContent
import app.downloads2.DownloadsPlaybackContent
import app.downloads.events.ActionEvent as DownloadsAction
import app.downloads.events.ResultState
import app.journal.model.JournalQuestion
import analytics4.AppMediaFeature
import onboarding.Age
import ui.onboarding.age.AgeOption
import app.ui.widget.AppScaffold
import app.ui.widget.WavingSeekBar
import app.audio.playback.AudioDownloadState
import app.audio.playback.AudioInfo
import app.audio.playback.AudioState
import app.audio.playback.PlaybackAction
import app.audio.playback.PlaybackParams
import app.net.toPurchaseRecord
import billing.Subscription

class ComposableLambdas(
    @JvmField val index: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Dispatches on index and returns that branch's result: Unit for the drawing branches and
     * index 21, the question id for 26, and a purchase record for every index outside 0 to 28,
     * including negative ones. A wrong argument type fails with ClassCastException at the first
     * cast, before anything is composed.
     */
    public override operator fun invoke(p1: Any?, p2: Any?): Any? {
        return when (this.index) {
            0 -> {
                // Renders the same reflection placeholder string as index 9, but through the
                // standard Text composable; index 9 draws it with LockedScaleTextMaxScale.
                val composer = p1 as Composer
                val intVal = p2 as Int
                composeWith(composer, intVal) {
                    val ts_val = stringResource(R.string.lesson_screen_reflection_text_placeholder)
                    val upe1_typeI = LocalExtendedTypography.current
                    // The is check rejects both null and any other type, so a missing theme
                    // provider fails here with IllegalStateException instead of failing later on a
                    // null access. The same guard appears in every themed branch below.
                    val currExtTypo = if (upe1_typeI is ExtendedTypography) upe1_typeI
                    else throw IllegalStateException("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
                    // bodyMedium from the extended typography goes through TextStyleMapper.map
                    // before it is passed as the style argument of Text.
                    val bodyStyle = TextStyleMapper.map(currExtTypo.bodyMedium)
                    val upe2_typeI = LocalExtendedColors.current
                    val currExtColor = if (upe2_typeI is ExtendedColors) upe2_typeI
                    else throw IllegalStateException("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
                    Text(ts_val, color = currExtColor.foregroundTertiary, style = bodyStyle)
                }
                Unit
            }
            // Indices 1 to 28, except 21 and 26, each forward both arguments to one private
            // method. The methods are not declared in index order, so find a target by its name
            // rather than its position in the class.
            1 -> downloadsPlaybackCloseIcon(p1 as Composer, p2 as Int)
            2 -> downloadsPlaybackEmptyPreview(p1 as Composer, p2 as Int)
            3 -> downloadsPlaybackPreview(p1 as Composer, p2 as Int)
            4 -> downloadsTopBar(p1 as Composer, p2 as Int)
            5 -> downloadsContentPreview(p1 as Composer, p2 as Int)
            6 -> downloadsContentAltPreview(p1 as Composer, p2 as Int)
            7 -> supportTopBar(p1 as Composer, p2 as Int)
            8 -> createJournalSparklesIcon(p1 as Composer, p2 as Int)
            9 -> createJournalReflectionHint(p1 as Composer, p2 as Int)
            10 -> createJournalSparklesIconBottom(p1 as Composer, p2 as Int)
            11 -> ageScreenScaffold(p1 as Composer, p2 as Int)
            12 -> ageOptionPreview(p1 as Composer, p2 as Int)
            13 -> bibleTextSettingsIcon(p1 as Composer, p2 as Int)
            14 -> journalFeedbackCloseIcon(p1 as Composer, p2 as Int)
            15 -> journalFeedbackInputPlaceholder(p1 as Composer, p2 as Int)
            16 -> bibleBooksTopBar(p1 as Composer, p2 as Int)
            17 -> bibleVersionsTopBar(p1 as Composer, p2 as Int)
            18 -> garbeRioInfoIcon(p1 as Composer, p2 as Int)
            19 -> faqTopBar(p1 as Composer, p2 as Int)
            20 -> wavingSeekBarPreview(p1 as Composer, p2 as Int)
            // Empty track drawing callback
            21 -> Unit
            22 -> garbeRioDescriptionCloseIcon(p1 as Composer, p2 as Int)
            23 -> feedbackCloseIcon(p1 as Composer, p2 as Int)
            24 -> feedbackInputPlaceholder(p1 as Composer, p2 as Int)
            25 -> journalPromptsCloseIcon(p1 as Composer, p2 as Int)
            // Ignores p1 and returns the id of the JournalQuestion passed in p2, typed Any? like
            // the result of every other branch.
            26 -> questionId(p2)
            27 -> changeModuleCloseIcon(p1 as Composer, p2 as Int)
            28 -> chooseNextModuleCloseIcon(p1 as Composer, p2 as Int)
            else -> {
                // Any index that none of the cases above match ends up here, for example 29 or -1.
                // p2 must be a list whose first element is a Subscription. An empty list makes
                // firstOrNull return null, and casting that null to the non-null Subscription type
                // throws; a first element of another type also throws.
                val purchase = p1 as Purchase
                val products = p2 as List<*>
                // Only the first product is used, and any later entries in the list are ignored.
                toPurchaseRecord(purchase, products.firstOrNull() as Subscription)
            }
        }
    }

    /**
     * Previews the playback panel with a fully filled AudioState: fixed track metadata, a
     * three-entry narrator map, fixed playback parameters and the Initial download state. The
     * values are positional, so their order must match the AudioInfo, PlaybackParams and
     * AudioState constructors.
     */
    private fun downloadsPlaybackPreview(composer: Composer,
        intValue: Int,
    ): Unit {

        composeWith(composer, intValue) {
            // Anything that reads this map finds the values only under these exact keys: narrator,
            // gender and narratorDescription.
            val narratorMap = mapOf<String, String>("narrator" to "Jane", "gender" to "female", "narratorDescription" to "Calm and soothing")
            val mockAudioInfo = AudioInfo("preview-id",
                "https://example.com/audio.mp3",
                "https://example.com/image.jpg",
                180000L,
                "Morning Devotional",
                "Day 1 - Finding Peace",
                AppMediaFeature.Scripture,
                narratorMap)
            val mockPlaybackParams = PlaybackParams(false,
                10L,
                60L,
                1,
                1.0f)
            val mockDownloadState = AudioDownloadState.Initial
            val mockAudioState = AudioState(true, mockPlaybackParams,
                mockDownloadState, mockAudioInfo)
            val companion = Composer.Companion
            // remember keeps the same no-op lambda instance across recompositions, so
            // DownloadsPlaybackContent receives an unchanged callback each time. The last two
            // callbacks are plain literals, created again on each run of this block.
            val onPlayPauseClick = remember { {} }
            val onSkipToPosition = remember { { _: PlaybackAction -> } }
            DownloadsPlaybackContent(mockAudioState, onPlayPauseClick, onSkipToPosition, {}, {})
        }
        return Unit
    }

    /**
     * Matches the filled playback preview except that AudioState gets null audio info, which shows
     * how DownloadsPlaybackContent renders a state with no track metadata.
     */
    private fun downloadsPlaybackEmptyPreview(composer: Composer, intValue: Int): Unit {

        composeWith(composer, intValue) {
            AudioState.Companion
            val mockPlaybackParams = PlaybackParams(false,
                10L,
                60L,
                1,
                1.0f)
            val mockDownloadState = AudioDownloadState.Initial
            val mockAudioState = AudioState(true, mockPlaybackParams, mockDownloadState, null)
            val companion = Composer.Companion
            val onPlayPauseClick = remember { {} }
            val onSkipToPosition = remember { { _: PlaybackAction -> } }
            DownloadsPlaybackContent(mockAudioState, onPlayPauseClick, onSkipToPosition, {}, {})
        }
        return Unit
    }

    /**
     * Close glyph tinted foregroundPrimary. The null content description leaves the icon
     * unannounced by accessibility services, unlike indices 14, 23 and 28, which pass close.
     */
    private fun downloadsPlaybackCloseIcon(composer: Composer, intValue: Int): Unit {

        composeWith(composer, intValue) {
            val painter = painterResource(R.drawable.ic_close)
            val ct_typeI = LocalExtendedColors.current
            val appColorsType = if (ct_typeI is ExtendedColors) ct_typeI
            else throw IllegalStateException("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            Icon(painter, null, tint = appColorsType.foregroundPrimary)
        }
        return Unit
    }

    /**
     * Top bar titled with the profile screen's downloads string; all other DefaultTopBar
     * parameters keep their defaults.
     */
    private fun downloadsTopBar(composer: Composer, intValue: Int): Unit {

        composeWith(composer, intValue) {
            val topBarTitle = stringResource(R.string.profile_screen_downloads_item)
            DefaultTopBar(title = topBarTitle)
        }
        return Unit
    }

    /**
     * Shows DownloadsContent in the Loading result state with a remembered no-op action handler.
     * Index 6 renders the Empty state in the same way.
     */
    private fun downloadsContentPreview(composer: Composer, intValue: Int): Unit {

        composeWith(composer, intValue) {
            val onAction = remember { { _: DownloadsAction -> } }
            DownloadsContent(ResultState.Loading, onAction)
        }
        return Unit
    }

    private fun downloadsContentAltPreview(composer: Composer, intValue: Int): Unit {

        composeWith(composer, intValue) {
            val onAction = remember { { _: DownloadsAction -> } }
            DownloadsContent(ResultState.Empty, onAction)
        }
        return Unit
    }

    /**
     * Unlike the placeholder branches, this passes titleXSmall straight to DefaultTopBar without
     * TextStyleMapper, so titleStyle receives the extended typography entry as it is.
     */
    private fun supportTopBar(composer: Composer, intValue: Int): Unit {

        composeWith(composer, intValue) {
            val topBarTitle = stringResource(R.string.support_screen_title)
            val upe_typeI = LocalExtendedTypography.current
            val currTopBarStyle = if (upe_typeI is ExtendedTypography) upe_typeI
            else throw IllegalStateException("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            DefaultTopBar(title = topBarTitle, titleStyle = currTopBarStyle.titleXSmall)
        }
        return Unit
    }

    /**
     * Sparkles icon in foregroundPrimary with no content description. Index 10 draws an identical
     * icon from its own branch, so editing one leaves the other unchanged.
     */
    private fun createJournalSparklesIcon(composer: Composer, intValue: Int): Unit {

        composeWith(composer, intValue) {
            val painter = painterResource(R.drawable.ic_sparkles)
            val ce1_typeI = LocalExtendedColors.current
            val appColors = if (ce1_typeI is ExtendedColors) ce1_typeI
            else throw IllegalStateException("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            Icon(painter, null, tint = appColors.foregroundPrimary)
        }
        return Unit
    }

    /**
     * The text, the mapped bodyMedium style and the foregroundTertiary colour all match index 0;
     * only the composable that draws the text differs.
     */
    private fun createJournalReflectionHint(composer: Composer, intValue: Int): Unit {

        composeWith(composer, intValue) {
            val hintTextValue = stringResource(R.string.lesson_screen_reflection_text_placeholder)
            val upe1_typeI = LocalExtendedTypography.current
            val currExtTypo = if (upe1_typeI is ExtendedTypography) upe1_typeI
            else throw IllegalStateException("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            val bodyStyle = TextStyleMapper.map(currExtTypo.bodyMedium)
            val upe2_typeI = LocalExtendedColors.current
            val currentColors = if (upe2_typeI is ExtendedColors) upe2_typeI
            else throw IllegalStateException("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            val reflectionHintColor = currentColors.foregroundTertiary
            LockedScaleTextMaxScale(hintTextValue, style = bodyStyle, color = reflectionHintColor)
        }
        return Unit
    }

    private fun createJournalSparklesIconBottom(composer: Composer, intValue: Int): Unit {

        composeWith(composer, intValue) {
            val painter = painterResource(R.drawable.ic_sparkles)
            val ce_typeI = LocalExtendedColors.current
            val appColors = if (ce_typeI is ExtendedColors) ce_typeI
            else throw IllegalStateException("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            Icon(painter, null, tint = appColors.foregroundPrimary)
        }
        return Unit
    }

    /**
     * composableLambdaInstance builds a runtime composable lambda from ComposeLambda(24) under a
     * fixed integer key, with tracking off. The cast then gives it the ColumnScope receiver type
     * that AppScaffold's content parameter expects. The key must stay the same for the lambda's
     * group to keep its identity.
     */
    private fun ageScreenScaffold(composer: Composer, intValue: Int): Unit {

        composeWith(composer, intValue) {
            // At runtime only the function's arity can be checked; the receiver and return types
            // are erased, so the cast is unchecked and the warning is suppressed.
            @Suppress("UNCHECKED_CAST")
            AppScaffold(content = composableLambdaInstance(-1962152028, false, ComposeLambda(24)) as @Composable ColumnScope.() -> Unit)
        }
        return Unit
    }

    /**
     * Previews one AgeOption in the selected state for Age.AGE_18_34, with the empty Modifier and
     * a remembered no-op click handler. The arguments are positional: modifier, option, selection
     * flag, callback.
     */
    private fun ageOptionPreview(composer: Composer, intValue: Int): Unit {

        composeWith(composer, intValue) {
            val modifier = Modifier.Companion
            val isSelected = true
            val selectedOption = Age.AGE_18_34
            val onClick = remember { { _: Age -> } }
            AgeOption(modifier, selectedOption, isSelected, onClick)
        }
        return Unit
    }

    /**
     * Text-settings icon. Unlike most icons here, it carries the description text settings for
     * accessibility.
     */
    private fun bibleTextSettingsIcon(composer: Composer, intValue: Int): Unit {

        composeWith(composer, intValue) {
            val painter = painterResource(R.drawable.ic_text_settings)
            val ce_typeI = LocalExtendedColors.current
            val appColorsType = if (ce_typeI is ExtendedColors) ce_typeI
            else throw IllegalStateException("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            Icon(painter, "text settings", tint = appColorsType.foregroundPrimary)
        }
        return Unit
    }

    /**
     * Close icon announced as close. The same drawable appears with a null description at indices
     * 1, 22, 25 and 27.
     */
    private fun journalFeedbackCloseIcon(composer: Composer, intValue: Int): Unit {

        composeWith(composer, intValue) {
            val painter = painterResource(R.drawable.ic_close)
            val ce = LocalExtendedColors.current
            val appColorsTyped = if (ce is ExtendedColors) ce
            else throw IllegalStateException("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            Icon(painter, "close", tint = appColorsTyped.foregroundPrimary)
        }
        return Unit
    }

    /**
     * Placeholder text in mapped titleSmall and foregroundTertiary. Index 24 uses the same styling
     * with the feedback screen's own placeholder string.
     */
    private fun journalFeedbackInputPlaceholder(composer: Composer, intValue: Int): Unit {

        composeWith(composer, intValue) {
            val placeholderTxt = stringResource(R.string.bible_stories_1_3_stars_input_1)
            val upe1_typeI = LocalExtendedTypography.current
            val ets = if (upe1_typeI is ExtendedTypography) upe1_typeI
            else throw IllegalStateException("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            val headingStyle = TextStyleMapper.map(ets.titleSmall)
            val upe2_typeI = LocalExtendedColors.current
            val currentColors = if (upe2_typeI is ExtendedColors) upe2_typeI
            else throw IllegalStateException("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            Text(placeholderTxt, color = currentColors.foregroundTertiary, style = headingStyle)
        }
        return Unit
    }

    /**
     * Puts the top bar on backgroundSecondary instead of DefaultTopBar's default container colour.
     */
    private fun bibleVersionsTopBar(composer: Composer, intValue: Int): Unit {

        composeWith(composer, intValue) {
            val tbTitle = stringResource(R.string.bible_versions)
            val upe_typeI = LocalExtendedColors.current
            val appColors = if (upe_typeI is ExtendedColors) upe_typeI
            else throw IllegalStateException("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            DefaultTopBar(title = tbTitle, containerColor = appColors.backgroundSecondary)
        }
        return Unit
    }

    /**
     * Books top bar with a fixed height; Dp(42f) equals 42.dp, and the title uses the
     * bible_navigation_books string.
     */
    private fun bibleBooksTopBar(composer: Composer, intValue: Int): Unit {

        composeWith(composer, intValue) {
            val bbString = stringResource(R.string.bible_navigation_books)
            DefaultTopBar(title = bbString, height = Dp(42f))
        }
        return Unit
    }

    /**
     * Info icon tinted foregroundSecondary. It is the only icon in this class that does not use
     * foregroundPrimary.
     */
    private fun garbeRioInfoIcon(composer: Composer, intValue: Int): Unit {

        composeWith(composer, intValue) {
            val painter = painterResource(R.drawable.ic_circle_info)
            val ce_typeI = LocalExtendedColors.current
            val appColors = if (ce_typeI is ExtendedColors) ce_typeI
            else throw IllegalStateException("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            Icon(painter, null, tint = appColors.foregroundSecondary)
        }
        return Unit
    }

    /**
     * FAQ top bar titled from the profile screen's FAQ string; otherwise it is built like the
     * downloads top bar at index 4.
     */
    private fun faqTopBar(composer: Composer, intValue: Int): Unit {

        composeWith(composer, intValue) {
            val topBarText = stringResource(R.string.profile_screen_faq_item)
            DefaultTopBar(title = topBarText)
        }
        return Unit
    }

    /**
     * Seek bar preview at progress 1 out of a maximum of 1500000, which puts the position at the
     * very start of the range. The progress callback is a remembered no-op.
     */
    private fun wavingSeekBarPreview(composer: Composer, intValue: Int): Unit {

        composeWith(composer, intValue) {
            val onProgressChange = remember { { _: Long -> } }
            val max = 1500000L
            val progress = 1L
            WavingSeekBar(progress, max, onProgressChange, Modifier)
        }
        return Unit
    }

    /**
     * Close icon with no content description, tinted foregroundPrimary like most close icons here.
     */
    private fun garbeRioDescriptionCloseIcon(composer: Composer, intValue: Int): Unit {

        composeWith(composer, intValue) {
            val closeIcon = painterResource(R.drawable.ic_close)
            val ce2_typeI = LocalExtendedColors.current
            val ce2_typedRef = if (ce2_typeI is ExtendedColors) ce2_typeI
            else throw IllegalStateException("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            Icon(closeIcon, null, tint = ce2_typedRef.foregroundPrimary)
        }
        return Unit
    }

    /**
     * Builds the same close icon as index 14: tinted foregroundPrimary and described as close.
     */
    private fun feedbackCloseIcon(composer: Composer, intValue: Int): Unit {

        composeWith(composer, intValue) {
            val painter = painterResource(R.drawable.ic_close)
            val upe_typeI = LocalExtendedColors.current
            val staticExtendedColors = if (upe_typeI is ExtendedColors) upe_typeI
            else throw IllegalStateException("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            Icon(painter, "close", tint = staticExtendedColors.foregroundPrimary)
        }
        return Unit
    }

    /**
     * The variable named headingStyle holds the whole ExtendedTypography; only its titleSmall
     * entry is mapped and used.
     */
    private fun feedbackInputPlaceholder(composer: Composer, intValue: Int): Unit {

        composeWith(composer, intValue) {
            val placeholder = stringResource(R.string.feedback_screen_input_placeholder)
            val upe1_typeI = LocalExtendedTypography.current
            val headingStyle = if (upe1_typeI is ExtendedTypography) upe1_typeI
            else throw IllegalStateException("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            val headingStyleType = TextStyleMapper.map(headingStyle.titleSmall)
            val upe2_typeI = LocalExtendedColors.current
            val appColors = if (upe2_typeI is ExtendedColors) upe2_typeI
            else throw IllegalStateException("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            Text(placeholder, color = appColors.foregroundTertiary, style = headingStyleType)
        }
        return Unit
    }

    /**
     * Close icon with a null description in foregroundPrimary, drawn the same way as indices 1, 22
     * and 27.
     */
    private fun journalPromptsCloseIcon(composer: Composer, intValue: Int): Unit {

        composeWith(composer, intValue) {
            val painter = painterResource(R.drawable.ic_close)
            val upe_typeI = LocalExtendedColors.current
            val currentColors = if (upe_typeI is ExtendedColors) upe_typeI
            else throw IllegalStateException("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            Icon(painter, null, tint = currentColors.foregroundPrimary)
        }
        return Unit
    }

    /**
     * The cast has no check, so null or any value other than a JournalQuestion throws instead of
     * returning.
     */
    private fun questionId(question: Any?): Any? {
        return (question as JournalQuestion).id
    }

    /**
     * Undescribed close icon in foregroundPrimary; index 28 is the same except that it is
     * announced as close.
     */
    private fun changeModuleCloseIcon(composer: Composer, intValue: Int): Unit {

        composeWith(composer, intValue) {
            val painter = painterResource(R.drawable.ic_close)
            val upe_typeI = LocalExtendedColors.current
            val currentColors = if (upe_typeI is ExtendedColors) upe_typeI
            else throw IllegalStateException("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            Icon(painter, null, tint = currentColors.foregroundPrimary)
        }
        return Unit
    }

    /**
     * Close icon described as close, tinted with the theme's foregroundPrimary.
     */
    private fun chooseNextModuleCloseIcon(composer: Composer, intValue: Int): Unit {

        composeWith(composer, intValue) {
            val painter = painterResource(R.drawable.ic_close)
            val upe_typeI = LocalExtendedColors.current
            val currentColors = if (upe_typeI is ExtendedColors) upe_typeI
            else throw IllegalStateException("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            Icon(painter, "close", tint = currentColors.foregroundPrimary)
        }
        return Unit
    }

}
