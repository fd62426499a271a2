/*
 * Checked IOException subtype that carries only a detail message.
 */
package melmerex.request.utils;

import java.io.IOException;

public class CEFormatException extends IOException {

    public CEFormatException(String detailMessage) {
        super(detailMessage);
    }
}
