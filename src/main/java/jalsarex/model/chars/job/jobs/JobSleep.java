/*
 * Puts a person to sleep, preferring an assigned bed, then any empty bed found by moving around,
 * then the floor. The bed can be given as an object or as an id, which resolveBed turns into
 * myBedM lazily in init, stepInit and catchupJob; it also sets the job location from the bed when
 * none is set. step loops over the state handlers until one returns true. Transitions that take no
 * time (INIT, finding a bed, collapsing) return false so the next state runs in the same call.
 * Healing from elapsed minutes happens only in catchupJob. stop wakes the actor and clears the
 * search state.
 */
package jalsarex.model.chars.job.jobs;

import jalsarex.Debug;
import jalsarex.model.GameBase;
import jalsarex.model.GameDateTime;
import jalsarex.model.GameSpace;
import jalsarex.model.IdMap;
import jalsarex.model.act.ActionIf;
import jalsarex.model.act.ActionSleepFloor;
import jalsarex.model.act.ActionSleepInBed;
import jalsarex.model.act.ActionWakeStand;
import jalsarex.model.chars.ActStateEn;
import jalsarex.model.chars.Actor;
import jalsarex.model.chars.Animal;
import jalsarex.model.chars.IntelPerson;
import jalsarex.model.chars.Person;
import jalsarex.model.chars.PoseEn;
import jalsarex.model.chars.body.BodyMath;
import jalsarex.model.chars.job.JobBaseLoc;
import jalsarex.model.chars.mind.FatigueEn;
import jalsarex.model.items.Item;
import jalsarex.model.items.furniture.Bed;
import jalsarex.model.loc.LocSubLoc;
import jalsarex.model.msg.MsgList;

import java.util.ArrayList;
import java.util.List;

public class JobSleep extends JobBaseLoc {
    private static final long serialVersionUID = 2015030201L;

    public enum StateEn {
        /**
         * INIT leads to TRAVEL or SEARCH. TRAVEL leads to ATBED or SEARCH. SEARCH leads to FOUND,
         * to FLOOR or to another move. ATBED, FOUND and FLOOR queue a sleep action and lead to
         * SLEEP, and SLEEP returns to INIT once the person is awake.
         */
        INIT, TRAVEL, SEARCH, ATBED, FOUND, FLOOR, FAIL, SLEEP
    }

    private Bed myBedM;
    private String myBedIdM;
    /**
     * Passed unchanged to every sleep action this job queues.
     */
    private boolean forceSleepM;

    private StateEn stateM;
    /**
     * Empty bed chosen by stepSearch for stepFound to use; it is cleared once sleep is queued and
     * in stop.
     */
    private Bed foundBedM;

    /**
     * Place the actor was leaving on the last search move, handed to pickDir on the next search.
     */
    private LocSubLoc lastLocM;

    public JobSleep(GameSpace space) {
        super(space);
        setAccurateMode(true);
    }

    @Override
    public void init() {
        if (Debug.isOnFor(this))
            Debug.debug(this, "init() " + debugId());

        stateM = StateEn.INIT;
        foundBedM = null;
        lastLocM = null;

        // Resolving here means a bed given by id also sets the job location before the first step.
        resolveBed();
    }

    @Override
    protected void step(MsgList msgs) {
        boolean debug = Debug.isOnFor(this);
        if (debug)
            Debug.debugAlways(this, "step(msgs) " + meM.debugId() + " "
                    + stateM.name());

        boolean done = false;
        while (!done)
            switch (stateM) {
            case INIT:
                done = stepInit(msgs);
                break;

            case TRAVEL:
                done = stepTravel(msgs);
                break;

            case ATBED:
                done = stepAtBed(msgs);
                break;

            case SEARCH:
                done = stepSearch(msgs);
                break;

            case FOUND:
                done = stepFound(msgs);
                break;

            case FLOOR:
                done = stepFloor(msgs);
                break;

            case SLEEP:
                done = stepSleeping(msgs);
                break;

            case FAIL:
                done = true;
                // A failed job still spends a tick before yielding.
                tick();
                yieldStop();
                break;

            default:
                // No current enum value reaches this branch; any unknown state is turned into
                // FAIL.
                if (debug)
                    Debug.debugAlways(this, "step: unimplemented state "
                            + stateM.name());

                stateM = StateEn.FAIL;
                done = true;
            } // switch

        if (Debug.isOnFor(this))
            Debug.debug(this, "step: " + stateM.name());
    } // ()

    @Override
    public void catchupJob(long from, long to, Actor actor, boolean started) {
        boolean debug = Debug.isOnFor(this);
        GameDateTime gdt = actor.getSpace().getDateTime();
        if (debug)
            Debug.debugAlways(this, "catchupJob(" + gdt.getDateStr(from)
                    + ", " + gdt.getDateStr(to) + ", " + actor.debugId()
                    + ", started=" + started + ')');
        
        // resolve bed
        resolveBed();

        // tick
        tickCatchup(actor);

        if (actor instanceof Animal) {
            Animal me = (Animal) actor;
            // A from of zero heals fully. Otherwise healing follows the elapsed minutes; for
            // example, 960 minutes gives intDiv(960, 480), which is 2 hp.
            if (from == 0)
                me.getStats().healAll();
            else
                heal(GameDateTime.minDiffRnd(from, to));

            if (started) {
                start(me, null);
                if (debug)
                    Debug.debugAlways(this,
                            "catchupJob: started state=" + stateM);

                LocSubLoc lsl = getLocation();
                // The actor is teleported only when a location is defined. With a bed, it is laid
                // in the bed's cover, set asleep and moved to SLEEP. Without a bed it stays at
                // ATBED, so the next step queues floor sleep.
                if (lsl != null && lsl.isLocDefined()) {
                    // place actor at location
                    teleportTo(lsl);
                    stateM = StateEn.ATBED;
                    if (debug)
                        Debug.debugAlways(this, "catchupJob: moved state="
                                + stateM);

                    if (myBedM != null) {
                        me.setPose(PoseEn.LIE);
                        me.setContainer(myBedM.getCover());
                        actor.setState( ActStateEn.ASLEEP );

                        // heal(480) adds intDiv(480, 480), which is 1 hp, on top of the
                        // elapsed-time healing.
                        heal(sleepSpecies());

                        stateM = StateEn.SLEEP;
                        if (debug)
                            Debug.debugAlways(this,
                                    "catchupJob: sleeping state=" + stateM);
                    } // if may need to search
                } // if location defined
            } // if started yet
        } // if actor has health
    } // ()

    @Override
    public void stop() {
        if (Debug.isOnFor(this))
            Debug.debug(this, "stop()");

        // The wake-and-stand action is queued only for an actor that is not awake.
        if (!meM.isAwake())
            wake();

        // clear temporary variables
        foundBedM = null;
        lastLocM = null;

        super.stop();
    } // ()

    public Bed getBed() {
        return (myBedM);
    }

    public StateEn getState() {
        return (stateM);
    }

    public boolean isForceSleep() {
        return (forceSleepM);
    } // ()

    public void setBed(Bed bed) {
        myBedM = bed;
        // The Bed form sets the job location at once. The String form only stores the id for
        // resolveBed.
        setLocation(new LocSubLoc(myBedM));
    }

    public void setBed(String bedId) {
        if (Debug.isOnFor(this))
            Debug.debug(this, "setBed(" + bedId + ")");

        myBedIdM = bedId;
    }

    public void setForceSleep(boolean value) {
        forceSleepM = value;
    }

    private boolean stepInit(MsgList msgs) {
        if (Debug.isOnFor(this))
            Debug.debug(this, "stepInit(msgs)");

        resolveBed();

        // With no location the person searches its current surroundings for a bed.
        if (!isLocDefined())
            stateM = StateEn.SEARCH;
        else
            stateM = StateEn.TRAVEL;

        // no tick as goes straight to a search/travel step
        return (false);
    } // ()

    private boolean stepTravel(MsgList msgs) {
        if (Debug.isOnFor(this))
            Debug.debug(this, "stepTravel(msgs)");

        // During a talk pause a tick is spent and the state is left unchanged.
        if (isTalkPause()) {
            tick();
            return (true);
        } // if

        switch (travelToLoc(msgs)) {
        case DONE:
            stateM = StateEn.ATBED;
            break;

        // An unreachable bed falls back to searching nearby. Any other result keeps travelling.
        case UNREACHABLE:
            stateM = StateEn.SEARCH;
            break;

        default:
            break;
        } // switch

        tick();
        return (true);
    } // ()

    private boolean stepAtBed(MsgList msgs) {
        LocSubLoc lsl = getLocation();
        if (Debug.isOnFor(this))
            Debug.debug(this, "stepAtBed(msgs) loc=" + lsl
                    + " bed=" + debugId(myBedM));

        if (isTalkPause()) {
            tick();
            return (true);
        } // if

        Person me = getPerson();

        if (me == null)
            stateM = StateEn.FAIL;
        else if (myBedM != null && lsl.getContainer().has(myBedM)) {
            queue(new ActionSleepInBed(me, myBedM, forceSleepM));
            stateM = StateEn.SLEEP;
            tick();
        } // if
        else {
            queue(new ActionSleepFloor(me, forceSleepM));
            stateM = StateEn.SLEEP;
            tick();
        } // else

        return (true);
    } // ()

    private boolean stepSearch(MsgList msgs) {
        boolean debug = Debug.isOnFor(this);
        Actor me = getMe();
        if (debug)
            Debug.debug(this, "stepSearch(msgs) in " + me.getContainer().debugId());

        List<Bed> beds = findEmptyBeds();
        if (!beds.isEmpty()) {
            // The first empty bed found is taken, and FOUND runs in this same call.
            foundBedM = beds.get(0);
            stateM = StateEn.FOUND;
            return(false);  // no tick()
        } // if there's an empty bed

        IntelPerson pers = me.getIntelPerson();
        // A person at COLLAPSING fatigue stops searching and sleeps on the floor.
        if (pers != null &&
            pers.getMind().getSleep().getState() == FatigueEn.COLLAPSING) {
            stateM = StateEn.FLOOR;
            return (false); // no tick()
        } // if fatigued right out
        
        // pickDir is given the previous place. A null result means no way onward, so the person
        // sleeps on the floor.
        ActionIf action = pickDir(lastLocM);
        if (action == null) {  // no alternative
            stateM = StateEn.FLOOR;
            return( false ); // no tick
        } // if location enclosed
        
        queue(action);
        // The move is only queued, not yet run, so this records the place being left.
        lastLocM = new LocSubLoc(me);
        return (true);
    } // ()

    private boolean stepFound(MsgList msgs) {
        boolean debug = Debug.isOnFor(this);
        Person me = getMe().getPerson();
        if (debug)
            Debug.debug(this, "stepFound(msgs) in "
                    + getMe().getContainer().debugId());

        if (isTalkPause()) {
            tick();
            return (true);
        } // if

        if (me == null)
            stateM = StateEn.FAIL;
        else {
            queue(new ActionSleepInBed(me, foundBedM, forceSleepM));
            stateM = StateEn.SLEEP;
            foundBedM = null;
            tick();
        } // else

        return (true);
    } // ()

    private boolean stepFloor(MsgList msgs) {
        boolean debug = Debug.isOnFor(this);
        Person me = getMe().getPerson();
        if (debug)
            Debug.debug(this, "stepFloor(msgs) in "
                    + getMe().getContainer().debugId());

        if (isTalkPause()) {
            tick();
            return (true);
        } // if

        if (me == null)
            stateM = StateEn.FAIL;
        else {
            queue(new ActionSleepFloor(me, forceSleepM));
            stateM = StateEn.SLEEP;
            tick();
        } // else

        return (true);
    } // ()

    private boolean stepSleeping(MsgList msgs) {
        if (Debug.isOnFor(this))
            Debug.debug(this, "stepSleeping(msgs)");

        Actor me = getMe();
        // On waking the job restarts from INIT, so it goes back to the bed or searches again.
        if (me.isAwake())
            stateM = StateEn.INIT;

        tick();

        return (true);
    } // ()

    /**
     * Find a list of empty beds in the current location.
     * 
     * @return possibly empty list of beds.
     */
    private List<Bed> findEmptyBeds() {
        boolean debug = Debug.isOnFor(this);
        List<Bed> results = new ArrayList<>();

        Actor me = getMe();
        LocSubLoc here = new LocSubLoc( me );
        if (debug)
            Debug.debugAlways(this, "findEmptyBeds() in " + here);

        for (Item item : here.getContainer().itemsOfType(Bed.class)) {
            Bed bed = (Bed) item;

            // A bed counts as empty when nothing is inside its cover.
            if (bed.getCover().isEmpty())
                results.add(bed);
        } // for

        if (debug)
            Debug.debugAlways(this, "findEmptyBeds: " + results.size());

        return (results);
    } // ()

    /**
     * Do the healing part of a sleep period.
     * 
     * @param mins
     *            sleep period in minutes.
     */
    private void heal(int mins) {
        Animal me = getAnimal();
        if (me != null) {
            // Minutes are divided by the minutes per hp. For example, 1000 minutes gives
            // intDiv(1000, 480).
            int hp = BodyMath.intDiv(mins, sleepSpecies());
            me.getStats().heal(hp);
        } // if
    } // ()

    /**
     * Return the number of minutes a species needs to heal 1 hp.
     * 
     * @return minutes
     */
    private int sleepSpecies() {
        // The same 480 minutes per hp is used for every actor.
        return (480);
    } // ()

    /**
     * Resolve the bed location.
     * 
     * @return the bed if already set, else null
     */
    private Bed resolveBed() {
        if (Debug.isOnFor(this))
            Debug.debug(this, "resolveBed() myBedId="+myBedIdM+" myBed="+myBedM);
        
        // Callers rely on myBedM being set, not on the return value.
        if (myBedM != null)
            return( myBedM );
        
        // Without a valid id there is nothing to resolve, and the job location is left untouched.
        if (!IdMap.isIdValid(myBedIdM))
            return(null);

        // The id is looked up relative to the actor. A missing object, or one that is not a Bed,
        // only produces a warning.
        GameBase base = lookupRelActor(myBedIdM);
        if (base == null)
            warn("JobSleep: cannot resolve bed " + myBedIdM + " for "
                    + debugId(getMe()));

        if (base instanceof Bed)
            myBedM = (Bed) base;
        else if (base != null)
            // invalid class type
            warn("JobSleep: bedId " + myBedIdM + " resolved to a "
                    + base.getClass().getSimpleName() + " for " + debugId());

        // Without a bed the location is left as it is.
        if (myBedM == null)
            return (null);

        // The location is taken from the bed only when none is set. An existing location that does
        // not hold the bed only produces a warning.
        LocSubLoc lsl = getLocation();
        if (lsl == null)
            setLocation(new LocSubLoc(myBedM));
        else if (!lsl.getContainer().has(myBedM))
            warn("JobSleep: bed " + myBedIdM + " is not in bed location "
                    + lsl + " for " + debugId());

        return (null);
    } // ()

    // queue an action to wake up and stand
    private void wake() {
        if (Debug.isOnFor(this))
            Debug.debug(this, "wake()");

        queue(new ActionWakeStand(meM));
    } // ()

} // class
