/*
 * Saves the default uncaught-exception handler in effect at construction and forwards every
 * uncaught exception to it unchanged. Build it before installing it as the default, or it would
 * save and call itself.
 */
package in.org.caltevio.socialwork_tamil;

public class CrashHandler implements Thread.UncaughtExceptionHandler 
{
	private Thread.UncaughtExceptionHandler defaultHandler;
	private String appName;
	private String appVersion;
	
	public CrashHandler(String appName, String appVersion)
	{
		this.appName = appName;
		this.appVersion = appVersion;
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}
	
	@Override
	public void uncaughtException(Thread thread, Throwable ex) 
	{
		defaultHandler.uncaughtException(thread, ex);
	}
	
	private void logCrashInfo(String buildInfo, String stackTrace)
	{
	}
	
	private void saveCrashLog(String crashReport, String debugInfo) 
	{
	}

}
