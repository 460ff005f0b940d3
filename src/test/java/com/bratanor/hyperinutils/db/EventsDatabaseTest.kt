package com.bratanor.hyperinutils.db

import android.os.Looper
import com.bratanor.hyperinutils.models.Event
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class EventsDatabaseTest {

    private fun event(id: Long, priority: Int, published: Long) =
        Event(id, "<p>content $id</p>", Date(published), "Event $id", priority, "heading", listOf("https://img/$id.png"), "intro")

    @Test
    fun savedEventsAreReadBackInPriorityThenDateOrder() {
        val dao = EventsDatabase.getInstance(RuntimeEnvironment.getApplication()).eventsDao()
        val old = event(1, 0, 1_000)
        val new = event(2, 0, 2_000)
        val pinned = event(3, 5, 500)
        // pinned has the highest priority but the oldest date, so it must come first. Within
        // priority 0, the newer event comes before the older one.
        runBlocking { dao.saveAll(listOf(old, new, pinned)) }

        var events: List<Event>? = null
        dao.getAllEvents().observeForever { events = it }
        // LiveData delivers on the main looper, which runs only when idled; the 5-second cap stops
        // a missing result from hanging the test.
        val deadline = System.currentTimeMillis() + 5_000
        while (events == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(listOf(pinned, new, old), events)
        EventsDatabase.destroyInstance()
    }
}
