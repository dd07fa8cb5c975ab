/*
 * Built on ContinuationImpl for CompletedBibleStoriesViewModel.prepareNextRoute. It stores the
 * incoming result and step label, and it passes itself back to the view model method when resumed.
 */
package app.ui.navigation;

import bible.story.model.CyveVexCategory;
import com.lanrilio.ui.bible_stories.completed.CompletedBibleStoriesViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for prepareNextRoute. It keeps one CyveVexCategory across a suspension.
 */
public final class PrepareRouteContinuation extends ContinuationImpl {
    public CyveVexCategory L$0;
    public Object result;
    public int label;
    public final CompletedBibleStoriesViewModel this$0;

    public PrepareRouteContinuation(CompletedBibleStoriesViewModel completedBibleStoriesViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = completedBibleStoriesViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is OR-ed into label, leaving the step bits, before prepareNextRoute is
        // called with null and this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.prepareNextRoute(null, this);
    }
}
