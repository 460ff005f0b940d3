/*
 * Parses an IQL query string with the generated IQL lexer and parser into an ANTLR tree, which
 * createExecutor passes to every new IqlExecutor.
 */
package com.bravirex.iql;

import org.antlr.runtime.ANTLRInputStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.tree.Tree;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class IqlExecutorFactory
{
    public Tree parseTree;
    
    public IqlExecutorFactory(String iql) throws IqlSyntaxException 
    {
        ANTLRInputStream input;
        try
        {
            input = new ANTLRInputStream(new ByteArrayInputStream(iql.getBytes()));
            IQLLexer lexer = new IQLLexer(input);
            CommonTokenStream tokenStream = new CommonTokenStream(lexer);
            IQLParser parser = new IQLParser(tokenStream);
            IQLParser.prog_return r = null;
            r = parser.prog();
            parseTree = r.getTree();
            
            // The parser counts the syntax errors it recovered from instead of throwing them, so
            // any such error is turned into IqlSyntaxException here.
            if (parser.getNumberOfSyntaxErrors() > 0) throw new IqlSyntaxException(); 
        }
        catch (IOException e)
        {
            // Read and recognition failures are only printed, so the constructor returns normally
            // with parseTree possibly still null.
            e.printStackTrace();
        }
        catch (RecognitionException e)
        {
            e.printStackTrace();
        }
    }
    
    public IqlExecutor createExecutor()
    {
        return new IqlExecutor(parseTree);
    }
}
