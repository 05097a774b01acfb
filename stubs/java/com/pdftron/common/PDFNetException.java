package com.pdftron.common;

/**
 * Stand-in for the PDF renderer's error (the renderer is not served on Maven Central): a page
 * that cannot be read or written.
 */
public class PDFNetException extends Exception {

    public PDFNetException(String message) {
        super(message);
    }
}
