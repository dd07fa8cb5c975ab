/*
 * Checks how VersionNumber parses, equates and orders dotted version strings.
 */
package app.core

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The forced update compares the installed version with the remote min_required_app_version. */
class VersionNumberTest {
    @Test
    fun missingPartsCountAsZeroAndPartsCompareAsNumbers() {
        assertEquals(VersionNumber("1.2"), VersionNumber("1.2.0"))
        assertEquals(VersionNumber("1.2").hashCode(), VersionNumber("1.2.0").hashCode())
        // Parts compare as numbers: 10 is greater than 9 in the second part, whereas a text
        // comparison would order them the other way.
        assertTrue(VersionNumber("1.10.0") > VersionNumber("1.9.9"))
        assertTrue(VersionNumber("2") < VersionNumber("2.0.1"))
    }

    @Test(expected = NumberFormatException::class)
    fun aNonNumericPartIsRefused() {
        VersionNumber("1.2-beta")
    }
}
