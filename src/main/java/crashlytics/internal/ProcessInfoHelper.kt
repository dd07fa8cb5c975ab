package crashlytics.internal

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.util.Log
import jg.c2_2
import jg.y0_2
import jg.z0

class ProcessInfoHelper {

    /**
     * Checks if a log of priority [level] should be logged
     * @param level the log priority
     * @return true if the log should be logged, else false
     */
    fun isLoggable(level: Int): Boolean {
        // INFO and above always pass. Lower levels pass only when the "FirebaseCrashlytics" tag is
        // enabled for them.
        return level >= Log.INFO ||
                Log.isLoggable("FirebaseCrashlytics", level)
    }

    /**
     * Logs a message to the log at DEBUG level
     * @param message the message to log
     */
    fun logDebug(message: String?) {
        if (isLoggable(Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message, null)
        }
    }

    /**
     * Logs a message to the log at WARN level
     * @param message the message to log
     * @param exception the exception to log
     */
    fun logError(message: String, exception: Exception?) {
        // WARN is above INFO, so this check always passes.
        if (isLoggable(Log.WARN)) {
            Log.w("FirebaseCrashlytics", message, exception)
        }
    }

    fun logVerbose(message: String?) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
    }

    /**
     * Gets the current process. It is looked up among the application's running processes by pid;
     * if it isn't found there, it is built from the current pid and process name.
     *
     * @param context the context to get the current process of
     * @return the current process
     */
    fun getCurrentProcess(context: Context): c2_2 {
        val pid = Process.myPid()
        // The first running process whose pid matches is returned.
        return getAppProcesses(context).firstOrNull { (it as z0).b == pid }
        // getAppProcesses(..) didn't find the process info
            ?: run {
                val processName = getCurrentProcessName()
                val builder = y0_2()
                builder.a = processName
                builder.b = pid
                // each bit of e marks one field as set
                builder.e = (builder.e.toInt() or 1).toByte()
                // The fallback has no importance or main-process information, so c is 0 and d is
                // false.
                builder.c = 0
                builder.d = false
                // All three fields are now marked, so bits 1, 2 and 4 of e are set (e | 7).
                builder.e = (builder.e.toInt() or 2 or 4).toByte()
                builder.a()
            }
    }

    private fun getCurrentProcessName(): String {
        var processName: String
        // Above TIRAMISU, Process.myProcessName is used. From P through TIRAMISU,
        // Application.getProcessName is used, with null mapped to "". Older releases get "".
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            processName = Process.myProcessName()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName() ?: ""
        } else {
            processName = ""
        }
        return processName
    }

    companion object {
        /**
         * Both instances hold no state, so they behave the same.
         */
        @JvmField
        val DEFAULT_INSTANCE: ProcessInfoHelper = ProcessInfoHelper()

        @JvmField
        val ALTERNATE_INSTANCE: ProcessInfoHelper = ProcessInfoHelper()

        /**
         * Gets the application's running processes.
         *
         * @param context the context to get the application's processes of
         * @return the application's running processes
         */
        @JvmStatic
        fun getAppProcesses(context: Context): ArrayList<c2_2> {
            val appInfo = context.applicationInfo

            // A missing ActivityManager or a null process list gives an empty result instead of an
            // error.
            return (context.getSystemService(Context.ACTIVITY_SERVICE)
                .let {
                    (it as? ActivityManager)?.runningAppProcesses
                } ?: emptyList())
                .filterNotNull()
                .filter { it.uid == appInfo.uid }
                .mapTo(ArrayList<c2_2>()) { process ->
                    val builder = y0_2()
                    // A null processName throws and fails the whole lookup instead of skipping
                    // that entry.
                    val processName = process.processName ?: throw NullPointerException("Null processName")
                    builder.a = processName
                    builder.b = process.pid
                    // each bit of e marks one field as set
                    builder.e = (builder.e.toInt() or 1).toByte()
                    builder.c = process.importance
                    builder.e = (builder.e.toInt() or 2).toByte()
                    // d is true only for the process whose name equals the application's own
                    // process name.
                    builder.d = processName == appInfo.processName
                    builder.e = (builder.e.toInt() or 4).toByte()
                    builder.a()
                }
        }
    }
}
