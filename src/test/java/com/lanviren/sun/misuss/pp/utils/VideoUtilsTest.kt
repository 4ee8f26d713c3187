/*
 * JUnit check that VideoUtils.getVideoTime formats milliseconds as zero-padded HH:mm:ss; for
 * example, 3,725,000 ms is 3725 s, or 1 h 2 min 5 s, giving 01:02:05.
 */
package com.lanviren.sun.misuss.pp.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class VideoUtilsTest {

    @Test
    fun videoTimeShowsHoursMinutesAndSeconds() {
        assertEquals("01:00:05", VideoUtils.getVideoTime(3_605_000L))
        assertEquals("01:02:05", VideoUtils.getVideoTime(3_725_000L))
        assertEquals("00:02:05", VideoUtils.getVideoTime(125_000L))
        assertEquals("00:00:05", VideoUtils.getVideoTime(5_000L))
    }
}
