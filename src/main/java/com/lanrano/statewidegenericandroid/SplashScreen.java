/*
 * Launch screen that decides whether the user may go on to login. onCreate starts an immediate
 * in-app update flow through Play's update manager. On a real device it then asks Play whether an
 * update is available; on an emulator it goes straight to a Firebase Remote Config lookup. The
 * remote config supplies a required version, and goToAppWithoutUpdateCheck makes sure encryption
 * keys exist, compares that version with the installed one, and either shows a blocking update
 * dialog or opens the login screen and finishes. onCreate must run first because it creates the
 * update manager that onResume, onActivityResult and onDestroy all use.
 */
package com.lanrano.statewidegenericandroid;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import com.lanrano.statewidegenericandroid.PatientCentric.Login.LoginMainScreenActivity;
import com.lanrano.statewidegenericandroid.util.AESKeyFetcher;
import com.lanrano.statewidegenericandroid.util.AuthenticationSingleton;
import com.lanrano.statewidegenericandroid.util.KeystoreHelper;
import com.lanrano.statewidegenericandroid.util.TokenCallback;
import com.example.aiims_rx_creation.util.ServiceUrl;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Objects;

public class SplashScreen extends AppCompatActivity {

    ImageView imgBackground;



   private static final String TAG = "SplashScreenActivity";
    private static int SPLASH_TIME_OUT;

    /**
     * Request code for the update flow. onCreate replaces 29 with the installed versionCode (42 in
     * this build's BuildConfig), and onActivityResult matches results against whatever value is
     * current; being static, it keeps that value across instances.
     */
    private static int REQ_CODE_VERSION_UPDATE = 29;

    private AppUpdateManager appUpdateManager;
    /**
     * Finishes a flow the user accepted: it is registered only after RESULT_OK in
     * onActivityResult, and once Play reports the download complete it unregisters itself before
     * asking Play to install the update.
     */
    private InstallStateUpdatedListener listener = new
            InstallStateUpdatedListener() {
                @Override
                public void onStateUpdate(InstallState state) {
                    if (state.installStatus() == InstallStatus.DOWNLOADED)
                    {
                        Log.d(TAG, "An update has been downloaded");
                        appUpdateManager.unregisterListener(listener);
                        appUpdateManager.completeUpdate();
                    }
                }
            };
    @Override
    public void onResume() {
        super.onResume();

        // Reuses the manager created in onCreate, so the listener is registered and unregistered
        // on the same instance.



        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(
                appUpdateInfo ->
                {
                    // Only an update this app already started and that is still running is resumed
                    // as an immediate flow; every other state, including a newly available update,
                    // is left to onCreate's checks.
                    if (appUpdateInfo.updateAvailability()
                            != UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                        return;
                    }
                    try {

                        appUpdateManager.startUpdateFlowForResult(
                                appUpdateInfo,
                                AppUpdateType.IMMEDIATE,
                                SplashScreen.this,
                                REQ_CODE_VERSION_UPDATE);

                    }catch (IntentSender.SendIntentException e )
                    {
                        e.fillInStackTrace();

                    }
                }

        ).addOnFailureListener(e -> {
            Log.d(TAG, "onResumeaddOnFailureListener");

        });
    }
    /**
     * Both the success and the failure branch end in goToAppWithoutUpdateCheck, which is called
     * from nowhere else, so this lookup is the only route from update checking to the login
     * decision.
     */
    void checkUpdateWithFirebase(){


        // Obtain the FirebaseRemoteConfig instance
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // A one-second minimum fetch interval means nearly every launch fetches from the server
        // instead of reusing cached values.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(1)
                .build();

        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // The bundled XML supplies values for keys the server does not send.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // Binding the listener to this activity removes it when the activity stops, so a late
        // result does not navigate from a screen that has already gone.
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            boolean updated = task.getResult();
                            Log.d("RemoteConfig", "Config params updated: " + updated);

                            String welcomeMessage = mFirebaseRemoteConfig.getString("welcome_message");
                            String AndroidVersion = mFirebaseRemoteConfig.getString("Android_Version");


                            // Empty means the key is set neither remotely nor in the defaults;
                            // "1.0" compared with an installed "4.7" gives -1, so the app goes on
                            // to login.
                            if(AndroidVersion.isEmpty()){
                                goToAppWithoutUpdateCheck("1.0",welcomeMessage);

                            }else {
                                goToAppWithoutUpdateCheck(AndroidVersion,welcomeMessage);
                            }
                        } else {
                            // A failed fetch falls back the same way, so with any installed
                            // version above 1.0 the update dialog is not shown.
                            goToAppWithoutUpdateCheck("1.0","");
                            Log.e("RemoteConfig", "Fetch failed");
                        }
                    }
                });

    }
    /*********
     * check update app
     ******/
    private void checkUpdate() {

        // Runs only on non-emulators. When an immediate update is available it only logs and
        // stops, without calling checkUpdateWithFirebase. A failed query has no listener here, so
        // neither branch runs.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        Log.d(TAG, "Checking for updates");
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                Log.d(TAG, "Update available");

            } else {
                Log.d(TAG, "No Update available");
                checkUpdateWithFirebase();

            }
        });
    }


    // Override onActivityResult method
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        super.onActivityResult(requestCode,
                resultCode, data);

        Log.d(TAG, "Update flow failed! Result code: "  + resultCode);
        // The else branch pairs with the request-code test, not with RESULT_OK: a cancelled result
        // for any other request code reruns checkUpdate, while a cancelled or failed update flow
        // itself only reaches the log line above.
        if (requestCode == REQ_CODE_VERSION_UPDATE) {


            if (resultCode == RESULT_OK) {
                appUpdateManager.registerListener(listener);
                Log.d(TAG, "Result Ok");
            }
        }
        else if (resultCode == RESULT_CANCELED) {
            checkUpdate();
            Log.d(TAG, "Update flow failed! Result code: "  + resultCode);
        }
    }

    @Override
    protected void onDestroy() {
        // The manager is null if onCreate stopped before creating it, for example when the package
        // lookup threw.
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(listener);
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // Any launch carrying extras clears notification id 1, whatever the source of the extras.
        if (getIntent().getExtras() != null) {
            NotificationManagerCompat.from(getApplicationContext()).cancel(1);
        }

        ServiceUrl.init(SplashScreen.this);


        imgBackground = (ImageView) findViewById(R.id.img_background);

        PackageInfo pinfo = null;
        try {
            // If the app cannot look up its own package, the activity crashes instead of going on
            // without a version code.
            pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        int versionCode = pinfo.versionCode;

        REQ_CODE_VERSION_UPDATE  = versionCode;

        appUpdateManager = AppUpdateManagerFactory.create(
                SplashScreen.this);


        // The immediate flow is started with whatever info Play returns, without checking
        // availability first. The emulator and device branch below runs at once and does not wait
        // for this result.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(
                appUpdateInfo ->
                {
                    try {

                        appUpdateManager.startUpdateFlowForResult(
                                appUpdateInfo,
                                AppUpdateType.IMMEDIATE,
                                SplashScreen.this,
                                REQ_CODE_VERSION_UPDATE);


                    }catch (IntentSender.SendIntentException e )
                    {
                        e.fillInStackTrace();

                    }
                }

        ).addOnFailureListener(e -> {
            Log.d(TAG, "addOnFailureListener");

        });

        // Check if the device is an Android emulator.
        if (isEmulator()) {
            checkUpdateWithFirebase();
        } else {


            checkUpdate();

        }


    }


    /**
     * If either stored encrypted AES key is missing, a token refresh starts. Its callback
     * generates an RSA key and then fetches and stores an AES key. The version check and
     * navigation below do not wait for that callback. A required version above the installed one
     * shows the forced dialog and returns; otherwise the login screen opens and this screen
     * finishes.
     */
    void goToAppWithoutUpdateCheck(String AndroidVersion, String welcomeMessage) {


        if (AESKeyFetcher.getEncryptedAESKey(SplashScreen.this) ==null||AESKeyFetcher.getEncryptedAESKey2()==null){
            TokenCallback callback = new TokenCallback() {
                @Override
                public void onTokenReceived(String token) {

                    KeystoreHelper.generateRSAKey();

                    // Now you can use the token in other API calls
                    AESKeyFetcher.fetchAndStoreAESKey(getApplicationContext(),token);
                }

                @Override
                public void onError(String error) {
                    Log.e("API Error", error);
                }
            };
            AuthenticationSingleton authTokenManager = new AuthenticationSingleton(SplashScreen.this);
            authTokenManager.checkAndRefreshToken(callback);
        }

        PackageInfo pinfo = null;
        try {
            pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }

        String currentVersion = pinfo.versionName;

        // Versions are compared part by part, so "4.10" is above "4.9". An unparseable part
        // counts as 0: a bad remote value never forces an update, while a bad installed value
        // does against any positive remote.
        if (compareVersions(AndroidVersion, currentVersion) > 0) {


            // Type 1 makes the dialog's exit button close this screen instead of offering Skip.
            appUpdateDialog("A new update of " + getResources().getString(R.string.app_name) + " is available.Please update to continue using application.", 1);
            return;

        }



        startActivity(new Intent(SplashScreen.this, LoginMainScreenActivity.class));
        finish();
    }


    /**
     * Returns 1, -1 or 0 by comparing dot-separated integer parts from left to right, treating
     * missing parts on the shorter side as zero. For example, "4.7" and "4.7.0" are equal, and
     * "4.7" against "4.10" returns -1 at the second part. Null or blank input acts as all zeros,
     * so compareVersions(null, "0") is 0.
     */
    public static int compareVersions(String a, String b) {
        String[] pa = a == null ? new String[0] : a.trim().split("\\.");
        String[] pb = b == null ? new String[0] : b.trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = versionPart(pa, i);
            int y = versionPart(pb, i);
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * Indexes past the end and non-numeric parts such as "7-beta" read as 0, as do values too
     * large for an int, because parseInt throws on them; spaces around a part are trimmed first.
     */
    private static int versionPart(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        try {
            return Integer.parseInt(parts[i].trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Builds a non-cancellable, full-width dialog, so neither back nor an outside tap dismisses
     * it; the transparent window background lets the layout's own background show. With type 1 the
     * exit button finishes this screen; any other type relabels it Skip and goes on to login.
     * Update opens the store page and finishes this screen for every type.
     */
    private void appUpdateDialog(String message, int type) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.app_update_dialog);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // requireNonNull fails at once if the dialog has no window; the later getWindow calls rely
        // on that.
        layoutParams.copyFrom(Objects.requireNonNull(dialog.getWindow()).getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setAttributes(layoutParams);

        TextView exit = dialog.findViewById(R.id.tv_exit);
        TextView update = dialog.findViewById(R.id.tv_update);
        TextView messageText = dialog.findViewById(R.id.tv_message);

        messageText.setText(message);
        if (type != 1) {
            exit.setText("Skip");
        }
        exit.setOnClickListener(v -> {
            if (type == 1) {
                finish();
            } else {
                startActivity(new Intent(SplashScreen.this, LoginMainScreenActivity.class));
                finish();
            }
            dialog.dismiss();
        });
        update.setOnClickListener(v -> {
            play();
            dialog.dismiss();
            finish();
        });
        dialog.show();
    }

    public void play() {
        // Opens this app's own Play Store page
        Intent onNotice = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
        startActivity(onNotice);
    }

    /**
     * True if any single marker matches. Because && binds tighter than ||, a generic brand counts
     * only together with a generic device. The broad PRODUCT "sdk" test already covers the
     * narrower sdk tests, and any real device whose product name contains "sdk" is treated as an
     * emulator too.
     */
    private boolean isEmulator() {
        return Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                || Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.PRODUCT.contains("sdk_google")
                || Build.PRODUCT.contains("google_sdk")
                || Build.PRODUCT.contains("sdk")
                || Build.PRODUCT.contains("sdk_x86")
                || Build.PRODUCT.contains("vbox86p")
                || Build.PRODUCT.contains("emulator")
                || Build.PRODUCT.contains("simulator");
    }


}
