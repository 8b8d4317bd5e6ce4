/*
 * Starts the download of an ad's file through the Android download service and saves, under the
 * download id, a sub id for a later install step. isAvailable checks for the service;
 * startDownload casts and enqueues without checking, so it relies on the service being there.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.URLUtil;

/**
 * Downloads an ad's file through the system download manager, and records each download's
 * install action for the download-complete receiver.
 */
public class DownloadManager {
    private final Context context;

    public DownloadManager(Context context) {
        this.context = context;
    }

    public boolean isAvailable() {
        return context.getSystemService(Context.DOWNLOAD_SERVICE) != null;
    }

    public void startDownload(String url, String userAgent, String contentDisposition, String referer, String installActionSubId) {
        android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(Uri.parse(url));
        if (userAgent != null) {
            request.addRequestHeader("User-Agent", userAgent);
        }
        if (referer != null) {
            request.addRequestHeader("Referer", referer);
        }
        // The file name comes from URLUtil.guessFileName using the URL and Content-Disposition,
        // and the file goes to the public Downloads folder.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, null));
        long id = ((android.app.DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        // Kept in the private AdClientDownloads preferences keyed by the decimal download id, e.g.
        // id 42 maps "42" to installActionSubId; a repeated id overwrites the entry.
        context.getSharedPreferences("AdClientDownloads", Context.MODE_PRIVATE).edit()
                .putString(String.valueOf(id), installActionSubId).apply();
    }
}
