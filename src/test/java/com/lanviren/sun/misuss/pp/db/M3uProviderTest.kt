/*
 * Saves two M3U channel entities through the suspend DAO inside runBlocking. It checks that they
 * are listed in save order with their fields intact, and that deleteAll leaves the table empty.
 */
package com.lanviren.sun.misuss.pp.db

import com.lanviren.sun.misuss.pp.db.m3uchannel.M3UChannelEntity
import com.lanviren.sun.misuss.pp.db.m3uchannel.M3uProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class M3uProviderTest {

    @Test
    fun channelsAreSavedListedAndCleared() = runBlocking {
        val dao = M3uProvider.getM3uDao()
        for (n in listOf("One", "Two")) {
            // Each URL is built from the name, so Two's URL is the one checked below.
            dao.saveM3u(M3UChannelEntity().apply { item_name = n; item_group = "News"; item_url = "http://tv/$n.m3u8" })
        }
        val saved = dao.getAllM3u()
        assertEquals(listOf("One", "Two"), saved.map { it.item_name })
        assertEquals("http://tv/Two.m3u8", saved[1].item_url)

        dao.deleteAll()
        assertEquals(0, dao.getAllM3u().size)
    }
}
