// Stand-in for Flutter's method call: a method's name and its arguments.
package d.a.c.a;

import java.util.Map;

public class i {
    public final String a;
    public final Object b;

    public i(String method, Object arguments) { a = method; b = arguments; }

    /**
     * Null arguments throw here; Flutter's MethodCall gives null.
     */
    public Object a(String key) { return ((Map<?, ?>) b).get(key); }
}
