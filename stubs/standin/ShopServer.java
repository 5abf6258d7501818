package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the shop server: a small HTTP server on this machine over the data in
 * stubs/shop.json, answering the calls of the app's RequestPresenter as {code, msg, data}
 * (code 0 accepted, else refused with msg). Changes stay in memory.
 */
public class ShopServer implements HttpHandler {

    private final HttpServer server;
    private final JsonObject data;
    private final Clock clock;
    private final String base;

    public ShopServer(int port, Clock clock) throws IOException {
        try (FileReader reader = new FileReader("stubs/shop.json")) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        this.clock = clock;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public String url() {
        return base;
    }

    public JsonObject data() {
        return data;
    }

    public void stop() {
        server.stop(0);
    }

    private static class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        if (path.startsWith("/img/")) {
            body = Files.readAllBytes(new File("stubs" + path.replace("..", "")).toPath());
        } else {
            JsonObject answer = new JsonObject();
            try {
                JsonElement result = answer(path.substring(1), form(exchange.getRequestBody()));
                answer.addProperty("code", 0);
                answer.addProperty("msg", "ok");
                answer.add("data", result);
            } catch (Refusal refusal) {
                answer.addProperty("code", 1);
                answer.addProperty("msg", refusal.getMessage());
            }
            body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        String body = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)).readLine();
        Map<String, String> form = new HashMap<>();
        for (String pair : body == null ? new String[0] : body.split("&")) {
            String[] keyValue = pair.split("=", 2);
            form.put(URLDecoder.decode(keyValue[0], "UTF-8"), URLDecoder.decode(keyValue[1], "UTF-8"));
        }
        return form;
    }

    private synchronized JsonElement answer(String call, Map<String, String> p) {
        switch (call) {
            case "seckill/list":
                return seckill(p);
            case "goods/detail":
                return withImage(find("goods", required(p, "id")));
            case "goods/list":
                JsonArray list = new JsonArray();
                for (JsonElement goods : data.getAsJsonArray("goods")) {
                    if (goods.getAsJsonObject().get("site").getAsString().equals(p.get("site"))) {
                        list.add(withImage(goods.getAsJsonObject()));
                    }
                }
                return list;
            case "adv/packages":
                return data.get("advPackages");
            case "account/balance":
                return data.get("balance");
            case "adv/order":
                return advOrder(p);
            case "adv/list":
                JsonArray ads = new JsonArray();
                String today = LocalDate.now(clock).toString();
                for (JsonElement ad : data.getAsJsonArray("ads")) {
                    JsonObject copy = ad.getAsJsonObject().deepCopy();
                    copy.addProperty("state", copy.get("endDate").getAsString().compareTo(today) >= 0 ? 1 : 2);
                    if (copy.get("state").getAsString().equals(p.get("state"))) {
                        ads.add(copy);
                    }
                }
                return ads;
            case "address/add":
                return record("addresses", p, "name", "address", "phone", "label");
            case "integral/packages":
                return data.get("integralPackages");
            case "integral/buy":
                if (!required(p, "phone").matches("\\d{11}")) {
                    throw new Refusal("手机号格式不正确");
                }
                find("integralPackages", required(p, "packageId"));
                return record("integralOrders", p, "phone", "packageId");
            default:
                throw new Refusal("unknown call " + call);
        }
    }

    private static String required(Map<String, String> p, String key) {
        String value = p.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new Refusal("缺少" + key);
        }
        return value;
    }

    private JsonObject find(String array, String id) {
        for (JsonElement item : data.getAsJsonArray(array)) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        throw new Refusal("没有编号为" + id + "的项目");
    }

    /** Appends the given fields to the array under the next id, which it returns. */
    private JsonElement record(String array, Map<String, String> p, String... keys) {
        JsonObject item = new JsonObject();
        for (String key : keys) {
            item.addProperty(key, required(p, key));
        }
        JsonArray items = data.getAsJsonArray(array);
        item.addProperty("id", items.size() + 1);
        items.add(item);
        return item.get("id");
    }

    private JsonObject withImage(JsonObject goods) {
        JsonObject copy = goods.deepCopy();
        copy.addProperty("image", base + goods.get("image").getAsString());
        return copy;
    }

    /**
     * Today's and tomorrow's slots, each running from its time to the next slot's (the last to
     * midnight), and the products of the slot asked for, else of the first slot not ended.
     */
    private JsonObject seckill(Map<String, String> p) {
        JsonObject seckill = data.getAsJsonObject("seckill");
        JsonArray times = seckill.getAsJsonArray("times");
        LocalDateTime now = LocalDateTime.now(clock);
        JsonArray dateTimes = new JsonArray();
        JsonObject chosen = null;
        for (int day = 0; day < 2; day++) {
            LocalDate date = now.toLocalDate().plusDays(day);
            for (int i = 0; i < times.size(); i++) {
                LocalDateTime start = date.atTime(LocalTime.parse(times.get(i).getAsString()));
                LocalDateTime end = i + 1 < times.size() ? date.atTime(LocalTime.parse(times.get(i + 1).getAsString()))
                        : date.plusDays(1).atStartOfDay();
                JsonObject slot = new JsonObject();
                slot.addProperty("date", date.toString());
                slot.addProperty("time", times.get(i).getAsString());
                slot.addProperty("seckillStatus", now.isBefore(start) ? "1" : now.isBefore(end) ? "2" : "3");
                dateTimes.add(slot);
                boolean asked = p.containsKey("date") ? date.toString().equals(p.get("date")) && times.get(i).getAsString().equals(p.get("time"))
                        : !"3".equals(slot.get("seckillStatus").getAsString());
                if (chosen == null && asked) {
                    chosen = slot;
                }
            }
        }
        JsonArray items = new JsonArray();
        if (chosen != null) {
            for (JsonElement element : seckill.getAsJsonArray("products")) {
                JsonObject product = element.getAsJsonObject();
                if (product.get("site").getAsString().equals(p.get("site")) && product.get("time").equals(chosen.get("time"))) {
                    JsonObject copy = withImage(product);
                    JsonArray gallery = new JsonArray();
                    gallery.add(copy.get("image"));
                    copy.add("gallery", gallery);
                    copy.addProperty("seckillStatus", chosen.get("seckillStatus").getAsInt());
                    copy.addProperty("seckillRatio", product.get("sold").getAsDouble() / product.get("seckillStock").getAsInt());
                    items.add(copy);
                }
            }
        }
        long pageSize = Long.parseLong(p.get("ps"));
        long from = Math.min(items.size(), (Long.parseLong(p.get("pn")) - 1) * pageSize);
        JsonArray page = new JsonArray();
        for (long i = from; i < Math.min(items.size(), from + pageSize); i++) {
            page.add(items.get((int) i));
        }
        JsonObject prods = new JsonObject();
        prods.add("items", page);
        JsonObject answer = new JsonObject();
        answer.add("dateTimes", dateTimes);
        answer.add("seckillProds", prods);
        return answer;
    }

    /** Balance payments are deducted at once; Alipay and WeChat orders stay unpaid. */
    private JsonObject advOrder(Map<String, String> p) {
        JsonObject pack = find("advPackages", required(p, "packageId"));
        double price = pack.get("price").getAsDouble();
        boolean byBalance = "1".equals(required(p, "payType"));
        double balance = data.get("balance").getAsDouble();
        if (byBalance && balance < price) {
            throw new Refusal("余额不足");
        }
        JsonArray orders = data.getAsJsonArray("advOrders");
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "AD" + LocalDate.now(clock).toString().replace("-", "") + (orders.size() + 1));
        order.addProperty("money", price);
        order.addProperty("paid", byBalance);
        orders.add(order);
        if (byBalance) {
            data.addProperty("balance", balance - price);
            for (String id : required(p, "goodsIds").split(",")) {
                JsonObject ad = new JsonObject();
                ad.addProperty("goodsName", find("goods", id).get("name").getAsString());
                ad.addProperty("packageName", pack.get("name").getAsString());
                ad.addProperty("endDate", LocalDate.now(clock).plusDays(pack.get("days").getAsInt()).toString());
                data.getAsJsonArray("ads").add(ad);
            }
        }
        return order;
    }
}
