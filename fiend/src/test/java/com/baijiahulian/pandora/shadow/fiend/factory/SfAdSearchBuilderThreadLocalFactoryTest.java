/*
 * Checks that the thread-local factory gives each thread a builder of its own: the same object on
 * every call from one thread, and a different object on a second thread.
 */
package com.baijiahulian.pandora.shadow.fiend.factory;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.baijiahulian.pandora.shadow.fiend.proto.AdvProto;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class SfAdSearchBuilderThreadLocalFactoryTest {

    @Test
    public void eachThreadKeepsItsOwnBuilder() throws Exception {
        final AtomicReference<AdvProto.SfAdSearch.Builder> other = new AtomicReference<AdvProto.SfAdSearch.Builder>();
        Thread thread = new Thread() {
            @Override
            public void run() {
                other.set(SfAdSearchBuilderThreadLocalFactory.getThreadLocal().get());
            }
        };
        thread.start();
        // join makes the other thread's set visible here before other.get() is read.
        thread.join();

        AdvProto.SfAdSearch.Builder mine = SfAdSearchBuilderThreadLocalFactory.getThreadLocal().get();
        assertSame(mine, SfAdSearchBuilderThreadLocalFactory.getThreadLocal().get());
        assertNotSame(mine, other.get());
    }
}
