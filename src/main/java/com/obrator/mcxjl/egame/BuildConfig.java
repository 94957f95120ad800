package com.obrator.mcxjl.egame;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
