package com.cyvotra.hangman;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, the Android host here: `mvn -B -q test -Dtest=Start` opens
 * the launcher activity that the manifest names and prints the text of each button it shows.
 * Its name keeps it out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void avvia() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent avvio = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> classe = Class.forName(avvio.getComponent().getClassName()).asSubclass(Activity.class);
		Activity schermo = Robolectric.buildActivity(classe, avvio).setup().get();
		System.out.println(classe.getSimpleName() + " shows:");
		stampa(schermo.getWindow().getDecorView());
	}

	private static void stampa(View view) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof Button) System.out.println("[" + ((Button) view).getText() + "]");
		if (view instanceof ViewGroup) {
			ViewGroup gruppo = (ViewGroup) view;
			for (int i = 0; i < gruppo.getChildCount(); i++) stampa(gruppo.getChildAt(i));
		}
	}
}
