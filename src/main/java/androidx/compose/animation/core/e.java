/*
 * Defers a composable call. Each instance stores one captured object plus a saved flags int, and
 * when invoked with a Composer and an Integer it casts the stored object to the type the selected
 * branch expects and calls the matching function with that Composer. Kinds 0 to 5 hand the saved
 * int and the incoming Integer straight to a library function and return its result. Kinds 6 and
 * up discard the incoming Integer, pass the saved int through
 * RecomposeScopeImplKt.updateChangedFlags after setting bit 0, and return Unit.INSTANCE. None of
 * the fields change after construction, so repeated invocations repeat the same call against
 * whatever Composer is supplied.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt;
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.DialogNavigator;

import app.content.model.User;
import app.content.model.Verse;

import app.lesson.QuizDescriptionLayouts;

import ui.chats.chat.ChatScreenKt;

import app.lesson2.QuestionItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.widget.VersesWidget;

import app.core.base.DateDivider;

import app.prayers.PrayersListRoute;

import app.ui.verse.VerseShareScreenKt;

import app.ui.common.WebScreenKt;

import feedback.ToastKt;

import app.journal.model.JournalQuestion;

import app.ui.flow.JournalOnBoardingScreenKt;

import kotlin.jvm.functions.Function3;

import plans.ChangePlanOptions;

import screens.ClipboardAction;

import users.UserContentKt;

public final class e implements Function2 {
    /**
     * Flags captured when the instance was built. They are passed unchanged in kinds 0 to 5 and
     * adjusted by updateChangedFlags in the rest.
     */
    public final int changed;
    // Selects which of the merged lambda bodies this instance runs.
    public final int kind;
    /**
     * The single captured argument, whose runtime type depends on kind: an InfiniteTransition in
     * case 0, a User in the default case. A mismatch shows up only as a ClassCastException inside
     * invoke, never at construction.
     */
    public final Object target;

    /**
     * The argument order differs from the field order: the second argument becomes changed and the
     * third becomes kind, so e(x, 6, 0) stores flags 6 and runs branch 0. Any kind is accepted,
     * and values above 14 or below 0 run the default branch.
     */
    public e(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Cases 0 to 5 share one shape: cast the target, cast the Composer, unbox the Integer,
        // then pass all of them together with changed to a static function.
        switch (this.kind) {
            case 0:
                InfiniteTransition infiniteTransition = (InfiniteTransition) this.target;
                Composer composer = (Composer) obj;
                // Here the incoming Integer is forwarded as its own argument next to the saved
                // changed value, and the callee's return value is passed back instead of Unit.
                int intValue = ((Integer) obj2).intValue();
                return InfiniteTransition.a(infiniteTransition, this.changed, composer, intValue);
            case 1:
                Function3 threeArgFunction = (Function3) this.target;
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return LazySaveableStateHolderKt.c(threeArgFunction, this.changed, composer2, intValue2);
            case 2:
                PagerLazyLayoutItemProvider pagerLazyLayoutItemProvider = (PagerLazyLayoutItemProvider) this.target;
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return PagerLazyLayoutItemProvider.a(pagerLazyLayoutItemProvider, this.changed, composer3, intValue3);
            case 3:
                TextFieldSelectionManager textFieldSelectionManager = (TextFieldSelectionManager) this.target;
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                return CoreTextFieldKt.j(textFieldSelectionManager, this.changed, composer4, intValue4);
            case 4:
                TextLinkScope textLinkScope = (TextLinkScope) this.target;
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                return TextLinkScope.m(textLinkScope, this.changed, composer5, intValue5);
            case 5:
                DialogNavigator dialogNavigator = (DialogNavigator) this.target;
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                return DialogHostKt.b(dialogNavigator, this.changed, composer6, intValue6);
            case 6:
                ChangePlanOptions changePlanOptions = (ChangePlanOptions) this.target;
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is set before updateChangedFlags in every branch from 6 on. With changed =
                // 6 the value passed in is 7, and with changed = 7 it stays 7, so the result does
                // not depend on whether bit 0 was already set.
                ClipboardAction.ChangePlanOptionsContent(changePlanOptions, composer7, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 7:
                QuestionItem questionItem = (QuestionItem) this.target;
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                QuizDescriptionLayouts.Content(questionItem, composer8, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 8:
                DateDivider dateDivider = (DateDivider) this.target;
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                ChatScreenKt.dateDividerItem(dateDivider, composer9, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 9:
                PrayersListRoute prayersListRoute = (PrayersListRoute) this.target;
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Kinds 9 and 12 call a method on the captured object itself rather than a static
                // function, so the target is the receiver and a null target fails at the call.
                prayersListRoute.tabContent(composer10, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 10:
                Verse verse = (Verse) this.target;
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).intValue();
                VerseShareScreenKt.VerseShareContent(verse, composer11, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 11:
                String str = (String) this.target;
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).intValue();
                WebScreenKt.WebContent(str, composer12, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 12:
                VersesWidget versesWidget = (VersesWidget) this.target;
                Composer composer13 = (Composer) obj;
                ((Integer) obj2).intValue();
                versesWidget.appWidgetEntry(composer13, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 13:
                // The captured Integer is passed still boxed, so a null target reaches toastIcon
                // as null rather than failing an unboxing step.
                Integer num = (Integer) this.target;
                Composer composer14 = (Composer) obj;
                ((Integer) obj2).intValue();
                ToastKt.toastIcon(num, composer14, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 14:
                JournalQuestion journalQuestion = (JournalQuestion) this.target;
                Composer composer15 = (Composer) obj;
                ((Integer) obj2).intValue();
                JournalOnBoardingScreenKt.JournalOnBoardingContent(journalQuestion, composer15, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                User user = (User) this.target;
                Composer composer16 = (Composer) obj;
                ((Integer) obj2).intValue();
                UserContentKt.UserContent(user, composer16, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
