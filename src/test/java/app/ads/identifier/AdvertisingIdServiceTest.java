/*
 * Checks that AdvertisingIdService.Stub.asInterface wraps a plain Binder in a Proxy, and that the
 * Proxy's two calls go through that binder. getId is sent as the first transaction and reads back
 * a string. setAdTrackingLimited writes its flag as an int, and the remote echoes it back.
 */
package app.ads.identifier;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdServiceTest {
    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    @Test
    public void proxyTalksToTheRemoteService() throws Exception {
        // Records each int that setAdTrackingLimited sends, in call order.
        final List<Integer> flagsSent = new ArrayList<>();
        // Answers as the remote service: rejects a call without the interface token.
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(DESCRIPTOR);
                reply.writeNoException();
                // Only getId is expected as FIRST_CALL_TRANSACTION; any other code is treated as
                // setAdTrackingLimited, whose flag is read, recorded and echoed.
                if (code == IBinder.FIRST_CALL_TRANSACTION) {
                    reply.writeString("ad-id-42");
                } else {
                    int flag = data.readInt();
                    flagsSent.add(flag);
                    reply.writeInt(flag);
                }
                return true;
            }
        };
        // The Binder attaches no local interface, so asInterface has to return a Proxy that goes
        // through transact.
        AdvertisingIdService service = AdvertisingIdService.Stub.asInterface(remote);
        assertTrue(service instanceof AdvertisingIdService.Stub.Proxy);
        assertEquals("ad-id-42", service.getId());
        // true goes out as 1 and the echoed 1 reads back as true; false goes out as 0 and comes
        // back as false.
        assertTrue(service.setAdTrackingLimited(true));
        assertFalse(service.setAdTrackingLimited(false));
        assertEquals(Arrays.asList(1, 0), flagsSent);
    }
}
