package app.telemetry

import app.upload.ForecastDao
import java.util.concurrent.Callable

/** Inserts a forecast in a transaction of the DAO's database; kind is the merged-class tag (5). */
class DaoCallable(private val dao: ForecastDao, private val kind: Int, private val entity: Any) : Callable<Unit> {
    override fun call() {
        dao.database.beginTransaction()
        try {
            dao.forecastInsertAdapter.insert(entity)
            dao.database.setTransactionSuccessful()
        } finally {
            dao.database.endTransaction()
        }
    }
}
