// Stand-in for the AdClient SDK (com.adclient.android.sdk): serves no ad.
package com.adclient.android.sdk.managers;

import android.content.Context;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.io.IOException;

public class HttpFacade {
    public static String execute(Context context, HttpGet request) throws IOException {
        // Not HttpClients.createDefault(): its SSL set-up clashes with the Android runtime's own
        // org.apache.http classes (NoSuchFieldError under Robolectric).
        DefaultHttpClient client = new DefaultHttpClient();
        try {
            return EntityUtils.toString(client.execute(request).getEntity());
        } finally {
            client.getConnectionManager().shutdown();
        }
    }
}
