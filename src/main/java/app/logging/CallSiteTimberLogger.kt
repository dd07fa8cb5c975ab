package app.logging

public class CallSiteTimberLogger : logtree.AudioFocusListener() {
    override fun log(tag: String?, priority: Int, message: String, t: Throwable?) {
        val st = Throwable().stackTrace
        // With fewer than five frames index 4 does not exist, so log without the location prefix.
        if (st.size < 5) {
            super.log(tag, priority, message, t)
            return
        }
        // Prefix the message with the file, line and method of stack frame 4.
        val x = st.get(4)
        val methodName = x.methodName
        val fileName = x.fileName
        val lineNumber = x.lineNumber
        val timberLocation = "($fileName:$lineNumber)."
        // The caller's tag is replaced by one fixed tag.
        super.log("DuomoTimberLogger", priority, "$timberLocation$methodName: $message", t)
    }
}
