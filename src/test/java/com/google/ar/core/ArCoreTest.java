/*
 * Checks the ARCore native handle accessors and a binder round trip through the f_2 proxy. A local
 * Binder plays the install service: it unpacks the request parcel and echoes what it read into a
 * Bundle. It then calls the i_2 callback with the same transaction code, so the test can compare
 * what each proxy method wrote with what the callback received.
 */
package com.google.ar.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.ar.core.dependencies.e_2;
import com.google.ar.core.dependencies.f_2;
import com.google.ar.core.dependencies.i_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArCoreTest {
    static final String CALLBACK = "com.google.android.play.core.install.protocol.IInstallServiceCallback";

    @Test
    public void handles() {
        // Frame's handle is its constructor value; Session's handle and symbol table are its
        // second and third values.
        assertEquals(7L, ArCoreNativeInterop.getNativeHandle(new Frame(7)));
        Session session = new Session(1, 2, 3);
        assertEquals(2L, ArCoreNativeInterop.getNativeHandle(session));
        assertEquals(3L, ArCoreNativeInterop.getSymbolTable(session));
    }

    /** A service stand-in reads f_2's parcel in the service's order and answers the callback with what it read. */
    static final class Service extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel in, Parcel reply, int flags) throws RemoteException {
            in.enforceInterface("com.google.android.play.core.install.protocol.IInstallService");
            Bundle answer = new Bundle();
            answer.putString("pkg", in.readString());
            // Only code 1 carries a list of bundles, so only that path reads one; reading the
            // fields in any other order would misalign the ones that follow.
            if (code == 1) {
                answer.putInt("list", in.createTypedArrayList(Bundle.CREATOR).size());
            }
            answer.putAll((Bundle) e_2.a(in, Bundle.CREATOR));
            IBinder callback = in.readStrongBinder();
            e_2.d(in);
            Parcel out = Parcel.obtain();
            out.writeInterfaceToken(CALLBACK);
            e_2.b(out, answer);
            // The callback gets the request's own code, so the first call reaches b and the second
            // reaches c.
            return callback.transact(code, out, null, 0);
        }
    }

    @Test
    public void installServiceRoundTrip() throws Exception {
        List<String> heard = new ArrayList<>();
        i_2 callback = new i_2() {
            @Override
            public void b(Bundle bundle) {
                heard.add("b " + bundle.getString("pkg") + " " + bundle.getInt("list") + " " + bundle.getString("opt"));
            }

            @Override
            public void c(Bundle bundle) {
                // Defaults to -1 because the second call sends no list.
                heard.add("c " + bundle.getString("pkg") + " " + bundle.getInt("list", -1) + " " + bundle.getString("opt"));
            }
        };
        Bundle options = new Bundle();
        options.putString("opt", "x");
        f_2 service = new f_2(new Service());
        service.d("app", Collections.singletonList(new Bundle()), options, callback);
        service.e("app", options, callback);
        assertEquals(List.of("b app 1 x", "c app -1 x"), heard);

        Parcel unknown = Parcel.obtain();
        unknown.writeInterfaceToken(CALLBACK);
        // An unknown code is refused and reaches neither method.
        assertFalse(callback.transact(9, unknown, null, 0));
        assertEquals(2, heard.size());
    }
}
