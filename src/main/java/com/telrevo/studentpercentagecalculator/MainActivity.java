/*
 * Runs the one screen of a marks-to-percentage calculator. It restores a saved dark-mode choice,
 * finds the input fields, buttons and result text, and gives each button a ResultButtonListener
 * built from the activity and an index. The options menu can toggle and save night mode, share a
 * link to the app, or show an About dialog. shareResult sends the stored marks and the percentage
 * on screen as plain text. onCreate must run first, since it loads both the preferences object and
 * the dark-mode flag that the menu code reads.
 */
package com.telrevo.studentpercentagecalculator;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.result.AboutDialogListener;
import app.result.ResultButtonListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends AppCompatActivity {
    public Button btnCalculate;

    public Button btnClear;

    public Button btnSend;

    public EditText edtMarksScored;
    public EditText edtTotalMarks;
    public String marksString;
    public String totalString;
    /**
     * These boxed floats start at 0 in the constructor, so until something else sets them,
     * shareResult reports 0.0 for both marks.
     */
    public Float marksScored;

    public Float marksTotal;
    public SharedPreferences sharedPreferences;
    public String savedText;
    public String savedTitle;
    public TextView txtPercentage;
    /**
     * Mirrors the DARK_MODE preference: onCreate loads it, and the menu toggle flips it and writes
     * it back.
     */
    public boolean darkMode;

    public MainActivity() {
        this.marksScored = 0f;
        this.marksTotal = 0f;
    }
    /**
     * Builds one plain-text message from marksScored, marksTotal and whatever txtPercentage
     * currently shows, so the shared percentage is the displayed text and is not recomputed. A
     * Float prints with a decimal, so a score of 45 appears as 45.0.
     */
    public final void shareResult() {
        // The store link is built from the running package name, so it follows whatever id the app
        // is installed under.
        String storeUrl = "https://play.google.com/store/apps/details?id=" + getPackageName();


        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("\nMarks Scored : ").append(marksScored).append(" ");
        stringBuilder.append("\nOut of Marks : ").append(marksTotal).append(" ");
        stringBuilder.append("\n\nPercentage : ").append(txtPercentage.getText()).append(" ");

        stringBuilder.append("\n\n\nCheck out this amazing app!!!\n")
                .append("*").append(getString(2131755037)).append("* ").append(storeUrl);

        shareIntent.putExtra(Intent.EXTRA_TEXT, stringBuilder.toString());

        startActivity(Intent.createChooser(shareIntent, "Share Result Using..."));
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");

        // Handled items still reach the super call at the end, so the return value comes from the
        // superclass rather than from whether a case matched.
        switch (item.getItemId()) {
            case 2131230781:
                // When item is selected change the state, toggle between DARK VS LIGHT mode
                this.darkMode = !this.darkMode;
                // The new default night mode is applied first and then saved with apply(), which
                // writes asynchronously. The menu checkmark is then set to match the flag.
                AppCompatDelegate.setDefaultNightMode(this.darkMode
                        ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);

                SharedPreferences sharedPreferences = this.sharedPreferences;
                SharedPreferences.Editor editor;
                if (sharedPreferences != null) {
                    editor = sharedPreferences.edit();
                    editor.putBoolean("DARK_MODE", this.darkMode);
                    editor.apply();

                    item.setChecked(this.darkMode);

                    break;
                } else {
                    // Reached only if sharedPreferences was never assigned, meaning onCreate has
                    // not run. The helper throws, so the throw null after it never executes.
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
            case 2131230790:
                // Share a link to the app
                String storeUrl = "https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My App");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Check out this amazing app!!!\n*"
                        + getString(2131755037) + "* " + storeUrl);
                startActivity(Intent.createChooser(shareIntent, "Share via"));
                break;
                
            case 2131230771:
                // Show the About dialog
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
                dialogBuilder.setTitle("About");
                // Html.fromHtml turns the line breaks and bold tags into styled text around three
                // resource strings: name, description and version.
                dialogBuilder.setMessage(Html.fromHtml("<br>App Name : <br>"
                        + "<b>" + getString(2131755037) + "</b>"
                        + "<br><br>Description : <br>"
                        + "<b>" + getString(2131755036) + "</b>"
                        + "<br><br>Version:<br>"
                        + "<b>" + getString(2131755038) + "</b>"
                        + "<br><br>Share for More Amazing Apps" + "<b>"
                ));

                AboutDialogListener okListener = new AboutDialogListener();

                dialogBuilder.setPositiveButton("OK", okListener);

                dialogBuilder.create().show();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);

    }
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131427356);

        // Preferences are loaded here because the menu toggle throws while this field is still
        // null. The saved flag defaults to false, so a first launch starts in light mode.
        sharedPreferences = getSharedPreferences(getString(2131755175), Context.MODE_PRIVATE);
        this.darkMode = sharedPreferences.getBoolean("DARK_MODE", false);
        AppCompatDelegate.setDefaultNightMode(darkMode
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);

        this.edtMarksScored = findViewById(2131230900);
        this.edtTotalMarks = findViewById(2131230901);
        this.btnCalculate = findViewById(2131230822);
        this.btnClear = findViewById(2131230823);
        this.btnSend = findViewById(2131230824);
        this.txtPercentage = findViewById(2131231206);
        // The buttons are checked for null in order. A missing view throws with that field's name
        // and stops the remaining buttons from being wired. All three listeners share one class
        // and differ only by the index 0, 1 or 2.
        Button button = this.btnCalculate;
        if (button != null) {
            button.setOnClickListener(new ResultButtonListener(this, 0));
            Button button2 = this.btnClear;
            if (button2 != null) {
                button2.setOnClickListener(new ResultButtonListener(this, 1));
                button2 = this.btnSend;
                if (button2 != null) {
                    button2.setOnClickListener(new ResultButtonListener(this, 2));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("btnSend");
                    throw null;
                }
            }
            Intrinsics.throwUninitializedPropertyAccessException("btnClear");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("btnCalculate");
        throw null;
    }

    public static final int RESULT_OK_CODE = 0;

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated before the dark-mode item is looked up, so its checkmark can match
        // the flag loaded in onCreate. Returning true lets the menu be shown.
        getMenuInflater().inflate(2131558400, menu);
        MenuItem item = null;
        if (null != menu) {
            item = menu.findItem(2131230781);
        }
        if (item != null) {
            item.setChecked(this.darkMode);
        }
        return true;
    }
}
