/*
 * Contract for turning a view into a JSONObject and for a traverse step that passes a view,
 * serializer and JSON object to a ViewTreeCallback.
 */
package unnamed;

import android.view.View;

import org.json.JSONObject;

public interface ViewTreeSerializer {
    JSONObject getViewInfo(View view);

    void traverse(View view, JSONObject jsonObject, ViewTreeCallback callback, boolean isRoot, boolean isCompatibleMode);


    interface ViewTreeCallback {
        void onNodeVisited(View view, ViewTreeSerializer serializer, JSONObject jsonObject, boolean isRoot);
    }
}
