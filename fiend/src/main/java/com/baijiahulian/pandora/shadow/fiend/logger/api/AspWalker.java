/*
 * Contract for sinks that persist one SfAdSearch record per call.
 */
package com.baijiahulian.pandora.shadow.fiend.logger.api;

import com.baijiahulian.pandora.shadow.fiend.proto.AdvProto;

public interface AspWalker {
    void write(AdvProto.SfAdSearch sfAdSearch);
}
