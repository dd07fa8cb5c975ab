/*
 * A no-argument function whose kind, fixed at construction, picks one of thirty branches. The
 * branches return a constant, Unit, a newly built enum serializer, a value from a static accessor
 * on a serialization model or library class, or the current size of one of two quest lists.
 * Nothing is cached, so each call recomputes its result. The enum branches build a fresh
 * serializer on every call, and the size branches reflect each list at the moment of the call.
 */
package app.flow3;

import androidx.compose.ui.tooling.animation.clock.InfiniteTransitionClock;

import welcome.BeginningType;

import com.lanrilio.data.network.model.chat.RecommendedPromptsApiModel;
import com.sdk.growthbook.serializable_model.SerializableFeaturesDataModel;
import com.sdk.growthbook.serializable_model.SerializableGBExperiment;
import com.sdk.growthbook.serializable_model.SerializableGBFeature;
import com.sdk.growthbook.serializable_model.SerializableGBFeatureRule;

import app.model.BeginningVersion;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.debug.internal.DebugProbesImpl;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.json.JsonElementSerializer;

import quests.DailyQuests;
import quests.LevelQuests;

public final class WelcomeSerializerProvider implements Function0 {
    public final int kind;

    public WelcomeSerializerProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Kinds 1, 4 and 27 all return Unit. Any kind above 28, or any negative kind, falls to the
        // default branch.
        switch (this.kind) {
            case 0:
                // Returns the boxed Integer 2.
                return 2;
            case 1:
                return Unit.INSTANCE;
            case 2:
                // Builds an enum serializer over BeginningType's constants, named by the quoted
                // serial name rather than the Java class name.
                return EnumsKt.createSimpleEnumSerializer("com.lanrilio.ui.welcome.BeginningScreen.Type", BeginningType.values());
            case 3:
                // Does the same for BeginningVersion's constants, under the TutorialType serial
                // name.
                return EnumsKt.createSimpleEnumSerializer("com.lanrilio.remote_config.enums.TutorialType", BeginningVersion.values());
            case 4:
                return Unit.INSTANCE;
            case 5:
                // Kinds 5 to 18 forward to static accessors on the feature-flag model classes
                // SerializableFeaturesDataModel, SerializableGBExperiment, SerializableGBFeature
                // and SerializableGBFeatureRule.
                return SerializableFeaturesDataModel.a();
            case 6:
                return SerializableGBExperiment.c();
            case 7:
                return SerializableGBExperiment.b();
            case 8:
                return SerializableGBExperiment.a();
            case 9:
                return SerializableGBExperiment.e();
            case 10:
                return SerializableGBExperiment.d();
            case 11:
                return SerializableGBFeature.a();
            case 12:
                return SerializableGBFeatureRule.c();
            case 13:
                return SerializableGBFeatureRule.g();
            case 14:
                return SerializableGBFeatureRule.f();
            case 15:
                return SerializableGBFeatureRule.a();
            case 16:
                return SerializableGBFeatureRule.e();
            case 17:
                return SerializableGBFeatureRule.d();
            case 18:
                return SerializableGBFeatureRule.b();
            case 19:
                // Kinds 19 to 26 likewise forward to static accessors on other classes.
                return DebugProbesImpl.a();
            case 20:
                return JsonElementSerializer.b();
            case 21:
                return JsonElementSerializer.c();
            case 22:
                return JsonElementSerializer.d();
            case 23:
                return JsonElementSerializer.e();
            case 24:
                return JsonElementSerializer.f();
            case 25:
                return InfiniteTransitionClock.a();
            case 26:
                return RecommendedPromptsApiModel.childSerializer();
            case 27:
                return Unit.INSTANCE;
            case 28:
                // Returns the current size of LevelQuests.items, boxed as an Integer; an empty
                // list gives 0.
                return LevelQuests.items.size();
            default:
                // The default returns the current size of DailyQuests.items, read at call time.
                return DailyQuests.items.size();
        }
    }
}
