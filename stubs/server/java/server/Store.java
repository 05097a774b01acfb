package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The server stand-in's data (seeded from data.json) and its rules: users and their passwords,
 * API tokens, the catalogue, entitlements, subscriptions, checkouts, orders, payment profiles,
 * follows and preferences. Not thread-safe: NewsstandServer calls it under a lock.
 */
final class Store {

    private static final long TOKEN_LIFETIME_SECONDS = 3600;

    private final JsonObject data;
    private final String host;
    private final Map<String, Long> apiTokens = new HashMap<>();
    final BraintreeGateway gateway = new BraintreeGateway();
    private long nextId = 10_000;

    /** The host is the stand-in's own (the app's zenith_host): every URL it sends is a full one there. */
    Store(JsonObject data, String host) {
        this.data = data;
        this.host = host;
        for (String list : new String[]{"devices", "reset_tokens", "web_syncs", "sync_triggers", "user_tokens"}) {
            if (!data.has(list)) data.add(list, new JsonArray());
        }
    }

    /** A business error: answered as {"status": false, "error": {...}}. */
    static final class ApiException extends RuntimeException {
        final String code;
        final int httpStatus;

        ApiException(String code, String message) {
            this(code, message, 200);
        }

        ApiException(String code, String message, int httpStatus) {
            super(message);
            this.code = code;
            this.httpStatus = httpStatus;
        }
    }

    // ---- tokens and settings

    JsonObject issueApiToken(String clientId, String clientSecret) {
        JsonObject client = first("clients", c -> str(c, "client_id").equals(clientId) && str(c, "client_secret").equals(clientSecret));
        if (client == null) throw new ApiException("invalid_client", "Unknown client", 401);
        String token = UUID.randomUUID().toString();
        apiTokens.put(token, System.currentTimeMillis() + TOKEN_LIFETIME_SECONDS * 1000);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("token_type", "Bearer");
        o.addProperty("expires_in", TOKEN_LIFETIME_SECONDS);
        return o;
    }

    boolean isValidApiToken(String token) {
        Long expiry = token == null ? null : apiTokens.get(token);
        return expiry != null && expiry > System.currentTimeMillis();
    }

    void setMinAndroidVersion(String version) {
        data.addProperty("min_android_version", version);
    }

    JsonObject version() {
        JsonObject o = new JsonObject();
        o.addProperty("min_android_version", str(data, "min_android_version"));
        return o;
    }

    JsonObject latestNews(int limit) {
        JsonArray items = new JsonArray();
        for (JsonObject news : objects("latest_news")) {
            JsonObject item = news.deepCopy();
            item.addProperty("url", url(str(news, "url")));
            item.getAsJsonObject("image").addProperty("source", url(str(news.getAsJsonObject("image"), "source")));
            items.add(item);
        }
        JsonObject o = new JsonObject();
        o.add("items", page(items, 1, limit));
        return o;
    }

    /** The page a latest-news item links to. */
    String newsPage(String path) {
        JsonObject news = first("latest_news", n -> str(n, "url").equals(path));
        if (news == null) throw new ApiException("not_found", "No such news", 404);
        return "<html><body><h1>" + str(news, "title") + "</h1><p>" + str(news, "category") + " - " + str(news, "author")
                + "</p><img src=\"" + url(str(news.getAsJsonObject("image"), "source")) + "\"></body></html>";
    }

    /** The full URL of one of the stand-in's own paths. */
    String url(String path) {
        return host + path;
    }

    // ---- identity

    JsonObject user(long id) {
        JsonObject user = first("users", u -> num(u, "id") == id);
        if (user == null) throw new ApiException("user_not_found", "User not found");
        return user;
    }

    private JsonObject userByEmail(String email) {
        return first("users", u -> str(u, "email").equalsIgnoreCase(String.valueOf(email)));
    }

    /** The user as sign-in answers it, with a fresh access token. */
    JsonObject userJson(JsonObject user) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "email", "first_name", "last_name", "country_code", "remote_identifier"}) {
            if (user.has(key)) o.add(key, user.get(key));
        }
        String token = UUID.randomUUID().toString();
        JsonObject issued = new JsonObject();
        issued.addProperty("user_id", num(user, "id"));
        issued.addProperty("access_token", token);
        list("user_tokens").add(issued);
        o.addProperty("access_token", token);
        o.addProperty("refresh_token", UUID.randomUUID().toString());
        o.addProperty("expiration_date_token", format(new Date(System.currentTimeMillis() + TOKEN_LIFETIME_SECONDS * 1000)));
        o.addProperty("registration_status", 1);
        o.addProperty("status", 1);
        return o;
    }

    JsonObject authenticate(JsonElement body) {
        JsonObject b = body.getAsJsonObject();
        if (b.has("uid") && !b.get("uid").isJsonNull()) {
            return userJson(userByRemoteIdentifier("gigya:" + str(b, "uid"), str(b, "email")));
        }
        JsonObject user = userByEmail(str(b, "email"));
        if (user == null || !str(user, "password").equals(str(b, "password"))) {
            throw new ApiException("invalid_credentials", "The e-mail or password is not correct");
        }
        return userJson(user);
    }

    /** Social (Facebook) and remote (Auth0) sign-in: the handler's access token names the user. */
    JsonObject handlerSignIn(JsonElement body) {
        JsonObject b = body.getAsJsonObject();
        String handler = b.has("handler") ? str(b, "handler") : "auth0";
        String token = null;
        for (JsonElement input : b.getAsJsonArray("handler_input")) {
            if ("accessToken".equals(str(input.getAsJsonObject(), "key"))) token = str(input.getAsJsonObject(), "value");
        }
        if (token == null || token.isEmpty()) throw new ApiException("invalid_token", "No access token");
        return userJson(userByRemoteIdentifier(handler + ":" + token, null));
    }

    private JsonObject userByRemoteIdentifier(String remoteIdentifier, String email) {
        JsonObject user = first("users", u -> remoteIdentifier.equals(str(u, "remote_identifier")));
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", nextId++);
            user.addProperty("email", email == null ? remoteIdentifier : email);
            user.addProperty("password", UUID.randomUUID().toString());
            user.addProperty("remote_identifier", remoteIdentifier);
            list("users").add(user);
        }
        return user;
    }

    JsonObject remoteUser(String remoteIdentifier) {
        JsonObject user = first("users", u -> remoteIdentifier.equals(str(u, "remote_identifier")));
        if (user == null) throw new ApiException("user_not_found", "No user with that identifier");
        return idAndEmail(user);
    }

    JsonObject registeredUser(String email) {
        JsonObject user = userByEmail(email);
        if (user == null) throw new ApiException("user_not_found", "No user with that e-mail");
        return idAndEmail(user);
    }

    JsonObject register(JsonElement body) {
        JsonObject b = body.getAsJsonObject();
        String email = str(b, "email");
        String password = str(b, "password");
        if (!email.contains("@")) throw new ApiException("invalid_email", "The e-mail is not valid");
        if (password.length() < 6) throw new ApiException("invalid_password", "The password is too short");
        if (userByEmail(email) != null) throw new ApiException("email_already_registered", "This e-mail is already registered");
        JsonObject user = new JsonObject();
        long id = nextId++;
        user.addProperty("id", id);
        user.addProperty("email", email);
        user.addProperty("password", password);
        user.addProperty("remote_identifier", "R-" + id);
        if (b.has("region") && !b.get("region").isJsonNull()) user.addProperty("country_code", str(b, "region"));
        list("users").add(user);
        JsonObject o = new JsonObject();
        o.addProperty("user_id", id);
        o.addProperty("email", email);
        return o;
    }

    JsonObject changePassword(JsonElement body) {
        JsonObject b = body.getAsJsonObject();
        JsonObject user = userByEmail(str(b, "email"));
        if (user == null) throw new ApiException("user_not_found", "User not found");
        if (!str(b, "password").equals(str(b, "password_confirmation"))) {
            throw new ApiException("password_mismatch", "The passwords do not match");
        }
        if (str(b, "password").length() < 6) throw new ApiException("invalid_password", "The password is too short");
        user.addProperty("password", str(b, "password"));
        return userJson(user);
    }

    JsonObject passwordResetToken(JsonElement body) {
        String email = str(body.getAsJsonObject(), "email");
        if (userByEmail(email) == null) throw new ApiException("user_not_found", "No user with that e-mail");
        JsonObject token = new JsonObject();
        token.addProperty("email", email);
        token.addProperty("token", UUID.randomUUID().toString());
        list("reset_tokens").add(token);
        return new JsonObject();
    }

    /**
     * The web sign-in page's result for an e-mail and password: the user, and the sync callback the
     * app calls once it has signed in (answered 200 from then on).
     */
    JsonObject webSignIn(String email, String password) {
        JsonObject user = userByEmail(email);
        if (user == null || !str(user, "password").equals(password)) {
            throw new ApiException("invalid_credentials", "The e-mail or password is not correct");
        }
        JsonObject sync = new JsonObject();
        sync.addProperty("id", UUID.randomUUID().toString());
        sync.addProperty("user_id", num(user, "id"));
        list("web_syncs").add(sync);
        JsonObject result = new JsonObject();
        result.addProperty("user_id", num(user, "id"));
        result.addProperty("remote_identifier", user.has("remote_identifier") ? str(user, "remote_identifier") : str(user, "email"));
        result.addProperty("external_app_id", "web");
        result.addProperty("external_handler", "fh");
        result.addProperty("callback", "/fh/sync/" + str(sync, "id"));
        return result;
    }

    JsonObject webSync(String syncId) {
        JsonObject sync = first("web_syncs", x -> syncId.equals(str(x, "id")));
        if (sync == null) throw new ApiException("not_found", "No such sign-in", 404);
        return sync;
    }

    JsonObject mergeUsers(JsonElement body) {
        JsonObject b = body.getAsJsonObject();
        long from = num(b, "from_user_id");
        long to = num(b, "to_user_id");
        user(to);
        for (String owned : new String[]{"entitlements", "subscriptions", "checkouts", "follows"}) {
            for (JsonElement e : list(owned)) {
                if (num(e.getAsJsonObject(), "user_id") == from) e.getAsJsonObject().addProperty("user_id", to);
            }
        }
        return new JsonObject();
    }

    JsonObject preferences(long userId, int projectId) {
        JsonObject prefs = first("preferences", p -> num(p, "user_id") == userId && num(p, "project_id") == projectId);
        if (prefs == null) {
            prefs = new JsonObject();
            prefs.addProperty("user_id", userId);
            prefs.addProperty("project_id", projectId);
            prefs.addProperty("allow_delivery_notifications", 1);
            prefs.addProperty("allow_marketing_notifications", 0);
            list("preferences").add(prefs);
        }
        return prefs;
    }

    JsonObject setPreferences(long userId, int projectId, JsonElement body) {
        user(userId);
        JsonObject prefs = preferences(userId, projectId);
        for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) prefs.add(e.getKey(), e.getValue());
        return prefs;
    }

    JsonObject createDevice(JsonElement body) {
        JsonObject device = body.getAsJsonObject().deepCopy();
        device.addProperty("id", nextId++);
        list("devices").add(device);
        return device;
    }

    JsonArray devices(String udid) {
        return filter("devices", d -> str(d, "udid").equals(udid));
    }

    JsonObject syncTrigger(JsonElement body) {
        list("sync_triggers").add(body);
        return new JsonObject();
    }

    // ---- newsstands and catalogue

    JsonArray newsstands(int projectId, String country, int limit) {
        JsonArray found = filter("newsstands", n -> num(n, "project_id") == projectId
                && (country == null || contains(n.getAsJsonArray("countries"), country)));
        return page(found, 1, limit);
    }

    JsonObject newsstandOfCountry(int projectId, String country) {
        JsonObject found = first("newsstands", n -> num(n, "project_id") == projectId && contains(n.getAsJsonArray("countries"), country));
        if (found == null) found = first("newsstands", n -> num(n, "project_id") == projectId && n.has("default"));
        if (found == null) throw new ApiException("not_found", "No newsstand for the project");
        return found;
    }

    private JsonObject newsstand(int id) {
        JsonObject found = first("newsstands", n -> num(n, "id") == id);
        if (found == null) throw new ApiException("not_found", "No such newsstand");
        return found;
    }

    JsonObject projectConfiguration(int projectId) {
        JsonObject project = first("projects", p -> num(p, "id") == projectId);
        if (project == null) throw new ApiException("not_found", "No such project");
        JsonArray countries = new JsonArray();
        for (JsonElement c : project.getAsJsonArray("countries")) {
            JsonObject o = new JsonObject();
            o.add("country_code", c);
            countries.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("countries", countries);
        o.add("currencies", project.get("currencies"));
        return o;
    }

    JsonArray countryRestrictions(int objectType, int objectId, String countryCode) {
        return filter("country_restrictions", r -> num(r, "object_type") == objectType && num(r, "object_id") == objectId
                && str(r, "country_code").equalsIgnoreCase(String.valueOf(countryCode)));
    }

    JsonArray categories(int limit) {
        List<JsonObject> sorted = objects("categories");
        sorted.sort(Comparator.comparing(c -> str(c, "name")));
        sorted.replaceAll(this::category);
        return page(toArray(sorted), 1, limit);
    }

    /** A category as sent, its image a full URL. */
    private JsonObject category(JsonObject category) {
        JsonObject o = category.deepCopy();
        o.addProperty("image", url(str(category, "image")));
        return o;
    }

    JsonObject publication(long id) {
        JsonObject p = first("publications", x -> num(x, "id") == id);
        if (p == null) throw new ApiException("not_found", "No such publication");
        return p;
    }

    JsonObject issue(long id) {
        JsonObject i = first("issues", x -> num(x, "id") == id);
        if (i == null) throw new ApiException("not_found", "No such issue");
        return i;
    }

    /** A publication's issues, newest cover date first. */
    private List<JsonObject> issuesOf(long publicationId) {
        List<JsonObject> issues = objects("issues").stream().filter(i -> num(i, "publication_id") == publicationId).collect(Collectors.toList());
        issues.sort(Comparator.comparing((JsonObject i) -> str(i, "cover_date")).reversed());
        return issues;
    }

    JsonObject latestIssue(long publicationId) {
        List<JsonObject> issues = issuesOf(publicationId);
        return issues.isEmpty() ? null : issues.get(0);
    }

    private JsonObject issueItem(JsonObject issue) {
        JsonObject o = new JsonObject();
        o.add("id", issue.get("id"));
        o.add("name", issue.get("name"));
        o.addProperty("cover_image", cover(issue));
        o.addProperty("publication_id", String.valueOf(num(issue, "publication_id")));
        JsonObject pub = new JsonObject();
        pub.add("name", publication(num(issue, "publication_id")).get("name"));
        o.add("publication", pub);
        return o;
    }

    private JsonObject publicationIssue(JsonObject issue) {
        JsonObject o = new JsonObject();
        o.add("id", issue.get("id"));
        o.add("name", issue.get("name"));
        o.addProperty("cover_image", cover(issue));
        o.add("classification", issue.get("classification"));
        return o;
    }

    private String cover(JsonObject issue) {
        return url("/covers/" + num(issue, "id") + ".png");
    }

    JsonArray publicationIssues(int publicationId, int classification, int page, int limit) {
        publication(publicationId);
        JsonArray out = new JsonArray();
        for (JsonObject i : issuesOf(publicationId)) {
            if (classification == 0 || num(i, "classification") == classification) out.add(issueItem(i));
        }
        return page(out, page, limit);
    }

    JsonObject issueDetails(int newsstandId, int issueId, String platform) {
        JsonObject issue = issue(issueId);
        JsonObject o = new JsonObject();
        o.add("id", issue.get("id"));
        o.add("name", issue.get("name"));
        o.addProperty("cover_image", cover(issue));
        o.addProperty("type", 1);
        o.add("legacy_issue_id", issue.get("legacy_issue_id"));
        o.add("description", issue.get("description"));
        JsonObject product = product(num(issue, "product_id"));
        o.add("product", productJson(product));
        JsonArray prices = new JsonArray();
        prices.add(price(newsstand(newsstandId), product, platform, null));
        o.add("prices", prices);
        return o;
    }

    JsonObject publicationDetails(int newsstandId, int publicationId, String platform, String campaignCode) {
        JsonObject pub = publication(publicationId);
        JsonObject newsstand = newsstand(newsstandId);
        JsonObject o = new JsonObject();
        o.add("id", pub.get("id"));
        for (String key : new String[]{"name", "description", "frequency"}) o.add(key, pub.get(key));
        for (String key : new String[]{"country", "locale", "publisher"}) {
            JsonObject named = new JsonObject();
            named.add("name", pub.get(key));
            o.add(key, named);
        }
        JsonArray subscriptions = new JsonArray();
        for (JsonObject product : subscriptionProductsOf(publicationId)) {
            JsonObject sub = new JsonObject();
            sub.addProperty("is_allow_free_trial", product.has("campaign"));
            sub.add("product", productJson(product));
            sub.add("product_id", product.get("id"));
            JsonArray prices = new JsonArray();
            prices.add(price(newsstand, product, platform, campaignCode));
            sub.add("prices", prices);
            subscriptions.add(sub);
        }
        o.add("subscriptions", subscriptions);
        JsonObject latest = latestIssue(publicationId);
        if (latest != null) o.add("latest_issue", publicationIssue(latest));
        JsonArray issues = new JsonArray();
        for (JsonObject i : issuesOf(publicationId)) issues.add(publicationIssue(i));
        o.add("issues", issues);
        JsonArray categories = new JsonArray();
        for (JsonElement id : pub.getAsJsonArray("categories")) {
            categories.add(category(first("categories", c -> num(c, "id") == id.getAsLong())));
        }
        o.add("categories", categories);
        return o;
    }

    JsonObject productPrices(int newsstandId, long productId, String platform, String campaignCode) {
        JsonArray prices = new JsonArray();
        prices.add(price(newsstand(newsstandId), product(productId), platform, campaignCode));
        JsonObject o = new JsonObject();
        o.add("prices", prices);
        return o;
    }

    JsonArray toc(int issueId, int page, int limit) {
        issue(issueId);
        JsonArray out = new JsonArray();
        for (JsonObject story : objects("stories")) {
            if (num(story, "issue_id") != issueId) continue;
            JsonObject o = new JsonObject();
            o.add("id", story.get("id"));
            o.add("name", story.get("title"));
            o.add("section", story.get("section"));
            o.add("reading_time", story.get("reading_time"));
            o.add("excerpt", story.get("excerpt"));
            JsonArray images = new JsonArray();
            for (boolean portrait : new boolean[]{false, true}) {
                JsonObject image = new JsonObject();
                image.addProperty("image_url", url("/stories/" + num(story, "id") + (portrait ? "-portrait" : "") + ".png"));
                image.addProperty("portrait", portrait);
                image.addProperty("width", portrait ? 450 : 800);
                image.addProperty("height", portrait ? 800 : 450);
                image.addProperty("aspect_ratio", portrait ? 450.0 / 800.0 : 800.0 / 450.0);
                images.add(image);
            }
            o.add("images", images);
            out.add(o);
        }
        return page(out, page, limit);
    }

    JsonArray searchPublications(int newsstandId, String query, String languageCode, String categoryId, String campaignCode, int page, int limit) {
        String q = query == null ? "" : query.toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        for (JsonObject pub : objects("publications")) {
            boolean matches = num(pub, "newsstand_id") == newsstandId
                    && (str(pub, "name") + " " + str(pub, "description")).toLowerCase(Locale.ROOT).contains(q)
                    // The app filters by a newsstand's locale code (es_ES): its language part is matched.
                    && (languageCode == null || str(pub, "language_code").equals(languageCode.split("_")[0]))
                    && (categoryId == null || contains(pub.getAsJsonArray("categories"), categoryId))
                    && (campaignCode == null || campaignCode.equals(campaignCode(pub)));
            if (!matches) continue;
            JsonObject o = new JsonObject();
            o.add("id", pub.get("id"));
            o.add("name", pub.get("name"));
            JsonObject latest = latestIssue(num(pub, "id"));
            if (latest != null) o.add("latest_issue", publicationIssue(latest));
            out.add(o);
        }
        return page(out, page, limit);
    }

    /** The code of the campaign on the publication's subscription, or null without one. */
    private String campaignCode(JsonObject pub) {
        JsonObject sub = pub.has("subscription") ? pub.getAsJsonObject("subscription") : null;
        return sub != null && sub.has("campaign") ? str(sub.getAsJsonObject("campaign"), "code") : null;
    }

    JsonArray searchStories(int newsstandId, String query, int page, int limit) {
        String q = query == null ? "" : query.toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        for (JsonObject story : objects("stories")) {
            JsonObject issue = issue(num(story, "issue_id"));
            JsonObject pub = publication(num(issue, "publication_id"));
            if (num(pub, "newsstand_id") != newsstandId
                    || !(str(story, "title") + " " + str(story, "excerpt")).toLowerCase(Locale.ROOT).contains(q)) continue;
            JsonObject o = new JsonObject();
            o.add("id", story.get("id"));
            o.add("title", story.get("title"));
            o.add("excerpt", story.get("excerpt"));
            o.addProperty("image", url("/stories/" + num(story, "id") + ".png"));
            o.add("issue_id", issue.get("id"));
            o.add("issue_name", issue.get("name"));
            o.add("publication_id", pub.get("id"));
            o.add("publication_name", pub.get("name"));
            out.add(o);
        }
        return page(out, page, limit);
    }

    // ---- compact lists and storefront

    JsonObject storefront(int newsstandId) {
        newsstand(newsstandId);
        JsonArray lists = new JsonArray();
        for (JsonObject list : objects("compact_lists")) {
            if (list.has("storefront")) lists.add(compactListJson(list, newsstandId, null, 1, 25));
        }
        JsonObject o = new JsonObject();
        o.add("lists", lists);
        return o;
    }

    JsonObject compactList(int newsstandId, String code, Long userId, int page, int limit) {
        if ("followed_publications".equals(code)) {
            if (userId == null) throw new ApiException("user_required", "Followed publications need a user");
            JsonObject list = new JsonObject();
            list.addProperty("id", 0);
            list.addProperty("code", code);
            list.addProperty("type", "publication");
            list.addProperty("title", "Followed publications");
            return compactListJson(list, newsstandId, userId, page, limit);
        }
        JsonObject list = first("compact_lists", l -> str(l, "code").equals(code));
        if (list == null) throw new ApiException("not_found", "No such list");
        return compactListJson(list, newsstandId, null, page, limit);
    }

    private JsonObject compactListJson(JsonObject list, int newsstandId, Long userId, int page, int limit) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "code", "type", "title"}) o.add(key, list.get(key));
        JsonArray items = new JsonArray();
        String type = str(list, "type");
        List<JsonObject> pubs = objects("publications").stream().filter(p -> num(p, "newsstand_id") == newsstandId).collect(Collectors.toList());
        if (userId != null) {
            for (JsonObject follow : objects("follows")) {
                if (num(follow, "user_id") == userId && num(follow, "resource_type") == 1) {
                    JsonObject item = publicationItem(publication(num(follow, "resource_id")));
                    item.getAsJsonObject("meta").add("followed_item_id", follow.get("id"));
                    items.add(item);
                }
            }
        } else if (type.equals("publication")) {
            for (JsonObject pub : pubs) items.add(publicationItem(pub));
        } else if (type.equals("issue")) {
            for (JsonObject pub : pubs) {
                JsonObject latest = latestIssue(num(pub, "id"));
                if (latest != null) items.add(issueListItem(latest, pub));
            }
        } else if (type.equals("banner")) {
            for (JsonObject banner : objects("banners")) items.add(bannerItem(banner));
        } else if (type.equals("article")) {
            List<JsonObject> stories = new ArrayList<>(objects("stories"));
            stories.removeIf(s -> pubs.stream().noneMatch(p -> num(p, "id") == num(issue(num(s, "issue_id")), "publication_id")));
            stories.sort(Comparator.comparing((JsonObject s) -> num(s, "reads")).reversed());
            for (JsonObject story : stories) items.add(articleItem(story));
        }
        o.add("items", page(items, page, limit));
        o.add("meta", null);
        return o;
    }

    private JsonObject publicationItem(JsonObject pub) {
        JsonObject latest = latestIssue(num(pub, "id"));
        JsonObject o = new JsonObject();
        o.add("id", pub.get("id"));
        o.addProperty("type", "publication");
        o.addProperty("action", "view_publication");
        o.add("title", pub.get("name"));
        if (latest != null) {
            o.add("subtitle", latest.get("name"));
            o.addProperty("image", cover(latest));
            o.addProperty("action_object_id", String.valueOf(num(latest, "id")));
        }
        o.add("meta", new JsonObject());
        return o;
    }

    private JsonObject issueListItem(JsonObject issue, JsonObject pub) {
        JsonObject o = new JsonObject();
        o.add("id", issue.get("id"));
        o.addProperty("type", "issue");
        o.add("title", issue.get("name"));
        o.addProperty("image", cover(issue));
        o.add("parent_id", pub.get("id"));
        o.add("parent_title", pub.get("name"));
        o.add("meta", new JsonObject());
        return o;
    }

    private JsonObject bannerItem(JsonObject banner) {
        JsonObject o = new JsonObject();
        o.add("id", banner.get("id"));
        o.addProperty("type", "banner");
        o.add("title", banner.get("title"));
        JsonObject event = new JsonObject();
        for (String key : new String[]{"target_resource", "target_key", "target_request_parameters"}) {
            if (banner.has(key)) event.add(key, banner.get(key));
        }
        JsonArray events = new JsonArray();
        events.add(event);
        o.add("events", events);
        JsonObject meta = new JsonObject();
        for (String key : new String[]{"image_mobile", "image_tablet_landscape", "image_tablet_portrait"}) meta.addProperty(key, url(str(banner, "image")));
        o.add("meta", meta);
        return o;
    }

    private JsonObject articleItem(JsonObject story) {
        JsonObject issue = issue(num(story, "issue_id"));
        JsonObject pub = publication(num(issue, "publication_id"));
        JsonObject o = new JsonObject();
        o.add("id", story.get("id"));
        o.addProperty("type", "article");
        o.add("title", story.get("title"));
        o.add("subtitle", story.get("section"));
        o.addProperty("image", url("/stories/" + num(story, "id") + ".png"));
        o.add("parent_id", issue.get("id"));
        o.add("parent_title", issue.get("name"));
        o.add("root_id", pub.get("id"));
        o.add("root_title", pub.get("name"));
        JsonObject meta = new JsonObject();
        meta.add("excerpt", story.get("excerpt"));
        meta.add("reading_time", story.get("reading_time"));
        o.add("meta", meta);
        JsonObject thumbnail = new JsonObject();
        thumbnail.addProperty("width", 800);
        thumbnail.addProperty("height", 450);
        thumbnail.addProperty("aspect_ratio", 800.0 / 450.0);
        o.add("thumbnail", thumbnail);
        return o;
    }

    // ---- products and prices

    /** Issue, subscription and bundle products, all known by their product id. */
    private JsonObject product(long productId) {
        for (JsonObject issue : objects("issues")) {
            if (num(issue, "product_id") == productId) {
                JsonObject p = new JsonObject();
                p.addProperty("id", productId);
                p.addProperty("type", "single_issue");
                p.add("name", issue.get("name"));
                p.add("publication_id", issue.get("publication_id"));
                p.add("issue_id", issue.get("id"));
                p.addProperty("credits", 1);
                p.add("price", issue.get("price"));
                return p;
            }
        }
        for (JsonObject p : subscriptionProductsOf(-1)) {
            if (num(p, "id") == productId) return p;
        }
        JsonObject bundle = first("bundles", b -> num(b, "product_id") == productId);
        if (bundle == null) throw new ApiException("not_found", "No such product");
        JsonObject p = new JsonObject();
        p.addProperty("id", productId);
        p.addProperty("type", "bundle");
        p.add("name", bundle.get("name"));
        p.add("price", bundle.get("price"));
        p.add("publications", bundle.get("publications"));
        if (bundle.has("campaign")) p.add("campaign", bundle.get("campaign"));
        return p;
    }

    /**
     * The subscription products of a publication (of all publications for -1); a publication
     * without its own subscription is sold through the bundles that cover it.
     */
    private List<JsonObject> subscriptionProductsOf(long publicationId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject pub : objects("publications")) {
            if (publicationId != -1 && num(pub, "id") != publicationId) continue;
            if (!pub.has("subscription")) {
                for (JsonObject bundle : objects("bundles")) {
                    if (publicationId != -1 && contains(bundle.getAsJsonArray("publications"), String.valueOf(publicationId))) {
                        out.add(product(num(bundle, "product_id")));
                    }
                }
                continue;
            }
            JsonObject sub = pub.getAsJsonObject("subscription");
            JsonObject p = new JsonObject();
            p.add("id", sub.get("product_id"));
            p.addProperty("type", "subscription");
            p.add("name", sub.get("name"));
            p.add("publication_id", pub.get("id"));
            p.add("credits", sub.get("credits"));
            p.add("price", sub.get("price"));
            if (sub.has("campaign")) p.add("campaign", sub.get("campaign"));
            out.add(p);
        }
        return out;
    }

    private JsonObject productJson(JsonObject product) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "type", "name", "publication_id", "issue_id", "credits"}) {
            if (product.has(key)) o.add(key, product.get(key));
        }
        o.addProperty("code", "sku_" + num(product, "id"));
        o.addProperty("status", 1);
        return o;
    }

    /** The product's price in the newsstand's currency, with the campaign's coupon when its code is given. */
    private JsonObject price(JsonObject newsstand, JsonObject product, String platform, String campaignCode) {
        String currency = str(newsstand, "currency_code");
        double rate = data.getAsJsonObject("exchange_rates").get(currency).getAsDouble();
        double taxRate = data.get("tax_rate").getAsDouble();
        double amount = Math.round(product.get("price").getAsDouble() * rate * 100) / 100.0;
        JsonObject campaign = product.has("campaign") ? product.getAsJsonObject("campaign") : null;
        boolean coupon = campaign != null && str(campaign, "code").equals(campaignCode);
        double afterCoupon = coupon ? 0.0 : amount;
        JsonObject o = new JsonObject();
        o.add("id", product.get("id"));
        if (product.has("publication_id")) o.add("publication_id", product.get("publication_id"));
        o.add("product_id", product.get("id"));
        o.addProperty("default_product", true);
        o.addProperty("regular_price", amount);
        o.addProperty("display_price", amount);
        o.addProperty("display_price_after_coupon", afterCoupon);
        o.addProperty("tax_inclusive_display_price", round(amount * (1 + taxRate)));
        o.addProperty("tax_inclusive_display_price_after_coupon", round(afterCoupon * (1 + taxRate)));
        o.addProperty("tax_rate", taxRate);
        o.addProperty("is_free", amount == 0.0);
        o.addProperty("currency_code", currency);
        o.addProperty("distribution_platform", platform == null ? 1 : Integer.parseInt(platform));
        o.addProperty("sku", "sku_" + num(product, "id"));
        if (coupon) {
            JsonObject c = new JsonObject();
            c.add("id", campaign.get("id"));
            c.add("campaign_id", campaign.get("id"));
            c.add("name", campaign.get("name"));
            c.add("campaign_code", campaign.get("code"));
            c.add("type", campaign.get("type"));
            c.addProperty("price_currency", currency);
            o.add("coupon", c);
        }
        return o;
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    // ---- entitlements, subscriptions, checkouts

    private boolean ownsIssue(long userId, long issueId) {
        return first("entitlements", e -> num(e, "user_id") == userId && num(e, "issue_id") == issueId) != null;
    }

    /** The user's active bundle subscriptions (those covering the publication, unless it is 0). */
    private List<JsonObject> activeBundles(long userId, long publicationId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sub : objects("subscriptions")) {
            if (num(sub, "user_id") != userId || !"bundle".equals(str(sub, "type")) || num(sub, "status") != 1) continue;
            if (publicationId == 0 || contains(product(num(sub, "product_id")).getAsJsonArray("publications"), String.valueOf(publicationId))) out.add(sub);
        }
        return out;
    }

    private JsonObject activeCheckout(long userId, long issueId) {
        return first("checkouts", c -> num(c, "user_id") == userId && num(c, "issue_id") == issueId && num(c, "status") == 1);
    }

    /** Whether the user may read the issue: a free one, one they own, one their bundle covers or one checked out. */
    boolean mayRead(Long userId, long issueId) {
        JsonObject issue = issue(issueId);
        if (issue.get("price").getAsDouble() == 0) return true;
        return userId != null && (ownsIssue(userId, issueId) || !activeBundles(userId, num(issue, "publication_id")).isEmpty()
                || activeCheckout(userId, issueId) != null);
    }

    JsonArray accessValidations(Long userId, long publicationId) {
        JsonArray out = new JsonArray();
        if (userId == null) return out;
        for (JsonObject sub : objects("subscriptions")) {
            if (num(sub, "user_id") != userId || !"bundle".equals(str(sub, "type"))) continue;
            if (publicationId != 0 && !contains(product(num(sub, "product_id")).getAsJsonArray("publications"), String.valueOf(publicationId))) continue;
            JsonObject o = new JsonObject();
            o.add("product_id", sub.get("product_id"));
            o.add("status", sub.get("status"));
            out.add(o);
        }
        return out;
    }

    JsonObject verification(Long userId, int issueId, int publicationId) {
        if (userId == null) throw new ApiException("user_required", "Verification needs a user");
        user(userId);
        issue(issueId);
        JsonObject o = new JsonObject();
        boolean checkedOut = activeCheckout(userId, issueId) != null;
        if (ownsIssue(userId, issueId)) {
            o.addProperty("access_type", 1);
            o.addProperty("is_allow", true);
            o.addProperty("is_checked_out", false);
        } else if (!activeBundles(userId, publicationId).isEmpty() || checkedOut) {
            o.addProperty("access_type", 2);
            o.addProperty("is_allow", true);
            o.addProperty("is_checked_out", checkedOut);
        } else {
            // Not owned, no access subscription nor checkout: an issue to buy (entitlement model, not allowed).
            o.addProperty("access_type", 1);
            o.addProperty("is_allow", false);
            o.addProperty("is_checked_out", false);
        }
        o.add("access_validations", accessValidations(userId, publicationId));
        JsonArray campaigns = new JsonArray();
        for (JsonObject product : subscriptionProductsOf(publicationId)) {
            boolean subscribedBefore = first("subscriptions", s -> num(s, "user_id") == userId && num(s, "product_id") == num(product, "id")) != null;
            if (product.has("campaign") && !subscribedBefore) {
                JsonObject c = new JsonObject();
                c.add("id", product.getAsJsonObject("campaign").get("id"));
                campaigns.add(c);
            }
        }
        o.add("eligible_campaigns", campaigns);
        return o;
    }

    /** Checks an issue out through the user's bundle (access) subscription. */
    JsonObject checkout(JsonElement body) {
        JsonObject b = body.getAsJsonObject();
        long userId = num(b, "user_id");
        long issueId = num(b, "issue_id");
        user(userId);
        JsonObject issue = issue(issueId);
        if (activeBundles(userId, num(issue, "publication_id")).isEmpty()) {
            throw new ApiException("no_access_subscription", "No active access subscription covers this issue");
        }
        JsonObject checkout = activeCheckout(userId, issueId);
        if (checkout == null) {
            checkout = new JsonObject();
            checkout.addProperty("id", nextId++);
            checkout.addProperty("user_id", userId);
            checkout.addProperty("issue_id", issueId);
            checkout.addProperty("status", 1);
            checkout.addProperty("archived", false);
            checkout.addProperty("added_at", format(new Date()));
            list("checkouts").add(checkout);
        }
        JsonObject o = new JsonObject();
        o.add("project_id", b.get("project_id"));
        o.addProperty("user_id", userId);
        o.addProperty("publication_id", String.valueOf(num(issue, "publication_id")));
        o.addProperty("issue_id", issueId);
        o.add("purchase", b.get("purchase"));
        o.add("status", checkout.get("status"));
        return o;
    }

    JsonArray subscriptions(String type, Long userId, String publicationId, String status, String autoRenew) {
        JsonArray out = new JsonArray();
        for (JsonObject sub : objects("subscriptions")) {
            JsonObject product = product(num(sub, "product_id"));
            boolean matches = type.equals(str(sub, "type"))
                    && (userId == null || num(sub, "user_id") == userId)
                    && (publicationId == null || String.valueOf(num(product, "publication_id")).equals(publicationId))
                    && (status == null || String.valueOf(num(sub, "status")).equals(status))
                    && (autoRenew == null || String.valueOf(num(sub, "auto_renew")).equals(autoRenew));
            if (!matches) continue;
            JsonObject o = new JsonObject();
            o.add("id", sub.get("id"));
            if (product.has("publication_id")) o.add("publication_id", product.get("publication_id"));
            o.add("status", sub.get("status"));
            o.add("auto_renew", sub.get("auto_renew"));
            out.add(o);
        }
        return out;
    }

    JsonArray libraryIssues(long userId, String fromDate, int page, int limit) {
        user(userId);
        JsonArray out = new JsonArray();
        for (JsonObject e : objects("entitlements")) {
            if (num(e, "user_id") == userId && isSince(e, fromDate)) out.add(libraryItem(e, "entitlement", 1));
        }
        for (JsonObject c : objects("checkouts")) {
            if (num(c, "user_id") == userId && num(c, "status") == 1 && isSince(c, fromDate)) out.add(libraryItem(c, "checkout", 2));
        }
        return page(out, page, limit);
    }

    private static boolean isSince(JsonObject held, String fromDate) {
        return fromDate == null || fromDate.isEmpty() || str(held, "added_at").compareTo(fromDate) >= 0;
    }

    private JsonObject libraryItem(JsonObject held, String kind, int accessType) {
        JsonObject issue = issue(num(held, "issue_id"));
        JsonObject pub = publication(num(issue, "publication_id"));
        JsonObject o = new JsonObject();
        o.add("id", issue.get("id"));
        o.add("name", issue.get("name"));
        o.addProperty("cover_image", cover(issue));
        o.add("cover_date", issue.get("cover_date"));
        o.add("publish_date", issue.get("cover_date"));
        o.add("legacy_issue_id", issue.get("legacy_issue_id"));
        o.add("has_pdf", issue.get("has_pdf"));
        o.add("has_xml", issue.get("has_xml"));
        o.addProperty("status", 1);
        o.addProperty("is_allow", true);
        o.addProperty("access_type", accessType);
        o.add("added_at", held.get("added_at"));
        JsonObject p = new JsonObject();
        p.add("id", pub.get("id"));
        p.add("name", pub.get("name"));
        p.addProperty("allow_pdf", true);
        p.addProperty("allow_xml", true);
        o.add("publication", p);
        JsonObject h = new JsonObject();
        h.add("id", held.get("id"));
        if (accessType == 1) h.addProperty("status", 1);
        else h.addProperty("is_checked_out", true);
        h.addProperty("archived", held.has("archived") && held.get("archived").getAsBoolean());
        if (held.has("archived_at")) h.add("archived_at", held.get("archived_at"));
        o.add(kind, h);
        return o;
    }

    /** Archives (or unarchives) the user's entitlements (billing type 1) and checkouts (2). */
    JsonArray archive(JsonArray items, boolean archived) {
        JsonArray out = new JsonArray();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            String kind = num(item, "billing_type") == 2 ? "checkouts" : "entitlements";
            JsonObject held = first(kind, h -> num(h, "id") == num(item, "entitlement_id") && num(h, "user_id") == num(item, "user_id"));
            if (held == null) throw new ApiException("not_found", "No such entitlement of the user");
            held.addProperty("archived", archived);
            held.addProperty("archived_at", format(new Date()));
            JsonObject issue = issue(num(held, "issue_id"));
            JsonObject o = new JsonObject();
            o.add("id", issue.get("id"));
            o.add("name", issue.get("name"));
            o.addProperty("cover_image", cover(issue));
            out.add(o);
        }
        return out;
    }

    // ---- follows

    JsonArray followedItems(int newsstandId, long userId, String resourceType, String resourceId) {
        return filter("follows", f -> num(f, "user_id") == userId && num(f, "newsstand_id") == newsstandId
                && (resourceType == null || String.valueOf(num(f, "resource_type")).equals(resourceType))
                && (resourceId == null || String.valueOf(num(f, "resource_id")).equals(resourceId)));
    }

    JsonObject followedItemsPage(Long userId, String resourceType, int page, int limit) {
        JsonArray all = filter("follows", f -> userId != null && num(f, "user_id") == userId
                && (resourceType == null || String.valueOf(num(f, "resource_type")).equals(resourceType)));
        JsonObject metadata = new JsonObject();
        metadata.addProperty("total", all.size());
        JsonObject o = new JsonObject();
        o.add("data", page(all, page, limit));
        o.add("metadata", metadata);
        return o;
    }

    JsonArray follow(int newsstandId, long userId, JsonArray requests) {
        user(userId);
        JsonArray out = new JsonArray();
        for (JsonElement element : requests) {
            JsonObject r = element.getAsJsonObject();
            long type = num(r, "resource_type");
            long resource = num(r, "resource_id");
            JsonObject follow = first("follows", f -> num(f, "user_id") == userId && num(f, "newsstand_id") == newsstandId
                    && num(f, "resource_type") == type && num(f, "resource_id") == resource);
            if (follow == null) {
                follow = new JsonObject();
                follow.addProperty("id", "f" + nextId++);
                follow.addProperty("user_id", userId);
                follow.addProperty("newsstand_id", newsstandId);
                follow.addProperty("resource_type", type);
                follow.addProperty("resource_id", resource);
                list("follows").add(follow);
            }
            out.add(follow);
        }
        return out;
    }

    JsonObject unfollow(long userId, JsonArray ids) {
        List<String> remove = new ArrayList<>();
        for (JsonElement id : ids) remove.add(id.getAsString());
        JsonArray follows = list("follows");
        for (int i = follows.size() - 1; i >= 0; i--) {
            JsonObject f = follows.get(i).getAsJsonObject();
            if (num(f, "user_id") == userId && remove.contains(str(f, "id"))) follows.remove(i);
        }
        return new JsonObject();
    }

    // ---- commerce

    /** The payment handler's token: Braintree's client token for the user. */
    JsonObject paymentToken(Long userId, String baseUrl) {
        if (userId == null) throw new ApiException("user_required", "A payment token needs a user");
        user(userId);
        JsonObject o = new JsonObject();
        o.addProperty("token", gateway.clientToken(userId, baseUrl));
        return o;
    }

    /** Stores the card of a payment method nonce the gateway gave the user. */
    JsonObject addPaymentProfile(JsonElement body) {
        JsonObject b = body.getAsJsonObject();
        user(num(b, "user_id"));
        String nonce = b.has("payment_method_nonce") && !b.get("payment_method_nonce").isJsonNull() ? str(b, "payment_method_nonce") : "";
        if (nonce.isEmpty()) throw new ApiException("payment_method_required", "No payment method nonce");
        JsonObject card = gateway.vault(nonce, num(b, "user_id"));
        if (card == null) throw new ApiException("invalid_payment_method_nonce", "Unknown payment method nonce");
        JsonObject profile = new JsonObject();
        profile.addProperty("id", nextId++);
        for (String key : new String[]{"user_id", "email", "address", "city", "postal_code", "country_code", "province_code",
                "payment_handler", "project_id", "card_holder_name", "expiration_month", "expiration_year"}) {
            if (b.has(key)) profile.add(key, b.get(key));
        }
        profile.add("firstname", b.get("first_name"));
        profile.add("lastname", b.get("last_name"));
        profile.addProperty("type", "credit_card");
        profile.add("provider", card.getAsJsonObject("details").get("cardType"));
        profile.add("last4", card.getAsJsonObject("details").get("lastFour"));
        profile.add("bin", card.get("bin"));
        profile.addProperty("version", 1);
        profile.addProperty("created_at", format(new Date()));
        list("payment_profiles").add(profile);
        return profile;
    }

    JsonArray paymentProfiles(Long userId) {
        return filter("payment_profiles", p -> userId != null && num(p, "user_id") == userId);
    }

    JsonObject deletePaymentProfile(long id) {
        JsonArray profiles = list("payment_profiles");
        for (int i = 0; i < profiles.size(); i++) {
            if (num(profiles.get(i).getAsJsonObject(), "id") == id) {
                profiles.remove(i);
                return new JsonObject();
            }
        }
        throw new ApiException("not_found", "No such payment profile");
    }

    JsonArray exchangeRates(String base, String target) {
        JsonObject rates = data.getAsJsonObject("exchange_rates");
        if (!rates.has(base) || !rates.has(target)) throw new ApiException("unknown_currency", "Unknown currency");
        JsonObject o = new JsonObject();
        o.addProperty("exchange_rate", rates.get(target).getAsDouble() / rates.get(base).getAsDouble());
        JsonArray out = new JsonArray();
        out.add(o);
        return out;
    }

    /**
     * Places an order and grants what it buys. A paid regular order charges the user's payment
     * profile (declined unless the gateway accepts charges); a promotion order needs the product's
     * campaign code; a Google order its purchase token.
     */
    JsonObject order(JsonElement body) {
        JsonObject b = body.getAsJsonObject();
        long userId = num(b, "user_id");
        user(userId);
        JsonObject product = product(num(b, "product_id"));
        double total = product.get("price").getAsDouble();
        if (b.has("google_purchase")) {
            JsonObject purchase = b.getAsJsonObject("google_purchase");
            if (str(purchase, "purchase_token").isEmpty() || !str(purchase, "product_id").equals("sku_" + num(product, "id"))) {
                throw new ApiException("invalid_purchase", "The Google purchase does not match the product");
            }
        } else if (b.has("campaign_code")) {
            JsonObject campaign = product.has("campaign") ? product.getAsJsonObject("campaign") : null;
            if (campaign == null || !str(campaign, "code").equals(str(b, "campaign_code"))) {
                throw new ApiException("invalid_campaign", "The campaign code is not valid for this product");
            }
            total = 0.0;
        } else if (total > 0 && paymentProfiles(userId).size() == 0) {
            throw new ApiException("payment_method_required", "Add a payment method first");
        } else if (total > 0 && !gateway.charge()) {
            throw new ApiException("processor_declined", "Your card was declined");
        }
        grant(userId, product);
        JsonObject order = new JsonObject();
        order.addProperty("id", nextId++);
        order.addProperty("user_id", userId);
        order.add("product_id", product.get("id"));
        order.addProperty("total", total);
        JsonObject currency = new JsonObject();
        currency.addProperty("code", "USD");
        order.add("currency", currency);
        list("orders").add(order);
        return order;
    }

    /** An issue product entitles its issue; a subscription also its latest issue; a bundle starts an access subscription. */
    private void grant(long userId, JsonObject product) {
        String type = str(product, "type");
        if (!type.equals("single_issue")) {
            JsonObject sub = new JsonObject();
            sub.addProperty("id", nextId++);
            sub.addProperty("user_id", userId);
            sub.add("product_id", product.get("id"));
            sub.addProperty("type", type.equals("bundle") ? "bundle" : "subscription");
            sub.addProperty("status", 1);
            sub.addProperty("auto_renew", 1);
            list("subscriptions").add(sub);
        }
        JsonObject issue = type.equals("single_issue") ? issue(num(product, "issue_id"))
                : type.equals("subscription") ? latestIssue(num(product, "publication_id")) : null;
        if (issue != null && !ownsIssue(userId, num(issue, "id"))) {
            JsonObject e = new JsonObject();
            e.addProperty("id", nextId++);
            e.addProperty("user_id", userId);
            e.add("issue_id", issue.get("id"));
            e.addProperty("added_at", format(new Date()));
            list("entitlements").add(e);
        }
    }

    JsonArray restoreGooglePurchases(JsonElement body) {
        JsonObject b = body.getAsJsonObject();
        long userId = num(b, "user_id");
        user(userId);
        JsonArray restored = new JsonArray();
        for (JsonElement element : b.getAsJsonArray("purchases")) {
            JsonObject purchase = element.getAsJsonObject();
            String sku = str(purchase, "product_id");
            if (str(purchase, "purchase_token").isEmpty() || !sku.startsWith("sku_")) continue;
            JsonObject product = product(Long.parseLong(sku.substring(4)));
            boolean held = first("subscriptions", s -> num(s, "user_id") == userId && num(s, "product_id") == num(product, "id")) != null
                    || (product.has("issue_id") && ownsIssue(userId, num(product, "issue_id")));
            if (!held) grant(userId, product);
            restored.add(product.get("id"));
        }
        return restored;
    }

    // ---- helpers

    private JsonObject idAndEmail(JsonObject user) {
        JsonObject o = new JsonObject();
        o.add("id", user.get("id"));
        o.add("email", user.get("email"));
        return o;
    }

    private JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    List<JsonObject> objects(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject first(String name, Predicate<JsonObject> test) {
        for (JsonObject o : objects(name)) if (test.test(o)) return o;
        return null;
    }

    private JsonArray filter(String name, Predicate<JsonObject> test) {
        return toArray(objects(name).stream().filter(test).collect(Collectors.toList()));
    }

    private static JsonArray toArray(List<JsonObject> objects) {
        JsonArray out = new JsonArray();
        objects.forEach(out::add);
        return out;
    }

    /** Page 1 is the first page. */
    private static JsonArray page(JsonArray all, int page, int limit) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (page - 1) * limit);
        for (int i = from; i < Math.min(all.size(), from + limit); i++) out.add(all.get(i));
        return out;
    }

    private static boolean contains(JsonArray values, String value) {
        for (JsonElement v : values) if (v.getAsString().equalsIgnoreCase(value)) return true;
        return false;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private static String format(Date date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(date);
    }
}
