/*
 * Turns text into a Float, returning null instead of throwing when the regex refuses it or
 * parseFloat still rejects it.
 */
package app.text;

import kotlin.jvm.internal.Intrinsics;

public abstract class StringNumberConversions {
    public static Float toFloatOrNull(String str) {
        // A null receiver throws here rather than yielding null.
        Intrinsics.checkNotNullParameter(str, "<this>");
        try {
            // Only parse text that matches the accepted float syntax
            if (FloatSyntax.REGEX.matches(str)) {
                return Float.parseFloat(str);
            }
            return null;
        } catch (NumberFormatException unused) {
            return null;
        }
    }
}
