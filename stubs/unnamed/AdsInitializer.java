// Ad SDK stand-in (an ad service is not rebuilt): no network; a load always hands back an ad.
package unnamed;

import android.content.Context;

public class AdsInitializer {
    public static void initialize(Context context, AdsInitListener listener) {
        listener.onInitComplete(new AdsInitStatus());
    }
}
