/*
 * An immutable pair of a revenue amount and its ad unit, printed as "unit: amount".
 */
package unnamed;

public class RevenueEvent {
    public final double amount;
    public final String adUnit;

    public RevenueEvent(double amount, String adUnit) {
        this.amount = amount;
        this.adUnit = adUnit;
    }

    @Override
    public String toString() {
        return adUnit + ": " + amount;
    }
}
