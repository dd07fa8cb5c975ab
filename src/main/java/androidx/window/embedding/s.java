/*
 * Bundles many unrelated deferred values behind one Function0, so a single class covers thirty
 * branches that would otherwise each need a separate zero-argument lambda. The constructor stores
 * an index, and each invoke call switches on it to fetch or build the matching value: results of
 * static SafeActivityEmbeddingComponentProvider methods, a WindowInfoTracker companion value, or
 * kotlinx.serialization serializers for enums, lists and the sealed LessonActivity hierarchy.
 * Nothing is cached here, so each invoke repeats the work unless the caller keeps the result.
 */
package androidx.window.embedding;

import androidx.window.layout.WindowInfoTracker;

import data.SerializableModel;

import journey.LessonStatus;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.EnumsKt;

import model.ChatMessageAuthor;
import model.ChatMessageState;
import model.FifthLessonActivity;
import model.FifthLessonActivitySerializer;
import model.FirstLessonActivity;
import model.FirstLessonActivitySerializer;
import model.FourthLessonActivity;
import model.FourthLessonActivitySerializer;
import model.LessonActivity;
import model.SecondLessonActivity;
import model.SecondLessonActivitySerializer;
import model.ThirdLessonActivity;
import model.ThirdLessonActivitySerializer;

public final class s implements Function0<Object> {
    // Each index selects one deferred value to create.
    public final int index;

    public s(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // Indices 0 through 22 forward to no-argument static methods of
                // SafeActivityEmbeddingComponentProvider, and the value returned depends entirely
                // on which method is called.
                return SafeActivityEmbeddingComponentProvider.c();
            case 1:
                return SafeActivityEmbeddingComponentProvider.u();
            case 2:
                return SafeActivityEmbeddingComponentProvider.g0();
            case 3:
                return SafeActivityEmbeddingComponentProvider.M();
            case 4:
                return SafeActivityEmbeddingComponentProvider.P();
            case 5:
                return SafeActivityEmbeddingComponentProvider.a();
            case 6:
                return SafeActivityEmbeddingComponentProvider.p();
            case 7:
                return SafeActivityEmbeddingComponentProvider.z();
            case 8:
                return SafeActivityEmbeddingComponentProvider.i0();
            case 9:
                return SafeActivityEmbeddingComponentProvider.G();
            case 10:
                return SafeActivityEmbeddingComponentProvider.r();
            case 11:
                return SafeActivityEmbeddingComponentProvider.Y();
            case 12:
                return SafeActivityEmbeddingComponentProvider.m();
            case 13:
                return SafeActivityEmbeddingComponentProvider.X();
            case 14:
                return SafeActivityEmbeddingComponentProvider.D();
            case 15:
                return SafeActivityEmbeddingComponentProvider.q();
            case 16:
                return SafeActivityEmbeddingComponentProvider.B();
            case 17:
                return SafeActivityEmbeddingComponentProvider.h0();
            case 18:
                return SafeActivityEmbeddingComponentProvider.J();
            case 19:
                return SafeActivityEmbeddingComponentProvider.f();
            case 20:
                return SafeActivityEmbeddingComponentProvider.v();
            case 21:
                return SafeActivityEmbeddingComponentProvider.W();
            case 22:
                return SafeActivityEmbeddingComponentProvider.a0();
            case 23:
                // Index 23 returns what WindowInfoTracker.Companion.a() gives.
                return WindowInfoTracker.Companion.a();
            case 24:
                return SerializableModel.Companion.serializer();
            case 25:
                // Indices 25 to 27 create a new enum serializer on every call, from the serial
                // name and all constants that values() returns in declaration order.
                return EnumsKt.createSimpleEnumSerializer("com.lanrilio.domain.model.ChatMessage.Author", ChatMessageAuthor.values());
            case 26:
                return EnumsKt.createSimpleEnumSerializer("com.lanrilio.domain.model.ChatMessage.State", ChatMessageState.values());
            case 27:
                return EnumsKt.createSimpleEnumSerializer("com.lanrilio.domain.model.journey.LessonStatus", LessonStatus.values());
            case 28:
                // Index 28 wraps the LessonActivity serializer in ArrayListSerializer, so the
                // result reads and writes a list of lesson activities.
                return new ArrayListSerializer(LessonActivity.Companion.serializer());
            default:
                // Every index outside 0 to 28 lands here; for example, 29 or -1 both build a
                // polymorphic serializer rooted at LessonActivity.
                KClass baseClass = Reflection.getOrCreateKotlinClass(LessonActivity.class);
                KClass[] subclasses = {Reflection.getOrCreateKotlinClass(FirstLessonActivity.class), Reflection.getOrCreateKotlinClass(SecondLessonActivity.class), Reflection.getOrCreateKotlinClass(ThirdLessonActivity.class), Reflection.getOrCreateKotlinClass(FourthLessonActivity.class), Reflection.getOrCreateKotlinClass(FifthLessonActivity.class)};
                // The two arrays are matched by position, so the Nth subclass uses the Nth
                // serializer; when a subclass is added, both arrays must keep the same length and
                // order.
                KSerializer[] subclassSerializers = {FirstLessonActivitySerializer.INSTANCE, SecondLessonActivitySerializer.INSTANCE, ThirdLessonActivitySerializer.INSTANCE, FourthLessonActivitySerializer.INSTANCE, FifthLessonActivitySerializer.INSTANCE};
                // The empty annotation array attaches no class annotations to the serializer's
                // descriptor.
                return new SealedClassSerializer("com.lanrilio.domain.model.Lesson.LessonActivity", baseClass, subclasses, subclassSerializers, new Annotation[0]);
        }
    }
}
