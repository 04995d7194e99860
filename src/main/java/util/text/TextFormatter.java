/*
 * Null-to-empty pass-through: format(null) returns "", and any other text, e.g. "FC" or "", comes
 * back as the same string unchanged.
 */
package util.text;

/**
 * Formats a text from the score server for display: names, addresses, descriptions and match facts.
 * The text is shown as received; a missing value (null) shows as nothing, so a caller that appends
 * the result to other text gets no "null" in it. Callers that want the literal "null" for a missing
 * value append "" before formatting, and that text is kept.
 */
public class TextFormatter {

    public static String format(String text) {
        if (text == null) {
            return "";
        }
        return text;
    }
}
