package jalsarex;

/** Carries warnings from the model to the user. */
public class Mediator
	{
	/** The one instance. */
	private static final Mediator instanceC = new Mediator();

	/** The one instance. */
	public static Mediator instance()
		{
		return( instanceC );
		} // ()

	/** Print a warning to the error stream. */
	public void warn( String text )
		{
		System.err.println("WARNING: "+text);
		} // ()

	} // class
