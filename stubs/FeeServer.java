/*
 * Stand-in for the fee calculation API server, which can't be had here. It serves
 * GET /payments/v1/fees/evaluate on localhost and computes the fee for real from the settings in
 * a properties file. JDK only; start it with: java stubs/FeeServer.java [port] [properties]
 * (defaults: 8089, stubs/fee-server.properties; port 0 takes a free port). Its first line of
 * output is the base path it serves.
 */
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public class FeeServer {
    private static final String[] INVOCATION_HEADERS = {"channel", "client_key", "product",
        "timestamp", "idempotent_request_key", "requestor", "requestor_type", "X-OPAY-Headers"};

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Properties config = new Properties();
        try (Reader in = Files.newBufferedReader(
                Paths.get(args.length > 1 ? args[1] : "stubs/fee-server.properties"))) {
            config.load(in);
        }
        HttpServer server = HttpServer.create(
            new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/payments/v1/fees/evaluate", exchange -> evaluate(exchange, config));
        server.start();
        System.out.println("http://localhost:" + server.getAddress().getPort() + "/payments/v1");
    }

    private static void evaluate(HttpExchange exchange, Properties config) throws IOException {
        Headers request = exchange.getRequestHeaders();
        Headers response = exchange.getResponseHeaders();
        for (String name : INVOCATION_HEADERS) {
            if (request.containsKey(name)) {
                response.add(name, request.getFirst(name));
            }
        }
        response.add("request_uuid", UUID.randomUUID().toString());
        response.add("Content-Type", "application/json");

        if (!config.getProperty("client_key").equals(request.getFirst("client_key"))
                || !config.getProperty("secret").equals(request.getFirst("secret"))) {
            sendError(exchange, 401, "unauthorized", "client_key or secret is not valid");
            return;
        }
        String amountText = query(exchange).get("amount");
        if (amountText == null || !amountText.matches("\\d*\\.?\\d+")
                || new BigDecimal(amountText).signum() == 0) {
            sendError(exchange, 400, "invalid_amount", "amount must be a positive decimal");
            return;
        }
        BigDecimal amount = new BigDecimal(amountText);

        String structure = config.getProperty("fee_structure");
        boolean fixed = structure.equals("flat_fee") || structure.startsWith("combination_fee");
        boolean percentage = !structure.equals("flat_fee");
        boolean limits = structure.endsWith("_with_limits");
        BigDecimal fee = BigDecimal.ZERO;
        StringBuilder details = new StringBuilder();
        if (fixed) {
            fee = fee.add(new BigDecimal(config.getProperty("fixed_fee")));
            details.append("{\"fee_config_type\":\"fixed\",\"fee_config_params\":{\"fee_amount\":\"")
                .append(config.getProperty("fixed_fee")).append("\"}}");
        }
        if (percentage) {
            BigDecimal percent = new BigDecimal(config.getProperty("fee_percentage"));
            fee = fee.add(amount.multiply(percent).divide(BigDecimal.valueOf(100)));
            details.append(fixed ? "," : "")
                .append("{\"fee_config_type\":\"percentage\",\"fee_config_params\":{")
                .append("\"fee_percentage\":\"").append(percent).append('"');
            if (limits) {
                fee = fee.max(new BigDecimal(config.getProperty("min_fee_amount")))
                    .min(new BigDecimal(config.getProperty("max_fee_amount")));
                details.append(",\"min_fee_amount\":\"").append(config.getProperty("min_fee_amount"))
                    .append("\",\"max_fee_amount\":\"").append(config.getProperty("max_fee_amount"))
                    .append('"');
            }
            details.append("}}");
        }
        send(exchange, 200, "{\"fee_type\":\"add_to_principal\",\"fee_amount\":\""
            + fee.setScale(2, RoundingMode.HALF_UP) + "\",\"fee_config\":{\"fee_structure\":\""
            + structure + "\",\"fee_config_details\":[" + details + "]}}");
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String param : query.split("&")) {
                String[] pair = param.split("=", 2);
                params.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8),
                    pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private static void sendError(HttpExchange exchange, int status, String code, String message)
            throws IOException {
        exchange.getResponseHeaders().add("response_codes", code);
        exchange.getResponseHeaders().add("response_text", message);
        send(exchange, status, "{\"errors\":[{\"code\":\"" + code + "\",\"message\":\"" + message
            + "\"}]}");
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
