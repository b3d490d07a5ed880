/*
 * Shows the active services of one service type, read from a local database through DataSyncTask,
 * and falls back to a web request when no cached rows match. onCreate reads the "sertype" and
 * "pagenm" extras, colours the action bar, asks for storage permissions, then either fills the
 * RecyclerView via showServices or calls callWebService with a ResponseHandler2. The search menu
 * is built only if serviceList already holds rows when onCreateOptionsMenu runs. Pressing back
 * either sends a session-close request or reopens NPUtilityCategory with the same extras.
 */
package com.nornenix

import android.Manifest
import android.app.SearchManager
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.ui.DataSyncTask
import app.billing.ui.ServiceSearchCallback
import app.dashboard.listeners.ResponseHandler2
import config.AppConfig
import model.BillRecord
import com.nornenix.adpter.OtherServiceAdapter
import java.util.ArrayList

class NPUtilityService : MainActivity() {
    /**
     * Built at field initialisation with this activity as context; the database name is "NP"
     * followed by AppConfig.databaseSuffix.
     */
    val dbHelper = DataSyncTask(this, AppConfig.databaseVersion, "NP" + AppConfig.databaseSuffix)
    /**
     * Stays null unless onCreate finds cached rows, and onCreateOptionsMenu reads that null to
     * skip the search menu.
     */
    var serviceList: ArrayList<BillRecord>? = null
    /**
     * Assigned only by showServices on a non-empty list; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: OtherServiceAdapter
    var serviceType: String = ""
    var pageName: String = ""

    /**
     * Returns the inherited responseMessage and AppConfig.serType as a RESULT_OK result, then
     * calls super.onBackPressed so the session-close logic in this class's onBackPressed is
     * bypassed.
     */
    fun finishWithResult() {
        val intent = Intent()
        intent.putExtra("msg", responseMessage)
        intent.putExtra("Sertype", AppConfig.serType)
        setResult(RESULT_OK, intent)
        super.onBackPressed()
    }

    /**
     * Filters the services table on the service-type column and maps each row to a BillRecord; a
     * null or empty cursor yields an empty list, and the cursor is closed in both cases.
     */
    fun loadServicesFromDb(servicetype: String): ArrayList<BillRecord> {
        val cursor: Cursor? = dbHelper.queryRecords(dbHelper.tableServices, dbHelper.colServiceType, servicetype)
        val services: ArrayList<BillRecord> = ArrayList()
        if (cursor != null && cursor.count > 0) {
            // count > 0 guarantees a first row, so the do-while body can read before the first
            // moveToNext.
            cursor.moveToFirst()
            do {
                val string = cursor.getString(cursor.getColumnIndex(dbHelper.colServiceId))
                val string2 = cursor.getString(cursor.getColumnIndex(dbHelper.colServiceName))
                val string3 = cursor.getString(cursor.getColumnIndex(dbHelper.colCategory))
                val bean = BillRecord()
                bean.serviceId = string
                bean.serviceName = string2
                bean.SerTpID = string3
                bean.icon = cursor.getString(cursor.getColumnIndex(dbHelper.colIcon))
                bean.ub = cursor.getInt(cursor.getColumnIndex(dbHelper.colActive))
                // only services flagged as active are listed
                if (bean.ub == 1) {
                    services.add(bean)
                }
            } while (cursor.moveToNext())
        }
        cursor?.close()
        return services
    }

    fun showServices(serviceList: ArrayList<BillRecord>?) {
        // The !! makes a null list throw; an empty list only reveals msgText and leaves the
        // RecyclerView untouched.
        if (serviceList!!.size > 0) {
            findViewById<TextView>(R.id.msgText).visibility = View.GONE
            adapter = OtherServiceAdapter(this, serviceList, pageName)
            findViewById<RecyclerView>(R.id.services_rview).layoutManager =
                LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.services_rview).itemAnimator = DefaultItemAnimator()
            findViewById<RecyclerView>(R.id.services_rview).adapter = adapter
        } else {
            findViewById<TextView>(R.id.msgText).visibility = View.VISIBLE
        }
    }

    override fun onBackPressed() {
        // Both conditions must hold: an active session and a non-empty serType; otherwise the
        // activity navigates instead of calling the server.
        if (AppConfig.sessionActive && AppConfig.serType != "") {
            callWebService(
                "<REQTYPE>NPWASC</REQTYPE>",
                "NPWA_SessionClose",
                this,
                ServiceSearchCallback(this)
            )
        } else {
            val intent = Intent(this, NPUtilityCategory::class.java).apply {
                putExtra("sertype", serviceType)
                putExtra("pagenm", pageName)
            }
            startActivity(intent)
            // Called right after startActivity so the slide animations apply to this transition.
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_services)
        // Color.parseColor throws IllegalArgumentException if themeColor is not a parsable colour
        // string.
        var colors: Int = Color.parseColor(AppConfig.themeColor)
        val colorDrawable = ColorDrawable(colors)
        supportActionBar!!.setBackgroundDrawable(colorDrawable)
        val intent = intent
        // A missing extra makes getStringExtra return null, and null.toString() gives the literal
        // "null", which is then used as the service type.
        serviceType = intent.getStringExtra("sertype").toString()
        pageName = intent.getStringExtra("pagenm").toString()
        val permissions =
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        var allPermissionsGranted = true
        // Stops at the first permission not granted; the request is asynchronous, so loading below
        // goes ahead without waiting for the answer.
        for (i in permissions.indices) {
            val result = ContextCompat.checkSelfPermission(this, permissions[i])
            if (result != PackageManager.PERMISSION_GRANTED) {
                allPermissionsGranted = false
                break
            }
        }
        if (!allPermissionsGranted) {
            ActivityCompat.requestPermissions(this, permissions, 1)
        }
        findViewById<ImageView>(R.id.searchImg).visibility = View.VISIBLE
        // Local rows take priority; the NPWA_GetServiceList request is sent only when no active
        // row matches serviceType.
        if (loadServicesFromDb(serviceType).isNotEmpty()) {
            serviceList = loadServicesFromDb(serviceType)
            showServices(serviceList)
        } else {
            val otherServicesXml =
                "<REQTYPE>NPWAGSL</REQTYPE><OU>0</OU>"
            callWebService(
                otherServicesXml,
                "NPWA_GetServiceList",
                this,
                ResponseHandler2(15, this)
            )
        }
    }

    /**
     * The search menu is inflated only for a non-null, non-empty serviceList; otherwise the menu
     * is left to the superclass.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (serviceList != null) {
            if (serviceList!!.size > 0) {
                val inflater = menuInflater
                inflater.inflate(R.menu.menu_search, menu)

                val searchItem: MenuItem? = menu?.findItem(R.id.menuSearch)
                val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager
                // The cast needs the menuSearch item's action view to be an androidx SearchView,
                // and query text goes to ServiceSearchCallback.
                val searchView: SearchView = searchItem?.actionView as SearchView
                searchView.setOnQueryTextListener(ServiceSearchCallback(this))
            }
        }
        return super.onCreateOptionsMenu(menu)
    }
}
