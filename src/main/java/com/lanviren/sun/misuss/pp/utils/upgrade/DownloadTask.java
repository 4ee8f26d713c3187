/*
 * Downloads one file from the URL passed to execute into the app cache, and reports progress or
 * failure to a DnCallUi on the main thread. doInBackground streams the response into
 * my_download/_temp.apk and renames it to the cache file whose name was fixed at construction.
 * Each step posts a message to uiHanlder, which is bound to the main looper, so the callback runs
 * on the UI thread. If a cache file larger than 3 KB already exists, the download is skipped and
 * 100 is reported after two seconds. The callback is read only when each message is handled, so
 * messages handled before setDdCall are dropped.
 */
package com.lanviren.sun.misuss.pp.utils.upgrade;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends AsyncTask<String, Integer, String> {
    private Context context;
    private DnCallUi dnCallUi = null;
    /**
     * Message codes for uiHanlder: the file already exists, a progress value is in obj, or an
     * Exception is in obj.
     */
    private static final int CODE_EXIST = 0;
    private static final int CODE_DOWNLOADING = 1;
    private static final int CODE_FAIL = 2;

    public DownloadTask(Context context) {
        this.context = context;
    }

    /**
     * Creates the subdirectory on first use and limits read, write and execute permission to the
     * owner; an existing directory is returned unchanged.
     */
    private static File getDefaultDownloadDir(Context context) {
        File file = new File(context.getCacheDir(), "my_download");
        if (!file.exists()) {
            file.mkdirs();
            file.setReadable(true, true);
            file.setWritable(true, true);
            file.setExecutable(true, true);
        }
        return file;
    }

    private File file = null;
    /**
     * The name comes from whole minutes since the epoch at construction, so a task built in the
     * same minute as an earlier finished download finds that file and skips the network.
     */
    private String fileName = "temp" + System.currentTimeMillis() / 1000 / 60 + ".apk";
    private Handler uiHanlder = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CODE_DOWNLOADING:
                    if (dnCallUi != null && msg.obj != null) {
                        dnCallUi.downloadPro((int) msg.obj, file);
                    }
                    break;
                case CODE_EXIST:
                    if (dnCallUi != null) {
                        // Progress 100 is sent two seconds later rather than at once, and dnCallUi
                        // is read again when the runnable fires.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dnCallUi.downloadPro(100, file);
                            }
                        }, 2000);
                    }
                    break;
                case CODE_FAIL:
                    if (dnCallUi != null && msg.obj != null && msg.obj instanceof Exception) {
                        dnCallUi.downloadFail((Exception) msg.obj);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;
        try {
            file = new File(context.getCacheDir(), fileName);
            // A file of 3072 bytes or less counts as absent and is downloaded again.
            if (file.exists() && file.isFile() && file.length() > 3 * 1024) {
                uiHanlder.obtainMessage(CODE_EXIST).sendToTarget();
                return "";
            }
            URL url = new URL(params[0]);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            // Any status other than 200 is reported as a failure, with the response message as the
            // exception text.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                uiHanlder.obtainMessage(CODE_FAIL, new IOException(connection.getResponseMessage())).sendToTarget();
                return "";
            }

            // getContentLength returns -1 when the server sends no length, and in that case
            // per-chunk progress is skipped.
            int downloadSize = connection.getContentLength();
            input = connection.getInputStream();
            // download into a temp file, moved to the cache file once complete
            File tempFile = new File(getDefaultDownloadDir(context), "_temp.apk");
            output = new FileOutputStream(tempFile.getAbsolutePath());
            byte data[] = new byte[4096];
            long download = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                // Cancelling returns without sending any message to the callback, and the finally
                // block still closes the streams.
                if (isCancelled()) {
                    input.close();
                    return null;
                }
                download += count;
                output.write(data, 0, count);
                if (downloadSize > 0) {
                    // Example: with a length of 10000 and 4096 bytes read, progress is 40.96 and
                    // is sent as 40; it reaches 100 only once the whole length has been read, and
                    // only then is the temp file renamed.
                    float proValue = (download * 100.0f / downloadSize);
                    if (proValue >= 100) {
                        tempFile.renameTo(file);
                    }
                    uiHanlder.obtainMessage(CODE_DOWNLOADING, (int) proValue).sendToTarget();
                }
            }
            // with no length given, the file is complete once the stream ends
            if (downloadSize <= 0) {
                tempFile.renameTo(file);
                uiHanlder.obtainMessage(CODE_DOWNLOADING, 100).sendToTarget();
            }
        } catch (Exception e) {
             // Any exception ends the task as a failure, including a malformed URL or a missing
             // params entry.
             uiHanlder.obtainMessage(CODE_FAIL, e).sendToTarget();
             return "";
        } finally {
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }
            if (connection != null)
                connection.disconnect();
        }

        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
    }

    @Override
    protected void onPostExecute(String result) {
    }

    /**
     * This may be called after execute, but messages handled before the call are ignored.
     */
    public void setDdCall(DnCallUi downloadChangeUi) {
        this.dnCallUi = downloadChangeUi;
    }
}
