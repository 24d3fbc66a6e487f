/*
 * Checks that UserAgentProvider first answers from the fenreria.useragent file in the app files
 * dir and then replaces the file's contents with the system user agent. The file is seeded before
 * the first call. The test then polls the file until the system agent has been written, and
 * expects both the cached value and later calls to give that agent.
 */
package com.fenreria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.TextUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserAgentProviderTest {

    @Test
    public void cachedAgentIsGivenBackThenTheSystemOneIsKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "fenreria.useragent");
        Files.write(file.toPath(), "cached-agent".getBytes(StandardCharsets.UTF_8));
        String system = UserAgentProvider.getSystemUserAgent(app);
        assertFalse(TextUtils.isEmpty(system));

        // The file's agent comes back at once, unless the background refresh has already replaced it.
        String first = UserAgentProvider.getUserAgent(app);
        assertTrue(first.equals("cached-agent") || first.equals(system));
        String kept = null;
        // At most 500 tries of 10 ms, about five seconds; the loop ends as soon as the file holds
        // the system agent.
        for (int i = 0; i < 500 && !system.equals(kept); i++) {
            Thread.sleep(10);
            kept = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        assertEquals(system, kept);
        assertEquals(system, UserAgentProvider.getCachedUserAgent());
        assertEquals(system, UserAgentProvider.getUserAgent(app));
    }
}
