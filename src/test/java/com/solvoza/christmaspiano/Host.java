package com.solvoza.christmaspiano;

import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part, for the tests and Play: Robolectric launches the activity; this gives the
 * renderer that onCreate set up its 480x800 surface, draws frames as the GL thread would and puts a
 * finger on the screen.
 */
class Host {

	static final long FRAME_MS = 17;
	// The song's position once it has ended, where the restart area works
	static final float END = Constants.TOTAL_NOTES + Constants.MUSIC_END_POS;
	static final float WHITE_KEY_Y = 731, BLACK_KEY_Y = 643, RESTART_X = 240, RESTART_Y = 655;

	// The song starts at onCreate and counts from onResume, both at this time; setup's last steps
	// move the clock on
	final long launchTime = SystemClock.uptimeMillis();
	final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	final MainActivity activity = controller.get();
	final GLSurfaceView view = (GLSurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	final GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(view, "mRenderer");

	Host() {
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 480, 800);
	}

	long now() {
		return SystemClock.uptimeMillis() - launchTime;
	}

	void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	// A frame every FRAME_MS until ms after the launch, the last one at ms
	void playTo(long ms) {
		while (now() < ms) {
			idle(Math.min(FRAME_MS, ms - now()));
			renderer.onDrawFrame(null);
		}
	}

	void touch(int action, float x, float y) {
		long time = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	// A note on line i of the song meets the neon line at this time after the launch
	static long noteTime(int line) {
		return (long) ((line + 20.5f) * 200);
	}

	// Screen x of the key for a note code of the song: white keys 0-11, black keys 100 + n
	static float keyX(int note) {
		float worldX = note < 100 ? MainActivity.getPianoKeyXPosCentre(note, false)
				: MainActivity.getPianoKeyXPosCentre(note - 99, true);
		return (worldX / (Constants.KEYBOARD_X_START + Constants.KEYBOARD_WHITE_X_SCALING) + 1) * 240;
	}

	void tapNote(int line, long offsetMs) {
		int note = MainActivity.getMusicFileNote(line);
		playTo(noteTime(line) + offsetMs);
		tap(keyX(note), note < 100 ? WHITE_KEY_Y : BLACK_KEY_Y);
	}

	// Taps every note from line `from` up to `to` on its key at its time
	void playNotes(int from, int to) {
		for (int line = from; line < to; line++) {
			if (MainActivity.getMusicFileNote(line) != 999) {
				tapNote(line, 0);
			}
		}
	}
}
