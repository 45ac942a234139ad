package V0;

import kotlin.jvm.internal.Intrinsics;

public abstract class h_2 {
    public static Float M0(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        try {
            // Only parse text that matches the accepted float syntax
            if (b.a.matches(str)) {
                return Float.parseFloat(str);
            }
            return null;
        } catch (NumberFormatException unused) {
            return null;
        }
    }
}
