/*
 * AdData around a LoadCallback, where showing the ad calls the callback's show.
 */
package unnamed;

final class LoadedAdData extends AdData<LoadCallback> {

    LoadedAdData(LoadCallback callback) {
        super(callback);
    }

    @Override
    public final void onShown() {
        this.target.show();
    }
}
