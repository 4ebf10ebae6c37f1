/*
 * Checks that the singleton analyzer splits an unspaced Chinese query into its three words, in
 * order.
 */
package com.baijiahulian.pandora.util.pandora_util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class QueryAnalysisTest {

    @Test
    public void chineseQueryIsSplitIntoWords() {
        assertEquals(Arrays.asList("北京", "英语", "培训班"), QueryAnalysis.getInstance().getTokenList("北京英语培训班"));
    }
}
