/*
 * id is the one given to showAlertDialog, so one listener can serve several dialogs.
 */
package com.draderen.helper;

/**
 * Called by Utils.showAlertDialog with the dialog's id and the button pressed: 1 for the positive
 * button, 2 for the negative one.
 */
public interface CAlertDialogListener {

	public void onDialogButtonClick(long id, int button);
}
