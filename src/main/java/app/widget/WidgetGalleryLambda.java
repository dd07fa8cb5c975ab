/*
 * Builds the top bar for two screens: case 0 is traced as the widget gallery content, and any
 * other id as the change-plan container. Each draws DefaultTopBar with a remembered
 * navigation-button lambda that captures navController. The two differ only in the
 * TopBarNavigationButton variant (0 or 2) and the group keys.
 */
package app.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation.NavController;

import app.composition.lambdas.DefaultTopBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WidgetGalleryLambda implements Function2 {
   public final int id;
   /**
    * Only handed to the navigation button; this class does not navigate by itself.
    */
   public final NavController navController;

   public WidgetGalleryLambda(NavController navController, int id) {
      this.id = id;
      this.navController = navController;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      int id = this.id;
      Composer composer = (Composer) o;
      switch (id) {
         case 0:
            {
               int intValue = (Integer) o1;
               // Low two bits equal to 2 mean unchanged and not forced, so the composer may skip
               // drawing the bar.
               if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                  if (ComposerKt.isTraceInProgress()) {
                     ComposerKt.traceEventStart(-595940577, intValue, -1, "com.lanrilio.widget.WidgetGalleryContent.<anonymous> (WidgetGalleryScreen.kt:85)");
                  }
                  // The lambda is remembered under its key across recompositions, so the button
                  // keeps its place in the bar while the captured navController is passed in.
                  DefaultTopBarKt.DefaultTopBar(null, null, 0, false, null,
                        ComposableLambdaKt.rememberComposableLambda(1132323096, true, new TopBarNavigationButton(navController, 0), composer, 54),
                        0.0F, 0L, 0L, 0L, composer, 199680, 983);
                  if (ComposerKt.isTraceInProgress()) {
                     ComposerKt.traceEventEnd();
                  }
               } else {
                  // On a skip, the bar drawn earlier is left in place.
                  composer.skipToGroupEnd();
               }
               return Unit.INSTANCE;
            }
         default:
            {
               int intValue = (Integer) o1;
               // Same steps as case 0, with its own keys and button variant 2.
               if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                  if (ComposerKt.isTraceInProgress()) {
                     ComposerKt.traceEventStart(-1601394418, intValue, -1, "com.lanrilio.ui.journey.change_plan.ChangePlanContentContainer.<anonymous> (ChangeModuleScreen.kt:167)");
                  }
                  DefaultTopBarKt.DefaultTopBar(null, null, 0, false, null,
                        ComposableLambdaKt.rememberComposableLambda(-2002780985, true, new TopBarNavigationButton(navController, 2), composer, 54),
                        0.0F, 0L, 0L, 0L, composer, 199680, 983);
                  if (ComposerKt.isTraceInProgress()) {
                     ComposerKt.traceEventEnd();
                  }
               } else {
                  composer.skipToGroupEnd();
               }
               return Unit.INSTANCE;
            }
      }
   }
}
