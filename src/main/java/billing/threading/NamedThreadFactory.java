/*
 * Creates threads through the platform's default thread factory and names them in one of two ways,
 * chosen by the constructor. Either every thread gets the same fixed name, or threads are numbered
 * from 1 with a shared prefix. In the fixed-name case the runnable is first wrapped in an i_2
 * before the thread is made.
 */
package billing.threading;

import d8.i_2;

import java.io.Serializable;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import z3.a_2;

public final class NamedThreadFactory implements ThreadFactory {
	// 0: single fixed thread name, 1: numbered billing threads
	public final int kind;
	public final ThreadFactory delegate;
	/**
	 * Holds the fixed name String when kind is 0 and the AtomicInteger counter when kind is 1;
	 * newThread casts it according to kind.
	 */
	public final Serializable nameOrCounter;

	public NamedThreadFactory(String name) {
		kind = 0;
		delegate = Executors.defaultThreadFactory();
		this.nameOrCounter = name;
	}

	public NamedThreadFactory(final a_2 owner) {
		kind = 1;
		delegate = Executors.defaultThreadFactory();
		// The counter starts at 1, so the first thread is named PlayBillingLibrary-1.
		nameOrCounter = new AtomicInteger(1);
	}

	@Override
	public final Thread newThread(final Runnable runnable) {
		switch (kind) {
			case 0: {
				final i_2 wrapped = new i_2(1, runnable);
				final Thread thread = this.delegate.newThread(wrapped);
				thread.setName((String) this.nameOrCounter);
				return thread;
			}
			default: {
				final AtomicInteger counter = (AtomicInteger) this.nameOrCounter;
				final Thread thread = this.delegate.newThread(runnable);
				// getAndIncrement is atomic and returns the old value, so concurrent calls each
				// get a distinct number: 1, then 2, and so on.
				thread.setName("PlayBillingLibrary-" + counter.getAndIncrement());
				return thread;
			}
		}
	}
}
