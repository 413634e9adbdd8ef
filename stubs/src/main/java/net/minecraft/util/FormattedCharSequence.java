// Part of the stand-in host: stands for a line of styled text ready to draw; here it keeps the plain text.
package net.minecraft.util;

public interface FormattedCharSequence {
    FormattedCharSequence EMPTY = () -> "";

    /** The plain text of this line. */
    String text();

    static FormattedCharSequence forward(String text) {
        return () -> text;
    }
}
