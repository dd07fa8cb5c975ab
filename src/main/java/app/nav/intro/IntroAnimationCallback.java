/*
 * Zero-argument callback that tells the held IntroViewModel its animation finished and then
 * returns Unit, so it can be passed wherever a Function0 is expected.
 */
package app.nav.intro;

import com.lanrilio.ui.intro.IntroViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IntroAnimationCallback implements Function0 {
    public final int variant;
    public final IntroViewModel viewModel;

    public IntroAnimationCallback(IntroViewModel introViewModel, int variant) {
        this.variant = variant;
        this.viewModel = introViewModel;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so the variant value does not change what happens.
        switch (this.variant) {
            case 0:
                this.viewModel.onAnimationFinished();
                break;
            default:
                this.viewModel.onAnimationFinished();
                break;
        }
        return Unit.INSTANCE;
    }
}
