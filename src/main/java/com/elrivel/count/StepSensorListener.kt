/*
 * Callback that receives the new step count each time it changes.
 */
package com.elrivel.count

interface StepSensorListener {
    fun onStepChanged(step: Int)
}
