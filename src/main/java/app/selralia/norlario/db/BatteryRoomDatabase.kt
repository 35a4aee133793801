package app.selralia.norlario.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.upload.BatteryChargingDao
import app.upload.ChargeModelDao
import app.upload.ForecastDao
import app.upload.SchemaCreator

/**
 * Charging history: battery_charging readings, battery_sample series, charge_model fits and
 * charge_forecast estimates. Version 1 held battery_charging only; the migrations add the rest.
 */
abstract class BatteryRoomDatabase : RoomDatabase() {
    abstract fun chargeDao(): BatteryChargingDao
    abstract fun forecastDao(): ForecastDao
    abstract fun modelDao(): ChargeModelDao

    /** No settings are stored in this database. */
    fun settingsDao() {}

    companion object {
        @Volatile
        var instance: BatteryRoomDatabase? = null

        @JvmStatic
        fun builder(context: Context): Builder<BatteryRoomDatabase> =
            Room.databaseBuilder(context, BatteryRoomDatabase::class.java, "battery_charging_database")
                .addMigrations(SchemaCreator(1, 2, 0), SchemaCreator(2, 3, 1))
    }
}
