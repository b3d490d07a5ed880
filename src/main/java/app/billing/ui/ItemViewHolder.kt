/*
 * Caches the seven TextViews of one list row, found once at creation so an adapter can bind text
 * without repeated lookups.
 */
package app.billing.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nornenix.R

public class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
{
    /**
     * The row layout must hold all seven ids as TextViews, or the cast throws during construction.
     */
    val firstLabel = view.findViewById<View>(R.id.firstLabel) as TextView
    val secondLabel = view.findViewById<View>(R.id.secondLabel) as TextView
    val thirdLabel = view.findViewById<View>(R.id.thirdLabel) as TextView
    val fourthLabel = view.findViewById<View>(R.id.fourthLabel) as TextView
    val fifthLabel = view.findViewById<View>(R.id.fifthLabel) as TextView
    val sixthLabel = view.findViewById<View>(R.id.sixthLabel) as TextView
    val seventhLabel = view.findViewById<View>(R.id.seventhLabel) as TextView
}
