package unnamed;

/**
 * Mutable static settings shared across the app. launchCount starts at zero in every new process.
 */
public class AppConfig {

	public static String appName = "computerexlorer";
	public static String playStoreUrl = "https://play.google.com/store/apps/details?id=com.example.computerexlorer&hl=en";
	public static String developerUrl = "https://play.google.com/store/apps/developer?id=Sample%20Developer&hl=en";
	public static String blogUrl = "http://blog.sampledeveloper.example/";
	public static String gcmUrl = "http://backend.sampledeveloper.example/service/storeGCM/sample_developer";

	public static int versionCode = 227;
	public static int launchCount = 0;
	
}
