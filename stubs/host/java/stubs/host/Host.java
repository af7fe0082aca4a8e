// The host's part (Robolectric stands in for Android here): what Android does at process start
// that Robolectric leaves out, and following the app from activity to activity as Android would.
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.his.HisServer;

public final class Host {
    private Host() {}

    /** The device's key store, the manifest's content providers (Firebase), and the stub HIS server. */
    public static void setUp() throws Exception {
        FakeAndroidKeyStore.install();
        FirebaseApp.clearInstancesForTest();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.lanrano.tamilnadu.firebaseinitprovider");
        HisServer.start();
    }

    /** Grants what a person allows when the app asks, refusing a permission the manifest does not declare. */
    public static void grant(String... permissions) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        List<String> declared = Arrays.asList(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        for (String p : permissions) {
            if (!declared.contains(p)) throw new AssertionError(p + " is not declared in the manifest");
        }
        shadowOf(app).grantPermissions(permissions);
    }

    /** Runs the main looper, with real time passing for the network threads, until done or the time is up. */
    public static boolean until(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        // Robolectric's clock only moves with the looper: real time comes from java.time
        long end = Instant.now().toEpochMilli() + timeoutMs;
        boolean ok;
        while (!(ok = done.getAsBoolean()) && Instant.now().toEpochMilli() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return ok;
    }

    /** Creates the activity an intent names, as Android would, up to its resumed state. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits for the next activity the app starts and creates it; null when none starts in time. */
    public static Activity next(long timeoutMs) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, timeoutMs);
        return next[0] == null || next[0].getComponent() == null ? null : launch(next[0]);
    }

    /** The texts a person sees on the screen. */
    public static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** Prints the screen's activity and visible texts, and saves it as a PNG under screens.dir. */
    public static void show(Activity a, int index) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = a.getWindow().getDecorView();
        System.out.println("[screen " + index + "] " + a.getClass().getName() + ": " + texts(root, new ArrayList<>()));
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        File f = new File(System.getProperty("screens.dir", "target/screens"), index + "-" + a.getClass().getSimpleName() + ".png");
        f.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("[screen " + index + "] saved " + f);
    }
}
