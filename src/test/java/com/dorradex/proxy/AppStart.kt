package com.dorradex.proxy

import android.app.Activity
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import server.AuthServer

/**
 * The start command (README): starts the app in its host, Robolectric, as a user does. It resolves the launcher
 * activity from the manifest (or, given a URL, sends it as an ACTION_VIEW intent, as another app opens a link),
 * starts it with the real Application, runs the main looper and follows the activities the app starts. For each
 * screen reached it prints the activity's class and the texts shown, and writes a PNG of the window under
 * target/start/. It ends by itself.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Android starts the manifest's content providers with the process; Robolectric leaves that to the host
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        // the app's own server (auth endpoint and server time) on this machine, where the remote-config defaults point
        val server = runCatching { AuthServer.start(AuthServer.DEFAULT_PORT) }.getOrNull()
        // An empty or unset property means the launcher intent is used.
        val url = System.getProperty("start.url").orEmpty()
        var next: Intent? = if (url.isEmpty()) {
            app.packageManager.getLaunchIntentForPackage(app.packageName)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)
        }
        // Output goes to target/start unless start.out names another directory.
        val out = File(System.getProperty("start.out", "target/start")).apply { mkdirs() }
        var screen = 0
        var caller: Activity? = null
        var requestCode = -1
        // This stops after MAX_SCREENS (6) reports, so a loop of activities starting each other
        // still ends. A result delivery counts as a screen.
        while (next != null && screen < MAX_SCREENS) {
            val info = app.packageManager.resolveActivity(next, 0)?.activityInfo
            val name = next.component?.className ?: info?.name
            // A target that cannot be resolved or lies outside this package is printed and not
            // started. The walk goes on with the next started activity.
            if (name == null || (next.component?.packageName ?: app.packageName) != app.packageName) {
                println("  leaves the app: $next")
                next = shadowOf(app).nextStartedActivity
                requestCode = shadowOf(caller!!).nextStartedActivityForResult?.requestCode ?: -1
                continue
            }
            // The component is pinned to the resolved class so the built activity and a later
            // receiveResult see the same explicit intent.
            next.component = ComponentName(app.packageName, name)
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(name) as Class<out Activity>
            var activity: Activity = Robolectric.buildActivity(cls, next).setup().get()
            // The screen number is bumped before reporting, so pictures are named 1-Name.png,
            // 2-Name.png and so on.
            report(activity, ++screen, out)
            // A request code of -1 means the activity was started without asking for a result, so
            // nothing is delivered back.
            if (activity.isFinishing && caller != null && requestCode >= 0) {
                // a screen started for a result has finished: its caller gets the result, as Android delivers it
                shadowOf(caller).receiveResult(next, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
                activity = caller
                report(activity, ++screen, out)
            }
            // the host's one list of started activities, and the request code where one was started for a result
            next = shadowOf(app).nextStartedActivity
            // This is read from the activity just reported, which is the caller when a result was
            // delivered.
            requestCode = shadowOf(activity).nextStartedActivityForResult?.requestCode ?: -1
            caller = activity
        }
        server?.stop()
    }

    /**
     * Toast counts carry across screens, so a toast is printed only on the screen where it first
     * appeared.
     */
    private var toastsSeen = 0

    private fun report(activity: Activity, screen: Int, out: File) {
        // 40 steps of 250 ms give 10 s of simulated looper time per screen before anything is
        // read.
        repeat(STEPS) { ShadowLooper.idleMainLooper(STEP_MS, TimeUnit.MILLISECONDS) }
        println("screen $screen: ${activity.javaClass.name}${if (activity.isFinishing) " (finished)" else ""}")
        val root = activity.window.decorView
        texts(root).forEach { println("  text: $it") }
        // Only the latest toast is printed, even when several appeared since the last screen.
        if (ShadowToast.shownToastCount() > toastsSeen) println("  toast: ${ShadowToast.getTextOfLatestToast()}")
        toastsSeen = ShadowToast.shownToastCount()
        val png = File(out, "$screen-${activity.javaClass.simpleName}.png")
        snapshot(root, png)
        println("  picture: ${png.path}")
    }

    private fun texts(view: View): List<String> = when {
        // GONE and INVISIBLE views are skipped together with all their children. Blank texts are
        // dropped.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun snapshot(root: View, file: File) {
        // A window that was never laid out is measured and laid out at 720×1280 so the bitmap has
        // a size.
        if (root.width == 0 || root.height == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, WIDTH, HEIGHT)
        }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // PNG is lossless, so the quality value of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    companion object {
        private const val MAX_SCREENS = 6
        private const val STEPS = 40
        private const val STEP_MS = 250L
        private const val WIDTH = 720
        private const val HEIGHT = 1280

        @JvmStatic
        fun main(args: Array<String>) {
            // This is set before JUnitCore starts, so Robolectric reads it when it loads.
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            args.firstOrNull()?.let { System.setProperty("start.url", it) }
            val result = JUnitCore.runClasses(AppStart::class.java)
            result.failures.forEach { println(it.trace) }
            // The exit code is 0 when the run passes and 1 when any failure is printed.
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
