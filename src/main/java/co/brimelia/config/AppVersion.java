/*
 * Parallel tables of version names and six-digit codes that must stay aligned by index; the fixed
 * index 10 selects the last pair, so versionName is "2.1.0" and versionTag is "version020100".
 */
package co.brimelia.config;

public class AppVersion {
	public static final String[] versionNames = new String[] { "1.0.1", "1.0.5", "1.1.0", "1.1.1", "1.2.0", "1.2.1",
			"1.3.0", "1.3.1", "1.3.2", "2.0.0", "2.1.0" };
	private static final String versionCodes[] = new String[] { "010001", "010005", "010100", "010101", "010200",
			"010201", "010300", "010301", "010302", "020000", "020100" };
	public static final String versionTag = "version" + versionCodes[10];
	public static final String versionName = versionNames[10];
}
