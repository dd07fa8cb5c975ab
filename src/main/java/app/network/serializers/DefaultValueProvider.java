/*
 * Function0 whose invoke returns one value chosen by the type given at construction. Types 0 to 16
 * and 18 return kotlinx serializers for network models, 17 returns a boxed Integer, 19 builds an
 * OkHttpClient, 20 and 21 return PreviewAnimationClock results, and 22 returns a shared default.
 * Types 23 and 28 throw, and every other value returns Unit. One class can therefore back many
 * separate lazy holders, each bound to its own case number.
 */
package app.network.serializers;

import androidx.compose.ui.tooling.animation.PreviewAnimationClock;

import app.lesson2.AnswerItemSerializer;

import com.lanrilio.data.network.model.AudioUrlApiModel;
import com.lanrilio.data.network.model.HighlightApiModel;
import com.lanrilio.data.network.model.LessonApiModel;
import com.lanrilio.data.network.model.UserDataApiModel;
import com.lanrilio.data.network.model.VerseApiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ArrayListSerializer;

import okhttp3.OkHttpClient;

public final class DefaultValueProvider implements Function0 {
    /**
     * Fixed case number; values outside 0 to 28 fall through to the default branch.
     */
    public final int type;

    public DefaultValueProvider(int type) {
        this.type = type;
    }

    // Each type selects one lazily created value.
    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return AudioUrlApiModel.serializer();
            case 1:
                return HighlightApiModel.sourceSerializer();
            case 2:
                return HighlightApiModel.HighlightSourceApiModel.sealedSerializer();
            case 3:
                return LessonApiModel.activitiesSerializer();
            case 4:
                return LessonApiModel.LessonActivityApiModel.sealedSerializer();
            case 5:
                return LessonApiModel.PrayerActivityApiModel.highlightsSerializer();
            case 6:
                return LessonApiModel.PrayerActivityApiModel.premiumAudioSerializer();
            case 7:
                return LessonApiModel.QuizActivityApiModel.questionsSerializer();
            case 8:
                return LessonApiModel.QuizActivityApiModel.QuestionApiModel.serializer();
            case 9:
                return LessonApiModel.ScriptureActivityApiModel.blocksSerializer();
            case 10:
                return LessonApiModel.ScriptureActivityApiModel.premiumAudioSerializer();
            case 11:
                return LessonApiModel.ScriptureActivityApiModel.BlockApiModel.sealedSerializer();
            case 12:
                return LessonApiModel.ScriptureActivityApiModel.TextBlockApiModel.highlightsSerializer();
            case 13:
                return LessonApiModel.ScriptureActivityApiModel.TextBlockApiModel.formattingSerializer();
            case 14:
                return LessonApiModel.ScriptureActivityApiModel.VerseBlockApiModel.highlightsSerializer();
            case 15:
                return UserDataApiModel.serializer();
            case 16:
                return VerseApiModel.thumbnailsSerializer();
            case 17:
                // Returns a boxed Integer, not a serializer, so callers must cast the result to
                // match the case they asked for.
                return 3;
            case 18:
                // Creates a new list serializer around AnswerItemSerializer.instance on every
                // call, so caching depends on the lazy holder that calls this.
                return new ArrayListSerializer<>(AnswerItemSerializer.instance);
            case 19:
                // Builds a new OkHttpClient with default settings each time this case runs.
                return new OkHttpClient.Builder().build();
            case 20:
                return PreviewAnimationClock.h();
            case 21:
                return PreviewAnimationClock.d();
            case 22:
                return app.net.SharedDefault.instance;
            case 23:
                // Fails fast when this provider is used as the default and no real
                // NavBackStackEntry was supplied.
                throw new IllegalStateException("NavBackStackEntry is not provided");
            case 24:
                return Unit.INSTANCE;
            case 25:
                return Unit.INSTANCE;
            case 26:
                return Unit.INSTANCE;
            case 27:
                return Unit.INSTANCE;
            case 28:
                // Same pattern as type 23: reaching this default means no NavController was
                // supplied.
                throw new IllegalStateException("NavController isn't provided");
            // Covers types 24 to 27 as well as any unknown type, all returning Unit.
            default:
                return Unit.INSTANCE;
        }
    }
}
