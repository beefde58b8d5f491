/*
 * Shows one item's image and description, both given as resource ids to the constructor, in a
 * dialog with cancel and equip buttons. The constructor only stores the ids. onCreate inflates the
 * layout, applies them and registers the dialog as the click listener for both buttons. Either
 * button dismisses the dialog, and equip also shows a short toast.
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
import android.widget.Toast;

import com.telvarix.knightanddragons.demo.R;

public class InventoryDesctiptionItemDialog extends Dialog implements
		View.OnClickListener {

	private ImageView weapon_img;
	private final int id;
	private final int descr;
	Button btn_cancel;
	Button btn_equip;

	private TextView descriptionTw;

	public InventoryDesctiptionItemDialog(Context context, final int id,
			final int descr) {
		super(context);
		this.id = id;
		this.descr = descr;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inventory_item_layout);
		// Hides the platform's default title view so only the inflated layout shows.
		findViewById(android.R.id.title).setVisibility(View.GONE);
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		btn_equip = (Button) findViewById(R.id.btn_equip);
		weapon_img = (ImageView) findViewById(R.id.weapon_img);
		// id is used as a drawable resource for the image's background, so it must name a drawable
		// rather than a view id.
		weapon_img.setBackgroundResource(id);

		descriptionTw = (TextView) findViewById(R.id.TextView1);
		// descr goes to the int overload of setText, so it must be a string resource id.
		descriptionTw.setText(descr);
		btn_cancel.setOnClickListener(this);
		btn_equip.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Views are compared by reference, so any view but btn_cancel takes the equip branch; only
		// these two buttons have this listener.
		if (btn_cancel == v) {
			dismiss();
		} else {
			dismiss();
			Toast.makeText(this.getContext(), "The weapon Is equiped",
					Toast.LENGTH_SHORT).show();
		}
	}
}
