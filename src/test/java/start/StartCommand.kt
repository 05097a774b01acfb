package start

import android.app.Activity
import android.app.Application
import android.app.SearchManager
import android.app.SearchableInfo
import android.app.Service
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.Html
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.AbsSeekBar
import android.widget.AdapterView
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import java.io.File
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowActivity.IntentForResult
import org.robolectric.shadows.ShadowWebView
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import server.NewsstandServer

/**
 * The start command: the server stand-in on the app's host (127.0.0.1:8080), then the program
 * under Robolectric as the Android host runs it, driven by the user steps given as arguments:
 *
 *   tap:TEXT  tap:#ID  (TARGET@N)  type:#ID=TEXT  action  slide:#ID=VALUE  swipe  swipe:back  scroll  scroll:#ID  open:URL
 *   back  wait:MILLISECONDS
 *
 * After the launch and after each step it prints the activity on top and the texts on screen,
 * and saves a screenshot under target/start/.
 */
object StartCommand {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        // A manifest service is created on the program's first bind and destroyed on its last unbind, as on a device.
        System.setProperty("robolectric.bindRealServices", "true")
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

/** The host's part for providers: created as the process starts (Robolectric alone makes them on first query). */
@Suppress("UNCHECKED_CAST")
fun hostProviders(application: Application) {
    val info = application.packageManager.getPackageInfo(application.packageName, PackageManager.GET_PROVIDERS)
    for (provider in info.providers.orEmpty()) {
        Robolectric.setupContentProvider(Class.forName(provider.name) as Class<ContentProvider>, provider.authority)
    }
}

/**
 * For tests: the providers, and each manifest service created at once, a bindService call on it reaching its binder
 * (Robolectric alone hands the connection no binder). The start command instead creates a service on its first bind.
 */
@Suppress("UNCHECKED_CAST")
fun hostServices(application: Application) {
    hostProviders(application)
    val info = application.packageManager.getPackageInfo(application.packageName, PackageManager.GET_SERVICES)
    for (info in info.services.orEmpty()) {
        val type = Class.forName(info.name) as Class<out Service>
        val service = Robolectric.buildService(type).create().get()
        val binder = service.onBind(Intent(application, type)) ?: continue
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
            Intent(application, type), ComponentName(application, type), binder)
    }
}

/**
 * Back that no screen handles finishes the activity through its own finish(), as a device's back does (a thank-you
 * screen sets its result there); Robolectric's back only marks the activity finished.
 */
@Implements(Activity::class)
class OwnFinishOnBack : ShadowActivity() {
    @RealObject private lateinit var activity: Activity

    @Implementation
    override fun onBackPressed() = activity.finish()
}

/** Pop-ups (drop-down lists, popup menus) show in a window of their own as on a device; Robolectric only notes them. */
@Implements(PopupWindow::class) class ShownPopupWindow
@Implements(PopupMenu::class) class ShownPopupMenu

/** The searchable info the manifest gives an activity (Robolectric has none), so a search field's submit starts it. */
@Implements(SearchManager::class)
class ManifestSearchManager {
    @Implementation
    fun getSearchableInfo(name: ComponentName): SearchableInfo? {
        val application = RuntimeEnvironment.getApplication()
        return SearchableInfo.getActivityMetaData(application,
            application.packageManager.getActivityInfo(name, PackageManager.GET_META_DATA), 0)
    }
}

/**
 * A web page as on a device: it takes the frame its layout gives it, and its client hears it start and finish loading
 * (Robolectric's page engine keeps no frame and loads nothing).
 */
@Implements(WebView::class)
class LoadingWebView : ShadowWebView() {
    @RealObject private lateinit var web: WebView

    init { performSuccessfulPageLoadClientCallbacks() }

    @Implementation
    fun setFrame(left: Int, top: Int, right: Int, bottom: Int) = reflector(Frame::class.java, web).setFrame(left, top, right, bottom)

    @ForType(View::class)
    interface Frame { @Direct fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShownPopupWindow::class, ShownPopupMenu::class, ManifestSearchManager::class, LoadingWebView::class,
    OwnFinishOnBack::class])
class HostSession {

    private val stack = ArrayList<ActivityController<out Activity>>()
    private val forResult = HashMap<ActivityController<out Activity>, IntentForResult>()
    private val screens = File("target/start").apply { mkdirs() }
    private var lastIntent: String? = null
    private var toasts = 0

    /** The host's part: the Application of the manifest is up; start the launcher activity. */
    @Test
    fun run() {
        val application = RuntimeEnvironment.getApplication()
        println("Application: ${application.javaClass.name}")
        hostProviders(application)
        val launch = application.packageManager.getLaunchIntentForPackage(application.packageName)
            ?: error("The manifest names no launcher activity")
        // A first step that opens a link starts the program through that link alone, as a tap on it does.
        if (steps.firstOrNull()?.startsWith("open:") != true) start(launch)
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
            // Back goes to the window on top as the back key does: a pop-up is dismissed, a dialog cancelled (if it can be); in
            // the activity's, an action mode ends first, else the activity's back (the text reader closes its open contents).
            step == "back" -> roots().firstOrNull()?.let { window ->
                for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP))
                    window.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
            }
            step.startsWith("wait:") -> settle(step.removePrefix("wait:").toLong())
            step.startsWith("tap:") -> find(step.removePrefix("tap:"))?.let { tap(it) }
                ?: link(step.removePrefix("tap:")) ?: println("! nothing to tap for $step")
            // A field typed into has the focus; a seek bar is dragged from the other side to the value, as a finger does.
            step.startsWith("type:") || step.startsWith("slide:") -> {
                val (target, value) = step.substringAfter(":").split("=", limit = 2)
                when (val view = find(target)) {
                    is EditText -> view.apply { requestFocus() }.setText(value)
                    is AbsSeekBar -> touch(view, 2 * (view.paddingLeft - view.width / 2f + (value.toFloat() - view.min) /
                        (view.max - view.min) * (view.width - view.paddingLeft - view.paddingRight)))
                    else -> println("! no field for $step")
                }
            }
            // The keyboard's action key (search, go, done) in the focused field.
            step == "action" -> (roots().firstNotNullOfOrNull { it.findFocus() } as? TextView)
                ?.let { it.onEditorAction(it.imeOptions and EditorInfo.IME_MASK_ACTION) } ?: println("! no field for $step")
            // A finger's drag across most of the innermost pager shown: the next page, with "back" the one before; with
            // no pager, across the middle of the window on top, a fling for the view there that takes touches.
            step == "swipe" || step == "swipe:back" ->
                (shown().lastOrNull { it is ViewPager || it is ViewPager2 } ?: roots().firstOrNull())
                    ?.let { touch(it, (if (step == "swipe") -0.6f else 0.6f) * it.width) }
                    ?: println("! nothing to swipe for $step")
            // The list or scroll view shown (or the one with that id) scrolled down by its height, one screen of it.
            step == "scroll" || step.startsWith("scroll:") ->
                (if (step == "scroll") shown().firstOrNull { it.canScrollVertically(1) }
                else find(step.removePrefix("scroll:")))
                    ?.let { if (it is AbsListView) it.scrollListBy(it.height) else it.scrollBy(0, it.height) }
                    ?: println("! nothing to scroll for $step")
            // A link opened from outside the app: to the activity whose intent filter takes it, as the system does.
            step.startsWith("open:") -> Intent(Intent.ACTION_VIEW, Uri.parse(step.removePrefix("open:")))
                .addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).let { intent ->
                    val found = RuntimeEnvironment.getApplication().packageManager
                        .resolveActivity(intent, 0)?.activityInfo
                    start(found?.let { intent.setClassName(it.packageName, it.name) } ?: intent)
                }
            else -> println("! unknown step $step")
        }
    }

    /**
     * A tap reaches the view when it takes clicks, else its nearest parent that does, or the list item it is in, as a
     * finger's does; a view that takes neither (it handles touches) gets a touch at its centre.
     */
    private fun tap(view: View) {
        val taker = generateSequence(view) { it.parent as? View }
            .firstOrNull { it.isClickable || it.parent is AdapterView<*> }
        val list = taker?.parent as? AdapterView<*>
        when {
            taker == null -> touch(view)
            list != null && !taker.isClickable ->
                list.getPositionForView(taker).let { list.performItemClick(taker, it, list.getItemIdAtPosition(it)) }
            else -> taker.performClick()
        }
    }

    /** A link (ClickableSpan) showing that text inside a longer text: clicked, as a tap on it does. */
    private fun link(target: String): Unit? = shown().firstNotNullOfOrNull { view ->
        val text = (view as? TextView)?.text as? Spanned ?: return@firstNotNullOfOrNull null
        text.getSpans(0, text.length, ClickableSpan::class.java)
            .firstOrNull { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == target }?.onClick(view)
    }

    /** A finger down on the view's centre, then up, through its window; with dx a drag by dx about the centre. */
    private fun touch(view: View, dx: Float = 0f) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        val moves = if (dx == 0f) 0 else 10
        for (i in 0..moves + 1) {
            val action = when (i) {
                0 -> MotionEvent.ACTION_DOWN
                moves + 1 -> MotionEvent.ACTION_UP
                else -> MotionEvent.ACTION_MOVE
            }
            val x = at[0] + view.width / 2f + if (moves == 0) 0f else dx * (minOf(i, moves).toFloat() / moves - 0.5f)
            val y = at[1] + view.height / 2f
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 10L * i, action, x, y, 0))
        }
    }

    /** The views shown on screen (not hidden, nor in a hidden fragment, nor scrolled or paged out of the window). */
    private fun shown() = roots().flatMap { views(it) }.filter { view ->
        view.isShown && view.getGlobalVisibleRect(Rect()) && generateSequence(view) { it.parent as? View }
            .none { (it.getTag(androidx.fragment.R.id.fragment_container_view_tag) as? Fragment)?.isHidden == true }
    }

    /**
     * Runs the main looper for the given time while background work goes on, drawing a frame as it goes as a device does
     * (a drawer's opening or closing goes on as it is drawn), then the host's part.
     */
    private fun settle(millis: Long) {
        var last = System.currentTimeMillis()
        val end = last + millis
        do {
            Thread.sleep(50)
            // The program's clock goes on by the time that passed (drawing and the host's part take some too).
            val now = System.currentTimeMillis()
            shadowOf(Looper.getMainLooper()).idleFor(now - last, TimeUnit.MILLISECONDS)
            last = now
            frame()?.recycle()
            startRequested()
        } while (last < end)
        shadowOf(Looper.getMainLooper()).idle()
        startRequested()
    }

    /**
     * Starts the activities the program asked for and ends the ones that finished; the result of one started for a
     * result reaches the screen under it (onActivityResult) before that screen resumes.
     */
    private fun startRequested() {
        while (true) {
            val request = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivityForResult ?: break
            val under = top()
            start(request.intent, under?.get()?.takeIf { request.requestCode >= 0 })
            if (request.requestCode >= 0 && top() !== under) forResult[top()!!] = request
        }
        stack.filter { it.get().isFinishing }.forEach { finished ->
            finished.pause().stop().destroy()
            stack.remove(finished)
            top()?.restart()
            forResult.remove(finished)?.let { request ->
                shadowOf(top()?.get() ?: return@let).receiveResult(request.intent,
                    shadowOf(finished.get()).resultCode, shadowOf(finished.get()).resultIntent)
            }
            top()?.resume()
        }
        // The top activity's window has the focus, as a resumed activity's has on a device.
        top()?.takeIf { !it.get().hasWindowFocus() }?.windowFocusChanged(true)
    }

    /** Starts the activity; one started for a result knows the activity that asked (getCallingActivity). */
    private fun start(intent: Intent, caller: Activity? = null) {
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
        // A single-top activity already on top gets the intent (onNewIntent) instead of a new instance, between a pause
        // and a resume as on a device.
        val launchMode = runCatching {
            RuntimeEnvironment.getApplication().packageManager.getActivityInfo(intent.component!!, 0).launchMode
        }.getOrNull()
        val singleTop =
            intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0 || launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
        // With clear-top, the activities above an existing instance end; that one gets the intent if single-top, else
        // it ends too and a new one takes the intent.
        val clearFrom = stack.indexOfLast { it.get().javaClass == activityClass }
            .takeIf { it >= 0 && intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 }?.let { if (singleTop) it + 1 else it }
        val cleared = clearFrom != null && clearFrom < stack.size
        stack.subList(clearFrom ?: stack.size, stack.size).apply { reversed().forEach { it.pause().stop().destroy() } }.clear()
        if (singleTop && top()?.get()?.javaClass == activityClass) {
            top()!!.apply { if (cleared) restart() else pause() }.newIntent(intent).resume()
            return
        }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            stack.forEach { it.pause().stop().destroy() }
            stack.clear()
        } else if (!cleared) {
            top()?.pause()?.stop()
        }
        val controller = Robolectric.buildActivity(activityClass, intent)
        caller?.let { shadowOf(controller.get()).setCallingActivity(it.componentName) }
        stack.add(controller.setup())
    }

    private fun top() = stack.lastOrNull()

    /**
     * The windows shown over the top activity's (dialogs, pop-ups), the topmost first, then the activity's own; a window
     * of an activity under it (a dialog it opened meanwhile) shows when that one is on top again, as on a device.
     */
    private fun roots(): List<View> {
        val activity = top()?.get()
        val decor = activity?.window?.decorView ?: return emptyList()
        val windows = WindowManagerGlobal.getInstance().windowViews
        return windows.drop(windows.indexOf(decor) + 1).filter { window -> window.isShown &&
            generateSequence(window.context) { (it as? ContextWrapper)?.baseContext }.firstOrNull { it is Activity }.let { it == null || it === activity }
        }.reversed() + decor
    }

    /** The first view shown that the target names (TARGET@N: the Nth), by #ID or by text. */
    private fun find(target: String): View? {
        val (name, nth) = Regex("(.+)@(\\d+)").matchEntire(target)?.destructured?.let { (name, n) -> name to n.toInt() }
            ?: (target to 1)
        val shown = shown()
        val context = RuntimeEnvironment.getApplication()
        return if (name.startsWith("#")) {
            val id = context.resources.getIdentifier(name.removePrefix("#"), "id", context.packageName)
            shown.filter { id != 0 && it.id == id }
        } else {
            // The text shown, else a wordless control's description (an icon's "More options"), as a reader of the screen names it.
            // A row whose text runs on several lines is tapped by one of its lines, as a finger taps it wherever its words are.
            shown.filter { it is TextView && it.text.toString() == name }
                .ifEmpty { shown.filter { it is TextView && name in it.text.lines() } }
                .ifEmpty { shown.filter { it.contentDescription?.toString() == name } }
        }.getOrNull(nth - 1)
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun report(number: Int, step: String) {
        println("== ${"%02d".format(number)} $step")
        println("Top: ${top()?.get()?.javaClass?.name ?: "none"}")
        lastIntent?.let { println("Last intent: $it") }
        // The screen drawn first, as a device draws each frame: a scroll that was ending ends.
        val screenshot = screenshot(number)
        // A toast shown since the last step, over the screen.
        val shownToasts = shadowOf(RuntimeEnvironment.getApplication()).shownToasts
        shownToasts.drop(toasts).forEach { println("  toast: \"${ReflectionHelpers.getField<String>(shadowOf(it), "text")}\"") }
        toasts = shownToasts.size
        shown().forEach { view ->
            if (view is TextView && view.text.isNotBlank()) println("  \"${view.text}\"")
            if (view is WebView) println("  page: ${page(view)}")
        }
        println("Screenshot: $screenshot")
    }

    /**
     * What a web page holds (the host draws none): the address it loaded, the text of the HTML given, of its file or of
     * what its address answers (an error's answer too, as a web view shows it).
     */
    private fun page(web: WebView): String = shadowOf(web).run {
        val html = lastLoadDataWithBaseURL?.data ?: lastLoadData?.data ?: lastLoadedUrl?.let {
            if (it.startsWith("file:")) File(URI(it)).readText()
            else runCatching { (URL(it).openConnection() as HttpURLConnection)
                .run { if (responseCode < 400) inputStream else errorStream }.reader().readText() }.getOrNull()
        }
        // A list's terms and descriptions are blocks, each on a line of its own as a browser shows them.
        listOfNotNull(lastLoadedUrl, html?.let { Html.fromHtml(it.replace(Regex("(?s)<(style|script).*?</\\1>"), "")
            .replace(Regex("<(/?)d[ltd]\\b"), "<$1div"), 0) })
            .joinToString(": ").trim()
    }

    private fun screenshot(number: Int): String? {
        val bitmap = frame() ?: return null
        val file = File(screens, "%02d.png".format(number))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    /**
     * The screen drawn: the activity's window, then each over it where its layout puts it (a dialog centred, a pop-up
     * at its anchor).
     */
    private fun frame(): Bitmap? {
        val activity = top()?.get() ?: return null
        val decor = activity.window.decorView
        if (decor.width == 0 || decor.height == 0) return null
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        roots().reversed().forEach { window ->
            val params = window.layoutParams as? WindowManager.LayoutParams ?: WindowManager.LayoutParams()
            val frame = Rect()
            Gravity.apply(params.gravity.takeIf { it != 0 } ?: Gravity.CENTER, window.width, window.height,
                Rect(0, 0, decor.width, decor.height), params.x, params.y, frame)
            canvas.save()
            canvas.translate(frame.left.toFloat(), frame.top.toFloat())
            window.draw(canvas)
            canvas.restore()
        }
        return bitmap
    }

    private val steps = System.getProperty(STEPS_PROPERTY).orEmpty().split("\n").filter { it.isNotBlank() }
}

private const val STEPS_PROPERTY = "start.steps"
