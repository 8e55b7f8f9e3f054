/*
 * Counts down from a fixed number of seconds on a background thread, calling the subclass once per
 * second and once at the end. The thread keeps checking that it is still the current
 * countdownThread, so restart replaces a running countdown. isActive lets stop silence the
 * callbacks without ending the thread.
 */
package com.neusoft.base.util;

import com.neusoft.si.base.core.utils.LogUtil;

/**
 * counting down by seconds
 */
public abstract class SecondCountdownHelper {

	private final int count;
	private volatile Thread countdownThread;
	private boolean isActive;

	public SecondCountdownHelper(int count) {
		this.count = count;
	}

	public SecondCountdownHelper initSecondCountdown() {
		// Only builds the thread; start must follow, and calling start before any init fails
		// because countdownThread is still null.
		countdownThread = new Thread(new Runnable() {
			@Override
			public void run() {
				// With count 3 the ticks report 3, 2 and 1 about a second apart, then finish runs;
				// a count of zero or less goes straight to finish. Callbacks run on this
				// background thread, not the UI thread.
				for (int i = count; i > 0; i--) {
					if (countdownThread != Thread.currentThread()) {
						return;
					}
					if (isActive) {
						onSecondCountdowning(i);
					}
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						LogUtil.e(SecondCountdownHelper.class, e.getMessage());
					}
				}
				if (countdownThread != Thread.currentThread()) {
					return;
				}
				if (isActive) {
					onSecondCountdownFinish();
				}
				isActive = false;
			}
		});

		return this;
	}

	public SecondCountdownHelper start() {
		isActive = true;
		countdownThread.start();
		return this;
	}

	public SecondCountdownHelper restart() {
		isActive = true;
		this.initSecondCountdown();
		countdownThread.start();
		return this;
	}

	public SecondCountdownHelper stop() {
		// The thread keeps looping to the end but skips both callbacks, finish included.
		isActive = false;
		return this;
	}

	/**
	 * each second callback
	 * 
	 * @param secondsLeft
	 *            : the time left
	 */
	protected abstract void onSecondCountdowning(int secondsLeft);

	/**
	 * callback when countdown finished
	 */
	protected abstract void onSecondCountdownFinish();
}
