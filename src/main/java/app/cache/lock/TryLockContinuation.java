/*
 * Continuation state for the suspending tryLock in ScheduleReminderRequest, keeping the mutex and
 * holder between suspension points. On resume it saves the result, sets the sign bit of
 * resumeState and re-enters tryLock$suspendImpl with itself.
 */
package app.cache.lock;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.sync.Mutex;

// Try-lock continuation
public final class TryLockContinuation extends ContinuationImpl {
	public Object result;
	public int resumeState;
	public final ScheduleReminderRequest cache;
	public Mutex mutex;
	public ScheduleReminderRequest holder;

	public TryLockContinuation(ScheduleReminderRequest cache, Continuation completion) {
		super(completion);
		this.cache = cache;
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		result = $result;
		resumeState |= Integer.MIN_VALUE;
		return cache.tryLock$suspendImpl(this);
	}
}
