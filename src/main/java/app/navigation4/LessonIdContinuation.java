package app.navigation4;

import app.coroutines3.Continuation;
import com.lanrilio.ui.main.MainViewModel;

/**
 * Resume state for MainViewModel.handleLessonId. lessonId carries the id across a suspension
 * point.
 */
public final class LessonIdContinuation extends Continuation {
    public int label;
    public Object result;
    public String lessonId;
    public final MainViewModel viewModel;

    public LessonIdContinuation(MainViewModel mainViewModel, app.coroutines.Continuation continuation) {
        super(continuation);
        this.viewModel = mainViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the suspend function to reuse this continuation.
        this.label |= Integer.MIN_VALUE;
        // Re-enters handleLessonId with null. The resumed call reads its state from this
        // continuation.
        return this.viewModel.handleLessonId(null, this);
    }
}
