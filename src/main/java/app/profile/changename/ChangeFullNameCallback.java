/*
 * Adapts two static ChangeFullNameViewModel functions to a one-argument callback. invoke casts its
 * argument to ChangeFullNameState and passes it along with the stored target; id 0 calls withValue
 * and any other id calls withFullName.
 */
package app.profile.changename;

import com.lanrilio.ui.profile.change_name.ChangeFullNameViewModel;

import kotlin.jvm.functions.Function1;

public final class ChangeFullNameCallback implements Function1 {
   public final int id;
   public final NameChangeBase target;

   public ChangeFullNameCallback(NameChangeBase target, int id) {
      this.id = id;
      this.target = target;
   }

   @Override
   public final Object invoke(Object value) {
      switch (id) {
         case 0:
            return ChangeFullNameViewModel.withValue(target, (ChangeFullNameState) value);
         default:
            return ChangeFullNameViewModel.withFullName(target, (ChangeFullNameState) value);
      }
   }
}
