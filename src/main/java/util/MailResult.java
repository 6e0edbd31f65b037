/*
 * Immutable wrapper of the message text; hasMessage is true only for a non-empty string, and a
 * null message would throw there.
 */
package util;

/**
 * A message found by MailBuilder; empty when none is waiting.
 */
public class MailResult {
    private final String message;

    public MailResult(String message) {
        this.message = message;
    }

    public boolean hasMessage() {
        return message.length() > 0;
    }

    public String getMessage() {
        return message;
    }
}
