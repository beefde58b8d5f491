/*
 * Persists a language choice, a controller type and a string stored under KEY_BUG in a private
 * SharedPreferences file. It also applies the saved language to a Context's resources. The
 * constructor opens the preferences and publishes the instance through the static field s, which
 * the static setLanguage reads, so an AppSettings must exist before setLanguage is called. After
 * cleanup, prefs is null and the getters and setters throw NullPointerException until setPrefs
 * supplies a value again. Setters write with commit(), which saves synchronously.
 */
package com.telvarix.knightanddragons.demo.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.Log;

import java.util.Locale;

public class AppSettings extends Application {

    // ==============================================================================
    // DATA
    // ==============================================================================
    private SharedPreferences prefs;
    /**
     * Holds the most recently constructed instance; each constructor call overwrites it.
     */
    public static AppSettings s;
    private final Context context;

    // Keys, nu schimbati cheile !!!
    private final String KEY_SETTINGS = "Knight and Dragos Settings";
    private final String KEY_LANGUAGE = "language";
    private final String KEY_CONTROLER = "controler";
    private final String KEY_BUG = "bug";

    /**
     * Default that getBug returns when nothing is stored under KEY_BUG.
     */
    private final String bug = "1_F1ng3Rprin7_1";
    /**
     * Default of 0 for both language and controller; in setLanguage, 0 selects English.
     */
    private final int languageType = 0;
    private final int controlerType = 0;

    public AppSettings(Context context) {
        this.context = context;
        init();
    }

    /**
     * prefs is always null for a new instance here, so the preferences file is always opened in
     * private mode.
     */
    private void init() {

        s = this;
        if (s.getPrefs() == null)
            s.setPrefs(context.getSharedPreferences(KEY_SETTINGS, Context.MODE_PRIVATE));
    }

    public void cleanup() {
        Log.d("PA", "AppSettings cleanup");
        prefs = null;
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    public void setPrefs(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public void setLangugageType(int lang) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(KEY_LANGUAGE, lang);
        edit.commit();
    }

    public Integer getLanguageType() {
        return prefs.getInt(KEY_LANGUAGE, languageType);
    }

    /**
     * Maps a stored 0 to "en" and 1 to "ro". Any other value leaves locale null, so
     * Locale.setDefault throws NullPointerException and the catch leaves the configuration
     * unchanged. For example, a stored 2 changes nothing. The same catch covers s being null.
     */
    public static void setLanguage(Context context) {
        try {
            Locale locale = null;
            switch(s.getLanguageType()) {
                case 0: locale = new Locale("en");
                    break;
                case 1: locale = new Locale("ro");
                    break;
            }
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        } catch (NullPointerException e) {

        }
    }

    public void setControlerType(int ctrl) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(KEY_CONTROLER, ctrl);
        edit.commit();
    }

    public Integer getControlerType() {
        return prefs.getInt(KEY_CONTROLER, controlerType);
    }

    public void setBug(String bug) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(KEY_BUG, bug);
        edit.commit();
    }

    public String getBug(){
        return prefs.getString(KEY_BUG, this.bug);
    }
}
