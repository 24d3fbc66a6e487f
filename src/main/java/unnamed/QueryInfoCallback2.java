/*
 * Records the result of query-info generation on the QueryRequest, either the query string or the
 * error message, and then leaves the DispatchGroup so code waiting on the group can continue.
 */
package unnamed;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;
import com.unity3d.scar.adapter.common.DispatchGroup;

public class QueryInfoCallback2 extends QueryInfoGenerationCallback {
    private final QueryRequest request;
    private final DispatchGroup group;

    public QueryInfoCallback2(QueryRequest request, DispatchGroup callback) {
        this.request = request;
        this.group = callback;
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        request.setQueryInfo(queryInfo.getQuery());
        // The result is stored before leave so that anything released by the group already sees
        // it.
        group.leave();
    }

    @Override
    public void onFailure(String error) {
        request.setError(error);
        group.leave();
    }
}
