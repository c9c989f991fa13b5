package app.expert.ui

import android.view.View
import android.widget.ImageView
import app.MainApplication
import app.banner.BannerViewHolder
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.j_2
import com.airbnb.lottie.p_2
import com.bumptech.glide.Glide
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.bean.old.expert.ExpertBean
import com.sysalor.common.extensions.resToString
import com.zhpan.bannerview.a_2
import kotlin.text.l_2

/**
 * Binds one ExpertBean into a banner page. The item can be null, and every branch below handles
 * that.
 */
class ExpertBannerAdapter : a_2<ExpertBean>() {

	override fun b(): Int {
		return R.layout.rv_home_chat
	}

	/**
	 * Visibility is reset first so a reused holder never keeps the previous item's views.
	 */
	override fun a(holder: BannerViewHolder, data: ExpertBean?) {
		val ivIcon = holder.findView(R.id.iv_icon) as LottieAnimationView
		val ivIconImage = holder.findView(R.id.iv_icon_image) as ImageView
		ivIconImage.visibility = View.VISIBLE
		ivIcon.visibility = View.GONE

		// The static image is loaded before any branch. It stays visible until a branch swaps in
		// the Lottie view.
		Glide.with(MainApplication.instance)
				.load(data?.staticImageUri)
				.placeholder(R.drawable.ic_static_state_bg)
				.error(R.drawable.ic_static_state_bg)
				.into(ivIconImage)

		// Only a non-null imageUri that passes the ".zip" check reaches this branch. Both views
		// are handed to the listeners so they can switch visibility there.
		if (data != null && data.imageUri?.let { l_2.h(it, ".zip", false) } == true) {
			val loadAnimation = p_2.f(holder.itemView.context, data.imageUri)
			loadAnimation.b(j_2(ivIconImage, ivIcon, 1))
			loadAnimation.a(ExpertIconListener(ivIconImage, ivIcon))
		} else if (data == null || data.imageRes != 0) {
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

		// Falls back to the p686 string resource when the item or its describe is null.
		holder.setText(R.id.tv_des, data?.describe
				?: R.string.p686.resToString())
	}
}
