/*
 * Callback that copies its text to the clipboard as an AnnotatedString and then runs onCopy,
 * returning Unit.
 */
package app.highlights;

import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClipboardCopyAction implements Function0 {
	public final int classId;
	public final ClipboardManager clipboard;
	public final String content;
	public final Function0 onCopy;

	public ClipboardCopyAction(ClipboardManager clipboard, String content, Function0 onCopy, int classId) {
		this.classId = classId;
		this.clipboard = clipboard;
		this.content = content;
		this.onCopy = onCopy;
	}

	@Override
	public final Object invoke() {
		switch (this.classId) {
			case 0: {
				AnnotatedString text = new AnnotatedString(this.content, null, 2, null);
				this.clipboard.setText(text);
				// onCopy runs only after setText returns; if setText throws, onCopy is never
				// called.
				this.onCopy.invoke();
				return Unit.INSTANCE;
			}
			default: {
				AnnotatedString text = new AnnotatedString(this.content, null, 2, null);
				this.clipboard.setText(text);
				this.onCopy.invoke();
				return Unit.INSTANCE;
			}
		}
	}
}
