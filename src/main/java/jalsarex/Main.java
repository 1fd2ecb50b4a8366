package jalsarex;

import jalsarex.model.GameDateTime;
import jalsarex.model.GameSpace;
import jalsarex.model.IdMap;
import jalsarex.model.chars.Actor;
import jalsarex.model.chars.IntelPerson;
import jalsarex.model.chars.job.JobBaseSugg;
import jalsarex.model.items.furniture.Bed;
import jalsarex.model.loc.Exit;
import jalsarex.model.loc.Location;
import jalsarex.model.msg.Msg;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.PrintStream;
import java.lang.reflect.Method;

/** Starts the game: builds the world of a world file and runs it. */
public class Main
	{
	/** Run the world file named by the argument. */
	public static void main( String[] args ) throws Exception
		{
		try (BufferedReader in = new BufferedReader(new FileReader(args[0])))
			{
			run(in, System.out);
			} // try
		} // ()

	/** Read the world line by line, printing each message with its time; the space made. */
	public static GameSpace run( BufferedReader in, PrintStream out ) throws Exception
		{
		GameSpace space = new GameSpace();
		IdMap ids = space.getIdMap();
		GameDateTime gdt = space.getDateTime();
		for (String line = in.readLine(); line != null; line = in.readLine())
			{
			String[] words = line.trim().split("\\s+");
			switch (words[0])
				{
				case "room":
					new Location(space, words[1]);
					break;

				case "exit":
					new Exit(space, words[1], (Location) ids.get(words[2]), (Location) ids.get(words[3]));
					break;

				case "bed":
					new Bed(space, words[1], ids.get(words[2]));
					break;

				case "person":
					new IntelPerson(space, words[1], ids.get(words[2]),
						Integer.parseInt(words[3]), Integer.parseInt(words[4]));
					break;

				case "job":
					addJob(space, (Actor) ids.get(words[1]), words);
					break;

				case "lock":
				case "unlock":
					((Exit) ids.get(words[1])).getLock().setLocked(words[0].equals("lock"));
					break;

				case "view":
					space.setView((Location) ids.get(words[1]));
					break;

				case "skip":
					space.skip(Integer.parseInt(words[1]));
					break;

				case "tick":
					for (int i = Integer.parseInt(words[1]); i > 0; i--)
						for (Msg msg : space.tick())
							out.println(gdt.getDateStr(gdt.getTime())+" "+msg);
					break;

				default:
					if (!words[0].isEmpty() && !words[0].startsWith("#"))
						Mediator.instance().warn("Unknown line: "+line);
				} // switch
			} // for

		return( space );
		} // ()

	/** Make the job named by class, add it to the actor, then call a setter for each name=value. */
	private static void addJob( GameSpace space, Actor actor, String[] words ) throws Exception
		{
		String name = words[2].contains(".") ? words[2] : "jalsarex.model.chars.job.jobs."+words[2];
		JobBaseSugg job = (JobBaseSugg) Class.forName(name).getConstructor(GameSpace.class).newInstance(space);
		actor.addJob(job);
		for (int i = 3; i < words.length; i++)
			{
			String[] setting = words[i].split("=", 2);
			String setter = "set"+Character.toUpperCase(setting[0].charAt(0))+setting[0].substring(1);
			set(job, setter, setting[1]);
			} // for
		} // ()

	/** Call the setter taking a String, else an int, else a boolean, with the value. */
	private static void set( JobBaseSugg job, String setter, String value ) throws Exception
		{
		for (Class<?> type : new Class<?>[] { String.class, int.class, boolean.class })
			{
			try
				{
				Method method = job.getClass().getMethod(setter, type);
				method.invoke(job, type == String.class ? value :
					type == int.class ? (Object) Integer.valueOf(value) : Boolean.valueOf(value));
				return;
				} // try
			catch (NoSuchMethodException nsme)
				{
				// try the next type
				} // catch
			} // for

		Mediator.instance().warn("No "+setter+" for "+job.debugId());
		} // ()

	} // class
