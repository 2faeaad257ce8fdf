package co.brimelia.common.util2;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class for log control.
 * <p>
 * <b>VERBOSE < DEBUG < INFO < WARN < ERROR < ASSERT</b>
 * <p>
 * Use {@link LogUtils#log(int, Class, String)}
 * to print log msg.
 * 
 */
public class LogUtils
{
	/**
	 * Not read anywhere in this class.
	 */
	private static final List<Class<?>> registeredClasses = new ArrayList<Class<?>>();
	private static long lastLogTime = 0L;
	
	/**
	 * Print log using given level
	 * 
	 * @param level
	 *            Log level: Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR
	 * @param cls
	 *            Caller class instance
	 * @param msg
	 *            Log msg
	 */
	public static final void log(int level, Class<?> cls, String msg)
	{
		// Log.VERBOSE is the lowest level constant, so anything from VERBOSE up is logged. Unknown
		// or higher levels such as ASSERT fall to verbose.
		if (level >= Log.VERBOSE)
		{
			String caller = null;
			// The tag is the class simple name. Null class or message becomes "no class" or "".
			if (cls != null) caller = cls.getSimpleName();
			else caller = "no class";
			
			msg = (msg != null) ? msg : "";
			
			switch (level)
			{
			case Log.DEBUG:
				Log.d(caller, msg);
				break;
			
			case Log.ERROR:
				Log.e(caller, msg);
				break;
			
			case Log.INFO:
				Log.i(caller, msg);
				break;
			
			case Log.WARN:
				Log.w(caller, msg);
				break;
			
			case Log.VERBOSE:
				Log.v(caller, msg);
				break;
			
			default:
				Log.v(caller, msg);
				break;
			}
		}
	}
}
