/*
 * Appends click entries as UTF-8 text lines to log files under the CLK log directory, with one
 * file per day and per writing thread. The shared instance keeps no state. Each write rebuilds the
 * file name from the current date and thread id, opens the file in append mode, writes the entry
 * plus a newline and closes it. Failures are logged, not thrown.
 */
package com.baijiahulian.pandora.shadow.fiend.logger.api.impl;

import com.baijiahulian.pandora.shadow.fiend.constant.Constants;
import com.baijiahulian.pandora.shadow.fiend.logger.api.ClkWalker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClkTxWalker implements ClkWalker {
    private static final Logger logger = LoggerFactory.getLogger(ClkTxWalker.class);
    private static final ClkTxWalker instance = new ClkTxWalker();

    private ClkTxWalker() {
    }

    public static ClkTxWalker getInstance() {
        return instance;
    }

    @Override
    public void write(String content) {
        try {
            File file = new File(generateFileName());
            FileOutputStream fos = new FileOutputStream(file, true);
            try {
                OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8");
                osw.write(content + "\n");
                // Closing the writer flushes its buffered encoded characters into the stream. The
                // finally block still closes the stream if encoding or writing fails.
                osw.close();
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            logger.error(e.getMessage());
        }
    }

    /**
     * Yields CLK_LOG_PATH/<yyyyMMdd>/clk-tx-log.<yyyyMMdd>.<thread id> and creates the day
     * directory when it is missing. A failed mkdirs is only logged, and the open in write then
     * fails and is logged there.
     */
    private static String generateFileName() {
        String path = Constants.CLK_LOG_PATH;
        String date = generateDate();
        String prefix = path + "/" + date + "/";

        File file = new File(prefix);
        if (!file.exists()) {
            if (file.mkdirs()) {
                logger.info("ShadowFiend mkdirs success dir[" + prefix + "]");
            } else {
                logger.error("ShadowFiend mkdirs failed dir[" + prefix + "]");
            }
        }


        String name = Constants.CLK_LOG_NAME;
        String suffix = "." + date + "." + Thread.currentThread().getId();
        return prefix + name + suffix;
    }

    private static String generateDate() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        return format.format(date);
    }

    /**
     * Manual check that writes its argument as one click line.
     */
    public static void main(String[] args) {
        ClkTxWalker.getInstance().write(args[0]);
    }
}
