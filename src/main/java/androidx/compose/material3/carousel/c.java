/*
 * Captures every carousel argument so the composable can be invoked again with a fresh composer.
 * invoke unboxes the changed flags and passes the stored values, the composer and those flags to
 * CarouselKt.b when the kind is 0, or to CarouselKt.o otherwise. The two constructors fill the
 * same fields and differ only in where the modifier and the start spacing sit in their parameter
 * lists and in the kind they set.
 */
package androidx.compose.material3.carousel;

import androidx.compose.foundation.gestures.TargetedFlingBehavior;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import functions.QuadFunction;

import kotlin.jvm.functions.Function2;

public final class c implements Function2 {
   /**
    * Set only by the constructors, to 0 by the first and to 1 by the second; invoke sends 0 to
    * CarouselKt.b and every other value to CarouselKt.o.
    */
   public final int a;
   public final CarouselState b;
   public final Modifier c;
   public final float d;
   public final float e;
   public final TargetedFlingBehavior f;
   public final boolean g;
   public final float h;
   public final float i;
   public final PaddingValues j;
   public final QuadFunction k;
   public final int l;
   public final int m;

   public c(CarouselState state, float startSpacing, Modifier modifier, float endSpacing, TargetedFlingBehavior flingBehavior, boolean reverse, float minSmallSize, float maxItemSize, PaddingValues contentPadding, QuadFunction content, int itemCount, int flags) {
      this.a = 0;
      this.b = state;
      this.d = startSpacing;
      this.c = modifier;
      this.e = endSpacing;
      this.f = flingBehavior;
      this.g = reverse;
      this.h = minSmallSize;
      this.i = maxItemSize;
      this.j = contentPadding;
      this.k = content;
      this.l = itemCount;
      this.m = flags;
   }

   public c(CarouselState state, Modifier modifier, float startSpacing, float endSpacing, TargetedFlingBehavior flingBehavior, boolean reverse, float minSmallSize, float maxItemSize, PaddingValues contentPadding, QuadFunction content, int itemCount, int flags) {
      this.a = 1;
      this.b = state;
      this.c = modifier;
      this.d = startSpacing;
      this.e = endSpacing;
      this.f = flingBehavior;
      this.g = reverse;
      this.h = minSmallSize;
      this.i = maxItemSize;
      this.j = contentPadding;
      this.k = content;
      this.l = itemCount;
      this.m = flags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // The changed argument must be a boxed Integer; a null or another type throws here, before
      // either target is called.
      int changedFlags = (Integer)changed;
      switch (this.a) {
         case 0:
            return CarouselKt.b(this.b, this.d, this.c, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, (Composer)composer, changedFlags);
         default:
            return CarouselKt.o(this.b, this.d, this.c, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, (Composer)composer, changedFlags);
      }
   }
}
