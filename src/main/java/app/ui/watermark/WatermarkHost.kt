package app.ui.watermark

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * The page a process-wide watermark template starts pages and shows dialogs from. When a page
 * given to [attach] is destroyed, the view made for it leaves its view tree, so the template keeps
 * neither past the page, and the latest page still alive is current again.
 */
class WatermarkHost {
    var activity: AppCompatActivity? = null
    /** The pages given to attach that are not destroyed yet, the latest last. */
    private val pages = mutableListOf<AppCompatActivity>()

    fun attach(page: AppCompatActivity, root: View, onDestroy: () -> Unit = {}) {
        activity = page
        pages.remove(page)
        pages.add(page)
        page.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event != Lifecycle.Event.ON_DESTROY) return@LifecycleEventObserver
            (root.parent as? ViewGroup)?.removeView(root)
            pages.remove(page)
            if (activity === page) activity = pages.lastOrNull()
            onDestroy()
        })
    }
}
