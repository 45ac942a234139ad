package V0

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class h_2Test {
    @Test
    fun parsesFloatSyntaxAndRefusesTheRest() {
        assertEquals(75f, h_2.M0("75"))
        assertEquals(-2.5f, h_2.M0("-2.5"))
        assertEquals(1000f, h_2.M0("1e3"))
        assertEquals(4.5f, h_2.M0(" 4.5 "))
        assertNull(h_2.M0("12a"))
        assertNull(h_2.M0(""))
        assertNull(h_2.M0("."))
    }
}
