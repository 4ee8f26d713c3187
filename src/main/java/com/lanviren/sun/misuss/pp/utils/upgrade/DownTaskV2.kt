/*
 * Downloads an APK over HttpURLConnection on an IO coroutine and reports progress, an
 * already-present file, or failure through a Handler bound to the main looper, which forwards to
 * the DnCallUi registered by setDdCall. setDdCall must run before downloadApk, because the
 * download reads context to locate its cache files. Bytes are written to a fixed temporary file in
 * a cache subdirectory and renamed to the minute-stamped target name once the byte count reaches
 * the expected size.
 */
package com.lanviren.sun.misuss.pp.utils.upgrade

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownTaskV2  {

    /**
     * Message codes for uiHanlder; CODE_EXIST being 0 keeps the three what values distinct.
     */
    private val CODE_DOWNLOADING = 1
    private val CODE_FAIL = 2
    private var CODE_EXIST = 0
    private var dnCallUi : DnCallUi?= null
    private var context : Context?= null
    /**
     * Minutes since the epoch, so a call made at minute 28,000,000 targets temp28000000.apk, and
     * calls within the same minute share one name.
     */
    private val fileName = "temp"+System.currentTimeMillis()/1000/60+".apk"
    private var file : File ?= null

    /**
     * Creates cacheDir/my_download on first use and widens its permissions; on later calls the
     * existing directory is returned untouched.
     */
    private fun getDefaultDownloadDir(context: Context): File {
        val downloadDir = File(context.cacheDir,"my_download")
        if(!downloadDir.exists()) {
            downloadDir.mkdirs() // 创建下载目录
            downloadDir.setReadable(true, false)
            downloadDir.setWritable(true, true)
            downloadDir.setExecutable(true, false)
        }
        return downloadDir
    }

    fun downloadApk(url: String ){
        CoroutineScope(Dispatchers.IO).launch {
                var ops: OutputStream? = null
                var ins: InputStream? = null
                var conn: HttpURLConnection? = null
                try {
                    // 检查文件是否存在
                    file = File(context!!.cacheDir, fileName)

                    // A target file larger than 3072 bytes counts as already downloaded, so the
                    // network is skipped entirely.
                    if (file!!.exists() && file!!.isFile && file!!.length() > 3*1024) {
                        uiHanlder.obtainMessage(CODE_EXIST).sendToTarget()
                        return@launch
                    }
                    conn = URL(url).openConnection() as HttpURLConnection
                    conn.connect()
                    val code = conn.responseCode
                    if (code != HttpURLConnection.HTTP_OK) {
                        uiHanlder.obtainMessage(CODE_FAIL,  conn.getResponseMessage()).sendToTarget()
                    }
                    // -1 when the server sends no length, which skips per-chunk progress and
                    // leaves the single report after the loop.
                    val totalSize = conn.getContentLength()
                    ins = conn.inputStream
                    val tempFile: File = File(getDefaultDownloadDir(context!!), "_temp.apk")


                    ops = FileOutputStream(tempFile.absolutePath)
                    //声明一个字节数组，并分配空间，用来存放读取出来的一个字节数组数据
                    val bs = ByteArray(1024 * 4) //一次最多读取4096个字节
                    //定义读取一个字节数组数据的长度
                    var len = -1
                    var downloaded = 0L


                    // also stores the read count in len before comparing, so one expression both
                    // reads a chunk and detects end of stream.
                    while (ins.read(bs).also { len = it } != -1) {
                        ///读取后 bs[] 里面有 len 个有效字节，读完数据时 len 为 -1 就退出循环
                        downloaded += len.toLong()
                        ops.write(bs, 0, len)
                        if (totalSize > 0) {  // 如果是0  就不知道 文件大小  不判断
                            // For example 2048 of 8192 bytes gives 25.0, sent as 25; the float
                            // keeps the ratio from truncating to 0 until the last chunk.
                            val progress: Float = 100f* downloaded / totalSize
                            if(progress>=100) {
                                tempFile.renameTo(file!!)
                                // 当progress为100，文件下载完成，再重新更改文件路径名称，去掉temp
                            }
                            uiHanlder.obtainMessage(CODE_DOWNLOADING, progress.toInt()).sendToTarget()
                        }
                    }
                    // 不知道文件大小时，读完即下载完成
                    if (totalSize <= 0) {
                        tempFile.renameTo(file!!)
                        uiHanlder.obtainMessage(CODE_DOWNLOADING, 100).sendToTarget()
                    }

                } catch (e: Exception) {
                    // Any exception, including a missing context or a malformed URL, ends here and
                    // is posted with the exception as obj.
                    uiHanlder.obtainMessage(CODE_FAIL, e).sendToTarget()
                } finally {
                    try {
                        ops?.close()
                        ins?.close()
                    } catch (e: IOException) {
                        // 关闭outputStream和inputStream
                    }
                    // Runs outside the inner try, so the connection is released even when closing
                    // a stream throws.
                    conn?.disconnect()
                }

        }
    }

    /**
     * Bound to the main looper, so every DnCallUi call below runs on the UI thread whatever thread
     * posted the message.
     */
    @SuppressLint("HandlerLeak")
    private val uiHanlder: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == CODE_EXIST) {
                if (dnCallUi != null) {
                    // An existing file is reported as 100 percent after a 2000 ms delay rather
                    // than immediately.
                    this.postDelayed({
                        dnCallUi!!.downloadPro(100, file)
                    }, 2000)
                }
            } else if (msg.what == CODE_DOWNLOADING) {
                if (dnCallUi != null && msg.obj != null) {
                    dnCallUi!!.downloadPro(msg.obj as Int, file)
                }
            } else if (msg.what == CODE_FAIL) {
                // Only Exception payloads reach downloadFail; any other obj is ignored.
                if (dnCallUi != null && msg.obj != null && msg.obj is Exception) {
                    dnCallUi!!.downloadFail(msg.obj as Exception)
                }
            }
        }
    }


    /**
     * Stores the callback and context that downloadApk and uiHanlder read; call it before
     * downloadApk.
     */
    fun setDdCall(downloadChangeUi: DnCallUi, context: Context) {
        this.dnCallUi = downloadChangeUi
        this.context = context
    }
}
