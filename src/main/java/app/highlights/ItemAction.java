/*
 * No-argument click handler that reports the captured articleId and index to onClick, then calls
 * onDismissRequest and returns Unit.
 */
package app.highlights;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ItemAction implements Function0 {
	public final int classId;
	public final Function2 onClick;
	public final String articleId;
	public final int index;
	public final Function0 onDismissRequest;

	public ItemAction(Function2 onClick, String articleId, int index, Function0 onDismissRequest, int classId) {
		this.classId = classId;
		this.onClick = onClick;
		this.articleId = articleId;
		this.index = index;
		this.onDismissRequest = onDismissRequest;
	}

	@Override
	public final Object invoke() {
		switch (this.classId) {
			case 0: {
				// index is boxed to an Integer because the generic Function2 takes object
				// arguments.
				Integer boxed = this.index;
				this.onClick.invoke(this.articleId, boxed);
				// Dismissal comes after onClick, so if onClick throws, the dismiss request is
				// never sent.
				this.onDismissRequest.invoke();
				return Unit.INSTANCE;
			}
			case 1: {
				Integer boxed = this.index;
				this.onClick.invoke(this.articleId, boxed);
				this.onDismissRequest.invoke();
				return Unit.INSTANCE;
			}
			default: {
				Integer boxed = this.index;
				this.onClick.invoke(this.articleId, boxed);
				this.onDismissRequest.invoke();
				return Unit.INSTANCE;
			}
		}
	}
}
