/*
 * Shows access logs through an AsyncListDiffer: lists handed to differ are compared off the main
 * thread, and only the rows that changed are rebound. Each row reads its log from
 * differ.currentList, which also gives the item count, so both always describe the same list.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dalvetec.chamela.privacy_guard_pro.R
import entity.AccessLog
import util.ImageTintKt

/** Rows of the access logs screen: date, time, indicator and app of each log. */
class AccessLogsAdapter : RecyclerView.Adapter<AccessLogsAdapter.LogViewHolder>() {

    @JvmField
    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<AccessLog>() {
        // Rows are matched by id, and a row is rebound only when its timestamp, indicator or app
        // id changes.
        override fun areItemsTheSame(oldItem: AccessLog, newItem: AccessLog) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: AccessLog, newItem: AccessLog) =
            oldItem.timestamp == newItem.timestamp && oldItem.indicator == newItem.indicator && oldItem.appId == newItem.appId
    })

    class LogViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val date = view.findViewById<TextView>(R.id.logDate)!!
        val time = view.findViewById<TextView>(R.id.logTime)!!
        val indicator = view.findViewById<TextView>(R.id.logIndicator)!!
        val app = view.findViewById<TextView>(R.id.logApp)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LogViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_access_log, parent, false))

    override fun onBindViewHolder(holder: LogViewHolder, position: Int) {
        val log = differ.currentList[position]
        holder.date.text = ImageTintKt.formatDate(log.timestamp)
        holder.time.text = ImageTintKt.formatTime(log.timestamp)
        // The label is chosen by the indicator's ordinal, so the string array must list its labels
        // in the enum's order and hold one for every constant.
        holder.indicator.text = holder.itemView.resources.getStringArray(R.array.access_logs_indicator_labels)[log.indicator.ordinal]
        holder.app.text = log.appName
    }

    override fun getItemCount() = differ.currentList.size
}
