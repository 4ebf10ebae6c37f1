/*
 * Hands each thread one reusable SfAdSearch builder, created on that thread's first get() and
 * returned again on later calls, so callers clear it before each use.
 */
package com.baijiahulian.pandora.shadow.fiend.factory;

import com.baijiahulian.pandora.shadow.fiend.proto.AdvProto;

public class SfAdSearchBuilderThreadLocalFactory {

    public static ThreadLocal<AdvProto.SfAdSearch.Builder> getThreadLocal() {
        return threadLocal;
    }

    private static ThreadLocal<AdvProto.SfAdSearch.Builder> threadLocal =
            new ThreadLocal<AdvProto.SfAdSearch.Builder>() {
                @Override
                protected AdvProto.SfAdSearch.Builder initialValue() {
                    return AdvProto.SfAdSearch.newBuilder();
                }
            };
}
