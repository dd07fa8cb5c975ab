/*
 * Builds a sequence of grammars; a nested ConcatGrammar is spliced in place in its items' order,
 * and one level suffices because it was flattened when built.
 */
package grammar

class ConcatGrammar(
    sourceGrammars: List<Grammar>
) : Grammar(), GrammarContainer {

    override val items: List<Grammar>

    init {
        // Nested concatenations are flattened into this one
        val resultList = mutableListOf<Grammar>()
        for (grammar in sourceGrammars) {
            when (grammar) {
                is ConcatGrammar -> resultList.addAll(grammar.items)
                else -> resultList.add(grammar)
            }
        }
        items = resultList
    }
}
