/*
 * Full-screen dialog that shows the feedback_dialog layout with four answer buttons and loads an
 * ad banner into its admob container. The constructor prepares the window, onCreate (run when the
 * dialog is first shown) inflates the layout and fills the button fields, and callers reach the
 * buttons through the getters, which return null until then.
 */
package com.telvarix.knightanddragons.demo.feedback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.telvarix.knightanddragons.demo.R;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class FeedbackDialog extends Dialog{
	private Context context;
	
	private AdView adView;
	private final String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";

	
	/**
	 * The title feature is requested here because Android only accepts window features before
	 * content is set, which happens later in onCreate.
	 */
	public FeedbackDialog(Context context) {
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
	
	private Button answer1;
	private Button answer2;
	private Button answer3;
	private Button answer4;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_dialog);
		
		answer1 = (Button)findViewById(R.id.answer1);
		answer2 = (Button)findViewById(R.id.answer2);
		answer3 = (Button)findViewById(R.id.answer3);
		answer4 = (Button)findViewById(R.id.answer4);

		
		// The cast means the dialog must be built with an Activity as its context, or this throws
		// ClassCastException.
		adView = new AdView((Activity)context, AdSize.SMART_BANNER, MY_AD_UNIT_ID);
		RelativeLayout layout = (RelativeLayout)findViewById(R.id.admob);
		layout.addView(adView);
		
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
		
	}
	public Button getAnswer1() {
		return answer1;
	}
	/**
	 * The setters only swap the field; the button shown in the layout stays the one found in
	 * onCreate.
	 */
	public void setAnswer1(Button answer1) {
		this.answer1 = answer1;
	}

	public Button getAnswer2() {
		return answer2;
	}

	public void setAnswer2(Button answer2) {
		this.answer2 = answer2;
	}

	public Button getAnswer3() {
		return answer3;
	}

	public void setAnswer3(Button answer3) {
		this.answer3 = answer3;
	}

	public Button getAnswer4() {
		return answer4;
	}

	public void setAnswer4(Button answer4) {
		this.answer4 = answer4;
	}
}
