package com.bravirex.iql;

import org.antlr.runtime.CharStream;
import org.antlr.runtime.Lexer;
import org.antlr.runtime.MismatchedTokenException;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.RecognizerSharedState;

import java.util.HashMap;
import java.util.Map;

/**
 * Splits a query into the token types of {@link IQLParser}, e.g.
 * {@code collectApp("android").event("Purchase").inLast("events.day", 7) and not collectApp("web")}.
 * Keywords are the parser's token names in camel case (collectApp, eventField, inLast, lte, and);
 * strings are double-quoted with backslash escapes and keep their quotes; numbers may be signed
 * and have a fraction; true and false are booleans.
 */
public class IQLLexer extends Lexer {

    /**
     * Maps keyword text to token type, filled once from the parser's token names.
     */
    public static final Map<String, Integer> KEYWORDS = new HashMap<>();

    static {
        int[] types = {IQLParser.AND, IQLParser.ATTRIBUTE_DATA_FIELD, IQLParser.BETWEEN_DATES, IQLParser.COLLECT_APP,
                IQLParser.CONTAIN, IQLParser.CONTAINS, IQLParser.DAY, IQLParser.ENDS, IQLParser.EQ, IQLParser.EVENT,
                IQLParser.EVENTS, IQLParser.EVENT_FIELD, IQLParser.EXISTS, IQLParser.FREQUENCY, IQLParser.GET,
                IQLParser.GT, IQLParser.GTE, IQLParser.HOUR, IQLParser.IN_LAST, IQLParser.LTE, IQLParser.LT_,
                IQLParser.MINUTE, IQLParser.MONTH, IQLParser.NEQ, IQLParser.NOT, IQLParser.OR, IQLParser.REGEX,
                IQLParser.SECTION, IQLParser.SESSIONS, IQLParser.SESSION_FIELD, IQLParser.STARTS, IQLParser.WEEK};
        for (int type : types) {
            StringBuilder word = new StringBuilder();
            // EVENT_FIELD becomes eventField and IN_LAST becomes inLast; LT_ becomes lt because
            // split drops the trailing empty part.
            for (String part : IQLParser.tokenNames[type].toLowerCase().split("_")) {
                word.append(word.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
            }
            KEYWORDS.put(word.toString(), type);
        }
        // Both words share one token type, and the parser tells them apart by text.
        KEYWORDS.put("true", IQLParser.BOOLEAN);
        KEYWORDS.put("false", IQLParser.BOOLEAN);
    }

    public IQLLexer(CharStream input) {
        super(input, new RecognizerSharedState());
    }

    @Override
    public String getGrammarFileName() {
        return "IQL.g";
    }

    @Override
    public void mTokens() throws RecognitionException {
        int c = input.LA(1);
        if (Character.isWhitespace(c)) {
            while (Character.isWhitespace(input.LA(1))) input.consume();
            state.type = IQLParser.WHITESPACE;
            skip();
        } else if (c == '"') {
            match('"');
            while (input.LA(1) != '"') {
                // LA returns EOF at the end of input, never '"', so an unclosed string fails here
                // instead of looping forever.
                if (input.LA(1) == CharStream.EOF) throw new MismatchedTokenException('"', input);
                // A backslash also consumes the next character, so \" does not end the string; the
                // escape stays in the token text.
                if (input.LA(1) == '\\') input.consume();
                input.consume();
            }
            match('"');
            state.type = IQLParser.STRING;
        } else if (isDigit(c) || (c == '-' || c == '+') && isDigit(input.LA(2))) {
            input.consume();
            while (isDigit(input.LA(1))) input.consume();
            // A dot joins the number only when a digit follows, so 7.5 is one number but 7.day
            // lexes as 7, DOT, day.
            if (input.LA(1) == '.' && isDigit(input.LA(2))) {
                input.consume();
                while (isDigit(input.LA(1))) input.consume();
            }
            state.type = IQLParser.NUMBER;
        } else if (Character.isLetter(c)) {
            while (Character.isLetter(input.LA(1))) input.consume();
            Integer type = KEYWORDS.get(getText());
            if (type == null) throw new NoViableAltException(getText(), 0, 0, input);
            state.type = type;
        } else {
            // The comma has no named token and uses T__46.
            int type = c == '(' ? IQLParser.LP : c == ')' ? IQLParser.RP : c == '.' ? IQLParser.DOT : c == ',' ? IQLParser.T__46 : 0;
            // 0 marks no match, so any other character throws.
            if (type == 0) throw new NoViableAltException("", 0, 0, input);
            input.consume();
            state.type = type;
        }
    }

    public static boolean isDigit(int c) {
        return c >= '0' && c <= '9';
    }
}
