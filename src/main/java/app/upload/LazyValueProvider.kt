/*
 * Supplies one of two lazily built values from the repository's context, chosen by kind. Kind 0
 * yields a random UUID string kept in private preferences, so later calls return the same id. Any
 * other kind yields the shared BatteryRoomDatabase, built on first use and stored in its
 * companion.
 */
package app.upload

import android.content.Context
import android.content.SharedPreferences
import app.selralia.norlario.db.BatteryRoomDatabase
import java.util.UUID

class LazyValueProvider(
    @JvmField val repository: ChargeRepository,
    @JvmField val kind: Int,
) : kotlin.jvm.internal.Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Installation id, created once and kept in preferences
                val preferences: SharedPreferences = repository.context.getSharedPreferences("PREF_UNIQUE_ID", Context.MODE_PRIVATE)
                var id = preferences.getString("PREF_UNIQUE_ID", null)
                if (id == null) {
                    id = UUID.randomUUID().toString()
                    val editor = preferences.edit()
                    editor.putString("PREF_UNIQUE_ID", id)
                    // apply writes in the background, so the id is returned before it reaches
                    // disk.
                    editor.apply()
                }
                return id
            }
            else -> {
                val context: Context = repository.context
                // The unlocked read skips locking once the instance exists; the lock is taken only
                // while it is null.
                var database: BatteryRoomDatabase? = BatteryRoomDatabase.instance
                if (database == null) {
                    synchronized(BatteryRoomDatabase) {
                        // Another thread may have built it while this one waited for the lock.
                        BatteryRoomDatabase.instance?.let { return it }
                        // Built from the application context, so the shared instance does not keep
                        // the repository's context.
                        val applicationContext: Context = context.applicationContext
                        database = BatteryRoomDatabase.builder(applicationContext).build()
                        BatteryRoomDatabase.instance = database
                    }
                }
                return database
            }
        }
    }
}
