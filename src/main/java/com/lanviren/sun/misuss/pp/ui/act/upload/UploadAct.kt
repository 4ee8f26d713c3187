package com.lanviren.sun.misuss.pp.ui.act.upload

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.NetworkUtils
import com.gyf.immersionbar.ImmersionBar
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.databinding.ActivityUploadBinding
import com.lanviren.sun.misuss.pp.ui.adapter.newadapter.FileUploadAdapter
import com.lanviren.sun.misuss.stone.framework.BaseSunAct
import es.dmoral.toasty.Toasty
import java.io.File
import java.io.IOException

/**
 * Wi-Fi transfer: serves the upload page while open and lists what was uploaded. The server
 * stops with the screen.
 */
class UploadAct : BaseSunAct<ActivityUploadBinding>() {

    private var server: HttpServer? = null
    private val fileAda = FileUploadAdapter()
    // The folder HttpServer.setupUploadDirectory writes to.
    private val uploadDir by lazy { File(cacheDir, "uploads") }

    override fun templateInitView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).titleBar(myBindView.comTitle.root).init()
        myBindView.comTitle.topTxtTitle.setText(R.string.wifi_trans)
        myBindView.comTitle.topImgbtnBack.visibility = View.VISIBLE
        myBindView.comTitle.topImgbtnBack.setOnClickListener { finish() }
        fileAda.setOnDeleteClickListener(object : FileUploadAdapter.OnDeleteClickListener {
            override fun onDeleteClick(item: File, position: Int) {
                item.delete()
                freshFiles()
            }
        })
        myBindView.fileList.run {
            layoutManager = LinearLayoutManager(context)
            adapter = fileAda
        }
        try {
            server = HttpServer(this, PORT).apply {
                // Both callbacks come on the server's request threads.
                setOnFileUploadListener { _, _ -> runOnUiThread { freshFiles() } }
                setOnFileDeleteListener { runOnUiThread { freshFiles() } }
                start()
            }
            myBindView.statusText.text = getString(R.string.tip_wifishare) +
                "\nhttp://${NetworkUtils.getIpAddressByWifi()}:${server!!.listeningPort}"
        } catch (e: IOException) {
            Toasty.error(this, e.message ?: "").show()
        }
        freshFiles()
    }

    private fun freshFiles() {
        fileAda.setNewInstance(uploadDir.listFiles()?.sortedByDescending { it.lastModified() })
    }

    override fun onDestroy() {
        server?.stop()
        super.onDestroy()
    }

    companion object {
        // Any free port: a fixed one may be taken by another app; the address shown carries it.
        private const val PORT = 0
    }
}
