package jalsarex;

/** Debug output to the error stream, switched on by the system property jalsarex.debug. */
public class Debug
	{
	/** Is debug on for the object: jalsarex.debug is "all" or its simple class name. */
	public static boolean isOnFor( Object obj )
		{
		String on = System.getProperty("jalsarex.debug");
		return( "all".equals(on) || obj.getClass().getSimpleName().equals(on) );
		} // ()

	/** Print the text when debug is on for the object. */
	public static void debug( Object obj, String text )
		{
		if (isOnFor(obj))
			debugAlways(obj, text);
		} // ()

	/** Print the text. */
	public static void debugAlways( Object obj, String text )
		{
		System.err.println(obj.getClass().getSimpleName()+": "+text);
		} // ()

	} // class
