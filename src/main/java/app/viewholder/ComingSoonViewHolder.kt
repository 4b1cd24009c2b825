/*
 * Row holder for a RecyclerView that finds its tv_text view once at construction and lets callers
 * set that label.
 */
package app.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.flipkart.shopsy.R

class ComingSoonViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val text: TextView = itemView.findViewById(R.id.tv_text)
    fun setComingSoonText(text: String?) {
        // A null argument clears the label, so a recycled row does not keep the text of an earlier
        // item.
        this.text.text = text ?: ""
    }
}
