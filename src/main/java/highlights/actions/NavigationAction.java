/*
 * A navigation callback that, once given a NavController, moves to a lesson for the stored
 * LessonArgs, with the route picked by kind. Kinds 0 and 1 take the same steps: they pop the
 * current back-stack entry and then navigate to LessonScreen.LESSON with the args encoded. Kind 2
 * hands the work to MainViewModel, and any other kind to NewJourneyViewModel.
 */
package highlights.actions;

import androidx.navigation.NavController;

import com.lanrilio.ui.journey.new_journey.NewJourneyViewModel;
import com.lanrilio.ui.main.MainViewModel;

import config.JsonConfigBuilder;

import app.lesson.LessonArgs;
import app.lesson.LessonScreen;

import app.navigation3.NavControllerCallback;

public final class NavigationAction implements NavControllerCallback {
    public final int kind;
    public final LessonArgs viewModelRef;

    public NavigationAction(LessonArgs lessonArgs, int i) {
        this.kind = i;
        this.viewModelRef = lessonArgs;
    }

    @Override
    public final void attach(NavController navController) {
        switch (this.kind) {
            case 0:
                // Popping before navigating makes the lesson replace the current entry instead of
                // stacking on top of it. If nothing can be popped, popBackStack returns false and
                // navigation still goes ahead.
                navController.popBackStack();
                LessonScreen.LESSON.navigateWithEncodedArgs(navController, this.viewModelRef, new JsonConfigBuilder(11));
                return;
            case 1:
                navController.popBackStack();
                LessonScreen.LESSON.navigateWithEncodedArgs(navController, this.viewModelRef, new JsonConfigBuilder(11));
                return;
            case 2:
                MainViewModel.navigateToLesson(this.viewModelRef, navController);
                return;
            default:
                NewJourneyViewModel.navigateToLesson(this.viewModelRef, navController);
                return;
        }
    }
}
