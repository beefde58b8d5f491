package com.telvarix.knightanddragons.demo.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.telvarix.knightanddragons.demo.R;

/**
 * Pause popup with a resume and an exit button; GameActivity sets what they do.
 */
public class PauseDialog extends Dialog {

	public PauseDialog(Context context) {
		super(context);
		// The window feature has to be requested before setContentView; Android rejects a feature
		// request once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pause_dialog);
	}

	/**
	 * Both getters look the view up again on each call, so they only work after the constructor
	 * has set the layout.
	 */
	public View getResume() {
		return findViewById(R.id.resume_btn);
	}

	public View getExit() {
		return findViewById(R.id.exit_btn);
	}
}
