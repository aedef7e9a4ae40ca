/*
 * Stand-in for the calibration server that networking.HaulGaugeAPI and HaulGaugeDebugAPI call. The
 * real server is not ours and can't be had, so this small HTTP server (the JDK's HttpServer, bound
 * to 127.0.0.1 only; the app's base_url points at it) answers the same routes under /v1 and /dev:
 * - GET vin-decode?vin=...&macAddress=... answers the VIN's vehicle map from vehicle-maps.json (next
 *   to this file), or the possible match chosen for it since start(); an unknown VIN is answered 404.
 * - POST vin-decode (a PossibleMatchCalibration) keeps the match chosen for a VIN; the map must be
 *   one of that VIN's possible matches.
 * - POST suspension-self-calibration and weigh-self-calibration validate and keep what they get.
 * A malformed request is answered 400. What it keeps lasts until the next start().
 * Use: ServerStandIn.start() (port 8089 by default), ServerStandIn.stop().
 */
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object ServerStandIn {

    private const val DATA_FILE = "stubs/host/stubs/vehicle-maps.json"

    private var server: HttpServer? = null

    /** VIN to its vehicle map, as in the data file. */
    private var vehicleMaps = JsonObject()

    /** VIN to the possible match posted for it. */
    private val chosenMaps = ConcurrentHashMap<String, JsonObject>()

    /** Self-calibrations received, each with the route it came to. */
    private val calibrations = CopyOnWriteArrayList<Pair<String, JsonObject>>()

    private val vinPattern = Regex("[A-Z0-9]{17}")
    private val macPattern = Regex("([0-9A-Fa-f]{2}:?){5}[0-9A-Fa-f]{2}")

    @Synchronized
    fun start(port: Int = 8089) {
        if (server != null) return
        vehicleMaps = readVehicleMaps()
        chosenMaps.clear()
        calibrations.clear()
        server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0).apply {
            for (prefix in listOf("/v1", "/dev")) {
                createContext("$prefix/vin-decode") { exchange ->
                    when (exchange.requestMethod) {
                        "GET" -> vinDecode(exchange)
                        "POST" -> handlePost(exchange, ::choosePossibleMatch)
                        else -> send(exchange, 405, error("GET or POST only"))
                    }
                }
                createContext("$prefix/suspension-self-calibration") { exchange ->
                    handlePost(exchange) { keepCalibration(exchange, it, "coefficient", ::isNumber) }
                }
                createContext("$prefix/weigh-self-calibration") { exchange ->
                    handlePost(exchange) { keepCalibration(exchange, it, "coefficients", ::isNumbers) }
                }
            }
            start()
        }
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun readVehicleMaps(): JsonObject {
        val text = ServerStandIn::class.java.getResource("vehicle-maps.json")?.readText()
            ?: File(DATA_FILE).readText()
        return JsonParser.parseString(text).asJsonObject
    }

    private fun vinDecode(exchange: HttpExchange) {
        val vin = query(exchange)["vin"]
        val chosen = vin?.let { chosenMaps[it] }
        when {
            vin == null || !vinPattern.matches(vin) -> send(exchange, 400, error("vin is missing or not 17 letters and digits"))
            chosen != null -> send(exchange, 200, chosen)
            vehicleMaps.has(vin) -> send(exchange, 200, vehicleMaps[vin])
            else -> send(exchange, 404, error("VIN not found"))
        }
    }

    /**
     * The chosen match answers the VIN's later decodes as a single map with what was posted.
     */
    private fun choosePossibleMatch(body: JsonObject): Pair<Int, JsonElement> {
        if (!body.valid("vin", ::isVin) || !body.valid("macAddress", ::isMac) || !body.valid("mapTableNumber", ::isInt) ||
            !body.valid("suspensionCoefficient", ::isNumber) || !body.valid("weighCoefficients", ::isNumbers)) {
            return 400 to error("a PossibleMatchCalibration needs vin, macAddress, mapTableNumber, suspensionCoefficient and weighCoefficients")
        }
        val vin = body["vin"].asString
        val vehicleMap = vehicleMaps[vin]?.asJsonObject ?: return 404 to error("VIN not found")
        val mapTableNumber = body["mapTableNumber"].asInt
        if (vehicleMap["possibleMatches"].asJsonArray.none { it.asJsonObject["mapTableNumber"].asInt == mapTableNumber }) {
            return 400 to error("map $mapTableNumber is not a possible match of $vin")
        }
        chosenMaps[vin] = JsonObject().apply {
            addProperty("mapTableNumber", mapTableNumber)
            add("weighCoefficients", JsonArray().apply { body["weighCoefficients"].asJsonArray.forEach { add(it.asString) } })
            add("suspensionCoefficient", body["suspensionCoefficient"])
            add("possibleMatches", JsonArray())
        }
        return 200 to JsonObject()
    }

    private fun keepCalibration(exchange: HttpExchange, body: JsonObject, values: String, isValue: (JsonElement) -> Boolean): Pair<Int, JsonElement> {
        if (!body.valid("vin", ::isVin) || !body.valid("macAddress", ::isMac) || !body.valid("mapTableNumber", ::isInt) ||
            !body.valid(values, isValue)) {
            return 400 to error("a calibration needs vin, macAddress, mapTableNumber and $values")
        }
        calibrations.add(exchange.requestURI.path to body)
        return 200 to JsonObject()
    }

    private fun handlePost(exchange: HttpExchange, handle: (JsonObject) -> Pair<Int, JsonElement>) {
        if (exchange.requestMethod != "POST") return send(exchange, 405, error("POST only"))
        val body = try {
            JsonParser.parseString(exchange.requestBody.readBytes().toString(Charsets.UTF_8)).asJsonObject
        } catch (e: Exception) {
            return send(exchange, 400, error("the body is not a JSON object"))
        }
        val (status, answer) = handle(body)
        send(exchange, status, answer)
    }

    private fun send(exchange: HttpExchange, status: Int, answer: JsonElement) {
        println("server: ${exchange.requestMethod} ${exchange.requestURI} -> $status")
        val bytes = answer.toString().toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }.associate {
            URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('='), Charsets.UTF_8)
        }

    private fun error(message: String) = JsonObject().apply { addProperty("error", message) }

    private fun JsonObject.valid(name: String, test: (JsonElement) -> Boolean) = get(name)?.let(test) ?: false

    private fun isVin(e: JsonElement) = e.isJsonPrimitive && e.asJsonPrimitive.isString && vinPattern.matches(e.asString)

    private fun isMac(e: JsonElement) = e.isJsonPrimitive && e.asJsonPrimitive.isString && macPattern.matches(e.asString)

    private fun isNumber(e: JsonElement) = e.isJsonPrimitive && e.asJsonPrimitive.isNumber

    private fun isInt(e: JsonElement) = isNumber(e) && e.asDouble == Math.rint(e.asDouble)

    private fun isNumbers(e: JsonElement) = e.isJsonArray && e.asJsonArray.size() > 0 && e.asJsonArray.all(::isNumber)
}
