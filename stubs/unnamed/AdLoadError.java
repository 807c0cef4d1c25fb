// Ad SDK stand-in (an ad service is not rebuilt): no network; a load always hands back an ad.
package unnamed;

public class AdLoadError {
    private final String domain;
    private final int code;
    private final String message;

    public AdLoadError(String domain, int code, String message) {
        this.domain = domain;
        this.code = code;
        this.message = message;
    }

    public String getDomain() {
        return domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
