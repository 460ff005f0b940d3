/*
 * Turns the top-level nodes of a parsed IQL tree into a fixed tree of Criterion objects and fills
 * them with Condition objects chosen by node type. In that tree, profile sits over attributes and
 * sessions, sessions over their data and events, and events over their data. The constructors
 * build the tree through initCriterion. execute then runs the profile criterion on a result's
 * profile and reads the match and event count back from the optimizers. These are fields shared by
 * every execute call, so counts are reset at its start.
 */
package com.bravirex.iql;

import org.antlr.runtime.tree.CommonTree;
import org.antlr.runtime.tree.Tree;
import com.bravirex.iql.conditions.Condition;
import com.bravirex.iql.conditions.InLastCondition;
import com.bravirex.iql.criterions.Criterion;
import com.bravirex.iql.criterions.FrequencyOptimizer;
import com.bravirex.iql.criterions.SimpleOptimizer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Pattern;

public class IqlFinder
{
    /**
     * Both flags are handed to each Criterion built in initCriterion, so they must be set before
     * it runs; the two-argument constructor leaves strictMode false.
     */
    public boolean debug = false;
    public boolean strictMode = false;
    public Tree tree;

    /**
     * Stays null unless the query has an aggregate-frequency node (type 20); execute checks for
     * null to choose where the match and count come from.
     */
    public FrequencyOptimizer frequencyOptimizer;
    public SimpleOptimizer sessionOptimizer = new SimpleOptimizer(false);
    public SimpleOptimizer eventOptimizer = new SimpleOptimizer(false);

    public Criterion sessionCriterion;
    public Criterion eventCriterion;
    public Criterion eventDataCriterion;
    public Criterion sessionDataCriterion;
    public Criterion profileCriterion;
    public Criterion attributesCriterion;

    /**
     * Milliseconds per unit for in-the-last periods; a month is taken as 30 days, and a week is
     * 1000 * 60 * 60 * 24 * 7 = 604,800,000.
     */
    public static HashMap<String, Long> unitMillis = new HashMap<>();
    /**
     * Formats are tried in order; SimpleDateFormat.parse accepts a matching prefix, so putting the
     * date-only format first would drop the time part of a full timestamp.
     */
    public String[] dateFormats = new String[] { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" };

    static {
        unitMillis.put("minute", 1000L * 60L);
        unitMillis.put("hour", 1000L * 60 * 60L);
        unitMillis.put("day", 1000L * 60 * 60 * 24L);
        unitMillis.put("week", 1000L * 60 * 60 * 24 * 7L);
        unitMillis.put("month", 1000L * 60 * 60 * 24 * 30L);
    }

    public IqlFinder(Tree tree, boolean debug) {
        this.debug = debug;
        initCriterion(tree);
    }

    public IqlFinder(Tree tree, boolean strict, boolean debug)
    {
        this.strictMode = strict;
        this.debug = debug;
        initCriterion(tree);
    }

    public IqlResult execute(IqlResult iqlResult)
    {
        // The optimizers keep their counts between calls, so they are zeroed before each
        // evaluation.
        if (frequencyOptimizer != null) {
            frequencyOptimizer.setCount(0L);
        }
        eventOptimizer.setCount(0L);
        iqlResult.profileFound = profileCriterion.exec(iqlResult.profile);
        if (frequencyOptimizer != null) {
            iqlResult.profileFound = frequencyOptimizer.getResult();
            iqlResult.setEventCount(frequencyOptimizer.getCount());
        } else {
            iqlResult.setEventCount(eventOptimizer.getCount());
        }
        return iqlResult;
    }

    /**
     * Expects the field name at child 0. Either the action node sits at child 1, or an existence
     * flag sits at child 1 and the action at child 2. The action node's type becomes the action,
     * and its first child gives the value and value type.
     */
    public Condition buildCondition(Tree child)
    {
        Condition cond = new Condition();
        cond.setFieldName(child.getChild(0).toString());

        int childActionIndex = 0;
        if (child.getChildCount() == 3) {
            childActionIndex = 2;
            cond.setExist(Boolean.valueOf(child.getChild(1).toString()));
        } else {
            childActionIndex = 1;
        }

        cond.setAction(child.getChild(childActionIndex).getType());
        cond.setValue(child.getChild(childActionIndex).getChild(0));
        cond.setValueType(child.getChild(childActionIndex).getChild(0).getType());

        // regex action with an optional flags argument
        if (child.getChild(childActionIndex).getType() == 35
                && child.getChild(childActionIndex).getChildCount() == 2) {
            // Flags are compared with their quotes still on; any string other than these three
            // leaves regexFlags at 0.
            String flags = child.getChild(childActionIndex).getChild(1).toString();
            if (flags.equals("\"im\"")) cond.setRegexFlags(Pattern.MULTILINE | Pattern.CASE_INSENSITIVE);
            else if (flags.equals("\"i\""))cond.setRegexFlags(Pattern.CASE_INSENSITIVE);
            else if (flags.equals("\"m\""))cond.setRegexFlags(Pattern.MULTILINE);
        }

        return cond;
    }

    public final String toEpochMillisString(Tree child) {
        Date date = null;
        // Quotes are stripped and the text is parsed in the default time zone; if no format
        // matches, date stays null and getTime throws NullPointerException.
        String str = child.toString().replace("\"", "");
        for (String format : dateFormats) {
            try {
                date = new SimpleDateFormat(format).parse(str);
                break;
            } catch (ParseException e) {
                // ignore
            }
        }
        return String.valueOf(date.getTime());
    }

    public void initCriterion(Tree t)
    {
        tree = t;

        sessionCriterion = new Criterion("sessions", strictMode, debug);
        sessionDataCriterion = new Criterion("data", strictMode, debug);
        eventCriterion = new Criterion("events", strictMode, debug);
        eventDataCriterion = new Criterion("data", strictMode, debug);
        profileCriterion = new Criterion("profile", strictMode, debug);
        attributesCriterion = new Criterion("attributes", strictMode, debug);

        profileCriterion.addChildren(attributesCriterion);
        eventCriterion.addChildren(eventDataCriterion);
        sessionCriterion.addChildren(sessionDataCriterion);
        sessionCriterion.addChildren(eventCriterion);

        profileCriterion.addChildren(sessionCriterion);

        sessionCriterion.setOptimizer(sessionOptimizer);
        eventCriterion.setOptimizer(eventOptimizer);

        CommonTree commonTree = (CommonTree) t;
        // The query needs a top-level child of type 42; its text becomes an equality (action 15)
        // test on the session's collectApp field.
        Tree collectAppTree = commonTree.getFirstChildWithType(42);
        Condition collectAppCondition = new Condition("collectApp", 15, collectAppTree.toString(), collectAppTree.getType());

        sessionCriterion.addCondition(collectAppCondition);

        Condition sectionCond = null;

        for (int i = 0; i < t.getChildCount(); i++)
        {
            Tree child = t.getChild(i);

            switch (child.getType())
            {
                case 6: // between two dates
                    if ("\"events\"".equals(child.getChild(0).toString())) {
                        // Action 23 is >= and 27 is <= in Condition.compare, and 33 marks a
                        // number, so both bounds are inclusive epoch milliseconds on createdAt.
                        eventCriterion.addCondition(new Condition("createdAt", 23, toEpochMillisString(child.getChild(1)), 33));
                        eventCriterion.addCondition(new Condition("createdAt", 27, toEpochMillisString(child.getChild(2)), 33));
                    } else {
                        sessionCriterion.addCondition(new Condition("createdAt", 23, toEpochMillisString(child.getChild(1)), 33));
                        sessionCriterion.addCondition(new Condition("createdAt", 27, toEpochMillisString(child.getChild(2)), 33));
                    }
                break;

                case 25: // in the last period
                    String ilVal = child.getChild(0).toString();
                    // Drops the surrounding quotes, so a quoted events.day becomes events.day,
                    // which selects the event criterion and splits into events and day.
                    ilVal = ilVal.substring(1, ilVal.length() - 1);
                    Criterion criterion = sessionCriterion;
                    if (ilVal.contains("events"))
                        criterion = eventCriterion;

                    long multiplier = 1;
                    String parts[] = ilVal.split("\\.");
                    // An unknown unit makes get return null, and unboxing it throws
                    // NullPointerException.
                    if (parts.length == 2) multiplier = unitMillis.get(parts[1]);
                    if (parts.length == 2) {
                        // With unit day and a first number of 3, the lower bound is now - 3 *
                        // 86,400,000 = now - 259,200,000 ms; the optional third child gives an
                        // upper bound measured the same way.
                        criterion.addCondition(new Condition("createdAt", 23, String.valueOf(System.currentTimeMillis() - Long.valueOf(child.getChild(1).toString()) * multiplier), child.getChild(1).getType()));
                        if (child.getChild(2) != null) {
                            criterion.addCondition(new Condition("createdAt", 27, String.valueOf(System.currentTimeMillis() - Long.valueOf(child.getChild(2).toString()) * multiplier), child.getChild(2).getType()));
                        }
                    } else {
                        // Without a unit the raw counts go to InLastCondition, with 0 when the
                        // third child is absent.
                        criterion.addCondition(new InLastCondition(Integer.valueOf(child.getChild(1).toString()),
                                child.getChild(2) != null ? Integer.valueOf(child.getChild(2).toString()) : 0));
                    }
                    break;

                case 37: // section
                    
                    // Kept so that a later profile-attribute node can copy the most recent section
                    // condition onto the attributes criterion.
                    sectionCond = new Condition("section", 15, child.getChild(0).toString(), child.getChild(0).getType());
                    sessionCriterion.addCondition(sectionCond);
                    break;

                case 39: // session data
                    Condition cond = buildCondition(child);
                    sessionDataCriterion.addCondition(cond);
                    break;

                case 18: // event data
                    eventDataCriterion.addCondition(buildCondition(child));
                    break;

                case 5: // profile attribute
                    Criterion c = new Criterion("data", true, debug);
                    Condition cond1 = buildCondition(child);
                    c.addCondition(cond1);
                    // Session conditions added so far, collectApp and section included, are
                    // dropped, and collectApp and section are added to attributes instead. This
                    // repeats for each profile-attribute node. Session conditions from nodes after
                    // it are kept.
                    sessionCriterion.clearConditions();
                    attributesCriterion.addCondition(collectAppCondition);
                    if (sectionCond != null) {
                        attributesCriterion.addCondition(sectionCond);
                    }
                    attributesCriterion.addChildren(c);
                    break;

                case 16: // event type
                    eventCriterion.addCondition(new Condition("definitionId", 15, child.getChild(0).toString(), child.getChild(0).getType()));
                    break;

                case 19: // frequency
                    // Node order matters: a frequency node after an aggregate-frequency node turns
                    // the session optimizer back on.
                    sessionOptimizer.setOptimizdFlag(true);
                    eventOptimizer.setOptimizdFlag(true);
                    break;
                case 20: // aggregate frequency
                    long size = 0;
                    if (child.getChildCount() == 2)
                        size = Long.valueOf(child.getChild(1).toString());
                    sessionOptimizer.setOptimizdFlag(false);
                    frequencyOptimizer = new FrequencyOptimizer(Long.valueOf(child.getChild(0).toString()), size);
                    eventCriterion.setOptimizer(frequencyOptimizer);
                    break;
            }
        }
    }
}
