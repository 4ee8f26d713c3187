package com.lanviren.sun.misuss.pp.db.his

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A played or favourite video: typeVideo 0 is a history row (with the last position in ms),
 * 1 is a favourite.
 */
@Entity(tableName = "tb_history")
class HistoryEntity {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var filePath: String = ""
    var typeVideo: Int = 0
    var lastProgress: Long = 0
}
