package mainscreen

import com.dallaren.facegallerypro.MainActivity
import com.google.android.gms.wearable.Wearable

/**
 * Builds MainActivity's Wear clients on first use: kind 0 the DataClient, kind 1 the NodeClient.
 */
class LazyInitializer<T>(
    private val activity: MainActivity,
    private val kind: Int
) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        // Any kind other than 0 yields the NodeClient. A T that doesn't match the kind fails only
        // where the result is used.
        0 -> Wearable.getDataClient(activity)
        else -> Wearable.getNodeClient(activity)
    } as T
}
