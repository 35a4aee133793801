// Stand-in for AndroidSVG's internal document model, parser and renderer state (not served here).
package K0

import android.graphics.Canvas
import app.upload.ThemedResources
import java.io.InputStream
import java.util.Stack
import javax.xml.parsers.SAXParserFactory
import org.xml.sax.Attributes
import org.xml.sax.SAXException
import org.xml.sax.helpers.DefaultHandler

/** Any node of the document. */
open class f0_2

/** An element that may carry an id ([c]). */
open class d0_2 : f0_2() {
    @JvmField
    var c: String? = null
}

/** An element that holds child nodes. */
interface b0_2 {
    fun f(): List<f0_2>
}

/** A parsed element with an id and children. */
open class SvgGroup : d0_2(), b0_2 {
    @JvmField
    val children = ArrayList<f0_2>()

    override fun f(): List<f0_2> = children
}

/** A parse failure. */
class F0_2(message: String, cause: Throwable? = null) : Exception(message, cause)

/** A box: origin ([a], [b]) and size ([c] wide, [d] high). */
class v_2(@JvmField var a: Float, @JvmField var b: Float, @JvmField var c: Float, @JvmField var d: Float) {
    constructor(other: v_2) : this(other.a, other.b, other.c, other.d)
}

/** A length: value [b] in unit [c] (one of the unit codes below). */
class H(@JvmField val b: Float, @JvmField val c: Int) {
    /** True when the length cannot size anything (zero or negative). */
    fun g(): Boolean = b <= 0f

    /** The length in pixels at [dpi]; em, ex and percent need a context and stay as they are. */
    fun a(dpi: Float): Float = when (c) {
        IN -> b * dpi
        CM -> b * dpi / 2.54f
        MM -> b * dpi / 25.4f
        PT -> b * dpi / 72f
        PC -> b * dpi / 6f
        else -> b
    }

    /** The length in pixels, a percentage taken of [size]. */
    fun c(renderer: E0_2, size: Float): Float = if (c == PERCENT) b * size / 100f else a(renderer.b)

    companion object {
        const val PX = 1
        const val EM = 2
        const val EX = 3
        const val IN = 4
        const val CM = 5
        const val MM = 6
        const val PT = 7
        const val PC = 8
        const val PERCENT = 9
        private val UNITS = mapOf("px" to PX, "em" to EM, "ex" to EX, "in" to IN, "cm" to CM, "mm" to MM, "pt" to PT, "pc" to PC, "%" to PERCENT)

        /** Parses "12", "12px", "2.5in", "50%"; null for text that is no length. */
        @JvmStatic
        fun parse(text: String?): H? {
            val t = text?.trim() ?: return null
            val split = t.indexOfFirst { it.isLetter() || it == '%' }.let { if (it < 0) t.length else it }
            val value = t.substring(0, split).toFloatOrNull() ?: return null
            val unit = if (split == t.length) PX else UNITS[t.substring(split)] ?: return null
            return H(value, unit)
        }
    }
}

/** Default style; holds nothing here. */
class X_2 {
    companion object {
        @JvmStatic
        fun a(): X_2 = X_2()
    }
}

/** Renderer state: [f] the current clip or paint source, [h] whether the inherited flag is on. */
class C0_2() {
    @JvmField
    var f: Any? = null

    @JvmField
    var h: Boolean = false

    @JvmField
    var style: X_2? = null

    constructor(other: C0_2) : this() {
        f = other.f
        h = other.h
        style = other.style
    }
}

/** Plain renderer stand-in: keeps its state stacks and saves/restores the canvas; draws nothing. */
class E0_2 {
    @JvmField
    var a: Canvas? = null

    @JvmField
    var b: Float = 96f

    @JvmField
    var c: ThemedResources? = null

    lateinit var d: C0_2
    lateinit var e: Stack<C0_2>
    lateinit var f: Stack<Any?>
    lateinit var g: Stack<Any?>

    @JvmField
    var viewPort: v_2? = null

    fun S(state: C0_2, style: X_2) {
        state.style = style
    }

    fun P() {
        a?.save()
    }

    fun G(root: Y, viewPort: v_2, viewBox: v_2?, aspectRatio: Any?) {
        this.viewPort = viewPort
    }

    fun O() {
        a?.restore()
    }
}

/**
 * Reads an SVG document into [Y] and [SvgGroup] elements (ids and sizes only). [a] is the parsed
 * document, [b] the open element, [c] whether a foreign subtree is skipped ([d] its depth), [e]/[f]/[g]
 * a title or desc element and its text, [h]/[i] a style element and its text.
 */
class O0_2 {
    @JvmField var a: ThemedResources? = null
    @JvmField var b: b0_2? = null
    @JvmField var c: Boolean = false
    @JvmField var d: Int = 0
    @JvmField var e: Boolean = false
    @JvmField var f: String? = null
    @JvmField var g: StringBuilder? = null
    @JvmField var h: Boolean = false
    @JvmField var i: StringBuilder? = null
    private val open = ArrayDeque<b0_2>()

    @Throws(F0_2::class)
    fun B(input: InputStream) {
        try {
            SAXParserFactory.newInstance().apply { isNamespaceAware = true }.newSAXParser().parse(input, Handler())
        } catch (ex: SAXException) {
            throw F0_2("SVG parse error: " + ex.message, ex)
        } catch (ex: java.io.IOException) {
            throw F0_2("Stream error", ex)
        }
    }

    private inner class Handler : DefaultHandler() {
        override fun startElement(uri: String?, localName: String?, qName: String?, attributes: Attributes) {
            if (c) {
                d++
                return
            }
            if (!uri.isNullOrEmpty() && uri != "http://www.w3.org/2000/svg") {
                c = true
                d = 1
                return
            }
            val name = if (localName.isNullOrEmpty()) qName ?: "" else localName
            val element = if (name == "svg" && a == null) Y() else SvgGroup()
            element.c = attributes.getValue("id")
            if (element is Y) {
                element.r = H.parse(attributes.getValue("width"))
                element.s = H.parse(attributes.getValue("height"))
                element.n = attributes.getValue("preserveAspectRatio")
                val box = attributes.getValue("viewBox")?.trim()?.split(Regex("[\\s,]+"))?.mapNotNull { it.toFloatOrNull() }
                if (box != null && box.size == 4) {
                    element.o = v_2(box[0], box[1], box[2], box[3])
                }
                val document = ThemedResources()
                document.target = element
                document.source = HashMap<String, d0_2?>()
                a = document
            } else {
                val parent = b ?: throw SAXException("Root element is not <svg>")
                (parent as SvgGroup).children.add(element)
            }
            when (name) {
                "title", "desc" -> { e = true; f = name; g = StringBuilder() }
                "style" -> { h = true; i = StringBuilder() }
            }
            b?.let { open.addLast(it) }
            b = element
        }

        override fun characters(ch: CharArray, start: Int, length: Int) {
            if (e) g?.append(ch, start, length)
            if (h) i?.append(ch, start, length)
        }

        override fun endElement(uri: String?, localName: String?, qName: String?) {
            if (c) {
                if (--d == 0) c = false
                return
            }
            e = false
            h = false
            b = open.removeLastOrNull() ?: b
        }
    }
}
