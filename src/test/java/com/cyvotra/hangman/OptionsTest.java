/*
 * Checks the Options screen: each switch flips its field, swaps its icon and saves the choice.
 * Reopening Options shows the saved state, turning vibration on vibrates for 300 ms, and back
 * returns to Menu and releases the sounds.
 */
package com.cyvotra.hangman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

	private static int immagine(View view) {
		// getCreatedFromResId gives the drawable resource the background was built from, so it can
		// be compared with R.drawable ids.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void ogniInterruttoreCambiaImmagineESalva() {
		Options options = Robolectric.buildActivity(Options.class).setup().get();
		View suono = options.findViewById(R.id.soundonbutton);
		View vibrazione = options.findViewById(R.id.vibrationonbutton);
		// Both switches start on by default.
		assertEquals(R.drawable.sound_on, immagine(suono));
		assertEquals(R.drawable.vibrate_on, immagine(vibrazione));

		suono.performClick();
		vibrazione.performClick();
		assertFalse(options.soundON);
		assertFalse(options.VIBRATE_ON);
		assertEquals(R.drawable.sound_off, immagine(suono));
		assertEquals(R.drawable.vibrate_off, immagine(vibrazione));

		Preferenze salvate = Utility.caricaPreferenze(options);
		assertFalse(salvate.isSoundON());
		assertFalse(salvate.isVibrationOn());
		// A new Options reads the saved preferences, so both icons show off.
		Options riaperte = Robolectric.buildActivity(Options.class).setup().get();
		assertEquals(R.drawable.sound_off, immagine(riaperte.findViewById(R.id.soundonbutton)));
		assertEquals(R.drawable.vibrate_off, immagine(riaperte.findViewById(R.id.vibrationonbutton)));

		// Turning only sound back on saves sound on and leaves the saved vibration off.
		riaperte.findViewById(R.id.soundonbutton).performClick();
		assertTrue(Utility.caricaPreferenze(options).isSoundON());
		assertFalse(Utility.caricaPreferenze(options).isVibrationOn());
	}

	@Test
	public void accendereLaVibrazioneVibra300ms() {
		Options options = Robolectric.buildActivity(Options.class).setup().get();
		View vibrazione = options.findViewById(R.id.vibrationonbutton);
		Vibrator vibratore = (Vibrator) options.getSystemService(Context.VIBRATOR_SERVICE);
		// The first click turns vibration off without vibrating. The second turns it on and
		// vibrates for 300 ms.
		vibrazione.performClick();
		assertFalse(shadowOf(vibratore).isVibrating());
		vibrazione.performClick();
		assertEquals(300, shadowOf(vibratore).getMilliseconds());
		assertTrue(Utility.caricaPreferenze(options).isVibrationOn());
	}

	@Test
	public void indietroTornaAlMenuELiberaISuoni() {
		ActivityController<Options> options = Robolectric.buildActivity(Options.class).setup();
		options.get().onBackPressed();
		MenuTest.apreEChiude(options.get(), Menu.class);
		MenuTest.chiudeIlSuono(options);
	}
}
