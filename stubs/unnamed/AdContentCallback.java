// Ad SDK stand-in (an ad service is not rebuilt): no network; a load always hands back an ad.
package unnamed;

public abstract class AdContentCallback {
    public abstract void onDismissed();

    public abstract void onShowFailed(AdShowError error);

    public abstract void onShown();
}
