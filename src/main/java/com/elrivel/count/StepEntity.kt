/*
 * One history record: a date, that date's steps, and raw sensor total.
 */
package com.elrivel.count

import androidx.annotation.Keep

@Keep
data class StepEntity(
    var date: String,
    var step: Int,
    var totalStep: Int
)
