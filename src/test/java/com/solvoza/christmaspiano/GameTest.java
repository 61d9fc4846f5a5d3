/*
 * Plays the game end to end under Robolectric through Host, which launches MainActivity, draws
 * frames on a simulated clock and sends touches to the activity. Each test starts from the fresh
 * Host that launch() builds. It moves time on with playTo, taps keys at their note times, and
 * reads the static accessors of MainActivity for position, judgement, score and statistics. The
 * song position moves one slot for each 200 ms of frame time, and the expected positions, timings
 * and end times below all rest on that rate.
 */
package com.solvoza.christmaspiano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.SoundPool;
import android.view.KeyEvent;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	// The song's position reaches END this long after a (re)start
	private static final long SONG_MS = (long) ((Host.END - Constants.MUSIC_START_POS) * 200);

	/**
	 * Rebuilt before each test, so the clock in each test counts from that test's own launch.
	 */
	private Host host;

	@Before
	public void launch() {
		host = new Host();
	}

	/**
	 * Counts the song lines that hold a note rather than a rest (code 999). The expected
	 * percentages below are taken over this number, so one judged note out of N shows as 100 / N.
	 */
	private static int notes() {
		int notes = 0;
		for (int line = 0; line < Constants.TOTAL_NOTES; line++) {
			if (MainActivity.getMusicFileNote(line) != 999) notes++;
		}
		return notes;
	}

	private boolean played(int rawSound) {
		// Takes the sound pool that SoundManager keeps in a private static field, then asks its
		// Robolectric shadow whether the raw resource was played.
		SoundPool pool = ReflectionHelpers.getStaticField(SoundManager.class, "mSoundPool");
		return shadowOf(pool).wasResourcePlayed(rawSound);
	}

	@Test
	public void launchShowsTheRendererAndReadsTheSong() throws Exception {
		assertTrue(host.renderer instanceof GlRenderer);
		BufferedReader song = new BufferedReader(new InputStreamReader(
				host.activity.getResources().openRawResource(R.raw.jingle_bells)));
		int line = 0;
		// Each raw line is NOTE,LENGTH. A "-" note is a rest, which the game stores as 999, and
		// the line index must match the game's own line numbering.
		for (String text; (text = song.readLine()) != null; line++) {
			String[] parts = text.split(",");
			assertEquals(text, Integer.parseInt(parts[1]), MainActivity.getMusicFileLength(line));
			assertEquals(text, parts[0].equals("-"), MainActivity.getMusicFileNote(line) == 999);
		}
		assertEquals(line, MainActivity.getMusicFileLineCount());
		// "A3,2" opens the song, "A#3,2" the fifth bar
		assertEquals(6, MainActivity.getMusicFileNote(0));
		assertEquals(106, MainActivity.getMusicFileNote(32));
		assertEquals(Constants.MUSIC_START_POS, MainActivity.getMusicPosition(), 0);
	}

	@Test
	public void framesScrollTheSongAndAPauseDoesNotJumpIt() {
		// 1000 ms at 200 ms a slot moves the position on by 5 slots.
		host.playTo(1000);
		assertEquals(Constants.MUSIC_START_POS + 5.0f, MainActivity.getMusicPosition(), 1e-3);

		host.controller.pause();
		// 3000 ms pass while paused, and the first frame after resume must add none of them to the
		// position.
		host.idle(3000);
		host.controller.resume();
		host.renderer.onDrawFrame(null);
		assertEquals(Constants.MUSIC_START_POS + 5.0f, MainActivity.getMusicPosition(), 1e-3);

		// 400 ms more gives 2 more slots, 7 in all.
		host.playTo(host.now() + 400);
		assertEquals(Constants.MUSIC_START_POS + 7.0f, MainActivity.getMusicPosition(), 1e-3);
	}

	@Test
	public void tapsAreJudgedAgainstTheCurrentNote() {
		host.tapNote(0, 0);
		assertEquals(Constants.NOTE_STATUS_OK, MainActivity.getMusicNoteStatus(0));
		assertEquals(Constants.NOTE_PLAYED_CORRECT, MainActivity.getMusicNotePlayedAccuracy());
		assertEquals(99, MainActivity.getScore());
		assertTrue(played(R.raw.a3));
		assertEquals(2, MainActivity.getMusicNotePlayed());

		// Line 2 is A3 too: C4 is wrong, scores nothing and still sounds
		host.playTo(Host.noteTime(2));
		host.tap(Host.keyX(8), Host.WHITE_KEY_Y);
		assertEquals(Constants.NOTE_STATUS_MISSED, MainActivity.getMusicNoteStatus(2));
		assertEquals(Constants.NOTE_PLAYED_WRONG, MainActivity.getMusicNotePlayedAccuracy());
		assertEquals(99, MainActivity.getScore());
		// One wrong note out of notes() gives this percentage.
		assertEquals(100f / notes(), MainActivity.getStatsWrong(), 1e-3);
		assertTrue(played(R.raw.c4));

		// Line 32 is the black key A#3
		host.playNotes(4, 32);
		host.tapNote(32, 0);
		assertEquals(Constants.NOTE_STATUS_OK, MainActivity.getMusicNoteStatus(32));
		assertTrue(played(R.raw.as3));
	}

	@Test
	public void aNoteLeftToPassIsMissed() {
		// Line 0 (length 2) is missed once the position passes 0 + 2 + 6.5, 1 + 2 slots after its time
		host.playTo(Host.noteTime(0) + 590);
		assertEquals(Constants.NOTE_STATUS_WAITING, MainActivity.getMusicNoteStatus(0));
		// 600 ms is 3 slots. The two checks sit 10 ms on either side of that edge.
		host.playTo(Host.noteTime(0) + 610);
		assertEquals(Constants.NOTE_STATUS_MISSED, MainActivity.getMusicNoteStatus(0));
		assertEquals(Constants.NOTE_PLAYED_MISSED, MainActivity.getMusicNotePlayedAccuracy());
		assertEquals(2, MainActivity.getMusicNotePlayed());
		// A missed note adds nothing to the score.
		assertEquals(0, MainActivity.getScore());
	}

	@Test
	public void theEndRanksAndItsRestartAreaRestarts() {
		// With no taps every note is missed, which gives this rank and 100% missed.
		host.playTo(SONG_MS + 500);
		assertEquals(Host.END, MainActivity.getMusicPosition(), 0);
		assertEquals("15. Newbie", MainActivity.getRank());
		assertEquals(100f, MainActivity.getStatsMissed(), 1e-3);
		assertEquals(0f, MainActivity.getStatsPerfect(), 0);

		// The first play restarts with no ad
		assertTrue(MainActivity.getFirstPlay());
		host.tap(Host.RESTART_X, Host.RESTART_Y);
		assertEquals(Constants.MUSIC_START_POS, MainActivity.getMusicPosition(), 0);
		assertFalse(MainActivity.getFirstPlay());
		assertEquals(0f, MainActivity.getStatsMissed(), 0);

		// Later ones restart when the ad closes
		host.playTo(host.now() + SONG_MS);
		assertEquals(Host.END, MainActivity.getMusicPosition(), 0);
		host.tap(Host.RESTART_X, Host.RESTART_Y);
		assertEquals(Constants.MUSIC_START_POS, MainActivity.getMusicPosition(), 0);
	}

	@Test
	public void everyNoteOnTimeRanksGodlike() {
		// Each note is tapped exactly at its time. playTo(SONG_MS) then carries the position on to
		// END, the time at which it ends.
		host.playNotes(0, Constants.TOTAL_NOTES);
		host.playTo(SONG_MS);
		assertEquals(Host.END, MainActivity.getMusicPosition(), 0);
		assertEquals("1. Godlike!", MainActivity.getRank());
		assertEquals(100f, MainActivity.getStatsPerfect(), 1e-3);
		assertEquals(0f, MainActivity.getStatsMissed(), 0);
	}

	@Test
	public void timingFallsIntoItsBucket() {
		// One slot is 200 ms: perfect under 10 ms, great 20, good 40, poor 60, terrible 80; past
		// that the note is only too early or too late
		host.tapNote(0, 0);
		host.tapNote(2, 15);
		host.tapNote(4, -30);
		host.tapNote(8, 50);
		host.tapNote(10, -70);
		host.tapNote(12, 100);
		host.tapNote(16, -100);
		float one = 100f / notes();
		assertEquals(one, MainActivity.getStatsPerfect(), 1e-3);
		assertEquals(one, MainActivity.getStatsGreat(), 1e-3);
		assertEquals(one, MainActivity.getStatGood(), 1e-3);
		assertEquals(one, MainActivity.getStatsPoor(), 1e-3);
		assertEquals(one, MainActivity.getStatsTerrible(), 1e-3);
		assertEquals(one, MainActivity.getStatsTooLate(), 1e-3);
		assertEquals(one, MainActivity.getStatsTooEarly(), 1e-3);
		// The last tap, 100 ms early, leaves the recorded timing at -0.5.
		assertEquals(-0.5f, MainActivity.getMusicNotePlayedTiming(), 1e-3);
		// (10 - |timing|)^2 for timings 0, 0.075, 0.15, 0.25, 0.35, 0.5 and 0.5
		assertEquals(664, MainActivity.getScore());
	}

	@Test
	public void backKeyAsksBeforeQuitting() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(host.activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// idle(0) runs the main-looper work that the click posted before the checks read the
		// dialog and the activity.
		host.idle(0);
		assertFalse(dialog.isShowing());
		assertFalse(host.activity.isFinishing());

		host.activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.idle(0);
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void levelGridAndIconsAreFoundOnTheScreen() {
		// On 480x800 the grid's first column lies off the screen
		assertEquals(8, Levels.CheckLevelSelectTouch(240, 400, 480, 800));
		assertEquals(3, Levels.CheckLevelSelectTouch(240, 160, 480, 800));
		assertEquals(12, Levels.CheckLevelSelectTouch(60, 640, 480, 800));
		assertEquals(0, Levels.CheckLevelSelectTouch(240, 300, 480, 800));
		// Between the third and fourth columns, on the second row
		assertEquals(0, Levels.CheckLevelSelectTouch(335, 400, 480, 800));
		// CheckIconTouch returns 1 or 2 for the two icons in the left column, and 0 at the centre
		// of the screen.
		assertEquals(1, Levels.CheckIconTouch(30, 90, 480, 800));
		assertEquals(2, Levels.CheckIconTouch(30, 200, 480, 800));
		assertEquals(0, Levels.CheckIconTouch(240, 90, 480, 800));
	}
}
