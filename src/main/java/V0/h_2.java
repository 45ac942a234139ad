package V0;

import kotlin.jvm.internal.Intrinsics;

public abstract class h_2 extends g_2 {
    public static Float M0(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        try {
            a_2 regex = b.a;
            regex.getClass();
            // Only parse text that matches the accepted float syntax
            if (regex.a.matcher(str).matches()) {
                return Float.parseFloat(str);
            }
            return null;
        } catch (NumberFormatException unused) {
            return null;
        }
    }
}
