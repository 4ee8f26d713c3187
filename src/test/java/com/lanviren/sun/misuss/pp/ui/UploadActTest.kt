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
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class UploadActTest {

    @Test
    fun showsTheAddressServesUploadsAndListsThem() {
        val wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager::class.java)
        // The Wi-Fi address as WifiManager gives it: 127.0.0.1, low byte first.
        shadowOf(wifi).setDhcpInfo(DhcpInfo().apply { ipAddress = 0x0100007F })
        val controller = Robolectric.buildActivity(UploadAct::class.java).setup()
        val binding = controller.get().getMyBindView()
        val port = Regex("http://127\\.0\\.0\\.1:(\\d+)").find(binding.statusText.text)!!.groupValues[1]
        try {
            val upload = URL("http://127.0.0.1:$port/upload").openConnection() as HttpURLConnection
            upload.doOutput = true
            upload.setRequestProperty("Content-Type", "multipart/form-data; boundary=XyZ")
            upload.outputStream.use {
                it.write(("--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"clip.mp4\"\r\n" +
                    "Content-Type: video/mp4\r\n\r\nhello\r\n--XyZ--\r\n").toByteArray())
            }
            assertEquals(200, upload.responseCode)
            assertTrue(URL("http://127.0.0.1:$port/files").readText().contains("_clip.mp4"))

            shadowOf(Looper.getMainLooper()).idle()
            val row = binding.fileList.findViewHolderForAdapterPosition(0)!!.itemView
            assertTrue(row.findViewById<TextView>(R.id.fileNameText).text.endsWith("_clip.mp4"))
            assertEquals("5 B", row.findViewById<TextView>(R.id.fileSizeText).text)
        } finally {
            controller.destroy()
        }
    }
}
