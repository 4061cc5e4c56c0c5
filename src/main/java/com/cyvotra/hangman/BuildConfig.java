package com.cyvotra.hangman;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
