/*
 * Runs a small NanoHTTPD web server that lets a browser upload files into an uploads folder in the
 * app cache, list them and delete them. serve routes each request: GET /files returns a JSON
 * listing, any other GET returns a page whose script calls the other routes, POST /upload stores a
 * file and POST /delete removes one. The constructor sets the folder path before any request is
 * served. Each handler joins that path with a file name and checks the canonical parent, so files
 * stay directly inside the folder. Registered listeners hear about each upload and delete.
 */
package com.lanviren.sun.misuss.pp.ui.act.upload;

import android.content.Context;
import android.os.Build;

import fi.iki.elonen.NanoHTTPD;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpServer extends NanoHTTPD {
    private static final String TAG = "HttpServer111";
    /**
     * Used only to find the cache directory for the upload folder.
     */
    private Context context;
    /**
     * Ends with a slash, so handlers build file paths by plain concatenation with a bare file
     * name.
     */
    private String uploadDir;

    /**
     * Called on the thread serving the request, not the main thread, after the rename, with the
     * timestamped stored name and its absolute path.
     */
    public interface OnFileUploadListener {
        void onFileUploaded(String fileName, String filePath);
    }
    /**
     * Called only after File.delete succeeded, with the name exactly as the client sent it.
     */
    public interface OnFileDeleteListener {
        void onFileDeleted(String fileName);
    }
    private OnFileDeleteListener deleteListener;
    public void setOnFileDeleteListener(OnFileDeleteListener listener) {
        this.deleteListener = listener;
    }

    private OnFileUploadListener listener;

    public void setOnFileUploadListener(OnFileUploadListener listener) {
        this.listener = listener;
    }
    /**
     * super(port) only records the port; binding happens later in start, and the folder is created
     * here so it exists before the first request.
     */
    public HttpServer(Context context, int port) throws IOException {
        super(port);
        this.context = context;
        setupUploadDirectory();
    }

    /**
     * Builds the device label shown on the page: the manufacturer with its first letter in upper
     * case, put before the model unless the model already starts with it. For example, "acme" with
     * "X1" gives "Acme X1", and "acme" with "Acme X1" gives "Acme X1".
     */
    private String getDeviceInfo() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        String capitalizedManufacturer = manufacturer.substring(0, 1).toUpperCase() +
                manufacturer.substring(1);

        // The comparison is case-sensitive, so a model "ACME X1" still gets the prefix, giving
        // "Acme ACME X1".
        if (!model.startsWith(capitalizedManufacturer)) {
            return capitalizedManufacturer + " " + model;
        }
        return model;
    }

    /**
     * mkdirs also returns false when the folder already exists, so calling this again does no
     * harm.
     */
    public void setupUploadDirectory() {
        uploadDir = context.getCacheDir() + "/uploads/";

        File dir = new File(uploadDir);
        dir.mkdirs();
    }

    @Override
    public Response serve(IHTTPSession session) {
        // getUri excludes the query string, and the matches below are exact, so "/files/" falls
        // through to the upload page.
        String uri = session.getUri();
        Method method = session.getMethod();

        if (Method.GET.equals(method)) {
            if (uri.equals("/files")) {
                return serveFileList();
            }
            // Any other GET path, including "/", returns the upload page.
            return serveUploadPage();
        } else if (Method.POST.equals(method)) {
            if (uri.equals("/upload")) {
                return handleFileUpload(session);
            } else if (uri.equals("/delete")) {
                return handleFileDelete(session);
            }
        }

        // Reached for POST to any other path and for every other method, such as PUT.
        return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "Not Found");
    }

    /**
     * Rebuilds the whole page on each request with the device label inserted. Its script lists
     * files from /files every 5 seconds and shows each name through textContent, so names are not
     * parsed as HTML. It posts deletes to /delete as JSON with a fileName field and uploads
     * through XMLHttpRequest to show progress. The upload sends originalFileName, URL-encoded, as
     * its own form field because handleFileUpload takes the name from that field rather than from
     * the file part.
     */
    private Response serveUploadPage() {
        String html = "<!DOCTYPE html>" +
                "<html><head>" +
                "<meta charset='UTF-8'>" +
                "<meta http-equiv='Content-Type' content='text/html; charset=UTF-8'>" +
                "<meta name='viewport' content='width=device-width, initial-scale=1'>" +
                "<style>" +
                "body { font-family: Arial, sans-serif; margin: 0; padding: 20px; background: #f5f5f5; }" +
                ".container { max-width: 800px; margin: 0 auto; }" +
                ".device-info { background: linear-gradient(135deg, #2196F3, #1976D2); color: white;" +
                "             padding: 20px; border-radius: 8px; margin-bottom: 20px;" +
                "             text-align: center; box-shadow: 0 2px 4px rgba(0,0,0,0.1); }" +
                ".device-info h2 { margin: 0; font-size: 20px; font-weight: 500; }" +
                ".device-info p { margin: 8px 0 0; opacity: 0.9; font-size: 15px; }" +
                ".device-icon { font-size: 24px; margin-bottom: 10px; }" +
                ".upload-card, .files-card { background: white; padding: 20px; border-radius: 8px;" +
                "                         box-shadow: 0 2px 4px rgba(0,0,0,0.1); margin-bottom: 20px; }" +
                ".upload-card h2, .files-card h2 { margin: 0 0 20px 0; color: #333; }" +
                ".file-input-wrapper { position: relative; margin-bottom: 20px; }" +
                ".file-input { position: absolute; left: 0; top: 0; opacity: 0; width: 100%; height: 100%; cursor: pointer; }" +
                ".file-input-button { display: inline-block; padding: 12px 24px; background: #4CAF50;" +
                "                   color: white; border-radius: 4px; cursor: pointer; transition: background 0.3s; }" +
                ".file-input-button:hover { background: #45a049; }" +
                ".upload-button { display: block; width: 100%; padding: 12px; background: #2196F3;" +
                "               color: white; border: none; border-radius: 4px; cursor: pointer;" +
                "               font-size: 16px; transition: background 0.3s; }" +
                ".upload-button:hover { background: #1976D2; }" +
                ".progress-bar { width: 100%; height: 20px; background: #f0f0f0; border-radius: 10px;" +
                "              overflow: hidden; margin-top: 20px; }" +
                ".progress-fill { width: 0%; height: 100%; background: #4CAF50; transition: width 0.3s ease; }" +
                ".progress-text { text-align: center; margin-top: 10px; color: #666; }" +
                ".file-name { margin-top: 10px; color: #666; word-break: break-all; }" +
                ".file-list { list-style: none; padding: 0; margin: 0; }" +
                ".file-item { display: flex; justify-content: space-between; align-items: center;" +
                "           padding: 12px; border-bottom: 1px solid #eee; transition: background 0.3s; }" +
                ".file-item:hover { background: #f8f8f8; }" +
                ".file-item:last-child { border-bottom: none; }" +
                ".file-info { flex: 1; }" +
                ".file-info .name { color: #333; margin-bottom: 4px; }" +
                ".file-info .size { color: #666; font-size: 0.9em; }" +
                ".delete-btn { padding: 8px 16px; background: #ff5722; color: white; border: none;" +
                "            border-radius: 4px; cursor: pointer; transition: background 0.3s; }" +
                ".delete-btn:hover { background: #f44336; }" +
                "</style></head><body>" +
                "<div class='container'>" +
                "<div class='device-info'>" +
                "<div class='device-icon'>\ud83d\udcf1</div>" +
                "<h2>Connected Device</h2>" +
                "<p>" + getDeviceInfo() + "</p>" +
                "</div>" +
                "<div class='upload-card'>" +
                "<h2>File Upload</h2>" +
                "<form id='uploadForm' enctype='multipart/form-data' method='post'>" +
                "<div class='file-input-wrapper'>" +
                "<div class='file-input-button'>Choose File</div>" +
                "<input type='file' name='file' class='file-input'>" +
                "</div>" +
                "<div class='file-name'></div>" +
                "<button type='submit' class='upload-button'>Upload</button>" +
                "<div class='progress-bar'><div class='progress-fill'></div></div>" +
                "<div id='progress-text' class='progress-text'></div>" +
                "</form></div>" +
                "<div class='files-card'>" +
                "<h2>Uploaded Files</h2>" +
                "<ul id='fileList' class='file-list'></ul>" +
                "</div></div>" +
                "<script>" +
                "function loadFiles() {" +
                "    fetch('/files')" +
                "        .then(response => response.json())" +
                "        .then(files => {" +
                "            const fileList = document.getElementById('fileList');" +
                "            fileList.innerHTML = '';" +
                "            files.forEach(file => {" +
                "                const li = document.createElement('li');" +
                "                li.className = 'file-item';" +
                "                li.innerHTML = `" +
                "                    <div class='file-info'>" +
                "                        <div class='name'></div>" +
                "                        <div class='size'>${file.size}</div>" +
                "                    </div>" +
                "                    <button class='delete-btn'>Delete</button>" +
                "                `;" +
                "                li.querySelector('.name').textContent = file.name;" +
                "                li.querySelector('.delete-btn').onclick = () => deleteFile(file.name);" +
                "                fileList.appendChild(li);" +
                "            });" +
                "        });" +
                "}" +
                "function deleteFile(fileName) {" +
                "    if (confirm('Are you sure you want to delete ' + fileName + '?')) {" +
                "        fetch('/delete', {" +
                "            method: 'POST'," +
                "            headers: {'Content-Type': 'application/json'}," +
                "            body: JSON.stringify({fileName: fileName})" +
                "        })" +
                "        .then(response => response.text())" +
                "        .then(result => {" +
                "            alert(result);" +
                "            loadFiles();" +
                "        });" +
                "    }" +
                "}" +
                "document.querySelector('.file-input').onchange = function(e) {" +
                "    var fileName = this.files[0] ? this.files[0].name : '';" +
                "    document.querySelector('.file-name').textContent = fileName;" +
                "};" +
                "document.getElementById('uploadForm').onsubmit = function(e) {" +
                "    e.preventDefault();" +
                "    var fileInput = document.querySelector('.file-input');" +
                "    var file = fileInput.files[0];" +
                "    if (!file) {" +
                "        alert('Please select a file first!');" +
                "        return false;" +
                "    }" +
                "    var formData = new FormData();" +
                "" +
                "    formData.append('originalFileName', encodeURIComponent(file.name));" +
                "    formData.append('file', file);" +
                "    var xhr = new XMLHttpRequest();" +
                "    var progressFill = document.querySelector('.progress-fill');" +
                "    var progressText = document.getElementById('progress-text');" +
                "    xhr.upload.onprogress = function(e) {" +
                "        if (e.lengthComputable) {" +
                "            var percent = (e.loaded / e.total) * 100;" +
                "            progressFill.style.width = percent + '%';" +
                "            progressText.textContent = Math.round(percent) + '%';" +
                "        }" +
                "    };" +
                "    xhr.onload = function() {" +
                "        if (xhr.status === 200) {" +
                "            progressText.textContent = 'Upload completed!';" +
                "            loadFiles();" +  // Reload file list after successful upload
                "            setTimeout(function() {" +
                "                progressFill.style.width = '0%';" +
                "                progressText.textContent = '';" +
                "                document.querySelector('.file-name').textContent = '';" +
                "                document.getElementById('uploadForm').reset();" +
                "            }, 2000);" +
                "        } else {" +
                "            progressText.textContent = 'Upload failed: ' + xhr.responseText;" +
                "        }" +
                "    };" +
                "    xhr.onerror = function() {" +
                "        progressText.textContent = 'Upload failed: Network error';" +
                "    };" +
                "    xhr.open('POST', '/upload', true);" +
                "    xhr.send(formData);" +
                "    return false;" +
                "};" +
                "loadFiles();" +  // Load files when page loads
                "setInterval(loadFiles, 5000);" +  // Refresh file list every 5 seconds
                "</script></body></html>";

        Response response = newFixedLengthResponse(Response.Status.OK, "text/html; charset=UTF-8", html);
        // Add UTF-8 headers
        response.addHeader("Content-Type", "text/html; charset=UTF-8");

        return response;
    }

    /**
     * Lists every entry of the upload folder as a JSON array of objects with a name and a readable
     * size, e.g. [{"name":"<timestamp>_clip.mp4","size":"1.5 MB"}]. A missing or unreadable folder
     * makes listFiles return null, which yields "[]".
     */
    private Response serveFileList() {
        try {
            File dir = new File(uploadDir);
            File[] files = dir.listFiles();
            JSONArray array = new JSONArray();

            if (files != null) {
                for (File file : files) {
                    JSONObject obj = new JSONObject();
                    obj.put("name", file.getName());
                    obj.put("size", formatFileSize(file.length()));
                    array.put(obj);
                }
            }

            return newFixedLengthResponse(
                    Response.Status.OK,
                    "application/json; charset=UTF-8",
                    array.toString()
            );
        } catch (Exception e) {
            // JSONObject.put throws a checked JSONException, which ends here as a 500 with a fixed
            // message.
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", "Error getting file list");
        }
    }

    /**
     * Accepts only multipart requests. parseBody saves each file part to a temporary file and maps
     * its path under the part's field name, here "file", while plain fields such as
     * originalFileName become parameters. The temporary file is then renamed into the upload
     * folder under a timestamped name.
     */
    private Response handleFileUpload(IHTTPSession session) {
        try {
            Map<String, String> files = new HashMap<>();
            String contentType = session.getHeaders().get("content-type");

            // NanoHTTPD stores header names in lower case, so this key matches whatever case the
            // client used.
            if (contentType != null && contentType.contains("multipart/form-data")) {
                Map<String, String> requestBody = new HashMap<>();
                session.parseBody(requestBody);
                String fileLocation = requestBody.get("file");

                if (fileLocation != null) {
                    // The prefix has one-second resolution in yyyyMMdd_HHmmss form, so the same
                    // name uploaded in different seconds gives different files.
                    String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                            .format(new Date());
                    String originalFileName = session.getParms().get("originalFileName");
                    if (originalFileName != null) {
                        // encodeURIComponent on the page turns "+" into %2B, so URLDecoder, which
                        // reads a bare plus as a space, restores the name exactly: "a+b c.mp4"
                        // arrives as "a%2Bb%20c.mp4" and decodes back. A malformed escape throws
                        // and leads to the 500 branch.
                        originalFileName = URLDecoder.decode(originalFileName, StandardCharsets.UTF_8.name());
                    }
                    if (originalFileName == null) {
                        originalFileName = "unknown_file";
                    }
                    // getName keeps only the last path segment, so "../../x.mp4" becomes "x.mp4".
                    originalFileName = new File(originalFileName).getName();
                    String fileName = timestamp + "_" + originalFileName;

                    File dest = new File(uploadDir + fileName);
                    // After joining, the canonical parent must be the upload folder itself, so any
                    // name that still resolves elsewhere is refused with 400.
                    if (!dest.getParentFile().getCanonicalPath().equals(new File(uploadDir).getCanonicalPath())) {
                        return newFixedLengthResponse(Response.Status.BAD_REQUEST, "text/plain", "Invalid file name");
                    }
                    File source = new File(fileLocation);
                    if (source.exists()) {
                        // The file is moved out of the temporary location because NanoHTTPD
                        // deletes its temporary files once the request finishes.
                        source.renameTo(dest);
                        if (listener != null) {
                            listener.onFileUploaded(fileName, dest.getAbsolutePath());
                        }
                        // The one-argument form answers 200 with an HTML type, and the page checks
                        // only for status 200.
                        return newFixedLengthResponse("File uploaded successfully!");
                    }
                }
            }
            // Reached when the request is not multipart, has no part named "file", or its
            // temporary file no longer exists.
            return newFixedLengthResponse(Response.Status.BAD_REQUEST, "text/plain", "No file uploaded");
        } catch (Exception e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", "Error uploading file: " + e.getMessage());
        }
    }

    /**
     * Scales by 1024 and keeps one decimal: 1023 gives "1023 B", 1536 gives "1.5 KB" and
     * 5368709120 gives "5.0 GB". String.format uses the default locale, so some locales print a
     * decimal comma.
     */
    private String formatFileSize(long size) {
        if (size < 1024) {
            return size + " B";
        } else if (size < 1024 * 1024) {
            return String.format("%.1f KB", size / 1024.0);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format("%.1f MB", size / (1024.0 * 1024));
        } else {
            return String.format("%.1f GB", size / (1024.0 * 1024 * 1024));
        }
    }

    /**
     * Reads exactly Content-Length bytes of body, parses them as JSON and deletes the named file
     * from the upload folder. A missing or non-numeric Content-Length, a body that is not JSON, or
     * one without fileName throws and returns 500.
     */
    private Response handleFileDelete(IHTTPSession session) {
        try {
            // Read JSON data from request body
            int contentLength = Integer.parseInt(session.getHeaders().get("content-length"));
            // readFully blocks until all contentLength bytes arrive and throws EOFException if the
            // stream ends first, which returns 500.
            byte[] buffer = new byte[contentLength];
            new DataInputStream(session.getInputStream()).readFully(buffer);
            // Decoded with the default charset, which is UTF-8 on Android, matching the
            // JSON.stringify output of the page.
            String jsonStr = new String(buffer);

            // Parse JSON data
            JSONObject json = new JSONObject(jsonStr);
            String fileName = json.getString("fileName");

            // Delete file, only if it lies directly inside the upload directory
            File file = new File(uploadDir + fileName);
            // The checks run left to right and stop at the first false, so delete is tried only
            // for an existing file whose canonical parent is the upload folder. For example,
            // "../x" resolves into the cache folder itself and gets 404.
            if (file.exists()
                    && file.getParentFile().getCanonicalPath().equals(new File(uploadDir).getCanonicalPath())
                    && file.delete()) {
                if (deleteListener != null) {
                    deleteListener.onFileDeleted(fileName);
                }
                return newFixedLengthResponse("File deleted successfully");
            }
            // Also reached when delete returns false, so a file that exists but could not be
            // removed reports "File not found".
            return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "File not found");
        } catch (Exception e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", "Error deleting file: " + e.getMessage());
        }
    }
}
