package com.nokia.maps;

/**
 * A response body that can't be parsed.
 */
public class ResponseParseException extends Exception {

    /**
     * BaseRequest reports this as NO_CONTENT.
     */
    public ResponseParseException(String message) {
        super(message);
    }
}
