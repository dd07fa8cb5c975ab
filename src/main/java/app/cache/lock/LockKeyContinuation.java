/*
 * Holds the state of a keyed lock call on ScheduleReminderRequest across suspension: the key, the
 * mutex and the holder. On resume it stores the result, sets the sign bit of resumeState and calls
 * lockKey$suspendImpl with a null key and itself.
 */
package app.cache.lock;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.sync.Mutex;

// Lock-key continuation
public final class LockKeyContinuation extends ContinuationImpl {
	public Object result;
	public int resumeState;
	public final ScheduleReminderRequest cache;
	public String key;
	public Mutex mutex;
	public ScheduleReminderRequest holder;

	public LockKeyContinuation(ScheduleReminderRequest cache, Continuation completion) {
		super(completion);
		this.cache = cache;
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		result = $result;
		resumeState |= Integer.MIN_VALUE;
		return cache.lockKey$suspendImpl(null, this);
	}
}
