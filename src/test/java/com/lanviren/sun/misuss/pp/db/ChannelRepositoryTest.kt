/*
 * Checks ChannelRepository's favourite handling on the Robolectric database. Only channels with
 * fav set to 1 are found by hasFave. An update made through one repository is seen by another.
 * Deletes report how many rows they removed.
 */
package com.lanviren.sun.misuss.pp.db

import com.lanviren.sun.misuss.pp.model.bean.ProgramModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChannelRepositoryTest {

    @Test
    fun favouritesAreFoundUpdatedAndDeleted() {
        val repo = ChannelRepository(RuntimeEnvironment.getApplication())
        repo.insertChannelBatch(ProgramModel("http://a", "A", ""), ProgramModel("http://b", "B", "").apply { fav = 1 })

        val fav = repo.hasFave("http://b")
        assertNotNull(fav)
        assertNull(repo.hasFave("http://a"))

        // A second repository works on the same data.
        fav.fav = 0
        assertEquals(1, ChannelRepository(RuntimeEnvironment.getApplication()).updateChannel(fav))
        assertNull(repo.hasFave("http://b"))

        assertEquals(1, repo.deleteChannel(fav))
        // The channel is already gone, so the second delete removes no row.
        assertEquals(0, repo.deleteChannel(fav))
        repo.deleteTable()
        assertNull(repo.hasFave("http://a"))
    }
}
