package app.account;

import app.context.Continuation;
import app.update2.AppUpdateViewModel;
import app.update2.AppUpdateIntent.InitCheckIntent;
import core.ResultKt;
import core.UnitValue;
import coroutines.Launcher;
import coroutines.ScopeOwner;
import flow.FlowSink;
import functions.ComposableFunction2;
import io.Buffer;
import io.Buffers;
import storage.JournalStore;
import suspending.Continuation2;

import java.io.IOException;

/**
 * Two-argument suspend block whose variant picks the target. Variant 0 reloads an account view
 * model, 1 maintains a journal store and 2 starts a launcher. Any other value sends an init check
 * to the update view model.
 */
public final class AccountActionCoroutine extends Continuation2 implements ComposableFunction2 {
    public final int variant;
    public final Object target;

    public AccountActionCoroutine(Object obj, Continuation continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.target = obj;
    }

    /**
     * Builds a fresh block with the same target and variant for each run. The target is cast back
     * to the type that belongs to its variant.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                return new AccountActionCoroutine((AccountViewModel) this.target, continuation, 0);
            case 1:
                return new AccountActionCoroutine((JournalStore) this.target, continuation, 1);
            case 2:
                return new AccountActionCoroutine((Launcher) this.target, continuation, 2);
            default:
                return new AccountActionCoroutine((AppUpdateViewModel) this.target, continuation, 3);
        }
    }

    /**
     * Only variant 1 returns the result of invokeSuspend. The others always return UnitValue.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                AccountActionCoroutine coroutine = (AccountActionCoroutine) create((ScopeOwner) obj, (Continuation) obj2);
                UnitValue unitValue = UnitValue.INSTANCE;
                coroutine.invokeSuspend(unitValue);
                return unitValue;
            }
            case 1:
                return ((AccountActionCoroutine) create((ScopeOwner) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
            case 2: {
                AccountActionCoroutine coroutine2 = (AccountActionCoroutine) create((FlowSink) obj, (Continuation) obj2);
                UnitValue unitValue2 = UnitValue.INSTANCE;
                coroutine2.invokeSuspend(unitValue2);
                return unitValue2;
            }
            default: {
                AccountActionCoroutine coroutine3 = (AccountActionCoroutine) create((ScopeOwner) obj, (Continuation) obj2);
                UnitValue unitValue3 = UnitValue.INSTANCE;
                coroutine3.invokeSuspend(unitValue3);
                return unitValue3;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                ResultKt.throwOnFailure(obj);
                ((AccountViewModel) this.target).handleAction(LoadAction.INSTANCE);
                return UnitValue.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(obj);
                JournalStore journalStore = (JournalStore) this.target;
                // All journal work holds the store's lock. Nothing runs if the store is not
                // initialized or is already closed.
                synchronized (journalStore) {
                    if (!journalStore.initialized || journalStore.closed) {
                        return UnitValue.INSTANCE;
                    }
                    // The unreachable throws let the catch clauses compile when the callees declare no IOException.
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        journalStore.flush();
                    } catch (IOException unused) {
                        journalStore.writeFailed = true;
                    }
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        // Compaction runs only once 2000 or more operations have been counted.
                        if (journalStore.operationCount >= 2000) {
                            journalStore.compact();
                        }
                    } catch (IOException unused2) {
                        // After a failed compaction the flag is set and the cache is replaced with
                        // one over a new Buffer.
                        journalStore.compactFailed = true;
                        journalStore.cache = Buffers.create(new Buffer());
                    }
                }
                return UnitValue.INSTANCE;
            case 2:
                ResultKt.throwOnFailure(obj);
                ((Launcher) this.target).start();
                return UnitValue.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                ((AppUpdateViewModel) this.target).onAction(InitCheckIntent.INSTANCE);
                return UnitValue.INSTANCE;
        }
    }
}
