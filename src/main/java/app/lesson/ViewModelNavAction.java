/*
 * A navigation callback that passes a lesson navigation event and the NavController to
 * LessonViewModel. Kind 0 navigates using the event as an argument, and any other kind navigates
 * to the media player.
 */
package app.lesson;

import androidx.navigation.NavController;

import lessonstate.LessonNavEvent;
import app.navigation3.NavControllerCallback;

import com.lanrilio.ui.lesson.LessonViewModel;

public final class ViewModelNavAction implements NavControllerCallback {
    public final LessonNavEvent event;
    /**
     * Only 0 selects argument navigation. Every other value selects the media player.
     */
    public final int kind;

    public ViewModelNavAction(LessonNavEvent event, int kind) {
        this.kind = kind;
        this.event = event;
    }

    /**
     * The event fixed at construction is reused on every attach, so a single instance can navigate
     * again with the same event.
     */
    @Override
    public final void attach(NavController navController) {
        switch (kind) {
            case 0:
                LessonViewModel.navigateWithEventArg(this.event, navController);
                break;
            default:
                LessonViewModel.navigateToMediaPlayer(this.event, navController);
        }
    }
}
