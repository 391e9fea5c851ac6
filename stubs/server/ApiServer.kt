// Stand-in for the app's server (the real one cannot be had here): a small HTTP server on 127.0.0.1 that implements
// every endpoint of api.ApiService from one plain data file (stubs/server/data.json) and the placeholder images
// beside it. It pages and filters the lists, stores uploads and serves them back by URL, stores feedback and
// orders. Image effects and matting are plain stand-ins: they return a picture made from the upload (or one of
// its own images).
// The user it returns is not VIP; only a test's own call (pay) marks an order paid and the user VIP.
package server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.file.Files
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO

class ApiServer(private val home: File = File("stubs/server"), private val storage: File = Files.createTempDirectory("api-server").toFile()) {

    private val gson = Gson()
    private val http: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    lateinit var data: JsonObject
        private set
    val feedback = CopyOnWriteArrayList<JsonObject>()
    val startupReports = CopyOnWriteArrayList<JsonObject>()
    val orders = CopyOnWriteArrayList<JsonObject>()

    /** Base URL of the running server, ending with '/'. */
    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}/"

    fun start(): ApiServer {
        data = JsonParser.parseString(File(home, "data.json").readText().replace("{base}", baseUrl)).asJsonObject
        http.createContext("/") { exchange ->
            try {
                route(exchange)
            } catch (e: Exception) {
                reply(exchange, 500, "text/plain", (e.message ?: e.toString()).toByteArray())
            }
        }
        http.start()
        return this
    }

    fun stop() = http.stop(0)

    /** A test's own call: the order is paid, the user becomes VIP. */
    fun pay(orderNo: String) {
        val order = orders.first { it["orderNo"].asString == orderNo }
        order.addProperty("paid", true)
        order.addProperty("payDate", SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()))
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val user = data.getAsJsonObject("user")
        user.addProperty("startDateTime", format.format(Date()))
        user.addProperty("endDateTime", format.format(Date(System.currentTimeMillis() + order["vipDays"].asLong * 86_400_000)))
        user.addProperty("isSubscribed", true)
    }

    private fun route(ex: HttpExchange) {
        val path = ex.requestURI.path.trimStart('/')
        val query = params(ex.requestURI.rawQuery)
        val body = if (ex.requestMethod == "POST") ex.requestBody.readBytes() else ByteArray(0)
        when (path) {
            "api/config/common" -> ok(ex, data["common"])
            "api/config/version" -> ok(ex, version(data.getAsJsonObject("common")))
            "api/camera/config" -> ok(ex, data["cameraConfig"])
            "api/camera/config/version" -> ok(ex, version(data.getAsJsonObject("cameraConfig")))
            "api/templates" -> ok(ex, templates(query))
            "api/compose/templates" -> ok(ex, data["composeTemplates"])
            "api/image/upload" -> ok(ex, image(upload(ex, body)))
            "api/image/process" -> process(ex, json(body))
            "api/product/vip" -> ok(ex, data.getAsJsonArray("products")[0])
            "api/product/list" -> ok(ex, data["products"])
            "api/order/create" -> ok(ex, createOrder(json(body)))
            "api/order/list" -> ok(ex, JsonArray().apply { orders.filter { it["paid"].asBoolean }.forEach { add(it) } })
            "api/order/unsubscribe" -> ok(ex, unsubscribe())
            "api/user/info" -> ok(ex, user())
            "api/config/contact" -> ok(ex, data["contact"])
            "api/feedback" -> { feedback.add(json(body)); ok(ex, JsonObject()) }
            "api/app/version" -> ok(ex, data["appVersion"])
            "api/report/startup" -> { startupReports.add(json(body)); ok(ex, JsonObject()) }
            else -> file(ex, path)
        }
    }

    /** The user, expired unless a paid VIP period is running (a never-paid user has no period). */
    private fun user(): JsonObject {
        val user = data.getAsJsonObject("user")
        val end = user["endDateTime"]?.asString.orEmpty()
        val running = end.isNotEmpty() && SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(end)!!.time > System.currentTimeMillis()
        user.addProperty("isExpired", !user["isPermanent"].asBoolean && !running)
        return user
    }

    private fun version(section: JsonObject) = JsonObject().apply { add("version", section["version"]) }

    /** One page of a category's templates; totalSize counts the whole category. */
    private fun templates(query: Map<String, String>): JsonObject {
        val all = data.getAsJsonObject("templates").getAsJsonArray(query["categoryId"]) ?: JsonArray()
        val size = query["pageSize"]?.toInt() ?: 10
        val from = ((query["pageNum"]?.toInt() ?: 1) - 1) * size
        val page = JsonArray().apply { (from until minOf(all.size(), from + size)).forEach { add(all[it]) } }
        return JsonObject().apply { addProperty("totalSize", all.size().toString()); add("data", page) }
    }

    private fun upload(ex: HttpExchange, body: ByteArray): File {
        val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
        val boundary = "--" + type.substringAfter("boundary=", "").trim('"')
        val text = String(body, Charsets.ISO_8859_1)
        val partStart = text.indexOf("\r\n\r\n", text.indexOf(boundary)) + 4
        val partEnd = text.indexOf("\r\n$boundary", partStart)
        require(boundary.length > 2 && partStart >= 4 && partEnd > partStart) { "no file in the upload" }
        val name = Regex("filename=\"([^\"]*)\"").find(text)?.groupValues?.get(1) ?: "upload.jpg"
        val file = File(storage, "${System.nanoTime()}_${name.substringAfterLast('/')}")
        file.writeBytes(body.copyOfRange(partStart, partEnd))
        return file
    }

    /** A feature applied to an uploaded picture: matting ("image_seg") cuts the figure out, other codes tint it.
     *  Matting for a user with no running paid period uses one free try; with none left it is refused. */
    private fun process(ex: HttpExchange, params: JsonObject) {
        val code = params["code"]?.asString ?: ""
        val source = params["imageUrl"]?.asString?.let { local(it.removePrefix(baseUrl)) }
        val known = code == "image_seg" || features().contains(code)
        val picture = source?.takeIf { it.isFile }?.let { ImageIO.read(it) }
        val user = user()
        val freeTry = code == "image_seg" && user["isExpired"].asBoolean
        when {
            !known -> fail(ex, "D1001", "不支持的功能")
            picture == null -> fail(ex, "D1002", "图片不存在")
            freeTry && user["leftFreeImageSegTimes"].asInt <= 0 -> fail(ex, "D1003", "免费抠图次数已用完")
            else -> {
                if (freeTry) user.addProperty("leftFreeImageSegTimes", user["leftFreeImageSegTimes"].asInt - 1)
                val out = if (code == "image_seg") matte(picture) else tint(picture, code.hashCode())
                val file = File(storage, "${System.nanoTime()}_$code.png")
                ImageIO.write(out, "png", file)
                ok(ex, image(file))
            }
        }
    }

    private fun features(): Set<String> {
        val codes = HashSet<String>()
        fun walk(node: JsonElement) {
            if (!node.isJsonObject) return
            node.asJsonObject["code"]?.takeIf { it.isJsonPrimitive }?.let { codes.add(it.asString) }
            node.asJsonObject["children"]?.takeIf { it.isJsonArray }?.asJsonArray?.forEach { walk(it) }
        }
        walk(data.getAsJsonObject("cameraConfig")["config"])
        return codes
    }

    private fun matte(src: BufferedImage): BufferedImage {
        val out = BufferedImage(src.width, src.height, BufferedImage.TYPE_INT_ARGB)
        val cx = src.width / 2.0
        val cy = src.height / 2.0
        for (y in 0 until src.height) for (x in 0 until src.width) {
            val dx = (x - cx) / (src.width * 0.4)
            val dy = (y - cy) / (src.height * 0.45)
            out.setRGB(x, y, if (dx * dx + dy * dy <= 1) src.getRGB(x, y) or (0xFF shl 24) else 0)
        }
        return out
    }

    private fun tint(src: BufferedImage, seed: Int): BufferedImage {
        val out = BufferedImage(src.width, src.height, BufferedImage.TYPE_INT_RGB)
        val shift = (seed and 0x7) + 1
        for (y in 0 until src.height) for (x in 0 until src.width) {
            val rgb = src.getRGB(x, y)
            val gray = (((rgb shr 16) and 0xFF) * 3 + ((rgb shr 8) and 0xFF) * 6 + (rgb and 0xFF)) / 10
            out.setRGB(x, y, (minOf(255, gray + shift * 8) shl 16) or (gray shl 8) or maxOf(0, gray - shift * 8))
        }
        return out
    }

    private fun image(file: File) = JsonObject().apply { addProperty("imageUrl", baseUrl + "files/" + file.name) }

    private fun createOrder(req: JsonObject): JsonObject {
        val productId = req.getAsJsonObject("product")?.get("productId")?.asString
        val product = data.getAsJsonArray("products").map { it.asJsonObject }
            .firstOrNull { it["productId"].asString == productId } ?: data.getAsJsonArray("products")[0].asJsonObject
        val payWayId = req["payWayId"]?.takeIf { !it.isJsonNull }?.asString ?: product.getAsJsonArray("payWayList")[0].asJsonObject["id"].asString
        val payWay = product.getAsJsonArray("payWayList").map { it.asJsonObject }.first { it["id"].asString == payWayId }
        val orderNo = "QB" + System.currentTimeMillis() + orders.size
        orders.add(JsonObject().apply {
            addProperty("orderNo", orderNo)
            addProperty("thirdOrderNo", "T$orderNo")
            addProperty("productName", product["productName"].asString)
            addProperty("payWayName", payWay["name"].asString)
            addProperty("payDate", "")
            addProperty("isRefund", false)
            addProperty("paid", false)
            addProperty("vipDays", product["vipDays"].asLong)
        })
        val payData = JsonObject().apply {
            addProperty("needPay", true)
            addProperty("payWayCode", payWay["code"].asString)
            addProperty("payWayId", payWayId)
            if (payWay["code"].asString == "wepay") add("payData", JsonObject().apply {
                addProperty("prepayid", "wx$orderNo"); addProperty("noncestr", orderNo.takeLast(8)); addProperty("timestamp", (System.currentTimeMillis() / 1000).toString())
            }) else addProperty("payData", "app_id=qb&out_trade_no=$orderNo&total_amount=${product["sellPrice"].asString}")
        }
        return JsonObject().apply { addProperty("orderNo", orderNo); add("payData", payData) }
    }

    private fun unsubscribe(): JsonObject {
        val user = data.getAsJsonObject("user")
        val renewing = user["isSubscribed"]?.asBoolean == true
        user.addProperty("isSubscribed", false)
        return JsonObject().apply {
            addProperty("isSuccess", renewing)
            addProperty("message", if (renewing) "取消成功" else "暂无可取消的订阅")
            addProperty("subMessage", if (renewing) "已为您关闭自动续费，会员到期后不再扣费" else "您当前没有开通自动续费")
        }
    }

    private fun file(ex: HttpExchange, path: String) {
        val name = path.substringAfterLast('/')
        val file = local(path)
        if (name.isEmpty() || !file.isFile || !file.canonicalPath.let { it.startsWith(storage.canonicalPath) || it.startsWith(home.canonicalPath) }) {
            fail(ex, "404", "没有这个地址", 404)
        } else {
            val type = when (file.extension.lowercase()) { "png" -> "image/png"; "json" -> "application/json"; "apk" -> "application/vnd.android.package-archive"; else -> "image/jpeg" }
            reply(ex, 200, type, file.readBytes())
        }
    }

    /** An upload ("files/...") or a placeholder image of this server. */
    private fun local(path: String) = if (path.startsWith("files/")) File(storage, path.substringAfterLast('/')) else File(home, path)

    private fun json(body: ByteArray): JsonObject =
        if (body.isEmpty()) JsonObject() else JsonParser.parseString(String(body, Charsets.UTF_8)).asJsonObject

    private fun params(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { '=' in it }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun ok(ex: HttpExchange, payload: JsonElement?) {
        val envelope = JsonObject().apply { addProperty("code", "00000"); addProperty("errorMessage", "success"); add("data", payload) }
        reply(ex, 200, "application/json; charset=utf-8", gson.toJson(envelope).toByteArray())
    }

    private fun fail(ex: HttpExchange, code: String, message: String, status: Int = 200) {
        val envelope = JsonObject().apply { addProperty("code", code); addProperty("errorMessage", message) }
        reply(ex, status, "application/json; charset=utf-8", gson.toJson(envelope).toByteArray())
    }

    private fun reply(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}
