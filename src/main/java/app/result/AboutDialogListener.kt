/*
 * Dismisses whichever dialog delivered the click, whatever button index arrives; a null dialog is
 * ignored.
 */
package app.result

import android.content.DialogInterface

/** The About dialog's OK button: closes the dialog. */
class AboutDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
