/*
 * Banner adapter that fills item_vip_right with each VipFunctionBean's icon and its title, a
 * string resource resolved through the item's context.
 */
package com.sysalor.aichat.mvvm.ui.adapter.vip

import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.mvvm.model.bean.vip.VipFunctionBean
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/** The VIP rights of the banner: an icon and a title each. */
class VipRightAdapter : BaseBannerAdapter<VipFunctionBean>() {
    override fun getLayoutId(viewType: Int) = R.layout.item_vip_right

    override fun bindData(holder: BaseViewHolder<VipFunctionBean>, data: VipFunctionBean, position: Int, pageSize: Int) {
        holder.setImageResource(R.id.iv_icon, data.imageResId)
        holder.setText(R.id.tv_title, holder.itemView.context.getString(data.title))
    }
}
