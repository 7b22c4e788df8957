package com.peltalor.legacy;

import java.lang.reflect.Field;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.peltalor.settings.GameSettings;

/**
 * The game's art and fonts. The loading screen's art is loaded at once, since the screens draw
 * it while the manager loads the game atlas that update() queues; initGameAssets() then fills
 * every other region from that atlas.
 */
public class Assets {
    static final String LOADING_ATLAS = "assets/loading.atlas";
    static final String GAME_ATLAS = "assets/game.atlas";
    /** Atlas names of the characters 103 to 107, in PELTALOR_FINAL's order. */
    static final String[] CHARACTERS = { "normal", "female", "pirates", "cowBoy", "zombi" };

    public AssetManager manager;
    public boolean isGameAssetsInit;

    public AtlasRegion loadBAck, loadingTxt, dot;
    public AtlasRegion back_UI, backScreen, backScreen1, background, scoreBg, scoreFront, billBoard,
            grass, box, line, line1, localGlow, pannel, fillUp, setBar;
    public AtlasRegion play, store, settings, musicOn, musicOff, volumes, highScoreTxt, star,
            pause, resume, mainMenu, retry, back, tapPlay, saveMe, yourScore, highScore, name,
            scoreHelp, coinHelp;
    public AtlasRegion staticPltfrm, staticPrsdPltfrm, movablePltfrm, brokenPltfrm, brokenLeft,
            brokenRight, boost, boostPressed, hurdle, angelPower, jetPower, heart, coinSmall;
    public AtlasRegion levelOne, levelTwo, levelThree, lOneSelected, lTwoSelected, lThreeSelected,
            locked, owned, lock, xText, oneTxt, zeroText;
    public AtlasRegion upgradeTxt, unlockTxt, jetTxt, angelTxt, livesTxt, scMultiPlier, jetTab,
            angelTab, livesTab, scMultiTab;
    public AtlasRegion defaultCha, normal, female, pirates, cowBoy, zombi, normalSelected,
            femaleSelected, piratesSelected, cowBoySelected, zombiSelected;
    /** The chosen character's frames: jump, fall, hit and game over. */
    public AtlasRegion[] defaultChar;
    public AtlasRegion[] scoreNo, highScNo, nameChar, leftP, rightP;
    public Animation<AtlasRegion> coinAnim, jetAnim, tiltAnim;
    public BitmapFont font, coinFont, levelfont, scoreFont;

    public Assets() {
        manager = new AssetManager();
        manager.load(LOADING_ATLAS, TextureAtlas.class);
        manager.finishLoading();
        TextureAtlas loading = manager.get(LOADING_ATLAS);
        loadBAck = loading.findRegion("loadBAck");
        loadingTxt = loading.findRegion("loadingTxt");
        dot = loading.findRegion("dot");
    }

    /**
     * Queues the game atlas; the screens poll manager.update() until it has loaded.
     */
    public void update() {
        manager.load(GAME_ATLAS, TextureAtlas.class);
    }

    public boolean isGameAssetsInit() {
        return isGameAssetsInit;
    }

    public void initGameAssets() {
        TextureAtlas atlas = manager.get(GAME_ATLAS);
        // Each single region field is filled from the atlas region of the same name.
        try {
            for (Field field : Assets.class.getFields()) {
                AtlasRegion region = atlas.findRegion(field.getName());
                if (field.getType() == AtlasRegion.class && region != null)
                    field.set(this, region);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        defaultChar = atlas.findRegions(CHARACTERS[GameSettings.getCharState() - PELTALOR_FINAL.NORMAL] + "Frame")
                .toArray(AtlasRegion.class);
        scoreNo = atlas.findRegions("scoreNo").toArray(AtlasRegion.class);
        highScNo = atlas.findRegions("highScNo").toArray(AtlasRegion.class);
        nameChar = atlas.findRegions("nameChar").toArray(AtlasRegion.class);
        leftP = atlas.findRegions("leftP").toArray(AtlasRegion.class);
        rightP = atlas.findRegions("rightP").toArray(AtlasRegion.class);
        coinAnim = new Animation<AtlasRegion>(0.15f, atlas.findRegions("coin"), Animation.PlayMode.LOOP);
        jetAnim = new Animation<AtlasRegion>(0.1f, atlas.findRegions("jet"), Animation.PlayMode.LOOP);
        tiltAnim = new Animation<AtlasRegion>(0.5f, atlas.findRegions("tilt"), Animation.PlayMode.LOOP);

        font = new BitmapFont();
        coinFont = new BitmapFont();
        levelfont = new BitmapFont();
        levelfont.getData().setScale(2);
        scoreFont = new BitmapFont();
        scoreFont.getData().setScale(1.5f);
        isGameAssetsInit = true;
    }

    /**
     * Frees the fonts that initGameAssets made; the next screen makes its own. The atlases stay
     * with the manager, which PeltalorJump clears at exit.
     */
    public void dispose() {
        if (font == null)
            return;
        font.dispose();
        coinFont.dispose();
        levelfont.dispose();
        scoreFont.dispose();
    }
}
