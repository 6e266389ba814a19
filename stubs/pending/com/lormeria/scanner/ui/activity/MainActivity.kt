// Temporary placeholder, not a stand-in: the real MainActivity is still excluded (it names every
// tool); this lets the scan screens compile and return home until issue 18 brings the real class into
// the build, whose file then replaces this one.
package com.lormeria.scanner.ui.activity

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.lormeria.scanner.App

class MainActivity : AppCompatActivity() {
    companion object {
        private fun show() {
            App.context.startActivity(Intent(App.context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        fun jumpHome() = show()
        fun launch() = show()
        fun backToMain() = show()
        fun openMain() = show()
        fun backToHome() = show()
        fun retake() = show()
        fun closeMain() = show()
        fun openTab(tab: Int) = show()
        fun open(tab: Int) = show()
        fun showPage(tab: Int) = show()
        fun goHome() = show()
        fun showMainScreen() = show()
        fun showMainScreenWithTab(tab: Int) = show()
        fun markRefresh(refresh: Boolean) {}
        fun refreshOnReturn(refresh: Boolean) {}
        fun refreshFiles() {}
    }
}
