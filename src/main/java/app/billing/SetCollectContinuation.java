/*
 * Holds the resume state of a suspended ProductRepository.collectSet call: a position label, the
 * last result, and a saved Set and int. Each resume records the result, marks label and re-enters
 * collectSet.
 */
package app.billing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Set;

public final class SetCollectContinuation extends ContinuationImpl {

    public final ProductRepository repository;
    public int label;
    public Object result;

    // Locals saved across suspension points
    public Set savedSet;
    public int savedInt;

    public SetCollectContinuation(ProductRepository productRepository,
                                  Continuation continuation) {
        super(continuation);
        this.repository = productRepository;
    }

    @Override // kotlin.coroutines.Continuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit leaves the stored position in the lower bits intact.
        this.label |= Integer.MIN_VALUE;
        // Re-enters with null and 0 in place of the real arguments.
        return this.repository.collectSet(null, 0, this);
    }
}
