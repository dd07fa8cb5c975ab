/*
 * Shows the chat catalog in Compose. ChatCatalogScreen gets a Hilt-built ChatCatalogViewModel from
 * the nearest ViewModelStoreOwner and collects its UI state. It binds a navigation handler tied to
 * the current NavController, launches a BackgroundJob once, and passes the current
 * ChatCatalogState and an event callback to ChatCatalogContent, which puts the content inside
 * AppScaffold. Both functions open a restart group and read remembered slots in a fixed order, and
 * that order must stay the same between recompositions.
 */
package app.navigation5;

import app.ui.compose.BackgroundJob;
import app.ui.compose.ComposeDispatcher;

import app.coroutines.NavEffectHandler;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.hilt.lifecycle.viewmodel.compose.HiltViewModelKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavController;

import com.lanrilio.core.mvi.MviViewModel;
import com.lanrilio.ui.chats.catalog.ChatCatalogViewModel;

import app.navigation3.LocalNavControllerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import changepassword.ViewModelEventHandler;

import app.flow2.ViewModelBinder;

import app.ui.widget.AppScaffoldKt;

import app.compose.account.ScreenLambda;

import changeplan.ComposableAction;

public abstract class ChatCatalogScreenKt {
   public static final void ChatCatalogContent(final ChatCatalogState state, final Function1 onEvent, Composer $composer, final int $changed) {
      Composer composer = $composer.startRestartGroup(-1012622243);
      int dirty = $changed;
      // When the caller gives no flag for state, meaning the bits under mask 6 are zero, the
      // composer compares state with its stored value: 4 marks it changed and 2 marks it
      // unchanged.
      if (($changed & 6) == 0) {
         dirty = $changed | (composer.changed(state) ? 4 : 2);
      }

      // The same check for onEvent uses the bits under mask 48 and compares by instance: 32 marks
      // it changed and 16 marks it unchanged.
      if (($changed & 48) == 0) {
         dirty |= composer.changedInstance(onEvent) ? 32 : 16;
      }

      // Mask 19 keeps both parameter results plus bit 1, and 18 means both are unchanged with no
      // forcing, so the body may be skipped. Example: if state changed, dirty is 20, and 20 & 19
      // is 16, which is not 18, so the body runs.
      if (composer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1012622243, dirty, -1, "com.lanrilio.ui.chats.catalog.ChatCatalogContent (ChatCatalogScreen.kt:61)");
         }

         AppScaffoldKt.AppScaffold(null, 0L, false, false, false, null, ComposableLambdaKt.rememberComposableLambda(885750291, true, new ScreenLambda(state, onEvent, 12), composer, 54), composer, 1573248, 59);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      // A non-null scope means this group can be restarted on its own; ComposableAction then calls
      // this content again with the same state, onEvent and $changed.
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new ComposableAction(state, onEvent, $changed, 16));
      }

   }

   public static final void ChatCatalogScreen(Composer $composer, final int $changed) {
      Composer composer = $composer.startRestartGroup(-1320320985);
      // This function takes no parameters, so any nonzero $changed lets the body run; otherwise
      // the composer decides whether it may skip.
      if (composer.shouldExecute($changed != 0, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1320320985, $changed, -1, "com.lanrilio.ui.chats.catalog.ChatCatalogScreen (ChatCatalogScreen.kt:37)");
         }
         ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, LocalViewModelStoreOwner.$stable);
         // Without an owner there is no store to keep the view model in, so composition stops here
         // with an exception.
         if (viewModelStoreOwner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
         }

         ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(viewModelStoreOwner, composer, 0);
         CreationExtras extras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory
               ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras()
               : CreationExtras.Empty.INSTANCE;
         // Returns the view model already stored for this owner and class, or creates one through
         // the Hilt factory with the chosen extras.
         MviViewModel model = (ChatCatalogViewModel) ViewModelKt.viewModel(Reflection.getOrCreateKotlinClass(ChatCatalogViewModel.class), viewModelStoreOwner, null, factory, extras, composer, 0, 0);
         State uiState = SnapshotStateKt.collectAsState(model.getUiState(), null, composer, 0, 1);
         NavController controller = (NavController) composer.consume(LocalNavControllerKt.LocalNavController);
         boolean changedInstance = composer.changedInstance(controller);
         Object navHandler = composer.rememberedValue();
         // A new NavEffectHandler is built only on the first composition or when the NavController
         // instance changes; otherwise the remembered handler is reused.
         if (changedInstance || navHandler == Composer.Companion.getEmpty()) {
            navHandler = new NavEffectHandler(controller, null, 21);
            composer.updateRememberedValue(navHandler);
         }

         ViewModelBinder.bind(model, (Function2) navHandler, composer, 0);
         Unit unit = Unit.INSTANCE;
         boolean modelChanged = composer.changedInstance(model);
         Object startEffect = composer.rememberedValue();
         if (modelChanged || startEffect == Composer.Companion.getEmpty()) {
            startEffect = new BackgroundJob(model, null, 12);
            composer.updateRememberedValue(startEffect);
         }

         // With Unit as the key, the effect starts once when the screen enters composition and is
         // not relaunched when a new BackgroundJob is remembered.
         EffectsKt.LaunchedEffect(unit, (Function2) startEffect, composer, 6);
         // Reading the value here subscribes this scope, so each new state from the view model
         // recomposes the screen.
         ChatCatalogState value = (ChatCatalogState) uiState.getValue();
         boolean modelChangedForEvents = composer.changedInstance(model);
         Object eventHandler = composer.rememberedValue();
         // The handleEvent reference is kept until the model instance changes, so
         // ChatCatalogContent gets the same onEvent instance and can skip.
         if (modelChangedForEvents || eventHandler == Composer.Companion.getEmpty()) {
            ViewModelEventHandler handler = new ViewModelEventHandler(1, model, ChatCatalogViewModel.class, "handleEvent", "handleEvent(Lcom/lanrilio/core/mvi/UiEvent;)V", 0, 28);
            composer.updateRememberedValue(handler);
            eventHandler = handler;
         }

         // Passing 0 leaves ChatCatalogContent to compare both arguments itself.
         ChatCatalogContent(value, (Function1) (nm.f) eventHandler, composer, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         // Registers ComposeDispatcher, built from $changed, as the action to run when this scope
         // restarts.
         scope.updateScope(new ComposeDispatcher($changed, 21));
      }

   }
}
