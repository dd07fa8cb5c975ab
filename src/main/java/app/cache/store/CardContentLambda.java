/*
 * Resume state for TranslationStore.getSelectedTranslation: it saves the resumed value, flags
 * label and calls getSelectedTranslation again with itself.
 */
package app.cache.store;

public final class CardContentLambda extends yl.c {
    public final TranslationStore owner;
    public Object result;
    public int label;

    public CardContentLambda(TranslationStore translationStore, yl.c continuation) {
        super(continuation);
        this.owner = translationStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The low bits survive the or, so label 1 reads -2147483647 afterwards.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getSelectedTranslation(this);
    }
}
