/*
 * Stores three untyped slots plus an int and, when invoked with a Composer and an Integer, casts
 * the slots back to the types the selected branch expects and calls one of thirty composable
 * functions. Branches 0 to 13 pass the captured int and the invocation's int as separate arguments
 * and return whatever the callee returns. Branches from 14 on unbox the invocation's int without
 * using it, fold the captured int into one flags value and return Unit. Only the caller's choice
 * of constructor and kind decides which slot holds which value, so the two must agree or a cast in
 * invoke throws ClassCastException.
 */
package androidx.compose.foundation;

import android.view.View;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.material.AlertDialogKt;
import androidx.compose.material.BackdropScaffoldKt;
import androidx.compose.material.BackdropValue;
import androidx.compose.material3.ExposedDropdownMenu_androidKt;
import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.material3.TimePickerDialogKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistry;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Density;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import app.articles.details.ArticleScreenKt;
import app.articles2.ArticlesListState;
import app.articles2.ArticlesScreenKt;
import app.compose.error.ButtonAction;
import app.compose.error.ChipContentState;
import app.compose.error.ErrorScreenContent;
import app.content.model.AppSettings;
import app.data.model.BrideTor;
import app.highlights.HighlightsScreenKt;
import app.highlights.PageState;
import app.highlights.TextHighlight;
import app.journal.model.JournalQuestion;
import app.lesson2.LessonState;
import app.lesson2.QuizState;
import app.playback.ui.RateUsContentKt;
import app.prayer.PrayerDetailsScreen;
import app.prayers.PrayersListScreenKt;
import app.ui.QuizActivityContentKt;
import app.ui.screens.InAppUpdateContentKt;

import appupdate.UpdateStatus;

import feedback.ToastConfig;
import feedback.ToastKt;

import functions.PointerContentLambda;
import kotlin.jvm.functions.Function3;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import progress.ProgressState;

import slots.ComposableSlot;

import ui.chats.topics.TopicProgressKt;

import ui.lesson.completed.CompletedLessonScreenKt;

public final class t implements Function2 {
    /**
     * The caller picks the branch: 0 to 28 select specific cases, and every other value, negatives
     * included, runs the ErrorScreenContent branch.
     */
    public final int kind;
    /**
     * Usually holds either the Modifier or a leading object such as a state, an owner or a view,
     * and many branches pass it in a different position than its slot name suggests.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Captured flags: cases 0 to 13 forward the value unchanged, while the later cases set its
     * lowest bit and pass it through updateChangedFlags.
     */
    public final int changed;

    /**
     * Fills the slots in declaration order, so the caller alone is responsible for matching their
     * runtime types to the branch kind selects.
     */
    public t(int changed, int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Puts the Modifier into first while the other two arguments keep their slots, the layout read
     * by kinds 0, 18 to 26 and the default branch.
     */
    public t(Object second, Modifier modifier, Object third, int changed, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = modifier;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Produces the same field layout as the constructor above for equal arguments; only the order
     * of the last two parameters in the signature differs.
     */
    public t(Object second, Object third, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.second = second;
        this.third = third;
        this.first = modifier;
        this.changed = changed;
    }

    /**
     * Puts the Function1 into third and the Function0 into second, the layout kinds 15 and 27
     * read; any other kind would cast these slots to different types.
     */
    public t(Object first, Function1 function1, Function0 function0, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = function1;
        this.second = function0;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        int kind = this.kind;
        int changed = this.changed;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // Every branch casts the slots without checking, so a wrong type in a slot, or a null or
        // non-Integer second argument where it is unboxed, throws before the callee runs.
        switch (kind) {
            case 0:
                Modifier modifier = (Modifier) first;
                String str = (String) second;
                Function1 function1 = (Function1) third;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) flagsArg).intValue();
                // Cases 0 to 13 return the callee's own result rather than Unit and pass changed
                // and the unboxed invocation int as two separate values.
                return CanvasKt.a(modifier, str, function1, changed, composer, intValue);
            case 1:
                TextContextMenuSession textContextMenuSession = (TextContextMenuSession) first;
                TextContextMenuDataProvider textContextMenuDataProvider = (TextContextMenuDataProvider) second;
                Function0 function0 = (Function0) third;
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Integer) flagsArg).intValue();
                return DefaultTextContextMenuDropdownProvider_androidKt.d(textContextMenuSession, textContextMenuDataProvider, function0, changed, composer2, intValue2);
            case 2:
                ProvidableCompositionLocal providableCompositionLocal = (ProvidableCompositionLocal) first;
                PointerContentLambda pointerContentLambda = (PointerContentLambda) second;
                Function2 function2 = (Function2) third;
                Composer composer3 = (Composer) composerArg;
                int intValue3 = ((Integer) flagsArg).intValue();
                return BasicTextContextMenuProviderKt.f(providableCompositionLocal, pointerContentLambda, function2, changed, composer3, intValue3);
            case 3:
                OffsetProvider offsetProvider = (OffsetProvider) first;
                Alignment alignment = (Alignment) second;
                Function2 function22 = (Function2) third;
                Composer composer4 = (Composer) composerArg;
                int intValue4 = ((Integer) flagsArg).intValue();
                return AndroidSelectionHandles_androidKt.c(offsetProvider, alignment, function22, changed, composer4, intValue4);
            case 4:
                ColumnScope columnScope = (ColumnScope) first;
                Function2 function23 = (Function2) second;
                Function2 function24 = (Function2) third;
                Composer composer5 = (Composer) composerArg;
                int intValue5 = ((Integer) flagsArg).intValue();
                return AlertDialogKt.e(columnScope, function23, function24, changed, composer5, intValue5);
            case 5:
                BackdropValue backdropValue = (BackdropValue) first;
                Function2 function25 = (Function2) second;
                Function2 function26 = (Function2) third;
                Composer composer6 = (Composer) composerArg;
                int intValue6 = ((Integer) flagsArg).intValue();
                return BackdropScaffoldKt.a(backdropValue, function25, function26, changed, composer6, intValue6);
            case 6:
                View view = (View) first;
                Density density = (Density) second;
                Function0 function02 = (Function0) third;
                Composer composer7 = (Composer) composerArg;
                int intValue7 = ((Integer) flagsArg).intValue();
                return ExposedDropdownMenu_androidKt.a(view, density, function02, changed, composer7, intValue7);
            case 7:
                Function2 function27 = (Function2) first;
                Function2 function28 = (Function2) second;
                PaddingValues paddingValues = (PaddingValues) third;
                Composer composer8 = (Composer) composerArg;
                int intValue8 = ((Integer) flagsArg).intValue();
                return SegmentedButtonKt.i(function27, function28, paddingValues, changed, composer8, intValue8);
            case 8:
                Function2 function29 = (Function2) first;
                Function2 function210 = (Function2) second;
                // Kind 8 expects a Function3 in third, while first and second are both Function2.
                Function3 threeArgFunction = (Function3) third;
                Composer composer9 = (Composer) composerArg;
                int intValue9 = ((Integer) flagsArg).intValue();
                return TimePickerDialogKt.c(function29, function210, threeArgFunction, changed, composer9, intValue9);
            case 9:
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) first;
                // Only first is cast here; second and third go to ComposableLambdaImpl.l as plain
                // Objects.
                return ComposableLambdaImpl.l(composableLambdaImpl, second, third, changed, (Composer) composerArg, ((Integer) flagsArg).intValue());
            case 10:
                RetainedValuesStoreRegistry retainedValuesStoreRegistry = (RetainedValuesStoreRegistry) first;
                // Only first and third are cast; second passes through as an Object.
                return RetainedValuesStoreRegistry.b(retainedValuesStoreRegistry, second, (Function2) third, changed, (Composer) composerArg, ((Integer) flagsArg).intValue());
            case 11:
                LifecycleOwner lifecycleOwner = (LifecycleOwner) first;
                LifecycleResumePauseEffectScope lifecycleResumePauseEffectScope = (LifecycleResumePauseEffectScope) second;
                Function1 function12 = (Function1) third;
                Composer composer10 = (Composer) composerArg;
                int intValue10 = ((Integer) flagsArg).intValue();
                return LifecycleEffectKt.a(lifecycleOwner, lifecycleResumePauseEffectScope, function12, changed, composer10, intValue10);
            // Kinds 11 and 12 both need a LifecycleOwner in first and differ in the scope type
            // read from second and the LifecycleEffectKt function called.
            case 12:
                LifecycleOwner lifecycleOwner2 = (LifecycleOwner) first;
                LifecycleStartStopEffectScope lifecycleStartStopEffectScope = (LifecycleStartStopEffectScope) second;
                Function1 function13 = (Function1) third;
                Composer composer11 = (Composer) composerArg;
                int intValue11 = ((Integer) flagsArg).intValue();
                return LifecycleEffectKt.f(lifecycleOwner2, lifecycleStartStopEffectScope, function13, changed, composer11, intValue11);
            case 13:
                NavBackStackEntry navBackStackEntry = (NavBackStackEntry) first;
                return NavBackStackEntryProviderKt.c(navBackStackEntry, (SaveableStateHolder) second, (Function2) third, changed, (Composer) composerArg, ((Integer) flagsArg).intValue());
            case 14:
                AppSettings appSettings = (AppSettings) first;
                Function0 function03 = (Function0) second;
                Function0 function04 = (Function0) third;
                Composer composer12 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                // From kind 14 on, the invocation's int is unboxed, which still throws on null,
                // but only changed feeds the flags, with its lowest bit set: a captured 4 becomes
                // 5 before updateChangedFlags.
                RateUsContentKt.RateUsContent(appSettings, function03, function04, composer12, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 15:
                ProgressState progressState = (ProgressState) first;
                // Third is read as a Function1 and second as a Function0 and they are passed in
                // that order, matching the layout of the constructor that takes a Function1 and a
                // Function0.
                Function1 function14 = (Function1) third;
                Function0 function05 = (Function0) second;
                Composer composer13 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                TopicProgressKt.TopicProgressContent(progressState, function14, function05, composer13, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 16:
                QuizState quizState = (QuizState) first;
                LessonState lessonState = (LessonState) second;
                Function1 function15 = (Function1) third;
                Composer composer14 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                QuizActivityContentKt.QuizContent(quizState, lessonState, function15, composer14, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 17:
                JournalQuestion journalQuestion = (JournalQuestion) first;
                Function0 function06 = (Function0) second;
                Function0 function07 = (Function0) third;
                Composer composer15 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                CompletedLessonScreenKt.CompletedLessonWithoutReflectionContent(journalQuestion, function06, function07, composer15, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 18:
                Modifier modifier2 = (Modifier) first;
                String str2 = (String) second;
                BrideTor brideTor = (BrideTor) third;
                Composer composer16 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                // The call order is second, third, first, so the Modifier stored in first becomes
                // the last value argument.
                PrayerDetailsScreen.PrayerPage(str2, brideTor, modifier2, composer16, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 19:
                // Here the Modifier from first goes between the String from second and the
                // Function3 from third.
                String str3 = (String) second;
                Modifier modifier3 = (Modifier) first;
                Function3 threeArgFunction2 = (Function3) third;
                Composer composer17 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                PrayerDetailsScreen.PrayerDetailsHeader(str3, modifier3, threeArgFunction2, composer17, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 20:
                String str4 = (String) second;
                // The List comes from third as a raw type, so its element type is not checked at
                // this point.
                List list = (List) third;
                Modifier modifier4 = (Modifier) first;
                Composer composer18 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                PrayerDetailsScreen.PrayedByBadge(str4, list, modifier4, composer18, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 21:
                // Kinds 21 to 26 all read first as a Modifier and pass it after the two values
                // taken from second and third.
                ArticlesListState articlesListState = (ArticlesListState) second;
                Function1 function16 = (Function1) third;
                Modifier modifier5 = (Modifier) first;
                Composer composer19 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                ArticlesScreenKt.ArticlesList(articlesListState, function16, modifier5, composer19, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 22:
                Modifier modifier6 = (Modifier) first;
                BrideTor brideTor2 = (BrideTor) second;
                Function0 function08 = (Function0) third;
                Composer composer20 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                PrayersListScreenKt.PrayerCard(brideTor2, function08, modifier6, composer20, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 23:
                Modifier modifier7 = (Modifier) first;
                // The cast to Integer also accepts null, and the value is passed on as a reference
                // without unboxing.
                Integer num = (Integer) second;
                Function1 function17 = (Function1) third;
                Composer composer21 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                ArticleScreenKt.rateArticleCard(num, function17, modifier7, composer21, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 24:
                Modifier modifier8 = (Modifier) first;
                ComposableSlot composableSlot = (ComposableSlot) second;
                Function1 function18 = (Function1) third;
                Composer composer22 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                ArticleScreenKt.suggestedArticles(composableSlot, function18, modifier8, composer22, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 25:
                PageState pageState = (PageState) second;
                Function1 function19 = (Function1) third;
                Modifier modifier9 = (Modifier) first;
                Composer composer23 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                HighlightsScreenKt.HighlightsList(pageState, function19, modifier9, composer23, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 26:
                Modifier modifier10 = (Modifier) first;
                TextHighlight textHighlight = (TextHighlight) second;
                Function0 function09 = (Function0) third;
                Composer composer24 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                HighlightsScreenKt.HighlightItem(textHighlight, function09, modifier10, composer24, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 27:
                // Same layout as kind 15: a Function0 in second and a Function1 in third, with
                // third passed before second.
                UpdateStatus updateStatus = (UpdateStatus) first;
                Function1 function110 = (Function1) third;
                Function0 function010 = (Function0) second;
                Composer composer25 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                InAppUpdateContentKt.InAppUpdateContent(updateStatus, function110, function010, composer25, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 28:
                // Both callbacks are Function0 and are passed in slot order, so swapping second
                // and third at construction swaps their roles in the call.
                ToastConfig toastConfig = (ToastConfig) first;
                Function0 function011 = (Function0) second;
                Function0 function012 = (Function0) third;
                Composer composer26 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                ToastKt.notificationBanner(toastConfig, function011, function012, composer26, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                // Every kind outside 0 to 28 lands here; the call order is second, first, third,
                // with a ChipContentState in second and a ButtonAction in third.
                ChipContentState chipContentState = (ChipContentState) second;
                Modifier modifier11 = (Modifier) first;
                ButtonAction buttonAction = (ButtonAction) third;
                Composer composer27 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                ErrorScreenContent.Content(chipContentState, modifier11, buttonAction, composer27, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
