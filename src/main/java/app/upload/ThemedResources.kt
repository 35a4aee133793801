/*
 * Backs several unrelated helpers with three untyped slots, target, extra and source. The
 * constructor or setter used decides what the slots hold, and each method casts them to what it
 * needs, so a method called on an instance built for another use fails at a cast. Built from a
 * Context and TypedArray, it reads colors, drawables and fonts until recycle2 releases the array.
 * Holding a Y in target, it resolves ids through a cache in source, measures the Y and records it
 * into a Picture. Other instances send an HTTP GET, combine two flows, read three providers, look
 * up view models, drive a text field or gather a backend name and priority for build.
 */
package app.upload

import com.google.android.datatransport.Priority
import app.telemetry.AppComponent
import K0.C0_2
import K0.E0_2
import K0.F0_2
import K0.H
import K0.O0_2
import K0.Y
import K0.b0_2
import K0.d0_2
import K0.f0_2
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Picture
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.I_2
import androidx.lifecycle.J_2
import androidx.lifecycle.K_2
import com.google.android.gms.internal.measurement.S_2
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLEncoder
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Stack
import java.util.zip.GZIPInputStream
import javax.net.ssl.HttpsURLConnection

class ThemedResources : javax.inject.Provider<Any?>, kotlinx.coroutines.flow.Flow<Any?>, g3.d_2 {

    /**
     * First slot: a Context, K_2 store, Y, backend name, Ref, flow, provider, URL string or Path,
     * depending on how the instance was built; setBackendName overwrites it.
     */
    public var target: Any? = null

    @JvmField
    public var extra: Any? = null

    @JvmField
    public var source: Any? = null

    /**
     * The instance owns the TypedArray from here on; recycle2 must be the last call, because every
     * attribute getter reads extra.
     */
    constructor(context: Context, typedArray: TypedArray) {
        target = context
        this.extra = typedArray
    }

    /**
     * Used by getViewModel: the store keeps instances by key, the factory builds missing ones and
     * the component seeds their creation extras.
     */
    constructor(store: K_2, factory: J_2, appComponent: AppComponent) {
        target = store
        this.extra = factory
        source = appComponent
    }

    constructor(first: Any?, second: Any?, third: Any?) {
        target = first
        extra = second
        source = third
    }

    /**
     * Leaves every slot null; build reports each required slot that is still null.
     */
    constructor()

    companion object {
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun appendQuery(url: String, params: Map<*, *>): String {
            val builder = StringBuilder()
            val iterator = params.entries.iterator()
            // An empty map writes no query, so the plain url is returned below.
            if (iterator.hasNext()) {
                val first = iterator.next()
                builder.append(first.key as String)
                builder.append("=")
                val firstValue = first.value as String?
                builder.append(if (firstValue != null) URLEncoder.encode(firstValue, "UTF-8") else "")
            }
            // Only later pairs are prefixed with '&', so no separator comes before the first pair.
            while (iterator.hasNext()) {
                val entry = iterator.next()
                builder.append("&")
                builder.append(entry.key as String)
                builder.append("=")
                val value = entry.value as String?
                builder.append(if (value != null) URLEncoder.encode(value, "UTF-8") else "")
            }
            val query = builder.toString()
            if (query.isEmpty()) {
                return url
            }
            if (url.contains("?")) {
                return S_2.k(url, if (!url.endsWith("&")) "&" + query else query)
            }
            return S_2.m(url, "?", query)
        }

        @JvmStatic
        fun findElementById(container: b0_2, id: String): d0_2? {
            val element = container as d0_2
            if (id == element.c) {
                return element
            }
            for (child in container.f() as List<f0_2>) {
                if (child !is d0_2) {
                    continue
                }
                if (id == child.c) {
                    return child
                }
                if (child is b0_2) {
                    val found = findElementById(child, id)
                    if (found != null) {
                        return found
                    }
                }
            }
            return null
        }

        @JvmStatic
        @Throws(F0_2::class)
        fun parseSvg(inputStream: ByteArrayInputStream): ThemedResources? {
            var input: InputStream = inputStream
            val parser = O0_2()
            parser.a = null
            parser.b = null
            parser.c = false
            parser.e = false
            parser.f = null
            parser.g = null
            parser.h = false
            parser.i = null
            if (!inputStream.markSupported()) {
                input = BufferedInputStream(inputStream)
            }
            try {
                // mark and reset let the two header bytes be read without consuming them; on a
                // stream shorter than two bytes read returns -1, so the sum cannot match and the
                // stream is parsed as it is.
                input.mark(3)
                val magic = input.read() + (input.read() shl 8)
                input.reset()
                // 35615 is the gzip magic number read little-endian
                if (magic == 35615) {
                    // The extra buffering gives the decompressed stream the mark support that
                    // mark(4096) below relies on.
                    input = BufferedInputStream(GZIPInputStream(input))
                }
            } catch (e: IOException) {
                // Parse the stream as it is
            }
            try {
                // Marks the start, so a reset within the next 4096 bytes returns here.
                input.mark(4096)
                parser.B(input)
            } finally {
                try {
                    input.close()
                } catch (e: IOException) {
                    Log.e("SVGParser", "Exception thrown closing input stream")
                }
            }
            return parser.a
        }

        @JvmStatic
        fun obtain(context: Context, set: AttributeSet?, attrs: IntArray, defStyleAttr: Int, defStyleRes: Int): ThemedResources {
            return ThemedResources(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes))
        }
    }

    /**
     * If the Ref in target holds a non-null r3.f, the text (null becomes "") goes to its l, the j
     * result goes to the callback in source, and j is read again for display. With no formatter,
     * the raw text, possibly null, is set.
     */
    override fun a(obj: Any?) {
        var text = obj as String?
        val formatter = (target as kotlin.jvm.internal.Ref.ObjectRef<*>).element as r3.f?
        if (formatter != null) {
            if (text == null) {
                text = ""
            }
            formatter.l(text)
            val formatted = formatter.j()
            (source as Function1<Any?, Any?>).invoke(formatted)
            text = formatter.j()
        }
        (extra as B3.r_2).setText(text)
    }

    /**
     * Collects every missing required slot before failing, so with both null the message is
     * "Missing required properties: backendName priority". The payload in extra may be null.
     */
    fun build(): P0.j_2 {
        var missing = if (target as String? == null) " backendName" else ""
        if (source as Priority? == null) {
            missing = missing + " priority"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return P0.j_2(target as String, extra as ByteArray?, source as Priority)
    }

    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Any?>) {
        // Hands the current continuation to d, whose result may be the suspension marker.
        kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { d(collector, it) }
    }

    /**
     * Combines the flows in target and extra through the three-argument function in source, sends
     * the results to collector and runs this under a coroutine tied to co.
     */
    fun d(collector: kotlinx.coroutines.flow.FlowCollector<Any?>, co: kotlin.coroutines.Continuation<Any?>): Any? {
        val flows = arrayOf(target as kotlinx.coroutines.flow.Flow<*>, extra as kotlinx.coroutines.flow.Flow<*>)
        val arrayFactory = b5.o_2(source as Function3<Any?, Any?, kotlin.coroutines.Continuation<Any?>, Any?>, null, 1)
        val combine = c5.q_2(flows, arrayFactory, collector, null)
        val coroutine = c5.s_2(co, co.context)
        var result = y5.l_2.X(coroutine, coroutine, combine)
        val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        val unit = Unit
        // Any finished result is reported as Unit; only the suspension marker is passed through.
        if (result !== suspended) {
            result = unit
        }
        if (result === suspended) {
            return result
        }
        return unit
    }

    @Throws(IOException::class)
    fun fetchResponse(): J.h {
        var body: String? = null
        var stream: InputStream? = null
        var connection: HttpsURLConnection? = null
        try {
            val url = appendQuery(target as String, extra as Map<*, *>)
            val message = "GET Request URL: " + url
            // The full URL, query included, is logged only when verbose logging is enabled for
            // that tag.
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", message, null)
            }
            connection = URL(url).openConnection() as HttpsURLConnection
            connection.setReadTimeout(10000)
            connection.setConnectTimeout(10000)
            connection.setRequestMethod("GET")
            for (entry in (source as HashMap<*, *>).entries) {
                connection.addRequestProperty(entry.key as String, entry.value as String)
            }
            connection.connect()
            val responseCode = connection.getResponseCode()
            stream = connection.getInputStream()
            if (stream != null) {
                // Read the whole response body
                val reader: Reader = BufferedReader(InputStreamReader(stream, "UTF-8"))
                val buffer = CharArray(8192)
                val builder = StringBuilder()
                while (true) {
                    val read = reader.read(buffer)
                    if (read == -1) {
                        break
                    }
                    builder.append(buffer, 0, read)
                }
                body = builder.toString()
            }
            return J.h(responseCode, body, 7)
        } finally {
            stream?.close()
            connection?.disconnect()
        }
    }

    /**
     * A referenced resource is resolved through AppCompatResources first. A resource id of 0 means
     * the value is not a reference; that case, or a null AppCompat result, falls back to the
     * TypedArray's own lookup.
     */
    fun getColorStateList(index: Int): ColorStateList? {
        val attributes = extra as TypedArray
        if (attributes.hasValue(index)) {
            val resourceId = attributes.getResourceId(index, 0)
            if (resourceId != 0) {
                val list = androidx.appcompat.content.res.AppCompatResources.getColorStateList(target as Context, resourceId)
                if (list != null) {
                    return list
                }
            }
        }
        return attributes.getColorStateList(index)
    }

    /**
     * Returns (0, 0, w, h) only when r exists, its g() is false and its c is not 9, 2 or 3. Every
     * other case gives the all -1 box, and so does an s that fails the same test. Both sides come
     * from a(96.0f). With no s, the height follows o's ratio d/c: width 200 with c 100 and d 50
     * gives height 100. With no o the height equals the width.
     */
    fun getDocumentBounds(): K0.v_2 {
        val document = target as Y
        val width: H? = document.r
        val height: H? = document.s
        if (width != null && !width.g()) {
            val unit = width.c
            if (unit != 9 && unit != 2 && unit != 3) {
                val widthValue = width.a(96.0f)
                val heightValue: Float
                if (height != null) {
                    if (height.g() || height.c == 9 || height.c == 2 || height.c == 3) {
                        return K0.v_2(-1.0f, -1.0f, -1.0f, -1.0f)
                    }
                    heightValue = height.a(96.0f)
                } else {
                    val viewBox = (target as Y).o
                    heightValue = if (viewBox != null) viewBox.d * widthValue / viewBox.c else widthValue
                }
                return K0.v_2(0.0f, 0.0f, widthValue, heightValue)
            }
        }
        return K0.v_2(-1.0f, -1.0f, -1.0f, -1.0f)
    }

    /**
     * Reads all three providers on every call and passes their values to W0.l_2; nothing is cached
     * here.
     */
    override fun get(): Any? {
        val context = (target as javax.inject.Provider<*>).get() as Context
        val name = (extra as javax.inject.Provider<*>).get() as String
        val version = (source as javax.inject.Provider<*>).get() as Int
        return W0.l_2(context, name, version)
    }

    /**
     * Unlike getColorStateList, the AppCompat result for a referenced resource is returned even
     * when it is null; only absent or non-reference values use the TypedArray.
     */
    fun getDrawable(index: Int): Drawable? {
        val attributes = extra as TypedArray
        if (attributes.hasValue(index)) {
            val resourceId = attributes.getResourceId(index, 0)
            if (resourceId != 0) {
                return androidx.appcompat.content.res.AppCompatResources.getDrawable(target as Context, resourceId)
            }
        }
        return attributes.getDrawable(index)
    }

    /**
     * Each call adds one more A3.m_2 entry to the field's list n, so calling twice with the same
     * listener registers it twice. Later calls reuse the watcher kept in o.
     */
    override fun k(listener: A3.l_2) {
        val editText = extra as B3.r_2
        val changeListener = A3.m_2(target as kotlin.jvm.internal.Ref.ObjectRef<*>, listener, editText, source as Function1<Any?, Any?>, 11)
        // Attach the shared text watcher only once
        if (editText.o == null) {
            val textWatcher = B3.q_2(editText, 0)
            editText.addTextChangedListener(textWatcher)
            editText.o = textWatcher
        }
        editText.n.add(changeListener)
    }

    /**
     * Resolves only referenced resources, through the shared androidx.appcompat.widget.x_2
     * instance while holding its lock. Absent or non-reference values give null, with no
     * TypedArray fallback.
     */
    fun resolveDrawableFromResource(index: Int): Drawable? {
        if ((extra as TypedArray).hasValue(index)) {
            val resourceId = (extra as TypedArray).getResourceId(index, 0)
            if (resourceId != 0) {
                val manager = androidx.appcompat.widget.x_2.a()
                val context = target as Context
                val drawable: Drawable? = synchronized(manager) {
                    manager.a.f(context, resourceId, true)
                }
                return drawable
            }
        }
        return null
    }

    /**
     * Null or empty ids give null. A match on the root's c returns target without touching the
     * cache. Any other id is searched once with findElementById, and the outcome, null included,
     * is kept in source. containsKey lets a cached miss return null without a new search. Nothing
     * here clears the cache, so it goes stale if the tree changes.
     */
    fun findElement(id: String?): d0_2? {
        if (id != null && id.length != 0) {
            if (id == (target as Y).c) {
                return target as Y
            }
            val cache = source as HashMap<String, d0_2?>
            if (cache.containsKey(id)) {
                return cache[id]
            }
            val element = findElementById(target as Y, id)
            cache[id] = element
            return element
        }
        return null
    }

    /**
     * A resource id of 0 means there is no font reference and gives null. The TypedValue in source
     * is created once and reused as scratch for each load. A restricted context returns null
     * without loading.
     */
    fun loadFont(index: Int, style: Int, callback: ResourcesCompat.FontCallback): Typeface? {
        val resourceId = (extra as TypedArray).getResourceId(index, 0)
        if (resourceId == 0) {
            return null
        }
        if (source as TypedValue? == null) {
            source = TypedValue()
        }
        val value = source as TypedValue
        val context = target as Context
        return if (!context.isRestricted) ResourcesCompat.getFont(context, resourceId, value, style, callback) else null
    }

    /**
     * An entry under key is reused only if it is an instance of modelClass. Otherwise a new one is
     * made by the factory, with creation extras seeded from the component plus key under h0.b_2.a.
     * If b throws AbstractMethodError, it falls back to factory.a with only the class. The new
     * instance replaces the entry, and the replaced one has a() called.
     */
    fun getViewModel(modelClass: kotlin.jvm.internal.ClassReference, key: String): I_2 {
        val store = target as K_2
        val viewModels = store.a as LinkedHashMap<String, I_2>
        val existing = viewModels[key]
        if (modelClass.isInstance(existing)) {
            return existing as I_2
        }
        val creationExtras = g0.b_2(source as AppComponent)
        val keyEntry = h0.b_2.a
        (creationExtras.b as LinkedHashMap<Any?, Any?>).put(keyEntry, key)
        val factory = extra as J_2
        val viewModel: I_2 = try {
            factory.b(modelClass.java, creationExtras)
        } catch (e: AbstractMethodError) {
            try {
                factory.b(modelClass.java, creationExtras)
            } catch (e1: AbstractMethodError) {
                factory.a(modelClass.java)
            }
        }
        val previous = viewModels.put(key, viewModel)
        previous?.a()
        return viewModel
    }

    @Throws(CloneNotSupportedException::class)
    fun applyRoundedClip(radii: FloatArray) {
        val bounds = extra as RectF
        val view = source as B3.e_2
        bounds.set(0.0f, 0.0f, view.b.width.toFloat(), view.b.height.toFloat())
        val path = target as Path
        path.reset()
        path.addRoundRect(bounds, radii.clone(), Path.Direction.CW)
        path.close()
    }

    /**
     * Returns the TypedArray to the system; every attribute getter above fails afterwards, so this
     * must be the last call.
     */
    fun recycle2() {
        (extra as TypedArray).recycle()
    }

    /**
     * Picks the size in three ways, always rounded up. When r and s both exist with c other than
     * 9, both a(96.0f) values are used. When r or o is missing, s and o give a width of o.c ×
     * height / o.d, or else 512 × 512. Otherwise r and o give a height of o.d × width / o.c: width
     * 100 with c 300 and d 150 yields 100 × 50.
     */
    fun toPicture(): Picture {
        val document = target as Y
        val viewBox: K0.v_2? = document.o
        val width: H? = document.r
        if (width != null && width.c != 9) {
            val height: H? = document.s
            if (height != null && height.c != 9) {
                val widthValue = width.a(96.0f)
                val heightValue = (target as Y).s.a(96.0f)
                return renderPicture(Math.ceil(widthValue.toDouble()).toInt(), Math.ceil(heightValue.toDouble()).toInt())
            }
        }
        // Also reached when r has c 9 or when s is missing or has c 9; in those cases, with o
        // present, the width-based ratio below still runs.
        if (width == null || viewBox == null) {
            val height: H? = document.s
            if (height != null && viewBox != null) {
                val heightValue = height.a(96.0f)
                return renderPicture(
                    Math.ceil((viewBox.c * heightValue / viewBox.d).toDouble()).toInt(),
                    Math.ceil(heightValue.toDouble()).toInt()
                )
            }
            return renderPicture(512, 512)
        }
        val widthValue = width.a(96.0f)
        val heightValue = viewBox.d * widthValue / viewBox.c
        return renderPicture(Math.ceil(widthValue.toDouble()).toInt(), Math.ceil(heightValue.toDouble()).toInt())
    }

    /**
     * Records the target onto a Picture of the given size through a new E0_2 set up with the
     * canvas, 96.0f and this instance. A null target only logs a warning and leaves a blank
     * picture. endRecording runs in both cases, so the Picture can be drawn.
     */
    fun renderPicture(width: Int, height: Int): Picture {
        val picture = Picture()
        val canvas: Canvas = picture.beginRecording(width, height)
        val viewPort = K0.v_2(0.0f, 0.0f, width.toFloat(), height.toFloat())
        val renderer = E0_2()
        renderer.a = canvas
        renderer.b = 96.0f
        renderer.c = this
        val document = target as Y?
        if (document == null) {
            Log.w("SVGAndroidRenderer", "Nothing to render. Document is empty.")
        } else {
            val viewBox = document.o
            val aspectRatio = document.n
            // The renderer's state and its three stacks are set up before P, G and O run, in that
            // order.
            renderer.d = C0_2()
            renderer.e = Stack()
            renderer.S(renderer.d, K0.X_2.a())
            val state = renderer.d
            state.f = null
            state.h = false
            renderer.e.push(C0_2(state))
            renderer.g = Stack()
            renderer.f = Stack()
            val inherited: Boolean? = document.d
            if (inherited != null) {
                renderer.d.h = inherited
            }
            renderer.P()
            val box = K0.v_2(viewPort)
            val documentWidth: H? = document.r
            // The viewport keeps the requested size unless the document's r or s replaces a side
            // through c.
            if (documentWidth != null) {
                box.c = documentWidth.c(renderer, box.c)
            }
            val documentHeight: H? = document.s
            if (documentHeight != null) {
                box.d = documentHeight.c(renderer, box.d)
            }
            renderer.G(document, box, viewBox, aspectRatio)
            renderer.O()
        }
        picture.endRecording()
        return picture
    }

    /**
     * Resolves only local references. After the quote handling, a backslash followed by a newline
     * is removed and \A becomes a newline. Then a '#' followed by at least one character is looked
     * up with findElement. For example '#clip' resolves clip, while "#" alone or any text not
     * starting with '#' gives null.
     */
    fun findElementByUrl(url: String?): d0_2? {
        if (url == null) {
            return null
        }
        var value: String = url
        // Strip surrounding quotes and unescape the quote character
        if (value.startsWith("\"") && value.endsWith("\"")) {
            value = value.substring(1, value.length - 1).replace("\\\"", "\"")
        } else if (value.startsWith("'") && value.endsWith("'")) {
            value = value.substring(1, value.length - 1).replace("\\'", "'")
        }
        val unescaped = value.replace("\\\n", "").replace("\\A", "\n")
        if (unescaped.length > 1 && unescaped.startsWith("#")) {
            return findElement(unescaped.substring(1))
        }
        return null
    }

    fun setBackendName(backendName: String?) {
        // Null is rejected here, so build's missing-name check only catches a name that was never
        // set.
        if (backendName == null) {
            throw NullPointerException("Null backendName")
        }
        target = backendName
    }
}
