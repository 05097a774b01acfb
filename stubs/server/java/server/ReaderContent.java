package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The reader's side of the server stand-in: what an issue holds and its files (pages in the PDF
 * renderer stand-in's plain format, protected with the issue's page password; stories as HTML; a
 * cover, thumbnails and an ad as images), single stories, the users' bookmarks, and the wikis'
 * summaries. Everything is built from the stand-in's data: an issue has a cover page, then two
 * pages per story, and its first story is followed by an ad.
 */
final class ReaderContent {

    /** The key the app derives the page passwords from, as its reader passes it. */
    private static final String PAGE_PASSWORD_KEY = "PDF_PASSWORD_KEY_PLACEHOLDER";

    private final Store store;
    private final JsonArray bookmarks = new JsonArray();

    ReaderContent(Store store) {
        this.store = store;
    }

    /** What the issue holds; refused when the user may not read it. */
    JsonObject issueContent(int issueId, Long userId) {
        JsonObject issue = store.issue(issueId);
        if (!store.mayRead(userId, issueId)) {
            throw new Store.ApiException("no_access", "The user may not read this issue");
        }
        JsonObject publication = store.publication(num(issue, "publication_id"));
        List<JsonObject> stories = storiesOf(issueId);
        JsonObject o = new JsonObject();
        o.addProperty("issue_id", issueId);
        o.add("publication_id", issue.get("publication_id"));
        o.add("legacy_issue_id", issue.get("legacy_issue_id"));
        o.add("name", issue.get("name"));
        o.add("publication_name", publication.get("name"));
        o.addProperty("cover_image", store.url("/covers/" + issueId + ".png"));
        o.add("publish_date", issue.get("cover_date"));
        o.add("has_pdf", issue.get("has_pdf"));
        o.add("has_xml", issue.get("has_xml"));
        JsonArray pages = new JsonArray();
        for (int index = 0; index < pageCount(stories); index++) {
            JsonObject page = new JsonObject();
            page.addProperty("index", index);
            page.addProperty("url", store.url("/content/" + issueId + "/pages/" + index + ".pdf"));
            page.addProperty("thumbnail", store.url("/content/" + issueId + "/thumbnails/" + index + ".png"));
            page.addProperty("folio", String.valueOf(index + 1));
            pages.add(page);
        }
        o.add("pages", pages);
        JsonArray storyList = new JsonArray();
        for (int index = 0; index < stories.size(); index++) {
            JsonObject story = stories.get(index);
            long storyId = num(story, "id");
            JsonObject s = new JsonObject();
            s.addProperty("id", storyId);
            s.addProperty("index", index);
            s.add("title", story.get("title"));
            s.add("section", story.get("section"));
            s.addProperty("thumbnail", store.url("/stories/" + storyId + ".png"));
            s.addProperty("url", store.url("/content/" + issueId + "/stories/" + storyId + ".html"));
            s.addProperty("page_range", (2 * index + 2) + "-" + (2 * index + 3));
            JsonArray storyPages = new JsonArray();
            storyPages.add(2 * index + 1);
            storyPages.add(2 * index + 2);
            s.add("pages", storyPages);
            JsonArray ads = new JsonArray();
            if (index == 0) {
                JsonObject ad = new JsonObject();
                ad.addProperty("id", issueId * 10L + 1);
                ad.addProperty("index", 1);
                ad.addProperty("url", store.url("/content/" + issueId + "/ads/" + (issueId * 10L + 1) + ".png"));
                ad.addProperty("folio", "A1");
                ads.add(ad);
            }
            s.add("ads", ads);
            storyList.add(s);
        }
        o.add("stories", storyList);
        return o;
    }

    /** A page, with the stories printed on it, protected with the issue's legacy-id password. */
    byte[] pageFile(int issueId, int index) {
        JsonObject issue = store.issue(issueId);
        List<JsonObject> stories = storiesOf(issueId);
        if (index < 0 || index >= pageCount(stories)) throw new Store.ApiException("not_found", "No such page", 404);
        // A page is plain text under a PDF-like first line, so a real PDF reader cannot open it. A
        // real PDF needs a body of objects, a cross-reference table and a trailer. An encrypted
        // PDF also keeps its password check in an /Encrypt dictionary, not in a text line like the
        // "U" line written next.
        StringBuilder page = new StringBuilder("%PDF-STANDIN-1\n");
        page.append("U ").append(sha256(sha256(PAGE_PASSWORD_KEY + num(issue, "legacy_issue_id")))).append('\n');
        page.append("page 612 792\n");
        page.append(str(store.publication(num(issue, "publication_id")), "name")).append(" - ").append(str(issue, "name")).append('\n');
        if (index == 0) {
            page.append(str(issue, "description")).append('\n');
        } else if (index <= 2 * stories.size()) {
            JsonObject story = stories.get((index - 1) / 2);
            page.append(str(story, "section")).append('\n').append(str(story, "title")).append('\n');
            page.append(str(story, "excerpt")).append('\n');
        }
        page.append(index + 1).append('\n');
        return page.toString().getBytes(StandardCharsets.UTF_8);
    }

    byte[] storyFile(int issueId, long storyId) {
        return html(store.issue(issueId), story(storyId), true).getBytes(StandardCharsets.UTF_8);
    }

    /** The art of every image: a plain placeholder of the given size, one solid colour picked by its path. */
    byte[] image(String path, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[width * height];
        Arrays.fill(pixels, Color.HSBtoRGB(Math.floorMod(path.hashCode() * 47, 256) / 256f, 0.5f, 0.6f));
        image.setRGB(0, 0, width, height, pixels, 0, width);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    /** A single story: whole when the user may read its issue, else its opening. */
    JsonObject story(long storyId, Long userId) {
        JsonObject story = story(storyId);
        JsonObject issue = store.issue(num(story, "issue_id"));
        JsonObject publication = store.publication(num(issue, "publication_id"));
        boolean access = store.mayRead(userId, num(issue, "id"));
        JsonObject o = new JsonObject();
        o.add("id", story.get("id"));
        o.add("title", story.get("title"));
        o.add("publication_id", publication.get("id"));
        o.add("publication_name", publication.get("name"));
        o.add("issue_id", issue.get("id"));
        o.add("issue_name", issue.get("name"));
        o.addProperty("issue_cover", store.url("/covers/" + num(issue, "id") + ".png"));
        o.addProperty("image", store.url("/stories/" + storyId + ".png"));
        o.addProperty("body", html(issue, story, access));
        o.addProperty("featured", false);
        o.addProperty("has_access", access);
        return o;
    }

    /** The user's bookmarks changed after updatedSince (epoch milliseconds), all when null. */
    JsonArray bookmarks(Long userId, int projectId, Long updatedSince) {
        JsonArray out = new JsonArray();
        for (JsonElement e : bookmarks) {
            JsonObject b = e.getAsJsonObject();
            if (userId != null && num(b, "user_id") == userId && num(b, "project_id") == projectId
                    && (updatedSince == null || num(b, "updated_at") > updatedSince)) out.add(b);
        }
        return out;
    }

    /** Stores the bookmarks, each replacing the user's one with the same uuid. */
    JsonArray putBookmarks(JsonElement body) {
        JsonObject request = body.getAsJsonObject();
        JsonArray saved = new JsonArray();
        for (JsonElement e : request.getAsJsonArray("bookmarks")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            b.add("user_id", request.get("user_id"));
            b.add("project_id", request.get("project_id"));
            remove(num(request, "user_id"), str(b, "uuid"));
            bookmarks.add(b);
            saved.add(b);
        }
        return saved;
    }

    JsonArray deleteBookmarks(JsonElement body) {
        JsonObject request = body.getAsJsonObject();
        for (JsonElement uuid : request.getAsJsonArray("uuids")) {
            if (!uuid.isJsonNull()) remove(num(request, "user_id"), uuid.getAsString());
        }
        return new JsonArray();
    }

    /**
     * The wikis' summary of an entry: the publication, story or category of that name, with its
     * description; not found for anything else.
     */
    JsonObject wikiSummary(String source, String title) {
        String text = null;
        for (JsonObject p : store.objects("publications")) if (str(p, "name").equalsIgnoreCase(title)) text = str(p, "description");
        for (JsonObject s : store.objects("stories")) if (str(s, "title").equalsIgnoreCase(title)) text = str(s, "excerpt");
        for (JsonObject c : store.objects("categories")) if (str(c, "name").equalsIgnoreCase(title)) text = str(c, "name");
        if (text == null) throw new Store.ApiException("not_found", "No entry", 404);
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("type", "standard");
        o.addProperty("extract_html", "<p>" + text + "</p>");
        o.addProperty("url", "/wiki/" + source + "/" + title);
        return o;
    }

    private void remove(long userId, String uuid) {
        for (int i = bookmarks.size() - 1; i >= 0; i--) {
            JsonObject b = bookmarks.get(i).getAsJsonObject();
            if (num(b, "user_id") == userId && str(b, "uuid").equals(uuid)) bookmarks.remove(i);
        }
    }

    private String html(JsonObject issue, JsonObject story, boolean whole) {
        String language = str(store.publication(num(issue, "publication_id")), "language_code");
        StringBuilder html = new StringBuilder("<html lang=\"").append(language).append("\"><head><meta charset=\"utf-8\">");
        html.append("<style>body.sepia{background:#F4ECD8;color:#5B4636}body.grey{background:#4A4A4D;color:#fff}")
                .append("body.dark{background:#121212;color:#fff}</style></head><body>");
        html.append("<h3>").append(str(story, "section")).append("</h3><h1>").append(str(story, "title")).append("</h1>");
        html.append("<p>").append(str(story, "excerpt")).append("</p>");
        if (whole) html.append("<p>").append(str(issue, "description")).append("</p>");
        return html.append("</body></html>").toString();
    }

    private JsonObject story(long storyId) {
        for (JsonObject s : store.objects("stories")) if (num(s, "id") == storyId) return s;
        throw new Store.ApiException("not_found", "No such story", 404);
    }

    private List<JsonObject> storiesOf(long issueId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : store.objects("stories")) if (num(s, "issue_id") == issueId) out.add(s);
        return out;
    }

    /** The cover page, then two pages per story; an issue without stories has four pages. */
    private static int pageCount(List<JsonObject> stories) {
        return stories.isEmpty() ? 4 : 1 + 2 * stories.size();
    }

    private static String sha256(String text) {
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

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }
}
