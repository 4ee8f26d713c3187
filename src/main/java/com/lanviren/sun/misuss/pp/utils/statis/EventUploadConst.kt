/*
 * Holds the event names passed to the analytics uploader, so callers share one spelling for each
 * event.
 */
package com.lanviren.sun.misuss.pp.utils.statis

object EventUploadConst {


    val ev_load_ok_ins = "ev_load_ok_ins"
    val ev_show_file = "ev_show_file"
    val ev_do_play = "ev_do_play"
    val ev_add_m3u_link = "ev_add_m3u_link"
    val ev_u_m3u_item = "ev_u_m3u_item"
    val ev_add_network_url = "ev_add_network_url"
    val ev_pay_vip = "ev_pay_vip"
    val ev_tab_click = "ev_tab_click"
    val ev_web_load = "ev_web_load"
    val ev_web_play = "ev_web_play"
    val ev_web_back = "ev_web_back"
    val ev_web_menu = "ev_web_menu"
    val ev_web_paste = "ev_web_paste"


    val ev_load_ins = "ev_load_ins"
    val ev_show_ins = "ev_show_ins"
    val ev_break_ins = "ev_break_ins"
    /**
     * The logged string is "ev_showreal_ins", which differs from the field name, so search logs by
     * the value.
     */
    val ev_real_ins = "ev_showreal_ins"

}
