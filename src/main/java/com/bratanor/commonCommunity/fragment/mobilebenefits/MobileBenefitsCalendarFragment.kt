/*
 * Shows a month calendar that marks the dates published by the shared CouponsViewModel and passes
 * taps on marked days to MobileBenefitsView.dateSelected. The left and right buttons set
 * monthOffset to -1 or +1, and updateCalendar moves the calendar by that amount before redrawing.
 * onResume uses an offset of 0, which redraws the month already shown. The selectedDates observer
 * only updates the field, so new dates appear on the next redraw.
 */
package com.bratanor.commonCommunity.fragment.mobilebenefits

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.disegnator.robotocalendar.RobotoCalendarView
import com.bratanor.commonCommunity.R
import com.bratanor.commonCommunity.activity.MobileBenefitsView
import com.bratanor.commonCommunity.viewmodels.CouponsViewModel
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment
import com.bratanor.hyperinutils.helpers.DateHelper
import com.percolate.caffeine.ViewUtils
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

/**
 * The coupon calendar fragment.
 *
 * @constructor Create empty Coupons calendar fragment
 */
class MobileBenefitsCalendarFragment : DefaultBratanorFragment(), RobotoCalendarView.RobotoCalendarListener {

    companion object {
        /**
         * The tag of the fragment
         */
        const val tag = "calendar_fragment"
    }

    /**
     * The calendar view
     */
    private lateinit var calendarView: RobotoCalendarView

    /**
     * The calendar instance
     */
    private lateinit var calendar: Calendar

    /**
     * The offset of the month.
     */
    private var monthOffset = 0

    /**
     * The view model of the fragment.
     */
    private lateinit var viewModel: CouponsViewModel

    /**
     * The selected dates in the calendar.
     */
    var selectedDates: List<Date> = emptyList()


    /**
     * Update calendar
     *
     */
    private fun updateCalendar() {
        // The offset is applied to the month already shown, so moves add up: two right clicks from
        // March show May, and an offset of 0 redraws the same month.
        calendar.add(Calendar.MONTH, monthOffset)
        calendarView.initializeCalendar(calendar)

        // Today is marked only when the displayed month contains it.
        if (DateHelper.isSameMonth(calendar.time, Date())) {
            calendarView.markDayAsCurrentDay(Date())
        }

        calendarView.markDaysAsSelectedDay(selectedDates)
    }

    override fun initResources(contentView: View) {
        calendarView = ViewUtils.findViewById(contentView, R.id.calendar)
    }

    override fun initialize() {
        super.initialize()
        viewModel = activity?.let {
            ViewModelProviders.of(it).get(CouponsViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built with activeLocale, so locale rules such as the first day of the week follow it.
        calendar = GregorianCalendar.getInstance(activeLocale)
        disableAutomaticEventLogging = true
        // Observed with the fragment as owner; assigning the field does not redraw, so new dates
        // show after the next updateCalendar.
        viewModel.selectedDates.observe(this, Observer {
            selectedDates = it
        })

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.mobile_benefits_calendar, container, false)
    }

    override fun onDateSelected(date: Date) {
        // Taps on days that are not marked are ignored; the tapped date, not the stored one, is
        // passed on.
        val selected = selectedDates.firstOrNull { DateHelper.isSameDay(it, date) }
        selected?.let {
            (activity as MobileBenefitsView).dateSelected(date)
        }
    }

    override fun onLeftButtonClick() {
        monthOffset = -1
        updateCalendar()
    }

    override fun onResume() {
        super.onResume()
        monthOffset = 0
        updateCalendar()
    }

    override fun onRightButtonClick() {
        monthOffset = 1
        updateCalendar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Marks today and the dates already known when the view is created, before onResume
        // redraws the calendar.
        calendarView.markDayAsCurrentDay(Date())
        calendarView.markDaysAsSelectedDay(selectedDates)
        calendarView.setRobotoCalendarListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
