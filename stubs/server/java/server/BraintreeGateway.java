package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in of Braintree's gateway (the app's card payments), answering as its plain stand-in on
 * this machine does: a user's client token (base64 JSON with this server's configuration URL and an
 * authorization fingerprint), the client API's configuration, and a card tokenized by
 * /v1/payment_methods/credit_cards, or by the GraphQL API's tokenizeCreditCard as the client sends
 * cards, to a single-use nonce once its number passes the length and Luhn checks. The newsstand
 * server vaults a nonce of the same user once. Like the sandbox, every card's issuing country is USA.
 * Charging a card is billing: declined unless a test's own call accepts it.
 */
final class BraintreeGateway {

    static final String MERCHANT_ID = "newsstand";

    private final Map<String, Long> fingerprints = new HashMap<>();
    private final Map<String, JsonObject> nonces = new HashMap<>();
    private boolean acceptsCharges;

    String clientToken(long userId, String baseUrl) {
        String fingerprint = UUID.randomUUID().toString();
        fingerprints.put(fingerprint, userId);
        JsonObject token = new JsonObject();
        token.addProperty("version", 2);
        token.addProperty("authorizationFingerprint", fingerprint);
        token.addProperty("configUrl", clientApiUrl(baseUrl) + "/v1/configuration");
        return Base64.getEncoder().encodeToString(token.toString().getBytes(StandardCharsets.UTF_8));
    }

    JsonObject configuration(String fingerprint, String baseUrl) {
        user(fingerprint);
        JsonObject o = new JsonObject();
        o.addProperty("clientApiUrl", clientApiUrl(baseUrl));
        o.addProperty("environment", "development");
        o.addProperty("merchantId", MERCHANT_ID);
        o.addProperty("paypalEnabled", false);
        // Cards go to the GraphQL API, as a merchant with card tokenization over GraphQL has it.
        JsonObject graphQL = new JsonObject();
        graphQL.addProperty("url", baseUrl + "merchants/" + MERCHANT_ID + "/graphql");
        JsonArray features = new JsonArray();
        features.add("tokenize_credit_cards");
        graphQL.add("features", features);
        o.add("graphQL", graphQL);
        return o;
    }

    /** The card's nonce ({"creditCards": [...]}), or Braintree's error ({"error": ...}) for a wrong number. */
    JsonObject tokenizeCard(JsonObject body) {
        long userId = user(body.has("authorizationFingerprint") ? body.get("authorizationFingerprint").getAsString() : null);
        JsonObject card = body.getAsJsonObject("creditCard");
        String number = card.has("number") ? card.get("number").getAsString().replaceAll("[ -]", "") : "";
        if (!number.matches("\\d{12,19}") || !luhn(number)) return error("number", "Credit card number is invalid", "81715");
        String nonce = UUID.randomUUID().toString();
        JsonObject details = new JsonObject();
        details.addProperty("cardType", number.startsWith("4") ? "Visa" : number.matches("5[1-5].*") ? "MasterCard"
                : number.matches("3[47].*") ? "American Express" : number.matches("6(011|5).*") ? "Discover" : "Unknown");
        details.addProperty("lastTwo", number.substring(number.length() - 2));
        details.addProperty("lastFour", number.substring(number.length() - 4));
        JsonObject binData = new JsonObject();
        binData.addProperty("countryOfIssuance", "USA");
        JsonObject o = new JsonObject();
        o.addProperty("type", "CreditCard");
        o.addProperty("nonce", nonce);
        o.addProperty("description", "ending in " + details.get("lastTwo").getAsString());
        o.add("details", details);
        o.addProperty("bin", number.substring(0, 6));
        o.add("binData", binData);
        JsonObject stored = o.deepCopy();
        stored.addProperty("user_id", userId);
        nonces.put(nonce, stored);
        JsonArray cards = new JsonArray();
        cards.add(o);
        JsonObject answer = new JsonObject();
        answer.add("creditCards", cards);
        return answer;
    }

    /**
     * The GraphQL API's tokenizeCreditCard (the client's bearer is the fingerprint): the card's
     * nonce as {"data": {"tokenizeCreditCard": ...}}, or a wrong number as GraphQL's user error
     * (its legacy code and the input path of the field).
     */
    JsonObject tokenizeCardGraphQL(JsonObject body, String fingerprint) {
        JsonObject rest = new JsonObject();
        rest.addProperty("authorizationFingerprint", fingerprint);
        rest.add("creditCard", body.getAsJsonObject("variables").getAsJsonObject("input").getAsJsonObject("creditCard"));
        JsonObject answer = tokenizeCard(rest);
        JsonObject o = new JsonObject();
        JsonObject data = new JsonObject();
        if (answer.has("error")) {
            JsonObject fieldError = answer.getAsJsonArray("fieldErrors").get(0).getAsJsonObject()
                    .getAsJsonArray("fieldErrors").get(0).getAsJsonObject();
            JsonArray inputPath = new JsonArray();
            inputPath.add("input");
            inputPath.add("creditCard");
            inputPath.add(fieldError.get("field"));
            JsonObject extensions = new JsonObject();
            extensions.addProperty("errorType", "user_error");
            extensions.addProperty("errorClass", "VALIDATION");
            extensions.add("legacyCode", fieldError.get("code"));
            extensions.add("inputPath", inputPath);
            JsonObject error = new JsonObject();
            error.add("message", fieldError.get("message"));
            error.add("extensions", extensions);
            JsonArray errors = new JsonArray();
            errors.add(error);
            data.add("tokenizeCreditCard", null);
            o.add("data", data);
            o.add("errors", errors);
            return o;
        }
        JsonObject card = answer.getAsJsonArray("creditCards").get(0).getAsJsonObject();
        JsonObject creditCard = new JsonObject();
        creditCard.add("brand", card.getAsJsonObject("details").get("cardType"));
        creditCard.add("last4", card.getAsJsonObject("details").get("lastFour"));
        creditCard.add("bin", card.get("bin"));
        creditCard.add("binData", card.get("binData"));
        JsonObject tokenized = new JsonObject();
        tokenized.add("token", card.get("nonce"));
        tokenized.add("creditCard", creditCard);
        data.add("tokenizeCreditCard", tokenized);
        o.add("data", data);
        return o;
    }

    /** The card a nonce of the user stands for, taken once; null for a nonce it never gave them. */
    JsonObject vault(String nonce, long userId) {
        JsonObject card = nonces.get(nonce);
        if (card == null || card.get("user_id").getAsLong() != userId) return null;
        nonces.remove(nonce);
        return card;
    }

    /** Whether charging a stored card goes through. */
    boolean charge() {
        return acceptsCharges;
    }

    void acceptCharges() {
        acceptsCharges = true;
    }

    private long user(String fingerprint) {
        Long userId = fingerprint == null ? null : fingerprints.get(fingerprint);
        if (userId == null) throw new Store.ApiException("authentication", "Unknown authorization fingerprint", 401);
        return userId;
    }

    private static String clientApiUrl(String baseUrl) {
        return baseUrl + "merchants/" + MERCHANT_ID + "/client_api";
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? digit : digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
        }
        return sum % 10 == 0;
    }

    private static JsonObject error(String field, String message, String code) {
        JsonObject fieldError = new JsonObject();
        fieldError.addProperty("field", field);
        fieldError.addProperty("message", message);
        fieldError.addProperty("code", code);
        JsonArray fieldErrors = new JsonArray();
        fieldErrors.add(fieldError);
        JsonObject creditCard = new JsonObject();
        creditCard.addProperty("field", "creditCard");
        creditCard.add("fieldErrors", fieldErrors);
        JsonArray errors = new JsonArray();
        errors.add(creditCard);
        JsonObject summary = new JsonObject();
        summary.addProperty("message", "Credit card is invalid");
        JsonObject o = new JsonObject();
        o.add("error", summary);
        o.add("fieldErrors", errors);
        return o;
    }
}
