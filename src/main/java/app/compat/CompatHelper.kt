/*
 * Bundles several unrelated callbacks into one class and uses the integer kind, fixed by whichever
 * constructor runs, to pick the loader that h builds. Its other overrides give a list preference's
 * summary, open and close read-only file descriptors, point a metadata retriever at an asset's
 * byte range and write a byte buffer to a file. The open methods are pass-through or empty hooks
 * that subclasses may override. The companion object rebuilds saved state from bundles, creates a
 * shared factory on first use and builds single-segment paths.
 */
package app.compat

import android.content.res.AssetFileDescriptor
import android.graphics.Path
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import android.text.Spannable
import android.text.TextUtils
import android.text.method.KeyListener
import android.util.Log
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.SharedNewInstanceFactory
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.dallaren.facegallerypro.R
import d2.c0_2
import d2.i0_2
import d2.z_2
import g2.e0_2
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import org.json.JSONException
import org.json.JSONObject
import z1.d0_2

/** [kind] selects which loader [h] builds. */
open class CompatHelper(@JvmField var kind: Int) :
    Preference.SummaryProvider<Preference>,
    r2.a_2<d0_2>,
    b2.a_2,
    d2.u_2<Any, Any>,
    w1.c_2<ByteBuffer>,
    d2.j_2<ParcelFileDescriptor>,
    e0_2<AssetFileDescriptor> {

    /** Reads a pricing phase list; the parsed values are not kept. */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(16) {
        // getString throws JSONException when "type" is missing, so the key is required even
        // though its value is dropped.
        json.getString("type")
        // optJSONArray returns null for a missing key, so thresholds are optional and the list
        // then stays empty.
        val thresholdsArray = json.optJSONArray("balanceThresholds")
        val balanceThresholds = ArrayList<Int>()
        if (thresholdsArray != null) {
            for (i in 0 until thresholdsArray.length()) {
                balanceThresholds.add(thresholdsArray.getInt(i))
            }
        }
        // getJSONArray throws JSONException when the key is absent or not an array, so pricing
        // phases are required.
        val phasesArray = json.getJSONArray("pricingPhases")
        val pricingPhases = ArrayList<a2.e_2>()
        if (phasesArray != null) {
            for (i in 0 until phasesArray.length()) {
                // optJSONObject gives null for entries that are not objects, and those are
                // skipped; an array of one object and one number yields one phase.
                val phaseJson = phasesArray.optJSONObject(i)
                if (phaseJson != null) {
                    pricingPhases.add(a2.e_2(phaseJson))
                }
            }
        }
    }

    constructor() : this(14)

    /**
     * Kinds 14 and 29 both fall into the else branch of h.
     */
    constructor(ignored: Any?) : this(29)

    final override fun a(): Class<ParcelFileDescriptor> = ParcelFileDescriptor::class.java

    final override fun b(key: w1.e_2, writer: z1.k_2) {}

    /**
     * Passing the offset and length limits reading to the asset's own slice rather than the whole
     * underlying file.
     */
    final override fun c(retriever: MediaMetadataRetriever, data: AssetFileDescriptor) {
        retriever.setDataSource(data.fileDescriptor, data.startOffset, data.length)
    }

    final override fun d(key: w1.e_2): File? = null

    final override fun provideSummary(preference: Preference): CharSequence? {
        val listPreference = preference as ListPreference
        // The cast throws ClassCastException for any preference that is not a ListPreference; a
        // null or empty entry shows the not_set string.
        return if (TextUtils.isEmpty(listPreference.entry)) listPreference.mContext.getString(R.string.not_set) else listPreference.entry
    }

    /**
     * Throws FileNotFoundException when the file cannot be opened for reading.
     */
    @Throws(FileNotFoundException::class)
    final override fun f(file: File): ParcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)

    @Throws(IOException::class)
    final override fun g(data: ParcelFileDescriptor) {
        data.close()
    }

    @Suppress("UNCHECKED_CAST")
    final override fun h(factory: z_2): d2.t_2<Any, Any> {
        // Kind 26 asks the factory for a Uri-to-ParcelFileDescriptor loader with flag 0; every
        // kind other than 22, 26 and 27, such as 14, 16 or 29, gets the InputStream loader with
        // flag 1.
        return when (kind) {
            22 -> d2.e_2(0, l5.d_2(22, this))
            26 -> c0_2(factory.a(Uri::class.java, ParcelFileDescriptor::class.java), 0)
            27 -> i0_2(factory.a(d2.k_2::class.java, InputStream::class.java))
            else -> c0_2(factory.a(d2.k_2::class.java, InputStream::class.java), 1)
        } as d2.t_2<Any, Any>
    }

    open fun wrapKeyListener(listener: KeyListener?): KeyListener? = listener

    open fun isSpannableHandled(spannable: Spannable?): Boolean = false

    open fun wrapInputConnection(connection: InputConnection?, info: EditorInfo?): InputConnection? = connection

    open fun onVisibilityChanged(visible: Boolean) {}

    open fun onActiveChanged(active: Boolean) {}

    open fun onEnabledChanged(enabled: Boolean) {}

    final override fun s(): d0_2 = d0_2()

    /**
     * An IOException is reported as false rather than thrown, and is logged only when debug
     * logging is enabled for the tag.
     */
    final override fun v(data: ByteBuffer, file: File, options: w1.h_2): Boolean {
        var written: Boolean
        try {
            q2.b_2.b(data, file)
            written = true
        } catch (e: IOException) {
            if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e)
            }
            written = false
        }
        return written
    }

    companion object {
        @JvmField
        var instance: CompatHelper? = null

        @JvmStatic
        fun createHandle(restoredState: Bundle?, defaultState: Bundle?): SavedStateHandle {
            // Without restored state, the default bundle's entries are copied in; with neither
            // bundle the handle starts empty.
            if (restoredState == null) {
                return if (defaultState == null) {
                    SavedStateHandle()
                } else {
                    val state = HashMap<String, Any?>()
                    for (key in defaultState.keySet()) {
                        state[key] = defaultState.get(key)
                    }
                    SavedStateHandle(state)
                }
            }
            val keys: ArrayList<*>? = restoredState.getParcelableArrayList<Parcelable>("keys")
            val values: ArrayList<*>? = restoredState.getParcelableArrayList<Parcelable>("values")
            // Keys and values are parallel lists paired by index, so a missing list or a length
            // mismatch is rejected.
            if (keys == null || values == null || keys.size != values.size) {
                throw IllegalStateException("Invalid bundle passed as restored state")
            }
            val state = LinkedHashMap<String, Any?>()
            for (i in 0 until keys.size) {
                // A key that is not a String throws ClassCastException, and a repeated key keeps
                // its last value.
                state[keys[i] as String] = values[i]
            }
            return SavedStateHandle(state)
        }

        @JvmStatic
        fun getInstance(): SharedNewInstanceFactory {
            // The factory is created on the first call and the same object is returned after that.
            if (SharedNewInstanceFactory.sInstance == null) {
                SharedNewInstanceFactory.sInstance = SharedNewInstanceFactory()
            }
            val factory = SharedNewInstanceFactory.sInstance
            return factory!!
        }

        @JvmStatic
        fun line(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }
    }
}
