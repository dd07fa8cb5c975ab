/*
 * Delimiter rule for runs opened and closed by the same character. delimiterUse decides how many
 * delimiter characters a matching opener and closer consume (0, 1 or 2), and process receives that
 * count as its use argument and wraps the nodes between the delimiters in a container whose type
 * depends on it.
 */
package app.text.layout;

import span.TextSpan;

import runs.ChainedRunList;
import runs.LinkedRunList;
import runs.RunNode;
import runs.RunSequence;

import rules.LayoutRule;

public final class ScriptRule implements LayoutRule {
    /**
     * Used as both the opening and the closing character.
     */
    public final char symbol;

    public ScriptRule(char symbol) {
        this.symbol = symbol;
    }

    @Override
    public final void process(RunSequence opener, RunSequence closer, int use) {
        String.valueOf(this.symbol);

        RunNode container;
        // A count of 1 gives LinkedRunList; any other count, including 2, gives ChainedRunList.
        if (use == 1) {
            container = new LinkedRunList();
        } else {
            container = new ChainedRunList();
        }

        // Move every node between the two delimiters into the new container
        RunNode current = opener.next;
        RunNode end = closer;
        // Stops at the closer or when the chain ends. next is saved before appending, because
        // appending may relink current and lose the rest of the chain.
        while (current != null && current != end) {
            RunNode next = current.next;
            container.appendChild(current);
            current = next;
        }

        // The container goes right after the opener, taking the place of the moved nodes between
        // the two delimiters.
        opener.insertAfter(container);
    }

    @Override
    public final int delimiterUse(TextSpan opener, TextSpan closer) {
        // Runs whose combined original length is a multiple of three do not match
        if (opener.canClose || closer.canOpen) {
            // Example: opener originalLength 1 and closer originalLength 2, with the closer able
            // to open. 2 % 3 is 2 and 1 + 2 = 3 is a multiple of three, so the result is 0 and the
            // pair does not match. With a closer originalLength of 3, the first test fails and
            // matching continues.
            if (closer.originalLength % 3 != 0 && (opener.originalLength + closer.originalLength) % 3 == 0) {
                return 0;
            }
        }

        // If either side has a single character, only one is used. Lengths of 2 and 3 pass this
        // test and use two.
        if (opener.length < 2 || closer.length < 2) {
            return 1;
        }

        return 2;
    }

    @Override
    public final char openingCharacter() {
        return this.symbol;
    }

    @Override
    public final int minimumLength() {
        // A single character is enough to form a delimiter run.
        return 1;
    }

    @Override
    public final char closingCharacter() {
        return this.symbol;
    }
}
