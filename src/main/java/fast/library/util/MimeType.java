/*
 * Enum with one constant, HTML, whose getValue and getType both return "text/html".
 */
package fast.library.util;

public enum MimeType {
    HTML("text/html");

    private final String value;

    MimeType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return value;
    }
}
