/*
 * Serves a MediaStore video table from an in-memory SQLite database registered under
 * MediaStore.AUTHORITY, so app code that queries EXTERNAL_CONTENT_URI reads these rows.
 * withThreeVideos grants the read permissions and registers the provider. It then writes three
 * files under the app's external files dir, gives each a duration in ShadowMediaMetadataRetriever
 * and inserts its row. Queries, updates and deletes aim at one row when the URI ends in a numeric
 * id, and otherwise use the caller's selection. Delete also removes the files, and call returns a
 * PendingIntent.
 */
package com.lanviren.sun.misuss.pp.ui.home

import android.app.PendingIntent
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File

/**
 * The device's MediaStore for tests: a video table on the "media" authority whose deletes also
 * remove the file, and write requests that the user grants.
 */
class TestMediaStore : ContentProvider() {
    /**
     * create(null) opens an in-memory database, so each provider instance starts empty; every
     * column except _id is untyped.
     */
    val db: SQLiteDatabase = SQLiteDatabase.create(null).apply {
        execSQL("create table v(_id integer primary key, _display_name, _data, _size, duration, date_modified, title, is_pending, relative_path)")
    }

    override fun onCreate() = true
    /**
     * A URI ending in a number, such as .../media/5, becomes "_id=5"; any other URI gives null, so
     * the caller's selection applies.
     */
    private fun id(uri: Uri) = uri.lastPathSegment?.toLongOrNull()?.let { "_id=$it" }
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        db.query("v", p, id(uri) ?: s, if (id(uri) == null) a else null, null, null, o)
    /**
     * The new row id is appended to the given URI, so the first insert on the video URI returns
     * .../media/1.
     */
    override fun insert(uri: Uri, values: ContentValues?) = Uri.withAppendedPath(uri, db.insert("v", null, values).toString())
    override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = db.update("v", values, id(uri) ?: s, if (id(uri) == null) a else null)
    override fun delete(uri: Uri, s: String?, a: Array<String>?): Int {
        // The files are looked up by their _data paths with the same id or selection and deleted
        // before the rows go, while the paths can still be read.
        query(uri, arrayOf("_data"), s, a, null).use { while (it.moveToNext()) File(it.getString(0)).delete() }
        return db.delete("v", id(uri) ?: s, if (id(uri) == null) a else null)
    }
    override fun getType(uri: Uri) = "video/mp4"
    override fun call(method: String, arg: String?, extras: Bundle?) =
        Bundle().apply { putParcelable("result", PendingIntent.getActivity(context, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)) }

    companion object {
        /** Three videos in two folders, known to MediaStore, with durations of 65 s, 5 s and 1 h. */
        fun withThreeVideos(): List<File> {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_EXTERNAL_STORAGE)
            val store = Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)
            val root = app.getExternalFilesDir(null)!!
            // Durations are 65 000 ms, 5 000 ms and 3 600 000 ms, in list order.
            return listOf("Movies/a.mp4" to 65_000, "Movies/b.mp4" to 5_000, "Camera/c.mp4" to 3_600_000).mapIndexed { i, (name, ms) ->
                File(root, name).apply {
                    // Sizes grow with the list index: 2048, 4096 and 6144 bytes.
                    parentFile!!.mkdirs(); writeBytes(ByteArray(2048 * (i + 1)))
                    // Durations are registered by path, because the host cannot read them from
                    // bytes that are all zero.
                    ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, ms.toString())
                    store.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                        // The display name is the file name without its folder, and date_modified
                        // is in seconds, the file's millisecond time divided by 1000.
                        put("_display_name", File(name).name); put("_data", path); put("_size", length()); put("duration", ms); put("date_modified", lastModified() / 1000)
                    })
                }
            }
        }
    }
}
