package jalsarex.model;

import java.util.LinkedHashMap;

/** The space's map from id to object, in the order made. */
public class IdMap
	extends LinkedHashMap<String, GameBase>
	{
	/** Is the id usable: not null, not blank. */
	public static boolean isIdValid( String id )
		{
		return( id != null && !id.isBlank() );
		} // ()

	} // class
