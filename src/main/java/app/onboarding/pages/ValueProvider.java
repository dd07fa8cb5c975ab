/*
 * Acts as one no-argument callback whose result depends on the id fixed at construction, so a
 * single class can back many lazy values and no-op handlers. invoke switches on id and does one of
 * three things: it builds a value such as a serializer, an HTTP client, a media data source
 * factory, a main-thread Handler or a logger; it reads the size of a static collection; or it
 * updates FeedbackStore's shared toast state. Ids 0 to 28 have their own branches, and every other
 * id falls to the default.
 */
package app.onboarding.pages;

import android.os.Handler;
import android.os.Looper;

import androidx.compose.runtime.MutableState;
import androidx.media3.datasource.DefaultHttpDataSource;

import app.downloads.events.DownloadedMediaGroupSerializer;

import com.lanrilio.data.network.model.journey.AnonymousChapterPreviewApiModel;
import com.lanrilio.data.network.model.journey.AnonymousJourneyModulePreviewApiModel;
import com.lanrilio.data.network.model.journey.JourneyChapterApiModel;
import com.lanrilio.data.network.model.journey.JourneyModulePreviewApiModel;
import com.lanrilio.data.network.model.statistics.BeldeFenApiModel;
import com.lanrilio.ui.main.MainActivity;

import datasource.KtorDataSourceFactory;

import defaults.Defaults;

import download.MediaType;

import feedback.FeedbackStore;
import feedback.ToastAction;
import feedback.ToastConfig;

import http.ClientConfig;
import http.HttpClient;
import http.HttpClients;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.StringSerializer;

import logging.Logging;

import media.AppMediaFeature;

import steps.OnboardingSteps;

public final class ValueProvider implements Function0 {
   /**
    * Selects the branch of invoke; it is final, so one instance always yields the same kind of
    * value.
    */
   public final int id;

   public ValueProvider(int id) {
      this.id = id;
   }

   @Override
   public final Object invoke() {
      switch (id) {
         case 0:
            // Sizes are read each time invoke runs, not when the provider is built.
            return TagApiModelSerializer.entries.size();
         case 1:
            return OnboardingPages.pages.size();
         case 2:
            // Ids 2, 5, 9, 10, 11 and 22 do nothing and return Unit, which suits callbacks whose
            // result is ignored.
            return Unit.INSTANCE;
         case 3:
            return Logging.logger("io.ktor.client.plugins.SaveBody");
         case 4:
            return EnumsKt.createSimpleEnumSerializer("com.lanrilio.media.AppMediaFeature", AppMediaFeature.values());
         case 5:
            return Unit.INSTANCE;
         case 6:
            return OnboardingSteps.steps.size();
         case 7:
            return OnboardingSteps.steps.size();
         case 8:
            // Each call makes a new Handler bound to the main looper, so work posted to it runs on
            // the UI thread.
            return new Handler(Looper.getMainLooper());
         case 9:
            return Unit.INSTANCE;
         case 10:
            return Unit.INSTANCE;
         case 11:
            return Unit.INSTANCE;
         case 12:
            return AnonymousChapterPreviewApiModel.createSerializer();
         case 13:
            return AnonymousJourneyModulePreviewApiModel.createSerializer();
         case 14:
            return JourneyChapterApiModel.createSerializer();
         case 15:
            return JourneyModulePreviewApiModel.createSerializer();
         case 16:
            return MediaType.Companion.serializer();
         case 17:
            return AppMediaFeature.Companion.serializer();
         case 18:
            {
               // The same StringSerializer is used for keys and values, which gives a
               // string-to-string map serializer that keeps insertion order.
               StringSerializer serializer = StringSerializer.INSTANCE;
               return new LinkedHashMapSerializer<>(serializer, serializer);
            }
         case 19:
            return new ArrayListSerializer<>(DownloadedMediaGroupSerializer.INSTANCE);
         case 20:
            // Connect and read timeouts are both 8000 ms, or 8 seconds; the setters return the
            // factory, so the configured factory is the result.
            return new DefaultHttpDataSource.Factory().setConnectTimeoutMs(8000).setReadTimeoutMs(8000);
         case 21:
            return EnumsKt.createSimpleEnumSerializer("com.lanrilio.media.download.MediaType", MediaType.values());
         case 22:
            return Unit.INSTANCE;
         case 23:
            {
               // reading the field makes sure MainActivity is initialized
               int stable = MainActivity.stable;
               return Defaults.INSTANCE;
            }
         case 24:
            // Ids 24 and 26 both use ClientConfig(2), while id 25 uses the default client
            // configuration.
            return HttpClients.create(new ClientConfig(2));
         case 25:
            {
               HttpClient client = HttpClients.createDefault();
               return new KtorDataSourceFactory(client);
            }
         case 26:
            {
               HttpClient client = HttpClients.create(new ClientConfig(2));
               return new KtorDataSourceFactory(client);
            }
         case 27:
            // Clears the current toast without emitting its action.
            FeedbackStore.currentState.setValue(null);
            return Unit.INSTANCE;
         case 28:
            {
               MutableState state = FeedbackStore.currentState;
               ToastConfig value = (ToastConfig) state.getValue();
               // A toast and its action are both optional, so the action is emitted only when both
               // are present; tryEmit is used so this call never suspends.
               if (value != null) {
                  ToastAction action = value.action;
                  if (action != null) {
                     FeedbackStore.events.tryEmit(action);
                  }
               }
               // The state is cleared on every path, so the toast is dismissed even when nothing
               // was emitted.
               state.setValue(null);
               return Unit.INSTANCE;
            }
         default:
            // Any id outside 0 to 28, negative ids included, returns this serializer.
            return BeldeFenApiModel.createSerializer();
      }
   }

   // always builds the provider for case 25
   public ValueProvider(ValueProvider other) {
      id = 25;
   }
}
