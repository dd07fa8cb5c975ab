/*
 * Suspend lambda that removes one key from the cache held by an EventBuffer. invoke(scope,
 * completion) builds a fresh copy through create, carrying over the store, key and $ro$kind. It
 * then runs invokeSuspend on that copy with Unit, which rethrows any failure passed in, calls
 * evict on the store's cache and returns Unit. The body has no suspension point, so the eviction
 * finishes within the call.
 */
package app.cache.lock;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;


/**
 * Evicts cache by its key.
 */
public final class CacheEvictLambda extends SuspendLambda implements Function2 {
	/**
	 * Selects the switch branch in create, invoke and invokeSuspend; create passes kinds 0 to 2
	 * through and maps every other value to 3.
	 */
	public final int $ro$kind;

	public final EventBuffer $store;

	public final String $key;

	public CacheEvictLambda(EventBuffer $store, String $key, Continuation completion, int $kind) {
	  // Arity 2 matches the (CoroutineScope, Continuation) pair that invoke receives.
	  super(2, completion);
	  $ro$kind = $kind;
	  this.$store = $store;
	  this.$key = $key;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
	  switch ($ro$kind) {
		case 0: {
		  final String $key = this.$key;
		  return new CacheEvictLambda($store,$key,completion,0);
		}
		case 1: {
		  final String $key = this.$key;
		  return new CacheEvictLambda($store,$key,completion,1);
		}
		case 2: {
		  final String $key = this.$key;
		  return new CacheEvictLambda($store,$key,completion,2);
		}
		default: {
		  final String $key = this.$key;
		  return new CacheEvictLambda($store,$key,completion,3);
		} }
	}

	@Override
	public final Object invoke( Object p1,  Object p11) {
	  // The scope is only handed to create, which ignores its value argument; the copy keeps this
	  // instance's store and key.
	  CoroutineScope scope = (CoroutineScope)p1;
	  Continuation completion = (Continuation)p11;
	  switch ($ro$kind) {
		case 0 : return ((CacheEvictLambda)this.create(scope,completion)).invokeSuspend(Unit.INSTANCE);
		case 1 : return ((CacheEvictLambda)this.create(scope,completion)).invokeSuspend(Unit.INSTANCE);
		case 2 : return ((CacheEvictLambda)this.create(scope,completion)).invokeSuspend(Unit.INSTANCE);
		default : return ((CacheEvictLambda)this.create(scope,completion)).invokeSuspend(Unit.INSTANCE); }
	}

	@Override
	public final Object invokeSuspend( Object $result) {
	  final String $key = this.$key;
	  final EventBuffer $store = this.$store;
	  switch ($ro$kind) {
		case 0: {
		  CoroutineSingletons suspended$result = CoroutineSingletons.COROUTINE_SUSPENDED;

		  // A failed result is rethrown here, so the eviction below is skipped when the incoming
		  // result is a failure.
		  kotlin.ResultKt.throwOnFailure($result);
		  $store.cache.evict($key);
		  return Unit.INSTANCE;
		}
		case 1: {
		  CoroutineSingletons suspended$result = CoroutineSingletons.COROUTINE_SUSPENDED;

		  kotlin.ResultKt.throwOnFailure($result);
		  $store.cache.evict($key);
		  return Unit.INSTANCE;
		}
		case 2: {
		  CoroutineSingletons suspended$result = CoroutineSingletons.COROUTINE_SUSPENDED;

		  kotlin.ResultKt.throwOnFailure($result);
		  $store.cache.evict($key);
		  return Unit.INSTANCE;
		}
		default: {
		  CoroutineSingletons suspended$result = CoroutineSingletons.COROUTINE_SUSPENDED;

		  kotlin.ResultKt.throwOnFailure($result);
		  $store.cache.evict($key);
		  return Unit.INSTANCE;
		} }
	}
}
