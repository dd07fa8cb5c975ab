/*
 * Resume state for a suspended FaqRepository.fetchFaqs call; json keeps a Json instance across the
 * suspension.
 */
package app.network2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.serialization.json.Json;

public final class JsonDecodeContinuation extends ContinuationImpl {
    public Json json;
    public Object result;
    public int label;
    public final FaqRepository owner;

    public JsonDecodeContinuation(FaqRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit lets fetchFaqs see a resume and continue from its saved label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchFaqs(this);
    }
}
