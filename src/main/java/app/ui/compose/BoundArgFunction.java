/*
 * Packages a one-argument function with two captured values and an integer selector fixed at
 * construction. Each call to invoke casts the captured pair and the incoming argument to the types
 * the chosen branch expects, then returns that branch's result. Branch 0 builds an updated
 * ChatCatalogState from two captured lists. Every other branch passes the pair plus the argument
 * to a static helper in Compose animation, text, runtime, navigation or WorkManager persistence
 * code. All three fields are final, so one instance always runs the same branch with the same
 * captured values.
 */
package app.ui.compose;

import android.content.Context;
import android.os.Parcel;

import androidx.collection.MutableScatterSet;
import androidx.compose.animation.core.AnimationScope;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.animation.core.SuspendAnimationKt;
import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.foundation.contextmenu.ContextMenuAreaKt;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.foundation.contextmenu.ContextMenuState;
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope;
import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.foundation.text.selection.SelectionManagerKt;
import androidx.compose.foundation.text.selection.SelectionManager_androidKt;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.changelist.Operations;
import androidx.compose.runtime.snapshots.SnapshotStateList$Companion$CREATOR$1;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.platform.Clipboard;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.font.FontFamilyResolverImpl;
import androidx.compose.ui.text.font.TypefaceRequest;
import androidx.compose.ui.text.font.TypefaceRequestCache;
import androidx.compose.ui.text.font.TypefaceResult;
import androidx.compose.ui.text.input.EditCommand;
import androidx.compose.ui.text.input.EditProcessor;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavHostController;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.compose.ComposeNavigator;
import androidx.navigation.compose.NavHostKt;
import androidx.sqlite.SQLiteConnection;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.impl.model.Dependency;
import androidx.work.impl.model.DependencyDao_Impl;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.PreferenceDao_Impl;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao_Impl;
import androidx.work.impl.model.WorkName;
import androidx.work.impl.model.WorkNameDao_Impl;
import androidx.work.impl.model.WorkProgress;
import androidx.work.impl.model.WorkProgressDao_Impl;
import androidx.work.impl.model.WorkSpecDao_Impl;
import androidx.work.impl.model.WorkTag;
import androidx.work.impl.model.WorkTagDao_Impl;

import app.content.model.Author;
import app.content.model.ChatMessage;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class BoundArgFunction implements Function1 {
    // Selects which bound lambda body runs.
    public final int variant;
    /**
     * First captured value; its expected runtime type depends on variant, and a mismatch surfaces
     * as a ClassCastException only when invoke runs, not at construction.
     */
    public final Object first;
    /**
     * Second captured value, cast the same way as first; in branch 0 it is passed unchanged into
     * the new state.
     */
    public final Object second;

    /**
     * Argument order is (first, second, variant), with the selector last; since both captured
     * slots are Object, swapping them still compiles, so callers must match the order each branch
     * casts them in.
     */
    public BoundArgFunction(Object first, Object second, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
        // Values 0 to 28 each select an explicit branch; 29 and any other value, including
        // negatives, fall to the default branch.
        switch (this.variant) {
            case 0:
                List messages = (List) this.first;
                List secondList = (List) this.second;
                ChatCatalogState chatCatalogState = (ChatCatalogState) arg;
                // True when any message was not written by the assistant.
                boolean hasNonAssistant = true;
                if (messages != null && messages.isEmpty()) {
                    hasNonAssistant = false;
                } else {
                    // Scans in order and stops at the first message whose author is not ASSISTANT,
                    // leaving the flag true; only running off the end resets it to false. Example:
                    // [ASSISTANT, USER] stops at the second item with true, while [ASSISTANT,
                    // ASSISTANT] exhausts the iterator and yields false.
                    Iterator iterator = messages.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            hasNonAssistant = false;
                            break;
                        } else if (((ChatMessage) iterator.next()).author != Author.ASSISTANT) {
                            break;
                        }
                    }
                }
                // The incoming state is only the base for the copy; the constant false, the
                // computed flag and both captured lists fill the value slots in that order, and
                // the last argument is the copy mask.
                return ChatCatalogState.copy$default(chatCatalogState, false, hasNonAssistant, messages, secondList, 49);
            case 1:
                // Every branch from here on does no work of its own: each casts first, second and
                // arg and returns whatever the named static helper returns, so the behaviour lives
                // in those helpers.
                return InfiniteTransitionKt.b((InfiniteTransition) this.first, (InfiniteTransition.TransitionAnimationState) this.second, (DisposableEffectScope) arg);
            case 2:
                return SuspendAnimationKt.c((Function2) this.first, (TwoWayConverter) this.second, (AnimationScope) arg);
            case 3:
                return Transition.b((CoroutineScope) this.first, (Transition) this.second, (DisposableEffectScope) arg);
            case 4:
                return TransitionKt.e((Transition) this.first, (Transition) this.second, (DisposableEffectScope) arg);
            case 5:
                return TransitionKt.h((Transition) this.first, (Transition.DeferredAnimation) this.second, (DisposableEffectScope) arg);
            case 6:
                return TransitionKt.g((Transition) this.first, (Transition.TransitionAnimationState) this.second, (DisposableEffectScope) arg);
            case 7:
                return ContextMenuAreaKt.c((Function0) this.first, (ContextMenuState) this.second, (Offset) arg);
            case 8:
                return SelectionContainerKt.l((CoroutineScope) this.first, (Clipboard) this.second, (AnnotatedString) arg);
            case 9:
                return SelectionManager.b((SelectionManager) this.first, (Function1) this.second, (Selection) arg);
            case 10:
                return SelectionManagerKt.b((SelectionManager) this.first, (ContextMenuState) this.second, (ContextMenuScope) arg);
            case 11:
                return SelectionManager_androidKt.h((SelectionManager) this.first, (Context) this.second, (TextContextMenuBuilderScope) arg);
            case 12:
                return Recomposer.g((Recomposer) this.first, (Throwable) this.second, (Throwable) arg);
            case 13:
                // Branches 13 and 14 leave arg as Object, so only the bound pair can fail a cast
                // here, never the argument.
                return Recomposer.b((ControlledComposition) this.first, (MutableScatterSet) this.second, arg);
            case 14:
                return Operations.a((Operations) this.first, (String) this.second, arg);
            case 15:
                // The argument is cast to Integer, so a boxed Long or other Number fails here even
                // though it is numeric.
                return SnapshotStateList$Companion$CREATOR$1.a((Parcel) this.first, (ClassLoader) this.second, (Integer) arg);
            case 16:
                return FontFamilyResolverImpl.c((FontFamilyResolverImpl) this.first, (TypefaceRequest) this.second, (Function1) arg);
            case 17:
                return TypefaceRequestCache.a((TypefaceRequestCache) this.first, (TypefaceRequest) this.second, (TypefaceResult) arg);
            case 18:
                // Here the first slot holds an EditCommand and the second the EditProcessor, the
                // reverse of branches such as 16 and 17, which put the instance first.
                return EditProcessor.a((EditCommand) this.first, (EditProcessor) this.second, (EditCommand) arg);
            case 19:
                // As in branch 18, the controller is the second captured value, after the
                // destination.
                return NavController.c((NavDestination) this.first, (NavController) this.second, (NavOptionsBuilder) arg);
            case 20:
                return NavHostKt.r((State) this.first, (ComposeNavigator) this.second, (DisposableEffectScope) arg);
            case 21:
                return NavHostKt.x((NavHostController) this.first, (LifecycleOwner) this.second, (DisposableEffectScope) arg);
            case 22:
                // Branches 22 to 26 and the default share one shape: a DAO instance, the entity it
                // handles, and the SQLiteConnection supplied at call time.
                return DependencyDao_Impl.b((DependencyDao_Impl) this.first, (Dependency) this.second, (SQLiteConnection) arg);
            case 23:
                return PreferenceDao_Impl.c((PreferenceDao_Impl) this.first, (Preference) this.second, (SQLiteConnection) arg);
            case 24:
                return SystemIdInfoDao_Impl.e((SystemIdInfoDao_Impl) this.first, (SystemIdInfo) this.second, (SQLiteConnection) arg);
            case 25:
                return WorkNameDao_Impl.c((WorkNameDao_Impl) this.first, (WorkName) this.second, (SQLiteConnection) arg);
            case 26:
                return WorkProgressDao_Impl.d((WorkProgressDao_Impl) this.first, (WorkProgress) this.second, (SQLiteConnection) arg);
            case 27:
                // Branches 27 and 28 bind a value and a String rather than a DAO instance, and
                // call WorkSpecDao_Impl through static members.
                return WorkSpecDao_Impl.R((Data) this.first, (String) this.second, (SQLiteConnection) arg);
            case 28:
                return WorkSpecDao_Impl.d((WorkInfo.State) this.first, (String) this.second, (SQLiteConnection) arg);
            default:
                return WorkTagDao_Impl.a((WorkTagDao_Impl) this.first, (WorkTag) this.second, (SQLiteConnection) arg);
        }
    }
}
