package jalsarex.model;

import jalsarex.model.items.Item;
import jalsarex.model.loc.Location;

import java.util.ArrayList;
import java.util.List;

/** Everything in the world: an id, its space, its parent and its contents. */
public class GameBase
	{
	/** Id, also the name in messages. */
	private final String idM;

	/** Game space. */
	private final GameSpace spaceM;

	/** Container, null for none. */
	private GameBase parentM;

	/** What this holds. */
	private final List<GameBase> contentsM = new ArrayList<>();

	/** Make it in the parent and register it in the space's IdMap. */
	public GameBase( GameSpace space, String id, GameBase parent )
		{
		spaceM = space;
		idM = id;
		space.getIdMap().put(id, this);
		setContainer(parent);
		} // ()

	/** The id. */
	public String debugId()
		{
		return( idM );
		} // ()

	/** The container. */
	public GameBase getParent()
		{
		return( parentM );
		} // ()

	/** Look up an object by id in the space. */
	public GameBase lookupId( String id )
		{
		return( spaceM.getIdMap().get(id) );
		} // ()

	/** The game space. */
	public GameSpace getSpace()
		{
		return( spaceM );
		} // ()

	/** Is the object anywhere below this. */
	public boolean has( GameBase base )
		{
		for (GameBase item : contentsM)
			if (item == base || item.has(base))
				return( true );

		return( false );
		} // ()

	/** A new list of every item of the class anywhere below this. */
	public List<Item> itemsOfType( Class<? extends Item> type )
		{
		List<Item> items = new ArrayList<>();
		for (GameBase item : contentsM)
			{
			if (type.isInstance(item))
				items.add((Item) item);
			items.addAll(item.itemsOfType(type));
			} // for

		return( items );
		} // ()

	/** Does this hold nothing. */
	public boolean isEmpty()
		{
		return( contentsM.isEmpty() );
		} // ()

	/** Move this into the container. */
	public void setContainer( GameBase parent )
		{
		if (parentM != null)
			parentM.contentsM.remove(this);
		parentM = parent;
		if (parent != null)
			parent.contentsM.add(this);
		} // ()

	/** The nearest Location up the parents, this for a Location. */
	public Location getLocation()
		{
		if (this instanceof Location)
			return( (Location) this );

		return( parentM == null ? null : parentM.getLocation() );
		} // ()

	/** The id. */
	@Override
	public String toString()
		{
		return( idM );
		} // ()

	} // class
