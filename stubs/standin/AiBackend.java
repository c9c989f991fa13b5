// Stand-in for the AI back end: a local server on 127.0.0.1 that takes a task (multipart form),
// answers its key, and serves a result computed from the request (an echo, not a language model); a file it
// makes (speech, music, an image) holds the request's text. The tool catalogue and the maker's other apps
// (the recommend API) are the ones the tests give it.
package standin;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;

public final class AiBackend extends LocalServer {
    private final Map<String, String> results = new ConcurrentHashMap<>();
    private final List<String[]> tools = new CopyOnWriteArrayList<>();
    private final List<String[]> apps = new CopyOnWriteArrayList<>();
    /** The files made, by path ("files/…"). */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The endpoint of every task taken, oldest first. */
    public final List<String> calls = new CopyOnWriteArrayList<>();

    public AiBackend() throws IOException {
    }

    /** The address to set as the app's "ai_base_url". */
    public String baseUrl() {
        return origin() + "/";
    }

    /** A tool of the catalogue of this sort, in its category, with its prompt (system). */
    public void tool(String sort, String category, String id, String title, String description, String system) {
        tools.add(new String[]{sort, category, id, title, description, system});
    }

    /** An app of the maker to recommend. */
    public void app(String name, String packageName, String description) {
        apps.add(new String[]{name, packageName, description});
    }

    @Override
    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        String key = form(ex.getRequestURI().getRawQuery()).getOrDefault("key", "");
        try {
            if (path.equals("result")) {
                String data = results.get(key);
                reply(ex, data == null ? answer(301, "", "no such task") : answer(200, data, "ok"));
            } else if (path.equals("cancel")) {
                results.remove(key);
                reply(ex, answer(200, "", "cancelled"));
            } else if (path.equals("api/v1.0.4/themePackage")) {
                calls.add(path);
                reply(ex, recommendedApps());
            } else if (path.endsWith("themePackage")) {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                calls.add(path);
                reply(ex, themePackages(form(body).getOrDefault("sort", "")));
            } else if (files.containsKey(path)) {
                send(ex, null, files.get(path));
            } else if (path.startsWith("files/")) {
                status(ex, 404);
            } else {
                Map<String, String> form = parse(ex);
                calls.add(path);
                String task = "task" + results.size() + "_" + System.nanoTime();
                results.put(task, compute(path, form, task));
                reply(ex, answer(200, task, "queued"));
            }
        } catch (Exception e) {
            reply(ex, answer(-1, "", String.valueOf(e)));
        }
    }

    private String compute(String api, Map<String, String> form, String task) throws Exception {
        switch (api) {
            case "v5/chatgpt":
            case "v5/chatgpt4":
            case "v5/mmchatgpt": {
                JSONObject request = new JSONObject(form.get("data"));
                String input = request.optString("input_txt");
                String text = "You said: " + input + " (" + input.trim().split("\\s+").length + " words)";
                return new JSONObject().put("errorType", 200).put("resultText", text).toString();
            }
            case "v5/translation":
                return "[" + form.get("tarCode") + "] " + form.get("text");
            case "v4/ocr":
                return "text of " + form.get("image");
            case "v3/minigpt":
                return "an image (" + form.get("image") + "): " + form.getOrDefault("prompt", "");
            case "v5/transcriptions":
            case "v4/videocaption":
                return "transcript of " + form.get("audio");
            case "v3/texttoimage":
                return file(task + ".png", form.get("prompt"));
            case "v5/texttovoice":
                return file(task + ".mp3", form.get("text"));
            case "v3/texttomusic":
                return new JSONObject().put("musicUrl", file(task + ".mp3", new JSONObject(form.get("data")).optString("input_txt"))).toString();
            default:
                return form.getOrDefault("text", "");
        }
    }

    /** A file of the text, served under files/; its address. */
    private String file(String name, String text) {
        files.put("files/" + name, String.valueOf(text).getBytes(StandardCharsets.UTF_8));
        return baseUrl() + "files/" + name;
    }

    /** The tool catalogue of a sort: its categories in order, each with its tools. */
    private String themePackages(String sort) throws Exception {
        org.json.JSONArray packages = new org.json.JSONArray();
        Map<String, JSONObject> categories = new HashMap<>();
        for (String[] t : tools) {
            if (!t[0].equals(sort)) continue;
            JSONObject current = categories.get(t[1]);
            if (current == null) {
                current = new JSONObject().put("themePackageId", t[1]).put("themePackageTitle", t[1])
                        .put("themePackageDescription", t[1]).put("themeList", new org.json.JSONArray());
                categories.put(t[1], current);
                packages.put(current);
            }
            JSONObject mulPara = new JSONObject().put("system", t[5]).put("style", "1").put("isGPT4", "0");
            current.getJSONArray("themeList").put(new JSONObject().put("themeId", t[2]).put("themeTitle", t[3])
                    .put("themeDescription", t[4]).put("themeDescription2", t[4]).put("themeAdLock", 0)
                    .put("appList", new org.json.JSONArray().put(new JSONObject().put("color", "#00A980").put("mulPara", mulPara))));
        }
        return new JSONObject().put("data", new JSONObject().put("totalSize", packages.length())
                .put("size", packages.length()).put("themePackageList", packages)).toString();
    }

    /** The maker's other apps (the recommend API): name, package, description. */
    private String recommendedApps() throws Exception {
        org.json.JSONArray packages = new org.json.JSONArray();
        for (String[] app : apps) {
            JSONObject theme = new JSONObject().put("themeImage", "").put("themeDescription", app[2])
                    .put("themeWebLink", "https://play.google.com/store/apps/details?id=" + app[1]);
            packages.put(new JSONObject().put("themePackageDescription", app[0]).put("themePackageMainPic", "")
                    .put("themeList", new org.json.JSONArray().put(theme)));
        }
        return new JSONObject().put("data", new JSONObject().put("themePackageList", packages)).toString();
    }

    /** Text fields by name; a file field gives "filename (N bytes)". */
    private static Map<String, String> parse(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        Map<String, String> form = new HashMap<>();
        Matcher b = Pattern.compile("boundary=(.+)").matcher(type == null ? "" : type);
        if (!b.find()) return form;
        for (String part : body.split("--" + Pattern.quote(b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            form.put(name.group(1), file.find() ? file.group(1) + " (" + value.length() + " bytes)"
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return form;
    }

    private static String answer(int code, String data, String message) {
        try {
            return new JSONObject().put("code", code).put("data", data).put("message", message).toString();
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void reply(HttpExchange ex, String json) throws IOException {
        send(ex, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }
}
