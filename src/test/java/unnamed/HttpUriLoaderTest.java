/*
 * Checks that HttpUriLoader accepts http and https Uris and rejects others. It builds its loader
 * by asking the registry for a UrlModel-to-InputStream loader, and it turns each Uri into a
 * UrlModel for that inner loader.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.bumptech.glide.load.Options;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HttpUriLoaderTest {

    @Test
    public void handsHttpUrisToTheUrlLoader() {
        List<UrlModel> seen = new ArrayList<>();
        // The inner loader only records each model and returns null; the test checks forwarding,
        // not loading.
        ModelLoader<UrlModel, InputStream> urlLoader = new ModelLoader<UrlModel, InputStream>() {
            @Override
            public LoadData<InputStream> buildLoadData(UrlModel model, int width, int height, Options options) {
                seen.add(model);
                return null;
            }

            @Override
            public boolean handles(UrlModel model) {
                return true;
            }
        };
        // The registry stub asserts the requested types, so a factory asking for any other pair
        // fails while building.
        ModelLoader<Uri, InputStream> loader = new HttpUriLoader.Factory().build(new LoaderRegistry() {
            @Override
            @SuppressWarnings("unchecked")
            public <M, D> ModelLoader<M, D> getModelLoader(Class<M> modelClass, Class<D> dataClass) {
                assertEquals(UrlModel.class, modelClass);
                assertEquals(InputStream.class, dataClass);
                return (ModelLoader<M, D>) urlLoader;
            }
        });

        assertTrue(loader.handles(Uri.parse("http://example.com/a.png")));
        assertTrue(loader.handles(Uri.parse("https://example.com/a.png")));
        // The content scheme is rejected, so only web Uris reach the URL loader.
        assertFalse(loader.handles(Uri.parse("content://media/external/images/media/1")));
        loader.buildLoadData(Uri.parse("https://example.com/a.png"), 10, 10, new Options());
        // Exactly one model is passed on, and it holds the full URL string with its scheme and
        // path unchanged.
        assertEquals(Collections.singletonList(new UrlModel("https://example.com/a.png")), seen);
    }
}
