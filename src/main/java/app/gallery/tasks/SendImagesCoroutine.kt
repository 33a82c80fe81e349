/*
 * Sends each non-null path in order. It decodes the file, scales it to 512x512 and compresses it
 * to PNG, then uploads it as a Wearable asset through the activity. It also sends the raw path
 * through consumerFactory and pauses one second before the next path.
 */
package app.gallery.tasks

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.android.gms.wearable.Asset
import com.dallaren.facegallerypro.MainActivity
import com.dallaren.facegallerypro.ui.common.DialogSyncImageFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.io.ByteArrayOutputStream

class SendImagesCoroutine(
    private val paths: ArrayList<String?>?,
    private val fragment: DialogSyncImageFragment,
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    suspend fun invokeSuspend() {
        paths?.let {
            // index also counts null entries, so it matches the path's list position: for [null,
            // "a.jpg"] the upload uses index 1.
            for ((index, path) in it.withIndex()) {
                path?.let { v ->
                    // Scale the image down and wrap it as a PNG asset
                    val bitmap = BitmapFactory.decodeFile(v)
                    val asset = bitmap?.run {
                        val scaled: Bitmap = Bitmap.createScaledBitmap(this, 512, 512, true)
                        val stream = ByteArrayOutputStream()
                        scaled.compress(Bitmap.CompressFormat.PNG, 100, stream)
                        Asset.createFromBytes(stream.toByteArray())
                    }
                    // If decoding fails, no asset is uploaded, but sendFile still runs for that
                    // path.
                    asset?.let { a ->
                        activity.uploadAsset(a, index)
                    }
                    activity.consumerFactory.sendFile(v)
                    delay(1000L)
                }
            }
        }
    }
}
