/*
 * Drives ClickGuard through Robolectric's shadow system clock, so time moves only when the test
 * advances it. Each test first jumps ten seconds ahead so its first click starts well past
 * INTERVAL.
 */
package com.tencent.albummanage.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Double taps are dropped, and a selection-button click holds off the tab buttons for a moment. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ClickGuardTest
{
	@Test
	public void secondTapWithinIntervalIsFast()
	{
		ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
		assertFalse(ClickGuard.isFastClick());
		ShadowSystemClock.advanceBy(Duration.ofMillis(100));
		assertTrue(ClickGuard.isFastDoubleClick());
		// After a further full INTERVAL the tap no longer counts as repeated.
		ShadowSystemClock.advanceBy(Duration.ofMillis(ClickGuard.INTERVAL));
		assertFalse(ClickGuard.isRepeatedClick());
	}

	@Test
	public void recordedSourceBlocksUntilClearedOrExpired()
	{
		ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
		ClickGuard.record("selectionButton");
		assertTrue(ClickGuard.isBlocked("selectionButton"));
		// Only the recorded source is blocked; other buttons pass.
		assertFalse(ClickGuard.isBlocked("photoButton"));
		ClickGuard.clear();
		assertFalse(ClickGuard.isBlocked("selectionButton"));

		// After setClickSource and a wait of INTERVAL + 1 ms, the source is free again without
		// clear().
		ClickGuard.setClickSource("selectionButton");
		ShadowSystemClock.advanceBy(Duration.ofMillis(ClickGuard.INTERVAL + 1));
		assertFalse(ClickGuard.isBlocked("selectionButton"));
	}
}
