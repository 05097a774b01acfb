package com.pdftron.pdf;

import java.util.List;

/**
 * Stand-in for the PDF renderer's page: its size and its lines of text, drawn as a plain page.
 */
public class Page {

    private final Rect box;
    private final List<String> lines;

    public Page(Rect box, List<String> lines) {
        this.box = box;
        this.lines = lines;
    }

    public Rect getVisibleContentBox() {
        return box;
    }

    public List<String> getLines() {
        return lines;
    }
}
