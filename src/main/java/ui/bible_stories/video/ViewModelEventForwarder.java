/*
 * State reducer for BibleStoriesVideoState that forwards the captured event to the view model. A
 * caseIndex of 0 calls updateState, and any other value calls restoreState. Either way the event
 * and the current state are passed in, and the result is returned as the new state.
 */
package ui.bible_stories.video;

import com.lanrilio.ui.bible_stories.video.BibleStoriesVideoViewModel;

import kotlin.jvm.functions.Function1;

public final class ViewModelEventForwarder implements Function1 {
    public final int caseIndex;

    public final VideoEvent event;

    public ViewModelEventForwarder(VideoEvent videoEvent, int caseIndex) {
        this.caseIndex = caseIndex;
        this.event = videoEvent;
    }

    @Override
    public final Object invoke(Object obj) {
        int caseIndex = this.caseIndex;
        VideoEvent videoEvent = this.event;
        // The cast throws if the reducer is given anything other than a BibleStoriesVideoState.
        BibleStoriesVideoState bibleStoriesVideoState = (BibleStoriesVideoState) obj;
        switch (caseIndex) {
            case 0:
                return BibleStoriesVideoViewModel.updateState(videoEvent, bibleStoriesVideoState);
            default:
                return BibleStoriesVideoViewModel.restoreState(videoEvent, bibleStoriesVideoState);
        }
    }
}
