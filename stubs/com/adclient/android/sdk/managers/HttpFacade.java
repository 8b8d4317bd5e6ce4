// Stand-in for the AdClient SDK (com.adclient.android.sdk): serves no ad.
package com.adclient.android.sdk.managers;

import android.content.Context;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

import java.io.IOException;

public class HttpFacade {
    public static String execute(Context context, HttpGet request) throws IOException {
        try (CloseableHttpClient client = HttpClients.createDefault()) {
            return EntityUtils.toString(client.execute(request).getEntity());
        }
    }
}
