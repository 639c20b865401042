package app.dispatch;

/** The app a request is made for. */
public final class RequestInfo {
    public final String appId;
    /**
     * May be null; handleEvent builds its requests without one.
     */
    public final String gmpAppId;

    public RequestInfo(String appId, String gmpAppId) {
        this.appId = appId;
        this.gmpAppId = gmpAppId;
    }
}
