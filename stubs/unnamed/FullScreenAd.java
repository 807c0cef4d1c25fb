// Ad SDK stand-in (an ad service is not rebuilt): no network; a load always hands back an ad.
// Showing one tells its content callback shown, then dismissed.
package unnamed;

import android.app.Activity;
import android.content.Context;

public class FullScreenAd {
    private AdContentCallback contentCallback;

    public static void load(Context context, String adUnit, AdRequestConfig config, FullScreenAdLoadCallback callback) {
        callback.onLoaded(new FullScreenAd());
    }

    public void setContentCallback(AdContentCallback callback) {
        contentCallback = callback;
    }

    public void show(Activity activity) {
        contentCallback.onShown();
        contentCallback.onDismissed();
    }
}
