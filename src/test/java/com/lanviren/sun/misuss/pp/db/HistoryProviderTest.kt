/*
 * Exercises the history DAO, where typeVideo 0 rows are history and typeVideo 1 rows are
 * favourites, even for the same file path. The test saves both kinds. It then checks that listing,
 * lookup by path and the two delete calls each touch only their own kind.
 */
package com.lanviren.sun.misuss.pp.db

import com.lanviren.sun.misuss.pp.db.his.HistoryEntity
import com.lanviren.sun.misuss.pp.db.his.HistoryProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryProviderTest {

    @Test
    fun historyAndFavouritesAreKeptApart() = runBlocking {
        val dao = HistoryProvider.getHisDao()
        dao.saveHistory(HistoryEntity().apply { filePath = "/v/a.mp4"; typeVideo = 0; lastProgress = 1500 })
        dao.saveHistory(HistoryEntity().apply { filePath = "/v/a.mp4"; typeVideo = 1 })
        dao.saveHistory(HistoryEntity().apply { filePath = "/v/b.mp4"; typeVideo = 0 })

        // getHisDao() and hisDao read the same rows here. History comes back with the later save
        // first, so b precedes a.
        assertEquals(listOf("/v/b.mp4", "/v/a.mp4"), HistoryProvider.hisDao.getAllHistory(0).map { it.filePath })
        // The favourite row saved for a.mp4 does not replace the history row's progress of 1500.
        assertEquals(1500L, dao.getAllHistory(0).last().lastProgress)
        assertEquals("/v/a.mp4", dao.getFavByPath("/v/a.mp4")?.filePath)
        assertNull(dao.getFavByPath("/v/b.mp4"))

        // deleteByPath drops the history row and leaves the favourite.
        dao.deleteByPath("/v/a.mp4")
        assertEquals(listOf("/v/b.mp4"), dao.getAllHistory(0).map { it.filePath })
        assertEquals(1, dao.getAllHistory(1).size)

        dao.deleteFav("/v/a.mp4")
        assertNull(dao.getFavByPath("/v/a.mp4"))
        assertEquals(1, dao.getAllData().size)
    }
}
