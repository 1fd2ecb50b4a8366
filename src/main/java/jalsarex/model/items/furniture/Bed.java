package jalsarex.model.items.furniture;

import jalsarex.model.GameBase;
import jalsarex.model.GameSpace;
import jalsarex.model.items.Item;

/** A bed, with a cover inside it that sleepers lie in. */
public class Bed
	extends Item
	{
	/** What sleepers lie in. */
	private final Item coverM;

	/** Make it in the parent. */
	public Bed( GameSpace space, String id, GameBase parent )
		{
		super( space, id, parent );
		coverM = new Item( space, id+".cover", this );
		} // ()

	/** What sleepers lie in. */
	public Item getCover()
		{
		return( coverM );
		} // ()

	} // class
