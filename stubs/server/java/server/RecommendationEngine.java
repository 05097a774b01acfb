package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The recommendation engine's side of the server stand-in (the app's config_recommendations_url,
 * asked by the stand-in of Gravity's client): recommends from the stand-in's own data, each
 * publication of the asking newsstand other than the current item, newest issue first, with the
 * result values the request names; keeps the events it is sent, printing each as one line.
 */
final class RecommendationEngine {

    private final Store store;
    private final List<JsonObject> events = new ArrayList<>();

    RecommendationEngine(Store store) {
        this.store = store;
    }

    /** Answers a recommendation context: its name values (newsstandId, currentItemId, page) and the result names. */
    JsonObject recommend(JsonObject context) {
        Map<String, String> asked = new HashMap<>();
        for (JsonElement pair : context.getAsJsonArray("nameValues")) {
            asked.put(pair.getAsJsonObject().get("name").getAsString(), pair.getAsJsonObject().get("value").getAsString());
        }
        int limit = context.get("numberLimit").getAsInt();
        int from = (Integer.parseInt(asked.getOrDefault("page", "1")) - 1) * limit;
        List<JsonObject> latest = new ArrayList<>();
        for (JsonObject pub : store.objects("publications")) {
            String id = pub.get("id").getAsString();
            if (id.equals(asked.get("currentItemId")) || !pub.get("newsstand_id").getAsString().equals(asked.get("newsstandId"))) continue;
            JsonObject issue = store.latestIssue(pub.get("id").getAsLong());
            if (issue != null) latest.add(issue);
        }
        latest.sort(Comparator.comparing((JsonObject i) -> i.get("cover_date").getAsString()).reversed());
        JsonArray items = new JsonArray();
        for (JsonObject issue : latest.subList(Math.min(from, latest.size()), Math.min(from + limit, latest.size()))) {
            JsonObject pub = store.publication(issue.get("publication_id").getAsLong());
            Map<String, String> values = Map.of("itemId", pub.get("id").getAsString(), "title", pub.get("name").getAsString(),
                    "subtitle", issue.get("name").getAsString(), "latestIssueId", issue.get("id").getAsString(),
                    "imageUrl", store.url("/covers/" + issue.get("id").getAsString() + ".png"));
            JsonObject item = new JsonObject();
            item.addProperty("itemId", values.get("itemId"));
            item.addProperty("title", values.get("title"));
            JsonArray nameValues = new JsonArray();
            for (JsonElement name : context.getAsJsonArray("resultNameValues")) {
                JsonObject pair = new JsonObject();
                pair.add("name", name);
                pair.addProperty("value", values.get(name.getAsString()));
                nameValues.add(pair);
            }
            item.add("nameValues", nameValues);
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return answer;
    }

    /** Keeps the events (a user's views, reads, purchases, clicks on recommendations). */
    JsonObject addEvents(JsonArray sent) {
        for (JsonElement event : sent) {
            events.add(event.getAsJsonObject());
            System.out.println("Recommendation engine kept an event: " + event);
        }
        return new JsonObject();
    }
}
