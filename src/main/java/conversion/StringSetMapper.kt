package conversion

import app.content.model.PremiumFeature
import data.prefs.NavItem

/** Stores premium features by name under a string-set key; names no entry knows are skipped. */
class StringSetMapper : NavItem<Set<PremiumFeature>> {
    override fun transform(raw: Any): Set<PremiumFeature> =
        (raw as Set<*>).mapNotNull { name -> PremiumFeature.entries.firstOrNull { it.name == name } }.toSet()

    override fun toStored(value: Set<PremiumFeature>): Any = value.map { it.name }.toSet()
}
