/*
 * A state-update function for prayer details. Given the current PrayerDetailsState, it returns
 * whatever PrayerDetailsViewModel.prayersFlowState computes from that state and the five values
 * captured at construction.
 */
package app.prayer;

import com.lanrilio.ui.prayer_request.details.PrayerDetailsViewModel;

import app.data.model.PrayInfo;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PrayerDetailsHandler implements Function1 {
    /**
     * Declared as Object even though the constructor accepts only a List; invoke casts it back to
     * List before use.
     */
    public final Object items;
    public final int index;
    public final PrayInfo prayInfo;
    public final boolean flag;
    public final PrayerDetailsViewModel viewModel;

    public PrayerDetailsHandler(boolean flag, PrayerDetailsViewModel viewModel, List items, PrayInfo prayInfo, int index) {
        this.flag = flag;
        this.viewModel = viewModel;
        this.items = items;
        this.prayInfo = prayInfo;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return PrayerDetailsViewModel.prayersFlowState(this.flag, this.viewModel, (List) this.items, this.prayInfo, this.index, (PrayerDetailsState) obj);
    }
}
