/*
 * Binds each AppSession to the platform's two-line list row. text1 gets the label from appLabel,
 * and text2 gets the item's span in seconds, formatted by DateUtils. The click extras are the keys
 * that AppUsageActivity reads back.
 */
package com.dalvetec.chamela.privacy_guard.ui

import android.content.Intent
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import db.AppSession
import util.appLabel

/**
 * The statistics' rows: an app's label and its time (each item holds it as end - start); tapping
 * a row opens AppUsageActivity for that app and the day starting at [rangeStart].
 */
class AppTimeAdapter(private val rangeStart: Long) : RecyclerView.Adapter<AppTimeAdapter.ViewHolder>() {
    /**
     * Setting this does not refresh the list by itself; the adapter must be notified separately.
     */
    var items: List<AppSession> = emptyList()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        // The ids come from simple_list_item_2, so both lookups find a view.
        holder.itemView.findViewById<TextView>(android.R.id.text1)!!.text = appLabel(context, item.packageName)
        holder.itemView.findViewById<TextView>(android.R.id.text2)!!.text =
            DateUtils.formatElapsedTime((item.endTimestamp - item.startTimestamp) / 1000)
        // Every row captures the same rangeStart, so any tapped app opens on the day this adapter
        // was built for.
        holder.itemView.setOnClickListener {
            context.startActivity(
                Intent(context, AppUsageActivity::class.java)
                    .putExtra("packageName", item.packageName)
                    .putExtra("rangeStart", rangeStart)
            )
        }
    }
}
