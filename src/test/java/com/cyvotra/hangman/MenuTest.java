/*
 * Checks that each menu button starts its own screen and finishes the menu. It also holds two
 * helpers that the other tests share: apreEChiude checks the next started activity and that the
 * screen is finishing, and chiudeIlSuono destroys the screen and inspects its sound pool.
 */
package com.cyvotra.hangman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.SoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/** The screen started schermata next and is closing, as every screen does when it leaves. */
	static void apreEChiude(Activity schermo, Class<?> schermata) {
		// Compares class names, because the started intent's component carries the class name as a
		// string.
		assertEquals(schermata.getName(), shadowOf(schermo).getNextStartedActivity().getComponent().getClassName());
		assertTrue(schermo.isFinishing());
	}

	/** Closing schermo for good releases its sound pool, the samples with it. */
	static void chiudeIlSuono(ActivityController<? extends Activity> schermo) {
		schermo.pause().stop().destroy();
		// Reads the screen's private soundPool field by reflection, so renaming that field breaks
		// this helper.
		SoundPool suoni = ReflectionHelpers.getField(schermo.get(), "soundPool");
		// mState is an internal SoundPool field, also read by reflection.
		assertEquals(0, (int) ReflectionHelpers.getField(suoni, "mState"));
	}

	@Test
	public void ogniBottoneApreLaSuaSchermataEChiudeIlMenu() {
		// bottoni and schermate are paired by index. Each pass builds a new Menu, because the
		// previous one has finished and been destroyed.
		int[] bottoni = {R.id.oneplayer, R.id.twoplayer, R.id.optionsbutton, R.id.helpbutton};
		Class<?>[] schermate = {HangmanActivity.class, Twoplayers.class, Options.class, Help.class};
		for (int i = 0; i < bottoni.length; i++) {
			ActivityController<Menu> menu = Robolectric.buildActivity(Menu.class).setup();
			menu.get().findViewById(bottoni[i]).performClick();
			apreEChiude(menu.get(), schermate[i]);
			chiudeIlSuono(menu);
		}
	}
}
