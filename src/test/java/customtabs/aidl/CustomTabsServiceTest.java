/*
 * Checks the CustomTabsService proxy against a Binder that plays the browser's side. Each call
 * must carry the expected interface token, transaction code and argument, and the browser's int
 * reply must come back as the boolean result. The browser records what it received so the test can
 * compare it after each call.
 */
package customtabs.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomTabsServiceTest {

    /** The browser's side: records each call and answers with answer. */
    public static class BrowserService extends Binder {
        /**
         * Written as the reply: 1 comes back as true and 0 as false, as the last two assertions
         * show.
         */
        public int answer = 1;
        public int code;
        public long flags;
        public IBinder session;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Throws if the proxy wrote a different interface token, which fails the test.
            data.enforceInterface("android.support.customtabs.ICustomTabsService");
            this.code = code;
            // Code 2 carries warmup's long flags. Any other code is read as a session binder,
            // which is what newSession sends under code 3.
            if (code == 2) {
                this.flags = data.readLong();
            } else {
                session = data.readStrongBinder();
            }
            // The proxy reads the exception header before the int result, so it is written first.
            reply.writeNoException();
            reply.writeInt(answer);
            return true;
        }
    }

    @Test
    public void theProxyCallsTheBrowsersServiceAndReturnsItsAnswer() throws Exception {
        BrowserService browser = new BrowserService();
        CustomTabsService service = new CustomTabsService.Stub.Proxy(browser);

        assertTrue(service.warmup(7));
        assertEquals(2, browser.code);
        assertEquals(7, browser.flags);

        CustomTabsCallback.CallbackStub callback = new CustomTabsCallback.CallbackStub() {
        };
        assertTrue(service.newSession(callback));
        assertEquals(3, browser.code);
        // Within one process the binder passed in comes back as the same object, so identity is
        // checked.
        assertSame(callback, browser.session);

        // With 0 as the answer, both calls must now return false, whatever their arguments.
        browser.answer = 0;
        assertFalse(service.warmup(0));
        assertFalse(service.newSession(callback));
    }
}
