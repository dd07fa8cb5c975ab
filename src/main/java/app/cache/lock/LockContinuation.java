/*
 * Continuation state for the suspending lock in ScheduleReminderRequest, keeping the mutex and
 * holder across suspension. On resume it saves the result, sets the sign bit of resumeState and
 * re-enters lock$suspendImpl with itself.
 */
package app.cache.lock;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.sync.Mutex;

// Lock continuation
public final class LockContinuation extends ContinuationImpl {
	public Object result;
	public int resumeState;
	public final ScheduleReminderRequest cache;
	public Mutex mutex;
	public ScheduleReminderRequest holder;

	public LockContinuation(ScheduleReminderRequest cache, Continuation completion) {
		super(completion);
		this.cache = cache;
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		result = $result;
		resumeState |= Integer.MIN_VALUE;
		return ScheduleReminderRequest.lock$suspendImpl(cache, this);
	}
}
