package com.bravirex.iql;

import com.google.gson.JsonObject;

import org.antlr.runtime.tree.Tree;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a parsed query on one profile: each collectApp query through an {@link IqlFinder}, joined
 * by and, or and not. Several queries side by side must all match. The event counts of the parts
 * are added up.
 */
public class IqlExecutor {

    public final Tree tree;
    public IqlFinder finder;
    public final List<IqlExecutor> operands = new ArrayList<>();

    /**
     * A collectApp node becomes a leaf with its own finder. Any other node gets one executor per
     * child, so and, or and not nest to any depth.
     */
    public IqlExecutor(Tree tree) {
        this.tree = tree;
        if (tree.getType() == IQLParser.COLLECT_APP) {
            finder = new IqlFinder(tree, false);
        } else {
            for (int i = 0; i < tree.getChildCount(); i++) {
                operands.add(new IqlExecutor(tree.getChild(i)));
            }
        }
    }

    public IqlResult execute(JsonObject profile) {
        IqlResult result = new IqlResult(profile);
        if (finder != null) {
            return finder.execute(result);
        }
        boolean or = tree.getType() == IQLParser.OR;
        // Starts true for and, not and plain groups (every part must match) and false for or (one
        // part is enough). With no operands, only an or node fails.
        result.profileFound = !or;
        for (IqlExecutor operand : operands) {
            IqlResult part = operand.execute(profile);
            result.eventCount += part.eventCount;
            result.profileFound = or ? result.profileFound || part.isFound() : result.profileFound && part.isFound();
        }
        // Only the match is inverted. The event counts of the children are still added.
        if (tree.getType() == IQLParser.NOT) {
            result.profileFound = !result.profileFound;
        }
        return result;
    }
}
