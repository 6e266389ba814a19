/*
 * Shows a menu screen with two feedback paths: ivAi opens the AI feedback form in this package,
 * and ivUser opens the shared FeedbackActivity. The back icon finishes the screen. Both screens
 * start as new activities from the application context, so this menu stays on the back stack.
 */
package com.lormeria.scanner.ui.activity

import android.content.Intent
import android.view.View
import com.lormeria.scanner.App
import com.lormeria.scanner.databinding.ActivityFeedbackProfileBinding
import com.common.base.MyBaseActivity
import com.common.ui.activity.FeedbackActivity

class FeedbackProfileActivity : MyBaseActivity() {
    private lateinit var binding: ActivityFeedbackProfileBinding

    override fun getBindView(): View {
        binding = ActivityFeedbackProfileBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.ivAi.setOnClickListener {
            val intent = Intent(App.getContext(), FeedbackAiActivity::class.java)
            startActivity(intent)
        }

        binding.ivUser.setOnClickListener {
            val intent = Intent(App.getContext(), FeedbackActivity::class.java)
            startActivity(intent)
        }
    }
}
