/*
 * A page turn goes through setCurrentPage, which rejects numbers outside 1..getPageCount() and
 * tells a copy of the listener list BEGIN before the change and END after it. onDraw then paints
 * the current page, or its spread, while holding the document's lock. Unlike PDFViewCtrl, drawing
 * ignores the page view mode, and only FACING_COVER lays out two pages.
 */
package com.pdftron.pdf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;

import com.pdftron.common.PDFNetException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the PDF renderer's view (the renderer is not served on Maven Central). It shows the
 * current page of its document, or two facing pages, as plain white pages with their text; a
 * horizontal fling turns the page, a pinch zooms, and taps, pinches and upward flings go to the
 * tool manager. The rendering settings are kept only.
 */
public class PDFViewCtrl extends ViewGroup {

    public enum PageChangeState { BEGIN, ONGOING, END }

    public enum ZoomLimitMode { NONE, ABSOLUTE, RELATIVE }

    public enum PagePresentationMode { SINGLE, SINGLE_CONT, FACING, FACING_COVER }

    public enum PageViewMode { FIT_PAGE, FIT_WIDTH, FIT_HEIGHT, ZOOM }

    public interface PageChangeListener {
        void onPageChange(int oldPage, int currentPage, PageChangeState pageChangeState);
    }

    /**
     * Receives the gestures made on the pages.
     */
    public interface ToolManager {
        boolean onSingleTapConfirmed(MotionEvent event);

        void onScale(float focusX, float focusY);

        void onScaleEnd();

        void onFlingUp();
    }

    private final List<PageChangeListener> pageChangeListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private ToolManager toolManager;
    private PDFDoc doc;
    private int currentPage = 1;
    private double zoom = 1.0;
    private double minZoom = 1.0;
    /**
     * With both limits at 1.0, a pinch leaves zoom at 1 until setZoomLimits widens them, unlike
     * PDFViewCtrl, which zooms by default.
     */
    private double maxZoom = 1.0;
    private int backgroundColor = Color.BLACK;
    private PagePresentationMode pagePresentationMode = PagePresentationMode.SINGLE;
    private PageViewMode pageViewMode = PageViewMode.FIT_PAGE;
    private long renderedContentCacheSize;
    private boolean caching;
    private boolean highlightFields;
    private boolean drawAnnotations;
    private boolean progressiveRendering;

    public PDFViewCtrl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PDFViewCtrl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return toolManager != null && toolManager.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    return velocityX < 0 ? gotoNextPage() : gotoPreviousPage();
                }
                if (velocityY < 0 && toolManager != null) {
                    toolManager.onFlingUp();
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom = Math.max(minZoom, Math.min(maxZoom, zoom * detector.getScaleFactor()));
                invalidate();
                if (toolManager != null) {
                    toolManager.onScale(detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                if (toolManager != null) {
                    toolManager.onScaleEnd();
                }
            }
        });
    }

    public ToolManager getToolManager() {
        return toolManager;
    }

    public void setToolManager(ToolManager toolManager) {
        this.toolManager = toolManager;
    }

    public void setRenderedContentCacheSize(long megabytes) {
        renderedContentCacheSize = megabytes;
    }

    public void setCaching(boolean enabled) {
        caching = enabled;
    }

    public void setHighlightFields(boolean highlight) {
        highlightFields = highlight;
    }

    /**
     * The mode is ignored and min and max are used as absolute factors, whereas PDFViewCtrl in
     * RELATIVE mode reads them against the fitted zoom.
     */
    public void setZoomLimits(ZoomLimitMode mode, double min, double max) {
        minZoom = min;
        maxZoom = max;
    }

    /**
     * Empty in this stub, so pages are drawn without the requested spacing, unlike PDFViewCtrl.
     */
    public void setPageSpacing(int horizontalColumn, int verticalColumn, int horizontalPadding, int verticalPadding) {
    }

    public void setDrawAnnotations(boolean draw) {
        drawAnnotations = draw;
    }

    public void setProgressiveRendering(boolean progressive, int initialDelay, int interval) {
        progressiveRendering = progressive;
    }

    public void setClientBackgroundColor(int red, int green, int blue, boolean transparent) {
        backgroundColor = transparent ? Color.TRANSPARENT : Color.rgb(red, green, blue);
        invalidate();
    }

    public void addPageChangeListener(PageChangeListener listener) {
        pageChangeListeners.add(listener);
    }

    public void removePageChangeListener(PageChangeListener listener) {
        pageChangeListeners.remove(listener);
    }

    public PagePresentationMode getPagePresentationMode() {
        return pagePresentationMode;
    }

    public void setPagePresentationMode(PagePresentationMode mode) {
        pagePresentationMode = mode;
        invalidate();
    }

    public PageViewMode getPageViewMode() {
        return pageViewMode;
    }

    public void setPageViewMode(PageViewMode mode) {
        pageViewMode = mode;
        invalidate();
    }

    public PDFDoc getDoc() {
        return doc;
    }

    public void setDoc(PDFDoc doc) {
        this.doc = doc;
        currentPage = 1;
        invalidate();
    }

    public int getPageCount() {
        try {
            return doc != null ? doc.getPageCount() : 0;
        } catch (PDFNetException e) {
            return 0;
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public double getZoom() {
        return zoom;
    }

    /**
     * Turns to the 1-based page; false when there is no such page.
     */
    public boolean setCurrentPage(int pageNumber) {
        if (pageNumber < 1 || pageNumber > getPageCount()) {
            return false;
        }
        int oldPage = currentPage;
        for (PageChangeListener listener : new ArrayList<>(pageChangeListeners)) {
            listener.onPageChange(oldPage, pageNumber, PageChangeState.BEGIN);
        }
        currentPage = pageNumber;
        invalidate();
        for (PageChangeListener listener : new ArrayList<>(pageChangeListeners)) {
            listener.onPageChange(oldPage, pageNumber, PageChangeState.END);
        }
        return true;
    }

    public boolean gotoNextPage() {
        return setCurrentPage(isFacing() ? (currentPage == 1 ? 2 : spreadStart(currentPage) + 2) : currentPage + 1);
    }

    public boolean gotoPreviousPage() {
        return setCurrentPage(isFacing() ? Math.max(1, spreadStart(currentPage) - 2) : currentPage - 1);
    }

    public void updatePageLayout() {
        invalidate();
    }

    public void destroy() {
        pageChangeListeners.clear();
        toolManager = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(backgroundColor);
        if (doc == null) {
            return;
        }
        List<Integer> shown = new ArrayList<>();
        shown.add(isFacing() && currentPage > 1 ? spreadStart(currentPage) : currentPage);
        if (isFacing() && currentPage > 1 && shown.get(0) + 1 <= getPageCount()) {
            shown.add(shown.get(0) + 1);
        }
        float slot = getWidth() / (float) shown.size();
        // Drawn under the document's lock, which a thread changing its pages holds meanwhile.
        doc.lock();
        try {
            for (int i = 0; i < shown.size(); i++) {
                drawPage(canvas, shown.get(i), i * slot, slot);
            }
        } finally {
            doc.unlock();
        }
    }

    private void drawPage(Canvas canvas, int pageNumber, float left, float width) {
        Page page;
        try {
            page = doc.getPage(pageNumber);
        } catch (PDFNetException e) {
            return;
        }
        if (page == null) {
            return;
        }
        Rect box = page.getVisibleContentBox();
        // The page is fitted whole into its slot and then multiplied by zoom, whatever
        // pageViewMode is; for a 612×792 page in a 1080×1920 slot the scale is min(1.76, 2.42) ×
        // zoom.
        float scale = (float) (Math.min(width / box.width, getHeight() / box.height) * zoom);
        float pageWidth = (float) box.width * scale;
        float pageLeft = left + (width - pageWidth) / 2;
        paint.setColor(Color.WHITE);
        canvas.drawRect(pageLeft, 0, pageLeft + pageWidth, (float) box.height * scale, paint);
        paint.setColor(Color.BLACK);
        paint.setTextSize(14 * scale);
        float y = 40 * scale;
        for (String line : page.getLines()) {
            canvas.drawText(line, pageLeft + 30 * scale, y, paint);
            y += 20 * scale;
        }
    }

    /**
     * FACING shows one page here, unlike PDFViewCtrl, which sets two side by side. In FACING_COVER
     * with page 5 current, spreadStart gives 4, so pages 4 and 5 are drawn and gotoNextPage turns
     * to 6.
     */
    private boolean isFacing() {
        return pagePresentationMode == PagePresentationMode.FACING_COVER;
    }

    private static int spreadStart(int pageNumber) {
        return pageNumber % 2 == 0 ? pageNumber : pageNumber - 1;
    }
}
