/*
 * Registers Dart's download_listener_host handler: create turns its Number argument into a long id
 * for the api and answers null, and every other method answers not implemented.
 */
package io.flutter.plugins.webview;

import d.a.c.a.b_2;
import d.a.c.a.j;

public class WebViewApis {

    public interface DownloadListenerHostApi {
        void create(Long instanceId);

        static void setup(b_2 binaryMessenger, DownloadListenerHostApi api) {
            new j(binaryMessenger, "plugins.flutter.io/download_listener_host").e((call, result) -> {
                if (call.a.equals("create")) {
                    api.create(((Number) call.b).longValue());
                    result.a(null);
                } else {
                    result.c();
                }
            });
        }
    }
}
