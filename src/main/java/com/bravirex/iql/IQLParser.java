/*
 * Turns a stream of IQL tokens into an ANTLR CommonTree using one recursive-descent method per
 * grammar rule. Control runs prog → logic → unar → element, which either enters iql or recurses
 * into logic for a parenthesised group. iql then walks the fixed clause chain: collectApp,
 * section, event, fields (with contains), sort, get. Every rule reads the shared input stream,
 * pushes and pops follow sets on the shared state, and builds nodes through the adaptor field. A
 * syntax error is caught inside the rule where it occurs, reported and recovered from, and the
 * rule returns an error node in place of its tree, so callers keep going.
 */
package com.bravirex.iql;

import org.antlr.runtime.BitSet;
import org.antlr.runtime.EarlyExitException;
import org.antlr.runtime.MismatchedSetException;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.Parser;
import org.antlr.runtime.ParserRuleReturnScope;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.RecognizerSharedState;
import org.antlr.runtime.Token;
import org.antlr.runtime.TokenStream;
import org.antlr.runtime.tree.CommonTree;
import org.antlr.runtime.tree.CommonTreeAdaptor;
import org.antlr.runtime.tree.TreeAdaptor;

public class IQLParser extends Parser {
	/**
	 * A token's type is its index in this array, so tokenNames[46] is "','"; this is why the rules
	 * match the plain literal 46 wherever a comma separates arguments. Indexes 0 to 3 are ANTLR's
	 * reserved internal types and never come from the lexer.
	 */
	public static final String[] tokenNames = new String[] {
		"<invalid>", "<EOR>", "<DOWN>", "<UP>", "AND", "ATTRIBUTE_DATA_FIELD", "BETWEEN_DATES", "BOOLEAN", "COLLECT_APP", "CONTAIN", "CONTAINS", "DAY", "DIGIT", "DOT", "ENDS", "EQ", "EVENT", "EVENTS", "EVENT_FIELD", "EXISTS", "FREQUENCY", "GET", "GT", "GTE", "HOUR", "IN_LAST", "LP", "LTE", "LT_", "MINUTE", "MONTH", "NEQ", "NOT", "NUMBER", "OR", "REGEX", "RP", "SECTION", "SESSIONS", "SESSION_FIELD", "SIGNS", "STARTS", "STRING", "SYMBOL", "WEEK", "WHITESPACE", "','"
	};
	/**
	 * LA returns -1 once the input is used up; prog's loop then stops, because -1 is none of
	 * COLLECT_APP, LP or NOT.
	 */
	public static final int EOF=-1;
	public static final int AND=4;
	public static final int ATTRIBUTE_DATA_FIELD=5;
	public static final int BETWEEN_DATES=6;
	public static final int BOOLEAN=7;
	public static final int COLLECT_APP=8;
	public static final int CONTAIN=9;
	public static final int CONTAINS=10;
	public static final int DAY=11;
	public static final int DIGIT=12;
	public static final int DOT=13;
	public static final int ENDS=14;
	public static final int EQ=15;
	public static final int EVENT=16;
	public static final int EVENTS=17;
	public static final int EVENT_FIELD=18;
	public static final int EXISTS=19;
	public static final int FREQUENCY=20;
	public static final int GET=21;
	public static final int GT=22;
	public static final int GTE=23;
	public static final int HOUR=24;
	public static final int IN_LAST=25;
	public static final int LP=26;
	public static final int LTE=27;
	public static final int LT_=28;
	public static final int MINUTE=29;
	public static final int MONTH=30;
	public static final int NEQ=31;
	public static final int NOT=32;
	public static final int NUMBER=33;
	public static final int OR=34;
	public static final int REGEX=35;
	public static final int RP=36;
	public static final int SECTION=37;
	public static final int SESSIONS=38;
	public static final int SESSION_FIELD=39;
	public static final int SIGNS=40;
	public static final int STARTS=41;
	public static final int STRING=42;
	public static final int SYMBOL=43;
	public static final int WEEK=44;
	public static final int WHITESPACE=45;
	/**
	 * The comma token type; the rule methods use the literal 46 rather than this name.
	 */
	public static final int T__46=46;

	// delegates
	public Parser[] getDelegates() {
		// No other parser takes part, so each call returns a new empty array.
		return new Parser[] {};
	}

	/**
	 * Starts with fresh shared state: an empty follow stack, the error-recovery flag cleared and
	 * no syntax errors counted.
	 */
	public IQLParser(TokenStream input) {
		this(input, new RecognizerSharedState());
	}
	/**
	 * The state object holds the follow stack (_fsp) and the errorRecovery flag that every rule
	 * below reads and changes.
	 */
	public IQLParser(TokenStream input, RecognizerSharedState state) {
		super(input, state);
	}

	/**
	 * All nodes are built through this field, but every rule casts the results to CommonTree, so a
	 * replacement adaptor must still create CommonTree instances, or a ClassCastException follows.
	 */
	public TreeAdaptor adaptor = new CommonTreeAdaptor();

	/**
	 * Call this before prog so that every node of one parse comes from the same adaptor.
	 */
	public void setTreeAdaptor(TreeAdaptor adaptor) {
		this.adaptor = adaptor;
	}
	public TreeAdaptor getTreeAdaptor() {
		return adaptor;
	}
	/**
	 * The base recognizer uses these names to print token types in error messages, such as when
	 * match reports an unexpected token.
	 */
	@Override public String[] getTokenNames() { return IQLParser.tokenNames; }
	/**
	 * The grammar source path reported to the base recognizer, which may appear in diagnostics.
	 */
	@Override public String getGrammarFileName() { return "/home/developer/Projects/IQL/IQL.g"; }


	/**
	 * Result of prog: start and stop come from ParserRuleReturnScope, and tree is the flattened
	 * result tree or an error node. The other *_return classes below follow the same pattern.
	 */
	public static class prog_return extends ParserRuleReturnScope {
		public CommonTree tree;
		@Override
		public CommonTree getTree() { return tree; }
	};


	// $ANTLR start "prog"
	// prog : ( logic )+ ;
	public final IQLParser.prog_return prog() throws RecognitionException {
		// The result object is created before the try, so the catch block can still set an error
		// tree on it.
		IQLParser.prog_return retval = new IQLParser.prog_return();
		// start is the first lookahead token, taken before anything is consumed;
		// setTokenBoundaries and errorNode use it later.
		retval.start = input.LT(1);

		// Stays null until the nil holder is created; every path through the rule assigns it
		// before use.
		CommonTree root_0 = null;

		ParserRuleReturnScope logic1 =null;


		try {
			{
			// A nil node is a list with no token; the top-level logic trees are added to it as
			// siblings.
			root_0 = (CommonTree)adaptor.nil();


			// Counts how many logic trees were matched; ( logic )+ needs at least one before the
			// loop may exit.
			int cnt1=0;
			loop1:
			while (true) {
				// 2 means exit the loop; it changes to 1 only when the next token can start a
				// logic.
				int alt1=2;
				int LA1_0 = input.LA(1);
				// These are the only tokens that can start a logic: NOT through unar, and
				// COLLECT_APP or LP through element.
				if ( (LA1_0==COLLECT_APP||LA1_0==LP||LA1_0==NOT) ) {
					alt1=1;
				}

				switch (alt1) {
				case 1 :
					{
					// The follow set is pushed before the call and popped right after it. Nested
					// rules catch their own errors, so they return normally and the pop always
					// runs, which keeps the stack balanced.
					pushFollow(FOLLOW_logic_in_prog436);
					logic1=logic();
					// Pops the follow set pushed just above. Skipping this pop would leave stale
					// sets that distort later error recovery.
					state._fsp--;

					// Each query becomes one more child of the nil root; for example, two queries
					// in a row give a nil root with two children.
					adaptor.addChild(root_0, logic1.getTree());

					}
					break;

				default :
					// Input that starts with none of the three starting tokens (an empty stream,
					// for instance) gives an EarlyExitException on the first pass, which the catch
					// below turns into an error node.
					if ( cnt1 >= 1 ) break loop1;
					EarlyExitException eee = new EarlyExitException(1, input);
					throw eee;
				}
				cnt1++;
			}

			}

			// LT(-1) is the last token consumed, so start..stop covers exactly the text this rule
			// read.
			retval.stop = input.LT(-1);


			// If the nil root has exactly one child, that child is returned alone; so a single
			// query yields its own tree, and several queries stay under a nil list.
			retval.tree = (CommonTree)adaptor.rulePostProcessing(root_0);
			// Records the token index range on the tree, so its source text can be rebuilt later.
			adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);

		}
		catch (RecognitionException re) {
			// Reports the error unless state.errorRecovery is already set, which stops one mistake
			// from producing a cascade of messages.
			reportError(re);
			// Skips tokens until one in the combined follow sets appears. If nothing moved since
			// the last error, it first consumes one token so recovery cannot loop forever.
			recover(input,re);
			// Replaces the partial tree with an error node covering the tokens from start to the
			// last one consumed, so callers never get a null tree.
			retval.tree = (CommonTree)adaptor.errorNode(input, retval.start, input.LT(-1), re);
		}
		finally {
		}
		// Returned on both paths; callers tell a failure apart only by the error node or by the
		// parser's syntax error count.
		return retval;
	}
	// $ANTLR end "prog"


	public static class logic_return extends ParserRuleReturnScope {
		public CommonTree tree;
		@Override
		public CommonTree getTree() { return tree; }
	};


	// $ANTLR start "logic"
	// logic : unar ( ( AND ^| OR ^) unar )* ;
	public final IQLParser.logic_return logic() throws RecognitionException {
		// Builds a flat, left-associative chain of unar operands joined by AND or OR.
		IQLParser.logic_return retval = new IQLParser.logic_return();
		retval.start = input.LT(1);

		CommonTree root_0 = null;

		Token AND3=null;
		Token OR4=null;
		ParserRuleReturnScope unar2 =null;
		ParserRuleReturnScope unar5 =null;

		CommonTree AND3_tree=null;
		CommonTree OR4_tree=null;

		try {
			{
			// The nil holder receives the first operand, and an operator can then take it over as
			// root.
			root_0 = (CommonTree)adaptor.nil();


			pushFollow(FOLLOW_unar_in_logic449);
			// The first operand is always required; if it is missing, the error is raised and
			// recovered inside unar or element, not here.
			unar2=unar();
			state._fsp--;

			// With no operator after it, this single child is what rulePostProcessing returns as
			// the whole logic tree.
			adaptor.addChild(root_0, unar2.getTree());

			// AND and OR have equal precedence and group left to right. For A AND B OR C: nil(A)
			// becomes AND(A); adding B gives AND(A B); OR becomes the root over that, and adding C
			// gives OR(AND(A B) C).
			loop3:
			while (true) {
				int alt3=2;
				int LA3_0 = input.LA(1);
				// Any other token ends the chain and is left for the caller, such as RP for
				// element or the next query for prog.
				if ( (LA3_0==AND||LA3_0==OR) ) {
					alt3=1;
				}

				switch (alt3) {
				case 1 :
					{
					int alt2=2;
					int LA2_0 = input.LA(1);
					if ( (LA2_0==AND) ) {
						alt2=1;
					}
					else if ( (LA2_0==OR) ) {
						alt2=2;
					}

					else {
						NoViableAltException nvae =
							new NoViableAltException("", 2, 0, input);
						throw nvae;
					}

					switch (alt2) {
						case 1 :
							{
							AND3=(Token)match(input,AND,FOLLOW_AND_in_logic453);
							// becomeRoot makes AND the parent of the tree built so far; when that
							// tree is still the nil holder, AND takes over its children instead.
							AND3_tree = (CommonTree)adaptor.create(AND3);
							root_0 = (CommonTree)adaptor.becomeRoot(AND3_tree, root_0);

							}
							break;
						case 2 :
							{
							OR4=(Token)match(input,OR,FOLLOW_OR_in_logic458);
							OR4_tree = (CommonTree)adaptor.create(OR4);
							// OR is handled exactly like AND, so neither one binds tighter;
							// parentheses are the only way to change grouping.
							root_0 = (CommonTree)adaptor.becomeRoot(OR4_tree, root_0);

							}
							break;

					}

					pushFollow(FOLLOW_unar_in_logic462);
					// The right operand is a single unar, not a whole logic, which is what makes
					// the chain left-associative.
					unar5=unar();
					state._fsp--;

					// Adds the operand under the operator that just became root, so each operator
					// node ends up with exactly two children.
					adaptor.addChild(root_0, unar5.getTree());

					}
					break;

				default :
					// No operator follows, so the chain is complete.
					break loop3;
				}
			}

			}

			retval.stop = input.LT(-1);


			// A chain with no operator collapses to the operand's own tree; otherwise the
			// outermost operator node is returned.
			retval.tree = (CommonTree)adaptor.rulePostProcessing(root_0);
			adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);

		}
		catch (RecognitionException re) {
			reportError(re);
			recover(input,re);
			// A failure partway through the chain throws away the whole chain built so far and
			// keeps only the error node.
			retval.tree = (CommonTree)adaptor.errorNode(input, retval.start, input.LT(-1), re);
		}
		finally {
		}
		return retval;
	}
	// $ANTLR end "logic"


	public static class unar_return extends ParserRuleReturnScope {
		public CommonTree tree;
		@Override
		public CommonTree getTree() { return tree; }
	};


	// $ANTLR start "unar"
	// unar : ( NOT ^)? element ;
	public final IQLParser.unar_return unar() throws RecognitionException {
		// Parses an optional single NOT followed by one element.
		IQLParser.unar_return retval = new IQLParser.unar_return();
		retval.start = input.LT(1);

		CommonTree root_0 = null;

		Token n=null;
		ParserRuleReturnScope element6 =null;

		CommonTree n_tree=null;

		try {
			{
			// Without a NOT, the element's tree becomes the only child of this nil holder and is
			// returned unchanged.
			root_0 = (CommonTree)adaptor.nil();


			// an optional NOT becomes the root of the element
			int alt4=2;
			int LA4_0 = input.LA(1);
			if ( (LA4_0==NOT) ) {
				alt4=1;
			}
			switch (alt4) {
				case 1 :
					{
					// Only one NOT is accepted. In NOT NOT x, the second NOT reaches element,
					// which matches neither COLLECT_APP nor LP and raises NoViableAltException
					// there.
					n=(Token)match(input,NOT,FOLLOW_NOT_in_unar478);
					n_tree = (CommonTree)adaptor.create(n);
					root_0 = (CommonTree)adaptor.becomeRoot(n_tree, root_0);

					}
					break;

			}

			pushFollow(FOLLOW_element_in_unar482);
			// Operands always go through element, so the NOT applies to one query or one
			// parenthesised group, never to a whole AND/OR chain without parentheses.
			element6=element();
			state._fsp--;

			// With NOT as root, the result is NOT(element); without it, just the element's tree.
			adaptor.addChild(root_0, element6.getTree());

			}

			retval.stop = input.LT(-1);


			// For NOT (A OR B), this produces NOT(OR(A B)).
			retval.tree = (CommonTree)adaptor.rulePostProcessing(root_0);
			adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);

		}
		catch (RecognitionException re) {
			reportError(re);
			recover(input,re);
			// An error raised in this rule (for example by match on NOT) is turned into an error
			// node here; errors inside element are already handled there.
			retval.tree = (CommonTree)adaptor.errorNode(input, retval.start, input.LT(-1), re);
		}
		finally {
		}
		return retval;
	}
	// $ANTLR end "unar"


	public static class element_return extends ParserRuleReturnScope {
		public CommonTree tree;
		@Override
		public CommonTree getTree() { return tree; }
	};


	// $ANTLR start "element"
	// element : ( iql | LP ! logic RP !) ;
	public final IQLParser.element_return element() throws RecognitionException {
		// Picks between a single query and a parenthesised logic group, using one token of
		// lookahead.
		IQLParser.element_return retval = new IQLParser.element_return();
		retval.start = input.LT(1);

		CommonTree root_0 = null;

		Token LP9=null;
		Token RP11=null;
		ParserRuleReturnScope iql8 =null;
		ParserRuleReturnScope logic10 =null;

		try {
			int alt5=2;
			int LA5_0 = input.LA(1);
			// COLLECT_APP always starts a query, because collectApp is the first thing iql
			// matches.
			if ( (LA5_0==COLLECT_APP) ) {
				alt5=1;
			}
			else if ( (LA5_0==LP) ) {
				// LP here can only open a group; the LP inside a query follows COLLECT_APP and is
				// matched by collectApp.
				alt5=2;
			}

			else {
				// Any other token, such as RP, AND or end of input, has no matching alternative;
				// the catch below reports it and returns an error node.
				NoViableAltException nvae =
					new NoViableAltException("", 5, 0, input);
				throw nvae;
			}

			switch (alt5) {
				case 1 :
					{
					root_0 = (CommonTree)adaptor.nil();


					pushFollow(FOLLOW_iql_in_element500);
					iql8=iql();
					state._fsp--;

					// The query tree is passed up as it is; this nil holder only wraps it until
					// rulePostProcessing.
					adaptor.addChild(root_0, iql8.getTree());

					}
					break;
				case 2 :
					{
					root_0 = (CommonTree)adaptor.nil();


					// The parenthesis is consumed but gets no node; grouping shows up only in the
					// shape of the tree.
					LP9=(Token)match(input,LP,FOLLOW_LP_in_element506);
					pushFollow(FOLLOW_logic_in_element509);
					// Recursing into logic allows any depth of nesting; A AND (B OR C) becomes
					// AND(A OR(B C)).
					logic10=logic();
					state._fsp--;

					// The inner logic tree is added directly, with no node of its own for the
					// group.
					adaptor.addChild(root_0, logic10.getTree());

					// On a missing RP, match may pretend the token was there or drop one extra
					// token, using this follow set, before it gives up and throws.
					RP11=(Token)match(input,RP,FOLLOW_RP_in_element511);
					}
					break;

			}
			// stop includes the closing RP, even though no node was made for it.
			retval.stop = input.LT(-1);


			retval.tree = (CommonTree)adaptor.rulePostProcessing(root_0);
			adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);

		}
		catch (RecognitionException re) {
			reportError(re);
			recover(input,re);
			// For a group, the error node covers the tokens from LP to the last one consumed.
			retval.tree = (CommonTree)adaptor.errorNode(input, retval.start, input.LT(-1), re);
		}
		finally {
		}
		return retval;
	}
	// $ANTLR end "element"


	public static class iql_return extends ParserRuleReturnScope {
		public CommonTree tree;
		@Override
		public CommonTree getTree() { return tree; }
	};


	// $ANTLR start "iql"
	// iql : collectApp ^ ( DOT ! section )? ( DOT ! event )? ( DOT ! fields )* ( DOT ! sort )? ( DOT ! get )? ;
	public final IQLParser.iql_return iql() throws RecognitionException {
		// Matches one query: a required collectApp, then optional clauses in a fixed order
		// (section, event, any number of fields, sort, get), each introduced by DOT.
		IQLParser.iql_return retval = new IQLParser.iql_return();
		retval.start = input.LT(1);

		CommonTree root_0 = null;

		Token DOT18=null;
		Token DOT20=null;
		Token DOT22=null;
		Token DOT24=null;
		Token DOT26=null;
		ParserRuleReturnScope collectApp12 =null;
		ParserRuleReturnScope section13 =null;
		ParserRuleReturnScope event14 =null;
		ParserRuleReturnScope fields15 =null;
		ParserRuleReturnScope sort16 =null;
		ParserRuleReturnScope get17 =null;

		try {
			{
			// Replaced at once by collectApp's tree, which every clause then hangs off.
			root_0 = (CommonTree)adaptor.nil();


			pushFollow(FOLLOW_collectApp_in_iql521);
			// collectApp returns COLLECT_APP(STRING); making that tree the root means each later
			// clause becomes a sibling of the STRING child.
			collectApp12=collectApp();
			state._fsp--;

			// the collectApp tree is the root of the whole query
			root_0 = (CommonTree)adaptor.becomeRoot(collectApp12.getTree(), root_0);

			// ( DOT section )?
			int alt6=2;
			// Every clause starts with DOT, so two tokens are needed: the token after the DOT
			// decides which clause, if any, applies here.
			int LA6_0 = input.LA(1);
			if ( (LA6_0==DOT) ) {
				// If the token after DOT is not SECTION, this clause is skipped and the DOT is
				// left for the checks that follow.
				int LA6_1 = input.LA(2);
				if ( (LA6_1==SECTION) ) {
					alt6=1;
				}
			}
			switch (alt6) {
				case 1 :
					{
					// The DOT is consumed without a node.
					DOT18=(Token)match(input,DOT,FOLLOW_DOT_in_iql525);
					pushFollow(FOLLOW_section_in_iql528);
					section13=section();
					state._fsp--;

					// For example, COLLECT_APP(STRING SECTION(STRING)).
					adaptor.addChild(root_0, section13.getTree());
					}
					break;

			}

			// ( DOT event )?
			int alt7=2;
			// The event clause is checked only once, after section. Clauses written in a different
			// order are not matched here; they are left to the later checks.
			int LA7_0 = input.LA(1);
			if ( (LA7_0==DOT) ) {
				int LA7_1 = input.LA(2);
				if ( (LA7_1==EVENT) ) {
					alt7=1;
				}
			}
			switch (alt7) {
				case 1 :
					{
					// The DOT is consumed only once LA(2) has confirmed EVENT.
					DOT20=(Token)match(input,DOT,FOLLOW_DOT_in_iql533);
					pushFollow(FOLLOW_event_in_iql536);
					event14=event();
					state._fsp--;

					// The EVENT subtree is added after any SECTION subtree, so children follow the
					// order of the source.
					adaptor.addChild(root_0, event14.getTree());
					}
					break;

			}

			// ( DOT fields )*
			loop8:
			while (true) {
				// Each pass takes one DOT plus a field call, so several field filters become
				// several sibling subtrees.
				int alt8=2;
				int LA8_0 = input.LA(1);
				if ( (LA8_0==DOT) ) {
					int LA8_1 = input.LA(2);
					// Each of the three field kinds starts a fields call. A DOT followed by an
					// operator is not taken here, because fields has already consumed its own
					// operator clause.
					if ( (LA8_1==ATTRIBUTE_DATA_FIELD||LA8_1==EVENT_FIELD||LA8_1==SESSION_FIELD) ) {
						alt8=1;
					}

				}

				switch (alt8) {
				case 1 :
					{
					DOT22=(Token)match(input,DOT,FOLLOW_DOT_in_iql540);
					pushFollow(FOLLOW_fields_in_iql543);
					fields15=fields();
					state._fsp--;

					// Each field tree is added under the query root, not nested inside the
					// previous field.
					adaptor.addChild(root_0, fields15.getTree());
					}
					break;

				default :
					break loop8;
				}
			}

			// ( DOT sort )?
			int alt9=2;
			// A DOT followed by IN_LAST or BETWEEN_DATES starts the single optional time clause.
			int LA9_0 = input.LA(1);
			if ( (LA9_0==DOT) ) {
				int LA9_1 = input.LA(2);
				// Only one time clause is accepted; a second sort-starting DOT falls through to
				// the get check below.
				if ( (LA9_1==BETWEEN_DATES||LA9_1==IN_LAST) ) {
					alt9=1;
				}
			}
			switch (alt9) {
				case 1 :
					{
					DOT24=(Token)match(input,DOT,FOLLOW_DOT_in_iql548);
					pushFollow(FOLLOW_sort_in_iql551);
					sort16=sort();
					state._fsp--;

					adaptor.addChild(root_0, sort16.getTree());
					}
					break;

			}

			// ( DOT get )?
			int alt10=2;
			int LA10_0 = input.LA(1);
			if ( (LA10_0==DOT) ) {
				// Unlike the other clauses, get is chosen on DOT alone. Any DOT still left at this
				// point goes to get: a late .section( ... ), for example, reaches get with SECTION
				// next and raises NoViableAltException there.
				alt10=1;
			}
			switch (alt10) {
				case 1 :
					{
					// This DOT is consumed before get checks its first token, so a wrong keyword
					// is reported by get, not by iql.
					DOT26=(Token)match(input,DOT,FOLLOW_DOT_in_iql556);
					pushFollow(FOLLOW_get_in_iql559);
					get17=get();
					state._fsp--;

					// get is the last clause, so nothing after it belongs to this query.
					adaptor.addChild(root_0, get17.getTree());
					}
					break;

			}

			}

			retval.stop = input.LT(-1);


			// The query root is never a nil node, so post-processing keeps the COLLECT_APP subtree
			// as it is.
			retval.tree = (CommonTree)adaptor.rulePostProcessing(root_0);
			adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);

		}
		catch (RecognitionException re) {
			reportError(re);
			recover(input,re);
			// A failure in any clause at this level replaces the whole query tree with an error
			// node.
			retval.tree = (CommonTree)adaptor.errorNode(input, retval.start, input.LT(-1), re);
		}
		finally {
		}
		return retval;
	}
	// $ANTLR end "iql"


	public static class collectApp_return extends ParserRuleReturnScope {
		public CommonTree tree;
		@Override
		public CommonTree getTree() { return tree; }
	};


	// $ANTLR start "collectApp"
	// collectApp : COLLECT_APP ^ LP ! STRING RP ! ;
	public final IQLParser.collectApp_return collectApp() throws RecognitionException {
		// Matches COLLECT_APP ( STRING ) and returns COLLECT_APP with the STRING as its only
		// child.
		IQLParser.collectApp_return retval = new IQLParser.collectApp_return();
		retval.start = input.LT(1);

		CommonTree root_0 = null;

		Token COLLECT_APP28=null;
		Token LP29=null;
		Token STRING30=null;
		Token RP31=null;

		CommonTree COLLECT_APP28_tree=null;
		CommonTree STRING30_tree=null;

		try {
			{
			// Replaced by the COLLECT_APP node right after the match.
			root_0 = (CommonTree)adaptor.nil();


			// Always matches, because element selected iql on this exact token.
			COLLECT_APP28=(Token)match(input,COLLECT_APP,FOLLOW_COLLECT_APP_in_collectApp584);
			COLLECT_APP28_tree = (CommonTree)adaptor.create(COLLECT_APP28);
			// COLLECT_APP becomes the root so that iql can make this subtree the root of the
			// query.
			root_0 = (CommonTree)adaptor.becomeRoot(COLLECT_APP28_tree, root_0);

			// The parentheses are checked but get no nodes.
			LP29=(Token)match(input,LP,FOLLOW_LP_in_collectApp587);
			// Exactly one STRING is required; a NUMBER here makes match report an error and try
			// single-token recovery.
			STRING30=(Token)match(input,STRING,FOLLOW_STRING_in_collectApp590);
			STRING30_tree = (CommonTree)adaptor.create(STRING30);
			adaptor.addChild(root_0, STRING30_tree);

			// A second argument, such as a comma, leaves RP unmatched here, and error handling
			// starts.
			RP31=(Token)match(input,RP,FOLLOW_RP_in_collectApp592);
			}

			retval.stop = input.LT(-1);


			// The tree always has COLLECT_APP at the root, so nothing is flattened here.
			retval.tree = (CommonTree)adaptor.rulePostProcessing(root_0);
			adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);

		}
		catch (RecognitionException re) {
			reportError(re);
			recover(input,re);
			// An error node replaces the whole subtree, and iql then uses it as the query root.
			retval.tree = (CommonTree)adaptor.errorNode(input, retval.start, input.LT(-1), re);
		}
		finally {
		}
		return retval;
	}
	// $ANTLR end "collectApp"


	public static class section_return extends ParserRuleReturnScope {
		public CommonTree tree;
		@Override
		public CommonTree getTree() { return tree; }
	};


	// $ANTLR start "section"
	// section : SECTION ^ LP ! STRING RP ! ;
	public final IQLParser.section_return section() throws RecognitionException {
		// Same shape as collectApp: SECTION ( STRING ) becomes SECTION(STRING).
		IQLParser.section_return retval = new IQLParser.section_return();
		retval.start = input.LT(1);

		CommonTree root_0 = null;

		Token SECTION34=null;
		Token LP35=null;
		Token STRING36=null;
		Token RP37=null;

		CommonTree SECTION34_tree=null;
		CommonTree STRING36_tree=null;

		try {
			{
			root_0 = (CommonTree)adaptor.nil();


			// Reached only after iql has seen DOT followed by SECTION, so this match always
			// succeeds.
			SECTION34=(Token)match(input,SECTION,FOLLOW_SECTION_in_section614);
			SECTION34_tree = (CommonTree)adaptor.create(SECTION34);
			root_0 = (CommonTree)adaptor.becomeRoot(SECTION34_tree, root_0);

			LP35=(Token)match(input,LP,FOLLOW_LP_in_section617);
			STRING36=(Token)match(input,STRING,FOLLOW_STRING_in_section620);
			STRING36_tree = (CommonTree)adaptor.create(STRING36);
			// The single STRING is the section's only child.
			adaptor.addChild(root_0, STRING36_tree);

			// The closing parenthesis gets no node, like the opening one.
			RP37=(Token)match(input,RP,FOLLOW_RP_in_section622);
			}

			retval.stop = input.LT(-1);


			retval.tree = (CommonTree)adaptor.rulePostProcessing(root_0);
			adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);

		}
		catch (RecognitionException re) {
			reportError(re);
			recover(input,re);
			retval.tree = (CommonTree)adaptor.errorNode(input, retval.start, input.LT(-1), re);
		}
		finally {
		}
		return retval;
	}
	// $ANTLR end "section"


	public static class event_return extends ParserRuleReturnScope {
		public CommonTree tree;
		@Override
		public CommonTree getTree() { return tree; }
	};


	// $ANTLR start "event"
	// event : EVENT ^ LP ! STRING RP ! ;
	public final IQLParser.event_return event() throws RecognitionException {
		// Same shape again: EVENT ( STRING ) becomes EVENT(STRING).
		IQLParser.event_return retval = new IQLParser.event_return();
		retval.start = input.LT(1);

		CommonTree root_0 = null;

		Token EVENT38=null;
		Token LP39=null;
		Token STRING40=null;
		Token RP41=null;

		CommonTree EVENT38_tree=null;
		CommonTree STRING40_tree=null;

		try {
			{
			root_0 = (CommonTree)adaptor.nil();


			// iql checked LA(2)==EVENT before calling, so this token is known to match.
			EVENT38=(Token)match(input,EVENT,FOLLOW_EVENT_in_event645);
			EVENT38_tree = (CommonTree)adaptor.create(EVENT38);
			root_0 = (CommonTree)adaptor.becomeRoot(EVENT38_tree, root_0);

			LP39=(Token)match(input,LP,FOLLOW_LP_in_event648);
			STRING40=(Token)match(input,STRING,FOLLOW_STRING_in_event651);
			STRING40_tree = (CommonTree)adaptor.create(STRING40);
			// The event name is the only child of the EVENT node.
			adaptor.addChild(root_0, STRING40_tree);

			RP41=(Token)match(input,RP,FOLLOW_RP_in_event653);
			}

			retval.stop = input.LT(-1);


			retval.tree = (CommonTree)adaptor.rulePostProcessing(root_0);
			adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);

		}
		catch (RecognitionException re) {
			reportError(re);
			recover(input,re);
			retval.tree = (CommonTree)adaptor.errorNode(input, retval.start, input.LT(-1), re);
		}
		finally {
		}
		return retval;
	}
	// $ANTLR end "event"


	public static class fields_return extends ParserRuleReturnScope {
		public CommonTree tree;
		@Override
		public CommonTree getTree() { return tree; }
	};


	// $ANTLR start "fields"
	// fields : ( EVENT_FIELD ^ LP ! STRING ( ',' ! BOOLEAN )? RP ! | ATTRIBUTE_DATA_FIELD ^ LP ! STRING ( ',' ! BOOLEAN )? RP ! | SESSION_FIELD ^ LP ! STRING ( ',' ! BOOLEAN )? RP ! ) ( DOT ! contains )? ;
	public final IQLParser.fields_return fields() throws RecognitionException {
		// Matches one of three field kinds, each with a STRING name and an optional
		// comma-separated BOOLEAN, then an optional DOT-led comparison from contains. For example,
		// the result can be EVENT_FIELD(STRING BOOLEAN EQ(NUMBER)).
		IQLParser.fields_return retval = new IQLParser.fields_return();
		retval.start = input.LT(1);

		CommonTree root_0 = null;

		Token EVENT_FIELD42=null;
		Token LP43=null;
		Token STRING44=null;
		Token char_literal45=null;
		Token BOOLEAN46=null;
		Token RP47=null;
		Token ATTRIBUTE_DATA_FIELD48=null;
		Token LP49=null;
		Token STRING50=null;
		Token char_literal51=null;
		Token BOOLEAN52=null;
		Token RP53=null;
		Token SESSION_FIELD54=null;
		Token LP55=null;
		Token STRING56=null;
		Token char_literal57=null;
		Token BOOLEAN58=null;
		Token RP59=null;
		Token DOT60=null;
		ParserRuleReturnScope contains61 =null;

		CommonTree EVENT_FIELD42_tree=null;
		CommonTree STRING44_tree=null;
		CommonTree BOOLEAN46_tree=null;
		CommonTree ATTRIBUTE_DATA_FIELD48_tree=null;
		CommonTree STRING50_tree=null;
		CommonTree BOOLEAN52_tree=null;
		CommonTree SESSION_FIELD54_tree=null;
		CommonTree STRING56_tree=null;
		CommonTree BOOLEAN58_tree=null;

		try {
			{
			// The field keyword takes this nil holder over as root in each of the three branches.
			root_0 = (CommonTree)adaptor.nil();


			int alt12=3;
			// One token of lookahead picks the branch; anything else throws NoViableAltException,
			// which the catch below handles.
			switch ( input.LA(1) ) {
			case EVENT_FIELD:
				{
				alt12=1;
				}
				break;
			case ATTRIBUTE_DATA_FIELD:
				{
				alt12=2;
				}
				break;
			case SESSION_FIELD:
				{
				alt12=3;
				}
				break;
			default:
				NoViableAltException nvae =
					new NoViableAltException("", 14, 0, input);
				throw nvae;
			}
			switch (alt12) {
				case 1 :
					{
					EVENT_FIELD42=(Token)match(input,EVENT_FIELD,FOLLOW_EVENT_FIELD_in_fields670);
					EVENT_FIELD42_tree = (CommonTree)adaptor.create(EVENT_FIELD42);
					// The field kind becomes the root, and its STRING, the BOOLEAN if present, and
					// the comparison all become its children.
					root_0 = (CommonTree)adaptor.becomeRoot(EVENT_FIELD42_tree, root_0);

					LP43=(Token)match(input,LP,FOLLOW_LP_in_fields673);
					STRING44=(Token)match(input,STRING,FOLLOW_STRING_in_fields676);
					STRING44_tree = (CommonTree)adaptor.create(STRING44);
					// The field name is always the first child.
					adaptor.addChild(root_0, STRING44_tree);

					int alt10=2;
					int LA10_0 = input.LA(1);
					// Type 46 is the comma; when it is absent, RP must come next.
					if ( (LA10_0==46) ) {
						alt10=1;
					}
					switch (alt10) {
						case 1 :
							{
							// The comma is consumed without a node, so the tree shows only the
							// BOOLEAN child.
							char_literal45=(Token)match(input,46,FOLLOW_46_in_fields680);
							BOOLEAN46=(Token)match(input,BOOLEAN,FOLLOW_BOOLEAN_in_fields682);
							BOOLEAN46_tree = (CommonTree)adaptor.create(BOOLEAN46);
							// When present, the BOOLEAN is always the second child, after the
							// name.
							adaptor.addChild(root_0, BOOLEAN46_tree);

							}
							break;

					}

					// A missing RP is reported here, or repaired by single-token recovery.
					RP47=(Token)match(input,RP,FOLLOW_RP_in_fields686);
					}
					break;
				case 2 :
					{
					// This branch mirrors the EVENT_FIELD one, with ATTRIBUTE_DATA_FIELD as root.
					ATTRIBUTE_DATA_FIELD48=(Token)match(input,ATTRIBUTE_DATA_FIELD,FOLLOW_ATTRIBUTE_DATA_FIELD_in_fields709);
					ATTRIBUTE_DATA_FIELD48_tree = (CommonTree)adaptor.create(ATTRIBUTE_DATA_FIELD48);
					root_0 = (CommonTree)adaptor.becomeRoot(ATTRIBUTE_DATA_FIELD48_tree, root_0);

					LP49=(Token)match(input,LP,FOLLOW_LP_in_fields712);
					STRING50=(Token)match(input,STRING,FOLLOW_STRING_in_fields715);
					STRING50_tree = (CommonTree)adaptor.create(STRING50);
					adaptor.addChild(root_0, STRING50_tree);

					int alt11=2;
					int LA11_0 = input.LA(1);
					if ( (LA11_0==46) ) {
						alt11=1;
					}
					switch (alt11) {
						case 1 :
							{
							char_literal51=(Token)match(input,46,FOLLOW_46_in_fields718);
							BOOLEAN52=(Token)match(input,BOOLEAN,FOLLOW_BOOLEAN_in_fields720);
							BOOLEAN52_tree = (CommonTree)adaptor.create(BOOLEAN52);
							adaptor.addChild(root_0, BOOLEAN52_tree);

							}
							break;

					}

					RP53=(Token)match(input,RP,FOLLOW_RP_in_fields725);
					}
					break;
				case 3 :
					{
					// This branch also mirrors the EVENT_FIELD one, with SESSION_FIELD as root.
					SESSION_FIELD54=(Token)match(input,SESSION_FIELD,FOLLOW_SESSION_FIELD_in_fields744);
					SESSION_FIELD54_tree = (CommonTree)adaptor.create(SESSION_FIELD54);
					root_0 = (CommonTree)adaptor.becomeRoot(SESSION_FIELD54_tree, root_0);

					LP55=(Token)match(input,LP,FOLLOW_LP_in_fields748);
					STRING56=(Token)match(input,STRING,FOLLOW_STRING_in_fields751);
					STRING56_tree = (CommonTree)adaptor.create(STRING56);
					adaptor.addChild(root_0, STRING56_tree);

					int alt13=2;
					int LA13_0 = input.LA(1);
					if ( (LA13_0==46) ) {
						alt13=1;
					}
					switch (alt13) {
						case 1 :
							{
							char_literal57=(Token)match(input,46,FOLLOW_46_in_fields755);
							BOOLEAN58=(Token)match(input,BOOLEAN,FOLLOW_BOOLEAN_in_fields757);
							BOOLEAN58_tree = (CommonTree)adaptor.create(BOOLEAN58);
							adaptor.addChild(root_0, BOOLEAN58_tree);

							}
							break;

					}

					RP59=(Token)match(input,RP,FOLLOW_RP_in_fields761);
					}
					break;

			}

			// ( DOT contains )?
			int alt14=2;
			// Two-token lookahead again: a DOT followed by a non-operator token is left for iql's
			// loop or for its sort and get checks.
			int LA14_0 = input.LA(1);
			if ( (LA14_0==DOT) ) {
				int LA14_1 = input.LA(2);
				// These eleven operator tokens are exactly the ones contains can start with, so
				// the check here and contains agree.
				if ( (LA14_1==CONTAIN||LA14_1==CONTAINS||LA14_1==ENDS||LA14_1==EQ||LA14_1==GT||LA14_1==GTE||LA14_1==LT_||LA14_1==LTE||LA14_1==NEQ||LA14_1==REGEX||LA14_1==STARTS) ) {
					alt14=1;
				}
			}
			switch (alt14) {
				case 1 :
					{
					// The DOT is dropped, and the operator subtree is added under the field node.
					DOT60=(Token)match(input,DOT,FOLLOW_DOT_in_fields766);
					pushFollow(FOLLOW_contains_in_fields769);
					contains61=contains();
					state._fsp--;

					// At most one comparison per field; a second .eq( ... ) is left to iql and
					// ends up at get, which rejects it.
					adaptor.addChild(root_0, contains61.getTree());

					}
					break;

			}

			}

			retval.stop = input.LT(-1);


			// The field keyword is always the root, so this tree is never flattened.
			retval.tree = (CommonTree)adaptor.rulePostProcessing(root_0);
			adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);

		}
		catch (RecognitionException re) {
			reportError(re);
			recover(input,re);
			retval.tree = (CommonTree)adaptor.errorNode(input, retval.start, input.LT(-1), re);
		}
		finally {
		}
		return retval;
	}
	// $ANTLR end "fields"


	public static class contains_return extends ParserRuleReturnScope {
		public CommonTree tree;
		@Override
		public CommonTree getTree() { return tree; }
	};


	// $ANTLR start "contains"
	// contains : ( CONTAINS ^| CONTAIN ^) LP ! STRING RP ! | REGEX ^ LP ! STRING ( ',' ! STRING )? RP ! | STARTS ^ LP ! STRING RP ! | ENDS ^ LP ! STRING RP ! | NEQ ^ LP ! ( BOOLEAN | NUMBER | STRING ) RP ! | EQ ^ LP ! ( BOOLEAN | NUMBER | STRING ) RP ! | LT_ ^ LP ! NUMBER RP ! | LTE ^ LP ! NUMBER RP ! | GT ^ LP ! NUMBER RP ! | GTE ^ LP ! NUMBER RP ! ;
	public final IQLParser.contains_return contains() throws RecognitionException {
		// Matches one comparison: an operator keyword with parenthesised arguments, producing the
		// operator node with its arguments as children.
		IQLParser.contains_return retval = new IQLParser.contains_return();
		retval.start = input.LT(1);

		CommonTree root_0 = null;

		Token CONTAINS62=null;
		Token CONTAIN63=null;
		Token LP64=null;
		Token STRING65=null;
		Token RP66=null;
		Token REGEX67=null;
		Token LP68=null;
		Token STRING69=null;
		Token char_literal70=null;
		Token STRING71=null;
		Token RP72=null;
		Token STARTS73=null;
		Token LP74=null;
		Token STRING75=null;
		Token RP76=null;
		Token ENDS77=null;
		Token LP78=null;
		Token STRING79=null;
		Token RP80=null;
		Token NEQ81=null;
		Token LP82=null;
		Token set83=null;
		Token RP84=null;
		Token EQ85=null;
		Token LP86=null;
		Token set87=null;
		Token RP88=null;
		Token LT_89=null;
		Token LP90=null;
		Token NUMBER91=null;
		Token RP92=null;
		Token LTE93=null;
		Token LP94=null;
		Token NUMBER95=null;
		Token RP96=null;
		Token GT97=null;
		Token LP98=null;
		Token NUMBER99=null;
		Token RP100=null;
		Token GTE101=null;
		Token LP102=null;
		Token NUMBER103=null;
		Token RP104=null;

		CommonTree CONTAINS62_tree=null;
		CommonTree CONTAIN63_tree=null;
		CommonTree STRING65_tree=null;
		CommonTree REGEX67_tree=null;
		CommonTree STRING69_tree=null;
		CommonTree STRING71_tree=null;
		CommonTree STARTS73_tree=null;
		CommonTree STRING75_tree=null;
		CommonTree ENDS77_tree=null;
		CommonTree STRING79_tree=null;
		CommonTree NEQ81_tree=null;
		CommonTree EQ85_tree=null;
		CommonTree LT_89_tree=null;
		CommonTree NUMBER91_tree=null;
		CommonTree LTE93_tree=null;
		CommonTree NUMBER95_tree=null;
		CommonTree GT97_tree=null;
		CommonTree NUMBER99_tree=null;
		CommonTree GTE101_tree=null;
		CommonTree NUMBER103_tree=null;

		try {
			// Ten alternatives, chosen by the operator token; CONTAINS and CONTAIN share the
			// first.
			int alt16=10;
			switch ( input.LA(1) ) {
			case CONTAIN:
			// Both spellings lead to alternative 1, where they are told apart again so the
			// matching token becomes the root.
			case CONTAINS:
				{
				alt16=1;
				}
				break;
			case REGEX:
				{
				alt16=2;
				}
				break;
			case STARTS:
				{
				alt16=3;
				}
				break;
			case ENDS:
				{
				alt16=4;
				}
				break;
			case NEQ:
				{
				alt16=5;
				}
				break;
			case EQ:
				{
				alt16=6;
				}
				break;
			case LT_:
				{
				alt16=7;
				}
				break;
			case LTE:
				{
				alt16=8;
				}
				break;
			case GT:
				{
				alt16=9;
				}
				break;
			case GTE:
				{
				alt16=10;
				}
				break;
			default:
				NoViableAltException nvae =
					new NoViableAltException("", 23, 0, input);
				throw nvae;
			}
			switch (alt16) {
				case 1 :
					{
					// In each alternative, this nil holder is taken over by the operator node.
					root_0 = (CommonTree)adaptor.nil();


					int alt15=2;
					int LA15_0 = input.LA(1);
					// This second check repeats the outer switch so the exact token is matched.
					if ( (LA15_0==CONTAINS) ) {
						alt15=1;
					}
					else if ( (LA15_0==CONTAIN) ) {
						alt15=2;
					}

					else {
						NoViableAltException nvae =
							new NoViableAltException("", 21, 0, input);
						throw nvae;
					}

					switch (alt15) {
						case 1 :
							{
							CONTAINS62=(Token)match(input,CONTAINS,FOLLOW_CONTAINS_in_contains906);
							CONTAINS62_tree = (CommonTree)adaptor.create(CONTAINS62);
							// The node keeps the token as written, so later code can tell CONTAINS
							// from CONTAIN.
							root_0 = (CommonTree)adaptor.becomeRoot(CONTAINS62_tree, root_0);

							}
							break;
						case 2 :
							{
							CONTAIN63=(Token)match(input,CONTAIN,FOLLOW_CONTAIN_in_contains909);
							CONTAIN63_tree = (CommonTree)adaptor.create(CONTAIN63);
							root_0 = (CommonTree)adaptor.becomeRoot(CONTAIN63_tree, root_0);

							}
							break;

					}

					// Substring-style operators accept only a STRING argument.
					LP64=(Token)match(input,LP,FOLLOW_LP_in_contains913);
					STRING65=(Token)match(input,STRING,FOLLOW_STRING_in_contains916);
					STRING65_tree = (CommonTree)adaptor.create(STRING65);
					adaptor.addChild(root_0, STRING65_tree);

					RP66=(Token)match(input,RP,FOLLOW_RP_in_contains918);
					}
					break;
				case 2 :
					{
					// REGEX is the only string operator with an optional second argument.
					root_0 = (CommonTree)adaptor.nil();


					REGEX67=(Token)match(input,REGEX,FOLLOW_REGEX_in_contains928);
					REGEX67_tree = (CommonTree)adaptor.create(REGEX67);
					root_0 = (CommonTree)adaptor.becomeRoot(REGEX67_tree, root_0);

					LP68=(Token)match(input,LP,FOLLOW_LP_in_contains931);
					STRING69=(Token)match(input,STRING,FOLLOW_STRING_in_contains934);
					STRING69_tree = (CommonTree)adaptor.create(STRING69);
					adaptor.addChild(root_0, STRING69_tree);

					// A comma adds a second STRING child, so REGEX ends up with one or two
					// children.
					int alt17=2;
					int LA17_0 = input.LA(1);
					if ( (LA17_0==46) ) {
						alt17=1;
					}
					switch (alt17) {
						case 1 :
							{
							// The comma is dropped, and both STRING children are kept in source
							// order.
							char_literal70=(Token)match(input,46,FOLLOW_46_in_contains937);
							STRING71=(Token)match(input,STRING,FOLLOW_STRING_in_contains939);
							STRING71_tree = (CommonTree)adaptor.create(STRING71);
							adaptor.addChild(root_0, STRING71_tree);

							}
							break;

					}

					RP72=(Token)match(input,RP,FOLLOW_RP_in_contains942);
					}
					break;
				case 3 :
					{
					root_0 = (CommonTree)adaptor.nil();


					// STARTS and ENDS have the same shape as CONTAINS: one STRING child.
					STARTS73=(Token)match(input,STARTS,FOLLOW_STARTS_in_contains949);
					STARTS73_tree = (CommonTree)adaptor.create(STARTS73);
					root_0 = (CommonTree)adaptor.becomeRoot(STARTS73_tree, root_0);

					LP74=(Token)match(input,LP,FOLLOW_LP_in_contains952);
					STRING75=(Token)match(input,STRING,FOLLOW_STRING_in_contains955);
					STRING75_tree = (CommonTree)adaptor.create(STRING75);
					adaptor.addChild(root_0, STRING75_tree);

					RP76=(Token)match(input,RP,FOLLOW_RP_in_contains957);
					}
					break;
				case 4 :
					{
					root_0 = (CommonTree)adaptor.nil();


					ENDS77=(Token)match(input,ENDS,FOLLOW_ENDS_in_contains965);
					ENDS77_tree = (CommonTree)adaptor.create(ENDS77);
					root_0 = (CommonTree)adaptor.becomeRoot(ENDS77_tree, root_0);

					LP78=(Token)match(input,LP,FOLLOW_LP_in_contains968);
					STRING79=(Token)match(input,STRING,FOLLOW_STRING_in_contains971);
					STRING79_tree = (CommonTree)adaptor.create(STRING79);
					adaptor.addChild(root_0, STRING79_tree);

					RP80=(Token)match(input,RP,FOLLOW_RP_in_contains973);
					}
					break;
				case 5 :
					{
					root_0 = (CommonTree)adaptor.nil();


					NEQ81=(Token)match(input,NEQ,FOLLOW_NEQ_in_contains981);
					NEQ81_tree = (CommonTree)adaptor.create(NEQ81);
					root_0 = (CommonTree)adaptor.becomeRoot(NEQ81_tree, root_0);

					LP82=(Token)match(input,LP,FOLLOW_LP_in_contains984);
					// The next token is saved before it is consumed, so its node can be created
					// afterwards.
					set83=input.LT(1);
					// NEQ accepts any one of BOOLEAN, NUMBER or STRING, and the node keeps
					// whichever type was written.
					if ( input.LA(1)==BOOLEAN||input.LA(1)==NUMBER||input.LA(1)==STRING ) {
						// The set was checked by hand, so the token is consumed directly instead
						// of through match.
						input.consume();
						adaptor.addChild(root_0, (CommonTree)adaptor.create(set83));
						// Once a valid token has been consumed, the parser has resynchronised, so
						// later errors are reported again.
						state.errorRecovery=false;
					}
					else {
						// Any other argument type throws this exception with no expected set
						// attached; the catch below reports it.
						MismatchedSetException mse = new MismatchedSetException(null,input);
						throw mse;
					}
					RP84=(Token)match(input,RP,FOLLOW_RP_in_contains996);
					}
					break;
				case 6 :
					{
					root_0 = (CommonTree)adaptor.nil();


					EQ85=(Token)match(input,EQ,FOLLOW_EQ_in_contains1004);
					EQ85_tree = (CommonTree)adaptor.create(EQ85);
					root_0 = (CommonTree)adaptor.becomeRoot(EQ85_tree, root_0);

					LP86=(Token)match(input,LP,FOLLOW_LP_in_contains1008);
					// EQ uses the same three-way set check as NEQ.
					set87=input.LT(1);
					if ( input.LA(1)==BOOLEAN||input.LA(1)==NUMBER||input.LA(1)==STRING ) {
						input.consume();
						adaptor.addChild(root_0, (CommonTree)adaptor.create(set87));
						state.errorRecovery=false;
					}
					else {
						MismatchedSetException mse = new MismatchedSetException(null,input);
						throw mse;
					}
					RP88=(Token)match(input,RP,FOLLOW_RP_in_contains1021);
					}
					break;
				case 7 :
					{
					root_0 = (CommonTree)adaptor.nil();


					// LT_, LTE, GT and GTE accept only a NUMBER; a STRING argument fails in match.
					LT_89=(Token)match(input,LT_,FOLLOW_LT__in_contains1029);
					LT_89_tree = (CommonTree)adaptor.create(LT_89);
					root_0 = (CommonTree)adaptor.becomeRoot(LT_89_tree, root_0);

					LP90=(Token)match(input,LP,FOLLOW_LP_in_contains1032);
					NUMBER91=(Token)match(input,NUMBER,FOLLOW_NUMBER_in_contains1035);
					NUMBER91_tree = (CommonTree)adaptor.create(NUMBER91);
					// The comparison ends up with a single NUMBER child, such as GT(NUMBER).
					adaptor.addChild(root_0, NUMBER91_tree);

					RP92=(Token)match(input,RP,FOLLOW_RP_in_contains1037);
					}
					break;
				case 8 :
					{
					root_0 = (CommonTree)adaptor.nil();


					LTE93=(Token)match(input,LTE,FOLLOW_LTE_in_contains1045);
					LTE93_tree = (CommonTree)adaptor.create(LTE93);
					root_0 = (CommonTree)adaptor.becomeRoot(LTE93_tree, root_0);

					LP94=(Token)match(input,LP,FOLLOW_LP_in_contains1048);
					NUMBER95=(Token)match(input,NUMBER,FOLLOW_NUMBER_in_contains1051);
					NUMBER95_tree = (CommonTree)adaptor.create(NUMBER95);
					adaptor.addChild(root_0, NUMBER95_tree);

					RP96=(Token)match(input,RP,FOLLOW_RP_in_contains1053);
					}
					break;
				case 9 :
					{
					root_0 = (CommonTree)adaptor.nil();


					GT97=(Token)match(input,GT,FOLLOW_GT_in_contains1061);
					GT97_tree = (CommonTree)adaptor.create(GT97);
					root_0 = (CommonTree)adaptor.becomeRoot(GT97_tree, root_0);

					LP98=(Token)match(input,LP,FOLLOW_LP_in_contains1064);
					NUMBER99=(Token)match(input,NUMBER,FOLLOW_NUMBER_in_contains1067);
					NUMBER99_tree = (CommonTree)adaptor.create(NUMBER99);
					adaptor.addChild(root_0, NUMBER99_tree);

					RP100=(Token)match(input,RP,FOLLOW_RP_in_contains1069);
					}
					break;
				case 10 :
					{
					root_0 = (CommonTree)adaptor.nil();


					GTE101=(Token)match(input,GTE,FOLLOW_GTE_in_contains1077);
					GTE101_tree = (CommonTree)adaptor.create(GTE101);
					root_0 = (CommonTree)adaptor.becomeRoot(GTE101_tree, root_0);

					LP102=(Token)match(input,LP,FOLLOW_LP_in_contains1080);
					NUMBER103=(Token)match(input,NUMBER,FOLLOW_NUMBER_in_contains1083);
					NUMBER103_tree = (CommonTree)adaptor.create(NUMBER103);
					adaptor.addChild(root_0, NUMBER103_tree);

					RP104=(Token)match(input,RP,FOLLOW_RP_in_contains1085);
					}
					break;

			}
			// stop ends at the closing RP, even though no node was made for it.
			retval.stop = input.LT(-1);


			retval.tree = (CommonTree)adaptor.rulePostProcessing(root_0);
			adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);

		}
		catch (RecognitionException re) {
			reportError(re);
			recover(input,re);
			// An error node replaces the comparison, and fields adds it as an ordinary child.
			retval.tree = (CommonTree)adaptor.errorNode(input, retval.start, input.LT(-1), re);
		}
		finally {
		}
		return retval;
	}
	// $ANTLR end "contains"


	public static class sort_return extends ParserRuleReturnScope {
		public CommonTree tree;
		@Override
		public CommonTree getTree() { return tree; }
	};


	// $ANTLR start "sort"
	// sort : IN_LAST ^ LP ! STRING ',' ! NUMBER ( ',' ! NUMBER )? RP ! | BETWEEN_DATES ^ LP ! STRING ',' ! STRING ',' ! STRING RP ! ;
	public final IQLParser.sort_return sort() throws RecognitionException {
		// Matches the time clause: IN_LAST with a STRING and one or two NUMBERs, or BETWEEN_DATES
		// with three STRINGs. Commas are dropped in both.
		IQLParser.sort_return retval = new IQLParser.sort_return();
		retval.start = input.LT(1);

		CommonTree root_0 = null;

		Token IN_LAST105=null;
		Token LP106=null;
		Token STRING107=null;
		Token char_literal108=null;
		Token NUMBER109=null;
		Token char_literal110=null;
		Token NUMBER111=null;
		Token RP112=null;
		Token BETWEEN_DATES113=null;
		Token LP114=null;
		Token STRING115=null;
		Token char_literal116=null;
		Token STRING117=null;
		Token char_literal118=null;
		Token STRING119=null;
		Token RP120=null;

		CommonTree IN_LAST105_tree=null;
		CommonTree STRING107_tree=null;
		CommonTree NUMBER109_tree=null;
		CommonTree NUMBER111_tree=null;
		CommonTree BETWEEN_DATES113_tree=null;
		CommonTree STRING115_tree=null;
		CommonTree STRING117_tree=null;
		CommonTree STRING119_tree=null;

		try {
			// One token decides the form; iql has already checked that it is one of the two.
			int alt19=2;
			int LA19_0 = input.LA(1);
			if ( (LA19_0==IN_LAST) ) {
				alt19=1;
			}
			else if ( (LA19_0==BETWEEN_DATES) ) {
				alt19=2;
			}

			else {
				NoViableAltException nvae =
					new NoViableAltException("", 17, 0, input);
				throw nvae;
			}

			switch (alt19) {
				case 1 :
					{
					root_0 = (CommonTree)adaptor.nil();


					IN_LAST105=(Token)match(input,IN_LAST,FOLLOW_IN_LAST_in_sort781);
					IN_LAST105_tree = (CommonTree)adaptor.create(IN_LAST105);
					// For IN_LAST ( STRING , NUMBER , NUMBER ) the result is IN_LAST(STRING NUMBER
					// NUMBER).
					root_0 = (CommonTree)adaptor.becomeRoot(IN_LAST105_tree, root_0);

					LP106=(Token)match(input,LP,FOLLOW_LP_in_sort784);
					// The leading STRING is always the first child in both forms.
					STRING107=(Token)match(input,STRING,FOLLOW_STRING_in_sort787);
					STRING107_tree = (CommonTree)adaptor.create(STRING107);
					adaptor.addChild(root_0, STRING107_tree);

					// Here the comma is required, unlike the optional commas in fields.
					char_literal108=(Token)match(input,46,FOLLOW_46_in_sort789);
					NUMBER109=(Token)match(input,NUMBER,FOLLOW_NUMBER_in_sort792);
					NUMBER109_tree = (CommonTree)adaptor.create(NUMBER109);
					adaptor.addChild(root_0, NUMBER109_tree);

					// An optional second NUMBER after another comma, so IN_LAST has either two or
					// three children.
					int alt18=2;
					int LA18_0 = input.LA(1);
					if ( (LA18_0==46) ) {
						alt18=1;
					}
					switch (alt18) {
						case 1 :
							{
							// The comma is consumed without a node; the NUMBER below becomes the
							// third child.
							char_literal110=(Token)match(input,46,FOLLOW_46_in_sort795);
							NUMBER111=(Token)match(input,NUMBER,FOLLOW_NUMBER_in_sort798);
							NUMBER111_tree = (CommonTree)adaptor.create(NUMBER111);
							adaptor.addChild(root_0, NUMBER111_tree);

							}
							break;

					}

					RP112=(Token)match(input,RP,FOLLOW_RP_in_sort802);
					}
					break;
				case 2 :
					{
					root_0 = (CommonTree)adaptor.nil();


					// BETWEEN_DATES always has three STRING children, with both commas required.
					BETWEEN_DATES113=(Token)match(input,BETWEEN_DATES,FOLLOW_BETWEEN_DATES_in_sort813);
					BETWEEN_DATES113_tree = (CommonTree)adaptor.create(BETWEEN_DATES113);
					root_0 = (CommonTree)adaptor.becomeRoot(BETWEEN_DATES113_tree, root_0);

					LP114=(Token)match(input,LP,FOLLOW_LP_in_sort817);
					STRING115=(Token)match(input,STRING,FOLLOW_STRING_in_sort820);
					STRING115_tree = (CommonTree)adaptor.create(STRING115);
					adaptor.addChild(root_0, STRING115_tree);

					// Only the STRING arguments survive, so the tree is BETWEEN_DATES(STRING
					// STRING STRING).
					char_literal116=(Token)match(input,46,FOLLOW_46_in_sort822);
					STRING117=(Token)match(input,STRING,FOLLOW_STRING_in_sort826);
					STRING117_tree = (CommonTree)adaptor.create(STRING117);
					adaptor.addChild(root_0, STRING117_tree);

					char_literal118=(Token)match(input,46,FOLLOW_46_in_sort829);
					STRING119=(Token)match(input,STRING,FOLLOW_STRING_in_sort833);
					STRING119_tree = (CommonTree)adaptor.create(STRING119);
					adaptor.addChild(root_0, STRING119_tree);

					// A fourth argument leaves a comma where RP is expected, which starts error
					// handling.
					RP120=(Token)match(input,RP,FOLLOW_RP_in_sort835);
					}
					break;

			}
			retval.stop = input.LT(-1);


			// The keyword is always the root, so this is never flattened.
			retval.tree = (CommonTree)adaptor.rulePostProcessing(root_0);
			adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);

		}
		catch (RecognitionException re) {
			reportError(re);
			recover(input,re);
			retval.tree = (CommonTree)adaptor.errorNode(input, retval.start, input.LT(-1), re);
		}
		finally {
		}
		return retval;
	}
	// $ANTLR end "sort"


	public static class get_return extends ParserRuleReturnScope {
		public CommonTree tree;
		@Override
		public CommonTree getTree() { return tree; }
	};


	// $ANTLR start "get"
	// get : FREQUENCY ^ LP ! ( NUMBER ',' ! )? ( NUMBER )+ RP ! | EXISTS ^ LP ! RP ! ;
	public final IQLParser.get_return get() throws RecognitionException {
		// Matches the final clause: FREQUENCY with one or more NUMBERs, or EXISTS with empty
		// parentheses.
		IQLParser.get_return retval = new IQLParser.get_return();
		retval.start = input.LT(1);

		CommonTree root_0 = null;

		Token FREQUENCY121=null;
		Token LP122=null;
		Token NUMBER123=null;
		Token char_literal124=null;
		Token NUMBER125=null;
		Token RP126=null;
		Token EXISTS127=null;
		Token LP128=null;
		Token RP129=null;

		CommonTree FREQUENCY121_tree=null;
		CommonTree NUMBER123_tree=null;
		CommonTree NUMBER125_tree=null;
		CommonTree EXISTS127_tree=null;

		try {
			// Any keyword other than FREQUENCY or EXISTS after the last DOT of a query is reported
			// here.
			int alt22=2;
			int LA22_0 = input.LA(1);
			if ( (LA22_0==FREQUENCY) ) {
				alt22=1;
			}
			else if ( (LA22_0==EXISTS) ) {
				alt22=2;
			}

			else {
				NoViableAltException nvae =
					new NoViableAltException("", 20, 0, input);
				throw nvae;
			}

			switch (alt22) {
				case 1 :
					{
					root_0 = (CommonTree)adaptor.nil();


					FREQUENCY121=(Token)match(input,FREQUENCY,FOLLOW_FREQUENCY_in_get848);
					FREQUENCY121_tree = (CommonTree)adaptor.create(FREQUENCY121);
					// The result is FREQUENCY with one NUMBER child for each number written.
					root_0 = (CommonTree)adaptor.becomeRoot(FREQUENCY121_tree, root_0);

					LP122=(Token)match(input,LP,FOLLOW_LP_in_get851);
					// a leading NUMBER is only taken here when a ',' follows it
					int alt20=2;
					// NUMBER alone is not enough here; the token after it must also be checked.
					int LA20_0 = input.LA(1);
					if ( (LA20_0==NUMBER) ) {
						int LA20_1 = input.LA(2);
						// Type 46 is the comma. For ( NUMBER ) the token after NUMBER is RP, so
						// this step is skipped and the loop below takes the number.
						if ( (LA20_1==46) ) {
							alt20=1;
						}
					}
					switch (alt20) {
						case 1 :
							{
							NUMBER123=(Token)match(input,NUMBER,FOLLOW_NUMBER_in_get855);
							NUMBER123_tree = (CommonTree)adaptor.create(NUMBER123);
							// The comma after it is dropped, so ( NUMBER , NUMBER ) and ( NUMBER
							// NUMBER ) give the same two-child tree.
							adaptor.addChild(root_0, NUMBER123_tree);

							char_literal124=(Token)match(input,46,FOLLOW_46_in_get857);
							}
							break;

					}

					// ( NUMBER )+ needs at least one NUMBER after the optional part.
					int cnt21=0;
					loop21:
					while (true) {
						int alt21=2;
						int LA21_0 = input.LA(1);
						// This loop takes NUMBER tokens with no commas between them; a comma here
						// stops the loop, and RP then fails to match.
						if ( (LA21_0==NUMBER) ) {
							alt21=1;
						}

						switch (alt21) {
						case 1 :
							{
							NUMBER125=(Token)match(input,NUMBER,FOLLOW_NUMBER_in_get862);
							NUMBER125_tree = (CommonTree)adaptor.create(NUMBER125);
							adaptor.addChild(root_0, NUMBER125_tree);

							}
							break;

						default :
							// Empty parentheses, or a comma right after LP, throw
							// EarlyExitException on the first pass.
							if ( cnt21 >= 1 ) break loop21;
							EarlyExitException eee = new EarlyExitException(19, input);
							throw eee;
						}
						cnt21++;
					}

					// A trailing comma after the last number is reported here, because RP is
					// expected.
					RP126=(Token)match(input,RP,FOLLOW_RP_in_get866);
					}
					break;
				case 2 :
					{
					root_0 = (CommonTree)adaptor.nil();


					EXISTS127=(Token)match(input,EXISTS,FOLLOW_EXISTS_in_get883);
					EXISTS127_tree = (CommonTree)adaptor.create(EXISTS127);
					// EXISTS becomes a root with no children.
					root_0 = (CommonTree)adaptor.becomeRoot(EXISTS127_tree, root_0);

					LP128=(Token)match(input,LP,FOLLOW_LP_in_get886);
					// EXISTS takes no arguments; any token between the parentheses makes this
					// match fail.
					RP129=(Token)match(input,RP,FOLLOW_RP_in_get889);
					}
					break;

			}
			retval.stop = input.LT(-1);


			// Both forms have a keyword root, so this is never flattened.
			retval.tree = (CommonTree)adaptor.rulePostProcessing(root_0);
			adaptor.setTokenBoundaries(retval.tree, retval.start, retval.stop);

		}
		catch (RecognitionException re) {
			reportError(re);
			recover(input,re);
			// The error node replaces the whole clause, and iql adds it as the query's last child.
			retval.tree = (CommonTree)adaptor.errorNode(input, retval.start, input.LT(-1), re);
		}
		finally {
		}
		return retval;
	}
	// $ANTLR end "get"


	public static final BitSet FOLLOW_logic_in_prog436 = new BitSet(new long[]{0x0000000104000102L});
	/**
	 * Each set holds the token types allowed after the named element in the named rule. It is
	 * given to match or pushed with pushFollow, and recovery uses it to skip or insert tokens.
	 */
	public static final BitSet FOLLOW_unar_in_logic449 = new BitSet(new long[]{0x0000000400000012L});
	public static final BitSet FOLLOW_AND_in_logic453 = new BitSet(new long[]{0x0000000104000100L});
	public static final BitSet FOLLOW_OR_in_logic458 = new BitSet(new long[]{0x0000000104000100L});
	public static final BitSet FOLLOW_unar_in_logic462 = new BitSet(new long[]{0x0000000400000012L});
	public static final BitSet FOLLOW_NOT_in_unar478 = new BitSet(new long[]{0x0000000004000100L});
	public static final BitSet FOLLOW_element_in_unar482 = new BitSet(new long[]{0x0000000000000002L});
	public static final BitSet FOLLOW_iql_in_element500 = new BitSet(new long[]{0x0000000000000002L});
	public static final BitSet FOLLOW_LP_in_element506 = new BitSet(new long[]{0x0000000104000100L});
	public static final BitSet FOLLOW_logic_in_element509 = new BitSet(new long[]{0x0000001000000000L});
	public static final BitSet FOLLOW_RP_in_element511 = new BitSet(new long[]{0x0000000000000002L});
	public static final BitSet FOLLOW_collectApp_in_iql521 = new BitSet(new long[]{0x0000000000002002L});
	public static final BitSet FOLLOW_DOT_in_iql525 = new BitSet(new long[]{0x0000002000000000L});
	public static final BitSet FOLLOW_section_in_iql528 = new BitSet(new long[]{0x0000000000002002L});
	public static final BitSet FOLLOW_DOT_in_iql533 = new BitSet(new long[]{0x0000000000010000L});
	public static final BitSet FOLLOW_event_in_iql536 = new BitSet(new long[]{0x0000000000002002L});
	public static final BitSet FOLLOW_DOT_in_iql540 = new BitSet(new long[]{0x0000008000040020L});
	public static final BitSet FOLLOW_fields_in_iql543 = new BitSet(new long[]{0x0000000000002002L});
	public static final BitSet FOLLOW_DOT_in_iql548 = new BitSet(new long[]{0x0000000002000040L});
	public static final BitSet FOLLOW_sort_in_iql551 = new BitSet(new long[]{0x0000000000002002L});
	public static final BitSet FOLLOW_DOT_in_iql556 = new BitSet(new long[]{0x0000000000180000L});
	public static final BitSet FOLLOW_get_in_iql559 = new BitSet(new long[]{0x0000000000000002L});
	public static final BitSet FOLLOW_COLLECT_APP_in_collectApp584 = new BitSet(new long[]{0x0000000004000000L});
	public static final BitSet FOLLOW_LP_in_collectApp587 = new BitSet(new long[]{0x0000040000000000L});
	public static final BitSet FOLLOW_STRING_in_collectApp590 = new BitSet(new long[]{0x0000001000000000L});
	public static final BitSet FOLLOW_RP_in_collectApp592 = new BitSet(new long[]{0x0000000000000002L});
	public static final BitSet FOLLOW_SECTION_in_section614 = new BitSet(new long[]{0x0000000004000000L});
	public static final BitSet FOLLOW_LP_in_section617 = new BitSet(new long[]{0x0000040000000000L});
	public static final BitSet FOLLOW_STRING_in_section620 = new BitSet(new long[]{0x0000001000000000L});
	public static final BitSet FOLLOW_RP_in_section622 = new BitSet(new long[]{0x0000000000000002L});
	public static final BitSet FOLLOW_EVENT_in_event645 = new BitSet(new long[]{0x0000000004000000L});
	public static final BitSet FOLLOW_LP_in_event648 = new BitSet(new long[]{0x0000040000000000L});
	public static final BitSet FOLLOW_STRING_in_event651 = new BitSet(new long[]{0x0000001000000000L});
	public static final BitSet FOLLOW_RP_in_event653 = new BitSet(new long[]{0x0000000000000002L});
	public static final BitSet FOLLOW_EVENT_FIELD_in_fields670 = new BitSet(new long[]{0x0000000004000000L});
	public static final BitSet FOLLOW_LP_in_fields673 = new BitSet(new long[]{0x0000040000000000L});
	public static final BitSet FOLLOW_STRING_in_fields676 = new BitSet(new long[]{0x0000401000000000L});
	public static final BitSet FOLLOW_46_in_fields680 = new BitSet(new long[]{0x0000000000000080L});
	public static final BitSet FOLLOW_BOOLEAN_in_fields682 = new BitSet(new long[]{0x0000001000000000L});
	public static final BitSet FOLLOW_RP_in_fields686 = new BitSet(new long[]{0x0000000000002002L});
	public static final BitSet FOLLOW_ATTRIBUTE_DATA_FIELD_in_fields709 = new BitSet(new long[]{0x0000000004000000L});
	public static final BitSet FOLLOW_LP_in_fields712 = new BitSet(new long[]{0x0000040000000000L});
	public static final BitSet FOLLOW_STRING_in_fields715 = new BitSet(new long[]{0x0000401000000000L});
	public static final BitSet FOLLOW_46_in_fields718 = new BitSet(new long[]{0x0000000000000080L});
	public static final BitSet FOLLOW_BOOLEAN_in_fields720 = new BitSet(new long[]{0x0000001000000000L});
	public static final BitSet FOLLOW_RP_in_fields725 = new BitSet(new long[]{0x0000000000002002L});
	public static final BitSet FOLLOW_SESSION_FIELD_in_fields744 = new BitSet(new long[]{0x0000000004000000L});
	public static final BitSet FOLLOW_LP_in_fields748 = new BitSet(new long[]{0x0000040000000000L});
	public static final BitSet FOLLOW_STRING_in_fields751 = new BitSet(new long[]{0x0000401000000000L});
	public static final BitSet FOLLOW_46_in_fields755 = new BitSet(new long[]{0x0000000000000080L});
	public static final BitSet FOLLOW_BOOLEAN_in_fields757 = new BitSet(new long[]{0x0000001000000000L});
	public static final BitSet FOLLOW_RP_in_fields761 = new BitSet(new long[]{0x0000000000002002L});
	/**
	 * This set is passed to match for the DOT that introduces a comparison in fields, so recovery
	 * can resync if the operator keyword is wrong.
	 */
	public static final BitSet FOLLOW_DOT_in_fields766 = new BitSet(new long[]{0x0000020898C0C600L});
	public static final BitSet FOLLOW_contains_in_fields769 = new BitSet(new long[]{0x0000000000000002L});
	public static final BitSet FOLLOW_IN_LAST_in_sort781 = new BitSet(new long[]{0x0000000004000000L});
	public static final BitSet FOLLOW_LP_in_sort784 = new BitSet(new long[]{0x0000040000000000L});
	public static final BitSet FOLLOW_STRING_in_sort787 = new BitSet(new long[]{0x0000400000000000L});
	public static final BitSet FOLLOW_46_in_sort789 = new BitSet(new long[]{0x0000000200000000L});
	public static final BitSet FOLLOW_NUMBER_in_sort792 = new BitSet(new long[]{0x0000401000000000L});
	public static final BitSet FOLLOW_46_in_sort795 = new BitSet(new long[]{0x0000000200000000L});
	public static final BitSet FOLLOW_NUMBER_in_sort798 = new BitSet(new long[]{0x0000001000000000L});
	public static final BitSet FOLLOW_RP_in_sort802 = new BitSet(new long[]{0x0000000000000002L});
	public static final BitSet FOLLOW_BETWEEN_DATES_in_sort813 = new BitSet(new long[]{0x0000000004000000L});
	public static final BitSet FOLLOW_LP_in_sort817 = new BitSet(new long[]{0x0000040000000000L});
	public static final BitSet FOLLOW_STRING_in_sort820 = new BitSet(new long[]{0x0000400000000000L});
	public static final BitSet FOLLOW_46_in_sort822 = new BitSet(new long[]{0x0000040000000000L});
	public static final BitSet FOLLOW_STRING_in_sort826 = new BitSet(new long[]{0x0000400000000000L});
	public static final BitSet FOLLOW_46_in_sort829 = new BitSet(new long[]{0x0000040000000000L});
	public static final BitSet FOLLOW_STRING_in_sort833 = new BitSet(new long[]{0x0000001000000000L});
	public static final BitSet FOLLOW_RP_in_sort835 = new BitSet(new long[]{0x0000000000000002L});
	public static final BitSet FOLLOW_FREQUENCY_in_get848 = new BitSet(new long[]{0x0000000004000000L});
	public static final BitSet FOLLOW_LP_in_get851 = new BitSet(new long[]{0x0000000200000000L});
	public static final BitSet FOLLOW_NUMBER_in_get855 = new BitSet(new long[]{0x0000400000000000L});
	public static final BitSet FOLLOW_46_in_get857 = new BitSet(new long[]{0x0000000200000000L});
	public static final BitSet FOLLOW_NUMBER_in_get862 = new BitSet(new long[]{0x0000001200000000L});
	public static final BitSet FOLLOW_RP_in_get866 = new BitSet(new long[]{0x0000000000000002L});
	public static final BitSet FOLLOW_EXISTS_in_get883 = new BitSet(new long[]{0x0000000004000000L});
	public static final BitSet FOLLOW_LP_in_get886 = new BitSet(new long[]{0x0000001000000000L});
	public static final BitSet FOLLOW_RP_in_get889 = new BitSet(new long[]{0x0000000000000002L});
	public static final BitSet FOLLOW_CONTAINS_in_contains906 = new BitSet(new long[]{0x0000000004000000L});
	public static final BitSet FOLLOW_CONTAIN_in_contains909 = new BitSet(new long[]{0x0000000004000000L});
	public static final BitSet FOLLOW_LP_in_contains913 = new BitSet(new long[]{0x0000040000000000L});
	public static final BitSet FOLLOW_STRING_in_contains916 = new BitSet(new long[]{0x0000001000000000L});
	public static final BitSet FOLLOW_RP_in_contains918 = new BitSet(new long[]{0x0000000000000002L});
	public static final BitSet FOLLOW_REGEX_in_contains928 = new BitSet(new long[]{0x0000000004000000L});
	public static final BitSet FOLLOW_LP_in_contains931 = new BitSet(new long[]{0x0000040000000000L});
	public static final BitSet FOLLOW_STRING_in_contains934 = new BitSet(new long[]{0x0000401000000000L});
	public static final BitSet FOLLOW_46_in_contains937 = new BitSet(new long[]{0x0000040000000000L});
	public static final BitSet FOLLOW_STRING_in_contains939 = new BitSet(new long[]{0x0000001000000000L});
	public static final BitSet FOLLOW_RP_in_contains942 = new BitSet(new long[]{0x0000000000000002L});
	public static final BitSet FOLLOW_STARTS_in_contains949 = new BitSet(new long[]{0x0000000004000000L});
	public static final BitSet FOLLOW_LP_in_contains952 = new BitSet(new long[]{0x0000040000000000L});
	public static final BitSet FOLLOW_STRING_in_contains955 = new BitSet(new long[]{0x0000001000000000L});
	public static final BitSet FOLLOW_RP_in_contains957 = new BitSet(new long[]{0x0000000000000002L});
	public static final BitSet FOLLOW_ENDS_in_contains965 = new BitSet(new long[]{0x0000000004000000L});
	public static final BitSet FOLLOW_LP_in_contains968 = new BitSet(new long[]{0x0000040000000000L});
	public static final BitSet FOLLOW_STRING_in_contains971 = new BitSet(new long[]{0x0000001000000000L});
	public static final BitSet FOLLOW_RP_in_contains973 = new BitSet(new long[]{0x0000000000000002L});
	public static final BitSet FOLLOW_NEQ_in_contains981 = new BitSet(new long[]{0x0000000004000000L});
	public static final BitSet FOLLOW_LP_in_contains984 = new BitSet(new long[]{0x0000040200000080L});
	public static final BitSet FOLLOW_set_in_contains987 = new BitSet(new long[]{0x0000001000000000L});
	public static final BitSet FOLLOW_RP_in_contains996 = new BitSet(new long[]{0x0000000000000002L});
	public static final BitSet FOLLOW_EQ_in_contains1004 = new BitSet(new long[]{0x0000000004000000L});
	public static final BitSet FOLLOW_LP_in_contains1008 = new BitSet(new long[]{0x0000040200000080L});
	public static final BitSet FOLLOW_set_in_contains1012 = new BitSet(new long[]{0x0000001000000000L});
	public static final BitSet FOLLOW_RP_in_contains1021 = new BitSet(new long[]{0x0000000000000002L});
	public static final BitSet FOLLOW_LT__in_contains1029 = new BitSet(new long[]{0x0000000004000000L});
	public static final BitSet FOLLOW_LP_in_contains1032 = new BitSet(new long[]{0x0000000200000000L});
	public static final BitSet FOLLOW_NUMBER_in_contains1035 = new BitSet(new long[]{0x0000001000000000L});
	public static final BitSet FOLLOW_RP_in_contains1037 = new BitSet(new long[]{0x0000000000000002L});
	public static final BitSet FOLLOW_LTE_in_contains1045 = new BitSet(new long[]{0x0000000004000000L});
	public static final BitSet FOLLOW_LP_in_contains1048 = new BitSet(new long[]{0x0000000200000000L});
	public static final BitSet FOLLOW_NUMBER_in_contains1051 = new BitSet(new long[]{0x0000001000000000L});
	public static final BitSet FOLLOW_RP_in_contains1053 = new BitSet(new long[]{0x0000000000000002L});
	public static final BitSet FOLLOW_GT_in_contains1061 = new BitSet(new long[]{0x0000000004000000L});
	public static final BitSet FOLLOW_LP_in_contains1064 = new BitSet(new long[]{0x0000000200000000L});
	public static final BitSet FOLLOW_NUMBER_in_contains1067 = new BitSet(new long[]{0x0000001000000000L});
	public static final BitSet FOLLOW_RP_in_contains1069 = new BitSet(new long[]{0x0000000000000002L});
	public static final BitSet FOLLOW_GTE_in_contains1077 = new BitSet(new long[]{0x0000000004000000L});
	public static final BitSet FOLLOW_LP_in_contains1080 = new BitSet(new long[]{0x0000000200000000L});
	public static final BitSet FOLLOW_NUMBER_in_contains1083 = new BitSet(new long[]{0x0000001000000000L});
	/**
	 * The last set in the table, used when matching the closing RP of GTE in contains.
	 */
	public static final BitSet FOLLOW_RP_in_contains1085 = new BitSet(new long[]{0x0000000000000002L});

}
