package app.locale

import android.os.Handler
import android.os.Looper
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocaleTest {

    @Test
    fun parseTagsKeepsOrderAndEmptyPieces() {
        assertSame(LocaleListCompat.EMPTY, LocaleListCompat.parseTags(""))
        val list = LocaleListCompat.parseTags("en-US,fr").localeList.localeList
        assertEquals(listOf(Locale.US, Locale.FRENCH), (0 until list.size()).map { list[it] })
        assertEquals(2, LocaleListCompat.parseTags("en,").localeList.localeList.size())
    }

    @Test
    fun equivalentLocalesShareLanguageAndScript() {
        assertTrue(LocaleHelper.areEquivalent(Locale.US, Locale.UK))
        assertFalse(LocaleHelper.areEquivalent(Locale.US, Locale.FRANCE))
        assertFalse(LocaleHelper.areEquivalent(Locale.TRADITIONAL_CHINESE, Locale.SIMPLIFIED_CHINESE))
        assertFalse(LocaleHelper.areEquivalent(Locale("en", "XA"), Locale.US))
        assertFalse(LocaleHelper.areEquivalent(Locale("ar"), Locale("ar", "XB")))
    }

    @Test
    fun outcomeReceiverResumesOnlyOnce() {
        val result = runBlocking {
            suspendCancellableCoroutine<Any?> {
                val receiver = ContinuationOutcomeReceiver(it)
                receiver.onResult("first")
                receiver.onError(IllegalStateException())
                receiver.onResult("second")
            }
        }
        assertEquals("first", result)
        try {
            runBlocking {
                suspendCancellableCoroutine<Any?> {
                    val receiver = ContinuationOutcomeReceiver(it)
                    receiver.onError(IllegalStateException("failed"))
                    receiver.onResult("late")
                }
            }
            fail()
        } catch (e: IllegalStateException) {
            assertEquals("failed", e.message)
        }
    }

    @Test
    fun postDelayedRunsTheTaskAfterTheDelay() {
        var runs = 0
        val handler = Handler(Looper.getMainLooper())
        assertTrue(HandlerCompat.postDelayed(handler, { runs++ }, HashMap<Any, Any>(), 100L))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertEquals(0, runs)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertEquals(1, runs)
    }
}
