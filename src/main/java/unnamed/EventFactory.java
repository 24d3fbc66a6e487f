package unnamed;

/** The analytics events' factory; here only its log tag. */
public class EventFactory {
    public static final String TAG = "EventFactory";
}
