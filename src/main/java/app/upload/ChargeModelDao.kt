/*
 * Writes to charge_model. insertModel adds one model inside a write transaction. deleteBefore
 * passes a time, together with a holder of the kind-4 delete statement, to DeleteSampleCallable.
 */
package app.upload

import androidx.room.CoroutinesRoom
import app.selralia.norlario.db.BatteryRoomDatabase
import java.util.concurrent.Callable

/** charge_model: the fitted models, keyed by their series' first sample time. */
class ChargeModelDao(@JvmField val database: BatteryRoomDatabase) {
    private val insertAdapter = SampleInsertStatement(database, 3)
    private val deleteHolder = AppStateTracker(null, DeleteStatement(database, 4), database)

    suspend fun deleteBefore(time: Long) {
        CoroutinesRoom.execute(database, true, DeleteSampleCallable(1, time, deleteHolder))
    }

    /**
     * A failed insert ends the transaction without committing it.
     */
    suspend fun insertModel(model: ChargeModel) {
        CoroutinesRoom.execute(database, true, Callable { database.runInTransaction(Runnable { insertAdapter.insert(model) }) })
    }
}
