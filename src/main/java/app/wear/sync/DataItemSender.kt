/*
 * Writes one string entry plus a timestamp as an urgent Wearable data item at the given path, in a
 * coroutine on the activity's lifecycle scope, so the call returns at once.
 */
package app.wear.sync

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.PutDataMapRequest
import com.dallaren.facegallerypro.MainActivity
import java.util.Date
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

fun MainActivity.sendDataItem(path: String, key: String, value: String) {
    lifecycleScope.launch {
        // Any exception, cancellation included, is caught; a failure is logged.
        try {
            val request: PutDataMapRequest = PutDataMapRequest.create(path).apply {
                dataMap.putString(key, value)
                // The millisecond timestamp makes the payload differ on each call, even when key
                // and value repeat.
                dataMap.putLong("time", Date().time)
            }
            // await suspends until the put task finishes and throws on failure, which leads to the
            // catch.
            val dataItem: DataItem = dataClient.putDataItem(request.asPutDataRequest().setUrgent()).await()

            Log.d("MainActivity", "data was successful: $dataItem")
        } catch (exception: Exception) {
            Log.e("MainActivity", "data was not sent: $exception")
        }

    }
}
