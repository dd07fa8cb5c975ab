/*
 * Keeps the state of the view model's suspended lesson-id handler: the label, the result and the
 * lesson id. On resumption it re-enters handleLessonId with itself.
 */
package app.navigation4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.lanrilio.ui.main.MainViewModel;

public final class LessonIdContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    /**
     * Carries the lesson id across the suspension, because the handler is re-entered with a null
     * argument.
     */
    public String lessonId;
    public final MainViewModel viewModel;

    public LessonIdContinuation(MainViewModel mainViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.viewModel = mainViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the suspend function to reuse this continuation.
        this.label |= Integer.MIN_VALUE;
        // Passing this continuation lets the handler resume at its saved label.
        return this.viewModel.handleLessonId(null, this);
    }
}
