/*
 * Runs one of two small suspend bodies, picked by variant: variant 1 tidies a JournalStore and
 * variant 2 starts a Launcher. create builds a new coroutine with this instance's target and the
 * same variant. invoke builds one through create and runs its body at once with the unit value.
 * Variant 1 holds the store's monitor for the whole step, so the flush and compaction do not
 * interleave with other code synchronized on the same store.
 */
package app.account;

import coroutines.Launcher;
import flow.FlowSink;
import io.Buffer;
import io.Buffers;
import storage.JournalStore;

import java.io.IOException;

// Variants 1 and 2 of AccountActionCoroutine: coil's DiskLruCache journal cleanup, and
// androidx.datastore's data flow starting its lazy update collector (onStart { job.start() }).
final class AccountActionCoroutineInternals {

    /**
     * obj is not read, so the new coroutine always takes this instance's target. A target of the
     * wrong type for the variant fails its cast here.
     */
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 1:
                return new AccountActionCoroutine((JournalStore) this.target, continuation, 1);
            case 2:
                return new AccountActionCoroutine((Launcher) this.target, continuation, 2);
        }
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 1:
                // Variant 1 hands back whatever the body returns.
                return ((AccountActionCoroutine) create((ScopeOwner) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
            case 2: {
                AccountActionCoroutine coroutine2 = (AccountActionCoroutine) create((FlowSink) obj, (Continuation) obj2);
                UnitValue unitValue2 = UnitValue.INSTANCE;
                // Variant 2 discards the body's result and returns the unit value itself.
                coroutine2.invokeSuspend(unitValue2);
                return unitValue2;
            }
        }
    }

    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 1:
                // A failed result passed in is rethrown before any work is done.
                ResultKt.throwOnFailure(obj);
                JournalStore journalStore = (JournalStore) this.target;
                synchronized (journalStore) {
                    // An uninitialized or closed store is left untouched.
                    if (!journalStore.initialized || journalStore.closed) {
                        return UnitValue.INSTANCE;
                    }
                    // The unreachable throws let the catch clauses compile when the callees declare no IOException.
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        // A failed flush only sets writeFailed, and the compaction check below
                        // still runs.
                        journalStore.flush();
                    } catch (IOException unused) {
                        journalStore.writeFailed = true;
                    }
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        // Compaction starts once 2000 operations have been counted: 1999 skips it
                        // and 2000 compacts.
                        if (journalStore.operationCount >= 2000) {
                            journalStore.compact();
                        }
                    } catch (IOException unused2) {
                        journalStore.compactFailed = true;
                        // After a failed compaction, the cache is replaced with a sink over a new,
                        // empty Buffer.
                        journalStore.cache = Buffers.create(new Buffer());
                    }
                }
                return UnitValue.INSTANCE;
            case 2:
                ResultKt.throwOnFailure(obj);
                ((Launcher) this.target).start();
                return UnitValue.INSTANCE;
        }
    }
}
