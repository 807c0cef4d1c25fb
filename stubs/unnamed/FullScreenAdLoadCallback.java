// Ad SDK stand-in (an ad service is not rebuilt): no network; a load always hands back an ad.
package unnamed;

public abstract class FullScreenAdLoadCallback {
    public abstract void onLoadFailed(AdLoadError error);

    public abstract void onLoaded(FullScreenAd ad);
}
