/*
 * Drives MainActivity under Robolectric, with every test starting through launch(), which records
 * its controller so closeActivities can tear it down and reset the process-wide night mode.
 * Helpers type marks and click calculate, rebuild the options menu through onCreateOptionsMenu,
 * pick an item and then drain the main looper, and unwrap the chooser intent that sharing starts.
 * The tests cover percentages and their colour bands, field errors, toasts, shared text, the
 * DARK_MODE preference across a relaunch, and the About dialog.
 */
package com.telrevo.studentpercentagecalculator

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.content.ContextCompat
import app.result.ResultButtonListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Every controller is kept, including the first of a relaunch pair, so none stays resumed into
     * the next test.
     */
    private val launched = mutableListOf<ActivityController<MainActivity>>()

    /**
     * setup() runs create, start and resume, so views and listeners exist on return.
     */
    private fun launch(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).also { launched += it }.setup().get()

    /** Each test starts as a new process does: no live activity and no night mode chosen yet. */
    @After
    fun closeActivities() {
        launched.forEach { it.pause().stop().destroy() }
        // Night mode is static in AppCompatDelegate; left at YES, it would break the launch and
        // unchecked-menu assertions of later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
    }

    private fun MainActivity.calculate(marks: String, total: String) {
        edtMarksScored.setText(marks)
        edtTotalMarks.setText(total)
        btnCalculate.performClick()
    }

    /**
     * A fresh MenuBuilder each call, so the checked state reflects what the activity has stored at
     * that moment.
     */
    private fun MainActivity.menu() = MenuBuilder(this).also { onCreateOptionsMenu(it) }

    private fun MainActivity.pick(id: Int) = menu().findItem(id).also {
        onOptionsItemSelected(it)
        // Idling runs work the selection posted, such as showing a dialog, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun MainActivity.sharedIntent(title: String): Intent {
        // This consumes the started intent; if nothing was started, the null fails the test at the
        // action check.
        val chooser = shadowOf(this).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE))
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    /**
     * Opens the private preferences file named by string resource 2131755175, where the DARK_MODE
     * flag is read.
     */
    private fun MainActivity.prefs() = getSharedPreferences(getString(2131755175), Context.MODE_PRIVATE)

    @Test
    fun launchShowsLayoutAndJoinsButtons() {
        val activity = launch()
        // Launching with no stored preference sets NO explicitly rather than leaving the reset
        // UNSPECIFIED.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertTrue(activity.findViewById<TextView>(2131231206) === activity.txtPercentage)
        for (button in listOf(activity.btnCalculate, activity.btnClear, activity.btnSend)) {
            assertTrue(shadowOf(button).onClickListener is ResultButtonListener)
        }
    }

    @Test
    fun calculateShowsPercentage() {
        val activity = launch()
        activity.calculate("45", "60")
        assertEquals("75.00%", activity.txtPercentage.text.toString())
        // 45 / 60 = 0.75, shown as 75.00%, which falls in the band coloured R.color.perfect.
        assertEquals(ContextCompat.getColor(activity, R.color.perfect), activity.txtPercentage.currentTextColor)
        assertTrue(ShadowToast.showedToast("Result Generated"))
    }

    @Test
    fun calculateColoursTheBandsAtTheirEdges() {
        val activity = launch()
        // With a total of 100 the marks equal the percentage, so 33.99/34 and 75.99/76 test both
        // edges of the middle band.
        val bands = mapOf(
            "33.99" to R.color.result_failure_text_color, "34" to R.color.perfect,
            "75.99" to R.color.perfect, "76" to R.color.result_success_text_color
        )
        for ((marks, color) in bands) {
            activity.calculate(marks, "100")
            // Passing the marks as the message names the failing edge.
            assertEquals(marks, ContextCompat.getColor(activity, color), activity.txtPercentage.currentTextColor)
        }
    }

    @Test
    fun calculateFlagsEmptyMarksThenEmptyTotal() {
        val activity = launch()
        // With both fields empty only the marks field is flagged, since the check stops at the
        // first empty field.
        activity.calculate("", "")
        assertEquals("Required", activity.edtMarksScored.error)
        assertNull(activity.edtTotalMarks.error)
        activity.calculate("5", "")
        assertEquals("Required", activity.edtTotalMarks.error)
        assertTrue(activity.edtTotalMarks.hasFocus())
        // No percentage is written while a field is missing.
        assertEquals("", activity.txtPercentage.text.toString())
    }

    @Test
    fun calculateRefusesNonNumbers() {
        val activity = launch()
        activity.calculate("12a", "100")
        assertTrue(ShadowToast.showedToast("Please Enter a Number!!!"))
        assertEquals("", activity.txtPercentage.text.toString())
    }

    @Test
    fun clearEmptiesPercentage() {
        val activity = launch()
        activity.calculate("45", "60")
        activity.btnClear.performClick()
        assertEquals("", activity.txtPercentage.text.toString())
    }

    @Test
    fun sendSharesResult() {
        val activity = launch()
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The active network gets the INTERNET capability, so the send takes its online path.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        activity.calculate("45", "60")
        activity.btnSend.performClick()
        assertFalse(ShadowToast.showedToast("Internet Connection is not Found"))
        // This toast appears whether or not a connection exists; the offline test shows the same.
        assertTrue(ShadowToast.showedToast("Generating Result..."))
        val text = activity.sharedIntent("Share Result Using...").getStringExtra(Intent.EXTRA_TEXT)!!
        // The marks appear as floats ("45.0", "60.0") and the percentage with two decimals,
        // alongside string resource 2131755037 and the store link.
        for (part in listOf("45.0", "60.0", "75.00%", activity.getString(2131755037),
                "https://play.google.com/store/apps/details?id=com.telrevo.studentpercentagecalculator")) {
            assertTrue(part, text.contains(part))
        }
    }

    @Test
    fun sendWarnsWhenOffline() {
        val activity = launch()
        // No capability is set, so the offline toast shows, yet sending still goes on without a
        // prior calculation.
        activity.btnSend.performClick()
        assertTrue(ShadowToast.showedToast("Internet Connection is not Found"))
        assertTrue(ShadowToast.showedToast("Generating Result..."))
    }

    @Test
    fun menuShowsDarkModeFlag() {
        val item = launch().menu().findItem(2131230781)
        assertTrue(item.isCheckable)
        // Unchecked when nothing is stored, which relies on the reset in closeActivities.
        assertFalse(item.isChecked)
    }

    @Test
    fun darkModeToggles() {
        val activity = launch()
        assertTrue(activity.pick(2131230781).isChecked)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The default false means a missing key fails the check.
        assertTrue(activity.prefs().getBoolean("DARK_MODE", false))
    }

    @Test
    fun darkModeSurvivesRelaunchAndFlipsBack() {
        launch().pick(2131230781)
        // The second launch reads the stored flag and applies YES before any menu action.
        val relaunched = launch()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertTrue(relaunched.menu().findItem(2131230781).isChecked)
        assertFalse(relaunched.pick(2131230781).isChecked)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        // The default true means only a stored false passes.
        assertFalse(relaunched.prefs().getBoolean("DARK_MODE", true))
    }

    @Test
    fun shareAppSendsLink() {
        val activity = launch()
        activity.pick(2131230790)
        val share = activity.sharedIntent("Share via")
        // The subject is fixed text, separate from the chooser title.
        assertEquals("My App", share.getStringExtra(Intent.EXTRA_SUBJECT))
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.contains(activity.getString(2131755037)))
        assertTrue(text.contains("details?id=com.telrevo.studentpercentagecalculator"))
    }

    @Test
    fun aboutShowsDialogClosedByOk() {
        val activity = launch()
        activity.pick(2131230771)
        // The cast requires the activity to build the dialog with the AppCompat AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("About", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        // The message combines three string resources.
        for (id in listOf(2131755037, 2131755036, 2131755038)) {
            assertTrue(message.contains(activity.getString(id)))
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The button's click and dismissal pass through the main looper's queue, so idling runs
        // them before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }
}
