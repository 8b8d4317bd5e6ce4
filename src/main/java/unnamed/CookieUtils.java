/*
 * Static wrappers around the WebView CookieManager that choose a path by API level. Below Lollipop
 * they create and drive CookieSyncManager and remove expired cookies. From Lollipop on they use
 * flush instead. All methods lock on the class.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

public class CookieUtils {
    /**
     * Fetched once, when the class is initialized, and shared by all calls.
     */
    private static final CookieManager cookieManager = CookieManager.getInstance();

    public synchronized static void startCookieSync(Context context){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            CookieSyncManager.createInstance(context);
            CookieSyncManager.getInstance().startSync();
        }
    }

    /**
     * Below Lollipop, CookieSyncManager.getInstance throws IllegalStateException unless
     * startCookieSync has already created the instance. This also applies to flushCookies.
     */
    public synchronized static void stopCookieSync(){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            CookieSyncManager.getInstance().stopSync();
        }
    }

    public synchronized static void setAcceptCookies(boolean value) {
        cookieManager.setAcceptCookie(value);
    }

    public synchronized static void removeExpiredCookies() {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            cookieManager.removeExpiredCookie();
    }

    public synchronized static void setCookie(String destination, String cookies) {
        cookieManager.setCookie(destination, cookies);
    }

    public synchronized static void flushCookies() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            cookieManager.flush();
        else
            CookieSyncManager.getInstance().sync();
    }
}
