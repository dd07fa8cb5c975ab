/*
 * Carries the paused state of the repository's category-loading call, namely its state label and
 * the value it resumed with. invokeSuspend stores that value and hands control back to
 * loadCategories with this object.
 */
package app.data.remote;

import suspending.BaseContinuation;

public final class LoadContinuation extends BaseContinuation {
    public final CyveVexRepository repository;
    public int label;
    public Object result;

    public LoadContinuation(CyveVexRepository repository, BaseContinuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks this call as a resumption of the suspended function
        label |= 0x80000000;
        return repository.loadCategories(this);
    }
}
