package jalsarex.model.chars;

import jalsarex.model.GameBase;
import jalsarex.model.GameSpace;

/** A person. */
public class Person
	extends Animal
	{
	/** Make it in the parent with hp hit points. */
	public Person( GameSpace space, String id, GameBase parent, int hp )
		{
		super( space, id, parent, hp );
		} // ()

	} // class
