package com.cyvotra.hangman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/** The screen started schermata next and is closing, as every screen does when it leaves. */
	static void apreEChiude(Activity schermo, Class<?> schermata) {
		assertEquals(schermata.getName(), shadowOf(schermo).getNextStartedActivity().getComponent().getClassName());
		assertTrue(schermo.isFinishing());
	}

	@Test
	public void ogniBottoneApreLaSuaSchermataEChiudeIlMenu() {
		int[] bottoni = {R.id.oneplayer, R.id.twoplayer, R.id.optionsbutton, R.id.helpbutton};
		Class<?>[] schermate = {HangmanActivity.class, Twoplayers.class, Options.class, Help.class};
		for (int i = 0; i < bottoni.length; i++) {
			Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
			menu.findViewById(bottoni[i]).performClick();
			apreEChiude(menu, schermate[i]);
		}
	}
}
