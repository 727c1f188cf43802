/*
 * Runs a four-answer quiz. onCreate reads every non-blank line of the raw questions resource into
 * a list of split fields, makes this activity the click listener of the four answer views, then
 * shows the first question. Each click compares the clicked view with the answer view named by the
 * line's last field, adds one to _score on a match, and advances _current. It then shows the next
 * question or swaps to the score layout. showQuestion needs _current to be a valid index into
 * _questions.
 */
package com.norrezo.android.NbaBasketballIqTestGame;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public class MainActivity extends Activity implements View.OnClickListener {
	final String TAG = "MainActivity";

	/**
	 * The order here ties answer view i to field i + 1 and to answer number i + 1, in both
	 * showQuestion and onClick.
	 */
	protected final int[] _answerIds = { R.id.main_text_answer1,
			R.id.main_text_answer2, R.id.main_text_answer3,
			R.id.main_text_answer4 };

	// One question a line in res/raw/questions:
	// question|answer1|answer2|answer3|answer4|number of the right answer
	protected List<String[]> _questions = new ArrayList<String[]>();
	protected int _current = 0;
	protected int _score = 0;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					getResources().openRawResource(R.raw.questions), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// Blank lines are skipped, so the question count is the count of non-blank lines.
				if (line.trim().length() > 0) {
					// split takes a regex, so the bar is escaped; "Q?|A|B|C|D|3" gives six fields.
					_questions.add(line.split("\\|"));
				}
			}
			reader.close();
		} catch (IOException e) {
			Log.d(TAG, e.getMessage());
		}

		for (int id : _answerIds) {
			findViewById(id).setOnClickListener(this);
		}
		showQuestion();
	}

	protected void showQuestion() {
		String[] question = _questions.get(_current);
		((TextView) findViewById(R.id.main_text_question)).setText(question[0]);
		// The remaining count includes the question on screen: with 10 questions the first shows
		// 10 and the last shows 1.
		for (int i = 0; i < _answerIds.length; i++) {
			((TextView) findViewById(_answerIds[i])).setText(question[i + 1]);
		}
		((TextView) findViewById(R.id.que_Remain)).setText(String
				.valueOf(_questions.size() - _current));
	}

	public void onClick(View v) {
		String[] question = _questions.get(_current);
		// A field of "3" gives right = 2, which is _answerIds[2], the third answer view; trim
		// allows spaces around the number.
		int right = Integer.parseInt(question[5].trim()) - 1;
		if (v.getId() == _answerIds[right]) {
			_score++;
		}
		// The quiz advances on wrong answers too, so each question is asked exactly once.
		_current++;
		if (_current < _questions.size()) {
			showQuestion();
		} else {
			// All asked: show right answers of all asked
			setContentView(R.layout.score);
			((TextView) findViewById(R.id.txtScore)).setText(_score + " / "
					+ _questions.size());
		}
	}
}
