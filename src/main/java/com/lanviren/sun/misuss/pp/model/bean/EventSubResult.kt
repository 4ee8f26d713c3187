package com.lanviren.sun.misuss.pp.model.bean

/**
 * Result of a subscription purchase; payState is the ordinal of SubManager.PAYSTATE.
 */
class EventSubResult(var payState: Int = 0)
