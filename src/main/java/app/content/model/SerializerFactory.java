/*
 * Builds one of several objects on demand, chosen by an integer code fixed at construction: list,
 * set and sealed serializers for content types, simple enum serializers, a sized disk cache, or
 * Unit. ScriptureBlock hands code 6 to its lazy holder, and code 4 reads that holder back to make
 * a list serializer. Each invoke call builds a new object, so a caller that wants a single shared
 * instance must keep the first result.
 */
package app.content.model;

import android.os.StatFs;

import app.articles.ArticleBlockSerializer;
import app.articles.ArticleContentSerializer;
import app.articles.BlockContent;
import app.articles.FormattingSerializer;
import app.highlights.TextHighlightSerializer;
import app.payment.SubscriptionItemSerializer;
import chats.ProgressState;
import billing.BillingPeriod;
import diskcache.DiskCache;
import filesystem.FileSystem;
import filesystem.Path;
import ranges.Ranges;
import reflection.KClassRef;
import onboarding.Gender;

import java.io.File;
import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.LinkedHashSetSerializer;

public final class SerializerFactory implements Function0 {

    /**
     * Picks the branch in invoke. Codes 0 to 28 have their own cases, and any other value,
     * negative ones included, goes to the default.
     */
    public final int multicatch;

    public SerializerFactory(int i) {
        this.multicatch = i;
    }

    @Override
    public final Object invoke() {
        switch (this.multicatch) {
            case 0:
                return new ArrayListSerializer(TextHighlightSerializer.instance);
            case 1:
                return new ArrayListSerializer(AudioSerializer.INSTANCE);
            case 2:
                return new ArrayListSerializer(QuestionSerializer.INSTANCE);
            case 3:
                return new ArrayListSerializer(AnswerSerializer.INSTANCE);
            case 4:
                // Reads ScriptureBlock's lazy holder, so this code causes the code 6 sealed
                // serializer to be built if it has not been built yet.
                return new ArrayListSerializer(ScriptureBlock.Companion.serializer());
            case 5:
                return new ArrayListSerializer(AudioSerializer.INSTANCE);
            case 6:
                // Subclasses and serializers are paired by index (TextBlock with
                // TextBlockSerializer, VerseBlock with VerseBlockSerializer), so a new block type
                // needs an entry at the same index in both arrays.
                KClassRef baseClass = Reflection.getOrCreateKotlinClass(ScriptureBlock.class);
                KClassRef[] subclasses = new KClassRef[]{Reflection.getOrCreateKotlinClass(TextBlock.class), Reflection.getOrCreateKotlinClass(VerseBlock.class)};
                KSerializer[] subclassSerializers = new KSerializer[]{TextBlockSerializer.INSTANCE, VerseBlockSerializer.INSTANCE};
                Annotation[] annotations = new Annotation[0];
                return new SealedClassSerializer("com.lanrilio.domain.model.Lesson.ScriptureActivity.Block", baseClass, subclasses, subclassSerializers, annotations);
            case 7:
                return new ArrayListSerializer(TextHighlightSerializer.instance);
            case 8:
                return new ArrayListSerializer(TextStyleSerializer.INSTANCE);
            case 9:
                return new ArrayListSerializer(TextHighlightSerializer.instance);
            case 10:
                // Enum serializers take their allowed constants, and their order, from values().
                return EnumsKt.createSimpleEnumSerializer("com.lanrilio.ui.onboarding.core.enums.Gender", Gender.values());
            case 11:
                // Wraps the lazily built UserFeatures serializer in an insertion-ordered set
                // serializer.
                return new LinkedHashSetSerializer(UserFeatures.Companion.serializer());
            case 12:
                return EnumsKt.createSimpleEnumSerializer("com.lanrilio.domain.model.UserFeatures", UserFeatures.values());
            case 13:
                return EnumsKt.createSimpleEnumSerializer("com.lanrilio.domain.model.SubscriptionStatus", SubscriptionStatus.values());
            case 14:
                return EnumsKt.createSimpleEnumSerializer("com.lanrilio.domain.model.UserSubscription.BillingProvider", BillingProvider.values());
            case 15:
                return new ArrayListSerializer(ThumbnailSerializer.INSTANCE);
            case 16:
                // Codes 16, 17, 18, 20 and 21 build no object and return Unit.INSTANCE.
                return Unit.INSTANCE;
            case 17:
                return Unit.INSTANCE;
            case 18:
                return Unit.INSTANCE;
            case 19:
                return new ArrayListSerializer(SubscriptionItemSerializer.INSTANCE);
            case 20:
                return Unit.INSTANCE;
            case 21:
                return Unit.INSTANCE;
            case 22:
                return EnumsKt.createSimpleEnumSerializer("com.lanrilio.ui.payment.biling.models.BillingPeriod", BillingPeriod.values());

            case 23:
                // The cache lives in a coil3_disk_cache folder under the system temporary
                // directory. Its size starts at 10485760 bytes and changes only if the volume can
                // be measured.
                FileSystem fileSystem = FileSystem.SYSTEM;
                kotlin.coroutines.g dispatcher = kotlin.coroutines.g.a;
                Path fsDir = FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("coil3_disk_cache");
                long maxSizeBytes = 10485760L;
                try {
                    File dir = fsDir.toFile();

                    // The directory must exist before StatFs reads its path. Any exception here or
                    // in StatFs leaves the 10485760-byte default in place.
                    dir.mkdir();
                    StatFs statFs = new StatFs(dir.getAbsolutePath());

                    // 2% of the volume, kept between 10 MB and 250 MB
                    maxSizeBytes = (long) (0.02 * (statFs.getBlockCountLong() * statFs.getBlockSizeLong()));
                    // For example, a 64 GiB volume gives 1374389534, which is cut to 262144000;
                    // 256 MiB gives 5368709, which is raised to 10485760; 8 GiB gives 171798691,
                    // which is kept.
                    maxSizeBytes = Ranges.coerceIn(maxSizeBytes, 10485760L, 262144000L);
                } catch (Exception ignored) {
                }

                return new DiskCache(maxSizeBytes, fsDir, fileSystem, dispatcher);

            case 24:
                return new ArrayListSerializer(ArticleBlockSerializer.INSTANCE);
            case 25:
                return new ArrayListSerializer(ArticleContentSerializer.INSTANCE);
            case 26:
                return EnumsKt.createSimpleEnumSerializer("com.lanrilio.domain.model.articles.Article.ArticleBlock.Type", BlockContent.values());
            case 27:
                return new ArrayListSerializer(FormattingSerializer.INSTANCE);
            case 28:
                return new ArrayListSerializer(ChatMessageSerializer.INSTANCE);
            default:
                // Reached for code 29 and any unlisted code; returns an enum serializer over the
                // ProgressState constants.
                return EnumsKt.createSimpleEnumSerializer("com.lanrilio.ui.chats.catalog.b.model.ChatPopularTopic", ProgressState.values());
        }
    }
}
