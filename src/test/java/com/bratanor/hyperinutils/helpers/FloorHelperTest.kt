package com.bratanor.hyperinutils.helpers

import com.bratanor.hyperinutils.models.Floor
import com.bratanor.hyperinutils.models.OfficeTower
import com.bratanor.hyperinutils.models.OfficeTowerFloor
import com.bratanor.hyperinutils.models.ShoppingCenter
import com.bratanor.hyperinutils.models.Store
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class FloorHelperTest {

    /**
     * Order is kept as a string here, while the lookups take an Int.
     */
    private fun floor(id: String, order: String) = Floor().apply { setId(id); setOrder(order); description = "Floor $order" }

    @Test
    fun findsTheFloorsOfAStoreAndListsMallFloorsBeforeTowerFloors() {
        val ground = floor("g", "0")
        val first = floor("f1", "1")
        val gson = Gson()
        val towerB = gson.fromJson("""{"id":"B","name":"B tower"}""", OfficeTower::class.java)
        val towerA = gson.fromJson("""{"id":"A","name":"A tower"}""", OfficeTower::class.java)
        val b2 = gson.fromJson("""{"id":"b2","description":"B 2","order":"2","officeTowerId":"B"}""", OfficeTowerFloor::class.java)
        val a5 = gson.fromJson("""{"id":"a5","description":"A 5","order":"5","officeTowerId":"A"}""", OfficeTowerFloor::class.java)
        val center = ShoppingCenter().apply {
            // Given out of order, so the test shows that genericFloors sorts them.
            floors = listOf(first, ground)
            officeTowerFloors = mutableListOf(b2, a5)
            officeTowers = listOf(towerB, towerA)
        }
        val helper = center.floorHelper

        // Mall floors come first by order, then tower floors with tower A before B, whatever the
        // input order.
        assertEquals(listOf(ground, first, a5, b2), helper.genericFloors)
        // With true, the id B2 finds the floor b2.
        assertSame(b2, helper.getGenericFloorById("B2", true))
        // With no tower and false, the lookup searches mall floors.
        assertSame(first, helper.getGenericFloorByOrder(1, null, false))
        // Tower A has no floor 2, so nothing is found even though tower B has one.
        assertNull(helper.getGenericFloorByOrder(2, "A", true))

        val store = Store().apply { setFloor(first) }
        val floors = helper.getGenericFloors(store)
        // A store without a second floor has its first floor in both places.
        assertSame(first, floors.primaryFloor)
        assertSame(first, floors.secondaryFloor)
    }
}
