/*
 * Packs many unrelated roles into one class: the integer tag picks a role, and value holds that
 * role's state, such as an EnumMap keyed by B0, a CountDownLatch, a RenderScript context, a 3x3
 * matrix, a ContentInfo, a manifest metadata Bundle or a v1_2 manager. Each secondary constructor
 * fixes the tag and builds the matching value, and each method casts value to the type its role
 * needs, so calling a method on an instance built for another role fails with ClassCastException.
 * The session methods share the manager's b().n: checkForegroundSession and updateSessionTime call
 * n.a(true), startSession calls n.a(false), and updateSessionTime starts a session when n.b()
 * reports true. The companion holds static helpers for comparisons, bitmaps, encoded strings and
 * the Room schema, where createTables and validateSchema must describe the same four tables.
 */
package app.norlario.util

import A1.A0_2
import A1.B0
import A1.C0_2
import A1.I0_2
import A1.J_2
import A1.L1_2
import A1.S_2
import A1.b0_2
import A1.c0_2
import A1.g0_2
import A1.m0_2
import A1.v1_2

import errors.UnexpectedVariantException
import kotlin.coroutines.Continuation

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

import M.t_2

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.Event
import com.google.android.datatransport.TransportFactory
import com.google.firebase.inject.Provider

import androidx.core.view.accessibility.AccessibilityViewCommand

import N3.v_2

import P3.m_2
import P3.n_2
import P3.p_2
import P3.q_2

import R2.H

import T2.o_2

import X3.k_2

import android.app.ActivityManager
import android.content.ClipData
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.ContentInfo
import android.view.GestureDetector
import android.view.View
import android.view.WindowInsetsController
import android.view.inputmethod.InputContentInfo

import com.google.android.material.behavior.SwipeDismissBehavior
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

import androidx.core.view.ContentInfoCompat
import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase

import java.io.IOException
import java.io.StringWriter
import java.util.ArrayList
import java.util.EnumMap
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.CountDownLatch
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.json.JSONArray
import org.json.JSONObject

// tag selects the role this instance plays; value holds the state for that role
open class TaggedHolder(@JvmField val tag: Int, @JvmField var value: Any?) : L1_2, OnSuccessListener<Any?>, OnFailureListener, com.google.android.gms.tasks.OnCanceledListener,
    BannerAdEventListener, AccessibilityViewCommand, M.c_2, M.e_2, o_2, CallbackToFutureAdapter.Resolver<Any?>, k_2 {

    /**
     * Picks a default value by tag: 1 gets an empty EnumMap over B0, 9 a latch, 10 null, 29 an
     * empty JSONArray, and every other tag an empty HashSet, so TaggedHolder(2) holds a HashSet
     * rather than the status that fromConsentString stores under tag 2.
     */
    constructor(tag: Int) : this(
        tag,
        when (tag) {
            1 -> EnumMap<B0, A1.f>(B0::class.java)
            // Each of onCanceled, onSuccess and onFailure counts this latch down; the first call
            // releases every waiter and later calls change nothing, since the count stays at zero.
            9 -> CountDownLatch(1)
            10 -> null
            29 -> JSONArray()
            else -> HashSet<Any?>()
        }
    )

    /**
     * Tag 3; requireNonNull makes a null service passed from Java fail here with
     * NullPointerException rather than at first use.
     */
    constructor(service: b0_2) : this(3, service.also { java.util.Objects.requireNonNull(it) })

    /**
     * Tag 16; the held value is whatever J1.a_2.i returns for the clip and source.
     */
    constructor(clip: ClipData, source: Int) : this(16, J1.a_2.i(clip, source))

    /**
     * metaData is null when the manifest declares none,
     * and Bundle.EMPTY keeps d, e and k returning null rather than failing.
     */
    constructor(context: Context) : this(
        25,
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData ?: Bundle.EMPTY
    )

    /**
     * Tag 18; the GestureDetector is built from all three arguments, so its callbacks go to
     * listener and it uses the given handler.
     */
    constructor(context: Context, listener: GestureDetector.OnGestureListener, handler: Handler) :
        this(18, GestureDetector(context, listener, handler))

    /**
     * Tag 8; blurBitmap casts value back to this RenderScript context, so only instances built
     * here can blur.
     */
    constructor(renderScript: RenderScript) : this(8, renderScript)

    /**
     * Tag 17; b, m, n and p read the clip, the flags, the info itself and the source from this
     * value, and toString wraps it in ContentInfoCompat{...}.
     */
    constructor(info: ContentInfo) : this(17, info)

    /**
     * Tag 20 wraps an inner tag-19 holder. On API 30 and later that holder is an M.u_2 with e set
     * to the view; below that it is a plain TaggedHolder whose value is the view, which is the
     * form requestViewFocus reads.
     */
    constructor(view: View) : this(
        20,
        if (Build.VERSION.SDK_INT >= 30) M.u_2(19, view).also { it.e = view } else TaggedHolder(19, view)
    )

    /**
     * Also tag 20, but the inner M.u_2 gets no view and only has f set to the controller.
     */
    constructor(controller: WindowInsetsController) : this(20, M.u_2(19, null).also { it.f = controller })

    /**
     * Tag 22; because the parameter is typed Any, the cast throws ClassCastException for any other
     * object, and requestPermission2 depends on this type.
     */
    constructor(inputContentInfo: Any) : this(22, inputContentInfo as InputContentInfo)

    /**
     * Copies the entries into a fresh EnumMap, so later setConsent calls on this holder do not
     * change the caller's map, and changes to the caller's map do not reach this holder.
     */
    constructor(map: EnumMap<B0, A1.f>) : this(1, EnumMap<B0, A1.f>(B0::class.java).also { it.putAll(map) })

    /**
     * Tag 14 holds a 3x3 matrix as nine doubles in row-major order; any other length throws right
     * after the primary constructor has stored the array.
     */
    constructor(source: DoubleArray) : this(14, source) {
        if (source.size != 9)
            throw Exception("Size of Matrix3 must be 3x3")
    }

    /**
     * Indices are 1-based and rows come first: (i, j) maps to (i-1)*3 + (j-1), so getElement(2, 3)
     * reads index 5 and getElement(3, 1) reads index 6.
     */
    fun getElement(i:Int, j:Int): Double {
        if ((i > 3) || (i < 1))
            throw Exception("i must be in [1..3]")
        if ((j > 3) || (j < 1))
            throw Exception("j must be in [1..3]")
        return (value as DoubleArray)[(j-1) + (i-1)*3]
    }

    /**
     * Expands along the first row: a11(a22a33 - a23a32) - a12(a21a33 - a23a31) + a13(a21a32 -
     * a22a31). For the identity array [1,0,0, 0,1,0, 0,0,1] only the first term is nonzero, which
     * gives 1.
     */
    fun determinant(): Double {
        return getElement(1, 1) * getElement(2, 2) * getElement(3, 3) -
                getElement(1, 1) * getElement(2, 3) * getElement(3, 2) -
                getElement(1, 2) * getElement(2, 1) * getElement(3, 3) +
                getElement(1, 2) * getElement(2, 3) * getElement(3, 1) +
                getElement(1, 3) * getElement(2, 1) * getElement(3, 2) -
                getElement(1, 3) * getElement(2, 2) * getElement(3, 1)
    }

    /**
     * value must be the v1_2 manager. n.a(true) is called only when the state's o accepts the
     * current wall-clock time. A session starts here only if, at that moment, the process's own
     * memory state also reports importance 100; otherwise nothing further happens.
     */
    fun checkForegroundSession(){
        val manager = value as v1_2
        manager.h()
        val state: S_2 = manager.b()
        val measurement = manager.b as m0_2
        measurement.o.javaClass
        if (state.o(System.currentTimeMillis())) {
            manager.b().n.a(true)
            // getMyMemoryState fills this freshly created object with the calling process's state,
            // so importance is read only after that call.
            val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(runningAppProcessInfo)
            if (runningAppProcessInfo.importance == 100) {
                manager.e().o.d("Detected application was in foreground")
                measurement.o.javaClass
                startSession(System.currentTimeMillis())
            }
        }
    }

    /**
     * Returns before touching any state when measurement.j() is false. Otherwise the session id is
     * the start time in whole seconds: timeMillis 5250 gives 5. That id is stored through s, set
     * as the _sid property and sent as the _sid parameter of the _s event.
     */
    fun startSession(timeMillis: Long) {
        val manager = value as v1_2
        manager.h()
        val measurement = manager.b as m0_2
        if (!measurement.j()) {
            return
        }
        manager.b().r.b(timeMillis)
        measurement.o.javaClass
        // Elapsed realtime is used only for the log line; every stored time comes from timeMillis.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        manager.e().o.b(elapsedRealtime, "Session started, time")
        val countedSessions = timeMillis / 1000
        manager.j().q(timeMillis, countedSessions, "auto", "_sid")
        manager.b().s.b(countedSessions)
        // n.a(false) pairs with the n.a(true) calls in checkForegroundSession and
        // updateSessionTime, whose n.b() check decides whether startSession runs.
        manager.b().n.a(false)
        val bundle = Bundle()
        bundle.putLong("_sid", countedSessions)
        manager.j().p(timeMillis, bundle, "auto", "_s")
        val sessionFfr = manager.b().x.u()
        // The _ssr event is sent only when x.u() yields a non-empty string; TextUtils.isEmpty also
        // treats null as empty.
        if (!TextUtils.isEmpty(sessionFfr)) {
            val bundle2 = Bundle()
            bundle2.putString("_ffr", sessionFfr)
            manager.j().p(timeMillis, bundle2, "auto", "_ssr")
        }
    }

    /**
     * Calls n.a(true), then o().r() on the measurement, only when b().o accepts timeMillis. It
     * then records the time through r and starts a session if n.b() reports true, so this order
     * decides whether startSession runs within the same call.
     */
    fun updateSessionTime(timeMillis: Long, foreground: Boolean) {
        val manager = value as v1_2
        manager.h()
        manager.p()
        if (manager.b().o(timeMillis)) {
            manager.b().n.a(true)
            (manager.b as m0_2).o().r()
        }
        manager.b().r.b(timeMillis)
        if (manager.b().n.b()) {
            startSession(timeMillis)
        }
    }

    /**
     * value may be null, in which case nothing happens. A text editor, or any view in edit mode,
     * takes focus itself; otherwise the window's current focus is used, falling back to the root's
     * android.R.id.content view. The t_2 runnable is posted only when the chosen view's window has
     * focus.
     */
    fun requestViewFocus() {
        val target = value as View? ?: return
        var view: View?
        if (target.isInEditMode || target.onCheckIsTextEditor()) {
            target.requestFocus()
            view = target
        } else {
            view = target.rootView.findFocus()
        }
        if (view == null) {
            view =
                target.rootView.findViewById<View>(android.R.id.content)
        }
        if (view != null && view.hasWindowFocus()) {
            view.post(t_2(view, 0))
        }
    }

    /**
     * Returns the input itself for factor 0 and a new bitmap otherwise. ScriptIntrinsicBlur
     * accepts radii up to 25, so larger factors shrink the image instead: factor 50 gives scale 2
     * and radius 25, and a 1000x600 input becomes 500x300, which is also the size returned.
     */
    fun blurBitmap(bitmap: Bitmap, blurFactor: Int): Bitmap {
        if (blurFactor == 0) {
            return bitmap
        }
        var localRadius = blurFactor
        var bmpScale = 1.0f
        if (localRadius > 25) {
            bmpScale = localRadius * 1.0f / 25
            localRadius = 25
        }
        val bmp = if (bmpScale == 1.0f)
            // The source stays untouched because the blur result is written back into this copy.
            bitmap.copy(bitmap.config, false)
        else
            Bitmap.createScaledBitmap(
                bitmap,
                (bitmap.width / bmpScale).toInt(),
                (bitmap.height / bmpScale).toInt(),
                false
            )
        val renderScript = value as RenderScript
        val tmpIn = Allocation.createFromBitmap(renderScript, bmp)
        // The output allocation shares the input's type, so copyTo can write its pixels back into
        // the same bitmap.
        val tmpOut = Allocation.createTyped(renderScript, tmpIn.type)
        val scriptIntrinsicBlur = ScriptIntrinsicBlur.create(
            renderScript,
            Element.U8_4(renderScript)
        )
        scriptIntrinsicBlur.setRadius(localRadius.toFloat())
        scriptIntrinsicBlur.setInput(tmpIn)
        scriptIntrinsicBlur.forEach(tmpOut)
        tmpOut.copyTo(bmp)
        // The allocations are destroyed only after copyTo has moved the pixels into bmp.
        tmpIn.destroy()
        tmpOut.destroy()
        return bmp
    }

    /**
     * value must be a Provider whose get returns a TransportFactory that is also a P0.q_2; it is
     * resolved again on every call. The event wraps appQualityData and is handed, together with
     * A2.c_2(9), to the object that a returns for the name FIREBASE_APPQUALITY_SESSION with json
     * encoding.
     */
    fun sendAppQualityEvent(appQualityData: H){
        val transport: TransportFactory = (value as Provider<*>).get() as TransportFactory
        val schedule = Encoding.of("json")
        val callback = H2.b_2(3, this)
        val event = Event.ofData<Any?>(appQualityData)
        (transport as P0.q_2).a("FIREBASE_APPQUALITY_SESSION", schedule, callback)
                .a(event, A2.c_2(9))
    }

    /**
     * Works only on tag 22 instances, whose value is the InputContentInfo.
     */
    fun requestPermission2(){
        (value as InputContentInfo).requestPermission()
    }

    /**
     * value must be a c0_2. The level is mapped through s.e_2.b and g0_2.a into cases 1 to 4, and
     * any other case uses e().m. In cases 2 and 3, checkProcessTime wins when both flags are true.
     * Only lists of one, two or three arguments are forwarded; an empty list, or one with four or
     * more, calls d with the template alone and drops the arguments.
     */
    fun logWithLevel(level: Int, template: String?, arguments: List<*>, checkProcessTime: Boolean, checkProcessTimeWide: Boolean){
        val severity: J_2 = when (g0_2.a[s.e_2.b(level)]) {
            1 -> (value as c0_2).e().n
            2 -> if (checkProcessTime) (value as c0_2).e().h else if (checkProcessTimeWide) (value as c0_2).e().g else (value as c0_2).e().i
            3 -> if (checkProcessTime) (value as c0_2).e().k else if (checkProcessTimeWide) (value as c0_2).e().j else (value as c0_2).e().l
            4 -> (value as c0_2).e().o
            else -> (value as c0_2).e().m
        }
        when (arguments.size) {
            1 -> severity.b(arguments[0], template)
            2 -> severity.c(arguments[0], template, arguments[1])
            3 -> severity.e(template, arguments[0], arguments[1], arguments[2])
            else -> severity.d(template)
        }
    }

    /**
     * Turns a numeric code into an A1.f and stores it for b0, replacing any earlier entry. Both
     * -20 and 0 map to API, and any code not listed, such as 10, stores UNSET.
     */
    fun setConsentFromCode(b0: B0, i: Int) {
        var setConsentFromCode: A1.f
        when (i) {
            -30 -> setConsentFromCode = A1.f.TCF
            -20 -> setConsentFromCode = A1.f.API
            -10 -> setConsentFromCode = A1.f.MANIFEST
            0 -> setConsentFromCode = A1.f.API
            30 -> setConsentFromCode = A1.f.INITIALIZATION
            else -> setConsentFromCode = A1.f.UNSET
        }
        (value as EnumMap<B0, A1.f>).put(b0, setConsentFromCode)
    }

    fun setConsent(b0: B0, f: A1.f) {
        (value as EnumMap<B0, A1.f>).put(b0, f)
    }

    /**
     * value must be an E2.d_2, whose four fields configure a fresh E2.e_2 that writes into writer.
     * The flush runs last, so output still held by encoder.b reaches the writer before toString
     * reads it. If an IOException is thrown anyway, the text written up to that point is returned.
     */
    fun encode(obj: Any?): String {
        val writer = StringWriter()
        try {
            val builder = value as E2.d_2
            val encoder = E2.e_2(writer, builder.a, builder.b, builder.c, builder.d)
            encoder.h(obj)
            encoder.j()
            encoder.b.flush()
        } catch (e: IOException) {
            // writing to a StringWriter does not fail
        }
        return writer.toString()
    }

    /**
     * Gives callers a single exception type. An N3.l_2 from the expression passes through
     * unchanged; any other Exception is wrapped in one that keeps its message, or an empty message
     * when it is null, and keeps the original as cause.
     */
    fun evaluate(expr: N3.k_2): Any? {
        try {
            return expr.a(this)
        } catch (e: N3.l_2) {
            throw e
        } catch (e: Exception) {
            throw N3.l_2(e.message ?: "", e)
        }
    }

    /**
     * Builds the ContentInfo and copies it into a new ContentInfoCompat.
     */
    override fun a(): ContentInfoCompat {
        val info = (value as ContentInfo.Builder).build()
        return ContentInfoCompat.Builder(info.clip, info.source).setFlags(info.flags).setLinkUri(info.linkUri).setExtras(info.extras).build()
    }

    override fun b(): ClipData {
        return (value as ContentInfo).clip
    }

    /**
     * value must be the SwipeDismissBehavior, and its private swipeDirection field is read by
     * reflection. The view moves one width left when direction is 0 in right-to-left layout or 1
     * in left-to-right layout, and one width right otherwise: width 300, direction 0,
     * left-to-right gives +300. Returns false with nothing changed when the behavior refuses the
     * view.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val behavior = value as SwipeDismissBehavior<View>
        if (behavior.canSwipeDismissView(view)) {
            val isRtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
            val direction = SwipeDismissBehavior::class.java.getDeclaredField("swipeDirection").apply { isAccessible = true }.getInt(behavior)
            view.offsetLeftAndRight(if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width)
            view.alpha = 0.0f
            return true
        }
        return false
    }

    /**
     * Reads the tag-25 metadata; null means the key is absent, so callers can tell an explicit
     * false from no setting.
     */
    override fun d(): Boolean? {
        val bundle = value as Bundle
        return if (bundle.containsKey("firebase_sessions_enabled")) bundle.getBoolean("firebase_sessions_enabled") else null
    }

    /**
     * Same pattern as d: the rate is returned only when the key exists, and null otherwise.
     */
    override fun e(): Double? {
        val bundle = value as Bundle
        return if (bundle.containsKey("firebase_sessions_sampling_rate"))
            bundle.getDouble("firebase_sessions_sampling_rate") else null
    }

    override fun f(bundle: Bundle?) {
        J1.a_2.u(value as ContentInfo.Builder, bundle)
    }

    /**
     * value must be a function taking the completer. Its return value goes back to
     * CallbackToFutureAdapter, which uses it as the future's debug tag.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return (value as (CallbackToFutureAdapter.Completer<Any?>) -> Any?).invoke(completer)
    }

    /**
     * value must be an I0_2. A non-empty origin throws IllegalStateException; a null or empty
     * origin records params as an _err event from origin auto at the current time.
     */
    override fun h(origin: String?, eventName: String?, params: Bundle?) {
        val empty = TextUtils.isEmpty(origin)
        val analytics = value as I0_2
        if (!empty) {
            (analytics.b as m0_2).javaClass
            throw IllegalStateException("Unexpected call on client side")
        }
        (analytics.b as m0_2).o.javaClass
        analytics.B("auto", "_err", params, true, true, System.currentTimeMillis())
    }

    /**
     * Tag-29 holder: returns the JSONArray it was built with, and the cast makes any other value
     * fail.
     */
    override fun i(): Any {
        return value as JSONArray
    }

    override fun onCanceled() {
        (value as CountDownLatch).countDown()
    }

    /**
     * The timeout is stored as whole seconds in an int: 1800 becomes a Duration of 30 minutes, and
     * a missing key yields null.
     */
    override fun k(): Duration? {
        val bundle = value as Bundle
        val timeout: Duration?
        if (bundle.containsKey("firebase_sessions_sessions_restart_timeout")) {
            val seconds = bundle.getInt("firebase_sessions_sessions_restart_timeout").toDuration(
                DurationUnit.SECONDS
            )
            timeout = seconds
        } else {
            timeout = null
        }
        return timeout
    }

    /**
     * Returns Unit directly, without using the continuation.
     */
    override fun l(continuation: Continuation<*>?): Any? {
        return Unit
    }

    override fun m(): Int {
        return (value as ContentInfo).flags
    }

    override fun n(): ContentInfo {
        return value as ContentInfo
    }

    override fun o(uri: Uri?) {
        J1.a_2.t(value as ContentInfo.Builder, uri)
    }

    override fun onAdClicked() {
        Log.d("YandexAdMob", "onAdClicked")
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        val message = "AdRequestError: $error"
        Log.d("YandexAdMob", message)
    }

    /**
     * The banner is made visible only once loading succeeds; a null bannerView is skipped, and the
     * event is logged either way.
     */
    override fun onAdLoaded() {
        val banner = (value as ads.BannerAdLoader).bannerView
        if (banner != null) {
            banner.visibility = View.VISIBLE
        }
        Log.d("YandexAdMob", "onAdLoaded")
    }

    override fun onImpression(data: ImpressionData?) {
        Log.d("YandexAdMob", "onImpression")
    }

    override fun onLeftApplication() {
        Log.d("YandexAdMob", "onLeftApplication")
    }

    override fun onReturnedToApplication(){
        Log.d("YandexAdMob", "onReturnedToApplication")
    }

    override fun onSuccess(result: Any?) {
        (value as CountDownLatch).countDown()
    }

    override fun p(): Int {
        return (value as ContentInfo).source
    }

    /**
     * Tests its argument, which shadows the value property, not the held value, so any JSONArray
     * passes.
     */
    override fun q(value: Any): Boolean {
        return value is JSONArray
    }

    override fun onFailure(e: Exception) {
        (value as CountDownLatch).countDown()
    }

    override fun s(flags: Int) {
        J1.a_2.s(value as ContentInfo.Builder, flags)
    }

    /**
     * Tag 1 renders as '1' followed by one character per B0 value in declaration order, taken from
     * each entry's b, with missing entries treated as UNSET; parseEnumMap reads this format back.
     * Tag 17 wraps the ContentInfo's own text, and every other tag uses Any.toString.
     */
    override fun toString(): String {
        when (tag) {
            1 -> {
                val builder = StringBuilder("1")
                for (b0 in B0.values()) {
                    var consent = (value as EnumMap<B0, A1.f>)[b0]
                    if (consent == null) {
                        consent = A1.f.UNSET
                    }
                    builder.append(consent.b)
                }
                return builder.toString()
            }
            17 -> return "ContentInfoCompat{" + (value as ContentInfo) + "}"
            else -> return super.toString()
        }
    }

    companion object {
        /**
         * Volatile makes a write on one thread visible to reads on others without locking, but it
         * does not make check-then-set sequences atomic.
         */
        @Volatile
        @JvmField
        var instance: TaggedHolder? = null

        /**
         * Maps each of the four operator types to <, <=, >= or > on compareTo. Any other q_2
         * throws UnexpectedVariantException(0), so the result is never null.
         */
        @JvmStatic
        fun compareByOperator(operator: q_2, left: Comparable<Any?>, right: Comparable<Any?>): Boolean? {
            return when (operator) {
                is P3.o_2 -> left.compareTo(right) < 0
                is p_2 -> left.compareTo(right) <= 0
                is n_2 -> left.compareTo(right) >= 0
                is m_2 -> left.compareTo(right) > 0
                else -> throw UnexpectedVariantException(0)
            }
        }

        /**
         * Returns a new bitmap of the same size, mirrored left to right. Its density is reset to
         * DENSITY_DEFAULT whatever the source density was, which changes how it scales when drawn.
         */
        @JvmStatic
        fun mirrorBitmap(bitmap: Bitmap): Bitmap {
            val matrix = Matrix()
            matrix.preScale(-1.0f, 1.0f) // flip horizontally
            val bout =
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
            bout.density = DisplayMetrics.DENSITY_DEFAULT
            return bout
        }

        /**
         * Checks the tables in the order battery_charging, battery_sample, charge_model,
         * charge_forecast. It stops at the first mismatch and returns that table's expected and
         * found TableInfo, so success means all four match. Each column must agree with
         * createTables: the fourth argument is the column's position in the primary key, with 0
         * for none, so battery_charging's 1, 2, 3 matches PRIMARY KEY(dev_id, model, time).
         */
        @JvmStatic
        fun validateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
            val _columnsBatteryChanging: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
            _columnsBatteryChanging.put("dev_id", TableInfo.Column("dev_id", "TEXT", true, 1, null, 1))
            _columnsBatteryChanging.put("model", TableInfo.Column("model", "TEXT", true, 2, null, 1))
            _columnsBatteryChanging.put("time", TableInfo.Column("time", "INTEGER", true, 3, null, 1))
            _columnsBatteryChanging.put("level", TableInfo.Column("level", "REAL", true, 0, null, 1))
            _columnsBatteryChanging.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, 1))
            _columnsBatteryChanging.put("source", TableInfo.Column("source", "TEXT", true, 0, null, 1))
            val _foreignKeysBatteryChanging: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
            val _indicesBatteryChanging: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
            val _infoBatteryChanging: TableInfo = TableInfo("battery_charging", _columnsBatteryChanging,
                    _foreignKeysBatteryChanging, _indicesBatteryChanging)
            val _existingBatteryChanging: TableInfo = TableInfo.read(db, "battery_charging")
            if (!_infoBatteryChanging.equals(_existingBatteryChanging)) {
                return RoomOpenHelper.ValidationResult(false, "battery_charging(app.selralia.norlario.db.BatteryChargingState).\n"
                    + " Expected:\n" + _infoBatteryChanging + "\n"
                    + " Found:\n" + _existingBatteryChanging)
            }
            val _columnsBatterySample: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
            _columnsBatterySample.put("sample_time", TableInfo.Column("sample_time", "INTEGER", true, 1, null, 1))
            _columnsBatterySample.put("relative_time", TableInfo.Column("relative_time", "INTEGER", true, 2, null, 1))
            _columnsBatterySample.put("level", TableInfo.Column("level", "REAL", true, 0, null, 1))
            val _foreignKeysBatterySample: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
            val _indicesBatterySample: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
            val _infoBatterySample: TableInfo = TableInfo("battery_sample", _columnsBatterySample,
                    _foreignKeysBatterySample, _indicesBatterySample)
            val _existingBatterySample: TableInfo = TableInfo.read(db, "battery_sample")
            if (!_infoBatterySample.equals(_existingBatterySample)) {
                return RoomOpenHelper.ValidationResult(false, "battery_sample(app.selralia.norlario.db.BatteryChargingSample).\n"
                    + " Expected:\n" + _infoBatterySample + "\n"
                    + " Found:\n" + _existingBatterySample)
            }
            val _columnsChargeModel: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
            _columnsChargeModel.put("sample_time", TableInfo.Column("sample_time", "INTEGER", true, 1, null, 1))
            _columnsChargeModel.put("factor_a", TableInfo.Column("factor_a", "REAL", true, 0, null, 1))
            _columnsChargeModel.put("factor_b", TableInfo.Column("factor_b", "REAL", true, 0, null, 1))
            _columnsChargeModel.put("factor_c", TableInfo.Column("factor_c", "REAL", true, 0, null, 1))
            _columnsChargeModel.put("proximity", TableInfo.Column("proximity", "REAL", true, 0, null, 1))
            val _foreignKeysChargeModel: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
            val _indicesChargeModel: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
            val _infoChargeModel: TableInfo = TableInfo("charge_model", _columnsChargeModel,
                    _foreignKeysChargeModel, _indicesChargeModel)
            val _existingChargeModel: TableInfo = TableInfo.read(db, "charge_model")
            if (!_infoChargeModel.equals(_existingChargeModel)) {
                return RoomOpenHelper.ValidationResult(false, "charge_model(app.selralia.norlario.db.ChargeModel).\n"
                    + " Expected:\n" + _infoChargeModel + "\n"
                    + " Found:\n" + _existingChargeModel)
            }
            val _columnsChargeForecast: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
            _columnsChargeForecast.put("timeLeft", TableInfo.Column("timeLeft", "INTEGER", true, 0, null, 1))
            // notNull is false only here and for modelId, matching the two columns that
            // createTables declares without NOT NULL.
            _columnsChargeForecast.put("proximity", TableInfo.Column("proximity", "REAL", false, 0, null, 1))
            _columnsChargeForecast.put("modelId", TableInfo.Column("modelId", "INTEGER", false, 0, null, 1))
            _columnsChargeForecast.put("forecastTime", TableInfo.Column("forecastTime", "INTEGER", true, 1, null, 1))
            val _foreignKeysChargeForecast: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
            val _indicesChargeForecast: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
            val _infoChargeForecast: TableInfo = TableInfo("charge_forecast", _columnsChargeForecast,
                    _foreignKeysChargeForecast, _indicesChargeForecast)
            val _existingChargeForecast: TableInfo = TableInfo.read(db, "charge_forecast")
            if (!_infoChargeForecast.equals(_existingChargeForecast)) {
                return RoomOpenHelper.ValidationResult(false, "charge_forecast(app.selralia.norlario.db.ChargeForecast).\n"
                    + " Expected:\n" + _infoChargeForecast + "\n"
                    + " Found:\n" + _existingChargeForecast)
            }
            return RoomOpenHelper.ValidationResult(true, null)
        }

        /**
         * Reads the toString format. The string must start with '1' and be longer than the number
         * of B0 values; character i then picks, for the i-th value, the A1.f whose b equals it, or
         * UNSET when none does, and extra characters are ignored. With three B0 values, '1' plus
         * two characters, or any string not starting with '1', yields an empty tag-1 holder.
         */
        @JvmStatic
        fun parseEnumMap(encoded: String): TaggedHolder {
            val map = EnumMap<B0, A1.f>(B0::class.java)
            if (encoded.length > B0.values().size && encoded[0] == '1') {
                var i = 1
                for (b0: B0 in B0.values()) {
                    var f1: A1.f = A1.f.UNSET
                    val charAt = encoded[i]
                    for (f2: A1.f in A1.f.values()) {
                        if (f2.b == charAt) {
                            f1 = f2
                            break
                        }
                    }
                    ++i
                    map[b0] = f1
                }
                return TaggedHolder(map)
            } else {
                return TaggedHolder(1)
            }
        }

        /**
         * Only a single-character string is decoded, via C0_2.b; null, empty or longer input gives
         * A0_2.UNINITIALIZED. The result uses tag 2.
         */
        @JvmStatic
        fun fromConsentString(str: String?): TaggedHolder {
            val consentStatus = if (TextUtils.isEmpty(str) || str!!.length > 1) A0_2.UNINITIALIZED else C0_2.b(str[0])
            return TaggedHolder(2, consentStatus)
        }

        /**
         * Each value is checked against the type at its index, and indices past the end reuse the
         * last type, so with types [STRING, NUMBER] the third and later values are checked against
         * NUMBER. Only a Long expected as NUMBER is converted, so 3L becomes 3.0; every other
         * mismatch passes through unchanged. A null value or an unsupported class throws N3.l_2.
         */
        @JvmStatic
        fun coerceValuesToTypes(ast: f2.b_2, values: ArrayList<Any?>): ArrayList<Any?> {
            val types = ast.h0()
            return values.mapIndexed { index, value ->
                val expectedType = (types[index.coerceAtMost(types.lastIndex)] as v_2).a
                val type = when (value) {
                    is Long     -> N3.n_2.INTEGER
                    is Double   -> N3.n_2.NUMBER
                    is Boolean  -> N3.n_2.BOOLEAN
                    is String   -> N3.n_2.STRING
                    is Q3.b_2 ->   N3.n_2.DATETIME
                    is Q3.a_2  ->  N3.n_2.COLOR
                    is Q3.c_2 ->   N3.n_2.URL
                    is JSONObject  -> N3.n_2.DICT
                    is JSONArray   -> N3.n_2.ARRAY
                    null            -> throw  N3.l_2("Unable to find type for null", null)
                    else            -> throw  N3.l_2("Unable to find type for " + value.javaClass.name, null)
                }
                if (expectedType != type) { // Special case coerce integer to number
                    if (value is Long &&
                        expectedType == N3.n_2.NUMBER) {
                        value.toDouble()
                    } else {
                        value
                    }
                } else {
                    value
                }
            } as ArrayList<Any?>
        }

        /**
         * IF NOT EXISTS lets this run again on an existing database without error, and the
         * columns, nullability and primary keys must stay in step with validateSchema. INSERT OR
         * REPLACE with the fixed id keeps room_master_table at one row holding the identity hash.
         */
        @JvmStatic
        fun createTables(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `battery_charging` (`dev_id` TEXT NOT NULL, `model` TEXT NOT NULL, `time` INTEGER NOT NULL, `level` REAL NOT NULL, `status` INTEGER NOT NULL, `source` TEXT NOT NULL, PRIMARY KEY(`dev_id`, `model`, `time`))")
            db.execSQL("CREATE TABLE IF NOT EXISTS `battery_sample` (`sample_time` INTEGER NOT NULL, `relative_time` INTEGER NOT NULL, `level` REAL NOT NULL, PRIMARY KEY(`sample_time`, `relative_time`))")
            db.execSQL("CREATE TABLE IF NOT EXISTS `charge_model` (`sample_time` INTEGER NOT NULL, `factor_a` REAL NOT NULL, `factor_b` REAL NOT NULL, `factor_c` REAL NOT NULL, `proximity` REAL NOT NULL, PRIMARY KEY(`sample_time`))")
            db.execSQL("CREATE TABLE IF NOT EXISTS `charge_forecast` (`timeLeft` INTEGER NOT NULL, `proximity` REAL, `modelId` INTEGER, `forecastTime` INTEGER NOT NULL, PRIMARY KEY(`forecastTime`))")
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7dd47bb8872e09bae4093f0f988f4549')")
        }
    }
}
