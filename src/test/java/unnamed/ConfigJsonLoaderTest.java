package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigJsonLoaderTest {

    @Test
    public void loadsConfigsFromRawResourcesOnceThenFromCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The configs' keys are hidden, so they are keyed "".
        JSONObject ad = ConfigJsonLoader.getAdConfig(app);
        assertEquals(1, ad.optJSONObject("").optJSONArray("").length());
        assertSame(ad, ConfigJsonLoader.getAdConfig(app));
        JSONObject client = ConfigJsonLoader.getClientConfig(app);
        assertEquals("", client.getString(""));
        assertSame(client, ConfigJsonLoader.getClientConfig(app));
        JSONObject framework = ConfigJsonLoader.getFrameworkConfig(app);
        assertSame(framework, ConfigJsonLoader.getFrameworkConfig(app));
        // The framework's sections sit under the same hidden key as its id, so no int id is read.
        assertEquals(0, ConfigJsonLoader.getFsId(app));
    }
}
