/*
 * Boots the app as a device launch would and records what the first screen shows. It resolves the
 * launcher activity from the merged manifest, builds it with animator durations scaled to zero,
 * advances the paused clock three seconds, then writes an indented text dump of the visible view
 * tree and a PNG of the decor view. Output goes to the directory named by the start.out system
 * property, target/start by default.
 */
package com.velvavo.mojito

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Not a test: `mvn -Pstart test` runs only this class. It starts the backend replacement, boots the Application
 * from the merged manifest, launches the LAUNCHER activity, prints the view tree and saves target/start/screen.{txt,png}.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    /**
     * Stops the global Koin context the Application started, so it does not outlive the run.
     */
    @After fun tearDown() { stopKoin() }

    @Test fun start() {
        // Reading the lazy backend starts it and sets mojito.base.url before the Application reads
        // that property.
        TestSupport.backend
        ValueAnimator.setDurationScale(0f) // the tutorial's endless emoji drops would keep the paused clock busy
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no LAUNCHER activity in the merged manifest")
        // Loading the class by name builds whatever activity the manifest marks as LAUNCHER
        // instead of a fixed class; asSubclass fails if it is not an Activity.
        val cls = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(cls, launch).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // past the splash's delay

        val out = File(System.getProperty("start.out", "target/start")).apply { mkdirs() }
        val tree = StringBuilder("${app.javaClass.name} -> ${cls.name}\n")
        dump(activity.window.decorView, 0, tree)
        print(tree)
        File(out, "screen.txt").writeText(tree.toString())

        val decor = activity.window.decorView
        // The width and height come from the layout pass; the qualifiers give a 360x640 dp screen
        // at xhdpi, which is twice that in pixels, 720x1280.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        // NATIVE graphics mode lets draw render real pixels into the bitmap.
        decor.draw(Canvas(bitmap))
        FileOutputStream(File(out, "screen.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${File(out, "screen.png").absolutePath} (${decor.width}x${decor.height})")
    }

    /**
     * Writes one line per visible view, indented by two spaces per level: the class's simple name,
     * #resource name when there is one, the text in quotes when a TextView has any, and the size
     * in pixels; a view that is not VISIBLE is skipped together with its whole subtree.
     */
    private fun dump(v: View, depth: Int, sb: StringBuilder) {
        if (v.visibility != View.VISIBLE) return
        // Ids made at runtime have no resource entry, and getResourceEntryName throws for them, so
        // runCatching leaves such views without a name.
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        sb.append("  ".repeat(depth)).append(v.javaClass.simpleName)
        if (id != null) sb.append(" #").append(id)
        if (v is TextView && v.text.isNotEmpty()) sb.append(" \"").append(v.text).append('"')
        sb.append(" [").append(v.width).append('x').append(v.height).append("]\n")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1, sb)
    }
}
