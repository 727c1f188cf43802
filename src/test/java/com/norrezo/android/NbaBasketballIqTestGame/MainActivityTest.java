/*
 * Plays the whole shipped question set through MainActivity under Robolectric and checks the final
 * score. The test reads the same raw resource itself to know what each screen should show. It
 * counts every line, so it expects the resource to hold no blank lines.
 */
package com.norrezo.android.NbaBasketballIqTestGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static final int[] ANSWERS = { R.id.main_text_answer1, R.id.main_text_answer2,
			R.id.main_text_answer3, R.id.main_text_answer4 };

	private static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void playsShippedQuestionsAndCountsRightAnswersOnly() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		List<String> lines = new ArrayList<String>();
		BufferedReader reader = new BufferedReader(
				new InputStreamReader(activity.getResources().openRawResource(R.raw.questions), "UTF-8"));
		for (String line; (line = reader.readLine()) != null;) {
			lines.add(line);
		}

		for (int q = 0; q < lines.size(); q++) {
			String[] fields = lines.get(q).split("\\|");
			assertEquals(fields[0], text(activity, R.id.main_text_question));
			for (int a = 0; a < 4; a++) {
				assertEquals(fields[a + 1], text(activity, ANSWERS[a]));
			}
			// For q = 0 this expects the full line count, matching the activity's count, which
			// includes the question on screen.
			assertEquals(String.valueOf(lines.size() - q), text(activity, R.id.que_Remain));

			// Questions 2, 5 and 8 get the next view round, which is always a wrong one; right = 3
			// wraps to 0. With ten lines that leaves seven right, giving "7 / 10" below.
			int right = Integer.parseInt(fields[5]) - 1;
			// every third question is answered wrong
			int pick = q % 3 == 2 ? (right + 1) % 4 : right;
			activity.findViewById(ANSWERS[pick]).performClick();
		}

		// After the last click the score layout replaces the quiz layout, so the question view id
		// is no longer found.
		assertNull("the score replaces the questions", activity.findViewById(R.id.main_text_question));
		assertEquals("7 / 10", text(activity, R.id.txtScore));
	}
}
