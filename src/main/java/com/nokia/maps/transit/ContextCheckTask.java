/*
 * Runs a series of application-context checks one at a time and ends in onCompleted or
 * onCancelled. proceedNext takes the next check and passes it to ApplicationContext with this task
 * as listener. proceed and cancel do not run that step directly; they post it, or the
 * cancellation, to the UI dispatcher, so the callbacks run there.
 */
package com.nokia.maps.transit;

import com.nokia.maps.ApplicationContext;
import com.nokia.maps.UiDispatcher;
import com.nokia.maps.annotation.InternalNative;

import java.util.Stack;

public abstract class ContextCheckTask  implements ApplicationContext.CheckListener {
    private Stack<Integer> pendingChecks = new Stack<Integer>();

    /**
     * Checks are pushed in array order and popped last-first, so {1, 2, 3} is checked as 3, then
     * 2, then 1.
     */
    public ContextCheckTask(int[] checks) {
        for(int c : checks) {
            pendingChecks.push(c);
        }
    }

    protected abstract void onCompleted();
    protected abstract void onCancelled();

    public void proceedNext() {
        // With an empty check array, the first call completes at once.
        if (pendingChecks.isEmpty()) {
            onCompleted();
        } else {
            int check = pendingChecks.pop();
            ApplicationContext.getInstance().check(check, this);
        }
    }

    @InternalNative
    public void proceed() {
        UiDispatcher.post(new Runnable() {
            @Override
            public void run() {
                proceedNext();
            }
        });
    }

    @InternalNative
    public void cancel() {
        UiDispatcher.post(new Runnable() {
            @Override
            public void run() {
                onCancelled();
            }
        });
    }
}
