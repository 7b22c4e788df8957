package com.peltalor.settings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.MathUtils;
import com.peltalor.legacy.PELTALOR_FINAL;

/**
 * All members are static and go through prefs, which stays null until loadPrefs runs, so loadPrefs
 * must be called before any other method here.
 */
public class GameSettings {

	public static Preferences prefs;
	/**
	 * names[k] and scores[k] form one high-score slot; setHighScore moves both together so each
	 * name stays with its score.
	 */
	public final static String names[] = { "1Cname", "2Cname", "3Cname", "4Cname", "5Cname" }; 
	public final static String scores[] = { "1Cscore","2Cscore", "3Cscore", "4Cscore", "5Cscore" };
	
	//loads sound settings, high scores, #angel collectibles, #jet collectibles, #life collectibles, #score multiplier collectibles
	// character selection status, high score, high-score owners name, total coins collected...
	public static void loadPrefs() {
		// Only keys that are missing get defaults, so values saved in earlier sessions are kept.
		prefs = Gdx.app.getPreferences("PeltalorJump_V1.0");
		if(!prefs.contains("sound")){
			prefs.putBoolean("sound", true);
		}
		if(!prefs.contains("levelNo")){
			prefs.putInteger("levelNo", 1);
		}
		for(int i=0;i<  5;i++){
		if(!prefs.contains(names[i])){
			prefs.putString(names[i],"player");}
		if(!prefs.contains(scores[i])){
			prefs.putInteger(scores[i], 0);}
		}
		if(!prefs.contains("helpScreen")){
			prefs.putBoolean("helpScreen", true);
		}
		
		// Current Score
		if(!prefs.contains("score")){
			prefs.putInteger("score",0);
		}
		//Characters State
		if(!prefs.contains("charState")){
			prefs.putInteger("charState", PELTALOR_FINAL.NORMAL);
		}
		//Characters UnlockStatus
		if(!prefs.contains("charUnlock")){
			prefs.putInteger("charUnlock",0 );
		}
		// User Name
		if(!prefs.contains("name")){
			prefs.putString("name","");
		}
		// Total Coins
		if(!prefs.contains("totalCoins")){
			prefs.putInteger("totalCoins",0);
		}
		// Collected angel collectibles
		if(!prefs.contains("totalAngel")){
			prefs.putInteger("totalAngel",0);
		}
		// Collected jet collectibles
		if(!prefs.contains("totalJet")){
			prefs.putInteger("totalJet", 0);
		}
		// Total lives
		if(!prefs.contains("totalLives")){
			prefs.putInteger("totalLives", 3);
		}
		// Collected multiplier collectibles
		if(!prefs.contains("totalScMulti")){
			prefs.putInteger("totalScMulti", 0);
		}
		// Number of characters
		if(!prefs.contains("totalChar")){
			prefs.putInteger("totalChar",1);
		}
		prefs.flush();
	}

	//sets the player name
	public static void setName(String name) {
		prefs.putString("name",name);
		prefs.flush();
	}
	//get the present name
	public static String getName() {
		return prefs.getString("name");
	}

	//gets the character unlock status
	public static int getCharacter() {
		return prefs.getInteger("charUnlock");
	}

	//sets the character unlock status
	public static void setCharacter(int i) {
		prefs.putInteger("charUnlock", i);
		prefs.flush();
	}
	
	//get the character state
	public static int getCharState() {
		return prefs.getInteger("charState");
	}
	
	//sets the character state
	public static void setCharState(int i) {
		prefs.putInteger("charState", i);
		prefs.flush();
	}
	//get current score
	public static int getScore() {
		return prefs.getInteger("score");
	}
	public static void setScore(int i) {
		prefs.putInteger("score",i);
		prefs.flush();
	}

	public static int getTotalCoins() {
		return prefs.getInteger("totalCoins");
	}

	/**
	 * i is added to the stored total, not written over it. For example, 120 stored plus i = 30
	 * gives 150.
	 */
	public  static void setTotalCoins(int i) {
		int total = i+getTotalCoins();
		prefs.putInteger("totalCoins",total);
		prefs.flush();
	}
	
	public static void setLevelNo(int i){
		prefs.putInteger("levelNo",i);
		prefs.flush();
	}
	
	public static int getLevelNo(){
		return prefs.getInteger("levelNo");
	}

	public static int getTotalAngel() {
		return prefs.getInteger("totalAngel");
	}

	/**
	 * The cap is checked before adding, so it can be passed. For example, stored 4 plus i = 3
	 * gives 7, while stored 5 stays 5.
	 */
	public static void setTotalAngel(int i) {
		if(GameSettings.getTotalAngel()<5) {
			i = i+GameSettings.getTotalAngel();
			prefs.putInteger("totalAngel", i);
		}
		prefs.flush();
	}

	public static int getTotalJet() {
		return prefs.getInteger("totalJet");
	}

	public static void setTotalJet(int i) {
		if(GameSettings.getTotalJet()<5) {
			i = i+GameSettings.getTotalJet();
			prefs.putInteger("totalJet", i);
		}
		prefs.flush();
	}

	public static int getTotalLives() {
		return prefs.getInteger("totalLives");
	}

	/**
	 * i is a delta. For example, 3 lives plus i = 2 gives 5, and a negative i subtracts.
	 */
	public static void setTotalLives(int i) {
		int total = i+getTotalLives();
		prefs.putInteger("totalLives", total);
		prefs.flush();
	}

	public static int getTotalMulti() {
		return prefs.getInteger("totalScMulti");
	}

	public static void setTotalMulti(int i) {
		if(GameSettings.getTotalMulti()<5) {
			i = i+GameSettings.getTotalMulti();
			prefs.putInteger("totalScMulti", i);
		}
		prefs.flush();
	}

	public static int getTotalChar() {
		return prefs.getInteger("totalChar");
	}

	public static void setTotalChar(int i) {
		prefs.putInteger("totalChar",i);
		prefs.flush();
	}

	public static boolean getSoundStatus(){
		return prefs.getBoolean("sound", true);
	}
	
	public static boolean getHelpStatus(){
		return prefs.getBoolean("helpScreen",true);
	}
	/**
	 * This only clears the flag and never sets it back to true.
	 */
	public static void setHelpStatus(){
		if(prefs.getBoolean("helpScreen"))
			prefs.putBoolean("helpScreen",false);
		prefs.flush();
	}

	/**
	 * Each call flips the stored flag.
	 */
	public static void setSound() {
		if(prefs.getBoolean("sound"))
			prefs.putBoolean("sound",false);
		else
			prefs.putBoolean("sound",true);
		prefs.flush();
	}


	/**
	 * Adds i to "Score Lifetime" on every call, whether or not i enters the table. libGDX reads a
	 * missing key as 0, so the running total starts from zero.
	 */
	public static void setHighScore(int i, String n) {
		int ind,start=0;
		int end = 4;

		/// total score on lifetime
		prefs.putInteger("Score Lifetime",prefs.getInteger("Score Lifetime")+i);

		//Sorts using a binary search algorithm and returns the right position index to set the new high score at.
		ind=2;
		do{
			if(i>prefs.getInteger(scores[ind])){
				end = --ind;
				ind=MathUtils.ceil((start+ind)/2f);
			}else{
				start = ++ind;
				ind = MathUtils.floor((end+ind)/2f);
			}
		} while(start < end);
		
		//shuffle the indexes and insert the new high score at the index deemed
		if(i>prefs.getInteger(scores[ind])){
			// This shifts entries down one slot from the bottom, so the entry in slot 4 is
			// dropped.
			for(end=4;end>=ind+1;end--){
				// move the present score
			prefs.putInteger(scores[end],prefs.getInteger(scores[end-1]));
			//move the name
			prefs.putString(names[end],prefs.getString(names[end-1]));
			}
			prefs.putInteger(scores[ind],i);
			prefs.putString(names[ind],n);
		}
		else if(ind<4){
			for(end=4;end>=ind+2;end--){
				prefs.putInteger(scores[end],prefs.getInteger(scores[end-1]));
				prefs.putString(names[end],prefs.getString(names[end-1]));	
			}
			prefs.putInteger(scores[ind+1],i);
			prefs.putString(names[ind+1],n);
		}
		prefs.flush();
	}
	//get the high score at the given index
	public static int getHighScore(int i) {
		return prefs.getInteger(scores[i]);
		}
	//get the name of the high score at the given index
	public static String getScoreName(int i) {
		return prefs.getString(names[i]);
		}

}
