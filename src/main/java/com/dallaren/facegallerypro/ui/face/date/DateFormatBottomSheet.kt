/*
 * Shows each format in FORMATS with today's date rendered in it. A tapped row reaches
 * onFormatSelected through ItemClickListener and the adapter's DateFormatSelectionListener. That
 * call writes the format into the activity's SettingsViewModel and dismisses the sheet.
 */
package com.dallaren.facegallerypro.ui.face.date

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dateformat.DateFormatAdapter
import app.dateformat.DateFormatItem
import app.dateformat.DateFormatSelectionListener
import com.dallaren.facegallerypro.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import garranor.handlers.SettingsViewModel
import java.text.SimpleDateFormat

/**
 * Lists the date formats; a pick sets the date's format and closes the sheet.
 */
class DateFormatBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.date_format_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = DateFormatAdapter()
        // Examples are computed once, when the view is created, from the current time in the
        // default locale.
        adapter.items = ArrayList(FORMATS.map { (format, description) ->
            DateFormatItem(format, description, example(format))
        })
        // The listener keeps this sheet so that a row click can call back onFormatSelected.
        adapter.listener = DateFormatSelectionListener(this)
        val list = view.findViewById<RecyclerView>(R.id.rvDateFormat)!!
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
    }

    /**
     * The view model is scoped to the activity, so the new format outlives this sheet once it is
     * dismissed.
     */
    fun onFormatSelected(item: DateFormatItem) {
        ViewModelProvider(requireActivity()).get(SettingsViewModel::class.java).setDateFormat(item.format)
        dismiss()
    }

    /**
     * In example, the order of the replacements matters. First 'd' becomes 'E', then 'D' becomes
     * 'd', so "ddd DD" turns into "EEE dd" and "DD.MM.yyyy" into "dd.MM.yyyy". In the other order
     * every 'D' would end up as 'E'.
     */
    companion object {
        /** Face formats: 'd' is the weekday and 'D' the day of month. */
        val FORMATS = listOf(
            "ddd DD" to "Weekday and day",
            "DD/MM" to "Day/month",
            "MM/DD" to "Month/day",
            "DD.MM.yyyy" to "Day.month.year",
            "ddd, MMM DD" to "Weekday, month and day",
            "dddd" to "Weekday"
        )

        /** Today in the face format, with the same 'd'/'D' swap the tab and the preview use. */
        fun example(format: String): String =
            SimpleDateFormat(format.replace('d', 'E').replace('D', 'd')).format(System.currentTimeMillis())
    }
}
