/*
 * Mutable holder for a single message string, passed along with the reward callback.
 */
package unnamed;

public class AdError {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
