/*
 * Answers cookie requests on the "plugins.flutter.io/cookie_manager" channel: the constructor
 * hands itself to the channel's e and dispose hands null, while g routes "clearCookies" to
 * clearCookies and every other name to result.c().
 */
package io.flutter.plugins.webview;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import d.a.c.a.b_2;
import d.a.c.a.i;
import d.a.c.a.j;

class CookieManagerHandler implements j.c_2 {

    private final j channel;

    CookieManagerHandler(b_2 binaryMessenger) {
        channel = new j(binaryMessenger, "plugins.flutter.io/cookie_manager");
        channel.e(this);
    }

    private static void clearCookies(final j.d_2 result) {
        CookieManager cookieManager = CookieManager.getInstance();
        // Read before removal, so the reply says whether cookies existed beforehand: with two
        // cookies stored the reply is true even though none remain, with none it is false.
        final boolean hasCookies = cookieManager.hasCookies();

        // From Lollipop on, removal is asynchronous and the reply waits for its callback; older
        // versions remove synchronously and reply at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(
                    new ValueCallback<Boolean>() {
                        @Override
                        public void onReceiveValue(Boolean value) {
                            result.a(hasCookies);
                        }
                    });
        } else {
            cookieManager.removeAllCookie();
            result.a(hasCookies);
        }
    }

    void dispose() {
        channel.e(null);
    }

    @Override
    public void g(i call, j.d_2 result) {
        switch (call.a) {
            case "clearCookies":
                clearCookies(result);
                break;
            default:
                result.c();
        }
    }
}
