/*
 * Checks ThemedResources' appendQuery URL builder and, on a parsed SVG, its lookup of elements by
 * a quoted "#id" reference and its document bounds. parse fails the test with a
 * NullPointerException when parseSvg gives null.
 */
package app.upload

import java.io.ByteArrayInputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThemedResourcesTest {

    private fun parse(svg: String) = ThemedResources.parseSvg(ByteArrayInputStream(svg.toByteArray()))!!

    /**
     * Width 400 with a 200 by 100 viewBox and no height, so the bounds height follows the ratio:
     * 400 × 100 / 200 = 200.
     */
    private val document = """<svg xmlns="http://www.w3.org/2000/svg" id="root" width="400" viewBox="0 0 200 100">""" +
        """<g id="a"><rect id="b"/></g></svg>"""

    @Test
    fun appendQueryStartsOrExtendsTheQuery() {
        // The space is form-encoded as "+", and the null value gives "n=" with nothing after it.
        val params = linkedMapOf<String, String?>("k" to "a b", "n" to null)
        assertEquals("https://h/p?k=a+b&n=", ThemedResources.appendQuery("https://h/p", params))
        assertEquals("https://h/p?z=1&k=a+b&n=", ThemedResources.appendQuery("https://h/p?z=1", params))
        // A trailing "&" is reused rather than doubled.
        assertEquals("https://h/p?z=1&k=a+b&n=", ThemedResources.appendQuery("https://h/p?z=1&", params))
        assertEquals("https://h/p", ThemedResources.appendQuery("https://h/p", emptyMap<String, String>()))
    }

    @Test
    fun findElementByUrlResolvesFragmentReferences() {
        val svg = parse(document)
        assertEquals("b", svg.findElementByUrl("'#b'")!!.c)
        assertEquals("root", svg.findElementByUrl("\"#root\"")!!.c)
        assertNull(svg.findElementByUrl("#"))
        assertNull(svg.findElementByUrl("b"))
        assertNull(svg.findElementByUrl("#missing"))
    }

    @Test
    fun documentBoundsKeepTheViewBoxRatio() {
        val box = parse(document).getDocumentBounds()
        assertEquals(listOf(0f, 0f, 400f, 200f), listOf(box.a, box.b, box.c, box.d))
        // A percentage width gives no absolute size, so every bound is -1.
        val relative = parse("""<svg xmlns="http://www.w3.org/2000/svg" width="50%" height="10"/>""").getDocumentBounds()
        assertEquals(listOf(-1f, -1f, -1f, -1f), listOf(relative.a, relative.b, relative.c, relative.d))
    }
}
