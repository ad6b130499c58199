/*
 * On attach, builds the cookie handler and a download listener host whose Flutter API shares the
 * host's InstanceManager, so ids stored on create are the ones sent with events. On detach, only
 * the cookie handler is disposed.
 */
package io.flutter.plugins.webview;

import d.a.c.a.b_2;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class WebViewFlutterPlugin implements FlutterPlugin {

    private CookieManagerHandler cookieManagerHandler;

    @Override
    public void onAttachedToEngine(b_2 binaryMessenger) {
        InstanceManager instanceManager = new InstanceManager();
        cookieManagerHandler = new CookieManagerHandler(binaryMessenger);
        WebViewApis.DownloadListenerHostApi.setup(binaryMessenger, new DownloadListenerHost(
                instanceManager,
                new DownloadListenerHost.DownloadListenerCreator(),
                new DownloadListenerFlutterApi(binaryMessenger, instanceManager)));
    }

    @Override
    public void onDetachedFromEngine() {
        cookieManagerHandler.dispose();
    }
}
