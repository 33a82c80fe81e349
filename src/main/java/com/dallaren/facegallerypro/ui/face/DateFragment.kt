/*
 * Settings screen for the date element: the dateSettings LiveData of the activity-wide
 * SettingsViewModel is pushed into the widgets by bindDate, and widget events go back to date
 * setters on that view model. Listeners and the font adapter are installed in onViewCreated before
 * onActivityCreated starts observing. Unlike the other element screens, the observed value is
 * passed straight into bindDate, which lets refreshDate rebind on demand, and the screen shows a
 * live preview of the chosen date format. Views come from an id cache emptied in onDestroyView,
 * and colour picks return as fragment results on the child fragment manager.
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
import com.dallaren.facegallerypro.data.model.Date
import garranor.handlers.ColorSelectLambda
import garranor.handlers.DateClickListener
import garranor.handlers.DateSeekBarListener
import garranor.handlers.FontAdapter
import garranor.handlers.FontItemSelectedListener
import garranor.handlers.SettingsViewModel
import garranor.handlers.UnitLambda
import app.db.executor.MultiTypeCallback
import repository.FontRepository
import java.text.SimpleDateFormat

class DateFragment : BaseFragment() {
    /**
     * The colour-result listener at the end of onViewCreated listens under this key.
     */
    @JvmField val requestKey = "PICKER_COLOR"

    /**
     * Activity-scoped, so this fragment shares one SettingsViewModel instance with the other
     * fragments of the same activity.
     */
    val settingsViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SettingsViewModel::class.java)
    }

    override fun getLayoutRes() = R.layout.setting_fragment_date

    /**
     * Id-to-widget map filled lazily by findViewCached.
     */
    val viewCache = mutableMapOf<Int, View?>()

    /**
     * Called from onDestroyView so a rebuilt view never receives widgets from the previous
     * hierarchy.
     */
    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * A null lookup result is not kept by getOrPut, so the next call searches again; the unchecked
     * cast means a wrong type parameter fails in the caller.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewCached(@IdRes id: Int): T =
        viewCache.getOrPut(id) { view?.findViewById(id) } as T

    fun getViewModel() =
        settingsViewModel as SettingsViewModel

    /**
     * Takes the value as a parameter, so both the observer and refreshDate can drive it. With
     * isShow false only the switch and the container visibility change.
     */
    fun bindDate(it: Date) {
        // The switch listener is installed before any binding, so a change here calls
        // setDateIsShow with the same value.
        findViewCached<SwitchCompat>(R.id.enable).isChecked = it.isShow
        if (it.isShow) {
            findViewCached<LinearLayout>(R.id.llContainer).isVisible = true
            // Throws IllegalArgumentException if the colour string is not a form Color.parseColor
            // accepts.
            findViewCached<MaterialButton>(R.id.colorPick).setBackgroundColor(Color.parseColor(it.color))
            findViewCached<TextView>(R.id.tvX).text = it.x.toString()
            findViewCached<SeekBar>(R.id.seekBarX).progress = it.x
            findViewCached<TextView>(R.id.tvY).text = it.y.toString()
            findViewCached<SeekBar>(R.id.seekBarY).progress = it.y
            findViewCached<SeekBar>(R.id.seekBarFontSize).progress = it.fontSize
            findViewCached<TextView>(R.id.tvFontSize).text = it.fontSize.toString()
            findViewCached<MaterialCheckBox>(R.id.cbAmbient).isChecked = it.showAmbient
            val fontSpinner: Spinner = findViewCached(R.id.fontStyle)
            // Requires the FontAdapter installed in onViewCreated, which always runs before the
            // observer registered in onActivityCreated fires.
            fontSpinner.setSelection((fontSpinner.adapter as FontAdapter).findPositionById(it.fontId), true)
            // Every 'd' becomes 'E' first, then every 'D' becomes 'd', so a 'D' turned into 'd' is
            // not then turned into 'E'; "d MMM D" becomes "E MMM d". The result formats the
            // current time, and SimpleDateFormat throws IllegalArgumentException if the pattern
            // contains an unknown letter.
            findViewCached<TextView>(R.id.tvDateFormat).text = SimpleDateFormat(it.format.replace('d', 'E').replace('D', 'd')).format(System.currentTimeMillis()).toString()
        } else {
            findViewCached<LinearLayout>(R.id.llContainer).isVisible = false
        }
    }

    /**
     * Rebinds from the current value, regenerating the preview against the present time; does
     * nothing while dateSettings is null.
     */
    fun refreshDate() {
        getViewModel().dateSettings.value?.let(::bindDate)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tied to the view lifecycle, so the subscription ends with the view.
        getViewModel().dateSettings.observe(viewLifecycleOwner, Observer {
            bindDate(it)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindDate casts the spinner's adapter back to this FontAdapter.
        val fontAdapter = FontAdapter(requireContext(), FontRepository.fonts)
        findViewCached<Spinner>(R.id.fontStyle).adapter = fontAdapter
        findViewCached<Spinner>(R.id.fontStyle).onItemSelectedListener = FontItemSelectedListener(fontAdapter, this, 1)

        // Same setter for both buttons, false for smaller and true for larger.
        findViewCached<ImageView>(R.id.fontSizeDecrease).setOnClickListener { getViewModel().setDateFontSize(false) }
        findViewCached<ImageView>(R.id.fontSizeIncrease).setOnClickListener { getViewModel().setDateFontSize(true) }
        findViewCached<SeekBar>(R.id.seekBarFontSize).setOnSeekBarChangeListener(DateSeekBarListener(this, 2))

        // Each toggle forwards the new checked state directly to the matching view model setter.
        findViewCached<SwitchCompat>(R.id.enable).setOnCheckedChangeListener { _, isChecked -> getViewModel().setDateIsShow(isChecked) }
        findViewCached<MaterialCheckBox>(R.id.cbAmbient).setOnCheckedChangeListener { _, isChecked -> getViewModel().setDateShowAmbient(isChecked) }
        // The colour button and the format button below share DateClickListener, told apart only
        // by the integer, 2 here and 7 there.
        findViewCached<MaterialButton>(R.id.colorPick).setOnClickListener(DateClickListener(this, 2))

        // First flag false for X and true for Y; second true for decrease, false for increase.
        findViewCached<ImageView>(R.id.xDecrease).setOnClickListener { getViewModel().setDateXY(false, true) }
        findViewCached<ImageView>(R.id.xIncrease).setOnClickListener { getViewModel().setDateXY(false, false) }
        findViewCached<ImageView>(R.id.yDecrease).setOnClickListener { getViewModel().setDateXY(true, true) }
        findViewCached<ImageView>(R.id.yIncrease).setOnClickListener { getViewModel().setDateXY(true, false) }
        // The integer here is 0 for X, 1 for Y and 2 for font size, an order that differs from
        // SeekBarListener in BatteryFragment.
        findViewCached<SeekBar>(R.id.seekBarX).setOnSeekBarChangeListener(DateSeekBarListener(this, 0))
        findViewCached<SeekBar>(R.id.seekBarY).setOnSeekBarChangeListener(DateSeekBarListener(this, 1))

        findViewCached<MaterialButton>(R.id.btnDateFormat).setOnClickListener(DateClickListener(this, 7))

        // Picked colours come back as a fragment result under requestKey
        childFragmentManager.setFragmentResultListener(requestKey, viewLifecycleOwner, MultiTypeCallback(5, UnitLambda.DATE, ColorSelectLambda(1, this)))
    }
}
