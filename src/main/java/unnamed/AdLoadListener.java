/*
 * Receives the result of fetching an ad response: the bundle on success, or a result code when
 * nothing is returned.
 */
package unnamed;

public interface AdLoadListener {
    void setRequest(AdResponseBundle request);

    void onError(ResultCode code);
}
