/*
 * Builds a choice over grammars; a nested AlternativeGrammar already holds flat items, so splicing
 * those in one level leaves no alternatives inside alternatives.
 */
package grammar

class AlternativeGrammar(
    sourceGrammars: List<Grammar>
) : Grammar(), GrammarContainer {
    override val items: List<Grammar>

    init {
        // Nested alternatives are flattened into this one
        val resultList = mutableListOf<Grammar>()
        for (grammar in sourceGrammars) {
            when (grammar) {
                is AlternativeGrammar -> resultList.addAll(grammar.items)
                else -> resultList.add(grammar)
            }
        }
        items = resultList
    }
}
