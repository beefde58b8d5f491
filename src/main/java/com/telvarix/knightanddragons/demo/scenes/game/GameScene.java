/*
 * Builds and runs one side-scrolling level on AndEngine with a Box2D physics world.
 * loadGameResources loads the font, textures, sounds and TMX map, and createGameScene then turns
 * the map's layers and named object groups into tile layers, static ground bodies, invisible
 * trigger areas, enemies, coins, levers and the player with a weapon. loadGameResources must run
 * first, because it constructs the HUD, controller, sound, player and weapon helpers that
 * createGameScene uses. Game state lives in flag fields: the physics contact listener and the
 * per-frame onManagedUpdate overrides of trigger sprites set them, and the scene update handler
 * reads them each frame to apply damage, count hits, start enemy attacks and deaths, show the coin
 * message, swap weapons and switch to the game-over or win scene. Bodies and sprites are found by
 * their string user data, so the names built in the spawn methods must match the substrings tested
 * in the listener and the update handler.
 */
package com.telvarix.knightanddragons.demo.scenes.game;

import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.os.Looper;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.telvarix.knightanddragons.demo.controls.AnalogControler;
import com.telvarix.knightanddragons.demo.controls.GyroscopeControler;
import com.telvarix.knightanddragons.demo.controls.PlayerControl;
import com.telvarix.knightanddragons.demo.entityes.enemies.EnemyControl;
import com.telvarix.knightanddragons.demo.entityes.player.Player;
import com.telvarix.knightanddragons.demo.entityes.player.Weapon;
import com.telvarix.knightanddragons.demo.scenes.manager.SceneManager;
import com.telvarix.knightanddragons.demo.scenes.ui.Hud;
import com.telvarix.knightanddragons.demo.sounds.GameSounds;
import com.telvarix.knightanddragons.demo.utils.AppSettings;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.primitive.Polygon;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.shape.IShape;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.batch.SpriteGroup;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.extension.tmx.TMXObjectGroup;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;

/**
 * Extends Scene, yet the scene it builds and returns is the separate gameScene field, and all
 * children, handlers and the background are attached to that field.
 */
public class GameScene extends Scene {
    /**
     * Box2D collision category bits, one bit each: wall 1, player 2, enemy 4, bullet 8. Two
     * fixtures collide only when each one's mask contains the other's category bit.
     */
    private static final short CATEGORYBIT_WALL = 1;
    private static final short CATEGORYBIT_PLAYER = 2;
    private static final short CATEGORYBIT_ENEMY = 4;
    private static final short CATEGORYBIT_BULLET = 8;
    /**
     * Adding distinct single bits works like a bitwise OR: the player mask is 1 + 2 + 4 = 7, so a
     * fixture with this mask leaves out category 8.
     */
    private static final short MASKBITS_PLAYER = CATEGORYBIT_WALL + CATEGORYBIT_PLAYER + CATEGORYBIT_ENEMY;
    /**
     * The enemy mask 1 + 2 + 4 + 8 = 15 accepts all four categories and is used by all three spawn
     * methods; an enemy-bullet pair still collides only if the bullet's own mask also includes 4.
     */
    private static final short MASKBITS_ENEMY = CATEGORYBIT_WALL + CATEGORYBIT_PLAYER + CATEGORYBIT_ENEMY + CATEGORYBIT_BULLET;

    /**
     * The wall mask 7 leaves out bullet bit 8, so the wall, trap and kill fixtures that use it do
     * not collide with bullet-category fixtures.
     */
    private static final short MASKBITS_WALL = CATEGORYBIT_WALL + CATEGORYBIT_PLAYER + CATEGORYBIT_ENEMY;

    /**
     * The scene that is actually shown. onCreate creates it anew on each createGameScene call, and
     * it is detached on game over or level completion.
     */
    public Scene gameScene;
    public static final short PLAYER_DIRECTION_RIGHT = 1;
    public static final short PLAYER_DIRECTION_LEFT = -1;

    /**
     * Horizontal speed that doAIActions gives a dynamic enemy when it leaps; the player's
     * direction picks the sign.
     */
    private static float enemyLinearVelocityX = 9f;

    private BaseGameActivity activity;

    private Engine engine;
    private SmoothCamera camera;
    private PhysicsWorld physicsWorld;

    /**
     * Compared with AppSettings.s.getControlerType() to choose which controller is loaded, created
     * and polled each frame.
     */
    private final int ANALOG_CONTROL = 0;
    private final int GYROSCOP_CONTROL = 1;

    /**
     * Passed by value to the controller and HUD setup calls, so those calls get only the value it
     * has at that moment.
     */
    public boolean isJumping = false;
    public boolean isPlayerMoving = false;
    public boolean purchase = false;
    public boolean enemyDead = false;
    public boolean playerCreated = false;
    public boolean coincontact = false;
    /**
     * Set by beginContact when a static enemy touches the weapon or the player. It is cleared by
     * any endContact and on the fifth hit, and while it is true the update handler counts HUD
     * attacks as hits.
     */
    private boolean weaponContactEneny = false;
    /**
     * Raised by a win area touched with fewer than 100 coins; the update handler clears it after
     * it shows the message.
     */
    private boolean colectMoreCoins = false;
    /**
     * Set true on the hit that kills an enemy and false on every other hit. While it is true, the
     * update handler clears playerContactEneny each frame.
     */
    private boolean isEnemyDead = false;
    /**
     * Stops enemyAttac from being started again on every frame of one contact; it is reset only
     * when the enemy dies.
     */
    private boolean isEnemyAtaking = false;
    /**
     * When true, the update handler destroys the bodies of the enemies named in the last contact.
     * endContact and the handler itself set it back to false.
     */
    private boolean desEnemy = false;
    /**
     * Set when the player touches a static enemy and cleared by any endContact; while it is true
     * the HUD is told to reduce health.
     */
    private boolean playerContactEneny = false;
    /**
     * Floating texts on the scene: combatText shows the damage near the weapon after a hit, and
     * colectMoreCoinsText asks for more coins at the win area.
     */
    private Text combatText, colectMoreCoinsText;
    /**
     * Rises by one for each collected coin; the win areas compare it with 100.
     */
    private int coinCount = 0;
    /**
     * Set equal to enemyCount in addEntities and lowered by one on each reduceRemainingEnemies
     * call.
     */
    public int remainingEnemies;
    /**
     * Counts spawned enemies of all three kinds. Its value at spawn time becomes the number in the
     * enemy's user-data name, and addEntities sizes enemyLandedArr from it.
     */
    public int enemyCount = 0;
    public float playerWidth;
    public float playerHeight;
    /**
     * Decremented by reduceEnemyHealth with no lower bound.
     */
    public int enemy_life = 5;

    /**
     * Direction handed to doAIActions by doAICalculations: 1 means right and -1 means left.
     */
    public int playerDir = PLAYER_DIRECTION_RIGHT;
    /**
     * Entities searched by findShape. It holds every scene child present when addEntities ran plus
     * each spawned enemy, so an enemy spawned before addEntities is listed twice.
     */
    public ArrayList<IEntity> mEntityList;
    /**
     * One flag per enemy index, all set true by addEntities. doAICalculations lets an enemy leap
     * only while its flag is true and clears the flag after the leap.
     */
    private boolean[] enemyLandedArr;

    //PlayerConstants
    public static boolean isLanded = false;

    //Text
    private Font mFont;

    //Sprites
    public AnimatedSprite playerAS;
    /**
     * enemyAS is the sprite made by createEnemy; the update handler tests it against the player
     * each frame while enemyDead is false.
     */
    private AnimatedSprite swich, coinAS, weaponAS, enemyAS;

    int i = 0;
    //Textures
    private BitmapTextureAtlas weaponTA, coinTA, switchTA, enemysTA, mAutoParallaxBackgroundTexture;

    //TimedTextureRegions
    private TiledTextureRegion playerTTR, enemyTTR, switchTTR, dinamicEnemyTR, staticEnemyTR, bounceEnemyTR, weaponTTR, coinTTR;

    //TextureRegions
    private ITextureRegion mSky, mMountain, mHills;

    //Controlers
    private AnalogControler analogControler;
    private GyroscopeControler gyroscopeControler;

    /**
     * HUD helper. Its public flags reduceHealth, KillPlayer, attack and weaponChanged are the main
     * channel between this scene and the HUD.
     */
    private Hud mHud;

    private AutoParallaxBackground autoParallaxBackground;

    //Sounds
    private GameSounds gameSounds;
    private SceneManager sceneManager;

    //Player
    private Player player;
    //Weapon
    private Weapon weapon;
    //Enemy Control
    private EnemyControl enemyControl;

    //Boddies
    public Body playerBody;
    /**
     * enemyBody is set by createEnemy and moved by followPlayer. weaponBody comes from the Weapon
     * helper and is handed to the analog controller.
     */
    private Body enemyBody, weaponBody;

    //FixtureDef
    private FixtureDef ENEMY_FIX;

    //VertexBufferObjectManager
    protected VertexBufferObjectManager VBOM;

    //Map
    private TMXTiledMap tmxMap;
    /**
     * Sprite batch of the coins group handled most recently; createCoins replaces it for each
     * group.
     */
    private SpriteGroup spriteGroup;
    /**
     * Holds the last TMX layer visited by createTmxMap; the camera bounds are taken from it.
     */
    private TMXLayer layer;

    //Hitbox
    private String fix1_name = "", fix2_name = "";

    //Equipied weapon
    private String equipedWeapon = "sword3.png";

    /**
     * Set by a win area once 100 or more coins are collected; the next frame plays the win sound
     * and switches to the WIN scene.
     */
    protected boolean levelComplet = false;

    /**
     * Leaves activity, engine and camera null, yet the load and create methods read these fields.
     */
    public GameScene() {
    }

    /**
     * Keeps the activity, engine and camera that every loading and creation step uses.
     */
    public GameScene(BaseGameActivity act, Engine eng, SmoothCamera cam) {
        this.activity = act;
        this.engine = eng;
        this.camera = cam;
    }

//============================================================================================================
//TODO ====== Load Resources============================================================================
//============================================================================================================

    public void loadGameResources() {
        //Set the assets base path
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

        //Create font
        loadFont();

        //Load resourses
        onLoad();

        //Load sounds
        loadGameSounds();

        //Load background
        loadBackgroundResouces();

        //Load Tmx
        loadTmxMapResources();

        //Load player
        loadPlayerResources();

        //Load weapon
        loadWeaponResources();

        //Load enemy
        loadEnemyResources();

        //Load Coins
        loadCoinResurces();

        //Load on Screen Attached Items
        loadOnScreenAttachedItems();

        //Load controller
        loadControllResources();
    }

    /**
     * Three images go into one 800×1440 atlas at y offsets 0, 480 and 960, which leaves 480 pixels
     * of height per image. load() then hands the atlas to the texture manager.
     */
    private void loadBackgroundResouces() {
        this.mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(activity.getTextureManager(), 800, 1440, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.mSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAutoParallaxBackgroundTexture, activity, "sky.png", 0, 0);
        this.mMountain = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAutoParallaxBackgroundTexture, activity, "mountains2.png", 0, 480);
        this.mHills = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAutoParallaxBackgroundTexture, activity, "hills2.png", 0, 960);
        this.mAutoParallaxBackgroundTexture.load();
    }

    /**
     * gameSounds is created in onLoad, so this must run after onLoad, as loadGameResources orders
     * it.
     */
    private void loadGameSounds() {
        gameSounds.loadSoundsResources();
    }

    /**
     * Resets the font asset path to the asset root, then loads font/ANKLEPAN.TTF at size 25,
     * antialiased and red, into a 256×256 texture.
     */
    private void loadFont() {
        FontFactory.setAssetBasePath("");
        this.mFont = FontFactory.createFromAsset(engine.getFontManager(), engine.getTextureManager(), 256, 256, TextureOptions.BILINEAR, activity.getAssets(), "font/ANKLEPAN.TTF", 25, true, Color.RED_ARGB_PACKED_INT);
        mFont.load();
    }

    /**
     * The order of steps matters. The physics world must exist before any TMX body. Enemies must
     * be spawned before addEntities sizes enemyLandedArr. The player must come before the weapon,
     * which takes its body, and both before the on-screen items and the controller that use them.
     * System.gc() is only a request to the runtime.
     */
    public Scene createGameScene() {
        System.gc();
        onCreate();

        //create physic world
        createPhysicsWorldh();
        //create Tiled Map
        createTmxMap();
        //create enemyes
        createEnemysFromTmx();
        createGroundFromTmxObjects();
        //create background
        crateParalaxBackground();
        //Create Coins in the game
        createCoinsFromTmxObjects();
        //createPlayer and weapon
        createPlayer();
        createWeapon();
        createOnScreenAttachedItems();
        //add Entities in mEntityList
        addEntities();

        createAnalogController();
        //create a listener for collisions
        createCollisionListener();
        //Creates a calback that calculates oll the game actions
        createGameUpdateHandler();

        // The HUD is attached to the camera rather than to gameScene, so it stays fixed on screen
        // while the camera chases the player.
        camera.setHUD(mHud.mHUD);
        return gameScene;
    }

//============================================================================================================
//TODO ====== CollListeners=============================================================================
//============================================================================================================

    private void createCollisionListener() {
        //Collisions manager
        this.physicsWorld.setContactListener(new ContactListener() {
            // Reads the user data of both bodies in the contact. If either is null, both names
            // become empty and none of the substring tests below can match. Only the names from
            // the latest contact are kept, and the update handler reads them.
            @Override
            public void beginContact(Contact contact) {
                if (contact.getFixtureA().getBody().getUserData() == null || contact.getFixtureB().getBody().getUserData() == null) {
                    fix1_name = "";
                    fix2_name = "";
                } else {
                    fix1_name = contact.getFixtureA().getBody().getUserData().toString();
                    fix2_name = contact.getFixtureB().getBody().getUserData().toString();
                    System.out.println("Object 1 Contact: " + fix1_name);
                    System.out.println("Object 2 Contact: " + fix2_name);
                }

                // Each test checks both orders, since Box2D gives no fixed A/B order. A player
                // touching a static enemy sets both contact flags, so the update handler treats it
                // like a weapon hit as well.
                if ((fix1_name.contains("player_self") && fix2_name.contains("static_enemy")) || (fix2_name.contains("player_self") && fix1_name.contains("static_enemy"))) {
                    Debug.d("player hits enemy");
                    playerContactEneny = true;
                    weaponContactEneny = true;
                }

                // A weapon touching a static enemy turns on hit counting without hurting the
                // player.
                if ((fix1_name.contains("static_enemy") && fix2_name.contains("weapon")) || (fix2_name.contains("static_enemy") && fix1_name.contains("weapon"))) {
                    weaponContactEneny = true;
                }

                // Touching ground, flip or hill bodies counts as landing, and the update handler
                // then resets the player's rotation each frame.
                if ((fix1_name.contains("player_self") && fix2_name.contains("ground")) || (fix2_name.contains("player_self") && fix1_name.contains("ground"))) {
                    isLanded = true;
                }

                if ((fix1_name.contains("player_self") && fix2_name.contains("flip")) || (fix2_name.contains("player_self") && fix1_name.contains("flip"))) {
                    isLanded = true;
                }

                if ((fix1_name.contains("player_self") && fix2_name.contains("hill")) || (fix2_name.contains("player_self") && fix1_name.contains("hill"))) {
                    isLanded = true;
                }

                // A trap both hurts and counts as landing.
                if ((fix1_name.contains("player_self") && fix2_name.contains("trap")) || (fix2_name.contains("player_self") && fix1_name.contains("trap"))) {
                    mHud.reduceHealth = true;
                    isLanded = true;
                }

            }

            // Runs for every contact that ends, whatever pair of bodies it involves. It clears the
            // damage, attack and destroy flags and resets the player's rotation to 1 degree.
            @Override
            public void endContact(Contact contact) {
                desEnemy = false;
                playerAS.setRotation(1);
                mHud.reduceHealth = false;
                playerContactEneny = false;
                weaponContactEneny = false;
            }

            @Override
            public void preSolve(Contact contact, Manifold oldManifold) {
            }

            @Override
            public void postSolve(Contact contact, ContactImpulse impulse) {
            }
        });
    }

//============================================================================================================
//TODO ====== Update Handler =============================================================================
//============================================================================================================

    public void createGameUpdateHandler() {
        // Runs once per engine frame on gameScene. It reads the flags set by contacts and trigger
        // sprites and applies their effects in a fixed order.
        this.gameScene.registerUpdateHandler(new IUpdateHandler() {
            @Override
            public void onUpdate(float pSecondsElapsed) {
                camera.updateChaseEntity();

                // Called every frame, but it acts only when the gyroscope controller is selected.
                // A missing AppSettings instance ends in a caught NullPointerException.
                createGyroscopController();


                // Parallax speed follows the analog controller. For example, a speed of 0.5 gives
                // a change of 0.5 × -7 = -3.5 per second, and with no movement the background
                // stops.
                if (analogControler.isPlayerMoving) {
                    autoParallaxBackground.setParallaxChangePerSecond(analogControler.speed * -7);
                } else autoParallaxBackground.setParallaxChangePerSecond(0);

                if (isLanded) {
                    playerAS.setRotation(1);
                }

                // Both branches of the direction test give the same position: the weapon's x, and
                // 30 pixels further along y.
                if (colectMoreCoins) {
                    colectMoreCoins = false;
                    final float x = weaponAS.getX();
                    final float y = weaponAS.getY();
                    if (PlayerControl.playerDir == PLAYER_DIRECTION_RIGHT) {
                        colectMoreCoinsText.setPosition(x, 30 + y);
                    } else {
                        colectMoreCoinsText.setPosition(x, 30 + y);
                    }
                    // Visibility before this frame decides whether a timer is needed, so standing
                    // on the win area for many frames does not register a new timer each frame.
                    final boolean shown = colectMoreCoinsText.isVisible();
                    colectMoreCoinsText.setVisible(true);

                    // One timer per showing hides the message 5 s later and removes itself.
                    if (!shown) gameScene.registerUpdateHandler(new TimerHandler(5, true, new ITimerCallback() {
                        @Override
                        public void onTimePassed(TimerHandler pTimerHandler) {
                            colectMoreCoinsText.setVisible(false);
                            gameScene.unregisterUpdateHandler(pTimerHandler);
                        }
                    }));
                }

                // Runs before this frame's checks, so the health bar uses the reduceHealth value
                // left by the previous frame or set since then by contacts and trap sprites.
                mHud.updateHealthBar(playerBody);

                // KillPlayer comes from the HUD or from a kill area. The flag is cleared first so
                // the switch happens once, and the HUD and all children are detached before the
                // SceneManager moves to the GAME_OVER scene.
                if (mHud.KillPlayer) {
                    mHud.KillPlayer = false;
                    gameSounds.gameOver.play();
                    gameSounds.backgroundSound.stop();
                    mHud.deatacheHud();
                    gameScene.detachChildren();
                    gameScene.detachSelf();
                    sceneManager.setCurrentscene(SceneManager.AllScenes.GAME_OVER);
                }
                // Same teardown as game over, but it plays the level-complete sound and moves to
                // the WIN scene.
                if (levelComplet) {
                    levelComplet = false;
                    gameSounds.levelComplete.play();
                    gameSounds.backgroundSound.stop();
                    mHud.deatacheHud();
                    gameScene.detachChildren();
                    gameScene.detachSelf();
                    sceneManager.setCurrentscene(SceneManager.AllScenes.WIN);
                }


                // Weapon id 0, 1 or 2 picks an image file; any other id keeps the file name
                // already equipped.
                if (mHud.weaponChanged) {
                    String sword = "sword2x.png";
                    String cu_sword = "axe_hand.png";
                    String mace = "axe.png";
                    if (mHud.getWeaponId() == 0) {
                        equipedWeapon = sword;
                    } else if (mHud.getWeaponId() == 1) {
                        equipedWeapon = cu_sword;
                    } else if (mHud.getWeaponId() == 2) {
                        equipedWeapon = mace;
                    }
                    // Builds a new 5×3 tiled region over the same weapon atlas at 0,0, then
                    // disposes the current weapon sprite. weaponChanged is cleared so this runs
                    // once per change.
                    weaponTTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(weaponTA, activity, equipedWeapon, 0, 0, 5, 3);
                    weaponAS.dispose();
                    mHud.weaponChanged = false;
                }

                // Starts an attack once per contact on the enemy named in the last beginContact.
                // fix1_name and fix2_name are checked separately because either side can be the
                // enemy.
                if (weaponContactEneny && !isEnemyAtaking) {
                    System.out.println("Enemy is Attaking");
                    if (fix1_name.contains("enemy")) {
                        ((AnimatedSprite) findShape(fix1_name)).stopAnimation();
                        enemyControl.enemyAttac(findShape(fix1_name));
                        isEnemyAtaking = true;
                    }
                    if (fix2_name.contains("enemy")) {
                        ((AnimatedSprite) findShape(fix2_name)).stopAnimation();
                        enemyControl.enemyAttac(findShape(fix2_name));
                        isEnemyAtaking = true;
                    }
                }


                // Each HUD attack made during weapon contact counts as one hit. mHud.attack is
                // cleared so that one press counts only once.
                if (weaponContactEneny == true) {
                    if (mHud.attack == true) {
                        hitCount++;
                        isEnemyDead = false;
                        mHud.attack = false;
                        gameSounds.hit.setVolume(0.7f);

                        gameSounds.hit.play();


                        final float x = weaponAS.getX();
                        final float y = weaponAS.getY();
                        // Damage text goes 350 pixels right of the weapon when facing right and 50
                        // pixels right when facing left, 30 pixels further along y in both cases.
                        if (PlayerControl.playerDir == PLAYER_DIRECTION_RIGHT) {
                            combatText.setPosition(350 + x, 30 + y);
                        } else {
                            combatText.setPosition(50 + x, 30 + y);
                        }
                        // The displayed damage is a fixed "-5" and does not depend on hitCount.
                        combatText.setText("-" + "5");
                        combatText.setVisible(true);

                        // The timer hides the damage text 2 s after the hit and removes itself.
                        gameScene.registerUpdateHandler(new TimerHandler(2, true, new ITimerCallback() {
                            @Override
                            public void onTimePassed(TimerHandler pTimerHandler) {
                                combatText.setVisible(false);
                                gameScene.unregisterUpdateHandler(pTimerHandler);
                            }
                        }));
                        // The fifth hit kills the enemy, and hitCount is reset to 0 for the next one.
                        // hitCount is shared across all enemies.
                        if (hitCount == 5) {
                            isEnemyDead = true;
                            gameSounds.mExplosionSound.setVolume(0.5f);
                            gameSounds.mExplosionSound.play();
                            if (fix1_name.contains("enemy")) {
                                weaponContactEneny = false;
                                isEnemyAtaking = false;
                                ((AnimatedSprite) findShape(fix1_name)).stopAnimation();
                                enemyControl.enemyDie(findShape(fix1_name));
                                destroyGameObject(fix1_name);
                            }
                            if (fix2_name.contains("enemy")) {
                                weaponContactEneny = false;
                                isEnemyAtaking = false;
                                ((AnimatedSprite) findShape(fix2_name)).stopAnimation();
                                enemyControl.enemyDie(findShape(fix2_name));
                                destroyGameObject(fix2_name);
                            }
                            mHud.reduceHealth = false;
                            Debug.d("enemy kiled");
                            hitCount = 0;
                        }
                    }


                } else {
                    // Without weapon contact, the weapon tint goes back to white, health loss
                    // stops and the damage text is hidden.
                    weaponAS.setColor(new Color(Color.WHITE));
                    mHud.reduceHealth = false;
                    mHud.updateHealthBar(playerBody);
                    combatText.setVisible(false);
                }

                // Overrides the reduceHealth value set above. Contact with a static enemy hurts,
                // anything else clears the flag, and the health bar is updated at once.
                if (playerContactEneny == true) {
                    mHud.reduceHealth = true;
                    mHud.updateHealthBar(playerBody);
                } else {
                    mHud.reduceHealth = false;
                    mHud.updateHealthBar(playerBody);
                }

                // After a killing hit, player contact is dropped so the dead enemy stops draining
                // health.
                if (isEnemyDead) {
                    playerContactEneny = false;
                }
                //check for collision with a dinamic enemy
                if (enemyDead == false) {
                    // When enemyDead is false, overlap of the player sprite with enemyAS sets
                    // reduceHealth again. This is the frame's last write to it, so it is the value
                    // updateHealthBar sees at the start of the next frame unless a contact changes
                    // it first.
                    if (playerAS.collidesWith(enemyAS) == true) {
                        mHud.reduceHealth = true;
                    } else {
                        mHud.reduceHealth = false;
                    }
                }


                // Only enemy names are passed on for destruction, so the player or ground named in
                // the same contact is left alone. The flag is cleared after one pass.
                if (desEnemy) {
                    if (fix1_name.contains("dinamic_enemy") || fix1_name.contains("static_enemy") || fix1_name.contains("bouncing_enemy")) {
                        destroyGameObject(fix1_name);
                    }
                    if (fix2_name.contains("dinamic_enemy") || fix2_name.contains("static_enemy") || fix2_name.contains("bouncing_enemy")) {
                        destroyGameObject(fix2_name);
                    }
                    desEnemy = false;
                }
            }

            @Override
            public void reset() {
            }
        });
    }

//============================================================================================================
//TODO ====== Load Ontroller ============================================================================
//============================================================================================================

    private void loadControllResources() {
        // A NullPointerException, such as one from a missing AppSettings instance, is caught and
        // printed so loading goes on.
        try {
            if (AppSettings.s.getControlerType() == GYROSCOP_CONTROL) {
                gyroscopeControler.loadGyroscopeControlerResources();
            }
            if (AppSettings.s.getControlerType() == ANALOG_CONTROL) {
                analogControler.loadAnalogControlerResources();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * On load create an instance of the important classes;
     */
    private void onLoad() {
        // Creates the helpers that every later load and create step uses, so it must run before
        // them; loadGameResources calls it right after the font.
        VBOM = engine.getVertexBufferObjectManager();

        try {
            // Looper.prepare() throws a RuntimeException when the calling thread already has a
            // Looper. The empty catch lets this run on such a thread.
            Looper.prepare();
        } catch (RuntimeException e) {

        }
        mHud = new Hud(engine, activity, camera, VBOM);
        analogControler = new AnalogControler(activity, engine, camera, VBOM);
        gyroscopeControler = new GyroscopeControler(activity, camera, VBOM);
        sceneManager = new SceneManager(activity, engine, camera);
        gameSounds = new GameSounds(activity, engine);
        player = new Player(activity, camera);
        weapon = new Weapon(activity, camera);
        enemyControl = new EnemyControl();
        // AppSettings.s is created here only when nothing has set it yet, so the controller
        // lookups after this point find an instance.
        if (AppSettings.s == null) {
            AppSettings.s = new AppSettings(activity);
        }
    }

    private void onCreate() {
        this.gameScene = new Scene();

        // The capacity comes from the new scene, which is still empty. The list grows as the spawn
        // methods and addEntities add to it.
        mEntityList = new ArrayList<IEntity>(this.gameScene.getChildCount());
    }

    private void createPhysicsWorldh() {
        // Gravity points along +y at Earth's 9.81 m/s², matching AndEngine's downward y axis. The
        // false turns off body sleeping.
        this.physicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);
        // Registering the world as an update handler steps the simulation every frame.
        this.gameScene.registerUpdateHandler(this.physicsWorld);
    }

    /**
     * Must run after every enemy is spawned. It snapshots the current children for findShape and
     * sizes enemyLandedArr from the final enemyCount: with 3 enemies the array is {true, true,
     * true} and remainingEnemies starts at 3.
     */
    private void addEntities() {
        for (int i = 0; i < this.gameScene.getChildCount(); i++) {
            mEntityList.add(gameScene.getChildByIndex(i));
        }
        enemyLandedArr = new boolean[enemyCount];
        for (int i = 0; i < enemyCount; i++) {
            enemyLandedArr[i] = true;
        }
        remainingEnemies = enemyCount;
    }

    private void createAnalogController() {

        try {
            if (AppSettings.s.getControlerType() == ANALOG_CONTROL) {
                // The booleans are passed by value, so the controller gets their values at this
                // moment and not later changes to the fields.
                analogControler.createAnalogControler(gameScene, playerTTR, playerAS, playerBody, weaponBody, weaponAS, isJumping, isLanded);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void createGyroscopController() {
        try {
            if (AppSettings.s.getControlerType() == GYROSCOP_CONTROL) {
                gyroscopeControler.gyroscopeControler(playerAS, playerBody, isJumping);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void loadOnScreenAttachedItems() {
        mHud.loadOnScreenAttachedItemsResources();
    }

    private void createOnScreenAttachedItems() {
        // Gives the HUD the player and weapon sprites and the player body for its on-screen
        // controls, so it must follow createPlayer and createWeapon.
        mHud.createOnScreenAttachedItems(weaponAS, playerTTR, playerAS, playerBody, isJumping, isLanded);
    }

    //============================================================================================================
//TODO ====== Attach sprites on scene ========================================================================
//============================================================================================================
    private void loadPlayerResources() {
        player.loadPlayerResources();
    }

    /**
     * Copies the sprite, body and region that the Player helper created, then creates the two
     * hidden texts, each able to hold up to 100 characters.
     */
    private void createPlayer() {
        player.createPlayer(physicsWorld, gameScene);
        this.playerTTR = player.playerTTR;
        this.playerAS = player.playerAS;
        this.playerBody = player.playerBody;
        colectMoreCoinsText = new Text(200, 10, mFont, "Collect 100 coins to finish the lvl", 100, VBOM);
        colectMoreCoinsText.setVisible(false);


        combatText = new Text(200, 10, mFont, "-5", 100, this.VBOM);
        combatText.setVisible(false);
        gameScene.attachChild(colectMoreCoinsText);
        gameScene.attachChild(combatText);
    }

    private void loadWeaponResources() {
        weapon.loadWeaponResources();
    }

    private void createWeapon() {
        // Needs playerBody, so createPlayer must run first. The weapon atlas is kept so that a
        // weapon change can build new regions on it.
        weapon.createWeapon(physicsWorld, gameScene, playerBody);
        this.weaponAS = weapon.weapon;
        this.weaponBody = weapon.weaponBody;
        this.weaponTTR = weapon.weaponTTR;
        this.weaponTA = weapon.weaponTA;
    }

    private void loadEnemyResources() {
        // One 512×384 atlas serves all enemy kinds. RGBA_4444 stores 16 bits per pixel.
        this.enemysTA = new BitmapTextureAtlas(activity.getTextureManager(), 512, 384, BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.staticEnemyTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.enemysTA, activity, "static_enemy2.png", 0, 0, 4, 3);
        // All three enemy kinds share the static enemy's 4×3 tiled region.
        this.dinamicEnemyTR = this.bounceEnemyTR = this.staticEnemyTR;
        this.enemysTA.load();
    }

    /**
     * Makes one 32×32 enemy sprite scaled by 2.64 with a circle body (density 200, elasticity 0,
     * friction 1). Its position, but not its rotation, follows the body, and it animates at 100 ms
     * per frame.
     */
    private void createEnemy(int xLoc, int yLoc) {
        //paste enemy on scene
        this.enemyAS = new AnimatedSprite(xLoc, yLoc, 32f, 32f, this.enemyTTR, VBOM);
        this.enemyAS.setScale(2.64f);
        this.ENEMY_FIX = PhysicsFactory.createFixtureDef(200f, 0f, 1f);
        this.enemyBody = PhysicsFactory.createCircleBody(this.physicsWorld, enemyAS, BodyDef.BodyType.DynamicBody, ENEMY_FIX);
        physicsWorld.registerPhysicsConnector(new PhysicsConnector(enemyAS, enemyBody, true, false));
        this.enemyAS.animate(100);
        this.enemyAS.setCullingEnabled(true);

        this.gameScene.attachChild(enemyAS);
    }

    private void loadCoinResurces() {
        this.coinTA = new BitmapTextureAtlas(activity.getTextureManager(), 256, 128, BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // The coin image is split into 4 columns and 2 rows, which gives 8 animation frames.
        this.coinTTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.coinTA, activity, "coin_anim.png", 0, 0, 4, 2);
        this.coinTA.load();
    }

    /**
     * Builds one SpriteGroup per call, sized to the number of objects in the group, and attaches
     * it to gameScene once all its coins are added.
     */
    private void createCoins(TMXObjectGroup _group, String _userData) {
        this.spriteGroup = new SpriteGroup(this.coinTA, _group.getSize(), VBOM);
        // Standard alpha blending: each coin pixel is weighted by its alpha and the background by
        // one minus that alpha.
        spriteGroup.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);


        for (final TMXObject object : _group.getTMXObjects()) {
            // Each coin checks overlap with the player on every update for as long as it is still
            // updated.
            coinAS = new AnimatedSprite(object.getX(), object.getY(), this.coinTTR, VBOM) {

                @Override
                protected void onManagedUpdate(final float pSecondsElapsed) {
                    if (playerAS.collidesWith(this)) {
                        this.setVisible(false);
                        coinCount++;
                        gameSounds.coin.setVolume(0.4f);
                        gameSounds.coin.play();

                        mHud.diplayScoreText(coinCount);
                        // Ignoring further updates after collection means a coin is counted only
                        // once; its animation and collision check stop as well.
                        setIgnoreUpdate(true);

                    }
                    super.onManagedUpdate(pSecondsElapsed);
                }
            };
            // Drawn at half size and animated at 130 ms per frame.
            coinAS.setScale(0.5f);
            coinAS.animate(130);
            coinAS.setCullingEnabled(true);
            spriteGroup.attachChild(coinAS);
            spriteGroup.setCullingEnabled(true);
        }
        gameScene.attachChild(this.spriteGroup);
    }

    private void loadTmxMapResources() {
        try {
            // Loads tmx/nivel2.tmx with bilinear premultiplied-alpha textures. On a
            // TMXLoadException the error is logged and tmxMap keeps its previous value.
            final TMXLoader tmxLoader = new TMXLoader(this.activity.getAssets(), this.engine.getTextureManager(), TextureOptions.BILINEAR_PREMULTIPLYALPHA, this.activity.getVertexBufferObjectManager());
            this.tmxMap = tmxLoader.loadFromAsset("tmx/nivel2.tmx");
        } catch (final TMXLoadException tmxle) {
            Debug.e(tmxle);
        }

    }

    /**
     * Attaches every layer whose properties lack ground=true. The camera is bounded to the size of
     * the last layer in the list, whether attached or not: a 3200×480 layer gives bounds from
     * (0,0) to (3200,480).
     */
    private void createTmxMap() {
        for (int i = 0; i < this.tmxMap.getTMXLayers().size(); i++) {
            layer = this.tmxMap.getTMXLayers().get(i);
            if (!layer.getTMXLayerProperties().containsTMXProperty("ground", "true")) {
                gameScene.detachSelf();
                layer.setCullingEnabled(true);
                gameScene.attachChild(layer);
            }
        }
        camera.setBoundsEnabled(true);
        camera.setBounds(0, 0, layer.getWidth(), layer.getHeight());
    }

    /**
     * Sends each object group, matched by exact name, to its builder along with the group name;
     * groups with other names are ignored.
     */
    private void createGroundFromTmxObjects() {
        final ArrayList<TMXObjectGroup> groups = this.tmxMap.getTMXObjectGroups();
        for (TMXObjectGroup group : groups) {
            if (group.getName().equals("ground")) {
                makeGroundFromObjects(group, "ground");

            }
            if (group.getName().equals("hill")) {
                makeHillFromObjects(group, "hill");

            }
            if (group.getName().equals("downhill")) {
                makeDownHillFromObjects(group, "downhill");

            }
            if (group.getName().equals("trap")) {
                makeTrapFromObjects(group, "trap");

            }
            if (group.getName().equals("flat")) {
                makeFlatFromObjects(group, "flat");

            }
            if (group.getName().equals("kill")) {
                makeKillFromObjects(group, "kill");

            }
            if (group.getName().equals("flipflag")) {
                makeSwichFromObjects(group, "flipflag");

            }
            if (group.getName().equals("win")) {
                makeWinFromObjects(group, "win");

            }
        }
    }

    private void createEnemysFromTmx() {
        final ArrayList<TMXObjectGroup> groups = this.tmxMap.getTMXObjectGroups();
        for (TMXObjectGroup group : groups) {
            // Each enemy group is matched by name, and each of its objects spawns one enemy at the
            // object's map position.
            if (group.getName().equals("enemies")) {
                makeEnemiesFromObjects(group, "dinamic_enemy");
            }
            if (group.getName().equals("static_enemies")) {
                makeStaticEnemiesFromObjects(group, "static_enemies");
            }
            if (group.getName().equals("bounce")) {
                makeBouncingEnemiesFromObjects(group, "bouncing_enemy");
            }
        }
    }

    private void createCoinsFromTmxObjects() {
        final ArrayList<TMXObjectGroup> groups = this.tmxMap.getTMXObjectGroups();
        for (TMXObjectGroup group : groups) {
            if (group.getName().equals("coins")) {
                createCoins(group, "coins");
            }
        }
    }

    /**
     * Each object's polygon points are offsets from the object's position. They are used as they
     * are for the drawn Polygon and divided by 32 for the physics vertices, which are in physics
     * units of 32 pixels: a point (64, 16) becomes (2, 0.5).
     */
    private void makeGroundFromObjects(TMXObjectGroup _group, String _userData) {
        for (final TMXObject object : _group.getTMXObjects()) {
            List<Float> xList = new ArrayList<>();
            List<Float> yList = new ArrayList<>();
            int i;
            for (i = 0; i < object.getPolygonPoints().length; i++) {
                xList.add(object.getPolygonPoints()[i][0]);
                yList.add(object.getPolygonPoints()[i][1]);
            }

            Polygon poly = new Polygon(object.getX(), object.getY(), setFloatArray(xList), setFloatArray(yList), VBOM);
            poly.setIgnoreUpdate(true);

            List<Vector2> vertices = new ArrayList<>();
            for (i = 0; i < xList.size(); i++) {
                vertices.add(new Vector2(xList.get(i) / 32, yList.get(i) / 32));
            }

            FixtureDef boxFixtureDef;
            // Static fixture with density 0, elasticity 0 and friction 1, not a sensor. No filter
            // bits are given, so Box2D's default filtering applies.
            boxFixtureDef = PhysicsFactory.createFixtureDef(0.0f, 0.0f, 1f, false);

            // User data is the group name passed in, such as ground or flip, which beginContact
            // matches by substring.
            PhysicsFactory.createPolygonBody(physicsWorld, poly, setVector2Array(vertices), BodyType.StaticBody, boxFixtureDef).setUserData(_userData);

            poly.setCullingEnabled(true);
            gameScene.attachChild(poly);

        }
    }
//============================================================================================================
//TODO ====== TMX ===========================================================================================
//============================================================================================================

    private void makePolygonsFromObjects(TMXObjectGroup _group, String _userData) {
        // Builds blue static polygons the same way as the ground builder, but gives each fixture
        // the wall category and wall mask.
        for (final TMXObject object : _group.getTMXObjects()) {
            List<Float> xList = new ArrayList<>();
            List<Float> yList = new ArrayList<>();
            int i;

            for (i = 0; i < object.getPolygonPoints().length; i++) {
                xList.add(object.getPolygonPoints()[i][0]);
                yList.add(object.getPolygonPoints()[i][1]);
            }

            Polygon poly = new Polygon(object.getX(), object.getY(), setFloatArray(xList), setFloatArray(yList), VBOM);
            List<Vector2> vertices = new ArrayList<>();
            for (i = 0; i < xList.size(); i++) {
                vertices.add(new Vector2(xList.get(i) / 32, yList.get(i) / 32));
            }

            FixtureDef boxFixtureDef;
            boxFixtureDef = PhysicsFactory.createFixtureDef(0.0f, 0.0f, 1f, false, CATEGORYBIT_WALL, MASKBITS_WALL, (short) 0);
            PhysicsFactory.createPolygonBody(physicsWorld, poly, setVector2Array(vertices), BodyType.StaticBody, boxFixtureDef).setUserData(_userData);
            poly.setColor(Color.BLUE);
            poly.setCullingEnabled(true);
            gameScene.attachChild(poly);

        }
    }

    /**
     * Flat, hill and downhill areas are invisible sprites with no physics body; the coin region
     * only gives them something to draw. Touching a flat area sets the player's rotation to 1
     * degree.
     */
    private void makeFlatFromObjects(TMXObjectGroup _group, String _userData) {
        for (final TMXObject object : _group.getTMXObjects()) {
            Sprite area = new Sprite(object.getX(), object.getY(), object.getWidth(), object.getHeight(), this.coinTTR, VBOM) {

                @Override
                protected void onManagedUpdate(final float pSecondsElapsed) {
                    if (playerAS.collidesWith(this)) {
                        playerAS.setRotation(1);

                    }
                    super.onManagedUpdate(pSecondsElapsed);


                }
            };
            area.setVisible(false);
            area.setCullingEnabled(true);
            gameScene.attachChild(area);

        }
    }

    private void makeHillFromObjects(TMXObjectGroup _group, String _userData) {
        for (final TMXObject object : _group.getTMXObjects()) {
            Sprite area = new Sprite(object.getX(), object.getY(), object.getWidth(), object.getHeight(), this.coinTTR, VBOM) {

                @Override
                protected void onManagedUpdate(final float pSecondsElapsed) {
                    if (playerAS.collidesWith(this)) {
                        // Touching a hill tilts the player to -25 degrees, the angle the area
                        // itself is rotated by.
                        playerAS.setRotation(-25);

                    }
                    super.onManagedUpdate(pSecondsElapsed);


                }
            };

            area.setRotation(-25);
            area.setVisible(false);
            area.setCullingEnabled(true);
            gameScene.attachChild(area);

        }
    }

    /**
     * Win areas are rotated -25 degrees like hills. The two overlap checks split at 100 coins:
     * with 100 or more the level completes, and with 99 the coin message is requested instead.
     */
    private void makeWinFromObjects(TMXObjectGroup _group, String _userData) {
        for (final TMXObject object : _group.getTMXObjects()) {
            Sprite area = new Sprite(object.getX(), object.getY(), object.getWidth(), object.getHeight(), this.coinTTR, VBOM) {

                @Override
                protected void onManagedUpdate(final float pSecondsElapsed) {
                    if (playerAS.collidesWith(this) && coinCount >= 100) {
                        levelComplet = true;
                    }
                    if (playerAS.collidesWith(this) && coinCount < 100){
                        colectMoreCoins = true ;
                    }
                    super.onManagedUpdate(pSecondsElapsed);


                }
            };
            area.setRotation(-25);
            area.setVisible(false);
            area.setCullingEnabled(true);
            gameScene.attachChild(area);

        }
    }

    private void makeDownHillFromObjects(TMXObjectGroup _group, String _userData) {
        for (final TMXObject object : _group.getTMXObjects()) {
            Sprite area = new Sprite(object.getX(), object.getY(), object.getWidth(), object.getHeight(), this.coinTTR, VBOM) {

                @Override
                protected void onManagedUpdate(final float pSecondsElapsed) {
                    if (playerAS.collidesWith(this)) {
                        // Downhill areas tilt the player to +25 degrees, the mirror of the hill
                        // areas.
                        playerAS.setRotation(+25);

                    }
                    super.onManagedUpdate(pSecondsElapsed);


                }
            };
            area.setRotation(+25);
            area.setVisible(false);
            area.setCullingEnabled(true);
            gameScene.attachChild(area);

        }
    }

    /**
     * Traps are invisible boxes with a solid static wall-category body tagged trap. The sprite's
     * own overlap check also sets reduceHealth on each frame that the player overlaps it.
     */
    private void makeTrapFromObjects(TMXObjectGroup _group, String _userData) {
        for (final TMXObject object : _group.getTMXObjects()) {
            final Rectangle rect = new Rectangle(object.getX(), object.getY(), object.getWidth(), object.getHeight(), VBOM) {
                @Override
                protected void onManagedUpdate(final float pSecondsElapsed) {

                    if (playerAS.collidesWith(this)) {
                        mHud.reduceHealth = true;
                    }
                    super.onManagedUpdate(pSecondsElapsed);

                }
            };
            FixtureDef boxFixtureDef;
            boxFixtureDef = PhysicsFactory.createFixtureDef(0.0f, 0.0f, 1f, false, CATEGORYBIT_WALL, MASKBITS_WALL, (short) 0);
            PhysicsFactory.createBoxBody(physicsWorld, rect, BodyType.StaticBody, boxFixtureDef).setUserData(_userData);
            rect.setVisible(false);
            rect.setCullingEnabled(true);
            gameScene.attachChild(rect);
        }
    }

    /**
     * Kill areas are invisible solid boxes. Any overlap with the player sets the HUD's KillPlayer
     * flag, which the update handler turns into game over.
     */
    private void makeKillFromObjects(TMXObjectGroup _group, String _userData) {
        for (final TMXObject object : _group.getTMXObjects()) {
            final Rectangle rect = new Rectangle(object.getX(), object.getY(), object.getWidth(), object.getHeight(), VBOM) {
                @Override
                protected void onManagedUpdate(final float pSecondsElapsed) {

                    if (playerAS.collidesWith(this)) {
                        mHud.KillPlayer = true;

                    }
                    super.onManagedUpdate(pSecondsElapsed);

                }
            };
            FixtureDef boxFixtureDef;
            boxFixtureDef = PhysicsFactory.createFixtureDef(0.0f, 0.0f, 1f, false, CATEGORYBIT_WALL, MASKBITS_WALL, (short) 0);
            PhysicsFactory.createBoxBody(physicsWorld, rect, BodyType.StaticBody, boxFixtureDef).setUserData(_userData);
            rect.setVisible(false);
            rect.setCullingEnabled(true);
            gameScene.attachChild(rect);
        }
    }

    protected int leverTouchCount = 0;

    /**
     * Each lever loads its own 256×256 atlas with a 2-frame image, then creates an animated sprite
     * at the object's position and size.
     */
    private void makeSwichFromObjects(TMXObjectGroup _group, String _userData) {
        for (final TMXObject object : _group.getTMXObjects()) {
            switchTA = new BitmapTextureAtlas(this.activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            switchTTR = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.switchTA, this.activity, "maneta.png", 0, 0, 2, 1);
            this.switchTA.load();
            swich = new AnimatedSprite(object.getX(), object.getY(), object.getWidth(), object.getHeight(), switchTTR, VBOM) {

                @Override
                protected void onManagedUpdate(final float pSecondsElapsed) {
                    if (playerAS.collidesWith(this)) {
                        // Only the first touch flips the lever and builds the "flip" ground
                        if (leverTouchCount == 0) {
                            gameSounds.leverSwitch.play();
                            // Plays frames 0 to 1 once, 50 ms each, with no loop, so the lever
                            // stays on its last frame.
                            this.animate(new long[]{50, 50}, 0, 1, false);

                            ArrayList<TMXObjectGroup> groups = tmxMap.getTMXObjectGroups();
                            for (TMXObjectGroup group : groups) {
                                if (group.getName().equals("flip")) {
                                    // The flip ground is built only at this point, so its bodies
                                    // do not exist until a lever is touched.
                                    makeGroundFromObjects(group, "flip");
                                }
                            }

                        }
                        // leverTouchCount keeps counting while the player stays on the lever and is
                        // shared by all levers, so only the first touch of any lever does anything.
                        leverTouchCount++;
                    }
                    super.onManagedUpdate(pSecondsElapsed);

                }
            };
            swich.setCullingEnabled(true);
            gameScene.attachChild(swich);
        }
    }

    protected int hitCount = 0;

    /**
     * Removes an enemy entirely: it unregisters the physics connector, destroys the body, removes
     * the touch area and detaches the sprite. A NullPointerException in any of these steps is
     * caught and printed.
     */
    private void killEnemy(final AnimatedSprite enemySprite) {
        try {
            try {
                // Same Looper guard as in onLoad, except that the RuntimeException from an
                // already-prepared thread is printed instead of being swallowed.
                Looper.prepare();
            } catch (RuntimeException e) {
                e.printStackTrace();
                System.out.println("Runtime Exeption at kill");
            }

            final PhysicsConnector enemyPhysicsConnector = physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(enemySprite);
            physicsWorld.unregisterPhysicsConnector(enemyPhysicsConnector);
            physicsWorld.destroyBody(enemyPhysicsConnector.getBody());
            gameScene.unregisterTouchArea(enemySprite);
            gameScene.detachChild(enemySprite);

            System.gc();
        } catch (NullPointerException e) {
            e.printStackTrace();
            System.out.println("Null at kill");
        }
    }

    /**
     * Dynamic enemy. Its body and sprite user data is dinamic_enemy plus enemyCount before the
     * increment, so it is dinamic_enemy0 when no enemy was spawned before it.
     */
    public void spawnEnemy(int xLoc, int yLoc) {
        AnimatedSprite mEnemySprite = new AnimatedSprite(xLoc, yLoc, 128, 128, this.dinamicEnemyTR, activity.getVertexBufferObjectManager());
        mEnemySprite.setScale(0.6f);

        // Density, elasticity and friction are all 0, with enemy category 4 and enemy mask 15.
        final FixtureDef mEnemyFixtureDef = PhysicsFactory.createFixtureDef(0, 0, 0, false, CATEGORYBIT_ENEMY, MASKBITS_ENEMY, (short) 0);

        final Body mEnemyBody = PhysicsFactory.createCircleBody(physicsWorld, mEnemySprite, BodyType.DynamicBody, mEnemyFixtureDef);
        mEnemyBody.setUserData("dinamic_enemy" + enemyCount);

        // Both position and rotation of the sprite follow the body.
        physicsWorld.registerPhysicsConnector(new PhysicsConnector(mEnemySprite, mEnemyBody, true, true));
        mEnemySprite.setUserData("dinamic_enemy" + enemyCount);
        enemyCount++;
        gameScene.attachChild(mEnemySprite);
        mEntityList.add(mEnemySprite);
        mEnemySprite.animate(200);
        mEnemySprite.setCullingEnabled(true);
    }

    /**
     * Static enemy. enemyCount is raised before naming, so the number in its name is one past its
     * index: spawned first, it becomes static_enemy1 and enemyCount is 1 afterwards.
     */
    public void spawnStaticEnemy(int xLoc, int yLoc) {
        enemyCount++;
        AnimatedSprite mStaticEnemySprite = new AnimatedSprite(xLoc, yLoc, 128, 128, this.staticEnemyTR, activity.getVertexBufferObjectManager());
        mStaticEnemySprite.setScale(0.6f);

        // Density 100, elasticity 0 and friction 100 on a static body, which Box2D does not move
        // in response to forces.
        final FixtureDef mEnemyFixtureDef = PhysicsFactory.createFixtureDef(100, 0, 100, false, CATEGORYBIT_ENEMY, MASKBITS_ENEMY, (short) 0);

        final Body mEnemyBody = PhysicsFactory.createCircleBody(physicsWorld, mStaticEnemySprite, BodyType.StaticBody, mEnemyFixtureDef);

        mEnemyBody.setLinearVelocity(0, 0);
        mEnemyBody.setUserData("static_enemy" + enemyCount);

        // Only the position follows the body, and the sprite's rotation is left alone. The sprite
        // is then handed to enemyControl.enemyMovement.
        physicsWorld.registerPhysicsConnector(new PhysicsConnector(mStaticEnemySprite, mEnemyBody, true, false));
        mStaticEnemySprite.setUserData("static_enemy" + enemyCount);
        mEntityList.add(mStaticEnemySprite);
        enemyControl.enemyMovement(mStaticEnemySprite);
        mStaticEnemySprite.setCullingEnabled(true);
        this.gameScene.attachChild(mStaticEnemySprite);

    }

    /**
     * Bouncing enemy: a dynamic circle body named bouncing_enemy plus the count before the
     * increment, and a looped path modifier on the sprite.
     */
    public void spawnBouncingEnemy(int xLoc, int yLoc) {
        AnimatedSprite mBouncingEnemySprite = new AnimatedSprite(xLoc, yLoc, 128, 128, this.bounceEnemyTR, activity.getVertexBufferObjectManager());
        int startX = (int) mBouncingEnemySprite.getX();
        int startY = (int) mBouncingEnemySprite.getY();
        // The path goes 200 pixels to the right and back over 10 seconds, then repeats: spawned at
        // x 300, the sprite moves 300 → 500 → 300.
        int finishX = (int) mBouncingEnemySprite.getX() + 200;
        int finishY = (int) mBouncingEnemySprite.getY();
        mBouncingEnemySprite.setScale(0.6f);
        final FixtureDef mEnemyFixtureDef = PhysicsFactory.createFixtureDef(0, 0, 0, false, CATEGORYBIT_ENEMY, MASKBITS_ENEMY, (short) 0);

        final Body mEnemyBody = PhysicsFactory.createCircleBody(physicsWorld, mBouncingEnemySprite, BodyType.DynamicBody, mEnemyFixtureDef);
        mEnemyBody.setUserData("bouncing_enemy" + enemyCount);
        PathModifier.Path path = new PathModifier.Path(3).to(startX, startY).to(finishX, finishY).to(startX, startY);
        mBouncingEnemySprite.registerEntityModifier(new LoopEntityModifier(new PathModifier(10f, path)));
        physicsWorld.registerPhysicsConnector(new PhysicsConnector(mBouncingEnemySprite, mEnemyBody, true, false));
        mBouncingEnemySprite.setUserData("bouncing_enemy" + enemyCount);
        enemyCount++;
        this.gameScene.attachChild(mBouncingEnemySprite);
        mEntityList.add(mBouncingEnemySprite);
        mBouncingEnemySprite.animate(200);
        mBouncingEnemySprite.setCullingEnabled(true);
    }

    private void makeEnemiesFromObjects(TMXObjectGroup _group, String _userData) {
        for (final TMXObject object : _group.getTMXObjects()) {
            spawnEnemy(object.getX(), object.getY());
        }
    }

    private void makeStaticEnemiesFromObjects(TMXObjectGroup _group, String _userData) {

        for (final TMXObject object : _group.getTMXObjects()) {
            spawnStaticEnemy(object.getX(), object.getY());
        }
    }

    private void makeBouncingEnemiesFromObjects(TMXObjectGroup _group, String _userData) {
        for (final TMXObject object : _group.getTMXObjects()) {
            spawnBouncingEnemy(object.getX(), object.getY());
        }
    }
//============================================================================================================
//TODO ====== Enemys ===========================================================================================
//============================================================================================================

    public float getDistance(Body _player, Body _enemy) {
        // Euclidean distance between the two body positions in physics units: (3, 4) and (0, 0)
        // give sqrt(9 + 16) = 5.
        float dist_x = (float) Math.pow((_player.getPosition().x - _enemy.getPosition().x), 2);
        float dist_y = (float) Math.pow((_player.getPosition().y - _enemy.getPosition().y), 2);
        return (float) Math.sqrt(dist_x + dist_y);
    }

    /**
     * Looks up the names dinamic_enemy0 to dinamic_enemyN-1, where N is enemyCount. Indices that
     * belong to static or bouncing enemies find no dynamic enemy with that name. enemyLandedArr
     * must already be sized by addEntities.
     */
    public void doAICalculations(Body _playerBody) {
        Body temp_enemy_body;
        IShape temp_enemy_shape;
        for (int i = 0; i < enemyCount; i++) {
            temp_enemy_shape = findShape("dinamic_enemy" + i);
            temp_enemy_body = physicsWorld.getPhysicsConnectorManager().findBodyByShape(temp_enemy_shape);

            if (temp_enemy_body != null) {
                // A waiting enemy within 10 units of the player leaps once and its flag is
                // cleared. A waiting enemy farther away is held still on each call.
                if (getDistance(_playerBody, temp_enemy_body) < 10 && enemyLandedArr[i]) {
                    doAIActions(temp_enemy_body, playerDir, 0);
                    enemyLandedArr[i] = false;
                    Debug.d("enemylanded at " + i + " true");
                } else if (enemyLandedArr[i]) {
                    temp_enemy_body.setLinearVelocity(0, 0);
                }
            }

        }
    }

    public void doAIActions(Body temp_enemy_body, int _playerDir, int action) {
        // With gravity along +y, an impulse of -5 on y pushes the enemy upward. It is applied at
        // the body's own position, so it adds no spin.
        temp_enemy_body.applyLinearImpulse(0, -5, temp_enemy_body.getPosition().x, temp_enemy_body.getPosition().y);

        // Sets the enemy's x velocity against the player's facing: facing right gives -9 and
        // facing left gives +9, while the vertical velocity from the impulse is kept. Any other
        // direction value leaves x unchanged.
        if (_playerDir == PLAYER_DIRECTION_RIGHT) {
            temp_enemy_body.setLinearVelocity(-enemyLinearVelocityX, temp_enemy_body.getLinearVelocity().y);
        }
        if (_playerDir == PLAYER_DIRECTION_LEFT) {
            temp_enemy_body.setLinearVelocity(enemyLinearVelocityX, temp_enemy_body.getLinearVelocity().y);
        }
    }

    /**
     * Scans the whole list and returns the last entity whose user data matches, ignoring case, or
     * null when none does. Duplicate entries of one sprite give the same result, and a matching
     * entity that is not an IShape throws ClassCastException.
     */
    public IShape findShape(String shapeName) {
        IShape pShape = null;
        for (IEntity pEntity : this.mEntityList) {
            if (pEntity.getUserData() != null && pEntity.getUserData().toString().equalsIgnoreCase(shapeName)) {
                pShape = (IShape) pEntity;
            }
        }
        return pShape;
    }

    /**
     * When the named entity has a registered body, destroys that body and unregisters its
     * connector; the sprite stays attached to the scene. Each step looks the entity up again by
     * name.
     */
    private void destroyGameObject(String name) {
        if (physicsWorld.getPhysicsConnectorManager().findBodyByShape(findShape(name)) != null) {
            physicsWorld.destroyBody(physicsWorld.getPhysicsConnectorManager().findBodyByShape(findShape(name)));
            physicsWorld.unregisterPhysicsConnector(physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(findShape(name)));
        }
    }

    private void stopPlayer(final AnimatedSprite _playerSprite, final Body _playerBody) {
        playerBody.setLinearVelocity(0, 0);
        playerAS.stopAnimation();
    }

    /**
     * Has no lower bound, so repeated calls can make the count negative.
     */
    public void reduceRemainingEnemies() {
        remainingEnemies--;
    }

    public void reduceEnemyHealth() {
        enemy_life--;
    }

    /**
     * Takes a Vector2 from Vector2Pool and recycles it at the end so the pool is not drained. When
     * the vector is shorter than 10, enemyBody's velocity is set to its direction scaled to length
     * 10.
     */
    private void followPlayer(final Entity player) {
        final Vector2 toTarget = Vector2Pool.obtain(player.getX(), player.getY());

        toTarget.sub(player.getX(), player.getY());

        if (toTarget.len() < 10.0f) {
            enemyBody.setLinearVelocity(toTarget.nor().mul(10.0f));
        }

        Vector2Pool.recycle(toTarget);
    }

    private void crateParalaxBackground() {
        // Black clear color and a starting change of -7 per second; the update handler replaces
        // this rate every frame.
        this.autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, -7);

        final IEntity mSkyEntity = new Sprite(0, 0, this.mSky, VBOM);
        final IEntity mMountainEntity = new Sprite(0, 40, this.mMountain, this.VBOM);
        final IEntity mHillsEntity = new Sprite(0, 50, this.mHills, this.VBOM);

        // Each layer moves by its factor times the shared parallax value, so the sky at 7 scrolls
        // fastest, then the hills at 5, then the mountains at 2.
        autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(7.0f, mSkyEntity));
        autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(2.0f, mMountainEntity));
        autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(5.0f, mHillsEntity));

        this.gameScene.setBackground(autoParallaxBackground);
    }

    /**
     * Unboxes the list into a float array of the same length, the form Polygon takes.
     */
    private float[] setFloatArray(List<Float> listFloat) {
        float[] floatAray = new float[listFloat.size()];
        for (int i = 0; i < listFloat.size(); i++) {
            floatAray[i] = listFloat.get(i);
        }
        return floatAray;
    }

    /**
     * Copies the list into an array in the same order, the form createPolygonBody takes.
     */
    private Vector2[] setVector2Array(List<Vector2> listVector2) {
        Vector2[] floatAray = new Vector2[listVector2.size()];
        for (int i = 0; i < listVector2.size(); i++) {
            floatAray[i] = listVector2.get(i);
        }
        return floatAray;
    }

    private void playBackgroundSound() {
        gameSounds.createSounds();
    }
} //endClass
