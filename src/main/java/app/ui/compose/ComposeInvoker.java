/*
 * Replays a composable call that needs two captured values, a receiver and an argument, when
 * Compose invokes this function with a Composer and an Integer. kind picks the branch, and each
 * branch casts receiver and argument to the types it expects, so the instance must hold matching
 * objects or invoke throws ClassCastException. Kinds 0, 1, 15 to 28 and the default call app
 * content or a destination's show, with the flags ORed with 1 and run through updateChangedFlags,
 * then return Unit. Kinds 2 to 14 pass the values to runtime and library helpers and return those
 * helpers' results.
 */
package app.ui.compose;

import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalContext;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaNImpl;
import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt;
import androidx.compose.runtime.retain.RetainedValuesStore;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.tooling.ComposeViewAdapter;
import androidx.compose.ui.tooling.CompositionDataRecord;
import androidx.compose.ui.tooling.InspectableKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import app.coroutines.SettingsDestination;
import app.core.base.BotMessage;
import app.core.base.UserMessage;
import app.lesson.LessonScreen;
import app.lesson.QuizDescriptionScreen;
import app.payment.PasswordResetDialog;
import app.payment.PaymentContentKt;
import app.payment.PaymentV2Route;
import app.payment.PaymentV2State;
import app.payment2.PaymentV3Screen;
import app.payment2.PaymentV3ScreenKt;
import app.payment2.PaymentV3State;
import app.payment2.VerifyCodeDialog;
import app.playback.ui.RateUsDestination;
import app.readersettings.ReaderSettingsDialog;
import ui.chats.chat.ChatDestination;
import ui.chats.chat.ChatScreenKt;
import ui.chats.topics.PopularChatTopicsScreen;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Three constructors fill the same four fields. Two take kind from the caller and one fixes it.
 */
public final class ComposeInvoker implements Function2 {
   // selects which composable call is made with receiver and argument
   public final int kind;
   /**
    * Second captured value, such as a back stack entry, an event callback or a content lambda,
    * depending on kind.
    */
   public final Object argument;
   /**
    * First captured value, usually the object or state the call is about. Its type is fixed by
    * kind.
    */
   public final Object receiver;
   /**
    * Change flags from the original call. They are ORed with 1 in the app branches but passed
    * unchanged to the helpers in kinds 2 to 14.
    */
   public final int flags;

   /**
    * Always builds a kind 27 instance, so the two Function1 values reach suggestionsBlock in the
    * order given here: argument first, receiver second.
    */
   public ComposeInvoker(int flags, Function1 argument, Function1 receiver) {
      this.kind = 27;
      this.argument = argument;
      this.receiver = receiver;
      this.flags = flags;
   }

   @Override
   public Object invoke(Object p1, Object p2) {
      // Kinds 0 to 28 are listed. Any other value, negatives included, falls to the user message
      // branch.
      switch (this.kind) {
         case 0: {
            ChatCatalogState state = (ChatCatalogState)this.receiver;
            Function1 onEvent = (Function1)this.argument;
            // p2 is unboxed below and the value is thrown away, because the call uses the captured
            // flags instead. A null or non-Integer p2 still throws at that unboxing.
            Composer composer = (Composer)p1;
            ((Integer)p2).intValue();
            ChatCatalogBKt.ChatCatalogBContent(state, onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         }
         case 1: {
            // Kinds 1 and 15 to 26 share one shape: the receiver is a destination, screen or
            // dialog whose show renders it for the back stack entry held in argument.
            SettingsDestination destination = (SettingsDestination)this.receiver;
            NavBackStackEntry entry = (NavBackStackEntry)this.argument;
            Composer composer = (Composer)p1;
            ((Integer)p2).intValue();
            destination.show(entry, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         }
         case 2:
            // Kinds 2 to 14 forward flags untouched and p2 as received, and return the helper's
            // own result. Where flags sits among the arguments differs per helper, as kinds 4 and
            // 9 show.
            return Transition.a((Transition)this.receiver, this.argument, this.flags, (Composer)p1, (Integer)p2);
         case 3:
            return ContextMenuScope.b((ContextMenuScope)this.receiver, (ContextMenuColors)this.argument, this.flags, (Composer)p1, (Integer)p2);
         case 4:
            return LazyLayoutItemContentFactoryKt.b((LazyLayoutItemProvider)this.receiver, this.flags, this.argument, (Composer)p1, (Integer)p2);
         case 5:
            // Kinds 5, 6, 7, 10, 11, 12 and 14 all take a content lambda as argument, cast to
            // Function2.
            return CompositionLocalKt.a((ProvidedValue)this.receiver, (Function2)this.argument, this.flags, (Composer)p1, (Integer)p2);
         case 6:
            // The receiver must be an array of ProvidedValue here, whereas kind 5 takes a single
            // one.
            return CompositionLocalKt.c((ProvidedValue[])this.receiver, (Function2)this.argument, this.flags, (Composer)p1, (Integer)p2);
         case 7:
            return CompositionLocalKt.b((CompositionLocalContext)this.receiver, (Function2)this.argument, this.flags, (Composer)p1, (Integer)p2);
         case 8:
            return ComposableLambdaImpl.o((ComposableLambdaImpl)this.receiver, this.argument, this.flags, (Composer)p1, (Integer)p2);
         case 9:
            // Here receiver is an Object array and argument is the lambda object, the reverse of
            // the roles kind 8 uses.
            return ComposableLambdaNImpl.a((Object[])this.receiver, this.flags, (ComposableLambdaNImpl)this.argument, (Composer)p1, (Integer)p2);
         case 10:
            return LocalRetainedValuesStoreKt.a((RetainedValuesStore)this.receiver, (Function2)this.argument, this.flags, (Composer)p1, (Integer)p2);
         case 11:
            return ComposeViewAdapter.k((ComposeViewAdapter)this.receiver, (Function2)this.argument, this.flags, (Composer)p1, (Integer)p2);
         case 12:
            return InspectableKt.b((CompositionDataRecord)this.receiver, (Function2)this.argument, this.flags, (Composer)p1, (Integer)p2);
         case 13:
            // Both values are collections in this branch: a List as receiver and a Collection as
            // argument.
            return DialogHostKt.e((List)this.receiver, (Collection)this.argument, this.flags, (Composer)p1, (Integer)p2);
         case 14:
            return NavBackStackEntryProviderKt.b((SaveableStateHolder)this.receiver, (Function2)this.argument, this.flags, (Composer)p1, (Integer)p2);
         case 15: {
            PasswordResetDialog dialog = (PasswordResetDialog)this.receiver;
            NavBackStackEntry entry = (NavBackStackEntry)this.argument;
            Composer composer = (Composer)p1;
            ((Integer)p2).intValue();
            dialog.show(entry, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         }
         case 16: {
            PaymentV2Route route = (PaymentV2Route)this.receiver;
            NavBackStackEntry entry = (NavBackStackEntry)this.argument;
            Composer composer = (Composer)p1;
            ((Integer)p2).intValue();
            route.show(entry, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         }
         case 17: {
            // Kinds 0, 17 and 24 pair a screen state with an event callback and render the
            // matching content composable.
            PaymentV2State state = (PaymentV2State)this.receiver;
            Function1 onEvent = (Function1)this.argument;
            Composer composer = (Composer)p1;
            ((Integer)p2).intValue();
            PaymentContentKt.PaymentContent(state, onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         }
         case 18: {
            RateUsDestination destination = (RateUsDestination)this.receiver;
            NavBackStackEntry entry = (NavBackStackEntry)this.argument;
            Composer composer = (Composer)p1;
            ((Integer)p2).intValue();
            destination.show(entry, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         }
         case 19: {
            PopularChatTopicsScreen screen = (PopularChatTopicsScreen)this.receiver;
            NavBackStackEntry entry = (NavBackStackEntry)this.argument;
            Composer composer = (Composer)p1;
            ((Integer)p2).intValue();
            screen.show(entry, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         }
         case 20: {
            LessonScreen screen = (LessonScreen)this.receiver;
            NavBackStackEntry entry = (NavBackStackEntry)this.argument;
            Composer composer = (Composer)p1;
            ((Integer)p2).intValue();
            screen.show(entry, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         }
         case 21: {
            QuizDescriptionScreen screen = (QuizDescriptionScreen)this.receiver;
            NavBackStackEntry entry = (NavBackStackEntry)this.argument;
            Composer composer = (Composer)p1;
            ((Integer)p2).intValue();
            screen.show(entry, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         }
         case 22: {
            VerifyCodeDialog dialog = (VerifyCodeDialog)this.receiver;
            NavBackStackEntry entry = (NavBackStackEntry)this.argument;
            Composer composer = (Composer)p1;
            ((Integer)p2).intValue();
            dialog.show(entry, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         }
         case 23: {
            PaymentV3Screen screen = (PaymentV3Screen)this.receiver;
            NavBackStackEntry entry = (NavBackStackEntry)this.argument;
            Composer composer = (Composer)p1;
            ((Integer)p2).intValue();
            screen.show(entry, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         }
         case 24: {
            PaymentV3State state = (PaymentV3State)this.receiver;
            Function1 onEvent = (Function1)this.argument;
            Composer composer = (Composer)p1;
            ((Integer)p2).intValue();
            PaymentV3ScreenKt.PaymentV3Content(state, onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         }
         case 25: {
            ReaderSettingsDialog dialog = (ReaderSettingsDialog)this.receiver;
            NavBackStackEntry entry = (NavBackStackEntry)this.argument;
            Composer composer = (Composer)p1;
            ((Integer)p2).intValue();
            dialog.show(entry, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         }
         case 26: {
            ChatDestination destination = (ChatDestination)this.receiver;
            NavBackStackEntry entry = (NavBackStackEntry)this.argument;
            Composer composer = (Composer)p1;
            ((Integer)p2).intValue();
            destination.show(entry, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         }
         case 27: {
            Function1 first = (Function1)this.argument;
            Function1 second = (Function1)this.receiver;
            Composer composer = (Composer)p1;
            ((Integer)p2).intValue();
            ChatScreenKt.suggestionsBlock(first, second, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         }
         case 28: {
            // Kind 28 and the default branch each render one chat message, bot or user, together
            // with the callback that receives its events.
            BotMessage message = (BotMessage)this.receiver;
            Function1 onEvent = (Function1)this.argument;
            Composer composer = (Composer)p1;
            ((Integer)p2).intValue();
            ChatScreenKt.botMessageItem(message, onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         }
         // Reached for any kind other than 0 to 28. A receiver that is not a UserMessage throws
         // ClassCastException here.
         default: {
            UserMessage message = (UserMessage)this.receiver;
            Function1 onEvent = (Function1)this.argument;
            Composer composer = (Composer)p1;
            ((Integer)p2).intValue();
            ChatScreenKt.userMessageItem(message, onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         }
      }
   }

   /**
    * Stores the same four fields as the next overload. Only the position of the int flags differs,
    * so a caller chooses the overload by where it writes flags.
    */
   public ComposeInvoker(Object receiver, int flags, Object argument, int kind) {
      this.kind = kind;
      this.receiver = receiver;
      this.flags = flags;
      this.argument = argument;
   }

   /**
    * Here argument comes before flags. kind is last in both overloads, so a misplaced kind
    * compiles but selects another branch.
    */
   public ComposeInvoker(Object receiver, Object argument, int flags, int kind) {
      this.kind = kind;
      this.receiver = receiver;
      this.argument = argument;
      this.flags = flags;
   }
}
