/*
 * Mutable holder pairing a fixed ad id with a query-info string and an error string, both of which
 * are null until set.
 */
package unnamed;

public class QueryRequest {
    private final String adId;
    private String queryInfo;
    private String error;

    public QueryRequest(String adId) {
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }

    public String getQueryInfo() {
        return queryInfo;
    }

    public void setQueryInfo(String queryInfo) {
        this.queryInfo = queryInfo;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
