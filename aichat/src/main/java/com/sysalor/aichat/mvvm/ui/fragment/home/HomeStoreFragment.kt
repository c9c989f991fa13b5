/*
 * Shows the AI tools tab: a recommended section, rows built from the tool categories, and a panel
 * for running one tool. Clicking a tool row stores it and opens its detail panel. The run button
 * then sends the trimmed input with the tool's system text and GPT-4 flag through
 * HomeToolsViewModel. Replies arrive through chatMessages and replace the result text. If either
 * list fails to load, the list shows only a single failure row.
 */
package com.sysalor.aichat.mvvm.ui.fragment.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.tools.ToolClickListener
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.mvvm.model.bean.home.ToolsDetailBean
import com.sysalor.aichat.mvvm.ui.activity.vip.VipActivity
import com.sysalor.aichat.mvvm.viewmodel.home.HomeToolsViewModel
import kotlinx.coroutines.launch

/** The home's AI tools tab: recommended tools, the tools by category, and a tool to run. */
class HomeStoreFragment : Fragment(R.layout.fragment_home_store), ToolClickListener {
    /**
     * Scoped to this fragment, so its state goes away with the tab.
     */
    private lateinit var viewModel: HomeToolsViewModel
    /**
     * Null until a tool row is clicked. While it is null, the run button does nothing.
     */
    private var tool: ToolsDetailBean? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this)[HomeToolsViewModel::class.java]
        // Only a message with status 102 shows its content; any other status shows the failed
        // text.
        viewModel.chatMessages.observe(viewLifecycleOwner) {
            view.findViewById<TextView>(R.id.tv_tool_result).text =
                if (it.msgStatus == 102) it.msgContent else getString(R.string.chat_status_failed)
        }
        view.findViewById<View>(R.id.tv_tool_run).setOnClickListener {
            val input = view.findViewById<EditText>(R.id.et_tool_input).text.toString().trim()
            val tool = tool ?: return@setOnClickListener
            // Empty or whitespace-only input sends nothing.
            if (input.isEmpty()) return@setOnClickListener
            // The sending text stays until the next chatMessages value replaces it.
            view.findViewById<TextView>(R.id.tv_tool_result).setText(R.string.chat_status_sending)
            viewModel.sendToolMsg(input, tool.system, tool.isGPT4)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            val list = view.findViewById<LinearLayout>(R.id.ll_list)
            // Both loads run inside one runCatching, so a failure in either gives the failure row
            // and no other rows.
            val result = runCatching {
                val recommend = viewModel.getRecommend()
                recommend to viewModel.buildDetailItems(viewModel.getToolsSort())
            }
            val (recommend, items) = result.getOrNull() ?: run {
                addRow(list, getString(R.string.store_load_failed), null)
                return@launch
            }
            addRow(list, getString(R.string.store_recommended), null).setTextAppearance(android.R.style.TextAppearance_Medium)
            // Each recommend entry is a pair whose halves may be null. listOfNotNull turns (A,
            // null) into a single row for A.
            recommend.forEach { row -> listOfNotNull(row.first, row.second).forEach { addRow(list, it.themeTitle, it) } }
            items.forEach { item ->
                when (item.itemType) {
                    // Item type 8 becomes a row that opens VipActivity with the click position
                    // 100006.
                    8 -> addRow(list, getString(R.string.store_vip_banner), null).setOnClickListener {
                        startActivity(Intent(requireContext(), VipActivity::class.java).putExtra("intent_click_position", 100006))
                    }
                    // Item type 9 becomes a medium-sized heading, and only when its description is
                    // not empty.
                    9 -> if (item.themeDescription.isNotEmpty()) {
                        addRow(list, item.themeDescription, null).setTextAppearance(android.R.style.TextAppearance_Medium)
                    }
                    else -> addRow(list, item.themeTitle, item)
                }
            }
        }
    }

    /**
     * Returns the row so callers can style it or give it their own click.
     */
    private fun addRow(list: LinearLayout, text: String, item: ToolsDetailBean?): TextView {
        val row = LayoutInflater.from(list.context).inflate(R.layout.rv_item_home_row, list, false) as TextView
        row.text = text
        // Only rows built with an item get the tool click; headers and the failure row stay inert.
        item?.let { row.setOnClickListener { onToolClick(0, item) } }
        list.addView(row)
        return row
    }

    /** Shows the tool's details and its input. */
    override fun onToolClick(type: Int, toolsDetailBean: ToolsDetailBean) {
        // Storing the tool is what lets the run button send.
        tool = toolsDetailBean
        val view = requireView()
        view.findViewById<View>(R.id.ll_tool_detail).visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.tv_tool_title).text = toolsDetailBean.themeTitle
        view.findViewById<TextView>(R.id.tv_tool_desc).text = toolsDetailBean.themeDescription
        // Clears the previous tool's result so it is not read as this tool's answer.
        view.findViewById<TextView>(R.id.tv_tool_result).text = ""
    }
}
