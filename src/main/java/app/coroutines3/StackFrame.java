/*
 * Links a frame to its caller frame and gives the stack trace element for that frame.
 */
package app.coroutines3;

public interface StackFrame {
   StackFrame getCallerFrame();

   StackTraceElement getStackTraceElement();
}
