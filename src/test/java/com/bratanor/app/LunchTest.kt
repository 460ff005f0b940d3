package com.bratanor.app

import android.os.Looper
import android.os.SystemClock
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.bratanor.hyperinutils.activity.LunchView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ContentServer
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/** L1 today's lunch per restaurant, and a restaurant's week from Monday. */
@RunWith(RobolectricTestRunner::class)
class LunchTest {
    @Before
    fun setUp() = installHost()

    @Test
    fun lunchFooterListsTodaysDishesAndARestaurantsWeekFromMonday() {
        // The device's clock shows today's date (Robolectric's starts in 1970): the list's "today" is read from it.
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli())
        val lunch = launchToHome().openFromHome(R.string.citycon_menu_eat_text) { it.findViewById(R.id.lunch_list) } as LunchView
        val frame = lunch.findViewById<ViewGroup>(R.id.content_frame)!!
        // The list is put into content_frame only after the lunch answer arrives.
        waitUntil { frame.getChildAt(0) is ListView }
        val list = frame.getChildAt(0) as ListView
        // dayOfWeek.value runs from 1 (Monday) to 7, so minus 1 indexes cafeWeek. On a Wednesday,
        // 3 gives index 2, "Salmon".
        val today = LunchData.cafeWeek[LocalDate.now().dayOfWeek.value - 1]
        // Rows are taken straight from the adapter, with no layout pass needed.
        val rows = (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }
        assertEquals(listOf("Cafe" to today, "Noodle bar" to "Ramen"), rows.map {
            it.findViewById<TextView>(R.id.store_name)!!.text.toString() to it.findViewById<TextView>(R.id.menu)!!.text.toString() })

        // Clicking the cafe's row opens its week.
        list.performItemClick(rows[0], 0, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val week = lunch.findViewById<LinearLayout>(R.id.menu_container)!!
        // Uses the screen's own format and activeLocale, so the expected dates match the language
        // in use.
        val dateFormat = SimpleDateFormat(lunch.getString(R.string.lunch_menu_view_date_format), lunch.activeLocale)
        // Seven Dates at the start of each day in the system zone, Monday first like cafeWeek.
        val days = (0 until 7).map { Date.from(LunchData.monday.plusDays(it.toLong()).atStartOfDay(ZoneId.systemDefault()).toInstant()) }
        // zip pairs each date with its dish in order. An extra or missing row breaks the equality.
        assertEquals(days.map { dateFormat.format(it) }.zip(LunchData.cafeWeek), (0 until week.childCount).map {
            val row = week.getChildAt(it)
            row.findViewById<TextView>(R.id.date)!!.text.toString() to row.findViewById<TextView>(R.id.menu)!!.text.toString() })
    }

    companion object {
        lateinit var server: ContentServer

        @JvmStatic
        @BeforeClass
        fun startStandIn() {
            server = standIn { LunchData.serve(it) }
        }

        @JvmStatic
        @AfterClass
        fun stopStandIn() {
            server.close()
            System.clearProperty("bratanor.base_url")
        }
    }
}
