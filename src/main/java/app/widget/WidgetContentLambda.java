/*
 * Restarts one of three composables with the values it captured: ids 0 and 1 call UserAvatar, and
 * any other id calls NextModuleTopic, each with the title, subtitle and modifier.
 */
package app.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import changeplan.NextModuleTopicScreenKt;

public final class WidgetContentLambda implements Function2 {
   public final int id;
   public final String title;
   public final String subtitle;
   public final Modifier modifier;
   public final int changed;

   public WidgetContentLambda(String title, String subtitle, Modifier modifier, int changed, int id) {
      this.id = id;
      this.title = title;
      this.subtitle = subtitle;
      this.modifier = modifier;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      int id = this.id;
      Composer composer = (Composer) o;
      ((Integer) o1).intValue();
      switch (id) {
         case 0:
            {
               // Setting bit 0 forces the rerun, and updateChangedFlags turns the stored flags
               // into flags valid for the new call; for example, changed 0 becomes 1 before
               // conversion.
               int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
               UserAvatarKt.UserAvatar(title, subtitle, modifier, composer, updateChangedFlags);
               return Unit.INSTANCE;
            }
         case 1:
            {
               int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
               UserAvatarKt.UserAvatar(title, subtitle, modifier, composer, updateChangedFlags);
               return Unit.INSTANCE;
            }
         default:
            {
               int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
               NextModuleTopicScreenKt.NextModuleTopic(title, subtitle, modifier, composer, updateChangedFlags);
               return Unit.INSTANCE;
            }
      }
   }
}
