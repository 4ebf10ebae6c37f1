/*
 * Contract for sinks that persist one click text entry per call.
 */
package com.baijiahulian.pandora.shadow.fiend.logger.api;

public interface ClkWalker {
    void write(String content);
}
