package com.mitanex.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Test helpers that move between screens the way the game does. */
final class Screens {

	private Screens() {
	}

	static DrawLineGameActivity menu() {
		return Robolectric.buildActivity(DrawLineGameActivity.class).setup().get();
	}

	/** Presses one of the menu's buttons and opens the screen it starts. */
	static Activity open(DrawLineGameActivity menu, int buttonId) throws ClassNotFoundException {
		menu.findViewById(buttonId).performClick();
		return next(menu);
	}

	/** Opens the activity that {@code from} started last, with the intent it was given. */
	static Activity next(Activity from) throws ClassNotFoundException {
		Intent intent = nextIntent(from);
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static Intent nextIntent(Activity from) {
		return shadowOf(from).getNextStartedActivity();
	}

	static String nextScreen(Activity from) {
		return nextIntent(from).getComponent().getClassName();
	}

	/** Presses and releases the back key, as the device delivers it. */
	static void back(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper();
	}

	static Dialog dialog() {
		ShadowLooper.idleMainLooper();
		return ShadowDialog.getLatestDialog();
	}

	static String dialogText(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.text)).getText().toString();
	}
}
