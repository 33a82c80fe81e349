package app.wear.sync

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.dallaren.facegallerypro.MainActivity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.tasks.await

/**
 * Get the list of connected nodes
 */
@Suppress("DEPRECATION")
fun MainActivity.logConnectedNodes() = lifecycleScope.launchWhenCreated {
    try {
        // The node list is stored in connectedNodes; on failure it keeps its earlier value.
        connectedNodes = nodeClient.connectedNodes.await()

        Log.d("MainActivity", "Starting activity requests sent successfully: ${connectedNodes?.size}")
    } catch (cancellationException: CancellationException) {
        // Rethrown so cancellation still ends the coroutine.
        throw cancellationException
    } catch (throwable: Exception) {
        Log.d("MainActivity", "Starting activity failed: $throwable")
    }
}
