// Stand-in for Google Play's licence verification library, which no registry serves here.
package com.google.android.vending.licensing;

import android.content.Context;

/**
 * Nothing is cached, since the stand-in licence server never grants a licence.
 */
public class ServerManagedPolicy implements Policy {
	public ServerManagedPolicy(Context aContext, AESObfuscator aObfuscator) {
	}
}
