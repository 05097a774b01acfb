package com.pdftron.pdf;

/**
 * Stand-in for the PDF renderer's rectangle: a page's size in points.
 */
public class Rect {

    public final double width;
    public final double height;

    public Rect(double width, double height) {
        this.width = width;
        this.height = height;
    }
}
