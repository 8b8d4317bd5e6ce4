// Stand-in for the AdClient SDK (com.adclient.android.sdk): serves no ad.
package com.adclient.android.sdk.view;

import android.content.Context;
import android.widget.ImageView;

import unnamed.AdWebViewClient;
import unnamed.PlacementType;
import unnamed.TouchClickHandler;

/**
 * The SDK's banner and rich-media ad view.
 */
public class AdClientView extends AbstractAdClientView {
    private final AdWebViewClient webViewClient = new AdWebViewClient(this);
    private final TouchClickHandler touchClickHandler = new TouchClickHandler(this);
    private final ImageView closeButton;

    public AdClientView(Context context) {
        super(context);
        closeButton = new ImageView(context);
        setWebViewClient(webViewClient);
    }

    @Override
    public AdWebViewClient getWebViewClient() {
        return webViewClient;
    }

    public TouchClickHandler getTouchClickHandler() {
        return touchClickHandler;
    }

    public ImageView getCloseButton() {
        return closeButton;
    }

    public void setPlacementType(PlacementType placementType) {
    }

    public void expand() {
    }

    public void expandToUrl(String url) {
    }

    public void closeAd() {
    }

    public void setDirectDownload(boolean directDownload, String installActionSubId) {
        webViewClient.setDirectDownload(directDownload, installActionSubId);
    }
}
