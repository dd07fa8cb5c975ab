/*
 * Keeps the label and last result of a suspended StoreTypeResolver.resolveStoreType call; on
 * resume it stores the new result and calls that method again with this continuation, so the
 * method can go on from where it stopped.
 */
package app.continuations;

public final class ResultContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public int label;
   public Object result;
   public final StoreTypeResolver owner;

   public ResultContinuation(StoreTypeResolver owner, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // sign bit marks the continuation as being resumed
      this.label |= Integer.MIN_VALUE;
      return this.owner.resolveStoreType(this);
   }
}
