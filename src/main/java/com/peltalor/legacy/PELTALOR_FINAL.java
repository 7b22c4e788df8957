/*
 * Holds the game's shared state as static fields that screens and sound code read and write
 * directly: screen ids for GAME_STATE, platform type codes, object sizes, score and power-up
 * flags, and the current level and character. Screen ids (1000 to 1005), level ids (100 to 102)
 * and character ids (103 to 107) use separate ranges, so none of them can be mistaken for another.
 */
package com.peltalor.legacy;

public class PELTALOR_FINAL {
    public static final int MAIN_MENU = 1000;
    public static final int LEVEL_SCREEN = 1001;
    public static final int STORE_SCREEN = 1002;
    public static final int UPGRADE_SCREEN = 1003;
    public static final int CHARACTER_UNLOCK_SCREEN = 1004;
    public static final int GAMEPLAY_SCREEN = 1005;

    public static final int P_TYPE_STATIC = 0;
    public static final int P_TYPE_MOVING = 1;
    public static final int P_TYPE_BROKEN= 2;
    public static final int P_TYPE_BOOST = 3;

    public static float PLATFORM_WIDTH = 120;
    public static float PLATFORM_HEIGHT = 50;
    public static final float COIN_WIDTH = 50;
    public static final float COIN_HEIGHT = 50;

    public static int GAME_STATE = MAIN_MENU; //DEFAULT SCREEN
    public static int SCORE = 0;
    public static int SC_MULTIPLIER = 0;
    public static boolean isPlaying = false;
    public static boolean isPause = false;
    public static boolean isBack = false;
    public static boolean isSoundOn = false; // whether sounds and music may play
    public static boolean isSoundSet = false;
    public static String ScoreName="";

    public static int LIVES = 0;
    public static int livesNo = 0;
    public static boolean isAlive = true;
    public static boolean isLIVES = false;

    public static boolean isANGEL = false;
    public static int ANGEL = 0;

    public static boolean isJET = false;
    public static int JET = 0;

    public static int TotalCoins = 0;

    /**
     * LEVEL_ONE is a compile-time constant, so reading it here before its declaration still yields
     * 100; the same holds for NORMAL below.
     */
    public static int Level_N0 = PELTALOR_FINAL.LEVEL_ONE;
    public static final int LEVEL_ONE = 100;
    public static final int LEVEL_TWO = 101;
    public static final int LEVEL_THREE = 102;
    public static int CHARACTER = PELTALOR_FINAL.NORMAL;
    public static final int NORMAL = 103;
    public static final int FEMALE = 104;
    public static final int PIRATES = 105;
    public static final int COWBOY = 106;
    public static final int ZOMBI = 107;
    /**
     * Count of owned character slots; CharUnlock sets it to GameSettings.getCharacter() plus one
     * and draws an owned badge for that many slots.
     */
    public static int UNLOCKED_CHAR = 1;
    public static int COIN = 0;
    public static float remPlate = 0.0f;
}
