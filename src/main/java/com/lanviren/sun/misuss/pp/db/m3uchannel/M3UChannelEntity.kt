package com.lanviren.sun.misuss.pp.db.m3uchannel

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A channel read from an M3U playlist (name, logo, group and stream address).
 */
@Entity(tableName = "tb_m3u_channel")
class M3UChannelEntity {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var item_name: String = ""
    var item_logo: String = ""
    var item_group: String = ""
    var item_url: String = ""
}
