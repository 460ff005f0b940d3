package com.bratanor.hyperinutils.interfaces;

/**
 * Two signals with no payload: a task has started, and a task has ended.
 */
public interface ProgressAware {

    void progressStarted();

    void progressEnded();
}
