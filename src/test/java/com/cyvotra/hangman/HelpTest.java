/*
 * Checks both ways out of Help, a tap on the background and the back key: each starts Menu and
 * finishes Help. Each way uses a fresh Help, because the first one is already finishing.
 */
package com.cyvotra.hangman;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	@Test
	public void pergamenaEIndietroTornanoAlMenu() {
		Help help = Robolectric.buildActivity(Help.class).setup().get();
		help.findViewById(R.id.help_background).performClick();
		MenuTest.apreEChiude(help, Menu.class);

		help = Robolectric.buildActivity(Help.class).setup().get();
		help.onBackPressed();
		MenuTest.apreEChiude(help, Menu.class);
	}
}
