package com.ironsource.mediationsdk.validation

import com.ironsource.mediationsdk.logger.IronLog

/**
 * This class implements utilities method for null check.
 */
internal object NullCheck {

    /**
     * Validate that a given object is not null.
     * If the object is null, prints an error message to IronLog.API
     * and return false.
     *
     * @param objectToCheck the supposedly not-null object.
     * @param errorMessage an error message to be logged if the object is null.
     * @return true if the object is not null, false otherwise.
     */
    @JvmStatic
    fun validateNotNull(objectToCheck: Any?, errorMessage: String): Boolean {
        if (objectToCheck == null) {
            IronLog.API.error(errorMessage)
            return false
        }
        return true
    }
}
