/*
 * Thin front that sets a listener on a numbered slot of the SdkManager singleton; setCallback and
 * addCallback do exactly the same.
 */
package unnamed;

public final class CallbackRegistry {

    public static CallbackRegistry create() {
        return new CallbackRegistry();
    }

    public void setCallback(int slot, AdDisplayOptions callback) {
        SdkManager.getInstance().getSlot(slot).setListener(callback);
    }

    public void addCallback(int slot, AdDisplayOptions callback) {
        SdkManager.getInstance().getSlot(slot).setListener(callback);
    }
}
