/*
 * Performs one of twenty-four fixed navigation moves on a NavController, picked by the index set
 * in the constructor. Because the index is final, an instance performs the same move on every
 * attach call. Most cases call a helper on a sign-up, journal, Bible, downloads, payment,
 * chapter-summary or journey view model. A few cases call popBackStack on the controller directly.
 */
package app.auth.signup;

import androidx.navigation.NavController;

import com.lanrilio.ui.auth.sign_up.SignUpViewModel;
import com.lanrilio.ui.bible.BibleViewModel;
import com.lanrilio.ui.bible_stories.completed.CompletedBibleStoriesViewModel;
import com.lanrilio.ui.journal.entry.JournalEntryViewModel;
import com.lanrilio.ui.journal.entry.create.CreateJournalEntryViewModel;
import com.lanrilio.ui.journey.chapter_summary.BeldeFenViewModel;
import com.lanrilio.ui.journey.new_journey.NewJourneyViewModel;
import com.lanrilio.ui.payment.PaymentViewModel;
import com.lanrilio.ui.profile.downloads.playback.DownloadsPlaybackViewModel;

import app.lambdas.ActionLambda;
import app.pelroza.PelroZaDestination;
import app.navigation.journal.JournalFeedbackRoute;
import app.navigation3.NavControllerCallback;
import app.navigation3.TypedRoute;

public final class NavigationAction implements NavControllerCallback {

    /**
     * Picks the case in attach. Values 0 to 23 each have their own case, and any other value,
     * negatives included, falls through to default.
     */
    public final int index;
    public NavigationAction(int index) {
        this.index = index;
    }
    @Override
    public final void attach(NavController controller) {
        // Index 6, index 10 and every unmatched index all end in popBackStack. For example, new
        // NavigationAction(99) behaves exactly like new NavigationAction(6).
        switch (index) {
            case 0: SignUpViewModel.openPrivacy(controller); break;
            case 1: SignUpViewModel.openTerms(controller); break;
            case 2: SignUpViewModel.navigateBack(controller); break;
            case 3: JournalEntryViewModel.navigateBack(controller); break;
            case 4: JournalEntryViewModel.navigateToCreateEntry(controller); break;
            case 5: JournalEntryViewModel.navigateBackToJournal(controller); break;
            case 6: controller.popBackStack(); break;
            case 7: CreateJournalEntryViewModel.navigateToHome(controller); break;
            case 8: CreateJournalEntryViewModel.navigateBackFromCreate(controller); break;
            // Unlike its neighbours, this case goes through a route object and passes an
            // ActionLambda(18) along with the controller.
            case 9: JournalFeedbackRoute.JournalFeedback.navigate(controller, new ActionLambda(18)); break;
            case 10: controller.popBackStack(); break;
            case 11: BibleViewModel.navigateToVersions(controller); break;
            case 12: BibleViewModel.navigateToBible(controller); break;
            case 13: DownloadsPlaybackViewModel.openPlaybackSpeedScreen(controller); break;
            case 14: PaymentViewModel.openTermsLink(controller); break;
            case 15: PaymentViewModel.openSubscriptionLink(controller); break;
            case 16: CompletedBibleStoriesViewModel.popBackStack(controller); break;
            case 17: BeldeFenViewModel.navigateToDestination(controller); break;
            case 18: BeldeFenViewModel.navigateBack(controller); break;
            case 19: NewJourneyViewModel.navigateBack(controller); break;
            case 20: NewJourneyViewModel.navigateForward(controller); break;
            case 21: NewJourneyViewModel.navigateToResult(controller); break;
            case 22: NewJourneyViewModel.navigateToStart(controller); break;
            case 23: {
                // Navigates through TypedRoute with a destination object and Boolean.FALSE instead
                // of through a view model helper.
                TypedRoute.navigateTyped(PelroZaDestination.pelroZa, controller, Boolean.FALSE);
                break;
            }
            default: controller.popBackStack(); break;
        }
    }
}
