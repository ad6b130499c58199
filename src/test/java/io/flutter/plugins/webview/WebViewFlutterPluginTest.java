/*
 * Runs the webview plugin inside a Robolectric MainActivity. The cookie manager channel answers
 * until the activity is destroyed, and a download listener made through the host channel reports
 * to Dart under its id until it is released.
 */
package io.flutter.plugins.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.webkit.CookieManager;

import cyderia.com.minano_english.MainActivity;

import d.a.c.a.Dart;
import d.a.c.a.b_2;

import io.flutter.plugins.webview.DownloadListenerHost.DownloadListenerImpl;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebViewFlutterPluginTest {

    /**
     * Built but not set up; each test runs setup, whose onCreate attaches the plugin.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

    private Object call(String channel, String method, Object arguments) {
        return Dart.call(controller.get().getFlutterEngine().h(), channel, method, arguments);
    }

    @Test
    public void clearCookiesAnswersWhetherThereWereAny() {
        controller.setup();
        String channel = "plugins.flutter.io/cookie_manager";
        CookieManager.getInstance().setCookie("https://example.com", "session=1");
        // True because a cookie was set just before, and none remain afterwards.
        assertEquals(true, call(channel, "clearCookies", null));
        assertEquals(false, CookieManager.getInstance().hasCookies());
        assertEquals("not implemented", call(channel, "setCookie", null));

        // Destroying the activity destroys the engine, which detaches the plugin and disposes its
        // cookie handler.
        controller.destroy();
        assertEquals("not implemented", call(channel, "clearCookies", null));
    }

    @Test
    public void downloadListenerTellsDartUntilReleased() {
        b_2 messenger = controller.setup().get().getFlutterEngine().h();
        // One slot, filled by the anonymous creator, so the test can reach the listener it builds.
        DownloadListenerImpl[] created = new DownloadListenerImpl[1];
        List<String> toDart = new ArrayList<>();
        InstanceManager instanceManager = new InstanceManager();
        // Replaces the host handler the plugin registered, so this test's InstanceManager is the
        // one used.
        WebViewApis.DownloadListenerHostApi.setup(messenger, new DownloadListenerHost(instanceManager,
                new DownloadListenerHost.DownloadListenerCreator() {
                    @Override
                    public DownloadListenerImpl createDownloadListener(DownloadListenerFlutterApi flutterApi) {
                        return created[0] = super.createDownloadListener(flutterApi);
                    }
                }, new DownloadListenerFlutterApi(messenger, instanceManager)));
        messenger.setDartHandler("plugins.flutter.io/download_listener", (call, result) -> {
            toDart.add(call.a + " " + call.b);
            result.a(null);
        });

        // create with id 5 makes the creator build a listener, which the host stores under 5.
        call("plugins.flutter.io/download_listener_host", "create", 5);
        DownloadListenerImpl listener = created[0];
        assertEquals(Long.valueOf(5), instanceManager.getInstanceId(listener));
        listener.onDownloadStart("https://a.pdf", "agent", "attachment", "application/pdf", 42);
        listener.release();
        // This download comes after release and is not sent; Dart gets only the first download and
        // dispose [5].
        listener.onDownloadStart("https://b.pdf", "agent", "attachment", "application/pdf", 7);
        assertEquals(List.of("onDownloadStart [5, https://a.pdf, agent, attachment, application/pdf, 42]", "dispose [5]"), toDart);
        assertNull(instanceManager.getInstanceId(listener));
    }
}
