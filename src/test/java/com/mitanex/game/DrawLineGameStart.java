/*
 * Launches the app from its manifest rather than a named class: the package manager gives the
 * launcher intent, its activity is built and resumed, and the visible button labels are gathered
 * from the window's view tree. The test then checks the application class and that the menu shows
 * four buttons in a fixed order.
 */
package com.mitanex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the game as Android does: the manifest's application, then its launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class DrawLineGameStart {

	@Test
	public void startShowsTheMenu() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The launch intent comes from the manifest, so a change of launcher activity is picked up
		// here.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() runs create, start and resume, so the menu's layout exists before its views are
		// read.
		Activity menu = Robolectric.buildActivity(launcher, launch).setup().get();
		List<String> words = new ArrayList<String>();
		// Starting from the decor view covers everything in the window, not only the content
		// layout.
		collectButtons(menu.getWindow().getDecorView(), words);
		System.out.println(app.getClass().getSimpleName() + " started " + launcher.getSimpleName()
				+ ", menu: " + String.join(" | ", words));
		assertTrue(app instanceof DrawLineGameApplication);
		// Order is depth-first through the view tree, so reordering the layout changes this list.
		assertEquals("[Start, Settings, Scores, Help]", words.toString());
	}

	private static void collectButtons(View view, List<String> words) {
		// isShown() is false if the button or any parent is hidden, so invisible buttons are left
		// out.
		if (view instanceof Button && view.isShown()) {
			words.add(((Button) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectButtons(((ViewGroup) view).getChildAt(i), words);
			}
		}
	}
}
