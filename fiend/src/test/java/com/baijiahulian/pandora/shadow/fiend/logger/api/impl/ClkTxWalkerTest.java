/*
 * Checks that the click walker appends its argument to today's per-thread click log as one UTF-8
 * line, keeping the Chinese characters and the tab and adding a newline.
 */
package com.baijiahulian.pandora.shadow.fiend.logger.api.impl;

import static org.junit.Assert.assertEquals;

import com.baijiahulian.pandora.shadow.fiend.constant.Constants;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Test;

public class ClkTxWalkerTest {

    @Test
    public void mainAppendsOneUtf8Line() throws Exception {
        File file = AspPbWalkerTest.todaysFile(Constants.CLK_LOG_PATH, Constants.CLK_LOG_NAME);
        long offset = file.length();

        ClkTxWalker.main(new String[]{"点击\tclick"});

        RandomAccessFile in = new RandomAccessFile(file, "r");
        // Only the bytes written past the old size are compared.
        byte[] appended = new byte[(int) (in.length() - offset)];
        in.seek(offset);
        in.readFully(appended);
        in.close();
        assertEquals("点击\tclick\n", new String(appended, "UTF-8"));
    }
}
