/*
 * Sends one HTTP POST on an AsyncTask background thread and hands the response body back as a
 * String. doInBackground calls post(); any exception is stored in error and the task is cancelled,
 * so Android calls onCancelled instead of onPostExecute, and logError runs with the stored
 * exception. Subclasses can override onPostExecute to read the response and logError to change
 * failure handling.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * POST counterpart of HttpGetTask: sends the body with the headers and returns the response body.
 * A failure cancels the task and goes to logError on the main thread, so onPostExecute only gets
 * responses.
 */
public class HttpPostTask extends AsyncTask {
    private static final String logTag = "aua";
    private String url;
    private String body;
    private Map<String, String> headers;
    /**
     * Zero or negative keeps the connection's default timeouts; a positive value is used for both
     * connect and read.
     */
    private int timeoutMillis;
    private Exception error;

    public HttpPostTask(String url, String body, Map<String, String> headers, int timeoutMillis) {
        this.url = url;
        this.body = body;
        this.headers = headers;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            return post();
        } catch (Exception e) {
            error = e;
            // cancel(false) does not interrupt; it routes completion to onCancelled, which needs
            // error already set, hence the assignment above.
            cancel(false);
            return null;
        }
    }

    @Override
    protected void onCancelled(Object result) {
        // A cancel from outside, with no stored error, is ignored without logging.
        if (error != null) {
            logError(error);
        }
    }

    private String post() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setUseCaches(false);
        if (timeoutMillis > 0) {
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
        }
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // Closing the stream finishes the request body before the response is read; a null body
        // makes getBytes throw and the task takes the failure path.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes("UTF-8"));
        }
        StringBuilder response = new StringBuilder();
        // An error status of 400 or above makes getInputStream throw IOException, which also takes
        // the failure path.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line gets '\n' appended, so a non-empty result always ends with a newline,
                // e.g. body "a\r\nb" becomes "a\nb\n".
                response.append(line).append('\n');
            }
        }
        return response.toString();
    }

    protected void logError(Exception error) {
        Log.e(logTag, "Failed in Async POST", error);
    }
}
