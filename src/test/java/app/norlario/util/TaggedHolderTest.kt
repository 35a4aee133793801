package app.norlario.util

import A1.B0
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TaggedHolderTest {

    @Test
    fun determinantOfGeneralMatrix() {
        val m = TaggedHolder(doubleArrayOf(1.0, 2.0, 3.0, 0.0, 1.0, 4.0, 5.0, 6.0, 0.0))
        assertEquals(1.0, m.determinant(), 1e-12)
    }

    @Test
    fun consentMapTextRoundTrip() {
        val holder = TaggedHolder(1)
        holder.setConsent(B0.ANALYTICS_STORAGE, A1.f.API)
        holder.setConsentFromCode(B0.AD_USER_DATA, -30)
        val text = holder.toString()
        assertEquals(1 + B0.values().size, text.length)
        val parsed = TaggedHolder.parseEnumMap(text)
        assertEquals(text, parsed.toString())
        val map = parsed.value as Map<*, *>
        assertEquals(A1.f.API, map[B0.ANALYTICS_STORAGE])
        assertEquals(A1.f.TCF, map[B0.AD_USER_DATA])
        assertEquals(A1.f.UNSET, map[B0.AD_STORAGE])
    }

    @Test
    fun shortConsentStringGivesEmptyMap() {
        // One character short of a full text form: too short to read every consent type.
        val text = "1" + "A".repeat(B0.values().size - 1)
        assertTrue((TaggedHolder.parseEnumMap(text).value as Map<*, *>).isEmpty())
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun compareByOperatorPicksEachComparison() {
        val one = 1L as Comparable<Any?>
        val two = 2L as Comparable<Any?>
        assertEquals(true, TaggedHolder.compareByOperator(P3.o_2, one, two))
        assertEquals(false, TaggedHolder.compareByOperator(P3.o_2, one, one))
        assertEquals(true, TaggedHolder.compareByOperator(P3.p_2, one, one))
        assertEquals(false, TaggedHolder.compareByOperator(P3.n_2, one, two))
        assertEquals(true, TaggedHolder.compareByOperator(P3.n_2, two, two))
        assertEquals(true, TaggedHolder.compareByOperator(P3.m_2, two, one))
        assertEquals(false, TaggedHolder.compareByOperator(P3.m_2, two, two))
    }

    @Test
    fun coerceLongToNumber() {
        val function = f2.b_2(listOf(N3.v_2(N3.n_2.NUMBER), N3.v_2(N3.n_2.INTEGER)))
        val result = TaggedHolder.coerceValuesToTypes(function, arrayListOf<Any?>(3L, 4L, 5L))
        assertEquals(listOf<Any?>(3.0, 4L, 5L), result)
    }

    @Test
    fun createdTablesValidateUntilOneChanges() {
        val db = openDatabase()
        TaggedHolder.createTables(db)
        assertTrue(TaggedHolder.validateSchema(db).isValid)

        db.execSQL("DROP TABLE `charge_model`")
        db.execSQL("CREATE TABLE `charge_model` (`sample_time` INTEGER NOT NULL, `factor_a` REAL NOT NULL, PRIMARY KEY(`sample_time`))")
        val result = TaggedHolder.validateSchema(db)
        assertFalse(result.isValid)
        assertTrue(result.expectedFoundMsg!!.startsWith("charge_model("))
    }

    @Test
    fun appQualityEventIsScheduledAsJson() {
        val factory = P0.q_2()
        TaggedHolder(0, com.google.firebase.inject.Provider<Any?> { factory }).sendAppQualityEvent(R2.H())
        assertEquals(1, factory.sent.size)
        assertEquals("FIREBASE_APPQUALITY_SESSION", factory.sent[0].first)
        assertEquals("{}", String(factory.sent[0].second))
    }

    private fun openDatabase(): SupportSQLiteDatabase {
        val config = SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
            .name(null)
            .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                override fun onCreate(db: SupportSQLiteDatabase) {}
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            })
            .build()
        return FrameworkSQLiteOpenHelperFactory().create(config).writableDatabase
    }
}
