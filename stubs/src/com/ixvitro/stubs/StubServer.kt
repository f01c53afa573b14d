/*
 * Routes each request in handle by the ending of its path and appends that path to requests. It
 * answers from the data files, which are read again on every request, so a change to them shows in
 * the next answer. Neither server answers until start, and close stops both at once. Each exchange
 * is closed after handle, even when handle throws.
 */
package com.ixvitro.stubs

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/**
 * Stand-in for the servers the app talks to and that can't be reached from here:
 * - the lookup server: dns_api.php (service key to address), iptv_dns.php (over HTTPS: the panel's
 *   address), messages.php and tmdb_trends.json;
 * - the IPTV panel: player_api.php with the actions the app calls, the media paths
 *   /live|movie|series/<user>/<pass>/<id>.<ext> and an XMLTV document (xmltv.php).
 * Every answer is computed from the files in the data folder and from the request; the addresses it
 * hands out are the host the request came to, with this server's own ports. The panel refuses every
 * sign-in (get_user_info answers auth 0): no account or date passes the app's subscription check.
 * It listens on the loopback address only, plain HTTP on one port and HTTPS (stubs/tls) on another.
 */
class StubServer(private val dataDir: File, httpPort: Int = 0, httpsPort: Int = 0) : Closeable {
    private val loopback = InetAddress.getLoopbackAddress()
    private val http = HttpServer.create(InetSocketAddress(loopback, httpPort), 0)
    private val https = HttpsServer.create(InetSocketAddress(loopback, httpsPort), 0)

    val httpPort: Int get() = http.address.port
    val httpsPort: Int get() = https.address.port
    val httpUrl: String get() = "http://${loopback.hostAddress}:$httpPort"
    /** The paths asked for, in order, so that a run can see what the app fetched. */
    val requests: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    init {
        val keys = KeyStore.getInstance("PKCS12")
        File(dataDir.parentFile, "tls/stub-keystore.p12").inputStream().use { keys.load(it, PASSWORD) }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, PASSWORD) }
        https.httpsConfigurator = HttpsConfigurator(SSLContext.getInstance("TLS").apply { init(keyManagers.keyManagers, null, null) })
        for (server in listOf(http, https)) server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } finally {
                exchange.close()
            }
        }
    }

    fun start(): StubServer = apply {
        http.start()
        https.start()
    }

    override fun close() {
        http.stop(0)
        https.stop(0)
    }

    private fun json(name: String): JsonObject = File(dataDir, name).reader(Charsets.UTF_8).use { JsonParser.parseReader(it).asJsonObject }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        requests += path
        val host = (exchange.requestHeaders.getFirst("Host") ?: loopback.hostAddress).substringBeforeLast(':')
        when {
            path.endsWith("/dns_api.php") -> lookup(exchange) { JsonObject().apply { addProperty("url", host); addProperty("port", "$httpsPort") } }
            path.endsWith("/iptv_dns.php") -> lookup(exchange) { JsonObject().apply { addProperty("iptv_dns", host); addProperty("iptv_port", "$httpPort") } }
            path.endsWith("/messages.php") -> messages(exchange)
            path.endsWith("/tmdb_trends.json") -> send(exchange, 200, File(dataDir, "tmdb_trends.json").readText())
            path.endsWith("/player_api.php") -> panel(exchange, query(exchange))
            path.endsWith("/xmltv.php") -> send(exchange, 200, File(dataDir, "epg.xml").readText(), "application/xml")
            path.matches(Regex("/(live|movie|series)/[^/]+/[^/]+/[^/]+")) -> media(exchange, path.split('/'))
            else -> send(exchange, 404, """{"error":"not found"}""")
        }
    }

    private fun body(exchange: HttpExchange): JsonObject =
        runCatching { JsonParser.parseString(exchange.requestBody.reader().readText()).asJsonObject }.getOrDefault(JsonObject())

    private fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }

    // Both lookups answer only for a service key of the table.
    private fun lookup(exchange: HttpExchange, answer: () -> JsonObject) {
        val key = body(exchange).get("s_key")?.asString
        if (key == null || !json("lookup.json").getAsJsonObject("service_keys").has(key)) {
            send(exchange, 404, """{"error":"unknown service key"}""")
        } else {
            send(exchange, 200, JsonObject().apply { add("skey_info", answer()) }.toString())
        }
    }

    // Messages for everyone, and those addressed to the request's service key.
    private fun messages(exchange: HttpExchange) {
        val key = body(exchange).get("s_key")?.asString
        val list = JsonArray()
        json("messages.json").getAsJsonArray("messages").map { it.asJsonObject }
            .filter { !it.has("s_key") || it.get("s_key").asString == key }
            .forEach { list.add(it) }
        send(exchange, 200, JsonObject().apply { add("messages", list) }.toString())
    }

    private fun panel(exchange: HttpExchange, q: Map<String, String>) {
        val catalogue = json("catalogue.json")
        fun list(name: String): List<JsonObject> = catalogue.getAsJsonArray(name).map { it.asJsonObject }
        fun inCategory(name: String) = list(name).filter { item -> q["category_id"].let { it == null || item.get("category_id")?.asString == it } }
        val answer: JsonElement? = when (q["action"]) {
            "get_user_info" -> JsonObject().apply {
                add("user_info", JsonObject().apply {
                    addProperty("username", q["username"].orEmpty())
                    addProperty("auth", 0)
                    addProperty("status", "Disabled")
                    addProperty("message", "Hesap doğrulanamadı: abonelik bulunamadı.")
                })
            }
            "get_live_categories" -> gson.toJsonTree(list("live_categories"))
            "get_vod_categories" -> gson.toJsonTree(list("vod_categories"))
            "get_series_categories" -> gson.toJsonTree(list("series_categories"))
            "get_live_streams" -> gson.toJsonTree(inCategory("live_streams"))
            "get_vod_streams" -> gson.toJsonTree(inCategory("vod_streams"))
            "get_series" -> gson.toJsonTree(inCategory("series"))
            "get_vod_info" -> list("vod_streams").firstOrNull { it.get("stream_id").asString == q["vod_id"] }?.let { movie ->
                JsonObject().apply {
                    add("info", (catalogue.getAsJsonObject("vod_info").getAsJsonObject(movie.get("stream_id").asString) ?: JsonObject()).deepCopy().apply {
                        add("name", movie.get("name"))
                    })
                    add("movie_data", JsonObject().apply {
                        for (field in listOf("stream_id", "name", "added", "category_id", "container_extension")) add(field, movie.get(field))
                    })
                }
            }
            "get_series_info" -> list("series").firstOrNull { it.get("series_id").asString == q["series_id"] }?.let { series ->
                val details = catalogue.getAsJsonObject("series_info").getAsJsonObject(series.get("series_id").asString)
                JsonObject().apply {
                    add("info", series)
                    add("seasons", details?.get("seasons") ?: JsonArray())
                    add("episodes", details?.get("episodes") ?: JsonObject())
                }
            }
            else -> null
        }
        if (answer == null) send(exchange, 404, """{"error":"unknown action or id"}""") else send(exchange, 200, answer.toString())
    }

    // A small file for a stream of the catalogue: its kind, id and name.
    private fun media(exchange: HttpExchange, parts: List<String>) {
        val kind = parts[1]
        val id = parts[4].substringBefore('.')
        val catalogue = json("catalogue.json")
        val name = when (kind) {
            "live" -> catalogue.getAsJsonArray("live_streams").map { it.asJsonObject }.firstOrNull { it.get("stream_id").asString == id }?.get("name")
            "movie" -> catalogue.getAsJsonArray("vod_streams").map { it.asJsonObject }.firstOrNull { it.get("stream_id").asString == id }?.get("name")
            else -> catalogue.getAsJsonObject("series_info").entrySet().flatMap { it.value.asJsonObject.getAsJsonObject("episodes").entrySet() }
                .flatMap { it.value.asJsonArray }.map { it.asJsonObject }.firstOrNull { it.get("id").asString == id }?.get("title")
        }
        if (name == null) send(exchange, 404, "") else send(exchange, 200, "IXVITRO-STUB $kind $id ${name.asString}\n", "application/octet-stream")
    }

    private fun send(exchange: HttpExchange, status: Int, text: String, type: String = "application/json; charset=utf-8") {
        val bytes = text.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", type)
        if (exchange.requestMethod == "HEAD") {
            exchange.sendResponseHeaders(status, -1)
        } else {
            // A length of -1 tells the JDK server there is no body, so an empty text, such as the
            // 404 from media, goes out with none. HEAD requests likewise get headers only.
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.write(bytes)
        }
    }

    companion object {
        private val PASSWORD = "changeit".toCharArray()
        private val gson = Gson()

        // Runs until stopped: StubServer [dataDir] [httpPort] [httpsPort]
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StubServer(File(args.getOrElse(0) { "stubs/data" }), args.getOrElse(1) { "0" }.toInt(), args.getOrElse(2) { "0" }.toInt()).start()
            println("Stand-in server: ${server.httpUrl} (HTTPS port ${server.httpsPort})")
            Thread.currentThread().join()
        }
    }
}
