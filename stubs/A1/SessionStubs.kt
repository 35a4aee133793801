// Stand-in for the Google measurement session, consent and logging internals that TaggedHolder calls.
package A1

import android.os.Bundle

/** Consent types, written in this order by the consent map's text form. */
enum class B0 { AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }

/** Where a consent setting came from; b is its character in the text form. */
enum class f(@JvmField val b: Char) { TCF('T'), API('A'), MANIFEST('M'), INITIALIZATION('I'), UNSET('U') }

/** Consent status read from a single character. */
enum class A0_2(@JvmField val code: Char) { UNINITIALIZED('-'), DENIED('0'), GRANTED('1') }

object C0_2 {
    @JvmStatic
    fun b(c: Char): A0_2 = A0_2.values().firstOrNull { it.code == c } ?: A0_2.UNINITIALIZED
}

class b0_2

interface L1_2 {
    fun h(origin: String?, name: String?, params: Bundle?)
}

/** One log level: keeps every message written to it. */
class J_2 {
    @JvmField val messages = ArrayList<String>()
    fun d(template: String?) { messages.add(template.toString()) }
    fun b(arg: Any?, template: String?) { messages.add("$template: $arg") }
    fun c(arg: Any?, template: String?, arg2: Any?) { messages.add("$template: $arg, $arg2") }
    fun e(template: String?, arg: Any?, arg2: Any?, arg3: Any?) { messages.add("$template: $arg, $arg2, $arg3") }
}

/** The logger's levels, from g to o. */
class Logger {
    @JvmField val g = J_2(); @JvmField val h = J_2(); @JvmField val i = J_2()
    @JvmField val j = J_2(); @JvmField val k = J_2(); @JvmField val l = J_2()
    @JvmField val m = J_2(); @JvmField val n = J_2(); @JvmField val o = J_2()
}

class c0_2 {
    private val logger = Logger()
    fun e(): Logger = logger
}

/** Maps a level's ordinal to its branch in logWithLevel. */
object g0_2 {
    @JvmField val a = intArrayOf(1, 2, 3, 4, 5)
}

/** The measurement runtime: o is its clock, o() its session tracker. */
class m0_2 : app.telemetry.MeasurementRuntime() {
    @JvmField val o: java.time.Clock = java.time.Clock.systemUTC()
    @JvmField var enabled = true
    private val sessions = Sessions()
    fun j(): Boolean = enabled
    fun o(): Sessions = sessions

    class Sessions {
        @JvmField var restarts = 0
        fun r() { restarts++ }
    }
}

/** Records the events it is asked to log. */
class I0_2(@JvmField val b: Any?) : app.telemetry.DataCollectionManager(b) {
    @JvmField val events = ArrayList<Pair<String, Bundle?>>()
    fun B(origin: String, name: String, params: Bundle?, a: Boolean, b: Boolean, time: Long) {
        events.add(name to params)
    }
}

/** Session preferences: n = start a session on the next update, r = last activity, s = session id, x = ffr. */
class S_2(@JvmField var timeoutMillis: Long = 30 * 60 * 1000L) {
    @JvmField val n = BooleanPref()
    @JvmField val r = LongPref()
    @JvmField val s = LongPref()
    @JvmField val x = StringPref()

    /** True when more than the timeout has passed since the last activity. */
    fun o(timeMillis: Long): Boolean = timeMillis - r.a() > timeoutMillis

    class BooleanPref { private var v = false; fun a(value: Boolean) { v = value }; fun b(): Boolean = v }
    class LongPref { private var v = 0L; fun b(value: Long) { v = value }; fun a(): Long = v }
    class StringPref(@JvmField var value: String? = null) { fun u(): String? = value }
}

/** Sets user properties and logs events, keeping both. */
class EventLog {
    @JvmField val properties = HashMap<String, Any?>()
    @JvmField val events = ArrayList<Pair<String, Bundle>>()
    fun q(time: Long, value: Any?, origin: String, name: String) { properties[name] = value }
    fun p(time: Long, params: Bundle, origin: String, name: String) { events.add(name to params) }
}

/** Session manager: b is the runtime, b() its preferences. */
class v1_2(@JvmField val b: Any?) {
    private val prefs = S_2()
    private val logger = Logger()
    private val log = EventLog()
    fun h() {}
    fun p() {}
    fun b(): S_2 = prefs
    fun e(): Logger = logger
    fun j(): EventLog = log
}
