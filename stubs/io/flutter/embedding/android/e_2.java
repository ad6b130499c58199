// Stand-in for Flutter's activity: hands its engine to z() and destroys it with the activity.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;
import io.flutter.embedding.engine.b_2;
import io.flutter.plugins.GeneratedPluginRegistrant;

public class e_2 extends Activity {
    private final b_2 flutterEngine = new b_2();

    public b_2 getFlutterEngine() { return flutterEngine; }

    @Override
    protected void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); z(flutterEngine); }

    @Override
    protected void onDestroy() { flutterEngine.destroy(); super.onDestroy(); }

    public void z(b_2 flutterEngine) { GeneratedPluginRegistrant.registerWith(flutterEngine); }
}
