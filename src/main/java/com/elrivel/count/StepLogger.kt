/*
 * Passes each message to Logger2.log with a fixed first argument.
 */
package com.elrivel.count

import com.applovin.impl.sdk.W8AfRX5

import unnamed.Logger2

object StepLogger {
    fun logEvent(value: String) {
        Logger2.log(W8AfRX5.W8AfRX5(""), value)
    }
}
