package jalsarex.model.chars.body;

/** Arithmetic for bodies. */
public class BodyMath
	{
	/** Integer division. */
	public static int intDiv( int num, int div )
		{
		return( num / div );
		} // ()

	} // class
