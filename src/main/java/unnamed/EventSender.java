package unnamed;

import java.util.List;

public interface EventSender {
    void sendEvent(String eventId, List<Integer> idList, boolean verbose);

    void sendEventWithExtra(String eventId, List<Integer> idList, boolean verbose, String json);
}
