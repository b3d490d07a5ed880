/*
 * Renders a list of mixed billing models in a RecyclerView, where one adapter-wide viewType picks
 * both the row layout and the model class for every row. onCreateViewHolder inflates the layout
 * for that viewType and wires its TextViews into the matching holder. onBindViewHolder casts the
 * same holder back and copies the item's columns into those labels. viewType is 0 unless the
 * secondary constructor sets it and is not changed afterwards, so all items must be of the model
 * class that viewType expects. Values 0 to 3 each have their own branch, and any other value falls
 * to the credit-transaction report row.
 */
package app.billing.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nornenix.R
import holders.CompactRowHolder
import holders.CustomRowHolder
import holders.RawTextHolder
import holders.ReportHolder
import app.models.CreditTransaction
import app.models.PaymentRecord
import model.RawRecord
import app.models.SettlementRecord

/**
 * RecyclerView.Adapter implementation that can render multiple row layouts.
 *
 * The [viewType] is used to decide which layout the adapter should inflate and which ViewHolder to bind.
 */
class MultiTypeAdapter(private val items: ArrayList<Any>, context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** Controls which row layout/binding behaviour is used. */
    private var viewType = 0
    /**
     * Returns items.size for every viewType because the branches differ only in form, so an empty
     * list shows no rows whatever the type.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> {
                items.size
            }
            1 -> items.size
            2 -> items.size
            3 -> items.size
            else -> items.size
        }
    }

    /**
     * Chooses the branch by the adapter's viewType, not by the holder's item view type, so holder
     * and item are cast to the classes paired with that type; an item of another class throws
     * ClassCastException here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                // Type 0 pairs ItemViewHolder with PaymentRecord and copies seven columns one to
                // one; unlike the other types, its labels are not assigned in onCreateViewHolder.
                val ViewHolder0: ItemViewHolder = holder as ItemViewHolder
                val record = items[position] as PaymentRecord

                ViewHolder0.firstLabel.text = record.firstColumn
                ViewHolder0.secondLabel.text = record.secondColumn
                ViewHolder0.thirdLabel.text = record.thirdColumn
                ViewHolder0.fourthLabel.text = record.fourthColumn
                ViewHolder0.fifthLabel.text = record.fifthColumn
                ViewHolder0.sixthLabel.text = record.sixthColumn
                ViewHolder0.seventhLabel.text = record.seventhColumn
            }

            1 -> {
                // Type 1 shows only the text of a RawRecord, in the single heading TextView wired
                // in onCreateViewHolder.
                val ViewHolder1: RawTextHolder = holder as RawTextHolder
                val data1 = items[position] as RawRecord

                ViewHolder1.text.text = data1.text
            }

            2 -> {
                // Type 2 fills ten labels from a SettlementRecord; the order of the assignments
                // does not matter because each label is set once.
                val ViewHolder2: CustomRowHolder = holder as CustomRowHolder
                val data2 = items[position] as SettlementRecord

                ViewHolder2.thirdLabel.text = data2.thirdColumn
                ViewHolder2.firstLabel.text = data2.firstColumn
                ViewHolder2.secondLabel.text = data2.secondColumn

                ViewHolder2.fourthLabel.text = data2.fourthColumn
                ViewHolder2.fifthLabel.text = data2.fifthColumn
                ViewHolder2.sixthLabel.text = data2.sixthColumn
                ViewHolder2.seventhLabel.text = data2.seventhColumn
                ViewHolder2.ninthLabel.text = data2.ninthColumn
                ViewHolder2.eighthLabel.text = data2.eighthColumn
                ViewHolder2.tenthLabel.text = data2.tenthColumn
            }

            3 -> {
                // Type 3 reuses SettlementRecord in the shorter compact layout, showing only its
                // first six columns, each passed through toString().
                val ViewHolder3: CompactRowHolder = holder as CompactRowHolder
                val data3 = items[position] as SettlementRecord

                ViewHolder3.thirdLabel.text = data3.thirdColumn.toString()
                ViewHolder3.firstLabel.text = data3.firstColumn.toString()
                ViewHolder3.secondLabel.text = data3.secondColumn.toString()

                ViewHolder3.fourthLabel.text = data3.fourthColumn.toString()
                ViewHolder3.fifthLabel.text = data3.fifthColumn.toString()
                ViewHolder3.sixthLabel.text = data3.sixthColumn.toString()
            }

            else -> {
                // Any viewType outside 0 to 3 binds a CreditTransaction into the report row, so
                // negative values land here too.
                val ViewHolder4: ReportHolder = holder as ReportHolder
                val data4 = items[position] as CreditTransaction

                ViewHolder4.apply {
                    firstLabel.text = data4.firstColumn
                    secondLabel.text = data4.secondColumn
                    thirdLabel.text = data4.thirdColumn
                    fourthLabel.text = data4.fourthColumn
                    fifthLabel.text = data4.fifthColumn
                    // Prefixes the amount with the rupee label, so an amount of 250 becomes "Rs :
                    // 250".
                    sixthLabel.text = "Rs : ${data4.amount}"
                    seventhLabel.text = data4.seventhColumn
                    eighthLabel.text = data4.eighthColumn
                    ninthLabel.text = data4.status
                    tenthLabel.text = data4.tenthColumn

                    // Colours the status label by matching status case-insensitively, so "success"
                    // and "SUCCESS" both get dark green; a status outside the listed ones takes
                    // the tenth label's current colour, so the two labels look alike.
                    ninthLabel.setTextColor(
                        when {
                    data4.status.equals("PENDING", true) -> Color.parseColor("#0096ff")
                    data4.status.equals("SUCCESS", true) -> Color.rgb(0, 100, 0)
                    data4.status.equals("FAILED", true) -> Color.RED
                    data4.status.equals("Hold", true) -> Color.parseColor("#a020f0")
                    data4.status.equals("Refunded", true) -> Color.parseColor("#F880A9")
                    data4.status.equals("Under Queue", true) -> {
                        ninthLabel.setTextColor(Color.BLUE)
                        Color.CYAN
                    }
                    else -> tenthLabel.currentTextColor
                        }
                    )
                }
            }
        }
    }

    /**
     * Ignores the i argument and inflates the layout chosen by viewType, passing viewGroup only
     * for layout params with attachToRoot false so that RecyclerView can add the view itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view0 = LayoutInflater.from(viewGroup.context).inflate(R.layout.row, viewGroup, false)
                ItemViewHolder(view0)
            }

            1 -> {
                val view1 = LayoutInflater.from(viewGroup.context).inflate(R.layout.textview_raw, viewGroup, false)
                val viewHolder1 = RawTextHolder(view1)
                // Type 1 wires a single TextView, the heading, as the holder's text label that
                // onBindViewHolder reads.
                viewHolder1.text = view1.findViewById<View>(R.id.heading) as TextView
                viewHolder1
            }

            2 -> {
                val view2 = LayoutInflater.from(viewGroup.context).inflate(R.layout.settlement_custom_row, viewGroup, false)
                val viewHolder2 = CustomRowHolder(view2)
                // Each lookup is cast to TextView, so a missing id or a view of another class in
                // the layout fails here when the holder is created rather than when it is bound.
                viewHolder2.firstLabel = (view2.findViewById<View>(R.id.Id_tv1) as TextView)
                viewHolder2.secondLabel = (view2.findViewById<View>(R.id.Id_tv2) as TextView)
                viewHolder2.thirdLabel = (view2.findViewById<View>(R.id.Id_tv3) as TextView)
                viewHolder2.fourthLabel = (view2.findViewById<View>(R.id.Id_tv4) as TextView)
                viewHolder2.fifthLabel = (view2.findViewById<View>(R.id.Id_tv5) as TextView)
                viewHolder2.sixthLabel = (view2.findViewById<View>(R.id.Id_tv6) as TextView)
                viewHolder2.eighthLabel = (view2.findViewById<View>(R.id.Id_tv7) as TextView)
                viewHolder2.seventhLabel = (view2.findViewById<View>(R.id.Id_tv8) as TextView)
                viewHolder2.ninthLabel = (view2.findViewById<View>(R.id.Id_tv9) as TextView)
                viewHolder2.tenthLabel = (view2.findViewById<View>(R.id.Id_tv10) as TextView)
                viewHolder2
            }

            3 -> {
                val view3 = LayoutInflater.from(viewGroup.context).inflate(R.layout.compact_custom_row, viewGroup, false)
                val viewHolder3 = CompactRowHolder(view3)
                // The compact layout mixes compact_ ids with Id_ ids shared with the settlement
                // row, and these lookups only resolve if compact_custom_row holds views with those
                // ids.
                viewHolder3.firstLabel = (view3.findViewById<View>(R.id.compact_tv1) as TextView)
                viewHolder3.secondLabel = (view3.findViewById<View>(R.id.Id_tv2) as TextView)
                viewHolder3.thirdLabel = (view3.findViewById<View>(R.id.Id_tv3) as TextView)
                viewHolder3.fourthLabel = (view3.findViewById<View>(R.id.compact_tv4) as TextView)
                viewHolder3.fifthLabel = (view3.findViewById<View>(R.id.Id_tv5) as TextView)
                viewHolder3.sixthLabel = (view3.findViewById<View>(R.id.compact_tv6) as TextView)
                viewHolder3
            }

            else -> {
                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.creditcard_report, viewGroup, false)
                val viewHolder = ReportHolder(view)
                // The report row assigns all ten labels through typed findViewById inference,
                // filling the ReportHolder fields that the fallback branch of onBindViewHolder
                // reads.
                viewHolder.firstLabel = (view.findViewById(R.id.id_full_name))
                viewHolder.secondLabel = (view.findViewById(R.id.id_dob))
                viewHolder.thirdLabel = (view.findViewById(R.id.categoryTv))
                val idOfField5 = view.findViewById<TextView>(R.id.id_gender)
                viewHolder.fourthLabel = (view.findViewById(R.id.data1))
                viewHolder.fifthLabel = (view.findViewById(R.id.data2))
                viewHolder.sixthLabel = (view.findViewById(R.id.data3))
                viewHolder.seventhLabel = (view.findViewById(R.id.data4))
                viewHolder.eighthLabel = (view.findViewById(R.id.data5))
                viewHolder.ninthLabel = (view.findViewById(R.id.data6))
                viewHolder.tenthLabel = (view.findViewById(R.id.data7))
                viewHolder
            }
        }
    }

    // Builds the adapter for the given row layout type.
    constructor(context: Context, items: ArrayList<Any>, viewType: Int) : this(items, context) {
        // Runs after the primary constructor, which leaves viewType at 0, so this is the only way
        // to pick another layout.
        this.viewType = viewType
    }
}
