/*
 * Draws the body of a verse widget in Glance: a full-size background image and a padded column
 * that holds the verse text. Case 0 is traced as the small widget and any other id as the medium
 * one. The two branches differ only in their group keys and in the variant passed to
 * VerseColumnContent. The background comes from bitmapState when it holds a bitmap, and from the
 * bundled img_bg_widget drawable otherwise.
 */
package app.widget;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.unit.Dp;
import androidx.glance.GlanceModifier;
import androidx.glance.ImageKt;
import androidx.glance.ImageProvider;
import androidx.glance.layout.ColumnKt;
import androidx.glance.layout.ContentScale;
import androidx.glance.layout.PaddingKt;
import androidx.glance.layout.SizeModifiersKt;

import com.lanrilio.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WidgetBackgroundLambda implements Function2 {
   public final int id;
   /**
    * Read during composition, so setting a bitmap later redraws the background.
    */
   public final MutableState bitmapState;
   public final Context context;
   /**
    * Passed unchanged to VerseColumnContent; this class does not read them itself.
    */
   public final String first;
   public final String second;

   public WidgetBackgroundLambda(MutableState bitmapState, Context context, String first, String second, int id) {
      this.id = id;
      this.bitmapState = bitmapState;
      this.context = context;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      switch (id) {
         case 0:
            {
               Composer composer = (Composer) o;
               int intValue = (Integer) o1;
               // In the low two bits, 2 means nothing changed and no run is forced, so the
               // composer may skip the body and keep what it drew before.
               if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                  if (ComposerKt.isTraceInProgress()) {
                     ComposerKt.traceEventStart(1438279321, intValue, -1, "com.lanrilio.widget.VersesWidget.SmallWidget.<anonymous>.<anonymous> (VersesWidget.kt:180)");
                  }
                  // The outer group wraps the image choice so that the column after it keeps the
                  // same slot position whichever image is drawn.
                  composer.startReplaceGroup(-793040085);
                  Bitmap value = (Bitmap) bitmapState.getValue();
                  // Each image branch has its own group key, so switching between a loaded bitmap
                  // and the fallback replaces the image instead of reusing the other branch's
                  // slots.
                  if (value != null) {
                     composer.startReplaceGroup(613843378);
                     ImageProvider provider = ImageKt.ImageProvider(value);
                     // Crop scaling fills the whole widget and trims the image's overflow while
                     // keeping its proportions.
                     int crop = ContentScale.Companion.getCrop_Ae3V0ko();
                     ImageKt.Image_GCr5PR4(provider, null, SizeModifiersKt.fillMaxSize(GlanceModifier.Companion), crop, null, composer, 48, 16);
                     composer.endReplaceGroup();
                  } else {
                     composer.startReplaceGroup(614175264);
                     ImageProvider provider = ImageKt.ImageProvider(R.drawable.img_bg_widget);
                     int crop = ContentScale.Companion.getCrop_Ae3V0ko();
                     ImageKt.Image_GCr5PR4(provider, null, SizeModifiersKt.fillMaxSize(GlanceModifier.Companion), crop, null, composer, 48, 16);
                     composer.endReplaceGroup();
                  }
                  composer.endReplaceGroup();
                  // The column spans the full width, with 16 dp of horizontal padding and 20 dp of
                  // vertical padding.
                  ColumnKt.Column_K4GKKTE(PaddingKt.padding_VpY3zN4(SizeModifiersKt.fillMaxWidth(GlanceModifier.Companion),
                        Dp.constructor_impl(16), Dp.constructor_impl(20)), 0, 0,
                        ComposableLambdaKt.rememberComposableLambda(-1167584753, true, new VerseColumnContent(context, 0, first, second), composer, 54),
                        composer, 3072, 6);
                  if (ComposerKt.isTraceInProgress()) {
                     ComposerKt.traceEventEnd();
                  }
               } else {
                  // Skipping leaves the image and column emitted earlier as they were.
                  composer.skipToGroupEnd();
               }
               return Unit.INSTANCE;
            }
         default:
            {
               Composer composer = (Composer) o;
               int intValue = (Integer) o1;
               // This medium branch repeats the small one step by step; only the group keys and
               // the VerseColumnContent variant (1 instead of 0) differ, so edits to one branch
               // need the same edits in the other.
               if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                  if (ComposerKt.isTraceInProgress()) {
                     ComposerKt.traceEventStart(-920487901, intValue, -1, "com.lanrilio.widget.VersesWidget.MediumWidget.<anonymous>.<anonymous> (VersesWidget.kt:287)");
                  }
                  composer.startReplaceGroup(174391861);
                  Bitmap value = (Bitmap) bitmapState.getValue();
                  if (value != null) {
                     composer.startReplaceGroup(566840966);
                     ImageProvider provider = ImageKt.ImageProvider(value);
                     int crop = ContentScale.Companion.getCrop_Ae3V0ko();
                     ImageKt.Image_GCr5PR4(provider, null, SizeModifiersKt.fillMaxSize(GlanceModifier.Companion), crop, null, composer, 48, 16);
                     composer.endReplaceGroup();
                  } else {
                     composer.startReplaceGroup(567172852);
                     ImageProvider provider = ImageKt.ImageProvider(R.drawable.img_bg_widget);
                     int crop = ContentScale.Companion.getCrop_Ae3V0ko();
                     ImageKt.Image_GCr5PR4(provider, null, SizeModifiersKt.fillMaxSize(GlanceModifier.Companion), crop, null, composer, 48, 16);
                     composer.endReplaceGroup();
                  }
                  composer.endReplaceGroup();
                  ColumnKt.Column_K4GKKTE(PaddingKt.padding_VpY3zN4(SizeModifiersKt.fillMaxWidth(GlanceModifier.Companion),
                        Dp.constructor_impl(16), Dp.constructor_impl(20)), 0, 0,
                        ComposableLambdaKt.rememberComposableLambda(-97895571, true, new VerseColumnContent(context, 1, first, second), composer, 54),
                        composer, 3072, 6);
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
