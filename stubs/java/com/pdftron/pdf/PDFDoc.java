/*
 * The constructor reads the whole stream into pages of text lines and accepts a U line only before
 * the first page line. check() then lets reads and writes through only while the document is open
 * and, if a hash was read, unlocked. PDFNet's PDFDoc parses real PDF bytes and encrypts through
 * its security handler; this stub only compares SHA-256 hashes of passwords, hex-encoded.
 */
package com.pdftron.pdf;

import com.pdftron.common.PDFNetException;
import com.pdftron.sdf.SecurityHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stand-in for the PDF renderer's document (the renderer is not served on Maven Central). It reads
 * and writes a plain page format instead of PDF:
 * <pre>
 * %PDF-STANDIN-1
 * U sha-256 of the user password, hex (only in a protected document)
 * page width height
 * one line of the page's text per line
 * </pre>
 * A protected document shows its pages only once initStdSecurityHandler got its password.
 */
public class PDFDoc {

    public static final String HEADER = "%PDF-STANDIN-1";

    private final List<Page> pages = new ArrayList<>();
    private final ReentrantLock lock = new ReentrantLock();
    private final String passwordHash;
    private boolean unlocked;
    private boolean closed;
    private SecurityHandler securityHandler;

    public PDFDoc(InputStream stream) throws IOException, PDFNetException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
        try {
            if (!HEADER.equals(reader.readLine())) {
                throw new PDFNetException("Not a document");
            }
            String hash = null;
            List<String> lines = null;
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("U ") && lines == null) {
                    hash = line.substring(2).trim();
                } else if (line.startsWith("page ")) {
                    String[] size = line.split(" ");
                    lines = new ArrayList<>();
                    pages.add(new Page(new Rect(Double.parseDouble(size[1]), Double.parseDouble(size[2])), lines));
                } else if (lines != null) {
                    lines.add(line);
                }
            }
            passwordHash = hash;
            unlocked = hash == null;
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            throw new PDFNetException("Damaged document");
        } finally {
            reader.close();
        }
    }

    /**
     * Whether the password opens the document; an unprotected one opens with any.
     */
    public boolean initStdSecurityHandler(String password) {
        unlocked = passwordHash == null || (password != null && passwordHash.equals(sha256(password)));
        return unlocked;
    }

    /**
     * The page by its 1-based number, null past the last one.
     */
    public Page getPage(int pageNumber) throws PDFNetException {
        check();
        return pageNumber >= 1 && pageNumber <= pages.size() ? pages.get(pageNumber - 1) : null;
    }

    public int getPageCount() throws PDFNetException {
        check();
        return pages.size();
    }

    public Page pageCreate(Rect box) {
        return new Page(box != null ? box : new Rect(612, 792), new ArrayList<>());
    }

    public void pagePushBack(Page page) throws PDFNetException {
        check();
        pages.add(page);
    }

    public PageIterator getPageIterator(int pageNumber) {
        return new PageIterator(pageNumber);
    }

    public void pageInsert(PageIterator position, Page page) throws PDFNetException {
        check();
        pages.add(position.pageNumber - 1, page);
    }

    public void pageRemove(PageIterator position) throws PDFNetException {
        check();
        pages.remove(position.pageNumber - 1);
    }

    public void setSecurityHandler(SecurityHandler handler) {
        securityHandler = handler;
    }

    public void lock() {
        lock.lock();
    }

    public void unlock() {
        lock.unlock();
    }

    /**
     * Writes the document, protected by the security handler's user password when one is set.
     */
    public void save(String path, long flags, Object progressMonitor) throws PDFNetException {
        // The flags and progressMonitor arguments are ignored here, unlike PDFNet, where the flags
        // choose the save mode.
        check();
        try (PrintWriter writer = new PrintWriter(path, "UTF-8")) {
            writer.println(HEADER);
            String password = securityHandler != null ? securityHandler.getUserPassword() : null;
            if (password != null) {
                writer.println("U " + sha256(password));
            }
            for (Page page : pages) {
                Rect box = page.getVisibleContentBox();
                writer.println("page " + box.width + " " + box.height);
                for (String line : page.getLines()) {
                    writer.println(line);
                }
            }
        } catch (IOException e) {
            throw new PDFNetException(e.getMessage());
        }
    }

    public void close() {
        closed = true;
    }

    private void check() throws PDFNetException {
        if (closed) {
            throw new PDFNetException("Document closed");
        }
        if (!unlocked) {
            throw new PDFNetException("Document locked");
        }
    }

    static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
