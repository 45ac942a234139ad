/*
 * Builds the pattern once, when the class loads, and StringNumberConversions checks text against
 * it before parsing.
 */
package app.text;

import kotlin.text.Regex;

public final class FloatSyntax {
    // The text that Float.parseFloat accepts, as the grammar in Double.valueOf's documentation
    // gives it: optional whitespace and sign, NaN, Infinity, or a decimal or hexadecimal number
    // with an optional type suffix.
    public static final Regex REGEX;

    static {
        String digits = "(\\p{Digit}+)";
        String hexDigits = "(\\p{XDigit}+)";
        String exp = "[eE][+-]?" + digits;
        // A hex significand needs digits on at least one side of the point.
        String hexString = "(0[xX]" + hexDigits + "(\\.)?)|(0[xX]" + hexDigits + "?(\\.)" + hexDigits + ")";
        // The same holds for decimals: "5." and ".5" match, but a lone "." does not.
        String number = "(" + digits + "(\\.)?(" + digits + "?)(" + exp + ")?)|"
                + "(\\.(" + digits + ")(" + exp + ")?)|"
                + "((" + hexString + ")[pP][+-]?" + digits + ")";
        // The [\x00-\x20] runs let control characters and spaces pad either end, as " 4.5 " does.
        REGEX = new Regex("[\\x00-\\x20]*[+-]?(NaN|Infinity|((" + number + ")[fFdD]?))[\\x00-\\x20]*");
    }
}
