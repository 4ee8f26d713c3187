/*
 * Round-trips ProgramModel channels through the DAO that M3UReposity exposes. A batch insert keeps
 * insertion order. Setting fav and calling updateChannel makes hasFave find the channel.
 * deleteChannel removes one row and deleteTableData removes all.
 */
package com.lanviren.sun.misuss.pp.db

import org.robolectric.RuntimeEnvironment
import com.lanviren.sun.misuss.pp.db.m3u.M3UReposity
import com.lanviren.sun.misuss.pp.model.bean.ProgramModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class M3UReposityTest {

    @Test
    fun channelsRoundTripThroughTheDatabase() {
        val dao = M3UReposity(RuntimeEnvironment.getApplication()).dao
        dao.insertChannelBatch(ProgramModel("http://a", "A", ""), ProgramModel("http://b", "B", ""))
        // allModles queries again on each read, and the later assertions on it depend on this.
        val saved = dao.allModles
        assertEquals(listOf("A", "B"), saved.map { it.name })

        assertNull(dao.hasFave("http://b"))
        saved[1].fav = 1
        dao.updateChannel(saved[1])
        assertNotNull(dao.hasFave("http://b"))

        dao.deleteChannel(saved[0])
        assertEquals(listOf("B"), dao.allModles.map { it.name })
        dao.deleteTableData()
        assertEquals(0, dao.allModles.size)
    }
}
