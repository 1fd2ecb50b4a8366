package jalsarex.model.loc;

import jalsarex.model.GameBase;
import jalsarex.model.chars.Actor;

/** A location and the container in it. */
public class LocSubLoc
	{
	/** Location, null when undefined. */
	private final Location locationM;

	/** Container in the location. */
	private final GameBase containerM;

	/** For a Location the location itself, else the object's parent; undefined for null. */
	public LocSubLoc( GameBase base )
		{
		locationM = base == null ? null : base.getLocation();
		containerM = base == null || base instanceof Location ? base : base.getParent();
		} // ()

	/** The container. */
	public GameBase getContainer()
		{
		return( containerM );
		} // ()

	/** The location. */
	public Location getLocation()
		{
		return( locationM );
		} // ()

	/** Is the actor in this location. */
	public boolean isEquivLoc( Actor actor )
		{
		return( actor.getLocation() == locationM );
		} // ()

	/** Is the location defined. */
	public boolean isLocDefined()
		{
		return( locationM != null );
		} // ()

	@Override
	public String toString()
		{
		return( isLocDefined() ? locationM.debugId()+"/"+containerM.debugId() : "undefined" );
		} // ()

	} // class
