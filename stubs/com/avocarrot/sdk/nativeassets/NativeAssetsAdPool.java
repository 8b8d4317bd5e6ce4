// Stand-in for the Avocarrot SDK (com.avocarrot.sdk): serves no ad.
package com.avocarrot.sdk.nativeassets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.avocarrot.sdk.mediation.ResponseStatus;
import com.avocarrot.sdk.nativeassets.listeners.NativeAssetsAdCallback;

public class NativeAssetsAdPool {
    private NativeAssetsAdPool() {
    }

    /**
     * Posts a NO_FILL failure with an empty ad; Avocarrot's loads a real one.
     */
    public static NativeAssetsAdPool load(Context context, String adUnitId, NativeAssetsConfig.Builder config, NativeAssetsAdCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailed(new NativeAssetsAd(), ResponseStatus.NO_FILL));
        }
        return new NativeAssetsAdPool();
    }

    public void reloadAd() {
    }
}
