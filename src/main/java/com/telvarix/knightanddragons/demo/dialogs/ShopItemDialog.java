/*
 * Shows one shop item's image and description in a dialog with cancel and buy buttons. The
 * constructor stores the two resource ids, and onCreate applies them after inflating the shop
 * layout. It also gives both buttons the same background drawable and registers the dialog as
 * their click listener. A click on cancel dismisses the dialog.
 */
package com.telvarix.knightanddragons.demo.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvarix.knightanddragons.demo.R;

public class ShopItemDialog extends Dialog implements View.OnClickListener {

	private ImageView weapon_img;
	private final int id;
	private final int descr;
	Button btn_cancel;
	Button btn_buy;

	private TextView descriptionTw;

	public ShopItemDialog(Context context, final int id, final int descr) {
		super(context);
		this.id = id;
		this.descr = descr;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_item_layout);
		// Hides the platform's default title view so only the shop layout shows.
		findViewById(android.R.id.title).setVisibility(View.GONE);
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		btn_buy = (Button) findViewById(R.id.btn_buy);
		weapon_img = (ImageView) findViewById(R.id.weapon_img);
		// id is read as a drawable resource and set as the image's background.
		weapon_img.setBackgroundResource(id);

		descriptionTw = (TextView) findViewById(R.id.TextView1);
		// descr must be a string resource id, since it goes to the int overload of setText.
		descriptionTw.setText(descr);
		btn_buy.setBackgroundResource(R.drawable.button_dialog);
		btn_cancel.setBackgroundResource(R.drawable.button_dialog);
		btn_cancel.setOnClickListener(this);
		btn_buy.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Views are compared by reference against the cancel button found in onCreate.
		if (btn_cancel == v) {
			dismiss();
		}
	}
}
