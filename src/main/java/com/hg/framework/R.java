package com.hg.framework;

public final class R {
	private R() {
		// There's no need to instantiate this class.
	}
}
