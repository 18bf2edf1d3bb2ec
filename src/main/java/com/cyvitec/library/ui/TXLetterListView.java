/*
 * Vertical index bar that draws its letters in equal bands of its height and reports the letter
 * under the finger to a callback. On touch down and move the y position is mapped to a band index,
 * and the callback fires only when that index changes and is in range; release or cancel clears
 * the selection and calls onReleased. While touched, the bar is shaded and the selected letter is
 * drawn in black.
 */
package com.cyvitec.library.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

public class TXLetterListView extends View {
	private LogonOptionCallback listener;
	/**
	 * Starts as A to Z until setLetters replaces it.
	 */
	private String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
			"W", "X", "Y", "Z" };
	/**
	 * -1 means no letter is selected.
	 */
	int selectedIndex = -1;
	private Paint paint = new Paint();
	boolean touching = false;

	public TXLetterListView(Context context) {
		super(context);
	}

	public TXLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TXLetterListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setLetterSelectListener(LogonOptionCallback listener) {
		this.listener = listener;
	}

	public void setLetters(List<String> letters) {
		// An empty list hides the bar and keeps the old letters; a nonempty list redraws but does
		// not make a hidden bar visible again.
		if (letters.size() == 0) {
			setVisibility(GONE);
		} else {
			this.letters = letters.toArray(new String[letters.size()]);
			invalidate();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final float x = event.getX();
		final float y = event.getY();
		final int oldChoose = selectedIndex;
		final LogonOptionCallback listener = TXLetterListView.this.listener;
		// Band index from y: with 26 letters on a 520-pixel bar, y = 130 gives 130 / 520 * 26 =
		// 6.5, truncated to 6, letter G; a finger above or below the view gives an index the range
		// checks below skip.
		final int c = (int) (y / getHeight() * letters.length);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: // 按下
			touching = true;
			// Notifying only on a change keeps a finger resting in one band from firing
			// repeatedly; without a listener the selection is not updated either.
			if (oldChoose != c) {
				if (listener != null && c >= 0 && c < letters.length) {
					listener.onLetterSelected(letters[c], y, x);
					selectedIndex = c;
					invalidate();
				}
			}
			break;

		case MotionEvent.ACTION_MOVE: // 拖动
			if (oldChoose != c) {
				if (listener != null && c >= 0 && c < letters.length) {
					listener.onLetterSelected(letters[c], y, x);
					selectedIndex = c;
					invalidate();
				}
			}
			break;

		case MotionEvent.ACTION_UP: // 抬起
		case MotionEvent.ACTION_CANCEL:
			// Releasing clears the selection and the touch shading, then notifies onReleased.
			touching = false;
			selectedIndex = -1;
			if (listener != null) {
				listener.onReleased();
			}
			invalidate();
			break;
		}
		// Returning true for every event keeps this view receiving the rest of the gesture.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (touching) {
			canvas.drawColor(Color.parseColor("#40000000"));
		}
		int width = getWidth();
		for (int i = 0; i < letters.length; i++) {
			// The paint is reset after each letter, so every property is set again each pass;
			// otherwise the selected letter's black color and fake bold would carry into the
			// letters after it.
			paint.setTextSize(18);
			paint.setColor(Color.parseColor("#3399ff"));
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			if (i == selectedIndex) {
				paint.setColor(Color.BLACK);
				paint.setFakeBoldText(true);
			}
			float xPos = width / 2 - paint.measureText(letters[i]) / 2;
			// Letters are drawn in equal bands of the height, with each baseline at the bottom of its band.
			canvas.drawText(letters[i], xPos, getHeight() * (i + 1) / (float) letters.length, paint);
			paint.reset();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
}
