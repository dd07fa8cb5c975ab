/*
 * Renders the change-name content inside AppScaffold, using the shared lambda from
 * ChangeFullNameLambdas and a remembered lambda that captures state and function. It computes
 * dirty flags, skips when nothing changed, and registers itself to rerun with the same arguments.
 */
package app.profile.changename;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.setname.ComposableLambdaWrapper;
import app.ui.widget.AppScaffoldKt;

import composables.ContentLambda;

import kotlin.jvm.functions.Function1;

public abstract class ChangeFullNameScreen2 {
   public static final void ChangeFullNameContent(ChangeFullNameState state, Function1 function, Composer composer, int changed) {
      Composer restartComposer = composer.startRestartGroup(696289009);
      int dirty;
      // Bits 1-2 describe state; when the caller left them at zero, the composer is asked instead,
      // which gives 4 for changed and 2 for unchanged.
      if ((changed & 6) == 0) {
         dirty = (restartComposer.changed(state) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }
      if ((changed & 0x30) == 0) {
         dirty |= restartComposer.changedInstance(function) ? 32 : 16;
      }
      // 18 is 2 plus 16, meaning both arguments are unchanged and no run is forced. For example,
      // changed 0 with the same state and the same function gives dirty 18, so the body may be
      // skipped.
      if (restartComposer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(696289009, dirty, -1, "com.lanrilio.ui.profile.change_name.ChangeFullNameContent (ChangeFullNameScreen.kt:84)");
         }
         AppScaffoldKt.AppScaffold(null, 0L, false, false, false, ChangeFullNameLambdas.composableLambda,
               ComposableLambdaKt.rememberComposableLambda(-774388101, true, new ContentLambda(state, function, 24), restartComposer, 54),
               restartComposer, 1769472, 31);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         restartComposer.skipToGroupEnd();
      }
      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         // Reruns this function with the original changed flags when only this scope is
         // invalidated.
         scope.updateScope(new ComposableLambdaWrapper(state, function, changed, 5));
      }
   }
}
