/*
 * Robolectric test that SPUtil stores values against the application context and returns each one
 * with the type of the default passed in. Ints, Longs, Booleans and a StringBuilder are written
 * under keys that include paths.
 */
package com.lanviren.sun.misuss.pp.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SPUtilTest {

    @Test
    fun valuesComeBackTypedByTheDefault() {
        val ctx = RuntimeEnvironment.getApplication()
        SPUtil.put(ctx, "sort", 2)
        SPUtil.put(ctx, "/v/a.mp4", 42_000L)
        SPUtil.put(ctx, "/v", true)
        // A StringBuilder is expected to come back as its text, read with a String default.
        SPUtil.put(ctx, "KEY_LAST_PLAY_TITLE", StringBuilder("Clip"))

        // The bracket form is Kotlin operator syntax for SPUtil.get, the same call as on the next
        // line.
        assertEquals(2, SPUtil[ctx, "sort", 1])
        assertEquals(42_000L, SPUtil.get(ctx, "/v/a.mp4", 0L))
        assertEquals(true, SPUtil[ctx, "/v", false])
        assertEquals("Clip", SPUtil[ctx, "KEY_LAST_PLAY_TITLE", ""])
        // Absent keys, and values stored under another type, give the default.
        assertEquals(1, SPUtil[ctx, "missing", 1])
        assertEquals(0, SPUtil[ctx, "/v/a.mp4", 0])
    }
}
