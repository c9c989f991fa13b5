/*
 * Binds each ExpertBean page of a banner into the rv_home_chat layout, which has a static image
 * view and a Lottie animation view. Each bind first shows the static view and asks Glide for
 * staticImageUri, then picks one path: a .zip imageUri starts a Lottie download from that URL, a
 * nonzero imageRes plays a bundled animation, and otherwise Glide loads the static image again.
 * Async results check the tag on iv_icon, so the icon views decide which result may change them.
 */
package app.expert.ui

import android.view.View
import android.widget.ImageView
import app.MainApplication
import com.zhpan.bannerview.BaseViewHolder
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.bumptech.glide.Glide
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.bean.old.expert.ExpertBean
import com.sysalor.common.extensions.resToString
import com.zhpan.bannerview.BaseBannerAdapter

class ExpertBannerAdapter : BaseBannerAdapter<ExpertBean>() {

	override fun getLayoutId(viewType: Int): Int {
		return R.layout.rv_home_chat
	}

	override fun bindData(holder: BaseViewHolder<ExpertBean>, data: ExpertBean?, position: Int, pageSize: Int) {
		val ivIcon = holder.findView(R.id.iv_icon) as LottieAnimationView
		val ivIconImage = holder.findView(R.id.iv_icon_image) as ImageView
		ivIconImage.visibility = View.VISIBLE
		ivIcon.visibility = View.GONE
		// Marks the item the views now show, so a download started for an earlier item leaves them.
		ivIcon.tag = data?.imageUri

		Glide.with(MainApplication.instance)
				.load(data?.staticImageUri)
				.placeholder(R.drawable.ic_static_state_bg)
				.error(R.drawable.ic_static_state_bg)
				.into(ivIconImage)

		// The match is case-sensitive, so an imageUri ending in ".ZIP" falls through to the
		// imageRes or static-image branches.
		if (data != null && data.imageUri?.endsWith(".zip", false) == true) {
			val loadAnimation = LottieCompositionFactory.fromUrl(holder.itemView.context, data.imageUri)
			// A failed download only reverts to the static image if the views still show this
			// item's imageUri.
			loadAnimation.addFailureListener {
				if (ivIcon.tag == data.imageUri) {
					ivIconImage.visibility = View.VISIBLE
					ivIcon.visibility = View.GONE
				}
			}
			loadAnimation.addListener(ExpertIconListener(ivIconImage, ivIcon, data.imageUri))
		} else if (data == null || data.imageRes != 0) {
			// Also taken when data is null; the Lottie view is then shown but no animation is set,
			// because the let block is skipped.
			ivIconImage.visibility = View.GONE
			ivIcon.visibility = View.VISIBLE
			data?.imageRes?.let { ivIcon.setAnimation(it) }
		} else {
			ivIconImage.visibility = View.VISIBLE
			ivIcon.visibility = View.GONE
			Glide.with(MainApplication.instance)
					.load(data.staticImageUri)
					.placeholder(R.drawable.ic_static_state_bg)
					.error(R.drawable.ic_static_state_bg)
					.into(ivIconImage)
		}

		// Falls back to a string resource when data or its describe is null.
		holder.setText(R.id.tv_des, data?.describe
				?: R.string.p686.resToString())
	}
}
