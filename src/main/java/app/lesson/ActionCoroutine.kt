/*
 * Runs one of three suspend bodies, chosen by kind, against an untyped target that each branch
 * casts to the type it needs. Kinds 0 and 1 log a highlight delete or edit event on a
 * DailyPrayerHighlights tracker. Any other kind sets up an AnalyticsManager: it builds the default
 * trackers and replays queued entries, then builds the tasks tracker and starts its init job.
 * Finally it completes the ready signal. No branch suspends, so invoke runs a fresh copy made by
 * create straight through to Unit.
 */
package app.lesson

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.async
import analytics.AnalyticsManager
import app.analytics2.InitCoroutine
import coroutines.SuspendLambdaBase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import taskapi.CompletionSource
import app.analytics3.AnalyticsTracker
import analytics.CrashlyticsTracker
import analytics.FirebaseTracker
import app.net.SharedUtils

/**
 * target's expected type follows kind: DailyPrayerHighlights for 0 and 1, AnalyticsManager for any
 * other value, otherwise the cast throws ClassCastException.
 */
class ActionCoroutine(
	val target: Any,
	continuation: Continuation<Any?>?,
	val kind: Int,
) : SuspendLambdaBase(1, continuation), (Any?) -> Any? {

	override fun invokeSuspend(result: Any?): Any? {
		return when (kind) {
			0 -> {
				val coroutineSuspended = COROUTINE_SUSPENDED
				// A failed result is rethrown here before any logging or setup takes place.
				SharedUtils.throwIfFailure(result)
				val index = target as DailyPrayerHighlights
				index.analyticsTracker.logEvent("highlight_delete", null)
				Unit
			}
			1 -> {
				val coroutineSuspended = COROUTINE_SUSPENDED
				SharedUtils.throwIfFailure(result)
				val index = target as DailyPrayerHighlights
				index.analyticsTracker.logEvent("highlight_edit", null)
				Unit
			}
			else -> {
				val coroutineSuspended = COROUTINE_SUSPENDED
				SharedUtils.throwIfFailure(result)
				val index = target as AnalyticsManager
				// Setup only runs while defaults is empty, so a second run keeps the existing
				// trackers and leaves the queue alone.
				if (index.defaults.isEmpty()) {
					val storeTracker = FirebaseTracker(index.dataStore)
					val context = index.appContext
					val firebaseTracker = FirebaseTracker(context)
					val crashlyticsTracker = CrashlyticsTracker()
					// Turns crash collection on and stores the setting
					FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
					crashlyticsTracker.start()
					index.defaults = listOf(storeTracker, firebaseTracker, crashlyticsTracker)
					// Each queued entry is applied to every default tracker and then to every
					// task. If tasks is still empty at this point, as on a first run, entries
					// reach only the three default trackers because tasks is filled further down.
					if (index.queue.isNotEmpty()) {
						index.queue.iterator().forEach { analyticsEntry ->
							index.defaults.iterator().forEach {
								analyticsEntry.action(it)
							}
							index.tasks.iterator().forEach {
								analyticsEntry.action(it)
							}
						}
						// Clearing after the replay keeps an entry from being applied to the
						// trackers twice.
						index.queue.clear()
					}
				}
				if (index.tasks.isEmpty()) {
					val context = index.appContext
					val analyticsTracker = AnalyticsTracker(context)
					index.tasks = listOf(analyticsTracker)
					// The init job is kept on the manager and runs in its scope, so this call
					// returns without waiting for it.
					index.initJob = index.scope.async(block = InitCoroutine(index, null, 2))
				}
				// Completing ready after setup releases anything awaiting it, including on repeat
				// runs where both lists were already filled.
				index.ready.complete(Unit)
				Unit
			}
		}
	}

	/**
	 * Builds a fresh instance with the same target and kind, bound to the given completion.
	 */
	override fun create(completion: Continuation<*>): Continuation<Unit> {
		return when (kind) {
			0 -> {
				val dailyPrayerHighlights = target as DailyPrayerHighlights
				val eVar = ActionCoroutine(
					dailyPrayerHighlights,
					completion as Continuation<Any?>,
					0,
				)
				eVar as Continuation<Unit>
			}
			1 -> {
				val index = target as DailyPrayerHighlights
				val fVar = ActionCoroutine(
					index,
					(completion) as Continuation<Any?>,
					1,
				)
				fVar as Continuation<Unit>
			}
			else -> {
				val analyticsManager = target as AnalyticsManager
				val oVar = ActionCoroutine(
					analyticsManager,
					(completion) as Continuation<Any?>,
					2,
				)
				oVar as Continuation<Unit>
			}
		}
	}

	override fun invoke(p1: Any?): Any? {
		// Runs the new instance directly with Unit as the result, so the failure check passes and
		// the body runs synchronously.
		return (this.create(p1 as Continuation<*>) as ActionCoroutine).invokeSuspend(Unit)
	}
}
