package com.solvoza.christmaspiano;

import android.view.MotionEvent;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game under Robolectric and plays it: mvn -q test -Dtest=Play -Dtouches=FILE
 * FILE has a touch a line, "MS X Y": a finger down at screen pixel (X, Y) of the 480x800 screen, MS
 * milliseconds after the launch, and up at the next frame. It runs until the song has ended after
 * the last touch, and prints what the game made of each touch and each end screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	@Test
	public void play() throws Exception {
		List<float[]> touches = new ArrayList<>();
		String file = System.getProperty("touches");
		if (file != null) {
			for (String line : Files.readAllLines(Paths.get(file))) {
				String[] parts = line.trim().split("\\s+");
				if (parts.length == 3) {
					touches.add(new float[] { Float.parseFloat(parts[0]), Float.parseFloat(parts[1]), Float.parseFloat(parts[2]) });
				}
			}
			touches.sort((a, b) -> Float.compare(a[0], b[0]));
		}

		Host host = new Host();
		int next = 0;
		boolean atEnd = false;
		float[] down = null;
		while (!atEnd || next < touches.size()) {
			// Frames every 17 ms, and one at a touch's time, so that it meets the song as drawn then
			long due = next < touches.size() ? (long) touches.get(next)[0] : Long.MAX_VALUE;
			host.playTo(Math.min(host.now() + Host.FRAME_MS, due));
			if (down != null) {
				host.touch(MotionEvent.ACTION_UP, down[1], down[2]);
				down = null;
			}
			if (!atEnd && MainActivity.getMusicPosition() == Host.END) {
				printEnd();
			}
			atEnd = MainActivity.getMusicPosition() == Host.END;
			if (host.now() >= due) {
				down = touches.get(next++);
				int line = MainActivity.getMusicNotePlayed();
				int note = MainActivity.getMusicFileNote(line);
				host.touch(MotionEvent.ACTION_DOWN, down[1], down[2]);
				String what;
				if (MainActivity.getMusicPosition() < Host.END && atEnd) {
					what = "restart: the song plays again";
					atEnd = false;
				} else if (MainActivity.getMusicNotePlayed() == line) {
					what = "no note judged";
				} else {
					what = String.format("line %d (key %d) %s, timing %+.3f, score %d", line, note,
							MainActivity.getMusicNoteStatus(line) == Constants.NOTE_STATUS_OK ? "correct" : "wrong",
							MainActivity.getMusicNotePlayedTiming(), MainActivity.getScore());
				}
				System.out.printf("%6d ms (%.0f, %.0f): %s%n", host.now(), down[1], down[2], what);
			}
		}
	}

	private static void printEnd() {
		System.out.printf("End of the song: score %d, rank %s%n", MainActivity.getScore(), MainActivity.getRank());
		System.out.printf("  Perfect %.1f%%, Great %.1f%%, Good %.1f%%, Poor %.1f%%, Terrible %.1f%%%n",
				MainActivity.getStatsPerfect(), MainActivity.getStatsGreat(), MainActivity.getStatGood(),
				MainActivity.getStatsPoor(), MainActivity.getStatsTerrible());
		System.out.printf("  Too early %.1f%%, Too late %.1f%%, Wrong %.1f%%, Missed %.1f%%%n",
				MainActivity.getStatsTooEarly(), MainActivity.getStatsTooLate(), MainActivity.getStatsWrong(),
				MainActivity.getStatsMissed());
	}
}
