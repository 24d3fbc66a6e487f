/*
 * Plain holder for one ad revenue event: unit id, amount, format, platform, mediation and network
 * name. The fields are package-private, so code in this package reads them directly; only the
 * setters are public.
 */
package unnamed;

public final class AdRevenueInfo {
    String adUnitId;
    double revenue;
    String format;
    String platform;
    String mediation;
    String networkName;

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setRevenue(double revenue) {
        this.revenue = revenue;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setMediation(String mediation) {
        this.mediation = mediation;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }
}
