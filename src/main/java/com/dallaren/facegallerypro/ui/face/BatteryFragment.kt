/*
 * Settings screen for the battery element: it copies the batterySettings LiveData of an
 * activity-wide SettingsViewModel into the widgets and turns each widget event into a call on that
 * same view model. onViewCreated installs the font adapter and every listener first, and
 * onActivityCreated subscribes to batterySettings afterwards, so bindBattery always finds the
 * adapter it casts to. Widgets are looked up through a per-view id cache that onDestroyView
 * empties. Colour picks arrive through a fragment-result listener on the child fragment manager,
 * tied to the view lifecycle so it goes away with the view.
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
import com.dallaren.facegallerypro.data.model.Battery
import garranor.handlers.BatteryClickListener
import garranor.handlers.ColorSelectLambda
import garranor.handlers.FontAdapter
import garranor.handlers.FontItemSelectedListener
import garranor.handlers.SeekBarListener
import garranor.handlers.SettingsViewModel
import garranor.handlers.UnitLambda
import app.db.executor.MultiTypeCallback
import repository.FontRepository

class BatteryFragment : BaseFragment() {
    @JvmField val elementCode = SettingsViewModel.BATTERY

    /**
     * The fragment-result listener at the end of onViewCreated is registered under this key, so a
     * picker must set its result under exactly this string on the child fragment manager.
     */
    @JvmField val requestKey = "PICKER_COLOR"

    /**
     * Scoped to the activity, so every fragment of that activity gets the same SettingsViewModel
     * instance; lazy because requireActivity throws until the fragment is attached.
     */
    val settingsViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SettingsViewModel::class.java)
    }

    override fun getLayoutRes() = R.layout.setting_fragment_battery

    /**
     * Maps a view id to the widget found for it; filled on demand by findViewCached.
     */
    val viewCache = mutableMapOf<Int, View?>()

    /**
     * Must run when the view is destroyed, or the map would keep handing out widgets of the old
     * hierarchy after a new view is built.
     */
    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * getOrPut searches the current view only when the id has no non-null entry, so a miss is
     * retried on the next call rather than remembered; the cast is unchecked, so asking for the
     * wrong widget type surfaces as a ClassCastException in the caller.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewCached(@IdRes id: Int): T =
        viewCache.getOrPut(id) { view?.findViewById(id) } as T

    fun getViewModel() =
        settingsViewModel as SettingsViewModel

    /**
     * Reads the LiveData's current value instead of an observer argument and does nothing while it
     * is null. When isShow is false only the switch and the container are touched, so hidden
     * widgets keep their last values until the element is shown again.
     */
    fun bindBattery() {
        getViewModel().batterySettings.value?.run {
            // The switch's listener is already installed, so a change made here calls
            // setBatteryIsShow with the value just read.
            findViewCached<SwitchCompat>(R.id.enable).isChecked = isShow
            if (isShow) {
                findViewCached<LinearLayout>(R.id.llContainer).isVisible = true
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // such as "#12345" with five digits.
                findViewCached<MaterialButton>(R.id.colorPick).setBackgroundColor(Color.parseColor(color))
                findViewCached<TextView>(R.id.tvX).text = x.toString()
                findViewCached<SeekBar>(R.id.seekBarX).progress = x
                findViewCached<TextView>(R.id.tvY).text = y.toString()
                findViewCached<SeekBar>(R.id.seekBarY).progress = y
                findViewCached<SeekBar>(R.id.seekBarFontSize).progress = fontSize
                findViewCached<TextView>(R.id.tvFontSize).text = fontSize.toString()
                findViewCached<MaterialCheckBox>(R.id.cbAmbient).isChecked = showAmbient
                findViewCached<MaterialCheckBox>(R.id.cbShowPercent).isChecked = showPercent
                val fontSpinner: Spinner = findViewCached(R.id.fontStyle)
                // Depends on the FontAdapter set in onViewCreated; true asks the spinner to
                // animate the change.
                fontSpinner.setSelection((fontSpinner.adapter as FontAdapter).findPositionById(fontId), true)
            } else {
                findViewCached<LinearLayout>(R.id.llContainer).isVisible = false
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Bound to the view lifecycle, so the observer is dropped with the view and re-added for
        // the next one; LiveData also delivers its current value once the view is started.
        getViewModel().batterySettings.observe(viewLifecycleOwner, Observer {
            bindBattery()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh adapter per view; the spinner holds it and bindBattery casts back to it.
        val fontAdapter = FontAdapter(requireContext(), FontRepository.fonts)
        findViewCached<Spinner>(R.id.fontStyle).adapter = fontAdapter
        findViewCached<Spinner>(R.id.fontStyle).onItemSelectedListener = FontItemSelectedListener(fontAdapter, this, 0)

        // The two buttons pass a direction flag to the same setter, false on decrease and true on
        // increase.
        findViewCached<ImageView>(R.id.fontSizeDecrease).setOnClickListener { getViewModel().setBatteryFontSize(false) }
        findViewCached<ImageView>(R.id.fontSizeIncrease).setOnClickListener { getViewModel().setBatteryFontSize(true) }
        findViewCached<SeekBar>(R.id.seekBarFontSize).setOnSeekBarChangeListener(SeekBarListener(2, this))

        findViewCached<SwitchCompat>(R.id.enable).setOnCheckedChangeListener { _, isChecked -> getViewModel().setBatteryIsShow(isChecked) }
        findViewCached<MaterialCheckBox>(R.id.cbAmbient).setOnCheckedChangeListener { _, isChecked -> getViewModel().setBatteryShowAmbient(isChecked) }
        findViewCached<MaterialCheckBox>(R.id.cbShowPercent).setOnCheckedChangeListener { _, isChecked -> getViewModel().setBatteryShowPercent(isChecked) }

        findViewCached<MaterialButton>(R.id.colorPick).setOnClickListener(BatteryClickListener(this, 0))

        // The first flag is false for the X buttons and true for the Y buttons; the second is true
        // for decrease and false for increase.
        findViewCached<ImageView>(R.id.xDecrease).setOnClickListener { getViewModel().setBatteryXY(false, true) }
        findViewCached<ImageView>(R.id.xIncrease).setOnClickListener { getViewModel().setBatteryXY(false, false) }
        findViewCached<ImageView>(R.id.yDecrease).setOnClickListener { getViewModel().setBatteryXY(true, true) }
        findViewCached<ImageView>(R.id.yIncrease).setOnClickListener { getViewModel().setBatteryXY(true, false) }
        // Each seek bar gets its own SeekBarListener, told apart only by the integer: 1 for X, 0
        // for Y, 2 for font size above.
        findViewCached<SeekBar>(R.id.seekBarX).setOnSeekBarChangeListener(SeekBarListener(1, this))
        findViewCached<SeekBar>(R.id.seekBarY).setOnSeekBarChangeListener(SeekBarListener(0, this))

        // Picked colours come back as a fragment result under requestKey
        childFragmentManager.setFragmentResultListener(requestKey, viewLifecycleOwner, MultiTypeCallback(5, UnitLambda.BATTERY, ColorSelectLambda(0, this)))
    }
}
