package app.norlario.ui

import android.content.DialogInterface

/** Closes the dialog; kind 0 is the rating dialog's button, kind 1 the reset prompt's cancel. */
class DismissDialogListener(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
