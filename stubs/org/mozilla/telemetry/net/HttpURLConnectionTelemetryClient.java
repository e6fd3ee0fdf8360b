// Stand-in for Mozilla's telemetry library (not the real library): POSTs a ping as JSON to the configured endpoint.
package org.mozilla.telemetry.net;

import android.util.Log;

import org.mozilla.telemetry.config.TelemetryConfiguration;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpURLConnectionTelemetryClient implements TelemetryClient {
    @Override
    public boolean uploadPing(TelemetryConfiguration configuration, String path, String serializedPing) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(configuration.getServerEndpoint() + path).openConnection();
            connection.setConnectTimeout(configuration.getConnectTimeout());
            connection.setReadTimeout(configuration.getReadTimeout());
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("User-Agent", configuration.getUserAgent());
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(serializedPing.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // 2xx: stored; 4xx: the server will never take this ping, so it is dropped too.
            return code >= 200 && code < 500;
        } catch (IOException e) {
            Log.w("telemetry/client", "IOException while uploading ping", e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
