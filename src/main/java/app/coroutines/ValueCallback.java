/*
 * Wraps a captured object and a boolean into a one-argument callback, with kind choosing the body.
 * Kind 0 forwards the stored flag to the target function. Kinds 1 to 4 give the flag, target and
 * argument to helpers and return what they build. Any other kind writes one byte into a target
 * StringBuilder. Both constructors fill the same three fields and differ only in parameter order.
 */
package app.coroutines;

import androidx.compose.material.pullrefresh.PullRefreshIndicatorTransformKt;
import androidx.compose.material.pullrefresh.PullRefreshState;
import androidx.compose.material3.SliderKt;
import androidx.compose.material3.SliderState;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import app.experiments.PremiumListeningAccess;
import app.payment2.BaseState;
import app.payment2.PaymentV3State;
import app.profile.ProfileUiState;
import com.lanrilio.ui.payment.v3.PaymentV3ViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ValueCallback implements Function1 {
    // Selects which callback body this instance runs.
    public final int kind;
    public final Object target;
    public final boolean flag;

    public ValueCallback(boolean z, Object obj, int i) {
        this.kind = i;
        this.flag = z;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Function1 function1 = (Function1) this.target;
                ((Boolean) obj).booleanValue();
                function1.invoke(Boolean.valueOf(this.flag));
                return Unit.INSTANCE;
            case 1:
                return PullRefreshIndicatorTransformKt.a((PullRefreshState) this.target, this.flag, (GraphicsLayerScope) obj);
            case 2:
                return SliderKt.b(this.flag, (SliderState) this.target, (SemanticsPropertyReceiver) obj);
            case 3:
                return PaymentV3ViewModel.selectProductState((BaseState) this.target, this.flag, (PaymentV3State) obj);
            case 4:
                // Under Kotlin's copy$default convention, mask 7 sets bits 0 to 2, so the first
                // three fields keep the copied state's values rather than the null and false
                // passed; only the flag and target replace the fourth and fifth fields.
                return ProfileUiState.copy$default((ProfileUiState) obj, null, null, false, this.flag, (PremiumListeningAccess) this.target, 7);
            default:
                // Appends one byte, percent-encoded unless it is allowed as is; a space may become '+'.
                StringBuilder sb = (StringBuilder) this.target;
                byte byteValue = ((Byte) obj).byteValue();
                Byte valueOf = Byte.valueOf(byteValue);
                if (xj.a_2.a.contains(valueOf) || xj.a_2.f.contains(valueOf)) {
                    sb.append((char) byteValue);
                } else if (this.flag && byteValue == 32) {
                    sb.append('+');
                } else {
                    sb.append(xj.a_2.g(byteValue));
                }
                return Unit.INSTANCE;
        }
    }

    public ValueCallback(Object obj, boolean z, int i) {
        this.kind = i;
        this.target = obj;
        this.flag = z;
    }
}
