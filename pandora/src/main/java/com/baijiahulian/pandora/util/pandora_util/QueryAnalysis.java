/*
 * Splits a query string into word tokens with an IK analyzer for Lucene and returns them as a
 * list, through a lazily created process-wide instance. The instance holds no state; each
 * getTokenList call builds and closes its own analyzer and reader.
 */
package com.baijiahulian.pandora.util.pandora_util;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.wltea.analyzer.lucene.IKAnalyzer;

public class QueryAnalysis {
    private static final Logger logger = LoggerFactory.getLogger(QueryAnalysis.class);
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile QueryAnalysis instance = null;

    public static QueryAnalysis getInstance() {
        if (instance == null) {
            synchronized (QueryAnalysis.class) {
                if (instance == null) {
                    instance = new QueryAnalysis();
                }
            }
        }
        return instance;
    }

    private QueryAnalysis() {
    }

    public ArrayList<String> getTokenList(String query) {
        Analyzer analyzer = new IKAnalyzer(true);
        StringReader reader = new StringReader(query);
        try {
            TokenStream ts = analyzer.tokenStream("", reader);
            // Lucene's stream contract needs reset before the first incrementToken, and end then
            // close after the last.
            ts.reset();
            CharTermAttribute term = ts.getAttribute(CharTermAttribute.class);
            ArrayList<String> token_list = new ArrayList<String>();
            while (ts.incrementToken()) {
                // term is one attribute object reused for every token, so toString copies the
                // current text before the next increment overwrites it.
                String subject_name = term.toString();
                if (subject_name != null) {
                    token_list.add(subject_name);
                }
            }
            ts.end();
            ts.close();
            logger.info(String.format("query analyze query=[%s] subject=[%s]", query, token_list));
            return token_list;
        } catch (IOException e) {
            logger.warn(String.format("query analyze failed query=[%s]", query));
            return new ArrayList<String>();
        } finally {
            reader.close();
            analyzer.close();
        }
    }

    public static void main(String[] args) throws IOException {
        QueryAnalysis.getInstance();
    }
}
