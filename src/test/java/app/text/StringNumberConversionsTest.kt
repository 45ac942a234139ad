/*
 * Checks plain, signed, exponent and space-padded input, and that trailing letters, empty text and
 * a bare point give null.
 */
package app.text

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class StringNumberConversionsTest {
    @Test
    fun parsesFloatSyntaxAndRefusesTheRest() {
        assertEquals(75f, StringNumberConversions.toFloatOrNull("75"))
        assertEquals(-2.5f, StringNumberConversions.toFloatOrNull("-2.5"))
        assertEquals(1000f, StringNumberConversions.toFloatOrNull("1e3"))
        // The regex allows the padding, and parseFloat ignores it.
        assertEquals(4.5f, StringNumberConversions.toFloatOrNull(" 4.5 "))
        assertNull(StringNumberConversions.toFloatOrNull("12a"))
        assertNull(StringNumberConversions.toFloatOrNull(""))
        // A point with no digit on either side fails the regex, so parseFloat never runs.
        assertNull(StringNumberConversions.toFloatOrNull("."))
    }
}
