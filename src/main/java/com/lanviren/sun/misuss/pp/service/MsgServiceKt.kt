@file:JvmName("MsgServiceKt")

package com.lanviren.sun.misuss.pp.service

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * This scope is never cancelled here. SupervisorJob stops one failed coroutine from cancelling its
 * siblings.
 */
val iOThread = CoroutineScope(SupervisorJob() + Dispatchers.IO)

// The same scope under the name the other files import.
@JvmField val IOThread = iOThread
