/*
 * Suspend lambda that turns a Boolean into one feature event chosen by $ro$kind: 0 gives
 * OnArticleBadgeUpdated, 1 UpdatedTutorialVisibility, 2 OnOnboardingStateChanged, 3
 * HighlightStateChanged, and any other kind UpdatedTutorialVisibilityEvent. invoke unboxes the
 * flag and asks create for a fresh instance of the same kind holding it in $enabled. It then runs
 * invokeSuspend on that copy with Unit. invokeSuspend rethrows a failed result and otherwise
 * returns the new event at once, with no suspension point.
 */
package app.ui.badge;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.bible.highlight.HighlightStateChanged;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;


import app.ui.onboarding.OnOnboardingStateChanged;

import ui.bible_stories.video.UpdatedTutorialVisibilityEvent;

import ui.verse.details.UpdatedTutorialVisibility;

// Maps a boolean flag to the matching feature event
public final class BadgeEventFactory extends SuspendLambda implements Function2 {
	/**
	 * Set by create on the fresh copy, not by the constructor, so an instance built directly holds
	 * false until create fills it.
	 */
	public boolean $enabled;

	public final int $ro$kind;

	/**
	 * create always passes arity 2, matching invoke's (Boolean, Continuation) pair; the value is
	 * only forwarded to SuspendLambda.
	 */
	public BadgeEventFactory(int arity, int $kind, Continuation completion) {
	  super(arity,completion);
	  $ro$kind = $kind;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
	  // Kinds 0 to 3 keep their number and every other kind becomes 4, which still reaches the
	  // default branch of invokeSuspend.
	  switch ($ro$kind) {
		case 0: {
		  final BadgeEventFactory $completion = new BadgeEventFactory(2,0,completion);
		  // The cast unboxes the argument, so a null value fails with a NullPointerException and a
		  // non-Boolean fails with a ClassCastException.
		  $completion.$enabled = (Boolean)value;
		  return $completion;
		}
		case 1: {
		  final BadgeEventFactory $completion = new BadgeEventFactory(2,1,completion);
		  $completion.$enabled = (Boolean)value;
		  return $completion;
		}
		case 2: {
		  final BadgeEventFactory $completion = new BadgeEventFactory(2,2,completion);
		  $completion.$enabled = (Boolean)value;
		  return $completion;
		}
		case 3: {
		  final BadgeEventFactory $completion = new BadgeEventFactory(2,3,completion);
		  $completion.$enabled = (Boolean)value;
		  return $completion;
		}
		default: {
		  final BadgeEventFactory $completion = new BadgeEventFactory(2,4,completion);
		  $completion.$enabled = (Boolean)value;
		  return $completion;
		} }
	}

	@Override
	public final Object invoke( Object p1,  Object p11) {
	  final Boolean enabled = (Boolean)p1;
	  // Unboxing here makes a null flag fail before create runs.
	  enabled.booleanValue();
	  final Continuation completion = (Continuation)p11;
	  switch ($ro$kind) {
		case 0 : return ((BadgeEventFactory)this.create(enabled,completion)).invokeSuspend(Unit.INSTANCE);
		case 1 : return ((BadgeEventFactory)this.create(enabled,completion)).invokeSuspend(Unit.INSTANCE);
		case 2 : return ((BadgeEventFactory)this.create(enabled,completion)).invokeSuspend(Unit.INSTANCE);
		case 3 : return ((BadgeEventFactory)this.create(enabled,completion)).invokeSuspend(Unit.INSTANCE);
		default : return ((BadgeEventFactory)this.create(enabled,completion)).invokeSuspend(Unit.INSTANCE); }
	}

	@Override
	public final Object invokeSuspend( Object $result) {
	  switch ($ro$kind) {
		case 0: {
		  final boolean enabled = $enabled;
		  CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		  
		  // A failure result is rethrown here instead of building an event.
		  kotlin.ResultKt.throwOnFailure($result);
		  return new OnArticleBadgeUpdated(enabled);
		}
		case 1: {
		  final boolean enabled = $enabled;
		  CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		  
		  kotlin.ResultKt.throwOnFailure($result);
		  return new UpdatedTutorialVisibility(enabled);
		}
		case 2: {
		  final boolean enabled = $enabled;
		  CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		  
		  kotlin.ResultKt.throwOnFailure($result);
		  // For example, kind 2 invoked with true returns OnOnboardingStateChanged(true).
		  return new OnOnboardingStateChanged(enabled);
		}
		case 3: {
		  final boolean enabled = $enabled;
		  CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		  
		  kotlin.ResultKt.throwOnFailure($result);
		  return new HighlightStateChanged(enabled);
		}
		default: {
		  final boolean enabled = $enabled;
		  CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		  
		  kotlin.ResultKt.throwOnFailure($result);
		  return new UpdatedTutorialVisibilityEvent(enabled);
		} }
	}
}
