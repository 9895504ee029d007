/*
 * Stand-in for the Kotlin standard library's result check under its shortened name: a.a(result)
 * rethrows the exception of a failed Result, handing on to kotlin.ResultKt.throwOnFailure.
 */
package kotlin;

public final class a {
    public static void a(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
