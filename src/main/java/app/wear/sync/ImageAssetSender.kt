/*
 * Publishes an image asset with its integer index under the fixed /image path as an urgent data
 * item, in a coroutine launched on the activity's lifecycle scope.
 */
package app.wear.sync

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.PutDataMapRequest
import com.dallaren.facegallerypro.MainActivity
import java.util.Date
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

fun MainActivity.sendAsset(asset: Asset, key: Int) {
    lifecycleScope.launch {
        // Any exception, cancellation included, is caught; a failure is logged.
        try {
            val request: PutDataMapRequest = PutDataMapRequest.create("/image").apply {
                dataMap.putAsset("image", asset)
                dataMap.putInt("index", key)
                // Unlike sendDataItem, the time is stored as a string, so a reader must use the
                // string getter for it.
                dataMap.putString("time", "${Date().time}")
            }
            // await suspends until the put finishes and throws if it fails, which sends control to
            // the catch.
            val dataItem = dataClient.putDataItem(request.asPutDataRequest().setUrgent()).await()

            Log.d("MainActivity", "Image was successful: $dataItem")
        } catch (exception: Exception) {
            Log.e("MainActivity", "Image was not sent: $exception")
        }
    }
}
