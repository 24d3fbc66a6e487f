package unnamed;

/** The result an ad hands on with its reward (a message, or none). */
public class AdError {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
