/*
 * Reruns one VersesWidget layout with the context and the four text lines it captured, choosing
 * the size by id: 0 is large, 1 is small and any other value is medium.
 */
package app.widget;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WidgetStateLambda implements Function2 {
   public final int id;
   public final VersesWidget widget;
   public final Context context;
   /**
    * Passed through unchanged to the chosen widget method.
    */
   public final String line1;
   public final String line2;
   public final String line3;
   public final String line4;
   /**
    * Flags of the original call, reused on every restart.
    */
   public final int changed;

   public WidgetStateLambda(VersesWidget widget, Context context, String line1, String line2, String line3, String line4, int changed, int id) {
      this.id = id;
      this.widget = widget;
      this.context = context;
      this.line1 = line1;
      this.line2 = line2;
      this.line3 = line3;
      this.line4 = line4;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      switch (id) {
         case 0:
            {
               Composer composer = (Composer) o;
               ((Integer) o1).intValue();
               // Bit 0 is set to force the rerun before updateChangedFlags converts the stored
               // flags for the new call.
               int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
               widget.largeWidget(context, line1, line2, line3, line4, composer, updateChangedFlags);
               return Unit.INSTANCE;
            }
         case 1:
            {
               Composer composer = (Composer) o;
               ((Integer) o1).intValue();
               int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
               widget.smallWidget(context, line1, line2, line3, line4, composer, updateChangedFlags);
               return Unit.INSTANCE;
            }
         default:
            {
               Composer composer = (Composer) o;
               ((Integer) o1).intValue();
               int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
               widget.mediumWidget(context, line1, line2, line3, line4, composer, updateChangedFlags);
               return Unit.INSTANCE;
            }
      }
   }
}
