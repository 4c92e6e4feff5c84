/*
 * Test shadow that swaps PackageMonitor.register for an empty method so screens using a share
 * provider can be built under Robolectric.
 */
package com.bravezo.autoclicker;

import android.content.Context;
import android.os.Handler;
import android.os.UserHandle;

import com.android.internal.content.PackageMonitor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric's host gap: on SDK 35 PackageMonitor.register reaches an IPackageManager call that
 * Robolectric does not implement, and ShareActionProvider.setShareIntent registers one. Here it
 * registers nothing.
 */
@Implements(PackageMonitor.class)
public class ShadowPackageMonitor {
	/**
	 * With nothing registered, no package change ever reaches the monitor.
	 */
	@Implementation
	protected void register(Context context, UserHandle user, Handler handler) {
	}
}
