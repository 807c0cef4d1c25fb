// Ad SDK stand-in (an ad service is not rebuilt): no network; a load always hands back an ad.
package unnamed;

public interface AdsInitListener {
    void onInitComplete(AdsInitStatus status);
}
