/*
 * Holds three strings, a modifier and the recorded changed flags so that Compose can rerun one of
 * three composables with them, chosen by kind in invoke.
 */
package ui.verse.details;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.onboarding.review.Reviews1stScreenKt;
import nb.Reviews1stV3ScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposition restart lambda for composables taking three texts and a modifier; kind selects the target.
public final class TextComposableWrapper implements Function2 {
   /**
    * 0 reruns VersePage and 1 reruns the ReviewCard of Reviews1stScreenKt; every other value,
    * negative ones included, reruns the ReviewCard of Reviews1stV3ScreenKt.
    */
   public final int kind;
   public final String first;
   public final String second;
   public final String third;
   public final Modifier modifier;
   public final int changedFlags;

   public TextComposableWrapper(String first, String second, String third, Modifier modifier, int changedFlags, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.modifier = modifier;
      this.changedFlags = changedFlags;
   }

   /**
    * Ignores the changed argument. Each target gets changedFlags with its lowest bit set, passed
    * through updateChangedFlags, and the strings in the order they were captured.
    */
   @Override
   public final Object invoke(Object composer, Object changed) {
      switch (this.kind) {
         case 0:
            VerseDetailsScreenKt.VersePage(this.first, this.second, this.third, this.modifier, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         case 1:
           Reviews1stScreenKt.ReviewCard(this.first, this.second, this.third, this.modifier, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
         default:
            Reviews1stV3ScreenKt.ReviewCard(this.first, this.second, this.third, this.modifier, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return Unit.INSTANCE;
      }
   }
}
