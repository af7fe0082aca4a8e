/*
 * Shows the result of a patient registration by reading name, age, gender, PIN (crno) and hospital
 * code from the launching intent. It prints a confirmation message and renders those values as
 * JSON text inside a QR code. From here the user can save a screenshot of the screen as a JPEG,
 * which is also added to the device image collection. The user can also return to MainActivity, or
 * go on to LoginWithABHAAddress with the mobile number and crno kept in ManagingSharedData. Both
 * navigation handlers start their target with NEW_TASK and CLEAR_TOP and finish this screen.
 */
package com.lanrano.statewidegenericandroid.PatientCentric.Login;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.norrodor.sovary.qrscanner.login.LoginWithABHAAddress;
import com.lanrano.statewidegenericandroid.PatientCentric.kotlin.view.MainActivity;
import com.lanrano.statewidegenericandroid.R;
import com.example.aiims_rx_creation.util.AppUtilityFunctions;
import com.lanrano.statewidegenericandroid.util.ManagingSharedData;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Hashtable;
import java.util.Map;

public class RegistrationSummaryActivity extends AppCompatActivity {

    private TextView tvRegistrationDetails;
    private ImageView imgQRCode;
    private TextView tvCrno;
    private TextView btnSavereceipt;
    private Button btnDone;
    private Button btnCreate;
    private ManagingSharedData msd;
    /**
     * Replaced by the intent extra in onCreate, and later reused as the screenshot file name and
     * the gallery image title.
     */
    private String crno = "";
    String hospName;
    String hospCode;
    String name = "", age = "", gender = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_summary);
        initializeViews();

        msd = new ManagingSharedData(this);
        // Asks for storage and camera permissions with request code 1 each time the screen is
        // created, and since the request is asynchronous nothing below waits for the user's
        // answer.
        ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA }, 1);

        ManagingSharedData sharedData = new ManagingSharedData(this);
        Intent intent = getIntent();
        // A missing extra leaves its field null, and string concatenation then writes the text
        // null, for example "PIN: null".
        if (intent != null) {
            name = intent.getStringExtra("name");
            crno = intent.getStringExtra("crno");
            gender = intent.getStringExtra("gender");
            age = intent.getStringExtra("age");
            hospCode = intent.getStringExtra("hospCode");
            hospName = intent.getStringExtra("hospName");
        }

        // Creating a JSON object with the data displayed in the QR Code
        String patientDetails = "{\n" +
                "\t\"name\": \"" + name + "\",\n" +
                "\t\"age\": \"" + age + "\",\n" +
                "\t\"Gender\": \"" + gender + "\",\n" +
                "\t\"crno\": \"" + crno + "\",\n" +
                "\t\"hospCode\": \"" + hospCode +
                "\"\n" +
                "}";

        // The message uses the hosp_name string resource; for example, name "A", age "30" and
        // gender "F" give "A (30/F) is successfully registered at  <hosp_name>." and the PIN
        // itself is shown separately in tvCrno.
        String hosp_name = this.getResources().getString(R.string.hosp_name);
        String registrationDetails = name + " (" + age + "/" + gender +
                ") is successfully registered at  " + hosp_name + ".\nYour PIN Number is ";

        tvRegistrationDetails.setText(registrationDetails);
        tvCrno.setText("PIN: " + crno);
        // The QR payload is the whole JSON text built above, not only the PIN.
        generateQrCode(patientDetails);
    }

    private void initializeViews() {
        tvRegistrationDetails = findViewById(R.id.tv_registration_details);
        imgQRCode = findViewById(R.id.img_qr_code);
        tvCrno = findViewById(R.id.tv_crno);
        btnSavereceipt = findViewById(R.id.btn_save_receipt);
        btnDone = findViewById(R.id.btn_done);
        btnCreate = findViewById(R.id.btn_create);
    }

    /**
     * Encodes the text it receives at error-correction level H, which can recover about 30%
     * damaged modules, and shows the result in imgQRCode; onCreate passes it the full patient
     * JSON.
     */
    private void generateQrCode(String crno) {
        QRCodeWriter writer = new QRCodeWriter();

        try {
            @SuppressWarnings("unchecked")
            Map<EncodeHintType, ErrorCorrectionLevel> hintMap = new Hashtable(); // Hash table to store the error
            // correction level of the QR Code
            hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H); // Using ECL level H for the QR Code.
            // Requests a 512 by 512 matrix, and the loop uses the matrix's own width and height,
            // so it follows whatever size the writer returns.
            BitMatrix bitMatrix = writer.encode(crno, BarcodeFormat.QR_CODE, 512, 512, hintMap);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            // RGB_565 has no alpha channel, which is enough for black and white; at 512 by 512 the
            // loop sets 262,144 pixels one by one, dark modules black and the rest white.
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    bmp.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            imgQRCode.setImageBitmap(bmp);

        } catch (WriterException e) {
            // On a WriterException the image view keeps its previous content and only a stack
            // trace is printed.
            e.printStackTrace();
        }
    }

    /**
     * Both branches clear the stored NDHM health ID, open MainActivity with NEW_TASK and
     * CLEAR_TOP, and finish this screen; the case-insensitive "healthworkerlogin" check changes
     * only the order of two calls.
     */
    public void btnDone(View v) {
        ManagingSharedData msd = new ManagingSharedData(this);
        if (msd.getWhichModuleToLogin().equalsIgnoreCase("healthworkerlogin")) {
            Intent in = new Intent(this, MainActivity.class);
            msd.setNdhmHealthId("");
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
            this.finish();

        } else {
            Intent in = new Intent(this, MainActivity.class);
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            msd.setNdhmHealthId("");
            startActivity(in);
            this.finish();
        }

    }

    /**
     * Takes the mobile number and crno from shared data rather than from this screen's intent, and
     * passes them along with a link-confirmation URL that starts with the configured server
     * address and ends in an empty healthId= parameter.
     */
    public void btnCreate(View v) {

        ManagingSharedData msd = new ManagingSharedData(this);
        Intent intent = new Intent(this, LoginWithABHAAddress.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("mobileno", msd.getMobileNo());
        intent.putExtra("crno", msd.getCrNo());
        intent.putExtra("abdmlinkConfirm", AppUtilityFunctions.getIp(
                this, null) + "/HISServices/service/ndhmHealthIdService/confirmLinking/v1?healthId=");
        startActivity(intent);
        this.finish();

    }

    public void btnSavereceipt(View v) {
        takeScreenshot();
    }

    /**
     * Saves the whole window as <filesDir>/<crno>.jpg (crno "123" gives 123.jpg, replacing any
     * earlier file of that name), then adds it to MediaStore and the media scanner; the
     * drawing-cache bitmap is copied before the cache is disabled so the saved image does not
     * depend on the cache.
     */
    private void takeScreenshot() {
        try {
            // Hide the save button and done button so that they are not visible in the
            // screenshot
            btnSavereceipt.setVisibility(Button.GONE);
            // The hidden buttons are made visible again at the end, whether the capture succeeds
            // or fails.
            btnDone.setVisibility(Button.GONE);

            // Create a path and filename
            String mPath = getFilesDir() + "/" + crno + ".jpg";

            // Get the root view
            View v = getWindow().getDecorView().getRootView();
            // Set the drawing cache enabled to true
            v.setDrawingCacheEnabled(true);

            // Draw the view and get cache bitmap
            Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
            // Disable drawing cache
            v.setDrawingCacheEnabled(false);

            // Create the file
            File imageFile = new File(mPath);
            // Create the file output stream
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            // The finally block closes the stream even when compress or flush throws.
            try {
                // Store the bitmap to the file output stream in a compressed fashion
                // The first parameter is JPEG, we can also use the PNG format
                // 100 is the highest quality
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

                // Flush the output stream
                outputStream.flush();
            } finally {
                // Close the output stream
                outputStream.close();
            }

            // Add a copy to the shared image collection so it shows in the gallery
            MediaStore.Images.Media.insertImage(getContentResolver(), imageFile.getPath(), crno, null);

            // Scan this file
            MediaScannerConnection.scanFile(
                    this,
                    new String[] { imageFile.getPath() },
                    new String[] { "image/jpeg" },
                    null);

            Toast.makeText(this, "QR Code saved to gallery.", Toast.LENGTH_SHORT).show();

        } catch (Throwable e) {
            // Any Throwable, such as a failed file write or MediaStore insert, ends here with a
            // short toast, and the method still goes on to restore the buttons.
            Toast.makeText(this, "Error while downloading receipt.", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

        btnSavereceipt.setVisibility(Button.VISIBLE);
        btnDone.setVisibility(Button.VISIBLE);
    }
}
