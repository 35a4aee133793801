/*
 * Reads and writes the battery_charging table through Room. Each public method is a suspend
 * function that hands a Callable to CoroutinesRoom.execute. Reads pass false for the transaction
 * flag and writes pass true. The two read queries take a pooled RoomSQLiteQuery and return it to
 * the pool once the cursor is done.
 */
package app.upload

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.selralia.norlario.db.BatteryRoomDatabase
import java.util.concurrent.Callable

/** battery_charging: the raw readings. */
class BatteryChargingDao(@JvmField val database: BatteryRoomDatabase) {
    private val insertAdapter = SampleInsertStatement(database, 0)
    private val deleteHolder = ThemedResources(null, DeleteStatement(database, 0), database)

    /** Time of the device's newest reading, 0 when it has none. */
    suspend fun getLatestSampleTime(devId: String): Long {
        val query = RoomSQLiteQuery.acquire("SELECT max(time) FROM battery_charging WHERE dev_id = ?", 1)
        query.bindString(1, devId)
        // The false flag runs this read outside a transaction.
        return CoroutinesRoom.execute(database, false, Callable {
            val cursor = database.query(query, null)
            try {
                // max() over zero matching rows still returns one row holding NULL, so a device
                // with no readings yields 0L rather than an exception.
                if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else 0L
            } finally {
                cursor.close()
                // The query is released after the cursor closes, inside finally, so the pooled
                // statement is returned even when reading fails.
                query.release()
            }
        })
    }

    suspend fun insert(state: BatteryChargingState) {
        CoroutinesRoom.execute(database, true, Callable { database.runInTransaction(Runnable { insertAdapter.insert(state) }) })
    }

    suspend fun deleteBefore(time: Long) {
        CoroutinesRoom.execute(database, true, DeleteSampleCallable(0, time, deleteHolder))
    }

    /** Every reading, each device's in time order. */
    suspend fun getSortedSamples(): List<BatteryChargingState> {
        // Sorting by dev_id, then model, then time puts each device's readings in one ascending
        // run.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM battery_charging ORDER BY dev_id, model, time", 0)
        return CoroutinesRoom.execute(database, false, Callable {
            val cursor = database.query(query, null)
            try {
                // SELECT * yields columns in the table's order, so the getters by position 0 to 5
                // depend on that order.
                val list = ArrayList<BatteryChargingState>(cursor.count)
                while (cursor.moveToNext()) {
                    list.add(
                        BatteryChargingState(
                            cursor.getString(0), cursor.getString(1), cursor.getLong(2),
                            cursor.getDouble(3), cursor.getInt(4), cursor.getString(5),
                        )
                    )
                }
                list
            } finally {
                cursor.close()
                query.release()
            }
        })
    }
}
