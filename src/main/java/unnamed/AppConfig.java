/*
 * Holds app-wide settings as mutable static fields: identifiers, store and policy links, backend
 * endpoints, share text, a version number and a launch counter, all read and written directly with
 * no persistence here.
 */
package unnamed;

public class AppConfig {

	public static String appCode = "computerexlorer";
	public static String appLink = "https://play.google.com/store/apps/details?id=com.example.computerexlorer&hl=en";
	public static String moreAppsLink = "https://play.google.com/store/apps/developer?id=Sample%20Developer&hl=en";
	public static String privacyLink = "http://blog.sampledeveloper.example/";
	public static String gcmUrl = "http://backend.sampledeveloper.example/service/storeGCM/sample_developer";
	/** The backend that NetworkRequest sends its paths to. */
	public static String baseUrl = "http://backend.sampledeveloper.example/service/";
	public static String shareText = "Browse your files like on a computer with Computer Explorer.";

	public static int versionCode = 227;
	/**
	 * Starts at zero in each process, since nothing in this class loads a stored count.
	 */
	public static int launchCount = 0;
	
}
