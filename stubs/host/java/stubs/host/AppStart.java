// The start command (mvn -Pstart test): the stub HIS server up, SplashScreen created as Android
// would create the launcher, then each activity the app starts, each screen printed and saved.
package stubs.host;

import android.app.Activity;

import com.lanrano.statewidegenericandroid.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Host.setUp();
        Activity current = Robolectric.buildActivity(SplashScreen.class).setup().get();
        for (int i = 1; current != null; i++) {
            Host.show(current, i);
            current = Host.next(15_000);
        }
        System.out.println("[start] the app waits for the person using it");
    }
}
