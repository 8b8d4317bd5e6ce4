// Stand-in for the Yandex AppMetrica SDK (com.yandex.metrica): reports nothing.
package com.yandex.metrica;

import android.content.Context;

public final class YandexMetrica {
    private YandexMetrica() {
    }

    public static void activate(Context context, String apiKey) {
    }
}
