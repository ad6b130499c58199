/*
 * Forwards a download listener's events to Dart on the download_listener channel, naming the
 * listener by the id that the shared InstanceManager holds for it. A download sends the listener's
 * id and the five download details as one list. dispose removes the id while sending it, so any
 * later event carries a null id. Whatever Dart answers (success, error or not implemented), the
 * callback gets null.
 */
package io.flutter.plugins.webview;

import android.webkit.DownloadListener;

import d.a.c.a.b_2;
import d.a.c.a.j;

import java.util.Arrays;

public class DownloadListenerFlutterApi {

    private final j channel;
    private final InstanceManager instanceManager;

    public DownloadListenerFlutterApi(b_2 binaryMessenger, InstanceManager instanceManager) {
        channel = new j(binaryMessenger, "plugins.flutter.io/download_listener");
        this.instanceManager = instanceManager;
    }

    public void onDownloadStart(DownloadListener listener, String url, String userAgent,
            String contentDisposition, String mimetype, long contentLength, Reply<Void> callback) {
        send("onDownloadStart", Arrays.asList(instanceManager.getInstanceId(listener), url,
                userAgent, contentDisposition, mimetype, contentLength), callback);
    }

    public void dispose(DownloadListener listener, Reply<Void> callback) {
        // A listener that was never added sends [null].
        send("dispose", Arrays.asList(instanceManager.removeInstance(listener)), callback);
    }

    private void send(String method, Object arguments, final Reply<Void> callback) {
        channel.d(method, arguments, new j.d_2() {
            @Override public void a(Object o) { callback.reply(null); }
            @Override public void b(String s, String s1, Object o) { callback.reply(null); }
            @Override public void c() { callback.reply(null); }
        });
    }

    public interface Reply<T> {
        void reply(T reply);
    }
}
