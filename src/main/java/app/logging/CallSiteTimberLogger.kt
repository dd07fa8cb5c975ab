/*
 * Timber debug tree that logs under a fixed tag and prefixes each message with a caller location
 * read from the stack.
 */
package app.logging

public class CallSiteTimberLogger : timber.log.Timber.DebugTree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val st = Throwable().stackTrace
        // Index 4 needs at least five frames; otherwise the original tag and message are logged
        // unchanged.
        if (st.size < 5) {
            super.log(priority, tag, message, t)
            return
        }
        // Prefix the message with the file, line and method of stack frame 4.
        val x = st.get(4)
        val methodName = x.methodName
        val fileName = x.fileName
        val lineNumber = x.lineNumber
        val timberLocation = "($fileName:$lineNumber)."
        super.log(priority, "DuomoTimberLogger", "$timberLocation$methodName: $message", t)
    }
}
