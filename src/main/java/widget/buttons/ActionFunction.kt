/*
 * Packs many small one-argument callbacks into one class. Each instance holds a captured target
 * and a kind number, and invoke casts both the target and the argument to the types that kind
 * expects, then runs that branch. The branches cover button semantics, view-model events, state
 * writes, cipher construction, URL and header-parameter encoding, analytics, and pruning of a
 * daily free-actions record in preferences. A target or argument of the wrong type throws
 * ClassCastException at the cast. Any kind other than 0 to 16 falls through to the journey-state
 * copy branch.
 */
package widget.buttons

import app.analytics3.AnalyticsTracker
import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.media3.ui.SubtitleView
import auth.ParameterizedAuthHeader
import auth.ValueEncoding
import changeplan.NextModuleEvent
import com.lanrilio.ui.bible_stories.video.BibleStoriesVideoViewModel
import com.lanrilio.ui.journey.change_plan.NextModuleViewModel
import com.lanrilio.ui.journey.new_journey.NewJourneyViewModel
import content.ButtonContent
import crypto.SimpleCipher
import crypto.SimpleCipherFactory
import crypto.SimpleCipherProvider
import crypto.SimpleCipherSource
import crypto.StatefulCipher
import crypto.StatefulCipherFactory
import events.EventDispatcher
import http.HeaderParameter
import http.encodeUrlParameter
import http.needsQuotes
import http.percentEncode
import http.quote
import http.urlAlphabet
import http.urlSymbols
import javax.crypto.SecretKey
import app.journey.InitState
import app.journey.NewJourneyState
import app.journey.UserUpdated
import lang.LazyValue
import limits.FreeActionsStore
import app.ui.util.PlaybackSpeed
import bible.story.model.CyveVex
import app.experiments.PremiumListeningAccess
import util.asPersistentList
import ui.bible_stories.video.BibleStoriesVideoState
import ui.bible_stories.video.OnVideoSpeedChanged

/**
 * target is the captured value and kind picks the branch. Nothing checks that the two match until
 * invoke casts them.
 */
class ActionFunction(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Binds encoding as the target of the kind-14 header-parameter formatter.
     */
    constructor(header: ParameterizedAuthHeader, encoding: ValueEncoding) : this(encoding, 14)

    /**
     * Branches that end in Unit return it explicitly, kind 13 returns null, and the others return
     * the value they build or whatever the called method returns.
     */
    override fun invoke(p: Any?): Any? =
        when (kind) {
            // Does the same semantics mapping as baseButton. Indeterminate progress sets the range
            // info, while text and progress set a text label, so progress 3 of max 10 reads
            // "3/10".
            0 -> {
                val p1 = target as ButtonContent
                val p2 = p as SemanticsPropertyReceiver
                when(p1) {
                    is IndeterminateProgress -> p2.progressBarRangeInfo = ProgressBarRangeInfo.Indeterminate
                    is TextItem -> {
                        val p10 = p1.text
                        p2.text = AnnotatedString(p10)
                    }
                    is Progress -> p2.text = AnnotatedString("${p1.progress}/${p1.max}")
                }
                Unit
            }

            // Only a true argument sends the change-plan event; false does nothing.
            1 -> {
                val p1 = target as NextModuleViewModel
                val p2 = p as Boolean

                if (p2) {
                    p1.handleEvent(NextModuleEvent.OnChangePlanClicked)
                }
                Unit
            }

            2 -> {
                val p1 = target as MutableIntState
                val p2 = p as Int

                p1.intValue = p2
                Unit
            }

            // Builds a StatefulCipher from the factory's state and the given key. Kinds 4 to 6
            // build a SimpleCipher from the key alone.
            3 -> {
                val p1 = target as StatefulCipherFactory
                val p2 = p as SecretKey

                StatefulCipher(p1.state, p2)
            }

            4 -> {
                val p1 = target as SimpleCipherFactory
                val p2 = p as SecretKey

                SimpleCipher(p2)
            }

            5 -> {
                val p1 = target as SimpleCipherProvider
                val p2 = p as SecretKey

                SimpleCipher(p2)
            }

            6 -> {
                val p1 = target as SimpleCipherSource
                val p2 = p as SecretKey

                SimpleCipher(p2)
            }

            // Appends one byte in URL form. A space becomes "%20", a byte in neither urlAlphabet
            // nor urlSymbols goes through percentEncode, and any other byte is appended as its
            // character.
            7 -> {
                val p1 = target as StringBuilder
                val p2 = p as Byte
                if (p2.toInt() == ' '.code) {
                    p1.append("%20")
                } else if (p2 !in urlAlphabet && p2 !in urlSymbols) {
                    p1.append(p2.percentEncode())
                } else {
                    p1.append(p2.toInt().toChar())
                }
                Unit
            }

            // Passes the argument, together with each handler's tag, to every handler in the
            // dispatcher's list, in list order.
            8 -> {
                val p1 = target as EventDispatcher

                p1.handlers.forEach { f ->
                    f.handler.handle(p, f.tag)
                }
            }

            // Reads the lazy value twice, once for the event name and once for its parameter map,
            // and sends both to the tracker.
            9 -> {
                val p1 = target as LazyValue<Pair<String, Map<String, Any?>>>
                val p2 = p as AnalyticsTracker

                p2.trackEvent(p1.value.first, p1.value.second)
            }

            // Forwards the new speed to the view model as an OnVideoSpeedChanged event.
            10 -> {
                val p1 = target as BibleStoriesVideoViewModel
                val p2 = p as PlaybackSpeed

                p1.handleEvent(OnVideoSpeedChanged(p2))
            }

            // Returns the captured view itself; the context argument is only cast.
            11 -> {
                val p1 = target as SubtitleView
                val p2 = p as Context

                p1
            }

            // Looks up the video at the given index, which must be in range, casts it to CyveVex
            // and returns its id.
            12 -> {
                val p1 = target as BibleStoriesVideoState
                val p2 = p as Int

                (p1.videos[p2] as CyveVex).id
            }

            // Cuts the free-action sets in preferences down to today. A set entry lacking today's
            // date string is removed, and one holding it is replaced by a set of just that date.
            // countKey is then set to the number of entries kept, or removed when none are kept.
            // For example, three set entries with two holding today's date leave one removed, two
            // reset, and a count of 2.
            13 -> {
                val p1 = target as FreeActionsStore
                val p2 = p as MutablePreferences

                val dataBaseKeys = FreeActionsStore.countKey

                var totalFreeActions = 0L
                p2.asMap().entries.forEach { entry ->
                    if (entry.value !is Set<*>) return@forEach
                    val key = entry.key as Preferences.Key<Set<String>>
                    val values = entry.value as Set<String>
                    val date = p1.formatDate(System.currentTimeMillis())
                    if (!values.contains(date)) {
                        p2.remove(key)
                    } else {
                        // There could be a data loss since dates change at midnight
                        p2[key] = java.util.Set.of(date)
                        totalFreeActions++
                    }
                }
                // A count of zero deletes the key instead of storing 0.
                if (totalFreeActions == 0L) {
                    p2.remove(dataBaseKeys)
                } else {
                    p2[dataBaseKeys] = totalFreeActions
                }
                null
            }

            // Formats a parameter as name=value. Default quotes the value only when needsQuotes
            // says so, Unchecked always quotes it, and Disabled URL-encodes it with
            // encodeUrlParameter(false) instead of quoting.
            14 -> {
                val p1 = target as ValueEncoding
                val p2 = p as HeaderParameter
                table@ buildString {
                    append(p2.name)
                    append('=')
                    // encode value
                    append(
                        when (p1) {
                            ValueEncoding.Default -> {
                                if (p2.value.needsQuotes()) p2.value.quote() else p2.value
                            }

                            ValueEncoding.Unchecked -> {
                                p2.value.quote()
                            }

                            ValueEncoding.Disabled -> {
                                p2.value.encodeUrlParameter(false)
                            }
                        },
                    )
                }
            }

            // A true argument sends InitState(false); false does nothing.
            15 -> {
                val p1 = target as NewJourneyViewModel
                if (p as Boolean) {
                    p1.handleEvent(InitState(false))
                }
                Unit
            }

            // Delegates to NewJourneyViewModel.onUserUpdated with the update and the current
            // state, and returns its result.
            16 -> {
                NewJourneyViewModel.onUserUpdated(target as UserUpdated, p as NewJourneyState)
            }

            else -> {
                // Returns a copy of the journey state set to loading, with no modules, no selected
                // module or plan and no progress. The captured premium access is stored in the
                // copy, and all other fields are kept.
                val p1 = target as PremiumListeningAccess
                (p as NewJourneyState).copy(
                    isLoading = true,
                    modules = emptyList<Nothing>().asPersistentList(),
                    selectedModule = null,
                    selectedPlan = null,
                    premiumAudioAccess = p1,
                    progress = emptyMap(),
                )
            }
        }
}
