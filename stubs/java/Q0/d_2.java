// Stands in for the licensing library's validator of one licence check.
package Q0;

import app.dispatch.ConfigSource;

import com.zendetro.stellarium.mobile.LicenceCallback;

public final class d_2 {
    public final f_2 a;
    public final ConfigSource b;
    public final LicenceCallback c;
    public final int d;
    public final String e;
    public final String f;

    public d_2(f_2 policy, ConfigSource deviceLimiter, LicenceCallback callback, int nonce, String packageName, String versionCode) {
        this.a = policy;
        this.b = deviceLimiter;
        this.c = callback;
        this.d = nonce;
        this.e = packageName;
        this.f = versionCode;
    }

    /** Passes the response through the device limiter and the policy, then tells the callback. */
    public final void a(int response) {
        int code = b.identity(response, e);
        a.b(code);
        if (a.a()) {
            c.onLicenseOk(code);
        } else {
            c.onLicenseFail(code);
        }
    }
}
