/*
 * Contract for sending an event string with integer ids and a secure flag.
 */
package unnamed;

import java.util.List;

public interface EventSender {
    void sendEvent(String json, List<Integer> ids, boolean secure);

    void sendEventWithExtra(String error, List<Integer> ids, boolean secure, String extra);
}
