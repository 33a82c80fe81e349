/*
 * Shows a progress bar while images are sent in the background, and counts each file success that
 * is reported. onCreate registers the fragment on the default EventBus and onDestroy unregisters
 * it, so the subscription spans view recreation. onViewCreated sets the bar's maximum to the
 * number of non-null image paths, then launches SendImagesCoroutine on the IO dispatcher in the
 * fragment's lifecycle scope. Each EVENT_FILE_SUCCESS event, delivered on the main thread, moves
 * the bar forward by one. When the bar reaches its maximum the cancel button reads Finish, and
 * that button dismisses the dialog at any point.
 */
package com.dallaren.facegallerypro.ui.common

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import garranor.handlers.FragmentLambda

import app.gallery.tasks.SendImagesCoroutine

import com.google.android.material.progressindicator.LinearProgressIndicator
import com.dallaren.facegallerypro.MainActivity
import com.dallaren.facegallerypro.R
import com.dallaren.facegallerypro.services.ConstanstServices
import com.dallaren.facegallerypro.services.MessageEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class DialogSyncImageFragment: DialogFragment() {

    /**
     * This is resolved lazily through FragmentLambda on first access. It may contain null entries,
     * which are filtered out only when sizing the progress bar.
     */
    private val imageList: ArrayList<String?>? by lazy(FragmentLambda(this, 1))

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A window feature must be requested before the dialog's content is set, which is why this
        // happens here and not in onCreateView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dialog_sync_image, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {

        when (messageEvent.type) {
            ConstanstServices.EVENT_FILE_SUCCESS ->{
                // Progress goes up by exactly one for each successful file.
                requireView().findViewById<LinearProgressIndicator>(R.id.image_progress)?.progress = requireView().findViewById<LinearProgressIndicator>(R.id.image_progress)?.progress!! +1
                // For example, with three non-null images the max is 3, so the third success event
                // makes progress equal max and changes the button label.
                if(requireView().findViewById<LinearProgressIndicator>(R.id.image_progress)!!.progress == requireView().findViewById<LinearProgressIndicator>(R.id.image_progress)!!.max){
                    requireView().findViewById<Button>(R.id.btn_cancel)!!.text ="Finish"
                }
            }

            else -> {
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dismissing the dialog is allowed at any time, whether or not sending has finished.
        requireView().findViewById<Button>(R.id.btn_cancel)!!.setOnClickListener { dismiss() }

        val imagelist = this.imageList!!.filterNotNull()
        requireView().findViewById<LinearProgressIndicator>(R.id.image_progress)?.max = imagelist.size
        // Progress is reset to zero so the count starts fresh each time the view is created.
        requireView().findViewById<LinearProgressIndicator>(R.id.image_progress)?.progress = NONE


            // The work runs on the IO dispatcher and is cancelled along with the fragment's
            // lifecycle scope. It receives the unfiltered list, this fragment and the host
            // activity, and the cast throws if that activity is not a MainActivity.
            lifecycleScope.launch(
                Dispatchers.IO,
                block = SendImagesCoroutine(imageList, this, requireActivity() as MainActivity)
            )


    }
    /**
     * NONE is the starting progress value, and ARG_IMAGES names an argument key.
     */
    companion object{
        const val NONE = 0
        const val ARG_IMAGES = "images"
    }

}
