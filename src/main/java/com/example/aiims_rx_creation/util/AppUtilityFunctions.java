/*
 * Collects independent helpers for Volley retry policies, server address selection, text casing,
 * report paths, photo rotation and resizing, digest hashing, date parsing and error toasts. A few
 * helpers exist only to serve another method: convertToHex formats digestHex's output,
 * closeQuietly closes getResizedBitmap's streams, and getOrientation feeds scaleImage. The only
 * shared mutable state is the static customRetryPolicy object. Its counters belong to that single
 * instance, so every request that uses it advances the same count and timeout.
 */
package com.example.aiims_rx_creation.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.Format;
import java.text.ParseException;
import java.util.Date;

public class AppUtilityFunctions {

/**
 * Starts at 5000 ms and adds 5000 ms on each retry. After two retries the next failure is
 * rethrown, so the attempts run with timeouts of 5000, 10000 and 15000 ms.
 */
public static RetryPolicy customRetryPolicy = new RetryPolicy() {
    private int currentTimeout = 5000; // Initial timeout of 5 seconds
    private int currentRetryCount = 0;
    private int maxRetries = 2; // Number of retry attempts

    @Override
    public int getCurrentTimeout() {
        return currentTimeout;
    }

    @Override
    public int getCurrentRetryCount() {
        return currentRetryCount;
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        currentRetryCount++;
        if (currentRetryCount > maxRetries) {
            throw error; // Stop retrying and pass the error to the caller
        }
        currentTimeout += 5000; // Increase timeout for the next retry by 5 seconds
    }
};

    /**
     * Per-instance policy, so each request using a new instance keeps its own count and timeout.
     * The timeout grows by timeout × multiplier each retry; with (5000, 2, 1f) the attempts get
     * 5000, 10000 and 20000 ms, and the third failure is rethrown.
     */
    public static class CustomRetryPolicy implements RetryPolicy {
        private int currentRetryCount = 0;
        private final int maxNumRetries;
        private final float backoffMultiplier;
        private int initialTimeoutMs;

        public CustomRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
            this.initialTimeoutMs = initialTimeoutMs;
            this.maxNumRetries = maxNumRetries;
            this.backoffMultiplier = backoffMultiplier;
        }

        @Override
        public int getCurrentTimeout() {
            return initialTimeoutMs;
        }

        @Override
        public int getCurrentRetryCount() {
            return currentRetryCount;
        }

        @Override
        public void retry(VolleyError error) throws VolleyError {
            currentRetryCount++;
            if (currentRetryCount > maxNumRetries) {
                throw error; // Retry limit exceeded, throw the original error
            }
            // The compound assignment truncates the float product back to an int. A multiplier of
            // 0 leaves the timeout unchanged.
            initialTimeoutMs += (initialTimeoutMs * backoffMultiplier); // Increase timeout
        }
    }
    /**
     * Picks the address by priority: a non-empty localIp argument, then the non-empty value from
     * getHospUrl, then ServiceUrl.ip.
     */
    public static String getIp(Context context, String localIp) {
        String ip = "";
        ManagingSharedData msd = new ManagingSharedData(context);
        String localIpAddr = msd.getHospUrl();
        if ((localIp == null || localIp.isEmpty())) {
            if (localIpAddr != null && !localIpAddr.isEmpty()) {
                ip = localIpAddr;
            } else {
                ip = ServiceUrl.ip;
            }
        } else {
            ip = localIp;
        }
        return ip;
    }

    /**
     * Lowercases everything, then uppercases the first letter at the start and after each
     * whitespace, '.' or apostrophe. Other characters leave the flag unchanged. For example,
     * "o'NEIL jr.smith" becomes "O'Neil Jr.Smith", and "1st" becomes "1St" because the digit does
     * not count as the first letter.
     */
    public static String capitalizeString(String input) {
        char[] charArray = input.toLowerCase().toCharArray();
        boolean capitalizeNext = false;

        for (int i = 0; i < charArray.length; i++) {
            if (!capitalizeNext && Character.isLetter(charArray[i])) {
                charArray[i] = Character.toUpperCase(charArray[i]);
                capitalizeNext = true;
            } else if (Character.isWhitespace(charArray[i]) || charArray[i] == '.' || charArray[i] == '\'') {
                capitalizeNext = false;
            }
        }
        return String.valueOf(charArray);
    }
    /**
     * Method written to create and return the path of the report in the android file storage
     */
    public static String getReportPath(Context context, String dirName, String fileName, String extension) {
        // Builds the path under app-private internal storage and creates the directory if needed.
        // The file itself is not created, only its path is returned.
        String dirPath = context.getFilesDir().getPath();
        File myCollectionDir = new File(dirPath, dirName);

        if (!myCollectionDir.exists()) {
            myCollectionDir.mkdirs();
        }

        return myCollectionDir.getAbsolutePath() + "/" + fileName + "." + extension;
    }

    /**
     * Decodes the photo and rotates it upright according to its EXIF orientation: 6 gives 90°, 3
     * gives 180°, 8 gives 270°, and any other value gives 0°. A missing tag counts as normal
     * orientation, and an unreadable EXIF block returns null.
     */
    public static Bitmap changeOrientation(String mCurrentPhotoPath ) {
        int rotate = 0;
        int orientation = 0;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels. Because
        // opts below does no sampling, those sizes match the full bitmap used in createBitmap.
        BitmapFactory.decodeFile(mCurrentPhotoPath, bounds);

        BitmapFactory.Options opts = new BitmapFactory.Options();
        Bitmap bm = BitmapFactory.decodeFile(mCurrentPhotoPath, opts);
        //To find the angle to which the image has to be rotate based on the orientation received from exif
        ExifInterface exif;
        try {
            exif = new ExifInterface(mCurrentPhotoPath);
            String orientString = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
            orientation = orientString != null ? Integer.parseInt(orientString) : ExifInterface.ORIENTATION_NORMAL;

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        if (orientation == 8) {
            rotate = 270;
        } else if (orientation == 3) {
            rotate = 180;
        } else if (orientation == 6) {
            rotate = 90;
        }
        // Rotate the bitmap to the correct photo.
        Matrix matrix = new Matrix();
        // Rotating about the centre with filtering lets createBitmap produce the turned image,
        // with width and height swapped for 90° and 270°.
        matrix.setRotate(rotate, bm.getWidth() / 2f, bm.getHeight() / 2f);
        return Bitmap.createBitmap(bm, 0, 0, bounds.outWidth, bounds.outHeight, matrix, true);
    }

    /**
     * Hashes the text with the digest algorithm configured in ServiceUrl and returns it as lowercase hex.
     */
    public static String digestHex(String password) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest md = MessageDigest.getInstance(ServiceUrl.MDEncryption);
        //will take the byte array (data).
        byte[] data = password.getBytes(StandardCharsets.ISO_8859_1);
        //The MessageDigest.update(byte[] data) method updates the contents of digest using the data passed. This will aid in taking the bytes through the message digest function.
        md.update(data, 0, data.length);
        // after byte array is passed, digest is used for generating the message digest.
        return convertToHex(md.digest());
    }
    /**
     * Turns null or "" into "" and returns any other text unchanged.
     */
    public static String checkNullOrNot(String data) {
        if (TextUtils.isEmpty(data)) {
            data="";
        }
        return data;
    }

    /**
     * Writes each byte as two lowercase hex digits, high nibble first; the do-while runs exactly
     * twice per byte. The & 0x0F mask undoes sign extension, so byte -1 (0xFF) becomes "ff" and
     * 0x3F becomes "3f".
     */
    private static String convertToHex(byte[] data) {
        StringBuilder buf = new StringBuilder();
        for (byte aData : data) {
            int halfbyte = (aData >>> 4) & 0x0F;
            int two_halfs = 0;
            do {
                if ((0 <= halfbyte) && (halfbyte <= 9))
                    buf.append((char) ('0' + halfbyte));
                else
                    buf.append((char) ('a' + (halfbyte - 10)));
                halfbyte = aData & 0x0F;
            } while (two_halfs++ < 1);
        }
        return buf.toString();
    }
    /**
     * Reads only the bounds first, then scales so the longer side equals maxSize while keeping the
     * aspect ratio. Smaller images are enlarged. For example, 4000×3000 with maxSize 1000 gives a
     * ratio of 1.333 and a size of 1000×750, and a square image takes the else branch and becomes
     * maxSize×maxSize.
     */
    public static Bitmap getResizedBitmap(Context context, Uri uri, int maxSize) throws FileNotFoundException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream boundsStream = context.getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(boundsStream, null, options);
        } finally {
            closeQuietly(boundsStream);
        }

        int originalWidth = options.outWidth;
        int originalHeight = options.outHeight;
        int newWidth = originalWidth;
        int newHeight = originalHeight;
        float aspectRatio = (float) originalWidth / (float) originalHeight;

        if (aspectRatio > 1) {
            newWidth = maxSize;
            newHeight = (int) ((float) maxSize / aspectRatio);
        } else {
            newWidth = (int) ((float) maxSize * aspectRatio);
            newHeight = maxSize;
        }

        options = new BitmapFactory.Options();
        Bitmap original;
        // A second stream is opened because the bounds pass has already consumed and closed the
        // first.
        InputStream imageStream = context.getContentResolver().openInputStream(uri);
        try {
            original = BitmapFactory.decodeStream(imageStream, null, options);
        } finally {
            closeQuietly(imageStream);
        }
        return Bitmap.createScaledBitmap(original, newWidth, newHeight, true);
    }

    /** The date that the format reads from the text, or null when the text does not parse. */
    public static Date parseDateOrNull(Format format, String value) {
        try {
            // The cast throws ClassCastException if the format parses to something other than a
            // Date.
            return (Date) format.parseObject(value);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Null streams are skipped, and close failures are swallowed, so they cannot hide the decode
     * result.
     */
    private static void closeQuietly(InputStream is) {
        if (is == null) {
            return;
        }
        try {
            is.close();
        } catch (IOException ignored) {
        }
    }
    public static String getImgStringfromBitmap(Bitmap b) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Encodes as JPEG at quality 50. Base64.DEFAULT inserts line breaks into the returned
        // text.
        b.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] imageBytes = baos.toByteArray();
        int length = imageBytes.length;
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }
    /**
     * Shrinks a content-URI photo by sampling, rotates it upright from the MediaStore orientation,
     * and round-trips it through PNG (for image/png) or JPEG at quality 100. Width and height are
     * swapped for 90° or 270° before comparing against the limit. For example, a 4000×3000 image
     * at 90° with a limit of 1024 becomes 3000×4000, giving ratios of 2.93 and 3.91. The sample
     * size is the truncated 3, so the output is only roughly bounded by maxSizePixels.
     */
    public static Bitmap scaleImage(Context context, Uri photoUri, int maxSizePixels) throws IOException {

        InputStream is = context.getContentResolver().openInputStream(photoUri);
        BitmapFactory.Options dbo = new BitmapFactory.Options();
        dbo.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, dbo);
        is.close();

        int rotatedWidth, rotatedHeight;
        int orientation = getOrientation(context, photoUri);

        if (orientation == 90 || orientation == 270) {
            rotatedWidth = dbo.outHeight;
            rotatedHeight = dbo.outWidth;
        } else {
            rotatedWidth = dbo.outWidth;
            rotatedHeight = dbo.outHeight;
        }

        Bitmap srcBitmap;
        is = context.getContentResolver().openInputStream(photoUri);
        if (rotatedWidth > maxSizePixels || rotatedHeight > maxSizePixels) {
            float widthRatio = ((float) rotatedWidth) / ((float) maxSizePixels);
            float heightRatio = ((float) rotatedHeight) / ((float) maxSizePixels);
            float maxRatio = Math.max(widthRatio, heightRatio);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = (int) maxRatio;
            srcBitmap = BitmapFactory.decodeStream(is, null, options);
        } else {
            srcBitmap = BitmapFactory.decodeStream(is);
        }
        is.close();

        /*
         * if the orientation is not 0 (or -1, which means we don't know), we
         * have to do a rotation.
         */
        if (orientation > 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate((float) orientation);

            srcBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix,
                    true);
        }
                ContentResolver contentResolver = context.getContentResolver();
        String mime = contentResolver.getType(photoUri);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();


                // Any MIME type other than image/png, including null, is re-encoded as JPEG.
                if ("image/png".equals(mime))
            srcBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                else
            srcBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

        byte[] b = stream.toByteArray();
        stream.close();
        return BitmapFactory.decodeByteArray(b, 0, b.length);
    }

    /**
     * Reads the MediaStore orientation column in degrees. The result is -1 when the query gives no
     * cursor or the row count is not exactly one, and the cursor is always closed in the finally
     * block.
     */
    public static int getOrientation(Context context, Uri photoUri) {
        Cursor cursor = context.getContentResolver().query(photoUri, new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.getCount() != 1) {
                    return -1;
                }

                cursor.moveToFirst();
                return cursor.getInt(0);
            } finally {
                cursor.close();
            }
        }

        return -1;
    }







    /**
     * Shows one toast per known Volley error type; any other error shows nothing. Timeouts and
     * lost connections are tested first because NoConnectionError is a NetworkError in Volley and
     * would otherwise get the generic network message.
     */
    public static void handleExceptions(VolleyError error, Context context) {
        // Check for request timeout.
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            Toast.makeText(context, "Could not Connect to Server.", Toast.LENGTH_LONG).show();
        } else if (error instanceof AuthFailureError) {
            // Check for authentication failure.
            Toast.makeText(context, "Authentication Error.", Toast.LENGTH_LONG).show();
        } else if (error instanceof ServerError) {
            // Check for internal server error.
            Toast.makeText(context, "Internal Server Error.", Toast.LENGTH_LONG).show();
        } else if (error instanceof NetworkError) {
            // Check for network error.
            Toast.makeText(context, "Network Error.", Toast.LENGTH_LONG).show();
        } else if (error instanceof ParseError) {
            // Check for parse error.
            Toast.makeText(context, "Data Parsing Error.", Toast.LENGTH_LONG).show();
        }
    }




}
