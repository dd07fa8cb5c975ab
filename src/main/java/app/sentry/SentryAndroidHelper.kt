/*
 * Collects several small adapters behind one class, and its integer kind decides whether the
 * store-mapping methods change their input. The instance methods read clocks, choose between a
 * local and a remote module version, ignore discarded Sentry data, and rebuild Firebase component
 * lists. The companion holds static helpers for okio byte strings, Base64 decoding, TLS code
 * lookup and finding native libraries inside the installed APKs. Finding a native library starts
 * with getApkPaths, then findAbis lists the ABI folders that hold the library, and
 * findLibraryEntry opens the APK and returns the matching entry. Calls share no state apart from
 * the two nullable companion fields.
 */
package app.sentry

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.SystemClock
import app.callbacks.ComponentEntry
import app.callbacks.ComponentFactory
import app.collections.toStoredSet
import app.config3.IdentityConfiguration
import app.content.model.PremiumSetting
import app.core.util.ModuleSelection
import app.core.util.ModuleSelectionPolicy
import app.core.util.ModuleVersionSource
import app.core.util.ModuleVersions
import app.logging.LinkerLog
import app.mapping.ValueMapper
import app.nativelib.AppContainer
import app.onboarding4.QuizOption
import app.session.SessionLimits
import app.settings.CachedSettings
import app.settings.FeatureFlags
import app.settings.SettingsParser
import app.time.Clock
import app.time.InstantValue
import app.tls.TlsVersion
import com.google.firebase.components.ComponentRegistrar
import data.prefs.TimeSource
import io.LogLevel
import io.sentry.DataCategory
import io.sentry.SentryEnvelope
import io.sentry.SentryEnvelopeItem
import io.sentry.clientreport.DiscardReason
import io.sentry.clientreport.IClientReportRecorder
import io.sentry.l3_2
import okio.ByteString
import okio.ByteString.Companion.decodeHex
import okio.ByteString.Companion.encodeUtf8
import okio.ByteString.Companion.toByteString
import org.json.JSONObject
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.util.HashSet
import java.util.regex.Matcher
import java.util.regex.Pattern
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

/**
 * kind is fixed at construction; only the value 2 makes transform and readStore convert their
 * input, and every other value passes it through unchanged.
 */
class SentryAndroidHelper(
    @JvmField val kind: Int
) : ValueMapper,
    TimeSource,
    Clock,
    IClientReportRecorder,
    SettingsParser,
    ModuleVersionSource,
    ModuleSelectionPolicy {

    // Converts the current wall-clock time, clamping it to the supported instant range.
    override fun now(): InstantValue {
        val currentTimeMillis = System.currentTimeMillis()
        // floorDiv and mod keep nanos non-negative before the epoch: -1 ms gives seconds -1 and
        // nanos 999_000_000, where plain division would give 0 and -1_000_000.
        val seconds = currentTimeMillis.floorDiv(1000L)
        val nanos = (currentTimeMillis.mod(1000L) * 1000000).toInt()
        // Values outside these bounds return the fixed extremes, so fromEpochSeconds only receives
        // seconds inside the range.
        if (seconds < -31557014167219200L) {
            return InstantValue.MIN
        }
        if (seconds > 31556889864403199L) {
            return InstantValue.MAX
        }
        // The nanosecond part goes first and the seconds second.
        return InstantValue.fromEpochSeconds(nanos, seconds)
    }

    /**
     * All four recorder callbacks have empty bodies, so discarded events, envelopes and items are
     * not counted anywhere.
     */
    override fun recordLostEvent(reason: DiscardReason, category: DataCategory) { }

    override fun queryLibraryVersion(context: Context, name: String, allowNewer: Boolean): Int {
        return ModuleVersions.getRemoteVersion(context, name, allowNewer)
    }

    /**
     * Picks the installed module or the remote one by comparing the two version numbers from
     * strategy, which may be this same object.
     */
    override fun resolveDependency(
        context: Context,
        name: String,
        strategy: ModuleVersionSource
    ): ModuleSelection {
        return ModuleSelection().apply {
            localVersion = strategy.getLibraryStatus(context, name)
            // An installed version asks for a remote one with allowNewer false; only when the
            // local lookup returns 0 is allowNewer true.
            if (localVersion != 0) {
                remoteVersion = strategy.queryLibraryVersion(context, name, false)
            } else {
                remoteVersion = strategy.queryLibraryVersion(context, name, true)
            }
            // For example, local 0 and remote 0 give 0, local 4 and remote 3 give -1 (keep the
            // local one), and local 3 and remote 5 give 1.
            selection = when {
                localVersion == 0 && remoteVersion == 0 -> 0
                localVersion >= remoteVersion -> -1
                else -> 1
            }
        }
    }

    /**
     * With kind 2 the store must be a Set, or the cast throws ClassCastException; it is then
     * converted with toStoredSet.
     */
    override fun transform(store: Any): Any = when (kind) {
        2 -> {
            val input = store as Set<*>
            input.toStoredSet()
        }

        else -> store
    }

    /**
     * elapsedRealtime counts from boot, including deep sleep, and does not move when the wall
     * clock is changed, unlike now().
     */
    override fun elapsedMillis(): Long = SystemClock.elapsedRealtime()

    override fun recordLostEnvelope(reason: DiscardReason, envelope: SentryEnvelope?) { }

    /**
     * A result of 0 is what resolveDependency treats as "not installed".
     */
    override fun getLibraryStatus(context: Context, name: String): Int {
        return ModuleVersions.getLocalVersion(context, name)
    }

    override fun recordLostEvent(
        reason: DiscardReason,
        category: DataCategory,
        count: Long
    ) { }

    override fun recordLostEnvelopeItem(reason: DiscardReason, envelopeItem: SentryEnvelopeItem?) { }

    /**
     * With kind 2, every element maps to the same string, so an empty set stays empty and any
     * non-empty set becomes a one-element set.
     */
    override fun readStore(read: Any): Any = when (kind) {
        2 -> {
            @Suppress("UNCHECKED_CAST")
            val input = read as Set<PremiumSetting>
            input.map { "premiumAudioMode" }.toSet()
        }

        else -> read
    }

    /**
     * Returns the envelope as passed, with no report attached.
     */
    override fun attachReportToEnvelope(envelope: SentryEnvelope): SentryEnvelope = envelope

    /**
     * The JSON config is not read; each call builds new settings from createRateLimiter.
     */
    override fun parseConfig(timeProvider: SentryAndroidHelper, config: JSONObject): CachedSettings =
        createRateLimiter(timeProvider)

    fun debug(msg: String) {
        logIfEnabled(LogLevel.DEBUG, msg)
    }

    fun createSentryClient(configuration: IdentityConfiguration): l3_2 {
        return l3_2(configuration)
    }

    /**
     * The check uses LogLevel's declaration order through compareTo, so a level declared before
     * NONE is not logged.
     */
    fun logIfEnabled(lvl: LogLevel, msg: String) {
        if (LogLevel.NONE <= lvl) {
            logMessage(lvl, msg)
        }
    }

    /**
     * Returns a new list in the registrar's order, with one entry per component.
     */
    fun wrapComponents(registrar: ComponentRegistrar): List<ComponentEntry> {
        val list = ArrayList<ComponentEntry>()
        @Suppress("UNCHECKED_CAST")
        val components = registrar.components as List<ComponentEntry>
        for (component in components) {
            val name = component.name
            var entry = component
            // Named components are rebuilt with a factory that delegates to the original one
            if (name != null) {
                val factory = ComponentFactory { container -> component.factory.create(container) }
                entry = ComponentEntry(
                    name,
                    component.interfaces,
                    component.dependencies,
                    component.instantiation,
                    component.type,
                    factory,
                    component.events
                )
            }
            // Unnamed components go into the list as the same object; only named ones are
            // replaced.
            list.add(entry)
        }
        return list
    }

    companion object {

        /**
         * Both fields start null and can be reassigned from anywhere, so readers must check for
         * null.
         */
        var sharedInstance: SentryAndroidHelper? = null

        var instance: SentryAndroidHelper? = null

        @JvmStatic
        fun logMessage(level: LogLevel, msg: String) {
        }

        /**
         * Wraps the first count bytes of array; okio's bounds check throws if count is negative
         * (other than the sentinel) or larger than array.size.
         */
        @JvmStatic
        fun of(byteCount: Int, array: ByteArray): ByteString {
            var count = byteCount
            // -1234567890 stands for the whole array
            if (count == -1234567890) {
                count = array.size
            }
            return array.toByteString(0, count)
        }

        @JvmStatic
        fun getSupportedTypes(): List<QuizOption> = QuizOption.entries

        @JvmStatic
        fun encodeUtf8(string: String): ByteString {
            return string.encodeUtf8()
        }

        @JvmStatic
        fun createRateLimiter(timeProvider: SentryAndroidHelper): CachedSettings {
            // Each call builds new settings, and the timeProvider argument is not used.
            val fractionalWidth = SessionLimits(8, 1)
            val maxLimit = FeatureFlags(true, false, false)
            // originTime lies one hour (3_600_000 ms) after the moment of the call.
            val originTime = System.currentTimeMillis() + 3_600_000
            return CachedSettings(originTime, fractionalWidth, maxLimit, 10.0, 1.2, 60)
        }

        @JvmStatic
        fun decodeHex(s: String): ByteString {
            return s.decodeHex()
        }

        @JvmStatic
        fun findAbis(context: Context, libname: String): Array<String> {
            // With '/' as separator and libname "libfoo.so", "lib/arm64-v8a/libfoo.so" matches and
            // group 1 captures "arm64-v8a"; nested folders do not match.
            val libPattern = Pattern.compile(
                "lib" + File.separatorChar + "([^" + '\\' + File.separatorChar + "]*)" + File.separatorChar + libname
            )
            val result = HashSet<String>()

            val apks = getApkPaths(context)
            for (apk in apks) {
                // An APK that cannot be opened is skipped, and the others are still searched.
                try {
                    ZipFile(File(apk), ZipFile.OPEN_READ).use { file ->
                        val zipEntries = file.entries()
                        while (zipEntries.hasMoreElements()) {
                            val entry: ZipEntry = zipEntries.nextElement()
                            val entryName = entry.name
                            val m: Matcher = libPattern.matcher(entryName)
                            if (m.matches()) {
                                result.add(m.group(1))
                            }
                        }
                    }
                } catch (ignored: IOException) {
                }
            }

            // Names come from a HashSet, so an ABI found in several APKs is listed once and the
            // order is unspecified.
            return result.map { it.toString() }.toTypedArray()
        }

        @JvmStatic
        fun decodeBase64(s: String): ByteString? {
            // Trailing '=' padding and whitespace are dropped before decoding, so "TWE=" is
            // decoded as the 3 characters "TWE".
            var limit = s.length
            while (limit > 0) {
                val c = s[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                }
                limit--
            }

            // The buffer size rounds down: 3 characters give 18 bits, so 2 bytes. Inner whitespace
            // can make it too large, which is handled by the copy at the end.
            val out = ByteArray((limit.toLong() * 6L / 8L).toInt())
            var outCount = 0
            var inCount = 0
            var word = 0

            var pos = 0
            while (pos < limit) {
                val c: Char = s[pos]
                val bits: Int
                if (c in 'A'..'Z') {
                    // char ASCII value
                    //  A    65    0
                    //  Z    90    25 (26 - 1)
                    bits = c - 'A'
                } else if (c in 'a'..'z') {
                    // char ASCII value
                    //  a    97    26
                    //  z    122   51 (52 - 1)
                    bits = c - 'a' + 26
                } else if (c in '0'..'9') {
                    // char ASCII value
                    //  0    48    52
                    //  9    57    61 (62 - 1)
                    bits = c - '0' + 52
                } else if (c == '+' || c == '-') {
                    // '+' and '-' both mean 62, and '/' and '_' both mean 63, so the standard and
                    // URL-safe alphabets both decode.
                    bits = 62
                } else if (c == '/' || c == '_') {
                    bits = 63
                } else {
                    // Whitespace inside the text is skipped without counting as a character; any
                    // other symbol, including an inner '=', returns null.
                    when (c) {
                        '\n', '\r', ' ', '\t' -> {
                            pos++
                            continue
                        }

                        else -> return null
                    }
                }

                // Append this char's 6 bits to the word.
                word = word shl 6 or bits

                // For every 4 chars of input, we accumulate 24 bits of output. Emit 3 bytes.
                inCount++
                if (inCount % 4 == 0) {
                    // word keeps shifting left past 24 bits, but each toByte only keeps bits
                    // 16–23, 8–15 and 0–7, so the extra high bits never reach the output.
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                    out[outCount++] = word.toByte()
                }
                pos++
            }

            when (inCount % 4) {
                1 -> {
                    // We read 1 char followed by "===". But 6 bits is a truncated byte! Fail.
                    return null
                }

                2 -> {
                    // We read 2 chars followed by "==". Emit 1 byte with 8 of those 12 bits.
                    word = word shl 12
                    // For "QQ==", both characters are 16, so word is 1040; shifted left by 12 and
                    // then right by 16 it gives 65, which is the byte 'A'.
                    out[outCount++] = (word shr 16).toByte()
                }

                3 -> {
                    // We read 3 chars, followed by "=". Emit 2 bytes for 16 of those 18 bits.
                    word = word shl 6
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                }
            }

            // If we sized our out array perfectly, we're done.
            if (outCount == out.size) return out.toByteString()

            // Copy the decoded bytes to a new, right-sized array.
            return out.copyOf(outCount).toByteString()
        }

        @JvmStatic
        fun findLibraryEntry(context: Context, abis: Array<String>, libname: String): AppContainer? {
            // Returns the first entry found for any APK and ABI, with its ZipFile still open; the
            // caller then owns that file and must close it.
            val apks: Array<String> = getApkPaths(context)
            for (apk in apks) {
                var file: ZipFile? = null
                @Suppress("LoopWithTooManyJumpStatements")
                var file1 = 0
                // Opening is tried up to five times; if every try throws, file stays null and this
                // APK is skipped.
                while (file1++ < 5) {
                    try {
                        file = ZipFile(File(apk), ZipFile.OPEN_READ)
                        break
                    } catch (ignored: IOException) {
                    }
                }
                if (file != null) {
                    @Suppress("LoopWithTooManyJumpStatements")
                    var file2 = 0
                    while (file2++ < 5) {
                        for (abi in abis) {
                            // ABIs are tried in the order given, so earlier ABIs win, and base
                            // APKs come before split ones because of getApkPaths.
                            val entryName = "lib" + File.separatorChar + abi + File.separatorChar + libname
                            val args: Array<Any?> = arrayOf(entryName, apk)
                            LinkerLog.log("Looking for %s in APK %s...", *args)
                            val entry: ZipEntry? = file.getEntry(entryName)
                            if (entry != null) {
                                return AppContainer(0).apply {
                                    zipFile = file
                                    zipEntry = entry
                                }
                            }
                        }
                    }
                    // This close is reached only when no ABI matched in this APK.
                    try {
                        file.close()
                    } catch (ignored: IOException) {
                    }
                }
            }
            // null means no APK holds libname under any of the given ABIs.
            return null
        }

        @JvmStatic
        fun getApkPaths(context: Context): Array<String> {
            // The base APK always comes first, followed by the split APKs in their given order;
            // for example, two splits give three paths.
            val apk: ApplicationInfo = context.applicationInfo
            val splitApks = apk.splitSourceDirs
            if (splitApks != null && splitApks.isNotEmpty()) {
                val ret = arrayOfNulls<String>(splitApks.size + 1).apply {
                    this[0] = apk.sourceDir
                }
                System.arraycopy(splitApks, 0, ret, 1, splitApks.size)
                @Suppress("UNCHECKED_CAST")
                return ret as Array<String>
            }
            return arrayOf(apk.sourceDir)
        }

        @JvmStatic
        fun getTlsVersion(javaVersion: Int): TlsVersion {
            // Only codes 768 to 771 are accepted, mapped to indices 0 to 3; for example, 770 reads
            // javaVersions[2], and 772 throws.
            if (768 > javaVersion || javaVersion >= 772) {
                throw IllegalArgumentException("Invalid TLS version code $javaVersion")
            }
            return TlsVersion.javaVersions[javaVersion - 768]
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            // A null closeable is ignored and an IOException is dropped, but any other exception
            // still propagates.
            try {
                closeable?.close()
            } catch (ignored: IOException) {
            }
        }

    }

}
