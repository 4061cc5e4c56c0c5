/*
 * Holds the sound and vibration settings as one Serializable object that Utility writes to and
 * reads from a private file; both settings default to on.
 */
package com.cyvotra.hangman;

import java.io.Serializable;

public class Preferenze implements Serializable{

	private boolean soundON=true, vibrationOn=true;

	public boolean isVibrationOn() {
		return vibrationOn;
	}

	public void setVibrationOn(boolean vibrationOn) {
		this.vibrationOn = vibrationOn;
	}

	public boolean isSoundON() {
		return soundON;
	}

	public void setSoundON(boolean soundON) {
		this.soundON = soundON;
	}
	
	
}
