/*
 * Renders five kinds of report rows from one list of untyped items, with the kind chosen once by
 * the type field rather than per item. onCreateViewHolder picks a layout and holder class for that
 * type and caches the holder's views. onBindViewHolder then casts items[position] to the matching
 * record class, copies its values into the holder, colours the status text and attaches click
 * listeners that receive this adapter. The two Context constructors fix type 3 and type 2, while
 * the Int constructor allows 0, 1 or any other value, which falls to the order-list branch.
 * context holds either a Context or, for that last branch, a String service number.
 */
package reportui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ActionClickListener
import app.adapters.HomeMenuClickListener
import app.billing.ui.BillViewHolder
import app.billpay.ButtonClickListener
import app.dashboard.listeners.AepsTransactionItem
import app.dashboard.listeners.ClickDispatchListener
import app.dashboard.listeners.OrderListViewHolder
import app.dashboard.listeners.ReportViewHolder
import com.mivavel.Beans.DMRUPIReportGeSe
import com.mivavel.Beans.IPPayoutMTReportGeSe
import com.nornenix.MainActivity
import com.nornenix.R
import model.BillRecord
import app.models.UtilityEntry
import services.MenuViewHolder

class ReportAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Every element must be the record class that the current type casts to, or onBindViewHolder
     * throws ClassCastException. It is lateinit, so with the Int constructor the caller must
     * assign it before the RecyclerView asks for the item count.
     */
    lateinit var items: ArrayList<Any>
    @JvmField var context: Any? = null
    /**
     * Decides the layout and binding for every row; each constructor replaces the -1.
     */
    private var type: Int? = -1

    constructor(type: Int) {
        this.type = type
    }

    /**
     * Context first means a menu list (type 3); the argument order alone separates this
     * constructor from the next one.
     */
    constructor(context: Context, myDataset: ArrayList<Any>) {
        this.context = context
        this.type = 3
        this.items = myDataset
    }

    /**
     * List first means a bill list (type 2).
     */
    constructor(mData: ArrayList<Any>, context: Context) {
        this.items = mData
        MainActivity()
        this.type = 2
        this.context = context
    }

    /**
     * viewType is ignored, so every row in one adapter uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        return when (type) {
            0 -> {
                // Field names and view ids do not correspond by name (txt_AckNu holds spCost,
                // txt_TCost holds sp_acknu), so check both here and in the type 0 binding before
                // renaming either.
                view =
                    LayoutInflater.from(parent.context).inflate(R.layout.successpan1, parent, false)
                DmrUpiViewHolder(view).apply {
                    txt_rrn = view.findViewById(R.id.successpan_txt1)
                    txt_Date = view.findViewById(R.id.successpan_txt2)
                    txt_BName = view.findViewById(R.id.successpan_txt3)
                    txt_AckNu = view.findViewById(R.id.spCost)
                    txt_TrBal = view.findViewById(R.id.spCharge)
                    txt_ADate = view.findViewById(R.id.successpan_chg)
                    txt_Status = view.findViewById(R.id.sp_status)
                    txt_TCost = view.findViewById(R.id.sp_acknu)
                    txt_TCharge = view.findViewById(R.id.sp_adat)
                    txt_Number = view.findViewById(R.id.successpan_txt4)
                    txt_CNumber = view.findViewById(R.id.sp_cntnu)
                    txt_TrId = view.findViewById(R.id.successpanuptxt1)
                    txt_message = view.findViewById(R.id.sp_uptxt2)
                    actionBtn = view.findViewById(R.id.spActionBtn)
                    shareBtn = view.findViewById(R.id.shareBtn)
                    txt_remaining_balance = view.findViewById(R.id.txt_remaining_balance)
                    ll_remaining_balance = view.findViewById(R.id.ll_remaining_balance)
                }

            }


            1 -> {
                view =
                    LayoutInflater.from(parent.context).inflate(R.layout.going_item3, parent, false)
                ReportViewHolder(view).apply {
                    txtTrId = view.findViewById(R.id.transactionID)
                    txtTarisactionDate = view.findViewById(R.id.transactionDate)
                    txtBnfName = view.findViewById(R.id.transactionBnfName)
                    txtBnfNumber = view.findViewById(R.id.transactionMobNumber)
                    txtAmount = view.findViewById(R.id.txtTrasacAmount)
                    txtTrastype = view.findViewById(R.id.commPercentage)
                    txtostType = view.findViewById(R.id.Posttype)
                    txtPaymentST = view.findViewById(R.id.txtPaymentSt)
                    txtstatus = view.findViewById(R.id.txtStatus)
                    shareBtn = view.findViewById(R.id.BillListBtnPayment)

                }
            }

            2 -> {
                // Unlike the other branches, this inflates from the stored context, which must
                // therefore be a Context for type 2.
                view = LayoutInflater.from(context as Context?)
                    .inflate(R.layout.bill_list3, parent, false)
                BillViewHolder(view).apply {
                    txtTrasacid = view.findViewById(R.id.txtParticulerName)
                    txtbilltype = view.findViewById(R.id.txtParticulerType)
                    txtstatus = view.findViewById(R.id.txtParticulerRechName)
                    txtBnfNumber = view.findViewById(R.id.txtParticulerNum)
                    txtTrasacAmount = view.findViewById(R.id.txtParticulerTr)
                    txtPaymentST = view.findViewById(R.id.txtParticulerStNu)
                    txtAmount = view.findViewById(R.id.txtParticulerAm)
                    txtTrastype = view.findViewById(R.id.txtParticulerTrAm)
                    txtstoustline = view.findViewById(R.id.txtTransferERO)
                    txtstNumber = view.findViewById(R.id.txtParticulerTrNu)
                    txtRechName = view.findViewById(R.id.txtParticulerPS)
                    BBPSShare = view.findViewById(R.id.bbpsShareBtn)
                }

            }

            3 -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.menu_layout_row, parent, false)
                MenuViewHolder(view).apply {
                    mTitle = view.findViewById(R.id.menu_txt)
                    mImageView = view.findViewById(R.id.menu_image)
                    // card is the whole row view, so the click listener set in binding covers the
                    // entire row.
                    card = view
                }
            }

            else -> {
                // Reached for any type other than 0 to 3, including the -1 default.
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.pre_paid_order_list2, parent, false)
                OrderListViewHolder(view).apply {
                    txtstatus = view.findViewById(R.id.transactionID)
                    rv2l1t1txt1 = view.findViewById(R.id.rv2l1t1txt1)
                    rv2l3t1txt1 = view.findViewById(R.id.rv2l3t1txt1)
                    statusTxt = view.findViewById(R.id.statusTxt)
                    bankNameTxt = view.findViewById(R.id.bankNameTxt)
                    rv2l3t4txt1 = view.findViewById(R.id.rv2l3t4txt1)
                    rv2l2t1txt1 = view.findViewById(R.id.rv2l2t1txt1)
                    rv2l5t1txt1 = view.findViewById(R.id.rv2l5t1txt1)
                    rv2l1t3txt1 = view.findViewById(R.id.rv2l1t3txt1)
                    txtorederid = view.findViewById(R.id.orderidTxt)
                    rv2l1t11txt1 = view.findViewById(R.id.rv2l1t11txt1)
                    txtTransStatus = view.findViewById(R.id.transStatusTxt)
                    TvCardNo = view.findViewById(R.id.tvCardNo)

                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        when (type) {

            0 -> {

                val vh2: DmrUpiViewHolder = viewHolder as DmrUpiViewHolder
                val item: DMRUPIReportGeSe = items[position] as DMRUPIReportGeSe
                vh2?.txt_rrn!!.text = item.getTransactionID()
                vh2.txt_Date!!.text = item.getTransactionDate()
                vh2.txt_BName!!.text = item.getCustomerName()
                vh2.txt_Number!!.text = item.getCustomerMobileNo()
                vh2.txt_CNumber!!.text = item.getAccountNo()
                vh2.txt_TrId!!.text = item.getChannel()
                vh2.txt_TrBal!!.text = item.getAmount()
                vh2.txt_AckNu!!.text = item.getRecipientName()
                vh2.txt_ADate!!.text = item.getBankName()
                vh2.txt_Status?.text = item.getStatus()
                vh2.txt_message!!.text = item.getBankRefNo()
                // The remaining-balance row shows getRtName and is hidden when that value is
                // empty, so each bind sets its visibility afresh.
                if (item.getRtName().isEmpty()) {
                    vh2.ll_remaining_balance!!.visibility = View.GONE
                } else {
                    vh2.ll_remaining_balance!!.visibility = View.VISIBLE
                    vh2.txt_remaining_balance!!.text = item.getRtName()
                }
                vh2.txt_TCost!!.text = item.getTransactionFee()
                vh2.txt_TCharge!!.text = item.getStatusMsg()
                vh2.shareBtn!!.setOnClickListener(
                    ButtonClickListener(
                        5,
                        vh2
                    )
                )
                // Status is matched ignoring case, for example "pending" turns blue and "hold"
                // rgb(204, 204, 0). A status not in this chain leaves the colour as it was last
                // set on this view.
                if (item.getStatus()
                        .equals("PENDING", ignoreCase = true)
                ) vh2.txt_Status?.setTextColor(Color.BLUE) else if (item.getStatus()
                        .equals("Success", ignoreCase = true)
                ) vh2.txt_Status?.setTextColor(Color.rgb(0, 100, 0)) else if (item.getStatus()
                        .equals("Failed", ignoreCase = true)
                ) vh2.txt_Status?.setTextColor(Color.RED) else if (item.getStatus()
                        .equals("Hold", ignoreCase = true)
                ) vh2.txt_Status?.setTextColor(Color.rgb(204, 204, 0)) else if (item.getStatus()
                        .equals("Refunded", ignoreCase = true)
                ) vh2.txt_Status?.setTextColor(Color.MAGENTA) else if (item.getStatus()
                        .equals("Under Queue", ignoreCase = true)
                ) vh2.txt_Status?.setTextColor(Color.CYAN) else if (item.getStatus()
                        .equals("Initiated", ignoreCase = true)
                ) vh2.txt_Status!!.setTextColor(Color.rgb(200, 51, 2))
                // The listener receives the adapter, the row position and code 3.
                vh2.actionBtn!!.setOnClickListener(HomeMenuClickListener(this, position, 3))


            }

            1 -> {
                val vh1: ReportViewHolder?
                vh1 = viewHolder as ReportViewHolder?
                val item: IPPayoutMTReportGeSe = items[position] as IPPayoutMTReportGeSe

                vh1?.txtTrId?.text = item.getTransactionID()

                val date = item.getTransactionDate()
                vh1?.txtTarisactionDate?.text = date

                val bnfname = item.getRecipientName()
                vh1?.txtBnfName?.text = bnfname

                val bnfnumber = item.getAccountNo()
                vh1?.txtBnfNumber?.text = bnfnumber

                // Amount gets a currency prefix, so "250" is shown as "Rs : 250".
                val amount = "Rs : " + item.getAmount()
                vh1?.txtAmount?.text = amount

                val trastype = item.getBankRefNo()
                vh1?.txtTrastype?.text = trastype

                val ostType = item.getBankName()
                vh1?.txtostType?.text = ostType

                val postpercent = item.getTransactionFee()
                vh1?.txtPaymentST?.text = postpercent

                val status = item.getStatus()
                vh1?.txtstatus?.text = status
                // The share button is hidden on every bind and shown again only for a Success
                // status, so a recycled row does not keep it from an earlier item.
                vh1?.shareBtn!!.visibility = View.GONE

                if (item.getStatus()
                        .equals("PENDING", ignoreCase = true)
                ) {
                    vh1?.txtstatus?.setTextColor(Color.BLUE)
                } else if (item.getStatus()
                        .equals("Success", ignoreCase = true)
                ) {
                    vh1?.txtstatus?.setTextColor(Color.rgb(0, 100, 0))
                    vh1?.shareBtn!!.visibility = View.VISIBLE
                } else if (item.getStatus()
                        .equals("Failed", ignoreCase = true)
                ) {
                    vh1?.txtstatus?.setTextColor(Color.RED)
                } else if (item.getStatus()
                        .equals("Hold", ignoreCase = true)
                ) {
                    // Hold here is #BA8E0B, a different shade from the type 0 branch.
                    vh1?.txtstatus?.setTextColor(Color.parseColor("#BA8E0B"))
                } else if (item.getStatus()
                        .equals("Refunded", ignoreCase = true)) {
                    vh1?.txtstatus?.setTextColor(Color.MAGENTA)
                } else if (item.getStatus()
                        .equals("Under Queue", ignoreCase = true)) {
                    vh1?.txtstatus?.setTextColor(Color.CYAN)
                } else if (item.getStatus()
                        .equals("Initiated", ignoreCase = true)) {
                    vh1?.txtstatus?.setTextColor(Color.rgb(200, 51, 2))
                }

                // Unlike type 0, the share listener gets the record itself rather than the holder.
                vh1?.shareBtn!!.setOnClickListener(ActionClickListener(this, 5, item))

            }

            2 -> {
                val vh: BillViewHolder? = viewHolder as BillViewHolder?
                val bill: BillRecord = items[position] as BillRecord

                val txtstatus = bill.statusText
                vh?.txtstatus?.text = txtstatus

                val txtTrasacid = bill.transactionId
                vh?.txtTrasacid?.text = txtTrasacid

                val txtbilltype = bill.billType
                vh?.txtbilltype?.text = txtbilltype

                val txttr = bill.customerNumber
                vh?.txtBnfNumber?.text = txttr

                val txtpayment = bill.paymentStatus
                vh?.txtTrasacAmount?.text = txtpayment

                val txtRECno = bill.receiptNo
                vh?.txtPaymentST?.text = txtRECno

                val txtOpratorName = bill.serviceId
                vh?.txtstNumber?.text = txtOpratorName

                val txttrperc = bill.percentage
                vh?.txtstoustline?.text = txttrperc

                val txtBk = bill.serviceName
                vh?.txtAmount?.text = txtBk

                val fee = bill.fee
                vh?.txtTrastype?.text = fee

                val tranid = bill.referenceNo
                vh?.txtRechName?.text = tranid

                // ignoreCase is false, so only the exact string "Success" shows the share button;
                // "SUCCESS" hides it.
                if (bill.paymentStatus.equals("Success", false)) {
                    vh?.BBPSShare!!.visibility = View.VISIBLE
                } else {
                    vh?.BBPSShare!!.visibility = View.GONE
                }
                // The listener gets the adapter, code 1 and the bill.
                vh?.BBPSShare!!.setOnClickListener(ClickDispatchListener(this, 1, bill))
            }

            3 -> {
                val mView: MenuViewHolder? = viewHolder as MenuViewHolder?
                val item: UtilityEntry? = items[position] as UtilityEntry?

                val title = item?.title
                mView?.mTitle!!.text = title
                val img = item?.imageRes
                // imageRes must be non-null, or the !! throws before the click listener is set.
                mView.mImageView!!.setImageResource(img!!)
                // Note the argument order here: item first and adapter last, the reverse of the
                // type 2 call.
                mView.card!!.setOnClickListener(ClickDispatchListener(item, 11, this))

            }

            else -> {
                val vh: OrderListViewHolder? = viewHolder as OrderListViewHolder?
                val bill: AepsTransactionItem? = items[position] as AepsTransactionItem?

                val txtstatus = bill?.transactionId
                vh?.txtstatus?.text = txtstatus

                val rv2l1t1txt1 = bill?.serviceName
                vh?.rv2l1t1txt1?.text = rv2l1t1txt1

                val rv2l3t1txt1 = bill?.accountNo
                vh?.rv2l3t1txt1?.text = rv2l3t1txt1

                val statusTxt = bill?.statusMessage
                vh?.statusTxt?.text = statusTxt

                val PstatusTxt = bill?.bankName
                vh?.bankNameTxt?.text = PstatusTxt

                val rv2l3t4txt1 = bill?.operatorRef
                vh?.rv2l3t4txt1?.text = rv2l3t4txt1

                val rv2l3t5txt1 = bill?.customerNo
                vh?.rv2l2t1txt1?.text = rv2l3t5txt1

                val rv2l5t1txt1 = bill?.dateTime
                vh?.rv2l5t1txt1?.text = rv2l5t1txt1

                // Only the "ACC Bal:" label is removed, so "ACC Bal: 1200" becomes " 1200" with
                // its leading space.
                val txtTxtPercent = bill?.balance?.replace("ACC Bal:", "")
                vh?.rv2l1t3txt1?.text = txtTxtPercent

                // Concatenating onto a null-safe chain gives "null%" when the item is null; the
                // amount line below likewise gives "Rs : null".
                val txtorederid = bill?.commission + "%"
                vh?.txtorederid?.text = txtorederid

                val TvCardNo = "Rs : " + bill?.amount
                vh?.rv2l1t11txt1?.text = TvCardNo

                // the adapter's context field carries the service number for this list type
                val t = context as String

                // "97" and "25" relabel the card field as a credit-card or Aadhaar number; any
                // other value keeps whatever text the view already shows.
                if (t == "97") {
                    vh?.TvCardNo!!.text = "Credit Card No :"
                }


                if (t == "25") {
                    vh?.TvCardNo!!.text = "Aadhaar Card No :"
                }

                // This chain has no Initiated case, unlike types 0 and 1. The status text is
                // written after the colour is chosen.
                if (bill?.status.equals("PENDING", ignoreCase = true)) {
                    vh?.txtTransStatus!!.setTextColor(Color.BLUE)
                } else if (bill?.status.equals("Success", ignoreCase = true)) {
                    vh?.txtTransStatus!!.setTextColor(Color.rgb(0, 100, 0))
                } else if (bill?.status.equals("Failed", ignoreCase = true)) {
                    vh?.txtTransStatus!!.setTextColor(Color.RED)
                } else if (bill?.status.equals("Hold", ignoreCase = true)) {
                    vh?.txtTransStatus!!.setTextColor(Color.parseColor("#CA9400"))
                } else if (bill?.status.equals("Refunded", ignoreCase = true)) {
                    vh?.txtTransStatus!!.setTextColor(Color.MAGENTA)
                } else if (bill?.status.equals("Under Queue", ignoreCase = true)) {
                    vh?.txtTransStatus!!.setTextColor(Color.CYAN)
                }
                vh?.txtTransStatus!!.text = bill?.status

            }
        }
    }

    /**
     * Each branch returns items.size, so the count depends only on the list and never on the type.
     */
    override fun getItemCount(): Int {
        return when (type) {
            0 -> items.size
            1 -> items.size
            2 -> items.size
            3 -> items.size
            else -> items.size
        }
    }
}
