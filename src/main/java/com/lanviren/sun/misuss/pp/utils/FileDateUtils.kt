/*
 * Turns millisecond timestamps into Chinese relative or calendar labels and byte counts into sized
 * text. Day and year checks go through one lazily created Calendar shared by isSameDay, isSameYear
 * and getDayOfWeek; each call sets its time before reading fields. Label builders chain these
 * checks in a fixed order and fall back to SimpleDateFormat patterns.
 */
package com.lanviren.sun.misuss.pp.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow

object FileDateUtils {

    // 时间常量
    const val SECOND_IN_MILLIS = 1000L
    const val MINUTE_IN_MILLIS = 60 * SECOND_IN_MILLIS
    const val HOUR_IN_MILLIS = 60 * MINUTE_IN_MILLIS
    const val DAY_IN_MILLIS = 24 * HOUR_IN_MILLIS
    const val WEEK_IN_MILLIS = 7 * DAY_IN_MILLIS

    /**
     * Shared by every day, year and weekday check; each use overwrites its time, so fields are
     * read right after the set within the same call.
     */
    private val calendar by lazy { Calendar.getInstance() }

    /**
     * 判断时间戳是否是今天
     */
    fun isToday(timestamp: Long): Boolean {
        return isSameDay(timestamp, System.currentTimeMillis())
    }

    /**
     * 判断时间戳是否是昨天
     */
    fun isYesterday(timestamp: Long): Boolean {
        // Shifts the timestamp one day forward and compares it with now, e.g. yesterday 10:00
        // becomes today 10:00, which matches today.
        return isSameDay(timestamp + DAY_IN_MILLIS, System.currentTimeMillis())
    }

    /**
     * 判断两个时间戳是否是同一天
     */
    fun isSameDay(timestamp1: Long, timestamp2: Long): Boolean {
        calendar.timeInMillis = timestamp1
        val year1 = calendar.get(Calendar.YEAR)
        val day1 = calendar.get(Calendar.DAY_OF_YEAR)

        calendar.timeInMillis = timestamp2
        val year2 = calendar.get(Calendar.YEAR)
        val day2 = calendar.get(Calendar.DAY_OF_YEAR)

        // Year and day-of-year must both match, so day 45 of two different years does not count as
        // the same day.
        return year1 == year2 && day1 == day2
    }

    /**
     * 格式化时间为更友好的显示格式
     * 1分钟内：刚刚
     * 1小时内：N分钟前
     * 1天内：N小时前
     * 昨天（显示昨天 时分）：昨天 10:30
     * 7天内：N天前
     * 本年（显示 月-日 时分）：08-24 10:30
     * 其他（显示 年-月-日 时分）：2023-08-24 10:30
     */
    fun formatFriendlyTime(timestamp: Long): String {
        val now = System.currentTimeMillis()
        val diff = now - timestamp

        // Branches are tried in order, so anything under 24 hours old shows hours even when it
        // fell yesterday, e.g. 23 hours ago gives 23小时前. A future timestamp makes diff negative
        // and lands in 刚刚. Counts use integer division, so 90 000 ms gives 1分钟前.
        return when {
            // 1分钟内
            diff < MINUTE_IN_MILLIS -> "刚刚"

            // 1小时内
            diff < HOUR_IN_MILLIS -> "${diff / MINUTE_IN_MILLIS}分钟前"

            // 1天内
            diff < DAY_IN_MILLIS -> "${diff / HOUR_IN_MILLIS}小时前"

            // 昨天
            isYesterday(timestamp) -> "昨天 ${formatTime(timestamp)}"

            // 7天内
            diff < WEEK_IN_MILLIS -> "${diff / DAY_IN_MILLIS}天前"

            // 本年内
            isSameYear(timestamp, now) -> formatDate(timestamp, "MM-dd HH:mm")

            // 不同年份
            else -> formatDate(timestamp, "yyyy-MM-dd HH:mm")
        }
    }

    /**
     * 格式化时间为 时分 格式：10:30
     */
    fun formatTime(timestamp: Long): String {
        return formatDate(timestamp, "HH:mm")
    }

    /**
     * 格式化日期
     */
    fun formatDate(timestamp: Long, pattern: String): String {
        // A new formatter on each call, using the device's default locale and time zone.
        val sdf = SimpleDateFormat(pattern, Locale.getDefault())
        return sdf.format(Date(timestamp))
    }

    /**
     * 判断两个时间戳是否是同一年
     */
    fun isSameYear(timestamp1: Long, timestamp2: Long): Boolean {
        calendar.timeInMillis = timestamp1
        val year1 = calendar.get(Calendar.YEAR)

        calendar.timeInMillis = timestamp2
        val year2 = calendar.get(Calendar.YEAR)

        return year1 == year2
    }

    /**
     * 获取文件的最后修改时间，并格式化为友好格式
     */
    fun getFileLastModifiedText(timestamp: Long): String {
        val now = System.currentTimeMillis()

        return when {
            // Unlike formatFriendlyTime, this labels by calendar day only, with no relative
            // minutes or hours.
            isToday(timestamp) -> "今天 ${formatTime(timestamp)}"
            isYesterday(timestamp) -> "昨天 ${formatTime(timestamp)}"
            isSameYear(timestamp, now) -> formatDate(timestamp, "MM-dd HH:mm")
            else -> formatDate(timestamp, "yyyy-MM-dd HH:mm")
        }
    }

    /**
     * 格式化文件大小
     */
    fun getFileSizeText(size: Long): String {
        if (size <= 0) return "0 B"

        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        // The power of 1024 picks the unit: 1536 bytes gives log10(1536)/log10(1024) ≈ 1.06,
        // truncated to 1, so 1536/1024 prints "1.5 KB".
        val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()

        return String.format("%.1f %s",
            size / 1024.0.pow(digitGroups.toDouble()),
            units[digitGroups])
    }

    /**
     * 将时间戳转换为星期几（星期一、星期二、...、星期日）
     */
    fun getDayOfWeek(timestamp: Long): String {
        calendar.timeInMillis = timestamp
        // Calendar.DAY_OF_WEEK yields one of the seven constants, so the empty string only
        // completes the when.
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> "星期一"
            Calendar.TUESDAY -> "星期二"
            Calendar.WEDNESDAY -> "星期三"
            Calendar.THURSDAY -> "星期四"
            Calendar.FRIDAY -> "星期五"
            Calendar.SATURDAY -> "星期六"
            Calendar.SUNDAY -> "星期日"
            else -> ""
        }
    }
}
