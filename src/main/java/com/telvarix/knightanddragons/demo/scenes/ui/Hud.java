/*
 * Builds and runs the in-game HUD layer: a frame-animated health bar, a coin icon, a score text
 * and four buttons, plus Android dialogs for a weapon shop and an inventory.
 * loadOnScreenAttachedItemsResources must run before createOnScreenAttachedItems, which creates
 * mHUD, the sounds and the control objects, then builds the sprites from the loaded texture
 * regions. Button touches are handed to the UI thread, where they set the shared flags isJumping
 * and attack or start an attack. updateHealthBar turns the reduceHealth flag into bar frames,
 * player_health loss and KillPlayer. Buying and equipping fill weapons_list and set wId and
 * weaponChanged.
 */
package com.telvarix.knightanddragons.demo.scenes.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;

import com.badlogic.gdx.physics.box2d.Body;
import com.telvarix.knightanddragons.demo.R;
import com.telvarix.knightanddragons.demo.controls.AnalogControler;
import com.telvarix.knightanddragons.demo.controls.PlayerControl;
import com.telvarix.knightanddragons.demo.dialogs.InventoryDesctiptionItemDialog;
import com.telvarix.knightanddragons.demo.dialogs.ShopItemDialog;
import com.telvarix.knightanddragons.demo.sounds.GameSounds;
import com.telvarix.knightanddragons.demo.weapons.Weapons;
import com.telvarix.knightanddragons.demo.weapons.WeaponsInventoryList;
import com.telvarix.knightanddragons.demo.weapons.WeaponsList;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.Color;

/**
 * On-screen HUD with health bar, coin counter, score text and control buttons
 */
public class Hud extends Activity {

    /**
     * Set while the jump button is held down
     */
    public static boolean isJumping = false;
    /**
     * Most recent shop item dialog; createBuyDescriptionDialog replaces it on every call, and its
     * buy button dismisses it.
     */
    public ShopItemDialog cbd;
    /**
     * Set by updateHealthBar once player_health reaches 0 or below; nothing in this class clears
     * it, and while it is true every updateHealthBar call replays the final bar frames.
     */
    public boolean KillPlayer = false;
    /**
     * Engine
     */
    private Engine engine;
    /**
     * Activity
     */
    private BaseGameActivity activity;
    /**
     * Camera
     */
    private BoundCamera camera;
    /**
     * Passed in through the constructor and used for most sprites and the score text; the shop and
     * weapons buttons take the activity's own manager instead.
     */
    private VertexBufferObjectManager VBOM;
    /**
     * Assigned in loadHealthBarResources and again in createOnScreenAttachedItems, so the instance
     * from the create step is the one kept.
     */
    private AnalogControler analogControler;
    /**
     * Created in createOnScreenAttachedItems together with its sound resources; the button
     * handlers and updateHealthBar play their sounds through it.
     */
    private GameSounds gameSounds;
    /**
     * Receives the attack requests from the attack button.
     */
    private PlayerControl playerControl;

    /**
     * Fonts
     */
    private Font mFont;
    /**
     * HUD
     */

    public HUD mHUD;
    /**
     * Atlas of 389 by 1428 pixels that holds the whole health bar strip as one image.
     */
    private BitmapTextureAtlas heatltBarTA;
    /**
     * 21 tiles numbered 0 to 20; updateHealthBar moves the bar one tile further toward 20 at each
     * damage step.
     */
    private TiledTextureRegion healthBarTR;
    /**
     * Null until createHealthBar runs, and updateHealthBar checks for that before it animates any
     * damage.
     */
    private AnimatedSprite healthBar;

    /**
     * Shop button texture
     */
    private ITextureRegion mShopButton;

    /**
     * Weapons button texture
     */
    private ITextureRegion mWeaponsButton;
    /**
     * Damage counter that starts at 100 and drops by Player_Health_Reduce for each hit processed;
     * the bar and player_health change only when its integer value lands on a multiple of 5 from
     * 95 down to 5.
     */
    private float Player_Max_Health = 100;

    /**
     * Coin texture
     */
    private ITextureRegion mCoin;

    /**
     * Attack button texture
     */
    private ITextureRegion mAttackButton;

    /**
     * Jump button texture
     */
    private ITextureRegion mJumpButton;
    /**
     * Amount taken off Player_Max_Health per hit; at 1.0 it takes five hits to reach the next
     * multiple of 5.
     */
    private final float Player_Health_Reduce = 1.0f;
    /**
     * The value that decides death: 100, minus 5 at each bar step from 95 down to 10, minus 10 at
     * step 5, so it reaches exactly 0 after 95 hits.
     */
    public float player_health = 100.0f;
    /**
     * Request for one hit; updateHealthBar consumes it and clears it, so setting it twice between
     * two calls counts as a single hit.
     */
    public boolean reduceHealth = false;
    /**
     * True from the moment the attack button is pressed until it is released; written on the UI
     * thread.
     */
    public boolean attack = false;

    /**
     * Score text
     */
    private Text scoreText;

    // ===========================================================
    // All available weapons
    // ===========================================================
    public WeaponsList weapons = new WeaponsList();

    /**
     * Weapons the player owns. The shop's buy button appends to it, and the inventory dialog lists
     * it in order, so the index wId stores points into this list.
     */
    public WeaponsInventoryList weapons_list = new WeaponsInventoryList();
    /**
     * Set to true when a weapon is equipped; nothing in this class sets it back to false.
     */
    public boolean weaponChanged = false;
    /**
     * Index into weapons_list of the last equipped weapon, not a value taken from the weapon
     * itself; 0 before any equip.
     */
    public int wId;
    /**
     * Used only for the first score text; diplayScoreText shows whatever value it is given.
     */
    public int coins = 0;
    /**
     * Built again on every createShopDialog call, replacing the previous dialog object.
     */
    public Dialog shopDialog;
    /**
     * Last weapon tapped in the shop grid; the buy button adds this reference to weapons_list.
     */
    public Weapons purchased_weapon;
    /**
     * Built again on every createInventoryDialog call.
     */
    public Dialog inventoryDialog;

    /**
     * Constructor
     */
    public Hud(Engine eng, BaseGameActivity act, BoundCamera cam, VertexBufferObjectManager vbom) {
        // Only stores the collaborators; no texture, sprite or HUD exists until the load and
        // create methods run.
        engine = eng;
        activity = act;
        camera = cam;
        VBOM = vbom;
    }

    /**
     * Function for load all resources
     */
    public void loadOnScreenAttachedItemsResources() {
        // load coins, life bar, shop and inventory button, attack and jump button
        loadCoinResources();
        // Each loader fills one texture region field and loads its atlas; the create methods read
        // these fields, so this method has to run first.
        loadHealthBarResources();
        loadShopButtonResources();
        loadWeaponsButtonResources();
        loadAttackButtonResources();
        loadJumpButtonResources();
    }

    /**
     * Function which call creatre__() for all underline functionality
     */
    public void createOnScreenAttachedItems(AnimatedSprite _sprite, TiledTextureRegion _entity, AnimatedSprite _player_sprite, Body _player_body, boolean _isJumping, boolean _isCanJump) {
        // Initialize HUD
        mHUD = new HUD();

        // Initialize player control
        playerControl = new PlayerControl();

        // Initialize analog controller
        analogControler = new AnalogControler(activity, engine, camera, VBOM);

        // Initialize game sounds
        gameSounds = new GameSounds(activity, engine);
        // Sounds are loaded here, before any button that plays them is attached below.
        gameSounds.loadSoundsResources();
        gameSounds.loadSwordSwipeSound();


        // create coin, life bar, shop and inventory
        createCoin();
        // Every item goes into the new mHUD created above; children attached later are drawn over
        // earlier ones, so the score text ends up on top.
        createHealthBar(_entity, _player_sprite, _player_body, _sprite, _isJumping, _isCanJump);
        createShopButton();
        createWeaponsButton();
        createAttackButton(_sprite);
        createJumpButton(_player_sprite, _player_body);
        createScoreText();
    }

    /**
     * Function for load all resources for Health Bar (Life Bar)
     */
    private void loadHealthBarResources() {
        heatltBarTA = new BitmapTextureAtlas(activity.getTextureManager(), 389, 1428, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // 1 column by 21 rows gives tiles 389 pixels wide and 1428 / 21 = 68 pixels tall.
        healthBarTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(heatltBarTA, activity, "life_bar1.png", 0, 0, 1, 21);
        heatltBarTA.load();

        // Initialize analog controller
        analogControler = new AnalogControler(activity, engine, camera, VBOM);
    }

    /**
     * Function for create healt bar (player life)
     */
    private void createHealthBar(TiledTextureRegion _entity, AnimatedSprite _player_sprite, Body _player_body, AnimatedSprite _sprite, boolean _isJumping, boolean _isCanJump) {
        // Starts on tile 0 at (-10, 5), scaled to 0.85; only updateHealthBar moves it to other
        // tiles.
        healthBar = new AnimatedSprite(-10, 5, healthBarTR, VBOM);
        healthBar.setScale(0.85f);
        mHUD.attachChild(healthBar);
    }

    /**
     * Function for load all resources for Shop button
     */
    private void loadShopButtonResources() {
        // A 128 by 128 atlas with shop.png placed at its origin; the sprite below draws it at 73
        // by 73.
        BitmapTextureAtlas ShopButtonTA = new BitmapTextureAtlas(activity.getTextureManager(), 128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mShopButton = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ShopButtonTA, activity, "shop.png", 0, 0);
        ShopButtonTA.load();
    }

    /**
     * Function for create shop button
     */
    private void createShopButton() {
        // Touches are handed to the Android UI thread because Toast and dialogs must be created
        // there. AndEngine delivers touch events on its update thread and recycles them, so each
        // button reads the action before handing it on.
        Sprite shopButton = new Sprite(370, 1, 73, 73, mShopButton, activity.getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                final int action = pSceneTouchEvent.getAction();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Only ACTION_DOWN reacts, so one press plays one click and shows one
                            // message, however long the finger stays down.
                            switch (action) {
                                case TouchEvent.ACTION_DOWN:

                                    gameSounds.wooden_button.play();

                                    Toast.makeText(activity, "Shop will be available soon!", Toast.LENGTH_LONG).show();

                                    break;

                            }
                        } catch (final NullPointerException e) {
                            // A NullPointerException in the handler, for example when gameSounds
                            // or its wooden_button is null, is printed and swallowed so the UI
                            // thread keeps running.
                            e.printStackTrace();
                        }
                    }
                });
                // Returning true consumes the touch here. The weapons button returns false, so its
                // touches may also reach other touch areas.
                return true;
            }
        };

        // 73 pixels scaled by 0.7 is about 51 pixels on screen.
        shopButton.setScale(0.7f);

        mHUD.registerTouchArea(shopButton);
        // Binding on ACTION_DOWN sends the later MOVE and UP events of a touch to the area that
        // got the DOWN, even after the finger slides off it; each create method sets this same
        // HUD-wide flag again.
        mHUD.setTouchAreaBindingOnActionDownEnabled(true);
        mHUD.attachChild(shopButton);
    }

    /**
     * Function for load all resources for Weapons button
     */
    private void loadWeaponsButtonResources() {
        BitmapTextureAtlas weaponsButtonTA = new BitmapTextureAtlas(activity.getTextureManager(), 128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mWeaponsButton = BitmapTextureAtlasTextureRegionFactory.createFromAsset(weaponsButtonTA, activity, "inventory.png", 0, 0);
        weaponsButtonTA.load();
    }

    /**
     * Function for create weapons button
     */
    private void createWeaponsButton() {
        // Sits 100 pixels to the right of the shop button, at the same height and almost the same
        // size.
        Sprite weaponsButton = new Sprite(470, 1, 70, 70, mWeaponsButton, activity.getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                final int action = pSceneTouchEvent.getAction();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            switch (action) {
                                case TouchEvent.ACTION_DOWN:

                                    // Same single click sound and short toast as the shop button,
                                    // fired only on ACTION_DOWN.
                                    gameSounds.wooden_button.play();

                                    Toast.makeText(activity, "Inventory will be available soon!", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (final NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                });
                return false;
            }
        };
        // 70 pixels scaled by 0.7 gives 49 pixels on screen.
        weaponsButton.setScale(0.7f);

        mHUD.registerTouchArea(weaponsButton);
        mHUD.setTouchAreaBindingOnActionDownEnabled(true);
        mHUD.attachChild(weaponsButton);
    }

    /**
     * Function for load all resources for Attack button
     */
    private void loadAttackButtonResources() {
        // A 128 by 128 atlas holding attack.png at its origin.
        BitmapTextureAtlas AttackButtonTA = new BitmapTextureAtlas(activity.getTextureManager(), 128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mAttackButton = BitmapTextureAtlasTextureRegionFactory.createFromAsset(AttackButtonTA, activity, "attack.png", 0, 0);
        AttackButtonTA.load();
    }

    /**
     * Function for create attack button
     */
    private void createAttackButton(final AnimatedSprite weapon) {
        // Placed relative to the camera size; on an 800 by 480 camera it covers x 700 to 790 and y
        // 320 to 410.
        @SuppressWarnings("deprecation")
        Sprite attackButton = new Sprite(camera.getWidth() - 100, camera.getHeight() - 160, 90, 90, mAttackButton, VBOM) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                final int action = pSceneTouchEvent.getAction();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            switch (action) {
                                case TouchEvent.ACTION_DOWN:
                                    // Runs the attack on the given weapon sprite and its sound
                                    // once per press; holding the button does not repeat it.
                                    playerControl.playerAttack(weapon);
                                    gameSounds.playSwordSwipeSound();
                                    attack = true;
                                    break;
                                // ACTION_UP reaches this handler because of the binding on
                                // ACTION_DOWN, even if the finger is released outside the button.
                                case TouchEvent.ACTION_UP:
                                    attack = false;
                                    break;
                            }
                        } catch (final NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                });
                return true;
            }
        };
        mHUD.registerTouchArea(attackButton);
        mHUD.setTouchAreaBindingOnActionDownEnabled(true);
        mHUD.attachChild(attackButton);
    }

    /**
     * Function for load all resources for Jump button
     */
    private void loadJumpButtonResources() {
        // A 128 by 128 atlas holding jump.png at its origin.
        BitmapTextureAtlas JumpButtonTA = new BitmapTextureAtlas(activity.getTextureManager(), 128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mJumpButton = BitmapTextureAtlasTextureRegionFactory.createFromAsset(JumpButtonTA, activity, "jump.png", 0, 0);
        JumpButtonTA.load();
    }

    /**
     * Function for create jump button
     */
    private void createJumpButton(final Sprite _playerSprite, final Body _playerBody) {
        // Left of and below the attack button; on an 800 by 480 camera it covers x 590 to 675 and
        // y 390 to 475.
        Sprite jumpButton = new Sprite(camera.getWidth() - 210, camera.getHeight() - 90, 85, 85, mJumpButton, VBOM) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                final int action = pSceneTouchEvent.getAction();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            switch (action) {
                                case TouchEvent.ACTION_DOWN:
                                    // isJumping is static, so every reader sees the same value,
                                    // whichever Hud instance wrote it.
                                    isJumping = true;
                                    break;
                                case TouchEvent.ACTION_UP:
                                    // This reset depends on the ACTION_DOWN binding set below; it
                                    // delivers the ACTION_UP even when the finger is lifted
                                    // outside the button.
                                    isJumping = false;
                                    break;
                            }
                        } catch (final NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                });
                return true;
            }
        };
        mHUD.registerTouchArea(jumpButton);
        // Same HUD-wide binding flag set again, so the jump button's release always reaches it.
        mHUD.setTouchAreaBindingOnActionDownEnabled(true);
        mHUD.attachChild(jumpButton);
    }

    /**
     * Function for load all resources for coins
     */
    private void loadCoinResources() {
        // A 256 by 256 atlas holding banut2.png at its origin.
        BitmapTextureAtlas CoinTA = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mCoin = BitmapTextureAtlasTextureRegionFactory.createFromAsset(CoinTA, activity, "banut2.png", 0, 0);
        CoinTA.load();
    }

    /**
     * Function for create coin
     */
    private void createCoin() {
        // width - 80 and height - 475 put the icon at the top right, at (720, 5) on an 800 by 480
        // camera, drawn at 70 × 0.7 = 49 pixels.
        Sprite coin = new Sprite(camera.getWidth() - 80, camera.getHeight() - 475, 70, 70, mCoin, VBOM);
        coin.setScale(0.7f);
        mHUD.attachChild(coin);
    }

    /**
     * Function for create text where display scores
     */
    private void createScoreText() {
        // create score text
        FontFactory.setAssetBasePath("font/");
        // The base path is static, so it stays "font/" for later FontFactory calls until they set
        // their own (GameScene.loadFont sets it back to the assets root).
        mFont = FontFactory.createFromAsset(engine.getFontManager(), engine.getTextureManager(), 256, 256,
                TextureOptions.BILINEAR, activity.getAssets(), "ANKLEPAN.TTF", 50, true, Color.WHITE_ARGB_PACKED_INT);
        // The font must be loaded before the Text below can draw its glyphs.
        mFont.load();

        // Starts from coins; the buffer holds at most four characters, so values up to 9999 fit.
        scoreText = new Text(650, 8, mFont, String.valueOf(coins), 4, VBOM);
        mHUD.attachChild(scoreText);
    }

    /**
     * Function for display score text.
     */
    public void diplayScoreText(int coin) {
        // Needs createScoreText to have run first; the number is shown as it is, with no padding.
        scoreText.setText(Integer.toString(coin));
    }

    /**
     * Function for create shop dialog
     */
    public void createShopDialog() {

        /* Create an Dialog object */
        shopDialog = new Dialog(activity, R.style.full_screen_dialog);
        // Must come before setContentView, because Android does not accept window features once
        // content has been set.
        shopDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        /* Assign the table layout */
        shopDialog.setContentView(R.layout.shop_dialog_table);

        // Inflates one grid cell for each weapon in the loop below.
        LayoutInflater l = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The dialog is shown and the engine stopped before the grid is filled, so the cells are
        // added to a dialog that is already visible.
        shopDialog.show();
        // Pauses the game's updates under the dialog until the back-key listener starts the engine
        // again.
        engine.stop();

        /* Restart the engine when the dialog is left with the back key */
        shopDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            public boolean onKey(final DialogInterface pDialog, final int pKeyCode, final KeyEvent pEvent) {
                // onKey fires for both the key-down and the key-up of back, so start is called for
                // each of them; returning false lets the dialog's own back handling dismiss it.
                if (KeyEvent.KEYCODE_BACK == pKeyCode) {
                    engine.start();
                }
                return false;
            }
        });

		/* Get the table from the dialog */
        TableLayout table_shop_items = (TableLayout) shopDialog.findViewById(R.id.table_view);
        // Null until the first item; the index test below creates a row at i = 0, so it is set
        // before first use.
        TableRow tablerow_viewItems = null;

		/* Loop for all items from the list*/
        for (int i = 0; i < weapons.getWeapons_list().size(); i++) {

            // A new row starts at every fourth item: with 6 weapons, rows start at i = 0 and i =
            // 4, giving rows of 4 and 2 cells; an empty list adds no rows at all.
            if ((i == 0) || (i % 4 == 0)) {
				 /*We have 4 items per row*/
                tablerow_viewItems = new TableRow(activity);
                /*Fill row with items*/
                table_shop_items.addView(tablerow_viewItems);
            }
            // Final so the click listener can capture this item.
            final Weapons w = weapons.getWeapons_list().get(i);

			 /* Create a shop available weapon view which contain the weapon image */
            View weapon_view = l.inflate(R.layout.shop_dialog, null);
			/* Get UI resources from .xml */
            ImageView image_weapon = (ImageView) weapon_view.findViewById(R.id.ImageView07);
			/* Load image of weapon from WeaponsList */
            image_weapon.setBackgroundResource(w.getImgId());
			 /* Set listener on a weapon from shop available list */
            weapon_view.findViewById(R.id.item_01).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail dialog is created before purchased_weapon is set, which still
                    // works because its buy button can only be clicked later, and the buy then
                    // adds the last weapon tapped.
                    createBuyDescriptionDialog(w.getImgId(), w.getDescription());
                    purchased_weapon = w;

                }
            });

			 /* Attach shop available weapon  view in row*/
            tablerow_viewItems.addView(weapon_view);
        }
    }

    /**
     * Builds the same four-per-row grid as the shop, but over weapons_list and with the inventory
     * cell layout; tapping a cell opens its description together with the cell's index, so
     * equipping records that index.
     */
    public void createInventoryDialog() {

        /* Create an Dialog object */
        inventoryDialog = new Dialog(activity, R.style.full_screen_dialog);
        inventoryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		/* Assign the table layout */
        inventoryDialog.setContentView(R.layout.shop_dialog_table);

        LayoutInflater l = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inventoryDialog.show();
        // Same stop and back-key restart pairing as the shop dialog.
        engine.stop();

		/* Restart the engine when the dialog is left with the back key */
        inventoryDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            public boolean onKey(final DialogInterface pDialog, final int pKeyCode, final KeyEvent pEvent) {
                if (KeyEvent.KEYCODE_BACK == pKeyCode) {
                    engine.start();
                }

                return false;
            }
        });

		/* Get the table from the dialog */
        TableLayout table_shop_items = (TableLayout) inventoryDialog.findViewById(R.id.table_view);
        TableRow tablerow_viewItems = null;

		/* Loop for all items from the list*/
        for (int i = 0; i < weapons_list.getWeapons_inventory_list().size(); i++) {

            // Same four-per-row rule as the shop grid; an empty inventory shows an empty table.
            if ((i == 0) || (i % 4 == 0)) {
				 /*We have 4 items per row*/
                tablerow_viewItems = new TableRow(activity);
                /*Fill row with items*/
                table_shop_items.addView(tablerow_viewItems);
            }

            // Copy of the loop index for the listener: the weapon's position in weapons_list when
            // this dialog is built.
            final int idWeapon = i;

            final Weapons w = weapons_list.getWeapons_inventory_list().get(i);

			 /* Create an inventory weapon view which contain the weapon image */
            View weapon_inventory_view = l.inflate(R.layout.inventory_dialog, null);
			/* Get UI resources from .xml */
            ImageView image_weapon = (ImageView) weapon_inventory_view.findViewById(R.id.inventory_weapon);
			/* Load image of weapon from the inventory list */
            image_weapon.setBackgroundResource(w.getImgId());
			 /* Set listener on a weapon from the inventory list */
            weapon_inventory_view.findViewById(R.id.inventory_weapon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the image id, the description id and the list position, and the equip
                    // button records that position.
                    createInventoryDescriptionDialog(w.getImgId(), w.getDescription(), idWeapon);
                }
            });

			 /* Attach inventory weapon view in row*/
            tablerow_viewItems.addView(weapon_inventory_view);
        }
    }

    /**
     * Opens the detail dialog for one shop item from its image and description resource ids. Each
     * buy click appends another entry, so buying the same weapon twice gives two entries in
     * weapons_list.
     */
    public void createBuyDescriptionDialog(int id, int descr) {
        cbd = new ShopItemDialog(activity, id, descr);
        cbd.show();
        cbd.findViewById(R.id.btn_buy).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // purchased_weapon is read when the button is clicked, not when this dialog was
                // made.
                weapons_list.getWeapons_inventory_list().add(purchased_weapon);
                cbd.dismiss();
            }
        });
    }

    /**
     * Opens the detail dialog for one inventory item; position is its index in weapons_list.
     */
    public void createInventoryDescriptionDialog(int id, int descr, final int position) {
        final InventoryDesctiptionItemDialog cidd = new InventoryDesctiptionItemDialog(activity, id, descr);
        cidd.show();
        cidd.findViewById(R.id.btn_equip).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // These two fields carry the choice out of this class; setWeaponId then writes the
                // same value to wId again.
                weaponChanged = true;
                wId = position;
                setWeaponId(wId);
                Toast.makeText(activity, "Weapon Equiped!!", Toast.LENGTH_SHORT).show();
                cidd.dismiss();
            }
        });
    }

    /**
     * Applies at most one pending hit per call: when reduceHealth is set and both the bar and the
     * body exist, Player_Max_Health drops by 1. If it lands on a multiple of 5, the bar plays one
     * step and player_health drops. Starting from 100, the fifth hit gives 95, plays tiles 0 to 1
     * and leaves player_health at 95; the hits in between change nothing visible.
     */
    public void updateHealthBar(Body playerBody) {
        if (reduceHealth && healthBar != null && playerBody != null) {
            Player_Max_Health -= Player_Health_Reduce;
            // The cast truncates, and steps of 1.0 from 100 stay exact; once the value is below 5,
            // every hit falls to default and changes nothing.
            switch ((int) Player_Max_Health) {
                // The last step takes 10 instead of 5: after the 18 steps from 95 down to 10,
                // player_health is 10, so this brings it to exactly 0 and sets KillPlayer below.
                case 5:
                    // Each step plays two tiles at 50 ms each, with no loop, and stops on the
                    // higher tile.
                    healthBar.animate(new long[]{50L, 50L}, 19, 20, false);
                    player_health -= 10;
                    gameSounds.playDieSound();
                    break;
                case 10:
                    healthBar.animate(new long[]{50L, 50L}, 18, 19, false);
                    player_health -= 5;
                    gameSounds.playDamageSound();
                    break;
                case 15:
                    healthBar.animate(new long[]{50L, 50L}, 16, 17, false);
                    player_health -= 5;
                    break;
                case 20:
                    healthBar.animate(new long[]{50L, 50L}, 15, 16, false);
                    player_health -= 5;
                    gameSounds.playDamageSound();
                    break;
                case 25:
                    healthBar.animate(new long[]{50L, 50L}, 14, 15, false);
                    player_health -= 5;
                    break;
                case 30:
                    healthBar.animate(new long[]{50L, 50L}, 13, 14, false);
                    player_health -= 5;
                    gameSounds.playDamageSound2();
                    break;
                case 35:
                    healthBar.animate(new long[]{50L, 50L}, 12, 13, false);
                    player_health -= 5;
                    break;
                case 40:
                    healthBar.animate(new long[]{50L, 50L}, 11, 12, false);
                    player_health -= 5;
                    gameSounds.playDamageSound();
                    break;
                case 45:
                    healthBar.animate(new long[]{50L, 50L}, 10, 11, false);
                    player_health -= 5;
                    gameSounds.playDamageSound2();
                    break;
                case 50:
                    healthBar.animate(new long[]{50L, 50L}, 9, 10, false);
                    player_health -= 5;
                    break;
                case 55:
                    healthBar.animate(new long[]{50L, 50L}, 8, 9, false);
                    player_health -= 5;
                    break;
                case 60:
                    healthBar.animate(new long[]{50L, 50L}, 7, 8, false);
                    player_health -= 5;
                    gameSounds.playDamageSound2();
                    break;
                case 65:
                    healthBar.animate(new long[]{50L, 50L}, 6, 7, false);
                    player_health -= 5;
                    gameSounds.playDamageSound();
                    break;
                case 70:
                    healthBar.animate(new long[]{50L, 50L}, 5, 6, false);
                    player_health -= 5;
                    break;
                case 75:
                    healthBar.animate(new long[]{50L, 50L}, 4, 5, false);
                    player_health -= 5;
                    gameSounds.playDamageSound2();
                    break;
                case 80:
                    healthBar.animate(new long[]{50L, 50L}, 3, 4, false);
                    player_health -= 5;
                    break;
                case 85:
                    healthBar.animate(new long[]{50L, 50L}, 2, 3, false);
                    player_health -= 5;
                    gameSounds.playDamageSound2();
                    break;
                case 90:
                    healthBar.animate(new long[]{50L, 50L}, 1, 2, false);
                    player_health -= 5;
                    gameSounds.playDamageSound();
                    break;
                case 95:
                    healthBar.animate(new long[]{50L, 50L}, 0, 1, false);
                    player_health -= 5;
                    break;
                default:
                    break;
            }
            // Checked only after a hit has been applied, so KillPlayer is set in the same call
            // that brings player_health to 0.
            if (player_health <= 0) {
                // finish current gameplay
                KillPlayer = true;
            }
            // Cleared only inside the guard; if the bar or the body is null, the hit stays pending
            // for a later call.
            reduceHealth = false;
        }

        // Runs on every call once KillPlayer is set, starting the final tiles 19 to 20 again each
        // time.
        if (KillPlayer) {
            healthBar.animate(new long[]{20L, 50L}, 19, 20, false);
        }
    }

    public void setWeaponId(int wId) {
        this.wId = wId;
    }

    /**
     * Returns the index last set by equipping, or 0 before any weapon has been equipped.
     */
    public int getWeaponId() {
        return wId;
    }

    /**
     * Removes every HUD child and then the HUD itself from its parent; the textures and sounds
     * loaded earlier are left as they are.
     */
    public void deatacheHud() {
        mHUD.detachChildren();
        mHUD.detachSelf();
    }

}
