package start

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.ContentProvider
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import server.NewsstandServer

/**
 * The start command: the server stand-in on the app's host (127.0.0.1:8080), then the program
 * under Robolectric as the Android host runs it, driven by the user steps given as arguments:
 *
 *   tap:TEXT  tap:#ID  type:#ID=TEXT  back  wait:MILLISECONDS
 *
 * After the launch and after each step it prints the activity on top and the texts on screen,
 * and saves a screenshot under target/start/.
 */
object StartCommand {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        // Robolectric loads HostSession in its own class loader: the steps go by a system property.
        System.setProperty(STEPS_PROPERTY, args.joinToString("\n"))
        val server = NewsstandServer.start(8080)
        val result = try {
            JUnitCore.runClasses(HostSession::class.java)
        } finally {
            server.stop()
        }
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

/**
 * The host's part for providers and services: a bindService call on the manifest's services reaches the binder
 * of a created service, as on a device (Robolectric alone hands the connection no binder).
 */
@Suppress("UNCHECKED_CAST")
fun hostServices(application: Application) {
    val info = application.packageManager
        .getPackageInfo(application.packageName, PackageManager.GET_SERVICES or PackageManager.GET_PROVIDERS)
    // Providers are created as the process starts (Robolectric alone makes them on first query).
    for (provider in info.providers.orEmpty()) {
        Robolectric.setupContentProvider(Class.forName(provider.name) as Class<ContentProvider>, provider.authority)
    }
    val services = info.services.orEmpty()
    for (info in services) {
        val type = Class.forName(info.name) as Class<out Service>
        val service = Robolectric.buildService(type).create().get()
        val binder = service.onBind(Intent(application, type)) ?: continue
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
            Intent(application, type), ComponentName(application, type), binder)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HostSession {

    private val stack = ArrayList<ActivityController<out Activity>>()
    private val screens = File("target/start").apply { mkdirs() }
    private var lastIntent: String? = null

    /** The host's part: the Application of the manifest is up; start the launcher activity. */
    @Test
    fun run() {
        val application = RuntimeEnvironment.getApplication()
        println("Application: ${application.javaClass.name}")
        hostServices(application)
        val launch = application.packageManager.getLaunchIntentForPackage(application.packageName)
            ?: error("The manifest names no launcher activity")
        start(launch)
        settle(500)
        report(0, "launch")
        steps.forEachIndexed { index, step ->
            perform(step)
            settle(200)
            report(index + 1, step)
        }
    }

    private fun perform(step: String) {
        when {
            step == "back" -> top()?.get()?.onBackPressed()
            step.startsWith("wait:") -> settle(step.removePrefix("wait:").toLong())
            step.startsWith("tap:") -> find(step.removePrefix("tap:"))?.let { clickable(it).performClick() }
                ?: println("! nothing to tap for $step")
            step.startsWith("type:") -> {
                val (target, text) = step.removePrefix("type:").split("=", limit = 2)
                (find(target) as? EditText)?.setText(text) ?: println("! no field for $step")
            }
            else -> println("! unknown step $step")
        }
    }

    /** The view when it takes clicks, else its nearest parent that does, as a finger's tap reaches it. */
    private fun clickable(view: View): View =
        generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view

    /** Runs the main looper for the given time while background work goes on, then the host's part. */
    private fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            startRequested()
            Thread.sleep(50)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
        startRequested()
    }

    /** Starts the activities the program asked for and ends the ones that finished. */
    private fun startRequested() {
        while (true) {
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: break
            start(intent)
        }
        stack.filter { it.get().isFinishing }.forEach {
            it.pause().stop().destroy()
            stack.remove(it)
            top()?.restart()?.resume()
        }
    }

    private fun start(intent: Intent) {
        val className = intent.component?.className
        val activityClass = className?.let {
            runCatching { Class.forName(it).asSubclass(Activity::class.java) }.getOrNull()
        }
        if (activityClass == null) {
            lastIntent = intent.toString()
            println("Intent the host can't start here: $intent")
            return
        }
        lastIntent = null
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            stack.forEach { it.pause().stop().destroy() }
            stack.clear()
        } else {
            top()?.pause()?.stop()
        }
        stack.add(Robolectric.buildActivity(activityClass, intent).setup())
    }

    private fun top() = stack.lastOrNull()

    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun roots(): List<View> =
        listOfNotNull(dialog()?.window?.decorView, top()?.get()?.window?.decorView)

    private fun find(target: String): View? = roots().firstNotNullOfOrNull { root ->
        if (target.startsWith("#")) {
            val context = root.context
            val id = context.resources.getIdentifier(target.removePrefix("#"), "id", context.packageName)
            if (id == 0) null else root.findViewById<View>(id)
        } else {
            views(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == target }
        }
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun report(number: Int, step: String) {
        println("== ${"%02d".format(number)} $step")
        println("Top: ${top()?.get()?.javaClass?.name ?: "none"}")
        lastIntent?.let { println("Last intent: $it") }
        roots().forEach { root ->
            views(root).filter { it is TextView && it.isShown && it.text.isNotBlank() }
                .forEach { println("  \"${(it as TextView).text}\"") }
        }
        println("Screenshot: ${screenshot(number)}")
    }

    private fun screenshot(number: Int): String? {
        val activity = top()?.get() ?: return null
        val decor = activity.window.decorView
        if (decor.width == 0 || decor.height == 0) return null
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        dialog()?.window?.decorView?.let { dialogView ->
            canvas.save()
            canvas.translate((decor.width - dialogView.width) / 2f, (decor.height - dialogView.height) / 2f)
            dialogView.draw(canvas)
            canvas.restore()
        }
        val file = File(screens, "%02d.png".format(number))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    private val steps = System.getProperty(STEPS_PROPERTY).orEmpty().split("\n").filter { it.isNotBlank() }
}

private const val STEPS_PROPERTY = "start.steps"
