/*
 * Drives the one-player game as a user would. gioca opens the menu, clicks its one-player button,
 * starts HangmanActivity from the intent the menu fired, and picks a category in the gallery.
 * Helpers find letter keys by resource name, read on-screen text and press only letters that are
 * not in the word, so a test can spend a chosen number of lives. The tests save any preferences
 * before calling gioca. They then check the revealed word, the lives, vibration, the score after a
 * win, the end panel, Italian resources and the sound icon.
 */
package com.cyvotra.hangman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class HangmanActivityTest {

	/** Opens the game the way the menu's one-player button does, and picks a category. */
	static HangmanActivity gioca(int categoria) {
		// setup() runs the activity through create, start and resume, so its views exist before
		// the click.
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		menu.findViewById(R.id.oneplayer).performClick();
		// Building from the intent the menu started gives the game the same extras that the menu
		// sent.
		HangmanActivity gioco = Robolectric.buildActivity(HangmanActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		Gallery gallery = gioco.findViewById(R.id.gallery);
		// setSelection alone fires no click listener. performItemClick with the position and id
		// set to categoria makes the choice; category 1 gives parole1.txt and "animals".
		gallery.setSelection(categoria);
		gallery.performItemClick(gallery.getSelectedView(), categoria, categoria);
		return gioco;
	}

	static View tasto(View schermo, char lettera) {
		// Each key's id is its letter, except R, whose id is Rbutton: 'Q' gives "Q" and 'R' gives
		// "Rbutton".
		String nome = lettera == 'R' ? "Rbutton" : String.valueOf(lettera);
		return schermo.findViewById(schermo.getResources().getIdentifier(nome, "id", "com.cyvotra.hangman"));
	}

	static String testo(View schermo, int id) {
		return ((TextView) schermo.findViewById(id)).getText().toString();
	}

	static void sbaglia(View schermo, String parola, int volte) {
		// The loop stops on volte, not on c, so the word must leave enough absent letters. For
		// "CASA" with volte 6 it presses B, D, E, F, G and H.
		for (char c = 'A'; volte > 0; c++) {
			if (parola.indexOf(c) < 0) {
				tasto(schermo, c).performClick();
				volte--;
			}
		}
	}

	static void attendiAnimazione() {
		// Advancing the main looper by three seconds lets delayed work run, such as the
		// end-of-word animation.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	private static long conta(String parola, char lettera) {
		return parola.chars().filter(c -> c == lettera).count();
	}

	private static void spegniLaVibrazione() {
		Preferenze senzaVibrazione = new Preferenze();
		senzaVibrazione.setVibrationOn(false);
		// The preferences are saved to the application, so the game opened next reads vibration as
		// off.
		Utility.salvaPreferenze(RuntimeEnvironment.getApplication(), senzaVibrazione);
	}

	private static Vibrator vibratore(Context context) {
		return (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	private static View schermo(HangmanActivity gioco) {
		// The decor view is the window's root, so the helpers can find any view of the activity
		// through it.
		return gioco.getWindow().getDecorView();
	}

	@Test
	public void laCategoriaSceltaDaLaParolaIlNomeELeVite() throws Exception {
		HangmanActivity gioco = gioca(1);
		View s = schermo(gioco);
		assertTrue(Arrays.asList(Utility.prendi_parola_da_txt(gioco, "parole1.txt")).contains(gioco.parola));
		// Every letter starts hidden as a dot, so the text has as many dots as the word has
		// letters.
		assertEquals(".".repeat(gioco.parola.length()), testo(s, R.id.parola_visualizzata));
		assertEquals("animals", testo(s, R.id.category));
		assertEquals("life: 7", testo(s, R.id.remaining));
		assertEquals(View.GONE, s.findViewById(R.id.transparent_panel_for_gallery).getVisibility());
	}

	@Test
	public void unaLetteraGiustaSiMostraOvunqueEIlSuoTastoSparisce() {
		HangmanActivity gioco = gioca(1);
		View s = schermo(gioco);
		String parola = gioco.parola;
		// Picks the letter that occurs most often, taking the first in word order on a tie. For
		// "CASA" this is A (2).
		char scelta = parola.charAt(0);
		for (char c : parola.toCharArray())
			if (conta(parola, c) > conta(parola, scelta)) scelta = c;
		tasto(s, scelta).performClick();
		StringBuilder attesa = new StringBuilder();
		for (char c : parola.toCharArray()) attesa.append(c == scelta ? c : '.');
		assertEquals(attesa.toString(), testo(s, R.id.parola_visualizzata));
		// INVISIBLE rather than GONE keeps the key's space, so the other keys stay in place.
		assertEquals(View.INVISIBLE, tasto(s, scelta).getVisibility());
		// A right letter costs no life.
		assertEquals("life: 7", testo(s, R.id.remaining));
	}

	@Test
	public void unaLetteraSbagliataTogliUnaVitaEVibraSoloSeLaVibrazioneEAccesa() {
		spegniLaVibrazione();
		HangmanActivity gioco = gioca(2);
		sbaglia(schermo(gioco), gioco.parola, 1);
		assertEquals("life: 6", testo(schermo(gioco), R.id.remaining));
		// getMilliseconds stays 0 when nothing has vibrated.
		assertEquals(0, shadowOf(vibratore(gioco)).getMilliseconds());

		// Saving a fresh Preferenze restores the defaults, and with them a wrong letter vibrates
		// for 300 ms.
		Utility.salvaPreferenze(gioco, new Preferenze());
		gioco = gioca(2);
		sbaglia(schermo(gioco), gioco.parola, 1);
		assertEquals(300, shadowOf(vibratore(gioco)).getMilliseconds());
	}

	@Test
	public void indovinareLaParolaAncheDopoSeiErroriAlzaIlPunteggioEPoiNeArrivaUnAltra() {
		HangmanActivity gioco = gioca(3);
		View s = schermo(gioco);
		// Six misses leave one of seven lives. The visibility check skips repeated letters whose
		// key is already hidden.
		sbaglia(s, gioco.parola, 6);
		String parola = gioco.parola;
		for (char c : parola.toCharArray())
			if (tasto(s, c).getVisibility() == View.VISIBLE) tasto(s, c).performClick();
		assertEquals("1 ", testo(s, R.id.punteggi));
		assertEquals(View.INVISIBLE, tasto(s, 'A').getVisibility());
		// After the wait a new word is dealt. Lives and keys reset, and the score stays at "1 ".
		attendiAnimazione();
		assertEquals(View.GONE, s.findViewById(R.id.panel_for_next_game_or_not).getVisibility());
		assertEquals("life: 7", testo(s, R.id.remaining));
		assertEquals(".".repeat(gioco.parola.length()), testo(s, R.id.parola_visualizzata));
		assertEquals(View.VISIBLE, s.findViewById(R.id.parola_visualizzata).getVisibility());
		assertEquals(View.VISIBLE, tasto(s, 'A').getVisibility());
		assertEquals("1 ", testo(s, R.id.punteggi));
	}

	@Test
	public void ilSettimoErroreMostraLaFineConSiENo() {
		HangmanActivity gioco = gioca(4);
		View s = schermo(gioco);
		String parola = gioco.parola;
		// The seventh miss ends the game, and the panel appears only after the animation.
		sbaglia(s, parola, 7);
		attendiAnimazione();
		View pannello = s.findViewById(R.id.panel_for_next_game_or_not);
		assertEquals(View.VISIBLE, pannello.getVisibility());
		assertTrue(testo(s, R.id.score_and_next).contains("<< " + parola + " >>"));
		assertTrue(testo(s, R.id.score_and_next).contains("Score: 0"));

		s.findViewById(R.id.YES_Button).performClick();
		assertEquals(View.GONE, pannello.getVisibility());
		assertEquals("life: 7", testo(s, R.id.remaining));
		// YES deals a new word in the same activity, so gioco.parola is read again below.
		assertEquals(".".repeat(gioco.parola.length()), testo(s, R.id.parola_visualizzata));

		sbaglia(s, gioco.parola, 7);
		attendiAnimazione();
		s.findViewById(R.id.NO_button).performClick();
		// NO starts Menu and finishes the game.
		MenuTest.apreEChiude(gioco, Menu.class);
	}

	@Test
	@Config(qualifiers = "it-rIT")
	public void suUnDispositivoItalianoFileCategoriaEViteSonoInItaliano() throws Exception {
		HangmanActivity gioco = gioca(1);
		// The it-rIT qualifier selects Italian resources: the word file, the category name and the
		// lives label.
		assertEquals("paroleit1.txt", gioco.file);
		assertTrue(Arrays.asList(Utility.prendi_parola_da_txt(gioco, "paroleit1.txt")).contains(gioco.parola));
		assertEquals("animali", testo(schermo(gioco), R.id.category));
		assertEquals("vite: 7", testo(schermo(gioco), R.id.remaining));
	}

	@Test
	public void lIconaDelSuonoTieneLaVibrazioneSalvata() {
		spegniLaVibrazione();
		HangmanActivity gioco = gioca(0);
		// Only sound is toggled. The saved vibration stays off, so the save keeps the other
		// setting.
		gioco.findViewById(R.id.sound_on).performClick();
		Preferenze salvate = Utility.caricaPreferenze(gioco);
		assertFalse(salvate.isSoundON());
		assertFalse(salvate.isVibrationOn());
	}

	@Test
	public void spaziaturaEFiltroTengonoOgniLettera() {
		assertEquals("N E W   Y O R K", Utility.crea_parola_spaziata("NEW YORK"));
		// A null result from an InputFilter keeps the typed text, so lowercase "k" passes. The
		// spaced word turns its one space into three.
		assertNull(Utility.filter.filter(new SpannableStringBuilder("k"), 0, 1, new SpannableStringBuilder(), 0, 0));
	}
}
