/*
 * Handles clicks on MainActivity's result controls, and the action number fixed when the listener
 * is built decides what each click does. Action 0 reads both text fields, validates them, computes
 * a percentage and writes it into txtPercentage, coloured by band. Action 1 empties that view. Any
 * other value checks for an internet connection and then calls the activity's shareResult. The
 * listener keeps no state of its own, because the input strings and parsed numbers are written
 * back onto the activity's fields.
 */
package app.result

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.telrevo.studentpercentagecalculator.MainActivity
import com.telrevo.studentpercentagecalculator.R

class ResultButtonListener(private val activity: MainActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // 0: calculate the percentage, 1: clear it, otherwise check the connection and continue
        when (action) {
            0 -> {
                activity.apply {
                    marksString = edtMarksScored.text.toString()
                    totalString = edtTotalMarks.text.toString()

                    // Marks are checked before the total, so when both are blank only the marks
                    // field gets the error and the focus.
                    if (marksString.isEmpty()) {
                        edtMarksScored.error = "Required"
                        edtMarksScored.requestFocus()
                    } else if (totalString.isEmpty()) {
                        edtTotalMarks.error = "Required"
                        edtTotalMarks.requestFocus()
                    } else {

                        // toFloatOrNull yields null for text such as "abc" instead of throwing,
                        // and those nulls are stored on the activity as well.
                        marksScored = marksString.toFloatOrNull()
                        marksTotal = totalString.toFloatOrNull()
                        val toast = if (marksScored != null && marksTotal != null && marksTotal != 0f) {
                            // Example: 45 out of 60 gives 45 * 100 / 60 = 75.0, shown as "75.00%"
                            // in the middle colour band. This is float division, so a total of 0
                            // would give Infinity or NaN, so the check above refuses it with the toast.
                            val result = (marksScored!! * 100) / marksTotal!!
                            // Rounds to two decimals, so 200 out of 300 (66.666...) prints as
                            // "66.67".
                            val resultOnTV = "%.2f".format(result)
                            txtPercentage.setTextColor(
                                if (result < 34f) {
                                    ContextCompat.getColor(
                                        applicationContext,
                                        R.color.result_failure_text_color
                                    )
                                } else if (result >= 34f && result < 76f) {
                                    activity.resources.getColor(R.color.perfect)
                                } else {
                                    ContextCompat.getColor(
                                        applicationContext,
                                        R.color.result_success_text_color
                                    )
                                }
                            )
                            txtPercentage.text = "$resultOnTV%"
                            Toast.makeText(activity, "Result Generated", Toast.LENGTH_SHORT)
                        } else {
                            // Reached when either field can't be parsed or the total is zero.
                            Toast.makeText(applicationContext, "Please Enter a Number!!!", Toast.LENGTH_SHORT)
                        }
                        // Each branch yields a Toast, so this one show call covers both outcomes.
                        toast.show()
                    }

                }

            }

            1 -> {
                // Only the displayed text is cleared, and the fields on the activity keep their
                // last values.
                activity.txtPercentage.text = ""
            }

            else -> {


                val connectivityManager =
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = connectivityManager.activeNetwork
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                // Missing capabilities are treated the same as having no internet.
                if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    Toast.makeText(
                        activity,
                        "Internet Connection is not Found",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }

                // The warning above does not end the click, so these steps run whether or not a
                // connection was found.
                Toast.makeText(activity, "Generating Result...", Toast.LENGTH_LONG).show()
                activity.shareResult()
            }


        }

    }
}
