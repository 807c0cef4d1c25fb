// Ad SDK stand-in (an ad service is not rebuilt): no network; a load always hands back an ad.
package unnamed;

public class AdRequestConfig {
    public static class Builder {
        public AdRequestConfig build() {
            return new AdRequestConfig();
        }
    }
}
