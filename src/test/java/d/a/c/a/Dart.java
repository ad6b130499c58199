/*
 * The answer is read as soon as callFromDart returns, which works because the messenger runs the
 * handler on the same stack. A handler that has not answered by then leaves "no answer", and
 * errors keep only their code.
 */
package d.a.c.a;

/** Plays Dart calling a channel's platform handler, and keeps the answer. */
public class Dart implements j.d_2 {
    private Object answer = "no answer";

    public static Object call(b_2 messenger, String channel, String method, Object arguments) {
        Dart dart = new Dart();
        messenger.callFromDart(channel, new i(method, arguments), dart);
        return dart.answer;
    }

    @Override
    public void a(Object result) {
        answer = result;
    }

    @Override
    public void b(String errorCode, String errorMessage, Object errorDetails) {
        answer = "error " + errorCode;
    }

    @Override
    public void c() {
        answer = "not implemented";
    }
}
