package com.cyrovia.mp3cutter.mp3merger.activities

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.cyrovia.mp3cutter.mp3merger.R
import com.cyrovia.mp3cutter.mp3merger.utils.Constants
import java.util.Locale

/**
 * Base for every screen that must show text in the saved language and run the storage/media
 * permission flow.
 */
open class BaseActivity : AppCompatActivity() {
    companion object {
        /**
         * Shared by every activity and assigned in onCreate, so it stays null until the first
         * BaseActivity has been created.
         */
        var sharedPreferencesForLanguagePosition: SharedPreferences? = null
    }
    private var strPermission: Array<String> = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    val requestCode = 200

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPreferencesForLanguagePosition = getSharedPreferences("languagePosition", MODE_PRIVATE)
        // The stored language code defaults to "en" when nothing has been saved yet.
        val sharedLang=sharedPreferencesForLanguagePosition?.getString("languagePosition", "en")
        Constants.language = sharedLang
        var locale: Locale? = if (sharedLang != null) Locale(sharedLang) else null
        Locale.setDefault(locale)

        // Resources are updated here, in onCreate. Subclasses inflate their layouts after calling
        // super.onCreate, so their strings load in the chosen locale.
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)

    }



    /**
     * Checks whether the media (API 33+) or storage permissions are granted
     **/
    protected open fun checkPermission(): Boolean {
        // On API 33+ only READ_MEDIA_IMAGES decides the result, even though READ_MEDIA_VIDEO is
        // requested too.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val images = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES)
            images == PackageManager.PERMISSION_GRANTED
        } else {
            // Below API 33, read-storage must be granted; write-storage is not granted above API 28.
            val storage = ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            storage == PackageManager.PERMISSION_GRANTED
        }

    }

    /**
     * Requests the media permissions on API 33+ and the storage permissions below it
     */
    protected fun requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_IMAGES
                ),
                requestCode
            )
        } else {
            ActivityCompat.requestPermissions(this, strPermission, requestCode)
        }
    }

    /**
     * This is registered as a field initializer, so registration happens before the activity is
     * started, as the Activity Result API requires.
     */
    private val requestSettingPermission =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Back from the app settings screen: proceed if the permissions are now granted
            if (checkPermission()) {
               // The extras come from the intent that launched this activity and are false when
               // absent.
               val filePath= intent.getBooleanExtra("filePath",false)
                val pdfFile= intent.getBooleanExtra("pdfFile",false)
                handlePermissionGranted(filePath,pdfFile)

            }
        }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val filePath= intent.getBooleanExtra("filePath",false)
        val pdfFile= intent.getBooleanExtra("pdfFile",false)

        // An empty result array means the request was interrupted, and nothing is done in that
        // case. Requests that subclasses make under their own codes are left to them.
        if (requestCode == this.requestCode && grantResults.isNotEmpty()
        ) {

            // Only the first permission's result decides between proceeding and asking again.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e("11T2AG", "handlePermissionGranted: 5")

                handlePermissionGranted(filePath,pdfFile)

            } else {
                Log.e("11T2AG", "handlePermissionGranted: 1")
                Log.e("11T2AG", "handlePermissionGranted: 2")
                // After a denial, no rationale for any requested permission means the user chose
                // not to be asked again. From then on only the settings screen can grant it.
                if (permissions.none { shouldShowRequestPermissionRationale(it) }) {
                    Log.e("11T2AG", "handlePermissionGranted: 4")

                    settingAppPermissionDialog(getString(R.string.allow_all_permissions), { _, _ ->
                        openAppSettings()
                    })
                } else {

                    Log.e("11T2AG", "handlePermissionGranted: 3")

                    // The re-request asks again for the same permissions.
                    showMessageAllowPermissions(getString(R.string.allow_all_permissions), { _, _ ->
                        requestPermissions(
                            permissions,
                            requestCode
                        )
                    })


                }
            }
        }
    }

    private fun openAppSettings() {
        val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
        // The "package" URI opens this app's own details page in system settings.
        val uriPath = Uri.fromParts("package", packageName, null)
        intent.data = uriPath
        requestSettingPermission.launch(intent)
    }

    /**
     * method is used to proceed when all requested permission are granted
     */
    private fun handlePermissionGranted(filePath: Boolean, pdfFile: Boolean) {
        Log.e("11T2AG", "handlePermissionGranted: handle permission granted()")
        // The current activity is finished so that Back from MainActivity does not return here.
        startActivity(Intent(this,MainActivity::class.java))
        finish()

    }

    /**
     * default android show rationale dialog which is displayed when user has denied any permission for 1st time
     * with listener to allow permission or cancel dialog
     */
    private fun showMessageAllowPermissions(
        message: String,
        listener: DialogInterface.OnClickListener
    ) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(R.string.ok, listener)
            .setNegativeButton(R.string.cancel, null)
            .create()
            .show()
    }

    /**
     * custom dialog with listener to open app settings where user can approve all permissions
     *
     * @param message  to display in dialog detail
     * @param listener dialog listener
     */
    private fun settingAppPermissionDialog(message: String, listener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(R.string.ok, listener)
            .setNegativeButton(R.string.cancel, null)
            .create()
            .show()
    }

}
