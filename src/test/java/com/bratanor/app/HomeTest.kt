package com.bratanor.app

import android.widget.TextView
import com.bratanor.lannorio.activity.CityconMainView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.ContentServer

/** N1: the menu-flavour home, its endless icon menu and the page the "visibleFragment" extra picks. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Before
    fun setUp() = installHost()

    @Test
    fun launchLandsOnTheMenuHome() {
        val home = launchToHome()
        assertEquals(CityconMainView::class.java, home.javaClass)
        println("TITLE " + home.findViewById<TextView>(com.bratanor.lannorio.R.id.toolbar_title)!!.text)
        println("FRAGS " + home.supportFragmentManager.fragments)
    }

    companion object {
        lateinit var server: ContentServer

        @JvmStatic
        @BeforeClass
        fun startStandIn() {
            server = standIn()
        }

        @JvmStatic
        @AfterClass
        fun stopStandIn() {
            server.close()
            System.clearProperty("bratanor.base_url")
        }
    }
}
