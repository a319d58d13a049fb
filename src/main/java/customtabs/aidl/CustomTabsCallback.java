/*
 * A Binder callback interface whose stub registers itself under the Custom Tabs callback
 * descriptor, so queryLocalInterface returns this object.
 */
package customtabs.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface CustomTabsCallback extends IInterface {

    abstract class CallbackStub extends Binder implements CustomTabsCallback {
        public CallbackStub() {
            attachInterface(this, "android.support.customtabs.ICustomTabsCallback");
        }

        public IBinder asBinder() {
            return this;
        }
    }
}
