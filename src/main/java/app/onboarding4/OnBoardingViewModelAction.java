/*
 * Packs one UiEvent and a selector into a Function1 that maps an OnBoardingState to the next
 * state. invoke casts its argument to OnBoardingState and passes it, with the stored event, to the
 * OnBoardingViewModel reducer picked by selector.
 */
package app.onboarding4;

import com.lanrilio.ui.onboarding.core.OnBoardingViewModel;

import kotlin.jvm.functions.Function1;

import app.ui.events.OnBoardingState;
import app.ui.events.OnSelectPushTime;
import app.ui.events.UiEvent;

public final class OnBoardingViewModelAction implements Function1 {
    /**
     * Picks the branch in invoke. Values 0 to 9 choose a reducer, and any other value takes the
     * push-time copy.
     */
    public final int selector;
    /**
     * Holds the UiEvent given to the constructor. Each reducer receives it unchanged.
     */
    public final UiEvent viewModel;

    public OnBoardingViewModelAction(UiEvent event, int selector) {
        this.selector = selector;
        this.viewModel = event;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return OnBoardingViewModel.reduceBackResponded(viewModel, (OnBoardingState) obj);
            case 1:
                return OnBoardingViewModel.reduceLifeFeel(viewModel, (OnBoardingState) obj);
            case 2:
                return OnBoardingViewModel.reduceReadyToListen(viewModel, (OnBoardingState) obj);
            case 3:
                return OnBoardingViewModel.reduceLandToSocialProof(viewModel, (OnBoardingState) obj);
            case 4:
                return OnBoardingViewModel.reduceTimeSelected(viewModel, (OnBoardingState) obj);
            case 5:
                return OnBoardingViewModel.reduceChooseSnippets(viewModel, (OnBoardingState) obj);
            case 6:
                return OnBoardingViewModel.reducePushTime(viewModel, (OnBoardingState) obj);
            case 7:
                return OnBoardingViewModel.reduceChooseListenPlatform(viewModel, (OnBoardingState) obj);
            case 8:
                return OnBoardingViewModel.reduceChallengesResponded(viewModel, (OnBoardingState) obj);
            case 9:
                return OnBoardingViewModel.reduceEvent(viewModel, (OnBoardingState) obj);
            // This branch requires the event to be an OnSelectPushTime, otherwise the cast throws
            // ClassCastException. Only userPushTime is supplied, and the int mask tells
            // copy$default which arguments keep their current values from obj.
            default:
                return OnBoardingState.copy$default((OnBoardingState) obj, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, ((OnSelectPushTime) viewModel).userPushTime, null, 3932159);
        }
    }
}
