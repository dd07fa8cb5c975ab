/*
 * Holds the arguments of one of two composable calls and replays that call when invoked with a
 * composer and changed flags. Kind 0, set by the first constructor, forwards the carousel state,
 * orientation, content, padding, spacing, fling behaviour and indices to CarouselKt.c. Kind 1, set
 * by the second constructor, forwards a layout scope, transform and state callbacks, alignment,
 * scaling, alpha, colour filter, quality and clipping to CarouselRenderer.render. The Object
 * fields h and i through m hold different types depending on the kind, and invoke casts them back
 * according to that kind.
 */
package androidx.compose.material3.carousel;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.gestures.TargetedFlingBehavior;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.layout.ContentScale;

import app.clientconfig.LayoutScope;
import functions.QuadFunction;
import ui.state.CarouselRenderer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class e implements Function2 {
   public final int a;
   /**
    * Typed as Object because it holds the CarouselState for kind 0 and the LayoutScope for kind 1;
    * the fields i through m are shared the same way.
    */
   public final Object h;
   public final Modifier b;
   public final float c;
   public final int d;
   public final boolean e;
   public final int f;
   public final int g;
   public final Object i;
   public final Object j;
   public final Object k;
   public final Object l;
   public final Object m;

   public e(CarouselState state, Orientation orientation, Function2 content, PaddingValues contentPadding, int itemCount, Modifier modifier, float itemSpacing, TargetedFlingBehavior flingBehavior, boolean reverse, QuadFunction extra, int startIndex, int endIndex) {
      this.a = 0;
      this.h = state;
      this.i = orientation;
      this.j = content;
      this.k = contentPadding;
      this.d = itemCount;
      this.b = modifier;
      this.c = itemSpacing;
      this.l = flingBehavior;
      this.e = reverse;
      this.m = extra;
      this.f = startIndex;
      this.g = endIndex;
   }

   public e(LayoutScope scope, Modifier modifier, Function1 transform, Function1 onState, Alignment alignment, ContentScale contentScale, float alpha, ColorFilter colorFilter, int quality, boolean clip, int changed, int defaults) {
      this.a = 1;
      this.h = scope;
      this.b = modifier;
      this.i = transform;
      this.j = onState;
      this.k = alignment;
      this.l = contentScale;
      this.c = alpha;
      this.m = colorFilter;
      this.d = quality;
      this.e = clip;
      // Stored so invoke can rebuild the changed flags for kind 1 from this value instead of from
      // the argument it receives.
      this.f = changed;
      this.g = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.a) {
         case 0:
            CarouselState state = (CarouselState)this.h;
            Orientation orientation = (Orientation)this.i;
            Function2 content = (Function2)this.j;
            PaddingValues contentPadding = (PaddingValues)this.k;
            TargetedFlingBehavior flingBehavior = (TargetedFlingBehavior)this.l;
            // Kind 0 passes the caller's changed argument straight through, unboxed from Integer.
            int changed = (Integer)changedArg;
            QuadFunction extra = (QuadFunction)this.m;
            return CarouselKt.c(state, orientation, content, contentPadding, this.d, this.b, this.c, flingBehavior, this.e, extra, this.f, this.g, (Composer)composerArg, changed);
         default:
            LayoutScope scope = (LayoutScope)this.h;
            Function1 transform = (Function1)this.i;
            Function1 onState = (Function1)this.j;
            Alignment alignment = (Alignment)this.k;
            ContentScale contentScale = (ContentScale)this.l;
            ColorFilter colorFilter = (ColorFilter)this.m;
            Composer composer = (Composer)composerArg;
            // Sets the lowest bit of the stored flags before updateChangedFlags adjusts them; a
            // stored 6 (binary 110), for example, becomes 7 (binary 111) here.
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.f | 1);
            int defaultFlags = this.g;
            CarouselRenderer.render(scope, this.b, transform, onState, alignment, contentScale, this.c, colorFilter, this.d, this.e, composer, changedFlags, defaultFlags);
            // Kind 1 always returns Unit, while kind 0 returns whatever CarouselKt.c returns.
            return Unit.INSTANCE;
      }
   }
}
