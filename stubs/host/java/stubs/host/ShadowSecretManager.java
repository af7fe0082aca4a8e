// Stand-in for the missing native library common-lib: a Robolectric shadow, registered in
// robolectric.properties, that hands the app the service account named by the settings
// his.service.user / his.service.password (the stub HIS server reads the same settings).
package stubs.host;

import com.lanrano.nativelib.SecretManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SecretManager.class)
public class ShadowSecretManager {
    @Implementation
    protected static void __staticInitializer__() {
        // the real class loads libcommon-lib.so here
    }

    @Implementation
    protected static String getUsername() {
        return System.getProperty("his.service.user");
    }

    @Implementation
    protected static String getPassword() {
        return System.getProperty("his.service.password");
    }
}
