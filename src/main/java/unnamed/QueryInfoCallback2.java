package unnamed;

import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public class QueryInfoCallback2 extends QueryInfoGenerationCallback {

    public QueryInfoCallback2(QueryRequest request, com.unity3d.scar.adapter.common.yA callback) {
    }
}
