// Stand-in for the code-protection runtime that binds native methods. The project's methods have
// Java bodies, so there is nothing to bind.
package np.dcc.protect;

public final class EntryPoint {
	private EntryPoint() {
	}

	public static void stub(int aIndex) {
	}
}
