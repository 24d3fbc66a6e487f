/*
 * Checks that NullCheck.validateNotNull answers true for a value and false for null. Only the null
 * case logs its message under the tag API, so the first call's message never appears there.
 */
package com.ironsource.mediationsdk.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NullCheckTest {

    @Test
    public void nullIsRefusedAndLoggedToTheApiChannel() {
        assertTrue(NullCheck.validateNotNull("x", "not logged"));
        assertFalse(NullCheck.validateNotNull(null, "listener is null"));
        assertEquals(1, ShadowLog.getLogsForTag("API").size());
        assertEquals("listener is null", ShadowLog.getLogsForTag("API").get(0).msg);
    }
}
