package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpGetTask extends AsyncTask {
    private static final String logTag = "aua";
    /**
     * Group 1 captures the text inside document.location.replace('...') when a double quote
     * follows; '.*' is greedy, so on the joined body it runs to the last matching closing.
     */
    private final Pattern redirectPattern = Pattern.compile("document.location.replace\\('(.*)'\\)\"");
    private String url;
    private Map<String, String> headers;
    /**
     * Zero or negative leaves the connection's default timeouts in place.
     */
    private int timeoutMillis;

    @Override
    protected Object doInBackground(Object[] params) {
        return this.followRedirects((Void[]) params);
    }

    public HttpGetTask(String url, Map<String, String> headers, int timeoutMillis) {
        this.url = url;
        this.headers = headers;
        this.timeoutMillis = timeoutMillis;
    }

    protected String followRedirects(Void... voids) {
        try {
            boolean isMarket;
            String newUrl = this.url;
            // Counts requests sent: after the sixth, numRedirects is 6 and the loop condition
            // fails.
            int numRedirects = 0;
            do {
                logUrl(newUrl);
                newUrl = this.requestOnce(newUrl, timeoutMillis, headers);
                numRedirects++;
                isMarket = newUrl != null && newUrl.startsWith("market://");
            } while (numRedirects <= 5 && newUrl != null && !isMarket);

            return null;

        } catch (Exception e) {
            logError(e);
        }

        return null;
    }

    private String requestOnce(String requestUrl, int timeoutMillis, Map<String, String> headers) throws IOException {
        HttpURLConnection connection;
        connection = (HttpURLConnection) new URL(requestUrl).openConnection();
        // Automatic redirects are off so each 3xx hop returns here and passes through logUrl.
        connection.setInstanceFollowRedirects(false);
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

        connection.setRequestMethod("GET");

        // Only a 3xx status yields a Location value: a 302 with Location gives that URL, while a
        // 200 gives null and the body is searched next.
        String redirectUrl = connection.getResponseCode() >= 300 && connection.getResponseCode() < 400 ? connection.getHeaderField("Location") : null;
        StringBuilder responseBody = new StringBuilder();
        BufferedReader bufferedResponseReader = null;

        try {
            // For an error status getInputStream throws, which ends the whole redirect loop
            // through logError.
            bufferedResponseReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            while ((line = bufferedResponseReader.readLine()) != null) {
                responseBody.append(line);
            }
        } finally {
            if (bufferedResponseReader != null) {
                bufferedResponseReader.close();
            }
        }

        // A header redirect wins over any script redirect in the body.
        if (redirectUrl == null) {
            redirectUrl = extractRedirect(responseBody.toString());
        }
        return redirectUrl;
    }

    // Looks for a script redirect in the response body.
    private String extractRedirect(String response) {
        String url = null;
        Matcher matcher = redirectPattern.matcher(response);
        if (matcher.find()) { // if match found
            url = matcher.group(1);
        }

        return url;
    }

    protected void logError(Exception error) {
        Log.e(logTag, "Failed in Async GET", error);
    }

    protected void logUrl(String url) {
        Log.e(logTag, "url: " + url);
    }
}
