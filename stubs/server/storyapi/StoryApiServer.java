/*
 * A small stand-in for the app's remote story API (sign-in and billing), which can't be had here.
 * It is written from what the app sends and reads (APIService and its callers), serves on
 * 127.0.0.1 only, under /literacy/, and keeps everything in memory: accounts (Account, reachable
 * through account(username)), and the catalogue of plans, apps and stories read from the
 * class-path resource catalogue.json. Billing answers unpaid: balances start at 0, M-Pesa codes
 * are never confirmed, and a purchase goes through only when test code has raised the balance.
 */
package storyapi;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StoryApiServer {

    private static final String ROOT = "/literacy/";
    private static final Pattern PAY_STORY = Pattern.compile("pay-story/(\\d+)");
    private static final ZoneOffset OFFSET = ZoneOffset.ofHours(3);

    /**
     * Accounts by username, in sign-up order. Test code may read it or put accounts in directly.
     */
    public final Map<String, Account> accounts = new LinkedHashMap<>();

    private final Gson mGson = new Gson();
    private final Catalogue mCatalogue;
    private final HttpServer mServer;
    private int mLastPaidStoryId;

    private StoryApiServer(HttpServer server) throws IOException {
        mServer = server;
        mCatalogue = loadCatalogue();
        mServer.createContext(ROOT, this::handle);
    }

    /**
     * Binds 127.0.0.1 on a free port and starts serving.
     */
    public static StoryApiServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        StoryApiServer api = new StoryApiServer(server);
        server.start();
        return api;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + ROOT;
    }

    public void stop() {
        mServer.stop(0);
    }

    /**
     * The account with that username, or null.
     */
    public synchronized Account account(String username) {
        return accounts.get(username);
    }

    public static void main(String[] args) throws IOException {
        StoryApiServer api = start();
        System.out.println(api.baseUrl());
    }

    private static Catalogue loadCatalogue() throws IOException {
        try (InputStream in = StoryApiServer.class.getClassLoader().getResourceAsStream("catalogue.json")) {
            if (in == null) {
                throw new IOException("catalogue.json is not on the class path");
            }
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Catalogue.class);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(ROOT.length());
            if (path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            Reply reply;
            synchronized (this) {
                reply = route(exchange, path);
            }
            send(exchange, reply);
        } catch (RuntimeException e) {
            send(exchange, error(400, "Bad request: " + e.getMessage()));
        } finally {
            exchange.close();
        }
    }

    private Reply route(HttpExchange exchange, String path) throws IOException {
        String method = exchange.getRequestMethod();
        Matcher payStory = PAY_STORY.matcher(path);
        switch (path) {
            case "stories":
                return "GET".equals(method) ? ok(mCatalogue.stories) : notAllowed();
            case "apps":
                return "GET".equals(method) ? ok(mCatalogue.apps) : notAllowed();
            case "payment-plans":
                return "GET".equals(method) ? ok(mCatalogue.plans) : notAllowed();
            case "storystory-signup":
                return "POST".equals(method) ? signUp(body(exchange)) : notAllowed();
            case "storystory-login":
                return "POST".equals(method) ? login(body(exchange)) : notAllowed();
            case "password-reset":
                return "POST".equals(method) ? passwordReset(body(exchange)) : notAllowed();
            case "forgot-username":
                return "POST".equals(method) ? forgotUsername(body(exchange)) : notAllowed();
            default:
                break;
        }

        boolean known = payStory.matches() || path.equals("storystory-user-balance") || path.equals("paid-stories")
                || path.equals("payment-transactions") || path.equals("story-buy") || path.equals("app-pay")
                || path.equals("confirm-payment");
        if (!known) {
            return error(404, "Not found.");
        }
        Account account = authorised(exchange);
        if (account == null) {
            return error(401, "Invalid or missing token.");
        }
        boolean get = "GET".equals(method);
        boolean post = "POST".equals(method);
        switch (path) {
            case "storystory-user-balance":
                if (!get) return notAllowed();
                JsonObject balance = new JsonObject();
                balance.addProperty("free_stories", account.freeStories);
                balance.addProperty("balance", account.balance);
                return ok(balance);
            case "paid-stories":
                return get ? ok(account.paidStories) : notAllowed();
            case "payment-transactions":
                return get ? ok(account.transactions) : notAllowed();
            case "story-buy":
                return post ? buyStory(account, body(exchange)) : notAllowed();
            case "app-pay":
                return post ? buyApp(account, body(exchange)) : notAllowed();
            case "confirm-payment":
                if (!post) return notAllowed();
                return error(400, "No M-Pesa payment was found with transaction code "
                        + string(body(exchange), "transaction_code") + ".");
            default:
                return post ? buySixStories(account, Integer.parseInt(payStory.group(1)), body(exchange))
                        : notAllowed();
        }
    }

    private Reply signUp(JsonObject body) {
        String username = string(body, "username");
        if (accounts.containsKey(username)) {
            return error(400, "A user with that username already exists.");
        }
        Account account = new Account();
        int id = 0;
        for (Account other : accounts.values()) {
            id = Math.max(id, other.id);
        }
        account.id = id + 1;
        account.username = username;
        account.password = string(body, "password");
        account.firstName = string(body, "first_name");
        account.lastName = string(body, "last_name");
        account.phoneNumber = string(body, "phone_number");
        account.email = string(body, "email");
        account.referralCode = string(body, "referral_code");
        account.token = UUID.randomUUID().toString().replace("-", "");
        accounts.put(username, account);

        JsonObject reply = new JsonObject();
        reply.addProperty("user_id", account.id);
        reply.addProperty("username", account.username);
        reply.addProperty("token", account.token);
        reply.addProperty("phone_number", account.phoneNumber);
        reply.addProperty("email", account.email);
        return new Reply(201, reply);
    }

    private Reply login(JsonObject body) {
        Account account = accounts.get(string(body, "username"));
        String password = string(body, "password");
        if (account == null || password == null || !password.equals(account.password)) {
            return error(400, "Unable to log in with provided credentials.");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("key", account.token);
        reply.addProperty("user_id", account.id);
        reply.addProperty("username", account.username);
        return ok(reply);
    }

    private Reply passwordReset(JsonObject body) {
        if (accounts.get(string(body, "username")) == null) {
            return error(400, "No account was found with that username.");
        }
        return message("Password reset instructions have been sent to your email.");
    }

    private Reply forgotUsername(JsonObject body) {
        String email = string(body, "email");
        for (Account account : accounts.values()) {
            if (email != null && email.equalsIgnoreCase(account.email)) {
                return message("Your username has been sent to your email.");
            }
        }
        return error(400, "No account was found with that email address.");
    }

    /**
     * story-buy/: one story, named in "story_being_bought", on the plan in "subscription_plan".
     */
    private Reply buyStory(Account account, JsonObject body) {
        Plan plan = plan(body);
        if (plan == null) {
            return error(400, "Unknown subscription plan.");
        }
        String name = string(body, "story_being_bought");
        Story story = null;
        for (Story each : mCatalogue.stories) {
            if (name != null && each.storyName.equalsIgnoreCase(name.trim())) {
                story = each;
            }
        }
        if (story == null) {
            return error(400, "Unknown story.");
        }
        if (account.balance < plan.price) {
            return lowBalance(account, plan);
        }
        account.balance -= plan.price;
        return ok(record(account, story, plan));
    }

    /**
     * pay-story/{id}/: the caller fills {id} with a story id; that story and the account's other
     * unpaid stories of the same app, up to six in all, on the plan in "subscription_plan". Answers
     * with the paid story for {id}.
     */
    private Reply buySixStories(Account account, int storyId, JsonObject body) {
        Plan plan = plan(body);
        if (plan == null) {
            return error(400, "Unknown subscription plan.");
        }
        Story first = null;
        for (Story each : mCatalogue.stories) {
            if (each.id == storyId) {
                first = each;
            }
        }
        if (first == null) {
            return error(400, "Unknown story.");
        }
        if (account.balance < plan.price) {
            return lowBalance(account, plan);
        }
        account.balance -= plan.price;
        Account.PaidStory paid = record(account, first, plan);
        int count = 1;
        for (Story each : mCatalogue.stories) {
            if (count < 6 && each.app == first.app && each.id != first.id && !paidFor(account, each)) {
                record(account, each, plan);
                count++;
            }
        }
        return ok(paid);
    }

    /**
     * app-pay/: every story of the app in "selected_app", on the plan in "subscription_plan".
     */
    private Reply buyApp(Account account, JsonObject body) {
        Plan plan = plan(body);
        if (plan == null) {
            return error(400, "Unknown subscription plan.");
        }
        int appId = number(body, "selected_app");
        List<Story> stories = new ArrayList<>();
        for (Story each : mCatalogue.stories) {
            if (each.app == appId) {
                stories.add(each);
            }
        }
        if (stories.isEmpty()) {
            return error(400, "Unknown app.");
        }
        if (account.balance < plan.price) {
            return lowBalance(account, plan);
        }
        account.balance -= plan.price;
        for (Story story : stories) {
            record(account, story, plan);
        }
        return message("All stories of the app have been purchased.");
    }

    private Account.PaidStory record(Account account, Story story, Plan plan) {
        OffsetDateTime now = OffsetDateTime.now(OFFSET).truncatedTo(ChronoUnit.SECONDS);
        Account.PaidStory paid = new Account.PaidStory();
        paid.id = ++mLastPaidStoryId;
        paid.app = story.app;
        paid.cost = plan.id;
        paid.story = story.id;
        paid.user = account.id;
        paid.timePaid = now.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        paid.endTime = now.plusDays(plan.period).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        paid.paidStatus = true;
        account.paidStories.add(paid);
        return paid;
    }

    private boolean paidFor(Account account, Story story) {
        for (Account.PaidStory paid : account.paidStories) {
            if (paid.story == story.id && paid.paidStatus) {
                return true;
            }
        }
        return false;
    }

    private Plan plan(JsonObject body) {
        int planId = number(body, "subscription_plan");
        for (Plan plan : mCatalogue.plans) {
            if (plan.id == planId) {
                return plan;
            }
        }
        return null;
    }

    private Reply lowBalance(Account account, Plan plan) {
        return error(400, "Insufficient balance: " + plan.name + " costs " + plan.price + ", your balance is "
                + account.balance + ".");
    }

    /**
     * The account whose token follows "Token " in the Authorization header, or null.
     */
    private Account authorised(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Token ")) {
            return null;
        }
        String token = header.substring("Token ".length()).trim();
        for (Account account : accounts.values()) {
            if (token.equals(account.token)) {
                return account;
            }
        }
        return null;
    }

    private JsonObject body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JsonElement json = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
            if (!json.isJsonObject()) {
                throw new IllegalArgumentException("the body is not a JSON object");
            }
            return json.getAsJsonObject();
        }
    }

    private static String string(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static int number(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    private Reply ok(Object body) {
        return new Reply(200, body);
    }

    private Reply message(String text) {
        JsonObject body = new JsonObject();
        body.addProperty("message", text);
        return ok(body);
    }

    private static Reply error(int status, String text) {
        JsonObject body = new JsonObject();
        body.addProperty("error", text);
        return new Reply(status, body);
    }

    private static Reply notAllowed() {
        return error(405, "Method not allowed.");
    }

    private void send(HttpExchange exchange, Reply reply) throws IOException {
        byte[] bytes = mGson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static class Reply {
        final int status;
        final Object body;

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    /**
     * The shape of catalogue.json; each entry is served back with the same JSON names.
     */
    private static class Catalogue {
        List<Plan> plans;
        List<App> apps;
        List<Story> stories;
    }

    private static class Plan {
        @SerializedName("id")
        int id;
        @SerializedName("name")
        String name;
        /**
         * Days a purchase on this plan lasts.
         */
        @SerializedName("period")
        int period;
        @SerializedName("price")
        int price;
    }

    private static class App {
        @SerializedName("id")
        int id;
        @SerializedName("app_name")
        String appName;
        /**
         * The plan id of the whole-app purchase.
         */
        @SerializedName("cost")
        int cost;
    }

    private static class Story {
        @SerializedName("id")
        int id;
        @SerializedName("app")
        int app;
        @SerializedName("story_name")
        String storyName;
        /**
         * The plan id of a single-story purchase.
         */
        @SerializedName("cost")
        int cost;
        @SerializedName("slug")
        String slug;
    }
}
