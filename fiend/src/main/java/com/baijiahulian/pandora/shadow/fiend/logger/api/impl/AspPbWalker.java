/*
 * Appends SfAdSearch records to binary log files under the ASP log directory, with one file per
 * day and per writing thread. Each write serializes the record, puts the length prefix from
 * TransferUtil.int2byte in front of it and appends both in a single write, so a reader can split
 * the file back into records. The shared instance holds no state, and the file name is rebuilt on
 * every call from the current date and thread id. Failures are logged, not thrown.
 */
package com.baijiahulian.pandora.shadow.fiend.logger.api.impl;

import com.baijiahulian.pandora.shadow.fiend.constant.Constants;
import com.baijiahulian.pandora.shadow.fiend.factory.SfAdSearchBuilderThreadLocalFactory;
import com.baijiahulian.pandora.shadow.fiend.logger.api.AspWalker;
import com.baijiahulian.pandora.shadow.fiend.proto.AdvProto;
import com.baijiahulian.pandora.shadow.fiend.util.TransferUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AspPbWalker implements AspWalker {
    private static final Logger logger = LoggerFactory.getLogger(AspPbWalker.class);
    private static final AspPbWalker instance = new AspPbWalker();

    private AspPbWalker() {
    }

    public static AspPbWalker getInstance() {
        return instance;
    }

    @Override
    public void write(AdvProto.SfAdSearch sfAdSearch) {
        try {
            byte[] buf = sfAdSearch.toByteArray();
            // Protobuf bytes carry no delimiter of their own, so this prefix tells a reader where
            // each record ends.
            byte[] length = TransferUtil.int2byte(buf.length);
            byte[] final_buf = TransferUtil.byteMerge(length, buf);

            File file = new File(generateFileName());
            // Append mode keeps records from earlier calls. If the day directory could not be
            // created, this throws FileNotFoundException, which is logged below.
            FileOutputStream fos = new FileOutputStream(file, true);
            try {
                fos.write(final_buf);
            } finally {
                fos.close();
            }
        } catch (FileNotFoundException e) {
            logger.error(e.getMessage());
        } catch (IOException e) {
            logger.error(e.getMessage());
        } catch (Exception e) {
            logger.error(e.getMessage());
        }
    }

    /**
     * Builds ASP_LOG_PATH/<yyyyMMdd>/asp-pb-log.<yyyyMMdd>.<thread id> and creates the day
     * directory if it is absent. For thread id 12 the name ends in .12, so each thread appends
     * only to its own file.
     */
    private static String generateFileName() {
        String path = Constants.ASP_LOG_PATH;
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


        String name = Constants.ASP_LOG_NAME;
        String suffix = "." + date + "." + Thread.currentThread().getId();
        return prefix + name + suffix;
    }

    private static String generateDate() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        return format.format(date);
    }

    /**
     * Manual check that writes one search record: the search id and the query are the arguments.
     */
    public static void main(String[] args) {
        AdvProto.SfAdSearch.Builder builder = SfAdSearchBuilderThreadLocalFactory.getThreadLocal().get();
        // The builder belongs to this thread and is reused, so clearing drops fields left from any
        // earlier record. main needs two arguments.
        builder.clear();
        builder.setSid(args[0]).setQuery(args[1]);
        AspPbWalker.getInstance().write(builder.build());
    }
}
