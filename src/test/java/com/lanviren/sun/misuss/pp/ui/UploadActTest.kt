/*
 * Runs the upload screen's local HTTP server end to end. The test reads the server's address from
 * the status text and posts two files and one delete the way the page does. It checks both the
 * on-screen list and the server's JSON file list. Last, it checks that the server stops when the
 * screen is destroyed.
 */
package com.lanviren.sun.misuss.pp.ui

import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.widget.TextView
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.ui.act.upload.UploadAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

@RunWith(RobolectricTestRunner::class)
class UploadActTest {

    @Test
    fun uploadsTwoFilesDeletesOneAndStopsWithTheScreen() {
        val wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager::class.java)
        // The Wi-Fi address as WifiManager gives it: 127.0.0.1, low byte first.
        shadowOf(wifi).setDhcpInfo(DhcpInfo().apply { ipAddress = 0x0100007F })
        val controller = Robolectric.buildActivity(UploadAct::class.java).setup()
        val binding = controller.get().myBindView
        // The status text shows the address with whatever port the server took; the !! fails if no
        // address is shown.
        val site = Regex("http://127\\.0\\.0\\.1:\\d+").find(binding.statusText.text)!!.value
        fun post(path: String, type: String, body: String) = (URL(site + path).openConnection() as HttpURLConnection).run {
            doOutput = true
            setRequestProperty("Content-Type", type)
            outputStream.use { it.write(body.toByteArray()) }
            responseCode
        }
        // What the page's form sends: the name encoded as encodeURIComponent does, then the file.
        fun upload(name: String) = post("/upload", "multipart/form-data; boundary=XyZ",
            "--XyZ\r\nContent-Disposition: form-data; name=\"originalFileName\"\r\n\r\n${URLEncoder.encode(name, "UTF-8").replace("+", "%20")}\r\n" +
                "--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"$name\"\r\n" +
                "Content-Type: video/mp4\r\n\r\nhello\r\n--XyZ--\r\n")
        // The names shown in the file list, read from its laid-out rows.
        fun rows() = (0 until binding.fileList.adapter!!.itemCount).map {
            binding.fileList.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.fileNameText).text.toString()
        }
        // The finally destroys the screen even when an assertion fails, so the server does not
        // outlive the test.
        try {
            assertTrue(URL(site).readText().contains("id='uploadForm'"))
            // In the name, % becomes %25, the space %20 and + becomes %2B, so "50% off+.mp4" is
            // sent as 50%25%20off%2B.mp4 and must come back unchanged.
            assertEquals(200, upload("50% off+.mp4"))
            assertEquals(200, upload("my clip.mp4"))
            val listed = URL("$site/files").readText()
            // The server's changes reach the list through the main looper.
            shadowOf(Looper.getMainLooper()).idle()
            val names = rows()
            // Stored names carry a 15-character prefix before "_" and the original name; the order
            // of the two is not fixed, so they are sorted. Each body is the 5 bytes of hello.
            assertEquals(listOf("_50% off+.mp4", "_my clip.mp4"), names.map { it.substring(15) }.sorted())
            names.forEach { assertTrue(listed.contains("\"name\":\"$it\",\"size\":\"5 B\"")) }

            assertEquals(200, post("/delete", "application/json", "{\"fileName\":\"${names[0]}\"}"))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(names.drop(1), rows())
            assertTrue(!URL("$site/files").readText().contains(names[0]))
        } finally {
            controller.destroy()
        }
        // Once the screen is destroyed, nothing listens on the port.
        assertTrue(runCatching { URL(site).readText() }.exceptionOrNull() is ConnectException)
    }
}
