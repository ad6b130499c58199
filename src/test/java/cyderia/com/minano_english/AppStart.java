/*
 * Asserts nothing and prints instead: the listener handler prints each status and answers ok, and
 * each channel call prints its method with Dart's answer, with the calls running in the order
 * written.
 */
package cyderia.com.minano_english;

import d.a.c.a.Dart;
import d.a.c.a.b_2;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The app's start: runs MainActivity and plays the Dart side once. mvn test -Dtest=AppStart [-Dvolume=N] */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        ShadowLog.stream = System.out;
        b_2 messenger = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine().h();
        // Set after setup, so a status the activity sent during start waits in the messenger and
        // is delivered when this handler is registered.
        messenger.setDartHandler("platform.native/listener", (call, result) -> {
            System.out.println("status: " + call.a);
            result.a("ok");
        });
        // The volume system property, or 7 when it is unset or not a number.
        call(messenger, "platform.native/helper", "setMediaVolumn", Map.of("currentVolume", Integer.getInteger("volume", 7)));
        call(messenger, "platform.native/helper", "getMediaVolumn", null);
        call(messenger, "platform.native/helper", "purchaseRequest", null);
        call(messenger, "plugins.flutter.io/cookie_manager", "clearCookies", null);
    }

    private static void call(b_2 messenger, String channel, String method, Object arguments) {
        System.out.println(method + ": " + Dart.call(messenger, channel, method, arguments));
    }
}
