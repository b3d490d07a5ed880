/*
 * An activity that shows a list of service types, taken from a local SQLite cache table or, when
 * that table is empty, requested from the server. onCreate chooses the cache table from the
 * "pagenm" and "otherpagenm" extras, reads it with loadServiceTypesFromDb, and either displays the
 * rows or sends a service-type list request. handleServiceTypeResponse takes a parsed response,
 * displays the list it holds and replaces the cache table's contents with it. showServiceTypes
 * either binds the list to the RecyclerView or, when AppConfig.selectedService matches a known
 * label, opens NPUtilityService directly and closes this screen.
 */
package com.nornenix

import com.nornenix.adpter.TransactionAdapter
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.billing.ui.DataSyncTask
import app.billing.ui.OperatorSearchCallback
import app.billing.ui.UtilityCategoryResultCallback
import config.AppConfig
import model.BillRecord
import org.json.JSONArray
import org.json.JSONObject

class NPUtilityCategory : MainActivity() {
    /**
     * Both getters look up the view again on each access, and the !! throws if the current layout
     * has no view with that id.
     */
    val llNoData: View get() = findViewById<View>(R.id.llNoData)!!
    val rvServiceTypes: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvServiceTypes)!!
    var serviceTypes: ArrayList<BillRecord> = ArrayList()
    var pageName: String = ""
    var otherPageName: String = ""
    /**
     * Stays empty until onCreate sets it, and loadServiceTypesFromDb and the cache rewrite both
     * use whatever value it holds, so it must be assigned before either runs.
     */
    var tableName: String = ""
    lateinit var othermAdapter: TransactionAdapter
    var isFinish: Boolean = true
    /**
     * Built during property initialisation with the activity as context, and it opens the database
     * named "NP" followed by AppConfig.dbNameSuffix.
     */
    val dbHelper = DataSyncTask(this, AppConfig.dbVersion, "NP${AppConfig.dbNameSuffix}")

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.lpl_np_utility_category_screen)
        supportActionBar!!.setBackgroundDrawable(ColorDrawable(Color.parseColor(AppConfig.themeColor)))
        // The "pagenm" extra is required, because the !! throws when the starting intent does not
        // carry it.
        pageName = intent.getStringExtra("pagenm")!!
        isFinish = intent.getBooleanExtra("isFinish", true)
        if (intent.hasExtra("otherpagenm")) {
            otherPageName = intent.getStringExtra("otherpagenm")!!
        }
        // When the cache has rows, loadServiceTypesFromDb runs twice: once to test the size and
        // once to keep the result.
        if (pageName == this.resources.getString(R.string.lbl_np_utility)) {
            tableName = dbHelper.utilityTypeTable
            if (loadServiceTypesFromDb().size > 0) {
                serviceTypes = loadServiceTypesFromDb()
                showServiceTypes(serviceTypes)
            } else {
                sendRequest("<REQTYPE>NPWAGSTL</REQTYPE><OU>1</OU>", "NPWA_GetServiceTypeList", this, UtilityCategoryResultCallback(this, 0))
            }
        }
        // This check does not depend on the one above, so a match on otherPageName also selects
        // the utility table. Its request uses OperatorSearchCallback with 1 instead of
        // UtilityCategoryResultCallback.
        if (otherPageName == this.resources.getString(R.string.lbl_np_utility)) {
            tableName = dbHelper.utilityTypeTable
            if (loadServiceTypesFromDb().size > 0) {
                serviceTypes = loadServiceTypesFromDb()
                showServiceTypes(serviceTypes)
            } else {
                sendRequest("<REQTYPE>NPWAGSTL</REQTYPE><OU>1</OU>", "NPWA_GetServiceTypeList", this, OperatorSearchCallback(this, 1))
            }
        }
        // Every page other than the utility label falls back to serviceTypeTable, unless the
        // otherPageName block has already set tableName. The request sent here has no OU element.
        if (pageName != this.resources.getString(R.string.lbl_np_utility)) {
            if (tableName == "") {
                tableName = dbHelper.serviceTypeTable
            }
            if (loadServiceTypesFromDb().size > 0) {
                serviceTypes = loadServiceTypesFromDb()
                showServiceTypes(serviceTypes)
            } else {
                sendRequest("<REQTYPE>NPWAGSTL</REQTYPE>", "NPWA_GetServiceTypeList", this, UtilityCategoryResultCallback(this, 1))
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        (menu?.findItem(R.id.action_search)?.actionView as SearchView).setOnQueryTextListener(OperatorSearchCallback(this, 2))
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Returns an empty list when the query throws SQLiteException, which leaves the cursor null,
     * or when the table has no rows. Only the id and name columns are copied into each BillRecord.
     */
    fun loadServiceTypesFromDb(): ArrayList<BillRecord> {
        val tableName = tableName
        val dataBaseHelper = dbHelper
        var rawQuery: Cursor? = null
        try {
            val readableDatabase = dataBaseHelper.readableDatabase
            // Stores the opened database on the helper's database field before the query runs.
            dataBaseHelper.database = readableDatabase
            // The table name is placed straight into the SQL, so it must be one of the helper's
            // table names.
            rawQuery = readableDatabase.rawQuery("select * from $tableName ", null)
        } catch (e: SQLiteException) {
            e.printStackTrace()
        }
        val arrayList = ArrayList<BillRecord>()
        if (rawQuery != null && rawQuery.count > 0) {
            // Moving to the first row before the do-while loop reads every row exactly once; the
            // count check above keeps this loop off an empty cursor.
            rawQuery.moveToFirst()
            do {
                val string = rawQuery.getString(rawQuery.getColumnIndex(dataBaseHelper.columnId))
                val string2 = rawQuery.getString(rawQuery.getColumnIndex(dataBaseHelper.columnName))
                val operatorRecord = BillRecord()
                operatorRecord.id = string
                operatorRecord.name = string2
                arrayList.add(operatorRecord)
            } while (rawQuery.moveToNext())
        }
        rawQuery?.close()
        return arrayList
    }

    /**
     * An empty list changes nothing on screen, so llNoData keeps its visibility from the layout.
     */
    fun showServiceTypes(list: ArrayList<BillRecord>) {
        if (!list.isEmpty()) {
            llNoData.visibility = View.GONE
            val str: Intent
            val stringExtra: String
            // A preselected service opens its service screen directly instead of the list
            when {
                // Each branch compares the configured service with one label and picks its sertype
                // code. For example, a selectedService equal to lbl_np_ew_fs sends "49" to
                // NPUtilityService.
                AppConfig.selectedService == this.resources.getString(R.string.lbl_np_ew_es) -> {
                    str = Intent(this, NPUtilityService::class.java)
                    stringExtra = "15"
                }
                AppConfig.selectedService == this.resources.getString(R.string.lbl_np_ew_ls) -> {
                    str = Intent(this, NPUtilityService::class.java)
                    stringExtra = "16"
                }
                AppConfig.selectedService == this.resources.getString(R.string.lbl_np_ew_lros) -> {
                    str = Intent(this, NPUtilityService::class.java)
                    stringExtra = "13"
                }
                AppConfig.selectedService == this.resources.getString(R.string.lbl_np_ew_lsos) -> {
                    str = Intent(this, NPUtilityService::class.java)
                    stringExtra = "19"
                }
                AppConfig.selectedService == this.resources.getString(R.string.lbl_np_ew_sls) -> {
                    str = Intent(this, NPUtilityService::class.java)
                    stringExtra = "18"
                }
                AppConfig.selectedService == this.resources.getString(R.string.lbl_np_ew_fs) -> {
                    str = Intent(this, NPUtilityService::class.java)
                    stringExtra = "49"
                }
                AppConfig.selectedService == this.resources.getString(R.string.lbl_np_ew_hcs) -> {
                    str = Intent(this, NPUtilityService::class.java)
                    stringExtra = "12"
                }
                AppConfig.selectedService == this.resources.getString(R.string.lbl_np_ew_ms) -> {
                    str = Intent(this, NPUtilityService::class.java)
                    stringExtra = "37"
                }
                AppConfig.selectedService == this.resources.getString(R.string.lbl_np_ew_us) -> {
                    str = Intent(this, NPUtilityService::class.java)
                    stringExtra = "39"
                }
                else -> {
                    // With no preselected match, the list is bound to the RecyclerView through
                    // TransactionAdapter, which also receives pageName. The return skips the
                    // launch code below.
                    othermAdapter = TransactionAdapter(this, list, pageName)
                    rvServiceTypes.layoutManager = LinearLayoutManager(this)
                    rvServiceTypes.itemAnimator = DefaultItemAnimator()
                    rvServiceTypes.adapter = othermAdapter
                    return
                }
            }
            // Every matching branch reaches this point with both values set, so the service screen
            // receives the code and the page name. finish removes this screen from the back stack.
            str.putExtra("sertype", stringExtra)
            str.putExtra("pagenm", pageName)
            this.startActivity(str)
            this.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left)
            this.finish()
        }
    }

    override fun onBackPressed() {
        // A direct launch with a selected service sends a session-close request instead of moving
        // to another screen. Any other case returns to NPHomePage.
        if (AppConfig.isDirectLaunch && AppConfig.selectedService != "") {
            Log.e("TAG", "onBackPressed: LOGOUT")
            sendRequest("<REQTYPE>NPWASC</REQTYPE>", "NPWA_SessionClose", this, OperatorSearchCallback(this, 0))
        } else {
            this.startActivity(Intent(this, NPHomePage::class.java))
            this.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right)
            this.finish()
        }
    }

    companion object {
        /**
         * An STCODE of 0 means success. In that case STMSG holds either an array of service types
         * or a single object. Any other code shows STMSG as an error alert. A missing key or the
         * wrong JSON type throws, and the exception is only printed, so the screen and the cache
         * stay as they were.
         */
        fun handleServiceTypeResponse(utilityCategory: NPUtilityCategory, json: JSONObject) {
            val dataBaseHelper = utilityCategory.dbHelper
            val arrayList = ArrayList<BillRecord>()
            try {
                when {
                    json.getInt("STCODE") == 0 -> {
                        when {
                            json["STMSG"] is JSONArray -> {
                                val jSONArray = json.getJSONArray("STMSG")
                                // For an empty array the range 0..-1 is empty, so no records are
                                // added, and the size check below returns without touching the
                                // display or the cache.
                                for (i: Int in 0..jSONArray.length()-1) {
                                    val jSONObject = jSONArray.getJSONObject(i)
                                    val billRecord = BillRecord()
                                    billRecord.id = jSONObject.getString("SERTYPEID")
                                    billRecord.name = jSONObject.getString("SERTYPENAME")
                                    arrayList.add(billRecord)
                                }
                            }
                            else -> {
                                val jSONObject2 = json.getJSONObject("STMSG")
                                val operatorRecord = BillRecord()
                                operatorRecord.id = jSONObject2.getString("SERTYPEID")
                                operatorRecord.name = jSONObject2.getString("SERTYPENAME")
                                arrayList.add(operatorRecord)
                            }
                        }
                        when {
                            arrayList.size > 0 -> {
                                utilityCategory.serviceTypes = arrayList
                                // The list is shown before the cache is rewritten. If
                                // showServiceTypes opens NPUtilityService, finish only schedules
                                // closing the screen, so the two database calls below still run.
                                utilityCategory.showServiceTypes(arrayList)
                                // Replace the cached service types with the fresh list
                                dataBaseHelper.clearTable(utilityCategory.tableName)
                                dataBaseHelper.insertRecords(utilityCategory.tableName, arrayList)
                                return
                            }
                            else -> {
                                return
                            }
                        }
                    }
                    else -> {
                        MainActivity.showAlert(utilityCategory, R.drawable.ic_np_error, json.getString("STMSG"))
                        return
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
