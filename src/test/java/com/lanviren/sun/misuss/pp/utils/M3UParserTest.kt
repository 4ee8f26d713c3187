/*
 * Plain JUnit tests of M3UParser on one playlist. parse is expected to yield one item per URL
 * line, with attrs as the text between #EXTINF: and the comma and name as the text after it. The
 * trailing URL has no #EXTINF line, so its empty name shows that the parsed fields reset between
 * entries. parseFromFile runs as a suspend call under runBlocking and is expected to drop the
 * unnamed entry and take the logo and group from the attributes.
 */
package com.lanviren.sun.misuss.pp.utils

import com.lanviren.sun.misuss.pp.utils.filereader.M3UParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File

class M3UParserTest {

    /**
     * trimIndent strips the common indentation, so each line starts with # or http as the parser
     * would see it.
     */
    private val playlist = """
        #EXTM3U
        #EXTINF:-1 tvg-logo="http://logo/a.png" group-title="News",Channel A
        http://stream/a.m3u8
        #EXTINF:-1 group-title="Sport",Channel B
        http://stream/b.m3u8
        http://stream/orphan.m3u8
    """.trimIndent()

    @Test
    fun parseReadsNameFlagAndUrlAndResetsBetweenEntries() {
        val items = M3UParser.parse(playlist.byteInputStream())
        assertEquals(3, items.size)
        assertEquals("Channel A", items[0].name)
        assertEquals("-1 tvg-logo=\"http://logo/a.png\" group-title=\"News\"", items[0].attrs)
        assertEquals("http://stream/b.m3u8", items[1].url)
        assertEquals("", items[2].name)
    }

    @Test
    fun parseFromFileKeepsOnlyNamedEntriesWithLogoAndGroup() {
        val file = File.createTempFile("list", ".m3u").apply { writeText(playlist); deleteOnExit() }
        val channels = runBlocking { M3UParser.parseFromFile(file) }
        assertEquals(listOf("Channel A", "Channel B"), channels.map { it.item_name })
        assertEquals("http://logo/a.png", channels[0].item_logo)
        assertEquals(listOf("News", "Sport"), channels.map { it.item_group })
        // Channel B has no tvg-logo, so its logo is expected to be empty rather than null.
        assertEquals("", channels[1].item_logo)
    }
}
