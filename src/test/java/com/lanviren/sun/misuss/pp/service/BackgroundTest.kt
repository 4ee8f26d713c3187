/*
 * Drives the app's background paths under Robolectric. These are the foreground message service,
 * the return-from-background splash redirect, the WorkManager notification worker, push messages
 * and the daily keep-alive job. Each test checks what is posted and that a tap opens SplashNewAct.
 * AdRecorder.inBack and the default time zone are process-wide, so reset() restores both after
 * every test.
 */
package com.lanviren.sun.misuss.pp.service

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.blankj.utilcode.util.SPUtils
import com.google.firebase.messaging.RemoteMessage
import com.lanviren.sun.misuss.pp.MainActivity
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.ads.mob.AdInterstitalHelper
import com.lanviren.sun.misuss.pp.ads.pangle.AdRecorder
import com.lanviren.sun.misuss.pp.ui.LanguageSelectionActivity
import com.lanviren.sun.misuss.pp.ui.act.SplashNewAct
import com.lanviren.sun.misuss.pp.ui.act.SubPlayerAct
import com.lanviren.sun.misuss.pp.ui.service.job.KeepAliveJobService
import com.lanviren.sun.misuss.pp.ui.service.notification.NotificationWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import java.io.File
import java.time.Duration
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone
import java.util.concurrent.Executor
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class BackgroundTest {
    private val app = RuntimeEnvironment.getApplication()
    private val notes get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    /**
     * Advances the main looper's clock by s seconds and runs every task that falls due in that
     * span.
     */
    private fun idle(s: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s))
    /**
     * Gives the class name of the activity that a notification's tap would start. The !! fails on
     * an intent with no component.
     */
    private fun opens(n: Notification) = shadowOf(n.contentIntent).savedIntent.component!!.className
    /**
     * Captured when the test instance is built, before keepAliveJobIsScheduledAndPostsOnceADay
     * changes the default.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun reset() {
        AdRecorder.inBack = false
        TimeZone.setDefault(zone)
    }

    @Test
    fun mainStartsMsgServiceThatPostsNewVideoInBackground() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // Drains started services in order until MsgService's start intent appears. The sequence
        // ends at the first null, so first() throws if MainActivity never started the service.
        val start = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == MsgService::class.java.name }
        val ctl = Robolectric.buildService(MsgService::class.java, start).create().startCommand(0, 1)
        val svc = shadowOf(ctl.get())
        assertEquals(900, svc.lastForegroundNotificationId)
        assertEquals(R.layout.ntf_c2, svc.lastForegroundNotification.contentView.layoutId)
        // Tapping the layout's picture opens the splash screen.
        svc.lastForegroundNotification.contentView.apply(app, null).findViewById<View>(R.id.ll2).performClick()
        assertEquals(SplashNewAct::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // A stored push time of 0 plus the background flag set up the state in which the service
        // is expected to replace its foreground notification.
        SPUtils.getInstance().put(AdInterstitalHelper.KEY_time_push, 0)
        AdRecorder.inBack = true
        // The loop sleeps only while the id is still 900. It stops waiting once the new
        // notification is posted, after at most 40 s.
        repeat(40) { if (svc.lastForegroundNotificationId == 900) Thread.sleep(1000) } // it checks every 30 s
        assertEquals("Find New Video", svc.lastForegroundNotification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(SplashNewAct::class.java.name, opens(svc.lastForegroundNotification))
        ctl.destroy()
    }

    @Test
    fun goingToBackgroundMarksItAndComingBackOpensSplash() {
        // utilcode's screen count outlives each test's application under Robolectric; a process starts at none.
        val counter = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl")
        // mForegroundCount is set to 0 on the library's INSTANCE singleton. Both are reached by
        // reflection with access checks turned off.
        counter.getDeclaredField("mForegroundCount").apply { isAccessible = true }
            .setInt(counter.getDeclaredField("INSTANCE").apply { isAccessible = true }.get(null), 0)
        val ctl = Robolectric.buildActivity(LanguageSelectionActivity::class.java).setup()
        ctl.pause().stop()
        // Polls up to 40 times, sleeping 100 ms and idling the looper each round, until the stop
        // is recorded.
        repeat(40) { if (!AdRecorder.inBack) { Thread.sleep(100); idle() } }
        assertTrue(AdRecorder.inBack)
        ctl.start().resume()
        idle()
        assertEquals(SplashNewAct::class.java.name, shadowOf(ctl.get()).nextStartedActivity.component!!.className)
        assertTrue(ctl.get().isFinishing)
    }

    @Test
    fun videoScreenEnqueuesTheWorkerWhoseRunPostsItsNotification() {
        val config = (app as Configuration.Provider).workManagerConfiguration
        val tasks = WorkManagerTaskExecutor(Executors.newSingleThreadExecutor())
        // Builds a WorkManager by hand on a single-thread executor and makes it the delegate, so
        // the activity enqueues into this instance.
        val wm = WorkManagerImpl(app, config, tasks).also { WorkManagerImpl.setDelegate(it) }
        val video = File(app.filesDir, "clip.mp4").apply { writeText("x") }
        Robolectric.buildActivity(SubPlayerAct::class.java, Intent(app, SubPlayerAct::class.java).putExtra("KEY_URL", video.path)).setup()
        val work = wm.getWorkInfosForUniqueWork("notification_work").get().single()
        // Assembles the parameters by hand from the enqueued request's id and tags. The inline
        // Executor runs background tasks on the calling thread.
        val params = WorkerParameters(work.id, Data.EMPTY, work.tags, WorkerParameters.RuntimeExtras(), 0, Executor { it.run() }, tasks,
            config.workerFactory, WorkProgressUpdater(wm.workDatabase, tasks), WorkForegroundUpdater(wm.workDatabase, wm.processor, tasks))
        val worker = config.workerFactory.createWorkerWithDefaultFallback(app, NotificationWorker::class.java.name, params) as Worker
        // doWork runs synchronously on the test thread, so the notification is posted by the time
        // it returns.
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        assertEquals(SplashNewAct::class.java.name, opens(notes.allNotifications.single()))
    }

    @Test
    fun pushWithNotificationPostsOneThatOpensSplash() {
        val svc = Robolectric.buildService(FirebaseMessagingService::class.java).create().get()
        // Builds an anonymous RemoteMessage whose only content is a notification payload with a
        // title and body.
        svc.onMessageReceived(object : RemoteMessage() {
            override fun getNotification() = object : RemoteMessage.Notification() {
                override fun getTitle() = "New film"
                override fun getBody() = "Watch now"
            }
        })
        val n = notes.allNotifications.single()
        assertEquals("New film", n.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(SplashNewAct::class.java.name, opens(n))
    }

    @Test
    fun keepAliveJobIsScheduledAndPostsOnceADay() {
        // The application's startup alone has scheduled the keep-alive job, under job id 10.
        assertEquals(10, app.getSystemService(JobScheduler::class.java).allPendingJobs.single().id)
        val hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        // At 03 UTC the offset is ((10-3+36)%24-12) = 7 h, which gives 10 local. At 20 UTC it is
        // (26%24-12) = -10 h, again 10 local. The offset always stays within -12..+11 h.
        TimeZone.setDefault(SimpleTimeZone(((10 - hour + 36) % 24 - 12) * 3_600_000, "ten")) // 10 o'clock here
        val job = Robolectric.buildService(KeepAliveJobService::class.java).create().get()
        job.onStartJob(Shadow.newInstanceOf(JobParameters::class.java))
        assertEquals(1, notes.allNotifications.size)
        // The shade is cleared first, so a count of 0 after the second start shows that nothing
        // new was posted the same day.
        app.getSystemService(NotificationManager::class.java).cancelAll()
        job.onStartJob(Shadow.newInstanceOf(JobParameters::class.java))
        assertEquals(0, notes.allNotifications.size)
    }
}
