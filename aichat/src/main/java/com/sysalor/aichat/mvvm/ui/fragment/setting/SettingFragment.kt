/*
 * Drives the settings tab: the user icon, the chat-bubble skins, other recommended apps, and the
 * privacy link. A new icon goes through two result launchers in turn. The gallery returns a picked
 * Uri, DiyCropActivity crops it, and the crop's path is saved under "user_icon" and shown.
 * Choosing a bubble stores its id and redraws the bubble list. The recommended apps are rebuilt
 * each time the tab is shown again.
 */
package com.sysalor.aichat.mvvm.ui.fragment.setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.MainApplication
import com.bumptech.glide.Glide
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.mvvm.ui.activity.diy.DiyCropActivity
import com.sysalor.aichat.mvvm.ui.activity.vip.VipActivity
import com.sysalor.aichatnew.mvvm.model.repositorys.BubbleRepository
import com.sysalor.common.util.SPUtil
import com.sysalor.librecommend.RecommendLib
import com.sysalor.router.bean.GalleryRequest
import com.sysalor.router.service.AutoServiceUtil
import com.sysalor.router.service.gallery.GalleryService

/** The home's settings tab. */
class SettingFragment : Fragment(R.layout.fragment_setting) {
    /**
     * Both launchers are created as fields because activity-result registrations must be made
     * before the fragment is started. The !! throws at construction when no GalleryService is
     * registered.
     */
    private val galleryLauncher = AutoServiceUtil.load(GalleryService::class.java)!!.galleryLauncherReqUri(this)

    // The cropped icon's path comes back as intent_path; an empty path changes nothing.
    private val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val path = it.data?.getStringExtra("intent_path")
        if (!path.isNullOrEmpty()) {
            SPUtil.setSP("user_icon", path)
            showUserIcon()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only a non-null Uri goes on to cropping, so backing out of the gallery changes nothing.
        view.findViewById<View>(R.id.iv_user_icon).setOnClickListener {
            galleryLauncher.launch(GalleryRequest(requestCode = 100001)) { uri: Uri? -> uri?.let { handleImageResult(it) } }
        }
        showUserIcon()
        showBubbles()
        showRecommend()
        view.findViewById<View>(R.id.cl_privacy_policy).setOnClickListener {
            // Opens the privacy page from a string resource in whatever app handles ACTION_VIEW.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_privacy))))
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Rebuilding on show picks up a recommend list that has loaded since the last time.
        if (!hidden) showRecommend()
    }

    /** The maker's other apps, once the list has loaded. */
    private fun showRecommend() {
        val list = view?.findViewById<LinearLayout>(R.id.ll_recommend) ?: return
        list.removeAllViews()
        // Each call clears and rebuilds the rows from getRecommendList(2), so an empty result
        // leaves the section empty.
        RecommendLib.instance.getRecommendList(2).forEach { app ->
            val item = LayoutInflater.from(list.context).inflate(R.layout.rv_item_home_row, list, false) as TextView
            item.text = app.appName
            // The click is reported with "setting" as its source and uses the parent fragment
            // manager.
            item.setOnClickListener { RecommendLib.instance.clickRecommendApp(app, "setting", parentFragmentManager) }
            list.addView(item)
        }
    }

    /** The chat-bubble skins; a VIP skin opens the VIP page for users without VIP. */
    private fun showBubbles() {
        // requireView is safe to call here only because this runs from onViewCreated and from the
        // rows' own clicks.
        val list = requireView().findViewById<LinearLayout>(R.id.ll_bubbles)
        list.removeAllViews()
        BubbleRepository.Companion.getInstance().bubbles.forEach { bubble ->
            val item = LayoutInflater.from(list.context).inflate(R.layout.rv_item_bubble, list, false) as TextView
            item.setText(bubble.nameRes)
            item.setBackgroundResource(bubble.preview)
            // Which skin looks selected comes from each bubble's select field.
            item.isSelected = bubble.select
            item.setOnClickListener {
                // A VIP bubble tapped by a user without VIP opens VipActivity with the click
                // position 11004 and stores nothing.
                if (bubble.vip && !MainApplication.instance.isVip()) {
                    startActivity(Intent(requireContext(), VipActivity::class.java).putExtra("intent_click_position", 11004))
                } else {
                    SPUtil.setSP("text_bubble_select_new", bubble.id)
                    // Rebuilding the list makes every row read its bubble's select field again
                    // after the choice is saved.
                    showBubbles()
                }
            }
            list.addView(item)
        }
    }

    /** A picked image goes to the crop screen. */
    fun handleImageResult(uri: Uri) {
        // The picked Uri travels to the crop screen as the intent's data, and cropLauncher
        // receives the result.
        cropLauncher.launch(Intent(requireContext(), DiyCropActivity::class.java).setData(uri))
    }

    private fun showUserIcon() {
        val path = SPUtil.getSP("user_icon", "")
        val icon = requireView().findViewById<ImageView>(R.id.iv_user_icon)
        // With no saved path the icon keeps whatever the layout shows.
        if (path.isNotEmpty()) Glide.with(icon).load(path).into(icon)
    }
}
