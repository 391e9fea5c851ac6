package com.qb.camera

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import server.ApiServer
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the app in Robolectric: `mvn -q test -Dtest=AppLauncher [-Dactivity=class] [-Dclick=id1,id2]
 * [-Dshot=target/screenshots/launch.png]`. Starts the server stand-in on 127.0.0.1 and points the app at it,
 * launches the manifest's launcher activity (or -Dactivity), clicks the given ids in order (following each screen
 * the app opens; `id#n` clicks the n-th row of a list or child of a group, `text:words` the shown text's nearest
 * clickable view; `type:id=words` types the words into a field), hands a finished screen's result back to the screen
 * that asked for it, prints the latest toast after each step, writes a screenshot and prints the visible texts. The
 * device gallery ([TestGallery]) holds a few pictures made here; a permission the app asks for is answered as a user
 * would: allowed, or denied with -Dpermissions=deny.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLauncher {

    @Test
    fun launch() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val server = startServer()
        println("server stand-in at ${server.baseUrl}")
        TestGallery.install()
        // Six solid-colour pictures, IMG_000.jpg to IMG_005.jpg; the ARGB longs become colour ints
        // through toInt.
        listOf(0xFFE57373, 0xFF64B5F6, 0xFF81C784, 0xFFFFD54F, 0xFFBA68C8, 0xFF4DB6AC).forEachIndexed { i, color ->
            TestGallery.addPicture("IMG_00$i.jpg", color.toInt())
        }
        // A blank -Dactivity counts as unset; without one, the app must declare a launcher
        // activity or the !! throws.
        val intent = System.getProperty("activity")?.takeIf { it.isNotBlank() }
            ?.let { Intent().setClassName(app, it) }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        println("launching ${intent.component!!.className}")
        var activity = start(intent)
        // Empty entries are dropped, so no -Dclick means no steps.
        for (id in System.getProperty("click", "").split(',').filter { it.isNotBlank() }) {
            if (id.startsWith("type:")) {
                // In "type:name=words", the part before = names the field and the rest is the
                // text.
                val field = find(activity, id.substring(5).substringBefore('=')) as? TextView
                field?.text = id.substringAfter('=')
                println("type @id/${id.substring(5)} -> ${if (field == null) "not found" else "typed"}")
            } else {
                val target = find(activity, id)
                // Prints performClick's result, which is true when a click listener ran.
                println("click @id/$id -> ${target?.performClick() ?: "not found"}")
            }
            // Order matters. Background work settles first, then a pending permission request is
            // answered, which may start screens. Only then are the started screens followed.
            idle()
            answerPermissions(activity)
            activity = follow(activity)
            // Compared by identity, so a toast printed in an earlier step is not printed again.
            ShadowToast.getLatestToast()?.takeIf { it !== toast }?.let {
                toast = it
                println("toast: ${ShadowToast.getTextOfLatestToast() ?: it.view?.let { v -> texts(v, shownOnly = false) }}")
            }
        }
        val shot = File(System.getProperty("shot", "target/screenshots/launch.png"))
        // The dialog's size is reported when one is showing; the screenshot draws it over the
        // activity.
        val root = dialog()?.window?.decorView ?: activity.window.decorView
        save(activity.window.decorView, dialog()?.window?.decorView, shot)
        println("screenshot ${root.width}x${root.height} px: $shot")
        println("visible texts (${activity.javaClass.simpleName}${if (dialog() != null) " + dialog" else ""}):")
        texts(activity.window.decorView).forEach { println("  $it") }
        dialog()?.window?.decorView?.let { texts(it).forEach { t -> println("  [dialog] $t") } }
    }

    companion object {
        /** The server stand-in on a free 127.0.0.1 port, the app pointed at it and online. */
        fun startServer(): ApiServer {
            // Lets AWT run in this JVM without a display.
            System.setProperty("java.awt.headless", "true")
            // screens an earlier test left open in this JVM would still hear events on the default bus
            EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
            val server = ApiServer().start()
            api.ApiClient.baseUrl = server.baseUrl
            val cm = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
            val caps = ShadowNetworkCapabilities.newInstance()
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            // Gives the active network the internet capability so the app sees itself online.
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
            return server
        }
    }

    /**
     * Screens in start order; the last entry is the one on top.
     */
    private val stack = mutableListOf<ActivityController<out Activity>>()
    private var toast: android.widget.Toast? = null

    /** The request code each screen was started with (-1: not for a result). */
    private val requestCodes = HashMap<Activity, Int>()

    private fun start(intent: Intent, requestCode: Int = -1): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // setup runs create, start and resume and makes the screen visible before it is recorded.
        return Robolectric.buildActivity(cls, intent).setup().also { stack.add(it) }.get()
            .also { requestCodes[it] = requestCode; idle() }
    }

    /**
     * The screen the app opened last, started in turn, until none is left. A finished screen hands its result to the
     * screen below it when it was started for one, and is destroyed; a singleTask screen already in the stack is
     * brought back to the top with the new intent.
     */
    private fun follow(from: Activity): Activity {
        var current = from
        while (true) {
            // Each call takes one recorded start off the queue, so every pass handles the next
            // one.
            val started = shadowOf(current).nextStartedActivityForResult
            val next = started?.intent
            if (next == null) {
                // Checked only when no start is pending, so screens opened while others finish are
                // handled first.
                val finished = stack.filter { it.get().isFinishing }
                if (finished.isEmpty()) return stack.lastOrNull()?.get() ?: current
                finished.forEach { done ->
                    val below = stack.getOrNull(stack.indexOf(done) - 1)?.get()
                    // Every screen started here has a code, so the lookup cannot miss; only codes
                    // of 0 or more get a result.
                    if (below != null && requestCodes[done.get()]!! >= 0) {
                        println("result ${shadowOf(done.get()).resultCode} -> ${below.javaClass.name}")
                        shadowOf(below).receiveResult(done.get().intent, shadowOf(done.get()).resultCode, shadowOf(done.get()).resultIntent)
                    }
                    // The result is delivered before the finished screen is torn down.
                    done.pause().stop().destroy()
                    stack.remove(done)
                    requestCodes.remove(done.get())
                }
                idle()
                // Continues from the new top; with the stack empty, the last screen is returned.
                current = stack.lastOrNull()?.get() ?: return current
                continue
            }
            // The permission request has no component, so the loop moves on to the next recorded
            // start.
            if (next.component == null) continue // the system's permission request, answered in answerPermissions
            // a library's own screen (EasyPermissions' settings dialog) is not in our manifest: not singleTask
            val singleTask = runCatching { current.packageManager.getActivityInfo(next.component!!, 0).launchMode }
                .getOrNull() == ActivityInfo.LAUNCH_SINGLE_TASK
            // Only a singleTask screen is reused; any other is started again as a new instance.
            val existing = stack.firstOrNull { it.get().javaClass.name == next.component!!.className }?.takeIf { singleTask }
            if (existing != null) {
                println("back to ${next.component?.className}")
                // Screens above it are finished here and removed by the finished pass on a later
                // loop.
                stack.drop(stack.indexOf(existing) + 1).forEach { it.get().finish() }
                existing.newIntent(next)
                current = existing.get()
                continue
            }
            println("opened ${next.component?.className}")
            current = start(next, started.requestCode)
        }
    }

    private var answered: Any? = null

    /** Answers the permission request the screen made last, once, as the user would. */
    private fun answerPermissions(activity: Activity) {
        val request = shadowOf(activity).lastRequestedPermission ?: return
        // Compared by identity, so the same request is not answered again after later steps.
        if (request === answered) return
        answered = request
        val allow = System.getProperty("permissions", "allow") != "deny"
        // A denial grants nothing but still delivers the denied result, as the system would.
        if (allow) shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        println("permissions ${request.requestedPermissions.joinToString()} -> ${if (allow) "allowed" else "denied"}")
        val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
        idle()
    }

    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun find(activity: Activity, name: String): View? {
        if (name.startsWith("text:")) {
            val shown = (dialog()?.window?.decorView ?: activity.window.decorView).let { withText(it, name.substring(5)) }
            // The sequence starts at the matching view itself, so a clickable text is its own
            // target.
            return generateSequence(shown) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() }
        }
        val id = activity.resources.getIdentifier(name.substringBefore('#'), "id", activity.packageName)
        // A showing dialog is searched first; when it lacks the id, the activity is searched.
        val view = dialog()?.findViewById(id) ?: activity.findViewById<View>(id)
        // Without a valid #n, the view itself is the target.
        val n = name.substringAfter('#', "").toIntOrNull() ?: return view
        // Rows exist only once laid out, so the list scrolls to n and settles before its holder is
        // read.
        return when (view) {
            is RecyclerView -> { view.scrollToPosition(n); idle(); view.findViewHolderForAdapterPosition(n)?.itemView }
            is ViewGroup -> view.getChildAt(n)
            else -> null
        }
    }

    /**
     * Each pass gives 150 ms of real time and 500 ms of looper time; five passes make 750 ms real
     * and 2.5 s on the looper clock.
     */
    private fun idle() {
        // the gallery loader and the network answer on their own threads: give them real time too
        repeat(5) { Thread.sleep(150); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)) }
    }

    private fun save(root: View, overlay: View?, file: File) {
        // createBitmap rejects a zero size, so a view not yet laid out still yields a 1x1 image.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        overlay?.let {
            // Dims the screen with black at alpha 120 of 255 before the dialog is drawn.
            canvas.drawARGB(120, 0, 0, 0)
            canvas.save()
            // Centres the dialog: a 720 px wide screen and a 600 px dialog give a 60 px left
            // offset.
            canvas.translate((root.width - it.width) / 2f, (root.height - it.height) / 2f)
            it.draw(canvas)
            canvas.restore()
        }
        // Creates the output folder on first use.
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun withText(view: View, text: String): View? = when {
        !view.isShown -> null
        // Matches the whole text exactly. Hidden branches are skipped, and the first hit in
        // depth-first order wins.
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }

    /** The texts under [view]; a toast's own view is never attached, so its texts are read with shownOnly false. */
    private fun texts(view: View, shownOnly: Boolean = true): List<String> = when {
        shownOnly && !view.isShown -> emptyList()
        // Blank texts are left out.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), shownOnly) }
        else -> emptyList()
    }
}
