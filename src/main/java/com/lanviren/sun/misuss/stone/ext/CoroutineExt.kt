/*
 * Two shared coroutine scopes: IO for blocking work and Default for CPU-bound work.
 */
package com.lanviren.sun.misuss.stone.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * SupervisorJob keeps one failed child from cancelling the others or the scope.
 */
val IOCoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
val DefaultCoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
