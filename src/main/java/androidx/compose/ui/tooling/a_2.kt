/*
 * Dispatches one two-argument call to one of thirty branches, chosen by the integer fixed when the
 * instance is built. Some branches cast the two untyped arguments to the types a target function
 * needs and forward them, one compares keys, and most ignore both arguments and emit Compose
 * content filled with fixed preview data. Because the tag is set once and never changes, each
 * instance always runs the same branch. If the arguments do not match the branch's expected types,
 * the cast throws a ClassCastException before any work is done.
 */
package androidx.compose.ui.tooling

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.datastore.core.DataStoreImpl
import androidx.datastore.core.Message
import androidx.datastore.core.okio.OkioStorage
import androidx.work.impl.model.h

import app.lesson2.Keyed
import app.lesson2.OneTimeState
import audio.ChangePlaybackSpeedContent
import catalog.narrators
import ui.chats.chat.ChatActionFunction
import com.lanrilio.R
import com.sdk.growthbook.evaluators.GBConditionEvaluator
import app.content.model.Narrator
import app.lesson.DefaultValueFactory
import app.journey.ScreenEvent
import kotlin.collections.o0
import app.ui.LessonScreens
import app.ui.PlaybackContent
import app.theme.locals.LocalExtendedColors
import app.payment.PaymentContent
import app.payment.PaymentV2State
import payment.productCard
import app.audio.playback.AudioDownloadState
import app.audio.playback.AudioState
import app.audio.playback.PlaybackParams
import app.audio.playback.PlaybackResources
import app.ui.player.PrayerIllustrationImage
import storage.StorageFileSystem
import storage.StoragePath
import app.theme.ExtendedColors
import util.isSmallScreen

/**
 * Holds the branch selector as a public JVM field; the class keeps no other state, so instances
 * with equal tags behave identically.
 */
class a_2(@JvmField val a: Int) : Function2<Any?, Any?, Any?> {


    /**
     * Returns whatever the chosen branch yields: a forwarded result, a Boolean for tag 6, a String
     * for tag 3, or the Unit result of a UI call.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (a) {
            0 -> `ComposableSingletons$PreviewActivity_androidKt`.a(p1 as Composer, p2 as Int)
            // The second argument is cast to a nullable Throwable, so null is accepted here, while
            // every other cast in this method rejects null.
            1 -> DataStoreImpl.c(p1 as Message.Update, p2 as Throwable?)
            // The argument order is swapped on purpose: the second parameter becomes the file
            // system and the first becomes the path.
            2 -> OkioStorage.c(p2 as StorageFileSystem, p1 as StoragePath)
            // Only the second argument is read; the first is ignored entirely.
            3 -> (p2 as ScreenEvent).title
            // Builds the payment screen with a state that is still loading products, has no error,
            // and has a null product map, so it shows the state before any products arrive.
            4 -> PaymentContent(
                PaymentV2State(
                    loadProducts = true,
                    isPublicError = false,
                    error = null,
                    youtubeIds = o0.a,
                    errorProductIds = o0.a,
                    productDetailsMap = null,
                ),
                h(6),
            )


            // Stacks three cards 8dp apart that differ only in their flags: the first is plain,
            // the second is selected, and the third is selected and highlighted.
            5 -> Column(
                modifier = Modifier.padding(16.dp), // Add padding
                verticalArrangement = Arrangement.spacedBy(8.dp), // Space between cards
                horizontalAlignment = Alignment.Start
            ) {
                productCard(
                    discount = "1 Month",
                    message = "Billed monthly",
                    price = "$9.99",
                    onClick = { },
                )
                productCard(
                    discount = "1 Month",
                    message = "Billed monthly",
                    price = "$9.99",
                    selected = true,
                    onClick = { }
                )
                productCard(
                    discount = "1 Month",
                    message = "Billed monthly",
                    price = "$9.99",
                    selected = true,
                    highlight = true,
                    onClick = { },
                )
            }
            // Treats two items as the same when their keys are equal, whatever their other fields
            // hold; a null argument fails the non-null cast.
            6 -> (p1 as Keyed).key == (p2 as Keyed).key
            // Tags 7 through 14 alternate argument types: the odd tags pass two Strings and the
            // even tags pass two Doubles, so the caller has to supply the matching pair.
            7 -> GBConditionEvaluator.f(p1 as String, p2 as String)
            8 -> GBConditionEvaluator.a(p1 as Double, p2 as Double)
            9 -> GBConditionEvaluator.e(p1 as String, p2 as String)
            10 -> GBConditionEvaluator.h(p1 as Double, p2 as Double)
            11 -> GBConditionEvaluator.b(p1 as String, p2 as String)
            12 -> GBConditionEvaluator.g(p1 as Double, p2 as Double)
            13 -> GBConditionEvaluator.d(p1 as String, p2 as String)
            14 -> GBConditionEvaluator.c(p1 as Double, p2 as Double)
            15 -> {
                val painter = painterResource(id = R.drawable.ic_new_chat)
                MaterialTheme.colorScheme
                // The safe cast yields null when the composition local holds anything that is not
                // ExtendedColors, and the elvis operator turns that into an IllegalStateException
                // instead of drawing with a missing palette.
                val colors = LocalExtendedColors.current as? ExtendedColors
                    ?: throw IllegalStateException(
                        "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                    )
                Icon(
                    painter = painter,
                    contentDescription = "new_chat",
                    tint = colors.foregroundPrimary
                )
            }

            16 -> {
                // Unlike tag 15, this icon is fixed at 24dp and uses the secondary foreground tint
                // rather than the primary one.
                val modifier = Modifier.size(24.dp)
                val painter = painterResource(id = R.drawable.ic_reload)
                MaterialTheme.colorScheme
                val colors = LocalExtendedColors.current as? ExtendedColors
                    ?: throw IllegalStateException(
                        "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                    )
                Icon(
                    modifier = modifier,
                    painter = painter,
                    contentDescription = "reload",
                    tint = colors.foregroundSecondary
                )
            }

            17 -> {
                // Tags 17, 18 and 19 render the same activity in three states: short text and not
                // completed, longer text and completed, and longer text and not completed.
                LessonScreens.oneActivityContent(
                    state = OneTimeState(
                        key = "one-time_action",
                        activityId = "preview-activity-id",
                        content = "Take a moment today to express gratitude to someone who has helped you recently. ",
                        completed = false,
                    ),
                    actionEvents = ChatActionFunction(17),
                    lessonAnalyticsLogger = false,
                )
            }

            18 ->{
                LessonScreens.oneActivityContent(
                    state = OneTimeState(
                        key = "one-time_action",
                        activityId = "preview-activity-id",
                        content = "Take a moment today to express gratitude to someone who has helped you recently. A simple thank you can make a big difference.",
                        completed = true,
                    ),
                    actionEvents = ChatActionFunction(15),
                    lessonAnalyticsLogger = false,
                )
            }

            19 ->{
                LessonScreens.oneActivityContent(
                    state = OneTimeState(
                        key = "one-time_action",
                        activityId = "preview-activity-id",
                        content = "Take a moment today to express gratitude to someone who has helped you recently. A simple thank you can make a big difference.",
                        completed = false,
                    ),
                    actionEvents = ChatActionFunction(16),
                    lessonAnalyticsLogger = false,
                )
            }

            // Reuses the "next" drawable rotated half a turn, so the previous and next buttons
            // always mirror each other.
            20 -> Icon(
                modifier = Modifier.rotate(180f),
                painter = painterResource(id = R.drawable.ic_media_next),
                contentDescription = "previous"
            )

            21 -> Icon(
                painter = painterResource(id = R.drawable.ic_media_next),
                contentDescription = "next"
            )

            // Gives the icon a fixed 32 by 16dp box and a null content description, which marks it
            // as decorative.
            22 -> Icon(
                modifier = Modifier
                    .width(32.dp)
                    .height(16.dp),
                painter = painterResource(id = R.drawable.ic_arrow_down_save),
                contentDescription = null
            )

            23 -> {
                MaterialTheme.colorScheme
                val colors = LocalExtendedColors.current as? ExtendedColors
                    ?: throw IllegalStateException(
                        "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                    )
                // The colour lookup runs twice, and both lookups throw the same exception when the
                // theme does not provide ExtendedColors.
                val color = colors.staticBrand
                MaterialTheme.colorScheme
                val trackColors = LocalExtendedColors.current as? ExtendedColors
                    ?: throw IllegalStateException(
                        "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
                    )
                // Draws a 16dp spinner with a 2dp rounded stroke, using the brand colour over the
                // secondary background track.
                CircularProgressIndicator(
                    color = color,
                    modifier = Modifier.size(16.dp),
                    strokeWidth = 2.dp,
                    trackColor = trackColors.backgroundSecondary,
                    strokeCap = StrokeCap.Round
                )
            }

            24 -> Icon(
                painter = painterResource(id = R.drawable.ic_check),
                contentDescription = null
            )

            25 -> PrayerIllustrationImage(
                modifier = Modifier
                    .padding(bottom = 16.dp, start = 16.dp, end = 16.dp)
                    .fillMaxWidth(),
                prayerIllustration = true,
            )

            26 -> {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The downloaded controller and the devotional controller each get their
                        // own AudioState, built from identical playback parameters.
                        val data1 = PlaybackParams(false, 300L, 30000L, 1, 1.0f)
                        val data = AudioState(playbackParams = data1)
                        PlaybackContent.playbackControllerDownloaded(
                            audioState = data,
                            playbackSpeedOption = DefaultValueFactory(12),
                            onItemSelected = DefaultValueFactory(13),
                            actionEvents = ChatActionFunction(18)
                        )
                        val data2 = PlaybackParams(false, 300L, 30000L, 1, 1.0f)
                        val data3 = AudioState(playbackParams = data2)
                        PlaybackContent.playbackControllerDevotional(
                            audioState = data3,
                            onItemSelected = DefaultValueFactory(14),
                            actionEvents = ChatActionFunction(19),
                        )
                    }
            }

            27 -> {
                // first() throws NoSuchElementException if the narrator list is empty, so this
                // branch needs at least one narrator.
                val data1 = Narrator.narrators().first()
                val data2 = PlaybackResources.FASTER
                val data3 = AudioDownloadState.Initial
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Shows the devotional feature in its Initial download state with access
                    // granted, above the downloaded variant, which is set to the FASTER playback
                    // option.
                    PlaybackContent.premiumAudioFeatureDevotional(
                        narrator = data1,
                        onClick = DefaultValueFactory(7),
                        onGestureStart = DefaultValueFactory(8),
                        onGestureEnd = DefaultValueFactory(9),
                        modifier = Modifier.fillMaxWidth(),
                        hasAccess = true,
                        state = data3
                    )
                    val data4 = Narrator.narrators().first()
                    PlaybackContent.premiumAudioFeatureDownloaded(
                        narrator = data4,
                        onClick = DefaultValueFactory(10),
                        onPlaybackChanged = DefaultValueFactory(11),
                        modifier = Modifier.fillMaxWidth(),
                        hasAccess = true,
                        playbackResources = data2
                    )
                }
            }

            // Every size in this branch depends on isSmallScreen. On a small screen the image
            // takes 0.7 of the width and is followed by an 8dp gap; otherwise it takes the full
            // width and is followed by a 48dp gap.
            28 -> {
                Spacer(modifier = Modifier.size(12.dp))
                PrayerIllustrationImage(
                    modifier = Modifier
                        .padding(bottom = 0.dp, start = 16.dp, end = 16.dp)
                        .fillMaxWidth(when {
                            isSmallScreen() -> 0.7f
                            else -> 1f
                        })
                        .aspectRatio(1.4674797f),
                    prayerIllustration = true,

                    )
                // isSmallScreen is called again here rather than reused, so the spacer follows the
                // same condition that set the width above.
                if (isSmallScreen()) Spacer(modifier = Modifier.size(8.dp)) else Spacer(modifier = Modifier.size(48.dp))
            }

            else -> ChangePlaybackSpeedContent(PlaybackResources.NORMAL, ChatActionFunction(28))

        }
    }
}
