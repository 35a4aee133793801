package helper

import app.selralia.norlario.NorlaRioApp
import app.upload.ChargeRepository

/** Creates the app's ChargeRepository for NorlaRioApp.lazyRepository; kind is the merge tag (2). */
class HelperFactory(private val kind: Int, private val app: NorlaRioApp) : () -> ChargeRepository {
    override fun invoke() = ChargeRepository(app)
}
