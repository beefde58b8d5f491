/*
 * Robolectric tests for the pause dialog, the HUD's shop and inventory dialogs and the feedback
 * dialog, each run on a game that GameTestSupport has started with the player standing on the
 * ground. Tests send key events to the activity, or touches and clicks to dialog views, and then
 * check several things: whether the engine is running, sounds logged under the "Sound" tag, which
 * drawable resource a view shows, and private game fields read by reflection. Shop and inventory
 * items are found by a flat index in a TableLayout of rows holding four items each.
 */
package com.telvarix.knightanddragons.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.ads.AdView;
import com.telvarix.knightanddragons.demo.dialogs.InventoryDesctiptionItemDialog;
import com.telvarix.knightanddragons.demo.dialogs.PauseDialog;
import com.telvarix.knightanddragons.demo.dialogs.ShopItemDialog;
import com.telvarix.knightanddragons.demo.feedback.FeedbackDialog;
import com.telvarix.knightanddragons.demo.scenes.ui.Hud;
import com.telvarix.knightanddragons.demo.sounds.GameSounds;
import com.telvarix.knightanddragons.demo.weapons.Weapons;

import java.util.List;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The pause dialog, the shop, the inventory and equip, the feedback dialog (jobs 12, 14, 15, 16). */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest extends GameTestSupport {

    @Before
    public void start() {
        startOnTheGround();
    }

    /**
     * Only the down half of a key press is sent, so each check is about what the activity does on
     * key down.
     */
    void key(int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    /**
     * The touch lands at the view's own point (1, 1) and goes straight to the view rather than
     * through the window, so the view's own touch listener gets it.
     */
    static void press(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    /**
     * Returns the resource id Robolectric recorded when the background drawable was loaded, so a
     * test can compare it with an R.drawable id; the view must have a background.
     */
    static int backgroundOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * Maps a flat index onto four items per row: index 5 is row 5 / 4 = 1, column 5 % 4 = 1, and
     * index 2 is row 0, column 2.
     */
    static View item(TableLayout table, int index) {
        return ((TableRow) table.getChildAt(index / 4)).getChildAt(index % 4);
    }

    /**
     * BACK pauses the engine, plays the chain sound, shows a PauseDialog and stops the background
     * music; resume undoes this in two steps, and MENU toggles the pause.
     */
    @Test
    public void backPausesAndResumeRunsTheGameAgain() {
        key(KeyEvent.KEYCODE_BACK);
        assertFalse(engine().isRunning());
        assertTrue(soundPlayed("mfx/chain4.ogg"));
        PauseDialog pause = (PauseDialog) ShadowDialog.getLatestDialog();
        assertTrue(pause.isShowing());
        GameSounds sounds = (GameSounds) field(activity, "_gameSounds");
        assertFalse(sounds.backgroundSound.isPlaying());

        // ACTION_DOWN alone already swaps in the hover picture and restarts the background sound;
        // the dialog closes only on the ACTION_UP that follows.
        press(pause.getResume(), MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.bt_resume_hover, backgroundOf(pause.getResume()));
        assertTrue(((GameSounds) field(activity, "_gameSounds")).backgroundSound.isPlaying());
        press(pause.getResume(), MotionEvent.ACTION_UP);
        assertFalse(pause.isShowing());
        assertTrue(engine().isRunning());

        // The first MENU press pauses as BACK does, and the second runs the engine again.
        key(KeyEvent.KEYCODE_MENU);
        assertFalse(engine().isRunning());
        key(KeyEvent.KEYCODE_MENU);
        assertTrue(engine().isRunning());
    }

    @Test
    public void pauseExitFinishesTheActivity() {
        key(KeyEvent.KEYCODE_BACK);
        PauseDialog pause = (PauseDialog) ShadowDialog.getLatestDialog();
        // The exit button also shows its hover picture on the down touch, and it finishes the
        // activity only on the up touch.
        press(pause.getExit(), MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.bt_pause_exit_hover, backgroundOf(pause.getExit()));
        press(pause.getExit(), MotionEvent.ACTION_UP);
        assertFalse(pause.isShowing());
        assertTrue(activity.isFinishing());
    }

    /**
     * Three pauses must reuse the MediaPlayer held in chain_button rather than create one each,
     * and destroying the activity must release it.
     */
    @Test
    public void everyPauseSharesOneButtonSoundThatDestroyReleases() {
        key(KeyEvent.KEYCODE_BACK);
        MediaPlayer chain = (MediaPlayer) field(activity, "chain_button");
        key(KeyEvent.KEYCODE_BACK);
        key(KeyEvent.KEYCODE_BACK);
        assertSame(chain, field(activity, "chain_button"));
        // The activity is finished first so that closeActivity, which skips finishing activities,
        // does not destroy it a second time.
        activity.finish();
        controller.pause().stop().destroy();
        // ShadowMediaPlayer reaches State.END only after release(), so this shows that onDestroy
        // released the shared player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(chain).getState());
    }

    @Test
    public void leavingTheAppShowsThePauseDialog() {
        // onUserLeaveHint alone must pause the engine and put up the pause dialog.
        controller.userLeaving();
        assertFalse(engine().isRunning());
        assertTrue(ShadowDialog.getLatestDialog() instanceof PauseDialog);
        ShadowDialog.getLatestDialog().dismiss();
        // After the first dialog is dismissed and the engine is restarted by hand, onPause alone
        // stops the engine, and the latest dialog must be showing again.
        engine().start();
        controller.pause();
        assertFalse(engine().isRunning());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shopListsSixteenWeaponsAndBuyAddsTheChosenOne() {
        Hud hud = hud();
        // Opening the shop stops the engine, and the shop's 16 items sit in 4 rows of 4.
        hud.createShopDialog();
        assertFalse(engine().isRunning());
        TableLayout table = hud.shopDialog.findViewById(R.id.table_view);
        assertEquals(4, table.getChildCount());
        for (int row = 0; row < 4; row++) {
            assertEquals(4, ((TableRow) table.getChildAt(row)).getChildCount());
        }
        // The inventory list is held by reference, so the size checks below see whatever the
        // dialogs add to it.
        List<Weapons> inventory = hud.weapons_list.getWeapons_inventory_list();

        // Index 1 is row 0, column 1; its item_01 view opens a ShopItemDialog with that weapon's
        // picture and text.
        item(table, 1).findViewById(R.id.item_01).performClick();
        ShopItemDialog first = (ShopItemDialog) ShadowDialog.getLatestDialog();
        assertEquals(R.drawable.attack, backgroundOf(first.findViewById(R.id.weapon_img)));
        assertEquals(activity.getString(R.string.weapon1), ((TextView) first.findViewById(R.id.TextView1)).getText());
        first.findViewById(R.id.btn_cancel).performClick();
        assertFalse(first.isShowing());
        // Cancel closes the dialog and leaves the inventory at its starting single weapon.
        assertEquals(1, inventory.size());

        item(table, 5).findViewById(R.id.item_01).performClick();
        ShopItemDialog second = (ShopItemDialog) ShadowDialog.getLatestDialog();
        second.findViewById(R.id.btn_buy).performClick();
        assertFalse(second.isShowing());
        assertEquals(2, inventory.size());
        // Buying adds the very object at index 5 of the shop's list, matched by identity and not
        // by equals.
        assertSame(hud.weapons.getWeapons_list().get(5), inventory.get(1));

        // BACK is dispatched to the shop dialog itself, and closing the shop this way must run the
        // engine again.
        hud.shopDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(engine().isRunning());
    }

    @Test
    public void equipLoadsTheWeaponSheetOnTheNextFrame() {
        Hud hud = hud();
        // The inventory already holds one weapon, so after these two adds the first row shows
        // three items.
        hud.weapons_list.getWeapons_inventory_list().add(hud.weapons.getWeapons_list().get(1));
        hud.weapons_list.getWeapons_inventory_list().add(hud.weapons.getWeapons_list().get(2));
        hud.createInventoryDialog();
        TableLayout table = hud.inventoryDialog.findViewById(R.id.table_view);
        assertEquals(3, ((TableRow) table.getChildAt(0)).getChildCount());

        // Index 2 is row 0, column 2, the second added weapon; its description dialog shows
        // ic_launcher as the picture.
        item(table, 2).findViewById(R.id.inventory_weapon).performClick();
        Dialog description = ShadowDialog.getLatestDialog();
        assertTrue(description instanceof InventoryDesctiptionItemDialog);
        assertEquals(R.drawable.ic_launcher, backgroundOf(description.findViewById(R.id.weapon_img)));
        description.findViewById(R.id.btn_equip).performClick();
        assertEquals("Weapon Equiped!!", ShadowToast.getTextOfLatestToast());
        // Equip only records the choice, weapon id 2 with weaponChanged set; the sprite is not
        // swapped yet.
        assertTrue(hud.weaponChanged);
        assertEquals(2, hud.getWeaponId());

        // The old sprite is fetched before the next frame, so the test can check afterwards that
        // the sprite equipped before the swap was disposed.
        AnimatedSprite sword = (AnimatedSprite) field(game, "weaponAS");
        hud.inventoryDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // One engine update after the inventory closes applies the change: the flag is cleared,
        // axe.png becomes the equipped sheet and the old sprite is disposed.
        frames(1);
        assertFalse(hud.weaponChanged);
        assertEquals("axe.png", field(game, "equipedWeapon"));
        assertTrue(sword.isDisposed());
    }

    @Test
    public void feedbackDialogShowsFourAnswersAndTheAdBanner() {
        // The feedback dialog is built directly on the activity, apart from the game's flow, and
        // must hold four answer views and an AdView as the first child of its admob layout.
        FeedbackDialog feedback = new FeedbackDialog(activity);
        feedback.show();
        assertTrue(feedback.isShowing());
        assertNotNull(feedback.getAnswer1());
        assertNotNull(feedback.getAnswer2());
        assertNotNull(feedback.getAnswer3());
        assertNotNull(feedback.getAnswer4());
        RelativeLayout admob = feedback.findViewById(R.id.admob);
        assertTrue(admob.getChildAt(0) instanceof AdView);
    }
}
