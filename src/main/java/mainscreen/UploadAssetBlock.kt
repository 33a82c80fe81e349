package mainscreen

import app.wear.sync.sendAsset
import com.dallaren.facegallerypro.MainActivity
import com.google.android.gms.wearable.Asset
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Body of MainActivity.uploadAsset: hands the asset and its slot position to the Wear data layer.
 */
class UploadAssetBlock(
    private val activity: MainActivity,
    private val asset: Asset,
    private val position: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope is not used; the send runs in the context of the coroutine that launched this
     * block.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        activity.sendAsset(asset, position)
    }
}
