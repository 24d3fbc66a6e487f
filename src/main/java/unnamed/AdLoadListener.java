package unnamed;

/** Hears the fetch of a slot's source list. */
public interface AdLoadListener {
    void setRequest(AdResponseBundle request);

    void onError(ResultCode code);
}
