package jalsarex.model.items;

import jalsarex.model.GameBase;
import jalsarex.model.GameSpace;

/** A thing in the world. */
public class Item
	extends GameBase
	{
	/** Make it in the parent. */
	public Item( GameSpace space, String id, GameBase parent )
		{
		super( space, id, parent );
		} // ()

	} // class
