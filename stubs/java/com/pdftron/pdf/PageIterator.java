package com.pdftron.pdf;

/**
 * Stand-in for the PDF renderer's page iterator: a position in a document, 1-based.
 */
public class PageIterator {

    final int pageNumber;

    PageIterator(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
