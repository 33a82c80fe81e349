/*
 * Lets the user pick photos and copies up to nine of them on the IO dispatcher into the app's
 * files/images folder. The resulting paths go to the activity-scoped ImageViewModel, which the
 * preview's slots observe. Send reads those same paths back: with none it shows
 * DialogInputFragment, otherwise it passes them as an ArrayList argument to
 * DialogSyncImageFragment.
 */
package com.dallaren.facegallerypro.ui.face

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dallaren.facegallerypro.R
import com.dallaren.facegallerypro.common.base.BaseFragment
import com.dallaren.facegallerypro.ui.common.DialogInputFragment
import com.dallaren.facegallerypro.ui.common.DialogSyncImageFragment
import com.dallaren.facegallerypro.ui.common.PurchaseFragment
import garranor.ImageViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The "Image" tab: Choose picks photos and copies them into app storage (at most one per preview
 * slot), Send hands their paths to DialogSyncImageFragment, Premium opens the purchase dialog.
 */
class ImageGalleryFragment : BaseFragment() {

    /** Activity-scoped, shared with the preview's nine slots. */
    val imageViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ImageViewModel::class.java)
    }

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment starts. An empty result, as from a cancelled picker, leaves the current
     * images unchanged.
     */
    private val choosePhotos = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        if (uris.isNotEmpty()) {
            val context = requireContext().applicationContext
            lifecycleScope.launch {
                // Only the first nine picks are copied, so choosing twelve keeps the first nine.
                // The list is set on the main thread once the copy returns, and lifecycleScope
                // drops it if the fragment is destroyed first.
                imageViewModel.images.value = withContext(Dispatchers.IO) { copyIntoStorage(context, uris.take(MAX_IMAGES)) }
            }
        }
    }

    override fun getLayoutRes() = R.layout.fragment_image_gallery

    override fun clearViewCache() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.btnChoose)!!.setOnClickListener { choosePhotos.launch("image/*") }
        view.findViewById<Button>(R.id.btnSend)!!.setOnClickListener { send() }
        view.findViewById<Button>(R.id.btnPremium)!!.setOnClickListener {
            PurchaseFragment().show(requireActivity().supportFragmentManager, TAG_PURCHASE)
        }
    }

    private fun send() {
        val paths = imageViewModel.images.value.orEmpty()
        val fm = requireActivity().supportFragmentManager
        if (paths.isEmpty()) {
            DialogInputFragment().show(fm, TAG_INPUT)
        } else {
            val dialog = DialogSyncImageFragment()
            // A Bundle carries a string list as an ArrayList, so the paths are copied into one
            // under ARG_IMAGES.
            dialog.arguments = bundleOf(DialogSyncImageFragment.ARG_IMAGES to ArrayList(paths))
            dialog.show(fm, TAG_SYNC)
        }
    }

    /** Copies each photo to files/images/photo_N.ext; a photo that can't be read is left out. */
    private fun copyIntoStorage(context: android.content.Context, uris: List<Uri>): List<String> {
        val folder = File(context.filesDir, "images").apply { mkdirs() }
        return uris.mapIndexedNotNull { index, uri ->
            val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri)) ?: "jpg"
            // A type with no known extension falls back to jpg. Files are named by position in the
            // picked list, so each new pick overwrites earlier files of the same name. If the
            // second of three photos can't be read, the folder gets photo_0 and photo_2 and the
            // list holds two paths.
            val file = File(folder, "photo_$index.$ext")
            try {
                // A null stream from the resolver fails the !! and is caught below like any other
                // read error.
                context.contentResolver.openInputStream(uri)!!.use { input ->
                    file.outputStream().use { input.copyTo(it) }
                }
                file.absolutePath
            } catch (e: Exception) {
                null
            }
        }
    }

    companion object {
        /**
         * Matches the preview's nine photo slots.
         */
        const val MAX_IMAGES = 9
        const val TAG_INPUT = "dialog_input"
        const val TAG_SYNC = "dialog_sync_image"
        const val TAG_PURCHASE = "purchase"
    }
}
