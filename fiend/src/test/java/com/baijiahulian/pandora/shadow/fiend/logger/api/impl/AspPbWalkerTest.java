/*
 * Checks that the ASP walker appends each search record to today's per-thread log file as a 4-byte
 * big-endian length followed by the protobuf bytes. It also checks that records read back in the
 * order they were written. Each test notes the file size first and reads only what was added after
 * it, so records left by earlier runs do not matter.
 */
package com.baijiahulian.pandora.shadow.fiend.logger.api.impl;

import static org.junit.Assert.assertEquals;

import com.baijiahulian.pandora.shadow.fiend.constant.Constants;
import com.baijiahulian.pandora.shadow.fiend.proto.AdvProto;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class AspPbWalkerTest {

    static File todaysFile(String path, String name) {
        String date = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // The file sits in a folder named for the day, and its name holds the log name, the day
        // and the calling thread's id, so the walker must write from the thread that reads.
        return new File(path + "/" + date + "/" + name + "." + date + "." + Thread.currentThread().getId());
    }

    // splits the records appended after offset by their length prefixes
    private static List<AdvProto.SfAdSearch> recordsAfter(File file, long offset) throws Exception {
        ByteBuffer buf = ByteBuffer.wrap(Files.readAllBytes(file.toPath()));
        buf.position((int) offset);
        List<AdvProto.SfAdSearch> records = new ArrayList<AdvProto.SfAdSearch>();
        while (buf.hasRemaining()) {
            // getInt reads big-endian, which matches the prefix: a prefix of 5 takes the next 5
            // bytes as one record.
            byte[] record = new byte[buf.getInt()];
            buf.get(record);
            records.add(AdvProto.SfAdSearch.parseFrom(record));
        }
        return records;
    }

    @Test
    public void mainAppendsOneLengthPrefixedRecord() throws Exception {
        File file = todaysFile(Constants.ASP_LOG_PATH, Constants.ASP_LOG_NAME);
        // File.length() is 0 when the walker has not yet made today's file, and then every record
        // in it is read.
        long offset = file.length();

        AspPbWalker.main(new String[]{"sid-main", "英语 培训"});

        List<AdvProto.SfAdSearch> records = recordsAfter(file, offset);
        assertEquals(1, records.size());
        assertEquals("sid-main", records.get(0).getSid());
        assertEquals("英语 培训", records.get(0).getQuery());
    }

    @Test
    public void recordsReadBackInTheOrderWritten() throws Exception {
        File file = todaysFile(Constants.ASP_LOG_PATH, Constants.ASP_LOG_NAME);
        long offset = file.length();

        AspPbWalker.getInstance().write(AdvProto.SfAdSearch.newBuilder().setSid("first").setQuery("a").build());
        AspPbWalker.getInstance().write(AdvProto.SfAdSearch.newBuilder().setSid("second").build());

        List<AdvProto.SfAdSearch> records = recordsAfter(file, offset);
        assertEquals(2, records.size());
        assertEquals("first", records.get(0).getSid());
        assertEquals("second", records.get(1).getSid());
        assertEquals(false, records.get(1).hasQuery());
    }
}
