/*
 * Settings screen for the digital clock element: it reflects the digitalSettings LiveData of an
 * activity-wide SettingsViewModel in its widgets and routes each widget event to a matching
 * digital setter on that view model. onViewCreated sets the font adapter and all listeners, then
 * onActivityCreated starts observing, so bindDigital runs with the adapter in place. Besides
 * colour, position, size and font, it carries 24-hour, vertical and seconds toggles, where the
 * vertical state also enables or disables the seconds checkbox. Views are served from an id cache
 * cleared in onDestroyView, and picked colours arrive as fragment results on the child fragment
 * manager.
 */
package com.dallaren.facegallerypro.ui.face

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.dallaren.facegallerypro.R
import com.dallaren.facegallerypro.common.base.BaseFragment
import com.dallaren.facegallerypro.data.model.Digital
import garranor.handlers.ColorSelectLambda
import garranor.handlers.DigitalClickListener
import garranor.handlers.DigitalSeekBarListener
import garranor.handlers.FontAdapter
import garranor.handlers.FontItemSelectedListener
import garranor.handlers.SettingsViewModel
import garranor.handlers.UnitLambda
import app.db.executor.MultiTypeCallback
import repository.FontRepository

class DigitalFragment : BaseFragment() {
    /**
     * Public JVM field holding SettingsViewModel.DIGITAL for Java callers.
     */
    @JvmField val elementCode = SettingsViewModel.DIGITAL

    /**
     * The fragment-result listener at the end of onViewCreated is registered under this key, so a
     * colour picker must report under this exact string.
     */
    @JvmField val requestKey = "PICK_COLOR"

    /**
     * Obtained from the activity, so all fragments of that activity share this SettingsViewModel;
     * lazy because requireActivity needs an attached fragment.
     */
    val settingsViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SettingsViewModel::class.java)
    }

    override fun getLayoutRes() = R.layout.setting_fragment_digital

    /**
     * Id-to-widget cache, filled on first lookup of each id.
     */
    val viewCache = mutableMapOf<Int, View?>()

    /**
     * Run on view destruction so the next view hierarchy starts with an empty cache.
     */
    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Null results are not cached by getOrPut and are searched again on the next call; the cast is
     * unchecked, so a mismatched type fails in the caller.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewCached(@IdRes id: Int): T =
        viewCache.getOrPut(id) { view?.findViewById(id) } as T

    fun getViewModel() =
        settingsViewModel as SettingsViewModel

    /**
     * Reads the LiveData's current value and does nothing while it is null. With isShow false only
     * the switch and the container visibility are updated, leaving other widgets as they were.
     */
    fun bindDigital() {
        getViewModel().digitalSettings.value?.run {
            // Listeners are already attached, so a changed checked state here calls
            // setDigitalIsShow with the bound value; the same holds for the checkboxes below.
            findViewCached<SwitchCompat>(R.id.enable).isChecked = isShow
            if (isShow) {
                findViewCached<LinearLayout>(R.id.llContainer).isVisible = true
                // Color.parseColor throws IllegalArgumentException for an unparseable colour
                // string.
                findViewCached<MaterialButton>(R.id.colorPick).setBackgroundColor(Color.parseColor(color))
                findViewCached<TextView>(R.id.tvX).text = x.toString()
                findViewCached<SeekBar>(R.id.seekBarX).progress = x
                findViewCached<TextView>(R.id.tvY).text = y.toString()
                findViewCached<SeekBar>(R.id.seekBarY).progress = y
                findViewCached<SeekBar>(R.id.seekBarFontSize).progress = fontSize
                findViewCached<TextView>(R.id.tvFontSize).text = fontSize.toString()
                findViewCached<MaterialCheckBox>(R.id.cbAmbient).isChecked = showAmbient
                findViewCached<MaterialCheckBox>(R.id.cbMilitary).isChecked = isMilitary
                findViewCached<MaterialCheckBox>(R.id.cbVertical).isChecked = vertical
                // The seconds box is disabled while vertical is true but still shows showSecond;
                // enabled state does not stop its listener from firing on the programmatic change
                // that follows.
                findViewCached<MaterialCheckBox>(R.id.cbSecond).isEnabled = !vertical
                findViewCached<MaterialCheckBox>(R.id.cbSecond).isChecked = showSecond
                val fontSpinner: Spinner = findViewCached(R.id.fontStyle)
                // Relies on the FontAdapter attached in onViewCreated; true animates the
                // selection.
                fontSpinner.setSelection((fontSpinner.adapter as FontAdapter).findPositionById(fontId), true)
            } else {
                findViewCached<LinearLayout>(R.id.llContainer).isVisible = false
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The observer lives only as long as the view and receives the current value when the view
        // starts.
        getViewModel().digitalSettings.observe(viewLifecycleOwner, Observer {
            bindDigital()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindDigital later casts the spinner's adapter back to this instance.
        val fontAdapter = FontAdapter(requireContext(), FontRepository.fonts)
        findViewCached<Spinner>(R.id.fontStyle).adapter = fontAdapter
        findViewCached<Spinner>(R.id.fontStyle).onItemSelectedListener = FontItemSelectedListener(fontAdapter, this, 2)

        // Both buttons call one setter, false for decrease and true for increase.
        findViewCached<ImageView>(R.id.fontSizeDecrease).setOnClickListener { getViewModel().setDigitalFontSize(false) }
        findViewCached<ImageView>(R.id.fontSizeIncrease).setOnClickListener { getViewModel().setDigitalFontSize(true) }
        findViewCached<SeekBar>(R.id.seekBarFontSize).setOnSeekBarChangeListener(DigitalSeekBarListener(this, 2))

        findViewCached<SwitchCompat>(R.id.enable).setOnCheckedChangeListener { _, isChecked -> getViewModel().setDigitalIsShow(isChecked) }
        findViewCached<MaterialCheckBox>(R.id.cbAmbient).setOnCheckedChangeListener { _, isChecked -> getViewModel().setDigitalShowAmbient(isChecked) }
        // Checking vertical only calls the view model; cbSecond changes its enabled state only
        // when bindDigital next runs.
        findViewCached<MaterialCheckBox>(R.id.cbVertical).setOnCheckedChangeListener { _, isChecked -> getViewModel().setDigitalIsVertical(isChecked) }
        findViewCached<MaterialCheckBox>(R.id.cbMilitary).setOnCheckedChangeListener { _, isChecked -> getViewModel().setDigitalIsMilitary(isChecked) }
        findViewCached<MaterialCheckBox>(R.id.cbSecond).setOnCheckedChangeListener { _, isChecked -> getViewModel().setDigitalShowSecond(isChecked) }

        // The colour button opens the picker through DigitalClickListener with integer 0.
        findViewCached<MaterialButton>(R.id.colorPick).setOnClickListener(DigitalClickListener(this, 0))

        // First flag false for X and true for Y; second true for decrease and false for increase.
        findViewCached<ImageView>(R.id.xDecrease).setOnClickListener { getViewModel().setDigitalXY(false, true) }
        findViewCached<ImageView>(R.id.xIncrease).setOnClickListener { getViewModel().setDigitalXY(false, false) }
        findViewCached<ImageView>(R.id.yDecrease).setOnClickListener { getViewModel().setDigitalXY(true, true) }
        findViewCached<ImageView>(R.id.yIncrease).setOnClickListener { getViewModel().setDigitalXY(true, false) }
        // Integer 0 goes to X, 1 to Y and 2 to font size, the same order DateFragment uses.
        findViewCached<SeekBar>(R.id.seekBarX).setOnSeekBarChangeListener(DigitalSeekBarListener(this, 0))
        findViewCached<SeekBar>(R.id.seekBarY).setOnSeekBarChangeListener(DigitalSeekBarListener(this, 1))

        // Picked colours come back as a fragment result under requestKey
        childFragmentManager.setFragmentResultListener(requestKey, viewLifecycleOwner, MultiTypeCallback(5, UnitLambda.DIGITAL, ColorSelectLambda(2, this)))
    }
}
