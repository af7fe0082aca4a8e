// Stand-in for the URL handling of Android's HttpURLConnection (OkHttp), a Robolectric shadow of
// Volley's HurlStack registered in robolectric.properties: Android sends a space of a URL as %20,
// where the JDK's connection, which Robolectric leaves in its place, sends it as it is and the
// request line breaks at it.
package stubs.host;

import com.android.volley.toolbox.HurlStack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

@Implements(HurlStack.class)
public class ShadowHurlStack {
    @Implementation
    protected HttpURLConnection createConnection(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString().replace(" ", "%20")).openConnection();
        connection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
        return connection;
    }
}
