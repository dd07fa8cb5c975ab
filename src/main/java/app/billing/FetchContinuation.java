/*
 * Records where a suspended ProductRepository.fetch call stopped and the locals it must keep, so
 * the call can be resumed later. Resuming stores the incoming result, sets the top bit of label
 * and calls fetch again with this object as its continuation.
 */
package app.billing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import billing.Product;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.sync.Mutex;

import app.billing.ProductQuery;

public final class FetchContinuation extends ContinuationImpl {

    public final ProductRepository repository;
    /**
     * Position inside fetch; invokeSuspend sets its sign bit on every resume.
     */
    public int label;
    public Object result;

    // Locals saved across suspension points
    public int savedInt;
    public Product savedProduct;
    public CompletableDeferred savedDeferred;
    public Mutex savedMutex;
    public ProductQuery savedQuery;
    public int savedCount;

    public FetchContinuation(ProductRepository productRepository,
                             Continuation continuation) {
        super(continuation);
        this.repository = productRepository;
    }

    @Override // kotlin.coroutines.Continuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit separates a resumption from a fresh call, and the lower bits still hold the
        // position.
        this.label |= Integer.MIN_VALUE;
        // Null stands in for both leading arguments, so fetch has to take what it needs from this
        // object.
        return this.repository.fetch(null, null, this);
    }
}
