package app.enums

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class EnumEntriesListTest {
    enum class Level { LOW, MID, HIGH }

    @Test
    fun lookupsGoByOrdinal() {
        val all = EnumEntriesList(Level.values())
        assertTrue(all.contains(Level.MID))
        assertEquals(2, all.indexOf(Level.HIGH))
        val partial = EnumEntriesList(arrayOf(Level.LOW, Level.HIGH))
        assertFalse(partial.contains(Level.HIGH))
        assertFalse(partial.contains(Level.MID))
        assertEquals(-1, partial.indexOf(Level.HIGH))
        assertEquals(0, partial.indexOf(Level.LOW))
    }
}
