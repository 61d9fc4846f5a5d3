/*
 * Runs a falling-note piano game. onCreate builds a full-screen OpenGL ES 2 view drawn by
 * GlRenderer, registers the key sounds, prepares an interstitial ad and loads the first song
 * through RestartLevel. Game state sits in static fields and static getters expose it. updateMusic
 * advances the scroll position and marks notes that scroll past unplayed as missed. onTouchEvent
 * turns a press into world coordinates, finds the key under it, plays its sound and judges it
 * against the next expected note through updateNotePlayed, which feeds the score, timing
 * statistics, getRank and the percentage getters.
 */
package com.solvoza.christmaspiano;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

// Main activity
public class MainActivity extends Activity {
	
	
	/**
	 * Pauses the GL view's rendering thread along with the activity; onResume restarts it.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		glSurfaceView.onPause();

	}

	
    private GLSurfaceView glSurfaceView;	

    /**
     * Receives every touch event after the game's own handling, except a touch on the end-of-song
     * restart area; its result becomes the return value of onTouchEvent.
     */
    private GestureDetector mGestureDetector;

	/**
	 * Static so the static loadAd and RestartLevel can reach it; it is created in onCreate, so
	 * loadAd must not run before that.
	 */
	private static InterstitialAd interstitial;
	
    /**
     * Name of the preferences file opened in onCreate and saveUserSettings, both in mode 0
     * (private).
     */
    public static final String PREFS_NAME = "ChristmasPianoPrefsFile";

    // Background thread keeps running while this is 0
    private int runningStatus = 0;

	/**
	 * Static copy of the activity; readMusicFile and saveUserSettings resolve resources and
	 * preferences through it.
	 */
	static Context context;

    // Start glSurfaceView
    @Override
	public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this precedes the GL view
        // setup below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
         
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        //GET SCREEN HEIGHT IN PIXELS
        DisplayMetrics dimension = new DisplayMetrics();
        // Pixel sizes of the display, kept for the screen/DIP conversions used by the touch hit
        // tests.
        getWindowManager().getDefaultDisplay().getMetrics(dimension );
        screenWidth= dimension.widthPixels;
        screenHeight = dimension.heightPixels ;
        
        mGestureDetector = new GestureDetector(MainActivity.this, new GestureListener());
        
        initialiseWeather();

        mSoundManager = new SoundManager();	
        // Each addSound below registers a raw resource under a sound id; updateSounds later plays
        // one of these ids through the static playSound.
        mSoundManager.initSounds(getBaseContext());

        //KEYBOARD SOUNDS
        mSoundManager.addSound(Constants.SOUND_ID_B2,  R.raw.b2);
        mSoundManager.addSound(Constants.SOUND_ID_C3,  R.raw.c3);
        mSoundManager.addSound(Constants.SOUND_ID_C3S, R.raw.cs3);
        mSoundManager.addSound(Constants.SOUND_ID_D3,  R.raw.d3);
        mSoundManager.addSound(Constants.SOUND_ID_D3S, R.raw.ds3);
        mSoundManager.addSound(Constants.SOUND_ID_E3,  R.raw.e3);
        mSoundManager.addSound(Constants.SOUND_ID_F3,  R.raw.f3);
        mSoundManager.addSound(Constants.SOUND_ID_F3S, R.raw.fs3);
        mSoundManager.addSound(Constants.SOUND_ID_G3,  R.raw.g3);
        mSoundManager.addSound(Constants.SOUND_ID_G3S, R.raw.gs3);
        mSoundManager.addSound(Constants.SOUND_ID_A3,  R.raw.a3);
        mSoundManager.addSound(Constants.SOUND_ID_A3S, R.raw.as3);
        mSoundManager.addSound(Constants.SOUND_ID_B3,  R.raw.b3);
        mSoundManager.addSound(Constants.SOUND_ID_C4,  R.raw.c4);
        mSoundManager.addSound(Constants.SOUND_ID_C4S, R.raw.cs4);
        mSoundManager.addSound(Constants.SOUND_ID_D4,  R.raw.d4);
        mSoundManager.addSound(Constants.SOUND_ID_D4S, R.raw.ds4);
        mSoundManager.addSound(Constants.SOUND_ID_E4,  R.raw.e4);
        mSoundManager.addSound(Constants.SOUND_ID_F4,  R.raw.f4);

        
        glSurfaceView = new GLSurfaceView(this);	
		// The ES 2 context version must be set before setRenderer, which starts the rendering
		// thread.
		glSurfaceView.setEGLContextClientVersion(2);
		glSurfaceView.setRenderer(new GlRenderer(this));
		
		setContentView(glSurfaceView);
		
	    // Set before RestartLevel runs further down, because RestartLevel reads the song through
	    // this context.
	    context = this;
	    
    	getSharedPreferences(PREFS_NAME, 0);
	    
	    interstitial = new InterstitialAd(MainActivity.this);
	     interstitial.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));		
			
			// Prepare an Interstitial Ad Listener		
			interstitial.setAdListener(new AdListener() {
				// Closing the ad starts a new run, so the interstitial shown at the end of a song
				// leads straight into a replay.
				@Override
				public void onAdClosed() {
					// Restart once the ad is closed
					RestartLevel();		
				}
			});
			
		    // Create a new thread so the sleep() call will not interrupt main thread.
			Runnable background = new Runnable() {
				@Override
				public void run() {
					
					// Polls runningStatus, sleeping about 17 ms per turn; the loop ends only once
					// the field becomes non-zero.
					while (runningStatus == 0){
					    try {
					        Thread.sleep(17L);
					    } catch (InterruptedException e) {
							// An interrupt is only printed; the loop keeps running.
							e.printStackTrace();
					    }
					}
				}
				};			    
				
				// LOAD FIRST LEVEL
				RestartLevel();		

				new Thread(background).start();
						
	}

    
    /**
     * Builds a default request; after each restart this prepares the ad that the end-of-song touch
     * may show.
     */
    private static void loadAd() {
    	// Initiate a generic request to load it with an ad
    	AdRequest adRequest = new AdRequest.Builder().build();
    	// Begin loading your interstitial.
    	interstitial.loadAd(adRequest);	
        }
    
    // Start executing
    @Override
	protected void onResume() {
    	// The renderer is told about the resume before the GL view restarts its thread.
    	GlRenderer.resumed();
        super.onResume();
        glSurfaceView.onResume();

    }
    
    // Stop executing
    @Override
    protected void onStop() {
		super.onStop();

    // Stops the looping sound with id 1 when the activity is no longer visible.
    SoundManager.stopLoopSound(1);

    }

    // App halted
    @Override
	protected void onDestroy() {
    	super.onDestroy();
    	// Ends the whole process, so all static game state here is discarded and rebuilt on the
    	// next launch.
    	System.exit(0);
    }
  
    // Touch screen pressed
    @Override
	public boolean onTouchEvent(MotionEvent event) {
        // getAction returns the full action, so a second finger arrives as a pointer-down action
        // and is not handled here; only the first finger's press drives the game.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
        	// On the title screen touches skip all game handling but still reach the gesture
        	// detector.
        	if (!Global.getTitleScreen()) {
        		// The touch is kept in three spaces: raw pixels, world units from GlRenderer for
        		// the keyboard, and DIP units for the icons.
        		touchScreenX = event.getX();
        		touchScreenY = event.getY();
        		touchWorldX = GlRenderer.getScreenToWorldX(event.getX());
        		touchWorldY = GlRenderer.getScreenToWorldY(event.getY());
        		touchDIPX = getScreenToDIPX(touchScreenX);
        		touchDIPY = getScreenToDIPY(touchScreenY);

        		// REPEAT ICON
        		if (touchDIPX > Constants.ICON_REPEAT_X - Constants.ICON_SIZE_RADIUS
        				&& touchDIPX < Constants.ICON_REPEAT_X + Constants.ICON_SIZE_RADIUS
        				&& touchDIPY > Constants.ICON_REPEAT_Y - Constants.ICON_SIZE_RADIUS
        				&& touchDIPY < Constants.ICON_REPEAT_Y + Constants.ICON_SIZE_RADIUS){
        			// The icon's hit box is a square 2 × ICON_SIZE_RADIUS wide around its centre,
        			// with the edges excluded.
        			iconRepeatTouched = 1;
        		}

        		// END OF MUSIC - RESTART AREA
        		if (musicPosition == Constants.TOTAL_NOTES + Constants.MUSIC_END_POS && touchWorldY > 5.0f
        				&& touchWorldY < 6.56f && touchWorldX > -5.5f && touchWorldX < 5.5f){
        			// musicPosition equals this end value only after updateMusic has clamped it,
        			// so the band is live only once the song has fully scrolled. The first
        			// finished play restarts without an ad; later ones show the ad if loaded and
        			// otherwise restart directly.
        			if (firstPlay){
        				RestartLevel();
        				firstPlay = false;
        			} else if (interstitial.isLoaded()){
        				interstitial.show();
        			} else {
        				RestartLevel();
        			}
        			// Returning here skips key handling and the gesture detector for this touch.
        			return false;
        		}

        		int keyIndex;
        		boolean blackKeyTouched;
        		boolean keyTouched;

        		// BLACK KEYS (index + 99 matches the note codes in the music file)
        		if (touchWorldY > 4.35f && touchWorldY < 6.81f){
        			// With W = KEYBOARD_WHITE_X_SCALING + KEYBOARD_WHITE_X_PITCH as half a white
        			// key, this gives floor((x + KEYBOARD_X_START) / 2W) + 1 for non-negative
        			// sums. A touch at the centre of black key 2, x = 3W − KEYBOARD_X_START, gives
        			// 5W / 2W = 2.5, which truncates to 2.
        			keyIndex = (int) ((touchWorldX + Constants.KEYBOARD_X_START
        					+ (Constants.KEYBOARD_WHITE_X_SCALING + Constants.KEYBOARD_WHITE_X_PITCH) * 2)
        					/ ((Constants.KEYBOARD_WHITE_X_SCALING + Constants.KEYBOARD_WHITE_X_PITCH) * 2));
        			float keyCentre = getPianoKeyXPosCentre(keyIndex, true);
        			// Accepts a touch within KEYBOARD_BLACK_X_SCALING of the key centre, and only
        			// for indices that have a black key. Index 2 (C#3) sits between white keys 1
        			// (C3) and 2 (D3), so adding 99 gives 101, the code readMusicFile stores for
        			// C#3.
        			if (touchWorldX < Constants.KEYBOARD_BLACK_X_SCALING + keyCentre
        					&& touchWorldX > keyCentre - Constants.KEYBOARD_BLACK_X_SCALING
        					&& (keyIndex == 0 || keyIndex == 2 || keyIndex == 3 || keyIndex == 5
        						|| keyIndex == 6 || keyIndex == 7 || keyIndex == 9 || keyIndex == 10)
        					&& keyIndex >= 0 && keyIndex < Constants.KEYBOARD_TOTAL_KEYS){
        				keyBlackDown[keyIndex] = 1;
        				keyIndex += 99;
        				blackKeyTouched = true;
        				keyTouched = true;
        			} else {
        				blackKeyTouched = false;
        				keyTouched = false;
        				// 999 also marks non-note lines, but keyTouched is false here, so this
        				// index is never compared.
        				keyIndex = 999;
        			}
        		} else {
        			blackKeyTouched = false;
        			keyTouched = false;
        			keyIndex = 999;
        		}

        		// WHITE KEYS
        		if (!blackKeyTouched && touchWorldY > 4.35f && touchWorldY < 7.95f){
        			// Rounds (x + KEYBOARD_X_START) / 2W to the nearest key. At the centre of key
        			// 3, x = 6W − KEYBOARD_X_START, the result is 7W / 2W = 3.5, which truncates
        			// to 3. Key i spans its centre ± W.
        			keyIndex = (int) ((touchWorldX + Constants.KEYBOARD_X_START + Constants.KEYBOARD_WHITE_X_SCALING
        					+ Constants.KEYBOARD_WHITE_X_PITCH)
        					/ ((Constants.KEYBOARD_WHITE_X_SCALING + Constants.KEYBOARD_WHITE_X_PITCH) * 2));
        			if (keyIndex >= 0 && keyIndex < Constants.KEYBOARD_TOTAL_KEYS){
        				keyWhiteDown[keyIndex] = 1;
        			}
        			// keyTouched is set even when the index falls outside the keyboard, so such a
        			// touch is still judged, and counted wrong, against the expected note.
        			keyTouched = true;
        		}

        		// CHECK NOTE AGAINST MUSIC
        		if (keyTouched && musicNotePlayed < Constants.TOTAL_NOTES - 1){
        			// Plays the sound from the key arrays that were just set.
        			updateSounds();
        			// Zero when musicPosition equals musicNotePlayed − KEYBOARD_LOWER_NEON_LINE_Y.
        			// Positive values mean the key came late; updateNotePlayed counts above 0.4 as
        			// too late and below −0.4 as too early.
        			float noteTiming = musicPosition - musicNotePlayed + Constants.KEYBOARD_LOWER_NEON_LINE_Y;
        			if (musicNotePlayed < Constants.TOTAL_NOTES){
        				// White keys match codes 0–11 and black keys 99 plus their index. A
        				// mismatch still uses up the expected note.
        				if (keyIndex == musicFileNote[musicNotePlayed]){
        					musicNoteStatus[musicNotePlayed] = Constants.NOTE_STATUS_OK;
        					updateNotePlayed(Constants.NOTE_PLAYED_CORRECT, noteTiming);
        				} else {
        					musicNoteStatus[musicNotePlayed] = Constants.NOTE_STATUS_MISSED;
        					updateNotePlayed(Constants.NOTE_PLAYED_WRONG, noteTiming);
        					statsWrong++;
        				}
        			}
        			// Moves to the next expected note whether the press was right or wrong.
        			musicNotePlayed++;

        			//CONTINUES THROUGH LINES TO REMOVE (IE BARLINES AND END PHRASE)
        			while (getMusicFileNote(musicNotePlayed) == 999
        					&& musicNotePlayed < Constants.TOTAL_NOTES){
        				musicNotePlayed++;
        			}
        		}
        	}
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
        	// Any lift clears every key and the repeat icon, so releases are not tracked per
        	// finger.
        	for (int keyCount = 0; keyCount < Constants.KEYBOARD_TOTAL_KEYS; keyCount++){
        		keyWhiteDown[keyCount] = 0;
        		keyBlackDown[keyCount] = 0;
        	}
        	iconRepeatTouched = 0;
        }
        if (mGestureDetector.onTouchEvent(event))
            return true;
        return false;
    }

    // Back button asks before quitting
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Only the last activity of its task asks before quitting; otherwise back behaves as
    	// normal.
    	if (keyCode == KeyEvent.KEYCODE_BACK && isTaskRoot()) {
    		new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Quit")
    				.setMessage("Are you sure you want to quit?")
    				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
    			@Override
    			public void onClick(DialogInterface dialog, int which) {
    				// Sets the stop request, raises the destroy-all flag, clears the stop request,
    				// then spins on the UI thread until getStopAppRequest reads false before
    				// finishing.
    				Global.setStopAppRequest(true);
    				Global.setDestroyAllFlag(true);
    				Global.setStopAppRequest(false);
    				while (Global.getStopAppRequest()) {}
    				MainActivity.this.finish();
    			}
    		}).setNegativeButton("No", null).show();
    		return true;
    	}
    	return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Per-run counters reset by RestartLevel. musicNotePlayed is the index of the next expected
     * line in the music arrays. statsTotal is rebuilt by readMusicFile as the count of playable
     * notes.
     */
    private static int
    	
    	// Touch press counters (0-no, 1-yes)
    	iconRepeatTouched = 0,
    	
    	//STATISTICS
    	statsPerfect, statsGreat, statGood, statsPoor, statsTerrible,
    	statsTooEarly, statsTooLate, statsWrong, statsMissed,
    	
    	musicNotePlayed = 0,
    	
    	//FEEDBACK
    	musicNotePlayedAccuracy = Constants.NOTE_PLAYED_WAITING,
    	
    	//STATISTICS
    	statsTotal = 1;
    
    /**
     * musicTempo scales how many note positions updateMusic advances per millisecond.
     * musicPosition is measured in note-line units.
     */
    private static float
	
    	// SCREEN WIDTH
    	screenWidth,

    	// SCREEN HEIGHT
    	screenHeight,
    	
    	touchScreenX, touchScreenY, //Screen coordinates
    	touchWorldX, touchWorldY, 
    	touchDIPX, touchDIPY, //DIP coordinates
    			
    	//SPEED CONTROL
    	soundRate, //SPEED OF MUSIC

    	musicTempo = 1.0f, //SPEED OF GAME
    	
    	//MUSIC POSITION
    	musicPosition = 0.0f;
    
	/**
	 * 1 while a key is held and 0 otherwise. White and black arrays use their own key-index
	 * schemes from onTouchEvent.
	 */
	private static int
		keyWhiteDown[] = new int[Constants.KEYBOARD_TOTAL_KEYS];
	
	private static int
		keyBlackDown[] = new int[Constants.KEYBOARD_TOTAL_KEYS];
	
	
	/**
	 * Counts every line read, including lines past TOTAL_NOTES that are not stored.
	 */
	private static int musicFileLineCount;

	/**
	 * Parallel per-line arrays. Note codes are 0–11 for white keys, 101–109 for sharps and 999 for
	 * non-note lines. Lengths come from the second CSV field, and statuses track waiting, OK or
	 * missed.
	 */
	private static int musicFileNote[] = new int[Constants.TOTAL_NOTES];
	private static int musicFileLength[] = new int[Constants.TOTAL_NOTES];
	private static int musicNoteStatus[] = new int[Constants.TOTAL_NOTES];

	/**
	 * feedbackTimer counts down in milliseconds in updateMusic and is reset to FEEDBACK_TEXT_TIME
	 * by each judgement.
	 */
	private static float
		//FEEDBACK
		musicNotePlayedTiming = 0.0f,
		
		//FEEDBACK MESSAGES TIMER
		feedbackTimer = 0.0f,
		
		//STATISTICS
		statsTiming;
	
	public static int
		WEATHER_NONE = 0,
		WEATHER_LEAVES = 1,
		WEATHER_RAIN = 2;
	
	private static int currentWeather = 
	 WEATHER_NONE;

		/**
		 * Sizes the rainSize array at creation; changing it later does not resize the array.
		 */
		private static int rainTotal = 10;
		private static float[] rainSize = new float[rainTotal];

    ///SOUND///
    private static SoundManager mSoundManager;  	
    
    
    //********************//
    // START INITIALISING //
    //********************//
	public void initialiseWeather(){
	}

    /**
     * Opens an editor and applies it with no changes queued; apply commits asynchronously. Needs
     * the context set in onCreate.
     */
    public static void saveUserSettings() {
    	context.getSharedPreferences(PREFS_NAME, 0).edit().apply();
    }	
    
    
  //********************//
  // RESTART GAME CODE  //
  //********************//
	public static void RestartLevel(){
		
		iconRepeatTouched = 0;

		// Zeroed before readMusicFile, which increments it once per playable note.
		statsTotal = 0;

		// Reads the song through the static context, so RestartLevel must not run before onCreate
		// has set it.
		readMusicFile(R.raw.jingle_bells);
		
		musicPosition = Constants.MUSIC_START_POS;
		
		for (int noteCount = 0; 
				noteCount < Constants.TOTAL_NOTES; 
				noteCount++){
			// Resetting every status to waiting re-enables miss detection in updateMusic for each
			// note.
			musicNoteStatus[noteCount] = Constants.NOTE_STATUS_WAITING;
		}
		
		musicNotePlayed = 0;
		
		//STATISTICS
		score = 0;
		
		statsPerfect = 0;
		statsGreat = 0;
		statGood = 0;
		statsPoor = 0;
		statsTerrible = 0;
		
		statsTooEarly = 0;
		statsTooLate = 0;
		statsWrong = 0;
		statsMissed = 0;
		
		///START INTERSTITIAL///
		loadAd();

	}
	
	
    /**
     * gameTimerMillis is the elapsed time since the last call. At tempo 1.0, 17 ms advances 17 ×
     * 0.005 = 0.085 positions and one second advances 5.
     */
    public static void updateMusic(long gameTimerMillis){

		//FEEDBACK TIMER
		feedbackTimer = feedbackTimer - gameTimerMillis;
		// Clamped so the feedback display never sees a negative remaining time.
		if (feedbackTimer < 0.0f) feedbackTimer = 0.0f;
    	
		//PLAYED NOTES SCROLLED IN FREE
		musicPosition = musicPosition + (gameTimerMillis * musicTempo * 0.005f);
    	
		// Holding the position at this exact value is what enables the restart area in
		// onTouchEvent.
		if (musicPosition > Constants.TOTAL_NOTES + Constants.MUSIC_END_POS){
			//INSTEAD OF CALLING END MUSIC IMMEDIATELY
			musicPosition = Constants.TOTAL_NOTES + Constants.MUSIC_END_POS;
		}
       	
		///////////////////
		// ROTATE GLOWING //
		///////////////////
		neonLineGlow = neonLineGlow + 0.2f;
		// The glow advances per call, not per millisecond, and wraps after one turn of its sine.
		if (neonLineGlow > 2 * Math.PI){
			neonLineGlow -= 2 * Math.PI;
		}	

		//MISSED NOTE (WITHOUT REPEATING - CHECK STATUS WAITING)
		if (musicNotePlayed < Constants.TOTAL_NOTES - 1){
			// A note still waiting counts as missed once the position passes index + length + 6.5.
			// For note 20 of length 2 that is 28.5.
			if (musicNoteStatus[musicNotePlayed] == Constants.NOTE_STATUS_WAITING
					&& musicPosition > musicNotePlayed + musicFileLength[musicNotePlayed] //SCROLLED OFF
					+ 6.5f
					){
				musicNoteStatus[musicNotePlayed] = Constants.NOTE_STATUS_MISSED;
				// A timing of 10 keeps the miss out of the timing buckets; only correct notes are
				// scored.
				updateNotePlayed(Constants.NOTE_PLAYED_MISSED, 10.0f);

				statsMissed++;
				
				musicNotePlayed++;
				
				//CONTINUES THROUGH LINES TO REMOVE (IE BARLINES AND END PHRASE)
				while (getMusicFileNote(musicNotePlayed) == 999
						&& musicNotePlayed < Constants.TOTAL_NOTES){ 
					musicNotePlayed++;
				}	
			}
		}
		}
	
	
	/**
	 * Chooses one sound. The lowest pressed white index wins, and any pressed black key then
	 * overrides it. Black index 0 has no sound, and if nothing is pressed soundId stays 0 and
	 * nothing plays.
	 */
	private static void updateSounds(){

        int 
            soundId = 0,
        	soundPriority = 1;

/////////	
//KEYBOARD
	
	if (keyWhiteDown[0] == 1){
		soundId = Constants.SOUND_ID_B2;
	} else if (keyWhiteDown[1] == 1){
		soundId = Constants.SOUND_ID_C3;
	} else if (keyWhiteDown[2] == 1){
		soundId = Constants.SOUND_ID_D3;
	} else if (keyWhiteDown[3] == 1){
		soundId = Constants.SOUND_ID_E3;
	} else if (keyWhiteDown[4] == 1){
		soundId = Constants.SOUND_ID_F3;
	} else if (keyWhiteDown[5] == 1){
		soundId = Constants.SOUND_ID_G3;
	} else if (keyWhiteDown[6] == 1){
		soundId = Constants.SOUND_ID_A3;
	} else if (keyWhiteDown[7] == 1){
		soundId = Constants.SOUND_ID_B3;
	} else if (keyWhiteDown[8] == 1){
		soundId = Constants.SOUND_ID_C4;
	} else if (keyWhiteDown[9] == 1){
		soundId = Constants.SOUND_ID_D4;
	} else if (keyWhiteDown[10] == 1){
		soundId = Constants.SOUND_ID_E4;
	} else if (keyWhiteDown[11] == 1){
		soundId = Constants.SOUND_ID_F4;
	}
	if (keyBlackDown[2] == 1){
		soundId = Constants.SOUND_ID_C3S;
	} else if (keyBlackDown[3] == 1){
		soundId = Constants.SOUND_ID_D3S;
	} else if (keyBlackDown[5] == 1){
		soundId = Constants.SOUND_ID_F3S;
	} else if (keyBlackDown[6] == 1){
		soundId = Constants.SOUND_ID_G3S;
	} else if (keyBlackDown[7] == 1){
		soundId = Constants.SOUND_ID_A3S;
	} else if (keyBlackDown[9] == 1){
		soundId = Constants.SOUND_ID_C4S;
	} else if (keyBlackDown[10] == 1){
		soundId = Constants.SOUND_ID_D4S;
	}
	
	if (soundId != 0){
		
		SoundManager.playSound(soundId, soundPriority, false);
	}
}


						
		
	/**
	 * Stores the raw signed timing for feedback and restarts the feedback timer. The score uses
	 * |timing| capped at 10 and adds (10 − t)² per correct note. For example, t = 0 adds 100 and t
	 * = −0.3 adds 9.7² = 94.09.
	 */
	private static void updateNotePlayed(int noteAccuracy, float noteTiming){

		musicNotePlayedAccuracy = noteAccuracy;
		musicNotePlayedTiming = noteTiming;
		
		feedbackTimer = Constants.FEEDBACK_TEXT_TIME;
		
		// Score uses the absolute timing, capped at 10
		if (noteTiming < 0){
			noteTiming = -noteTiming;
		}
		
		if (noteTiming > 10){
			noteTiming = 10;
		}
		//**NOTE** THIS IS ONLY FOR CORRECT NOTES
		if (musicNotePlayedAccuracy == Constants.NOTE_PLAYED_CORRECT){
			score = score + ((10-noteTiming)*(10-noteTiming));
			
			// The buckets use the uncapped signed timing. Lateness and earliness are judged first
			// on the sign, then the absolute value is bucketed. For −0.15: not too early, absolute
			// value 0.15, so it counts as good. A value of 0.4 or more lands in no bucket.
			statsTiming = musicNotePlayedTiming;
			if (statsTiming > 0.4f){
				statsTooLate++;
			}else{
				if (statsTiming < -0.4f){
					statsTooEarly++;
				}
			}
			if (statsTiming < 0){
				statsTiming = -statsTiming;
			}
			if (statsTiming < 0.05f){
				statsPerfect++;
			}else{
				if (statsTiming < 0.1f){
					statsGreat++;
				}else{
					if (statsTiming < 0.2f){
						statGood++;
					}else{
						if (statsTiming < 0.3f){
							statsPoor++;
						}else{
							if (statsTiming < 0.4f){
								statsTerrible++;
							}
						}
					}
				}
			}			
		}		
	}
		
		



			//////////
	//MUSIC FILE//
	//////////
	private static void readMusicFile(int musicFileResource) {
		
		musicFileLineCount = 0; 

		InputStream is = context.getResources().openRawResource(musicFileResource);
		InputStreamReader inputreader = new InputStreamReader(is);
		BufferedReader buffreader = new BufferedReader(inputreader);
		String line;
		StringBuilder text = new StringBuilder();

		try {
		    while (( line = buffreader.readLine()) != null) {
		    	
		    	// Each line: note name, note length
		    	String[] musicFileParts = line.split(",");
		    	
		    	// statsTotal is raised for every stored line and lowered again for non-note names,
		    	// so it ends as the number of playable notes.
		    	if (musicFileLineCount < Constants.TOTAL_NOTES){

		    	// NOTE LENGTH
		    	if (musicFileParts[1].length() > 0){
		    		// A non-numeric length throws NumberFormatException, which the IOException
		    		// handler below does not catch. An empty length field leaves the previous
		    		// value in place.
		    		musicFileLength[musicFileLineCount] = Integer.valueOf(musicFileParts[1]);
				}
		    	
		    	statsTotal++;
				// NOTE VALUES
				if (musicFileParts[0].equals("B2")){
					musicFileNote[musicFileLineCount] = 0;
				}else{
					if (musicFileParts[0].equals("C3")){
						musicFileNote[musicFileLineCount] = 1;
					}else{
						if (musicFileParts[0].equals("D3")){
							musicFileNote[musicFileLineCount] = 2;
						}else{
							if (musicFileParts[0].equals("E3")){
								musicFileNote[musicFileLineCount] = 3;
							}else{
								if (musicFileParts[0].equals("F3")){
									musicFileNote[musicFileLineCount] = 4;
								}else{
									if (musicFileParts[0].equals("G3")){
										musicFileNote[musicFileLineCount] = 5;
									}else{
										if (musicFileParts[0].equals("A3")){
											musicFileNote[musicFileLineCount] = 6;
										}else{
											if (musicFileParts[0].equals("B3")){
												musicFileNote[musicFileLineCount] = 7;
											}else{
												if (musicFileParts[0].equals("C4")){
													musicFileNote[musicFileLineCount] = 8;
												}else{
													if (musicFileParts[0].equals("D4")){
														musicFileNote[musicFileLineCount] = 9;
													}else{
														if (musicFileParts[0].equals("E4")){
															musicFileNote[musicFileLineCount] = 10;
														}else{
															if (musicFileParts[0].equals("F4")){
																musicFileNote[musicFileLineCount] = 11;
															}else{
																if (musicFileParts[0].equals("C#3")){
																	musicFileNote[musicFileLineCount] = 101;
																}else{
																	if (musicFileParts[0].equals("D#3")){
																		musicFileNote[musicFileLineCount] = 102;
																	}else{
																		if (musicFileParts[0].equals("F#3")){
																			musicFileNote[musicFileLineCount] = 104;
																		}else{
																			if (musicFileParts[0].equals("G#3")){
																				musicFileNote[musicFileLineCount] = 105;
																			}else{
																				if (musicFileParts[0].equals("A#3")){
																					musicFileNote[musicFileLineCount] = 106;
																				}else{
																					if (musicFileParts[0].equals("C#4")){
																						musicFileNote[musicFileLineCount] = 108;
																					}else{
																						if (musicFileParts[0].equals("D#4")){
																							musicFileNote[musicFileLineCount] = 109;
																						}else{
																							// Not a note (e.g. bar line)
																							musicFileNote[musicFileLineCount] = 999;
																							statsTotal--;
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}		    				
			}		    	
		    		    	
		    	// Advances even for unstored lines, so musicFileLineCount can exceed TOTAL_NOTES.
		    	musicFileLineCount++;
		    }
		    
		}
		catch (IOException e) {
		}
		finally {
			try {
				// Closing the buffered reader also closes the underlying resource stream.
				buffreader.close();
			} catch (IOException e) {
			}
		}
		
	}
	
	
    /////////////////////
    //SCREEN COORDINATES/
    ////////////////////
	public static float getScreenWidth() {
		return screenWidth;
	}

	public static float getScreenHeight() {
		return screenHeight;
	}
    

	public static int getKeyWhiteDown(int noteIndex) {
		return keyWhiteDown[noteIndex];
	}      

	public static int getKeyBlackDown(int noteIndex) {
		return keyBlackDown[noteIndex];
	}      

	
    //////////////////
    //MUSIC FILE DATA/
    //////////////////
	public static float getMusicPosition() {
		return musicPosition;
	}

	public static int getMusicFileLineCount() {
		return musicFileLineCount;
	}
		
	/**
	 * Returning 999 past the end lets the separator-skipping loops stop at the end of the arrays
	 * without indexing out of range.
	 */
	public static int getMusicFileNote(int fileLineIndex) {
		
		if (fileLineIndex >= Constants.TOTAL_NOTES) {
			return 999;
		}
		
		return musicFileNote[fileLineIndex];
	}

	public static int getMusicFileLength(int fileLineIndex) {
		// No bounds guard here or in getMusicNoteStatus; callers must pass an index below
		// TOTAL_NOTES.
		return musicFileLength[fileLineIndex];
	}

	public static int getMusicNoteStatus(int fileLineIndex) {
		return musicNoteStatus[fileLineIndex];
	}

	
    //////////////
    //MUSIC NOTES/
    //////////////
	public static int getMusicNotePlayed() {
		return musicNotePlayed;
	}

	public static int getMusicNotePlayedAccuracy() {
		return musicNotePlayedAccuracy;
	}
	
	public static float getMusicNotePlayedTiming() {
		return musicNotePlayedTiming;
	}

	/**
	 * Phase in radians, kept between 0 and 2π by updateMusic.
	 */
	public static float GetNeonLineGlow() {
		return neonLineGlow;
	}

	private static float neonLineGlow = 0.0f;

	
    /////////////////
    //FEEDBACK TEXT/
    ////////////////
	public static float GetFeedbackTimer() {
		return feedbackTimer;
	}
	
	
	//STATS
	//////////////////
	//PLAY VARIABLES
	private static float score = 0;
	private static boolean firstPlay = true;
	
	public static int getScore() {
		// The fractional part of the accumulated score is dropped.
		return (int) score;
	}
	
	public static boolean getFirstPlay() {
		return firstPlay;
	}
	
	/**
	 * Thresholds are tested from the highest down and the first match wins. Only the top rank
	 * includes its boundary, so exactly 9750 is not above 9750 but is above 9700, giving "4.
	 * Expert".
	 */
	public static String getRank() {
		
		if (score >= 9900.0f){
			return "1. Godlike!";
		}if (score >  9800.0f){
			return "2. Virtuoso";
		}if (score >  9750.0f){
			return "3. Maestro";
		}if (score >  9700.0f){
			return "4. Expert";
		}if (score >  9650.0f){
			return "5. Advanced";
		}if (score >  9600.0f){
			return "6. Experienced";
		}if (score >  9550.0f){
			return "7. Proficient";
		}if (score >  9500.0f){
			return "8. Seasoned";
		}if (score >  9450.0f){
			return "9. Intermediate";
		}if (score >  9400.0f){
			return "10. Skilled";
		}if (score >  9200.0f){
			return "11. Talented";
		}if (score >  9000.0f){
			return "12. Amateur";
		}if (score >  8000.0f){
			return "13. Rookie";
		}if (score >  7000.0f){
			return "14. Novice";
		}
		
		return "15. Newbie";
	}
	
	/**
	 * Percentage of playable notes. For example, 45 perfect out of 90 gives 50. The zero guard
	 * covers a song with no playable notes.
	 */
	public static float getStatsPerfect() {
		if (statsTotal == 0) return 0;
		return (float)statsPerfect/(float)statsTotal *100;
	}
	
	public static float getStatsGreat() {
		if (statsTotal == 0) return 0;
		return (float)statsGreat/(float)statsTotal *100;
	}
	
	public static float getStatGood() {
		if (statsTotal == 0) return 0;
		return (float)statGood/(float)statsTotal *100;
	}
	
	public static float getStatsPoor() {
		if (statsTotal == 0) return 0;
		return (float)statsPoor/(float)statsTotal *100;
	}
	
	public static float getStatsTerrible() {
		if (statsTotal == 0) return 0;
		return (float)statsTerrible/(float)statsTotal *100;
	}
	
	public static float getStatsTooEarly() {
		if (statsTotal == 0) return 0;
		return (float)statsTooEarly/(float)statsTotal *100;
	}
	
	public static float getStatsTooLate() {
		if (statsTotal == 0) return 0;
		return (float)statsTooLate/(float)statsTotal *100;
	}
	
	public static float getStatsWrong() {
		if (statsTotal == 0) return 0;
		return (float)statsWrong/(float)statsTotal *100;
	}
	
	public static float getStatsMissed() {
		if (statsTotal == 0) return 0;
		return (float)statsMissed/(float)statsTotal *100;
	}

	////////////
	//TOUCHPAD /
	////////////

	public static int getTouchIconRepeat() {
		return iconRepeatTouched;
	}
	
	/**
	 * With W as half a white key, white key i is centred at 2W·i − KEYBOARD_X_START. Black key i
	 * is centred W to the right of white key i − 1, on the boundary between white keys i − 1 and
	 * i. Black key 2 sits at 3W − KEYBOARD_X_START, between C3 and D3.
	 */
	public static float getPianoKeyXPosCentre(int keyIndex, boolean blackKey){
		
		return 
				blackKey ? 
				(keyIndex - 1) * ((Constants.KEYBOARD_WHITE_X_SCALING + Constants.KEYBOARD_WHITE_X_PITCH)*2)
					- Constants.KEYBOARD_X_START 
					+ Constants.KEYBOARD_WHITE_X_SCALING
					+ Constants.KEYBOARD_WHITE_X_PITCH
				: keyIndex * ((Constants.KEYBOARD_WHITE_X_SCALING + Constants.KEYBOARD_WHITE_X_PITCH)*2)
						- Constants.KEYBOARD_X_START; 
	}
	
	
	public static float getTouchScreenX() {
		return touchScreenX;
	}	
	public static float getTouchScreenY() {
		return touchScreenY;
	}	
	

	public static float getTouchWorldX() {
		return touchWorldX;
	}	
	public static float getTouchWorldY() {
		return touchWorldY;
	}	
	
	/**
	 * Maps a pixel to the fixed DIP width by screen fraction. Until onCreate sets screenWidth it
	 * is 0, and the float division gives infinity or NaN instead of throwing.
	 */
	public static float getScreenToDIPX(float screenXPosition) {
		return screenXPosition/screenWidth * Constants.DIP_WIDTH;
		
	}
	public static float getScreenToDIPY(float screenYPosition) {
		return screenYPosition/screenHeight * Constants.DIP_HEIGHT;
	}
	
	/**
	 * Inverse of getScreenToDIPX: a DIP position back to pixels for the current screen width.
	 */
	public static float getDIPToScreenX(float dipXPosition) {
		return dipXPosition/Constants.DIP_WIDTH * screenWidth;
	}
	public static float getDIPToScreenY(float dipYPosition) {
		return dipYPosition/Constants.DIP_HEIGHT * screenHeight;
	}
	

	public static float getSoundRate() {
		return soundRate;
	}
	
	public static int getCurrentWeather() {
		return currentWeather;
	}
	
}
